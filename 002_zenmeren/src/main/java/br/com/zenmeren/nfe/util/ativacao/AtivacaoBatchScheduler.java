/*
 * Looks up new activation keys for every branch (EFilial) that has one stored, and times each
 * branch's next lookup by how close its key's limit date is. iniciar loads all branches once and
 * decodes each stored key. It files one AtivacaoBatchExecutor per branch in a map sorted by that
 * date, then puts this task on a daemon Timer. The Timer fires at once and again every 15 minutes.
 * Each run walks the map from the earliest deadline, runs the lookups that are due, re-files any
 * executor that gets a new deadline, and stops at the first entry not yet due. The first idSistema
 * passed to getInstance is used for the whole process.
 */
package br.com.zenmeren.nfe.util.ativacao;

import br.com.zenmeren.geradorchaveativacao.ChaveAtivacao;
import br.com.zenmeren.geradorchaveativacao.MatrizAtivacao;
import br.com.zenmeren.nfe.entidade.EFilial;
import br.com.zenmeren.util.Data;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentSkipListMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.utils.core.dao.DaoServiceImpl;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;
import org.utils.core.dao.transaction.aop.Transacional;

public class AtivacaoBatchScheduler extends TimerTask {

	/**
	 * Serves both as the Timer period (15 * 60 * 1000 = 900000 ms) and as the look-ahead window in
	 * addExecutor: a lookup due within the next 15 minutes runs in the current pass rather than
	 * waiting a full tick.
	 */
	private static final int INTERVALO_EXECUCAO_MINUTOS = 15;
	private static final Logger LOGGER = Logger.getLogger(AtivacaoBatchScheduler.class);
	private static AtivacaoBatchScheduler instance;

	private String idSistema;
	private final MatrizAtivacao matrizAtivacao;
	private final DaoServiceImpl daoService;
	/**
	 * Keyed by deadline, earliest first. putExecutor keeps keys unique, so two branches with the
	 * same limit date don't overwrite each other. The map is concurrent because the timer thread
	 * removes and adds entries while it iterates.
	 */
	private final SortedMap<Calendar, AtivacaoBatchExecutor> executors = new ConcurrentSkipListMap<Calendar, AtivacaoBatchExecutor>();

	private AtivacaoBatchScheduler(String idSistema) {
		this.idSistema = idSistema;
		matrizAtivacao = MatrizAtivacao.getInstance();
		daoService = new DaoServiceImpl(new JpaDaoImplJse());
	}

	/**
	 * A null id throws; a later call with a different id only logs a warning and returns the
	 * existing instance.
	 */
	public static synchronized AtivacaoBatchScheduler getInstance(String idSistema) {
		if (idSistema == null) {
			throw new RuntimeException("O parametro idSistema nao pode ser nulo.");
		}
		if (instance == null) {
			instance = new AtivacaoBatchScheduler(idSistema);
		} else {
			if (!idSistema.equals(instance.idSistema)) {
				LOGGER.warn(String.format("Nao eh a primeira chamada a AtivacaoBatchScheduler().getInstance(String idSistema).\n" +
						"O novo idSistema nao sera utilizado: %s.", idSistema));
			}
		}
		return instance;
	}

	@Transacional
	public void iniciar() {
		// The map must be filled before agendar runs, because the first timer run starts
		// immediately.
		montarSchedulers();
		agendar();
	}

	private void montarSchedulers() {
		List<EFilial> filiais = daoService.listarTodos(EFilial.class).getList();
		for (EFilial filial : filiais) {
			try {
				// Branches without parameters or with a blank key are skipped. Any
				// RuntimeException while decoding one branch is logged and the loop moves on; the
				// inner catch also swallows failures while building the log message, so one bad
				// branch doesn't stop the rest.
				if (filial.getParametros() == null || !StringUtils.isNotBlank(filial.getParametros().getChaveAtivacao())) {
					continue;
				}

				ChaveAtivacao cv = ChaveAtivacao.fromChaveEncriptada(filial.getParametros().getChaveAtivacao());
				matrizAtivacao.setChaveAtivacao(cv);
				Calendar prazoUtilizacaoSistema = Calendar.getInstance();
				prazoUtilizacaoSistema.setTime(cv.getDataLimite());

				putExecutor(prazoUtilizacaoSistema, new AtivacaoBatchExecutor(idSistema, filial), executors);
			} catch (RuntimeException e) {
				try {
					LOGGER.warn(String.format("Erro no agendamento da busca de chaves da filial '%s-%s': %s",
							filial.getEEmpresa().getNomeExibicao(), filial.getCnpj().getNoMask(), e.getMessage()), e);
				} catch (RuntimeException e2) {
				}
			}
		}
	}

	private void putExecutor(Calendar date, AtivacaoBatchExecutor executor, Map<Calendar, AtivacaoBatchExecutor> targetMap) {
		
		// Works on a clone so the caller's Calendar stays unchanged. It adds 1 ms until the key is
		// free in both the live map and, when different, the target map. For example, two
		// deadlines of 10:00:00.000 become 10:00:00.000 and 10:00:00.001. Checking both maps keeps
		// putAll from overwriting an existing executor.
		Calendar clone = (Calendar) date.clone();
		while (executors.containsKey(clone) || (executors != targetMap ? targetMap.containsKey(clone) : false)) {
			clone.add(Calendar.MILLISECOND, 1);
		}
		targetMap.put(clone, executor);
	}

	@Override
	public void run() {
		// The entity manager is opened for the timer thread and closed in finally. Catching
		// everything here keeps the Timer alive, since an exception escaping run cancels it.
		try {

			JpaDaoImplJse.openCurrentEntityManager();
			addExecutor();

		} catch (Exception e) {
			LOGGER.warn(String.format("Erro ao tentar executar AtivacaoBatchScheduler: %s", e.getMessage()), e);
		} finally {

			JpaDaoImplJse.closeCurrentEntityManager();
		}
	}

	@Transacional
	private void addExecutor() {
		Map<Calendar, AtivacaoBatchExecutor> mapaAdicionados = new HashMap<Calendar, AtivacaoBatchExecutor>();
		Calendar dataAtual = Calendar.getInstance();
		// A deadline already past is due now; otherwise calcularProximaDataConsulta picks the next
		// lookup time. Example: now 10:00 with a deadline three days away gives 22:00, which is
		// more than 15 minutes off, so the walk breaks.
		for (Iterator<Map.Entry<Calendar, AtivacaoBatchExecutor>> iterator = executors.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry<Calendar, AtivacaoBatchExecutor> item = iterator.next();
			Calendar prazoUtilizacaoSistema = item.getKey();
			AtivacaoBatchExecutor executor = item.getValue();
			try {
				Calendar proximaDataConsulta;
				if (prazoUtilizacaoSistema.before(dataAtual)) {
					proximaDataConsulta = dataAtual;
				} else {
					proximaDataConsulta = calcularProximaDataConsulta(prazoUtilizacaoSistema);
				}

				LOGGER.debug(String.format("Data/hora da proxima busca de chave de ativacao (filial id=%s): %s",
						executor.idFilial, Data.formatar(proximaDataConsulta.getTime(), "dd/MM/yyyy HH:mm:ss.SSS")));

				if (proximaDataConsulta.getTimeInMillis() - dataAtual.getTimeInMillis() <= 1000 * 60 * INTERVALO_EXECUCAO_MINUTOS) {
					Calendar novoPrazoUtilizacao = executor.executarBusca();
					// A null result leaves the executor under its old key, so the next tick looks
					// at it again. Otherwise it is removed through the iterator and re-filed under
					// its new deadline.
					if (novoPrazoUtilizacao != null) {
						iterator.remove();
						putExecutor(novoPrazoUtilizacao, executor, mapaAdicionados);
					}
					if (mapaAdicionados.size() > 0) {
						// The staged entries are merged while the walk is still running. The
						// skip-list iterator is weakly consistent, so a re-filed entry may or may
						// not be visited again in the same pass.
						executors.putAll(mapaAdicionados);
					}
				} else {
					// o mapa eh ordenado por prazo; as demais consultas ficam para as proximas execucoes
					break;
				}
			} catch (RuntimeException e) {
				// A failure on one executor is logged and the walk goes on to the next entry.
				LOGGER.warn(String.format("Erro na execucao da busca de chaves: %s", e.getMessage()), e);
			}
		}
	}

	private void agendar() {
		LOGGER.debug("Intervalo de agendamento para busca de chave de ativacao: " + INTERVALO_EXECUCAO_MINUTOS + " minutos");
		// The thread is a daemon named after the class, so it doesn't keep the JVM alive.
		Timer timer = new Timer(getClass().getSimpleName(), true);
		timer.schedule(this, new Date(), 1000 * 60 * INTERVALO_EXECUCAO_MINUTOS);
	}

	/**
	 * Steps down by tier, with an example deadline of the 20th at 12:00. On the 10th it returns
	 * the 13th at 12:00:01. On the 15th at 08:00 it returns 20:00 the same day (now plus 12
	 * hours). On the 19th at 06:00, now plus 12 hours would pass the 19th at 12:00, so it returns
	 * that time. On the 20th at 11:30 it returns the deadline itself. After the deadline it
	 * returns now plus 15 minutes.
	 */
	private static Calendar calcularProximaDataConsulta(Calendar prazoUtilizacaoAtual) {
		Calendar dataAtual = Calendar.getInstance();

		Calendar proximaDataConsulta;
		if (dataAtual.after(prazoUtilizacaoAtual)) {
			Calendar dataQuinzeMinutosAposDataAtual = Calendar.getInstance();
			dataQuinzeMinutosAposDataAtual.add(Calendar.MINUTE, INTERVALO_EXECUCAO_MINUTOS);
			proximaDataConsulta = dataQuinzeMinutosAposDataAtual;

		} else {

			// um dia antes do prazo de vencimento
			Calendar dataUmDiaAntesPrazoVencimento = Calendar.getInstance();
			dataUmDiaAntesPrazoVencimento.setTime(prazoUtilizacaoAtual.getTime());
			dataUmDiaAntesPrazoVencimento.add(Calendar.DAY_OF_MONTH, -1);
			if (dataAtual.after(dataUmDiaAntesPrazoVencimento)) {

				// no ultimo dia antes do prazo de vencimento, consulta a
				// cada hora, sem passar do prazo
				Calendar dataUmaHoraAposDataAtual = Calendar.getInstance();
				dataUmaHoraAposDataAtual.add(Calendar.HOUR, 1);
				if (dataUmaHoraAposDataAtual.after(prazoUtilizacaoAtual)) {
					// Returns the caller's own Calendar instance, not a copy.
					proximaDataConsulta = prazoUtilizacaoAtual;
				} else {
					proximaDataConsulta = dataUmaHoraAposDataAtual;
				}

			} else {

				// sete dias antes do prazo de vencimento
				Calendar dataSeteDiasAntesPrazoVencimento = Calendar.getInstance();
				dataSeteDiasAntesPrazoVencimento.setTime(prazoUtilizacaoAtual.getTime());
				dataSeteDiasAntesPrazoVencimento.add(Calendar.DAY_OF_MONTH, -7);

				if (dataAtual.after(dataSeteDiasAntesPrazoVencimento)) {

					// nos ultimos sete dias antes do prazo de vencimento,
					// consulta a cada doze horas, sem passar do ultimo dia
					Calendar dataDozeHorasAposDataAtual = Calendar.getInstance();
					dataDozeHorasAposDataAtual.add(Calendar.HOUR, 12);
					if (dataDozeHorasAposDataAtual.after(dataUmDiaAntesPrazoVencimento)) {
						proximaDataConsulta = dataUmDiaAntesPrazoVencimento;
					} else {
						proximaDataConsulta = dataDozeHorasAposDataAtual;
					}

				} else {

					// antes disso, a proxima consulta fica um segundo apos
					// o inicio dos ultimos sete dias antes do prazo
					Calendar dataInicioSetimoUltimoDiaAntesPrazoVencimento = Calendar.getInstance();
					dataInicioSetimoUltimoDiaAntesPrazoVencimento.setTime(dataSeteDiasAntesPrazoVencimento.getTime());
					dataInicioSetimoUltimoDiaAntesPrazoVencimento.add(Calendar.SECOND, 1);
					proximaDataConsulta = dataInicioSetimoUltimoDiaAntesPrazoVencimento;
				}
			}
		}
		return proximaDataConsulta;
	}
}

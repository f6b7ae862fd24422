/*
 * Chooses the schema version for a batch of one document model and operation. A version taken from
 * the ERP, or from a versao="..." attribute in the content, wins when it maps to a known version.
 * Otherwise emission-type operations take the newest version once a configured deadline has passed
 * and the preferred version before it, and cancellation and event operations take the preferred
 * version. Subclasses supply the model and the config keys; settings come from
 * ConfigFactoryDelegate, or from each key's default when no instance exists.
 */
package br.com.zenmeren.dfe.versao;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.OPERACAO;
import br.com.zenmeren.dfeholder.enums.VERSAO_ME;
import br.com.zenmeren.nfe.ConfigFactoryDelegate;
import br.com.zenmeren.nfe.EmpresaConfig;
import br.com.zenmeren.nfe.MEConfig;
import br.com.zenmeren.util.Data;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.NotImplementedException;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public abstract class AbstractDeterminadorVersaoLote implements DeterminadorVersaoLote {

	private static final Logger LOGGER = Logger
			.getLogger(AbstractDeterminadorVersaoLote.class);

	/**
	 * Group 2 captures the digits and dots of a versao="..." attribute, so content containing
	 * versao="4.00" yields "4.00".
	 */
	private static final Pattern PATTERN_VERSAO = Pattern
			.compile("(versao\\=\\\")([0-9\\.]+)(\\\")");

	/**
	 * One-shot override of the current time, shared by every subclass and instance and cleared by
	 * the next deadline check.
	 */
	private static Date dataAtual;

	protected final MODELO_ME modelo;

	protected AbstractDeterminadorVersaoLote(MODELO_ME modelo) {
		super();
		this.modelo = modelo;
	}

	/**
	 * Returning null means the model has no deadline, so emission never switches to the newest
	 * version.
	 */
	protected abstract EmpresaConfig.EMPRESA_KEYS getKeyDataLimite();

	protected abstract MEConfig.ME_KEYS getKeyVersaoEmissaoPreferida();

	protected abstract MEConfig.ME_KEYS getKeyVersaoEventoPreferida();

	/**
	 * Only the first match counts; content without the attribute gives null, which getVersaoLote
	 * treats as no ERP version.
	 */
	public static String extrairVersaoInformadaErpFromXml(String conteudo) {
		final Matcher matcher = PATTERN_VERSAO.matcher(conteudo);
		return matcher.find() ? matcher.group(2) : null;
	}

	@Override
	public VERSAO_ME getVersaoLoteExtrairVersaoErpFromConteudo(String conteudo,
			OPERACAO operacao) {
		final String versaoInformadaErp = extrairVersaoInformadaErpFromXml(conteudo);
		return getVersaoLote(versaoInformadaErp, operacao);
	}

	@Override
	public VERSAO_ME getVersaoLote(String versaoInformadaERP, OPERACAO operacao) {
		// A recognised ERP version takes precedence, and the operation only decides when this is
		// null.
		VERSAO_ME versaoDeterminada = getVersaoErp(versaoInformadaERP, operacao);
		if (versaoDeterminada == null) {
			switch (operacao) {
			case ENVIO:
			case INUTILIZACAO:
			case DISTRIBUICAO:
			case DOWNLOAD_DEST:
			case CONSULTA_DEST:
			case CONSULTA_CADASTRO:
			case CONSULTA_SITUACAO:
				versaoDeterminada = determinarVersaoLoteEmissao(operacao);
				break;
			case CANCELAMENTO:
			case EVENTO:
				versaoDeterminada = getVersaoPreferida(operacao);
				break;
			default:
				throw new NotImplementedException("Operacao desconhecida: "
						+ operacao);
			}
		}

		return versaoDeterminada;
	}

	@Override
	public VERSAO_ME getVersaoPreferida(OPERACAO operacao) {
		final MEConfig.ME_KEYS key = getKeyVersaoPreferida(operacao);
		VERSAO_ME versaoPreferida;
		// Both branches throw when the configured or default string does not map to a version for
		// this model and operation.
		if (ConfigFactoryDelegate.getInstance() != null) {
			final String versao = ConfigFactoryDelegate.getInstance().getString(key);
			versaoPreferida = VERSAO_ME.from(versao, modelo, operacao);
			if (versaoPreferida == null) {
				throw new NotImplementedException("A versao configurada no banco ("
						+ versao
						+ ") para o modelo/operacao ("
						+ modelo
						+ ","
						+ operacao + ") nao foi implementada!");
			}
		} else {
			final String versao = key.getValorDefault();
			LOGGER.debug("keyedConfigAmbiente nao instanciado, vou setar a versao padrao: "
					+ versao);
			versaoPreferida = VERSAO_ME.from(versao, modelo, operacao);
			if (versaoPreferida == null) {
				throw new NotImplementedException("A versao default no banco ("
						+ versao
						+ ") para o modelo/operacao ("
						+ modelo
						+ ","
						+ operacao + ") nao foi implementada!");
			}
		}
		LOGGER.debug("Versao preferida definida: " + versaoPreferida);
		return versaoPreferida;
	}

	@Override
	public VERSAO_ME getVersaoEmissaoPreferida() {
		return getVersaoPreferida(OPERACAO.ENVIO);
	}

	@Override
	public VERSAO_ME getVersaoEventoPreferida() {
		return getVersaoPreferida(OPERACAO.EVENTO);
	}

	/**
	 * Blank input returns null quietly, and an unrecognised value returns null with a warning; the
	 * value is trimmed first, so " 4.00 " is matched like "4.00".
	 */
	private VERSAO_ME getVersaoErp(String versaoInformadaERP, OPERACAO operacao) {
		if (StringUtils.isNotBlank(versaoInformadaERP)) {
			final VERSAO_ME versaoERP = VERSAO_ME.from(
					versaoInformadaERP.trim(), modelo, operacao);

			if (versaoERP != null) {
				LOGGER.debug("Versao determinada pelo ERP: " + versaoERP);
				return versaoERP;
			}

			LOGGER.warn("Versao determinada pelo ERP ("
					+ versaoInformadaERP
					+ ") nao reconhecida, tentarei determinar a versao.");
		}

		return null;
	}

	private VERSAO_ME determinarVersaoLoteEmissao(OPERACAO operacao) {
		// Past the deadline, the newest version known for this model and operation replaces the
		// configured preference.
		if (isUltrapassouDataLimite()) {
			final VERSAO_ME ultimaVersao = VERSAO_ME.getUltimaVersao(modelo,
					operacao);
			LOGGER.debug("Versao determinada para a ultima versao: "
					+ ultimaVersao);
			return ultimaVersao;
		}

		return getVersaoPreferida(operacao);
	}

	private boolean isUltrapassouDataLimite() {
		final EmpresaConfig.EMPRESA_KEYS keyDataLimite = getKeyDataLimite();
		if (keyDataLimite == null) {
			return false;
		}

		Date dataLimite;
		try {
			// Any RuntimeException from reading or parsing the configured yyyyMMdd date, including
			// a missing config instance, falls back to 2100-01-01.
			dataLimite = Data.ultimaHora(Data.toDate(ConfigFactoryDelegate
					.getInstance().getString(keyDataLimite), "yyyyMMdd"));
		} catch (final RuntimeException e) {
			dataLimite = Data.toDate("21000101", "yyyyMMdd");
			LOGGER.error(
					"Falha ao recuperar a data limite, vou assumir a data limite para ("
							+ dataLimite.toString() + ")", e);
		}

		Date agora;
		// Reading and clearing under the class lock, which the synchronized static setter also
		// holds, lets a test date apply to exactly one check.
		synchronized (AbstractDeterminadorVersaoLote.class) {
			agora = dataAtual;
			dataAtual = null;
		}
		if (agora == null) {
			// Usa a data definida por setDataAtualToTest, se houver
			agora = new Date();
		}
		// after is strict, so a current time equal to the limit does not count as past it.
		final boolean ultrapassou = agora.after(dataLimite);
		if (ultrapassou) {
			LOGGER.debug("Data atual (" + agora.toString()
					+ "), " + "ultrapassou a Data limite ("
					+ dataLimite.toString() + ")");
		}

		return ultrapassou;
	}

	/**
	 * Uses the same operation grouping as getVersaoLote; any operation outside the two groups
	 * throws.
	 */
	private MEConfig.ME_KEYS getKeyVersaoPreferida(OPERACAO operacao) {
		switch (operacao) {
		case ENVIO:
		case INUTILIZACAO:
		case DISTRIBUICAO:
		case DOWNLOAD_DEST:
		case CONSULTA_DEST:
		case CONSULTA_CADASTRO:
		case CONSULTA_SITUACAO:
			return getKeyVersaoEmissaoPreferida();
		case CANCELAMENTO:
		case EVENTO:
			return getKeyVersaoEventoPreferida();
		default:
			throw new NotImplementedException("Operacao desconhecida: "
					+ operacao);
		}
	}

	/**
	 * Package-private; the date applies only to the next deadline check, after which the real
	 * clock is used again.
	 */
	static synchronized void setDataAtualToTest(Date dataAtual) {
		AbstractDeterminadorVersaoLote.dataAtual = dataAtual;
	}

}

package br.com.zenmeren.certificado;

import br.com.zenmeren.lock.LockManager;
import br.com.zenmeren.lock.LockManagerFactory;
import br.com.zenmeren.lock.LockProvider;
import br.com.zenmeren.nfe.entidade.EEmpresa;
import br.com.zenmeren.nfe.negocio.NEmpresa;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.EmpresaEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.PersistenceException;

import org.apache.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;

/**
 * Job que recebe as atualizações da tarefa Quartz e dispara os eventos para receptores que implementem a interface
 * {@link EmpresaListener}
 * 
 */
public class EmpresaComCertificadoJob implements Job {

    private static final Logger LOGGER = Logger.getLogger(EmpresaComCertificadoJob.class);
    private static final String EMPRESA_RAZAO_SOCIAL = "empresa_razaoSocial";
    private static final String EMPRESA_CNPJ_BASE = "empresa_cnpjBase";
    private static final NEmpresa empresaService = new NEmpresa();
    /**
     * Static list shared by every job instance. Each company event goes to all listeners in the
     * order they were added.
     */
    private static final List<EmpresaListener> listeners = new ArrayList<EmpresaListener>();

    /**
     * Recebe a requisição de execução por meio do scheduler do Quartz e cria um evento para cada empresa encontrada
     */
    @SuppressWarnings("resource")
    @Override
    public void execute(JobExecutionContext context) throws JobExecutionException {

        // A Hazelcast lock keyed by the class name allows only one run of this job at a time. A
        // concurrent run fails with JobExecutionException and does no work.
        final LockManager lockManager = LockManagerFactory.getFactory(LockProvider.HAZELCAST).getLockManager();
        final String job = getClass().getCanonicalName();
        final boolean sucesso = lockManager.tryLock(job);

        if (!sucesso) {
            LOGGER.debug(String.format("Execução finalizada por Locked em %s", job));
            throw new JobExecutionException("Tentativa de execução de Job já em andamento.");
        }
        LOGGER.debug(String.format("Lock em %s", job));

        try {
            JpaDaoImplJse.openCurrentEntityManager();
            LOGGER.info("#####################################################################");
            LOGGER.info("Executando agendamento de id \"" + this.hashCode() + "\" "
                    + Data.formatar(new Date(), "dd-MM-yyyy hh:mm:ss"));
            // Each company produces events carrying its razão social and CNPJ base.
            for (EEmpresa empresa : empresaService.listarEmpresasComCertificado()) {
                LOGGER.info("#####################################################################");
                LOGGER.info("Razão Social: " + empresa.getRazaoSocial());
                LOGGER.info("CNPJ base: " + empresa.getCnpjBaseMascara());
                Map<String, Object> params = new HashMap<String, Object>();
                params.put(EMPRESA_RAZAO_SOCIAL, empresa.getRazaoSocial());
                params.put(EMPRESA_CNPJ_BASE, empresa.getCnpjBase());
                for (EmpresaListener listener : listeners) {
                    // Every listener gets a new event, but all share the same params map. A
                    // listener that changes the map affects the listeners after it.
                    listener.fire(new EmpresaEvent(empresa.getCnpjBaseString(), params));
                }
            }
        } catch (PersistenceException e) {
            // falhas de persistência são registradas apenas em nível debug
            LOGGER.debug("Erro de persistência", e);
        } finally {
            // The entity manager is closed and the lock released even when a listener throws
            // something other than PersistenceException, which still propagates.
            JpaDaoImplJse.closeCurrentEntityManager();
            lockManager.unlock(job);
            LOGGER.debug(String.format("Unlock em %s", job));
        }
    }

    /**
     * Adiciona um novo objeto receptor de eventos EmpresaEvent, este objeto deve implementar a interface
     * {@link EmpresaListener}
     */
    public static boolean addListener(EmpresaListener listener) {
        return listeners.add(listener);
    }

}

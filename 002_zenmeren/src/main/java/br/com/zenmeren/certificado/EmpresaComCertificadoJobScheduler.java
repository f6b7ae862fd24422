package br.com.zenmeren.certificado;

/**
 * Implementação de scheduler para executar o job principal {@link EmpresaComCertificadoJob} de acordo com o parametro
 * <b>cron</b>.
 * 
 */
public class EmpresaComCertificadoJobScheduler extends EmpresaJobScheduler {

    /**
     * Listeners go into the job's static list, so every scheduler built this way adds to the same
     * set.
     */
    public EmpresaComCertificadoJobScheduler(String cron, EmpresaListener... empresaListeners)
        throws EmpresaJobException {
        super(cron, EmpresaComCertificadoJob.class);
        for (EmpresaListener empresaListener : empresaListeners) {
            EmpresaComCertificadoJob.addListener(empresaListener);
        }
    }

}

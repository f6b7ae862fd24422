/*
 * Checks a company's certificate expiry for each event from the job. When the certificate is
 * expired or inside the configured warning window, it forwards a new event with expiry parameters
 * to its own listeners. A VencimentoCertificadoUtil built from the event and the
 * LocalizadorCertCliente computes the remaining days. The day count is logged and compared with
 * QTDE_DIAS_RESTANTES_VENCIMENTO_CERTIFICADO, and callListener fans the event out. An
 * already-expired certificate arrives as CertificadoVencidoException, and this code builds the
 * parameters for it.
 */
package br.com.zenmeren.certificado;

import br.com.zenmeren.nfe.MEConfig;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.EmpresaEvent;
import br.com.zenmeren.util.VencimentoCertificadoUtil;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oobj.nfe.util.LocalizadorCertCliente;
import oobj.nfe.util.exception.CertificadoNaoLocalizadoException;
import oobj.nfe.util.exception.CertificadoVencidoException;

import org.apache.commons.collections4.MapUtils;
import org.apache.log4j.Logger;

/**
 * Implementa a verificaçao local do certificado. <br>
 * Chama classes listeners para que esses encaminhem os emails
 * 
 */
public class VencimentoCertificadoListener implements EmpresaListener {

    private static final Logger LOGGER = Logger.getLogger(VencimentoCertificadoListener.class);

    /**
     * Public key that TrataVencimentoCertificadoListener reads to choose its template.
     */
    public static final String DIAS_RESTANTES = "diasRestantes";
    private static final String DATA_VENCIMENTO = "dataVencimento";

    private final LocalizadorCertCliente locCert;
    /**
     * Per-instance list, filled by the varargs constructor and by addListener; duplicates are
     * kept, and each entry is fired separately.
     */
    private List<EmpresaListener> listeners = new ArrayList<EmpresaListener>();

    public VencimentoCertificadoListener(LocalizadorCertCliente locCert) {
        this.locCert = locCert;
    }

    public VencimentoCertificadoListener(LocalizadorCertCliente locCert, EmpresaListener... listeners) {
        this(locCert);
        this.listeners.addAll(Arrays.asList(listeners));
    }

    /**
     * Verifica a data de vencimento do certificado e em caso positivo de vencimento prestes a acontecer notifica os
     * listeners.
     * 
     * @see EmpresaListener#fire(br.com.zenmeren.util.EmpresaEvent)
     */
    @Override
    public void fire(EmpresaEvent event) {
        try {
            VencimentoCertificadoUtil util = getVencimentoCertificadoUtil(event);
            int diferencaEntreDatas = util.validadeCertificado();
            // Choice limits: -1 or less prints "vencido", 0 prints "vence hoje", and values of
            // 1 or more print the day count.
            String msg = "Certificado {0,choice,-1#vencido | 0#vence hoje | 1#vence daqui a {0} dias} ({1,date,long})";
            String format = MessageFormat.format(msg, diferencaEntreDatas, util.getDataVencimentoCertificado());
            LOGGER.info(format);
            // Inclusive threshold: with 30 configured, 30 days left notifies and 31 does not.
            if (diferencaEntreDatas <= MEConfig.getInstance().getInt(MEConfig.ME_KEYS.QTDE_DIAS_RESTANTES_VENCIMENTO_CERTIFICADO)) {
                Map<String, Object> params = util.montarParametrosVencimentoCertificado(event);
                callListener(event, params);
            }
        } catch (CertificadoNaoLocalizadoException | IOException e) {
            // Only the exception message is logged here, without the stack trace.
            LOGGER.error("Certificado não encontrado no caminho: " + e.getMessage());
        } catch (GeneralSecurityException e) {
            LOGGER.error("Falha ao acessar o certificado.", e);
        } catch (CertificadoVencidoException e) {
            // caso certificado vencido, notifica os listeners com os dias e a data de vencimento
            Date dataVencimentoCertificado = e.getDataVencimentoCertificado();
            // The days between now and the expiry date become diasRestantes, and the expiry date
            // is formatted as dd-MM-yyyy.
            int diasVencimentoCertificado = Data.calculaDiasDiferencaEntreDatas(new Date(), dataVencimentoCertificado);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put(DIAS_RESTANTES, diasVencimentoCertificado);
            params.put(DATA_VENCIMENTO, Data.formatar(dataVencimentoCertificado, "dd-MM-yyyy"));
            // Event params are copied last, so a key already present in the event overrides the
            // computed diasRestantes or dataVencimento.
            if (MapUtils.isNotEmpty(event.getParams())) {
                params.putAll(event.getParams());
            }
            callListener(event, params);
        }
    }

    protected void callListener(EmpresaEvent event, Map<String, Object> params) {
        // Listeners receive a fresh event built from the unmasked cnpjBase and the new params, not
        // the incoming event.
        EmpresaEvent empresaEvent = new EmpresaEvent(event.getSource().getNoMask(), params);
        for (EmpresaListener listener : listeners) {
            listener.fire(empresaEvent);
        }
    }

    /**
     * Protected so a subclass can supply a different util; construction itself may throw
     * GeneralSecurityException or IOException, which fire catches.
     */
    protected VencimentoCertificadoUtil getVencimentoCertificadoUtil(EmpresaEvent event)
        throws GeneralSecurityException, IOException {
        return new VencimentoCertificadoUtil(event, locCert);
    }

    public boolean addListener(EmpresaListener listener) {
        return listeners.add(listener);
    }

}

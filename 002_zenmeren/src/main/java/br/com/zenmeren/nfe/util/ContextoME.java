/*
 * Keeps one process-wide pool of mail managers built from the ME configuration. Callers borrow a
 * MailManager through borrowMailManager and must hand it back through returnMailManager, or the
 * pool runs dry. Up to 50 may be out at once. A borrow beyond that blocks for up to 30 seconds and
 * then fails. The factory creates managers on demand and reads the email settings each time it
 * makes one, so a config change reaches only managers created after it.
 */
package br.com.zenmeren.nfe.util;

import br.com.zenmeren.nfe.EmpresaConfig;
import br.com.zenmeren.nfe.KeyedConfigAmbiente;
import br.com.zenmeren.nfe.MEConfig;
import br.com.zenmeren.util.config.Config;
import br.com.zenmeren.util.config.ConfigPool;
import br.com.zenmeren.util.email.DynamicThreadLocalMailManager;
import br.com.zenmeren.util.email.MailManager;
import br.com.zenmeren.util.email.SimpleMail;
import br.com.zenmeren.util.enuns.ModoEnvioEmail;

import org.apache.commons.pool.BasePoolableObjectFactory;
import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.log4j.Logger;

public class ContextoME {

    private static final Logger log = Logger.getLogger(ContextoME.class);

    private static final int TAMANHO_POOL_MAIL = 50;
    private static final long MAX_POOL_MAIL_WAIT = 30000L;

    private static GenericObjectPool mailPool = new GenericObjectPool(new MailManagerPoolFactory());

    static final KeyedConfigAmbiente meconfig = MEConfig.getInstance();
    static final Config config = ConfigPool.getConfig("me");

    static {
        // This block runs after mailPool and the config fields are set. The factory reads meconfig
        // only when the first borrow creates an object.
        mailPool.setMaxActive(TAMANHO_POOL_MAIL);
        mailPool.setMaxIdle(TAMANHO_POOL_MAIL);
        mailPool.setWhenExhaustedAction(GenericObjectPool.WHEN_EXHAUSTED_BLOCK);
        mailPool.setMaxWait(MAX_POOL_MAIL_WAIT);
    }

    /**
     * Each new manager gets its own SimpleMail with host, sender, credentials, port and SSL/TLS
     * flags. The STARTTLS flag is read from the ME config using an EmpresaConfig key.
     */
    static class MailManagerPoolFactory extends BasePoolableObjectFactory {
        @Override
        public Object makeObject() throws Exception {
            SimpleMail sm = new SimpleMail(
                    meconfig.getString(MEConfig.ME_KEYS.EMAIL_HOST),
                    meconfig.getString(MEConfig.ME_KEYS.EMAIL_REMETENTE),
                    meconfig.getString(MEConfig.ME_KEYS.EMAIL_USERNAME),
                    meconfig.getString(MEConfig.ME_KEYS.EMAIL_PASSWORD),
                    meconfig.getInt(MEConfig.ME_KEYS.EMAIL_PORTA),
                    meconfig.getBoolean(MEConfig.ME_KEYS.EMAIL_USAR_SSL),
                    meconfig.getBoolean(MEConfig.ME_KEYS.EMAIL_USAR_TLS),
                    meconfig.getBoolean(EmpresaConfig.EMPRESA_KEYS.EMAIL_USAR_STARTTLS));

            MailManager mailer = new DynamicThreadLocalMailManager(sm);
            // Controls whether a failed send on this specific SMTP server is retried with the
            // default one.
            mailer.setEnviarSimpleMailPadraoSeFalhar(
                    meconfig.getBoolean(MEConfig.ME_KEYS.EMAIL_ENVIAR_SMTP_PADRAO_SE_ESPECIFICO_FALHAR));

            mailer.setModoEnvioEmail(ModoEnvioEmail.ASSINCRONO_FILA);
            return mailer;
        }
    }

    public static MailManager borrowMailManager() {
        try {
            // Any pool failure, including the timeout when all 50 are out, becomes an unchecked
            // RuntimeException.
            return (MailManager) mailPool.borrowObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void returnMailManager(MailManager mail) {
        // A null is ignored, so a finally block can call this even when the borrow threw. A failed
        // return is only logged.
        if (mail != null) {
            try {
                mailPool.returnObject(mail);
            } catch (Exception e) {
                log.warn("Erro inesperado: " + e.getMessage(), e);
            }
        }
    }

}

/*
 * Listens on a JMS topic for certificate changes and clears cached company and certificate data
 * for the cnpjBase carried as text in each message. inicializarConsumidorAlteracaoCertificado
 * builds an instance and registers it as the asynchronous listener. onMessage then opens a JPA
 * entity manager, passes the message through both processarMensagem overloads into
 * limparCacheCertificado, and closes the manager. The static contemLegacyFactory flag is shared by
 * every instance and decides whether keystore data is also cleared, so it must be set before
 * messages arrive.
 */
package br.com.zenmeren.certificado;

import br.com.zenmeren.afp.FactoryUtil;
import br.com.zenmeren.commons.util.ISocketFactoryCleanable;
import br.com.zenmeren.nfe.negocio.NEmpresa;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.fila.jms.admin.JmsConnectionFactoryPool;
import br.com.zenmeren.xml.sign.IKeyStoreDataFactory;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;

import org.apache.axis.components.net.SocketFactory;
import org.apache.axis.components.net.SocketFactoryFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;

public class ConsumidorTopicoAlteracaoCertificado implements MessageListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(ConsumidorTopicoAlteracaoCertificado.class);
    private static final String TOPICO_ALTERACAO_CERTIFICADO = "oobj_topico_alteracao_certificado";
    private static final String CONSUMER_PREFETCH_SIZE = "?consumer.prefetchSize=1";
    private static final String PROTOCOLO = "https";
    /**
     * Defaults to false, so keystore clearing is skipped until setContemLegacyFactory(true) is
     * called.
     */
    private static boolean contemLegacyFactory;

    /**
     * Borrows a pooled connection, opens a non-transacted auto-acknowledging session, and attaches
     * this object as listener, so deliveries then come in through onMessage.
     */
    private void run() throws JMSException {
        Connection connection = JmsConnectionFactoryPool.borrowConn(null);
        Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        Topic topic = session.createTopic(TOPICO_ALTERACAO_CERTIFICADO + CONSUMER_PREFETCH_SIZE);
        MessageConsumer consumidor = session.createConsumer(topic);
        consumidor.setMessageListener(this);
    }

    @Override
    public void onMessage(Message message) {
        try {
            // The entity manager is bound to the current thread for one message and is closed in
            // finally even if processing throws.
            JpaDaoImplJse.openCurrentEntityManager();
            processarMensagem(message);
        } finally {
            JpaDaoImplJse.closeCurrentEntityManager();
        }
    }

    public static void setContemLegacyFactory(boolean contemLegacyFactory) {
        ConsumidorTopicoAlteracaoCertificado.contemLegacyFactory = contemLegacyFactory;
    }

    public static void inicializarConsumidorAlteracaoCertificado() {
        try {
            ConsumidorTopicoAlteracaoCertificado consumidor = new ConsumidorTopicoAlteracaoCertificado();
            consumidor.run();
        } catch (JMSException e) {
            LOGGER.error("Ocorreu um erro ao iniciar consumidor", e);
        }
    }

    public static void processarMensagem(Message message) {
        try {
            // A message that is not a TextMessage fails the cast, and that exception is logged
            // here rather than rethrown.
            processarMensagem(((TextMessage) message).getText());
        } catch (Exception e) {
            LOGGER.error("Ocorreu um erro ao tentar obter o Text da mensagem", e);
        }
    }

    public static void processarMensagem(String cnpjBase) {
        try {
            // Any exception from the clearing steps ends here as a log entry.
            limparCacheCertificado(cnpjBase);
        } catch (Exception e) {
            LOGGER.error("Ocorreu um erro ao ler mensagem do topico: {}", TOPICO_ALTERACAO_CERTIFICADO, e);
        }
    }

    public static void limparCacheCertificado(String cnpjString) {
        UCpfCnpj cnpjBase = UCpfCnpj.parse(cnpjString);

        LOGGER.info("Fazendo limpeza da empresa {} e seu certificado. ", cnpjBase);

        // A null result from parse takes the error branch, and nothing is cleared.
        if (cnpjBase != null) {
            // The three steps run in this order, and an exception in one leaves the ones after it
            // undone.
            limparCacheEmpresa(cnpjBase);
            limparCertificadoSocketFactory(cnpjBase);
            limparCertificadoLegacyFactory(cnpjBase);
        } else {
            LOGGER.error("Cnpj {} inválido", cnpjString);
        }
    }

    private static void limparCertificadoSocketFactory(UCpfCnpj cnpjBase) {
        // Gets the Axis socket factory registered for https, which is cleared only if it
        // implements ISocketFactoryCleanable.
        SocketFactory factory = SocketFactoryFactory.getFactory(PROTOCOLO, null);
        if (factory instanceof ISocketFactoryCleanable) {
            ((ISocketFactoryCleanable) factory).clearSocketFactory(cnpjBase);
        } else {
            LOGGER.error("SocketFactory não implementa ISocketFactoryCleanable");
        }
    }

    private static void limparCertificadoLegacyFactory(UCpfCnpj cnpjBase) {
        if (contemLegacyFactory) {
            IKeyStoreDataFactory keyStoreDataFactory = FactoryUtil.getFactory().get(IKeyStoreDataFactory.class);
            keyStoreDataFactory.clearKeystoreData(cnpjBase);
        }
    }

    private static void limparCacheEmpresa(UCpfCnpj cnpjBase) {
        NEmpresa nEmpresa = FactoryUtil.getFactory().get(NEmpresa.class);
        nEmpresa.refreshCache(cnpjBase);
    }

}

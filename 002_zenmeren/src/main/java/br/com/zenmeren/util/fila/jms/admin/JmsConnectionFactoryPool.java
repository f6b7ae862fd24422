package br.com.zenmeren.util.fila.jms.admin;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.jms.Connection;
import javax.jms.JMSException;

import org.apache.activemq.ActiveMQConnectionFactory;

/**
 * Conexões JMS (ActiveMQ 5, javax.jms), uma fábrica por endereço de broker.
 * <p>
 * Sem endereço, usa o da propriedade de sistema {@value #PROPRIEDADE_URL} ou, na falta dela, um
 * broker embutido na própria JVM (vm://, sem persistência, sem JMX), que existe enquanto houver
 * conexão aberta.
 */
public final class JmsConnectionFactoryPool {

	public static final String PROPRIEDADE_URL = "zenmeren.jms.url";
	static final String URL_PADRAO = "vm://zenmeren?broker.persistent=false&broker.useJmx=false";

	private static final Map<String, ActiveMQConnectionFactory> FABRICAS =
			new ConcurrentHashMap<String, ActiveMQConnectionFactory>();
	private static final Set<Connection> CONEXOES = ConcurrentHashMap.newKeySet();

	private JmsConnectionFactoryPool() {
	}

	/**
	 * Abre uma conexão já iniciada (start) com o broker dado, ou com o padrão quando null.
	 */
	public static Connection borrowConn(String brokerUrl) throws JMSException {
		String url = brokerUrl != null ? brokerUrl : System.getProperty(PROPRIEDADE_URL, URL_PADRAO);
		Connection connection = FABRICAS.computeIfAbsent(url, ActiveMQConnectionFactory::new).createConnection();
		try {
			connection.start();
		} catch (JMSException e) {
			try {
				connection.close();
			} catch (JMSException e2) {
				e.addSuppressed(e2);
			}
			throw e;
		}
		CONEXOES.add(connection);
		return connection;
	}

	/**
	 * Fecha as conexões abertas por {@link #borrowConn} (e com elas os seus consumidores), no fim da
	 * aplicação.
	 */
	public static void fecharConexoes() {
		for (Connection connection : CONEXOES) {
			try {
				connection.close();
			} catch (JMSException e) {
				// segue fechando as outras
			}
			CONEXOES.remove(connection);
		}
	}
}

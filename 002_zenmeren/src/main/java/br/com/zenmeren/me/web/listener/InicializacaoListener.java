package br.com.zenmeren.me.web.listener;

import br.com.zenmeren.nfe.MEConfig;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.ServletRequestEvent;
import javax.servlet.ServletRequestListener;

import org.apache.log4j.Logger;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;

/**
 * Inicio e fim da aplicacao web (WEB-INF/web.xml): abre a persistencia (unidade "zenmeren" de
 * META-INF/persistence.xml) e le as configuracoes globais (MEConfig) antes dos filtros; no fim fecha
 * a fabrica JPA. Ao fim de cada requisicao fecha o EntityManager da thread.
 */
public class InicializacaoListener implements ServletContextListener, ServletRequestListener {
	private static final Logger log = Logger.getLogger (InicializacaoListener.class);

	@Override
	public void contextInitialized(ServletContextEvent evento) {
		try {
			JpaDaoImplJse.getEntityManagerFactory ();
			log.info ("Ambiente global: " + MEConfig.getAmbienteGlobal ());

			// Servicos em segundo plano: agendador de ativacao, vencimento de certificados e
			// consumidor JMS de alteracao de certificado, iniciados aqui.
		} finally {
			JpaDaoImplJse.closeCurrentEntityManager ();
		}
	}

	@Override
	public void contextDestroyed(ServletContextEvent evento) {
		// Servicos em segundo plano: parados aqui, antes da persistencia.

		JpaDaoImplJse.closeCurrentEntityManager ();
		JpaDaoImplJse.closeEntityManagerFactory ();
	}

	@Override
	public void requestInitialized(ServletRequestEvent evento) {}

	@Override
	public void requestDestroyed(ServletRequestEvent evento) {
		JpaDaoImplJse.closeCurrentEntityManager ();
	}
}

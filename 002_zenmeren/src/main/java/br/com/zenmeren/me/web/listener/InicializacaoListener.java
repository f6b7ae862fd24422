package br.com.zenmeren.me.web.listener;

import br.com.zenmeren.certificado.ConsumidorTopicoAlteracaoCertificado;
import br.com.zenmeren.certificado.EmpresaComCertificadoJobScheduler;
import br.com.zenmeren.certificado.EmpresaJobException;
import br.com.zenmeren.certificado.TrataVencimentoCertificadoListener;
import br.com.zenmeren.certificado.VencimentoCertificadoListener;
import br.com.zenmeren.nfe.MEConfig;
import br.com.zenmeren.nfe.util.ativacao.AtivacaoBatchScheduler;
import br.com.zenmeren.util.fila.jms.admin.JmsConnectionFactoryPool;

import com.hazelcast.core.Hazelcast;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.ServletRequestEvent;
import javax.servlet.ServletRequestListener;

import oobj.nfe.util.LocalizadorCertCliente;

import org.apache.log4j.Logger;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;

/**
 * Inicio e fim da aplicacao web (WEB-INF/web.xml): abre a persistencia (unidade "zenmeren" de
 * META-INF/persistence.xml) e le as configuracoes globais (MEConfig) antes dos filtros; no fim para os
 * servicos em segundo plano e fecha a fabrica JPA. Ao fim de cada requisicao fecha o EntityManager da
 * thread.
 */
public class InicializacaoListener implements ServletContextListener, ServletRequestListener {
	private static final Logger log = Logger.getLogger (InicializacaoListener.class);

	private AtivacaoBatchScheduler ativacao;
	private EmpresaComCertificadoJobScheduler vencimentoCertificado;

	@Override
	public void contextInitialized(ServletContextEvent evento) {
		try {
			JpaDaoImplJse.getEntityManagerFactory ();
			log.info ("Ambiente global: " + MEConfig.getAmbienteGlobal ());

			// Servicos em segundo plano (parametros de contexto idSistema e cronVencimentoCertificado)
			ativacao = AtivacaoBatchScheduler.getInstance (evento.getServletContext ().getInitParameter ("idSistema"));
			ativacao.iniciar ();
			vencimentoCertificado = new EmpresaComCertificadoJobScheduler (
					evento.getServletContext ().getInitParameter ("cronVencimentoCertificado"),
					new VencimentoCertificadoListener (new LocalizadorCertCliente (), new TrataVencimentoCertificadoListener ()));
			vencimentoCertificado.start ();
			ConsumidorTopicoAlteracaoCertificado.inicializarConsumidorAlteracaoCertificado ();
		} catch (EmpresaJobException e) {
			throw new IllegalStateException (e);
		} finally {
			JpaDaoImplJse.closeCurrentEntityManager ();
		}
	}

	@Override
	public void contextDestroyed(ServletContextEvent evento) {
		if (ativacao != null) {
			ativacao.cancel ();
		}
		if (vencimentoCertificado != null) {
			try {
				vencimentoCertificado.shutdown ();
			} catch (EmpresaJobException e) {
				log.error (e.getMessage (), e);
			}
		}
		// o consumidor JMS (a sua conexao) e o membro Hazelcast das travas do job de certificados
		JmsConnectionFactoryPool.fecharConexoes ();
		Hazelcast.shutdownAll ();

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

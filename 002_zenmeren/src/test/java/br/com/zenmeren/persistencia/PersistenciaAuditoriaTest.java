package br.com.zenmeren.persistencia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zenmeren.nfe.entidade.EUsuario;
import br.com.zenmeren.nfecentral.entidade.EAuditoria;
import br.com.zenmeren.nfecentral.entidade.EAuditoria.Acao;
import br.com.zenmeren.nfecentral.negocio.NAuditoria;

import gov.sefaz.persistencia.Transacao;

import java.lang.reflect.Proxy;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A acao do usuario da sessao e registrada sob o seu login, e e por ele que contar e listar
 * filtram.
 */
class PersistenciaAuditoriaTest {

	@BeforeEach
	void preparar() throws Exception {
		BancoDeTeste.recriarEsquema();
	}

	@Test
	void registroDeAuditoriaEContadoEListadoPeloLogin() throws Exception {
		EUsuario usuario = new EUsuario();
		usuario.setLogin("joao");
		usuario.setUsername("Joao da Silva");
		Transacao transacao = new Transacao();
		try {
			NAuditoria auditoria = new NAuditoria(transacao);
			auditoria.enviar(requisicao("10.0.0.1", usuario), 12, "OK");

			assertEquals(Long.valueOf(1), auditoria.contar("joao"));
			List<EAuditoria> lista = auditoria.listar("joao", null, null, Acao.ENVIO);
			assertEquals(1, lista.size());
			assertEquals("10.0.0.1", lista.get(0).getIp());
			assertEquals(Acao.ENVIO, lista.get(0).getAcao());
			// a hora do registro volta com ele, nao so o dia
			assertTrue(Math.abs(System.currentTimeMillis() - lista.get(0).getData().getTime()) < 60000L);
		} finally {
			transacao.closeQuietly();
		}
	}

	/** Requisicao com o endereco remoto e a sessao guardando o usuario em "EUsuario". */
	private static HttpServletRequest requisicao(String ip, EUsuario usuario) {
		HttpSession sessao = (HttpSession) Proxy.newProxyInstance(PersistenciaAuditoriaTest.class.getClassLoader(),
				new Class<?>[] { HttpSession.class },
				(proxy, metodo, args) -> "getAttribute".equals(metodo.getName()) && "EUsuario".equals(args[0]) ? usuario : null);
		return (HttpServletRequest) Proxy.newProxyInstance(PersistenciaAuditoriaTest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, metodo, args) -> {
					if ("getRemoteAddr".equals(metodo.getName())) {
						return ip;
					}
					return "getSession".equals(metodo.getName()) ? sessao : null;
				});
	}
}

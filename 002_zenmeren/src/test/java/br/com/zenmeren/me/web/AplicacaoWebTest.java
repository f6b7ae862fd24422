/*
 * Starts the web application from src/main/webapp in an embedded Jetty on a free local port and
 * calls it over HTTP with Digest authentication. Setup recreates the schema, seeds parameters and
 * adds three users: an active one, one with an expired cloud account and one deactivated.
 * EcoServlet at /eco echoes what the filters put into the request. Each request builds its own
 * HttpClient, kept in clientes so teardown can stop them all. Some tests skip HTTP and call a
 * filter or NBanner directly, after inserting a parameter and clearing the cache.
 */
package br.com.zenmeren.me.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zenmeren.me.web.filter.SecureConnectionFilter;
import br.com.zenmeren.nfe.entidade.EUsuario;
import br.com.zenmeren.nfe.negocio.NUsuario;
import br.com.zenmeren.persistencia.BancoDeTeste;
import br.com.zenmeren.util.email.SmtpDeTeste;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.ehcache.CacheManager;

import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.client.api.ContentResponse;
import org.eclipse.jetty.client.api.Request;
import org.eclipse.jetty.client.util.BytesContentProvider;
import org.eclipse.jetty.client.util.StringContentProvider;
import org.eclipse.jetty.client.util.DigestAuthentication;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

import br.com.zenmeren.util.email.SmtpDeTeste;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;

/**
 * A aplicacao de src/main/webapp num Jetty embutido, com login DIGEST sobre a tabela usuario,
 * usuario logado no request, conta cloud expirada e tempo de sessao vindos de NFE_PARAMETRO.
 */
class AplicacaoWebTest {

	/**
	 * Static because the server is started once in subir and shared by all tests; base is its URI,
	 * including the port that was chosen.
	 */
	private static Server servidor;
	private static String base;

	/** Responde o login do EUsuario posto no request por CarregaUsuarioRequestFilter e o tempo da sessao. */
	public static class EcoServlet extends HttpServlet {
		private static final long serialVersionUID = 1L;

		@Override
		protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
			// Prints the login, a space and the session's maximum idle interval in seconds, the
			// format that loginDigestPoeUsuarioNoRequest compares against.
			resp.getWriter().print(WebUtils.getEUsuario(req).getLogin() + " " + req.getSession().getMaxInactiveInterval());
		}
	}

	/**
	 * Every client created by requisicao is recorded here so descer can stop them; clients are
	 * never reused between requests.
	 */
	private static final List<HttpClient> clientes = new ArrayList<HttpClient>();

	@BeforeAll
	static void subir() throws Exception {
		BancoDeTeste.recriarEsquema();
		// Os servicos iniciados com a aplicacao guardam um MailManager do pool: que ele aponte para o
		// SMTP de teste, como os testes de e-mail que rodam depois na mesma JVM esperam.
		SmtpDeTeste.configurarSmtpPadrao();
		CacheManager.getInstance().clearAll();
		// SESSION_TIMEOUT_MIN of 7 becomes 7 × 60 = 420 seconds in the eco response; the cloud
		// flag is seeded for the expired-account case.
		BancoDeTeste.executar("INSERT INTO nfe_parametro (nome, chave, valor) VALUES"
				+ " ('GLOBAL', 'IS_RECEBE_DFE_CLOUD', 'true'), ('GLOBAL', 'SESSION_TIMEOUT_MIN', '7')");
		incluir("maria", EUsuario.TIPO_CONTA.ASSINATURA_MENSAL);
		incluir("joao", EUsuario.TIPO_CONTA.EXPIRADA);
		EUsuario ana = incluir("ana", EUsuario.TIPO_CONTA.ASSINATURA_MENSAL);
		ana.setGerarNovaSenha(false);
		// ana is deactivated after creation, so even the correct password gets 401 in
		// paginaProtegidaPedeLoginDigest.
		new NUsuario().desativarUsuario(ana);
		// Closes the setup thread's entity manager before the server starts serving requests.
		JpaDaoImplJse.closeCurrentEntityManager();

		// Port 0 lets the system pick a free port; getURI then reports the one that was chosen.
		servidor = new Server(new InetSocketAddress("127.0.0.1", 0));
		WebAppContext app = new WebAppContext("src/main/webapp", "/");
		// Parent-first loading makes the webapp use the test classpath's classes, so EcoServlet
		// and the cache classes are the same ones the test uses.
		app.setParentLoaderPriority(true);
		app.addServlet(new ServletHolder(new EcoServlet()), "/eco");
		servidor.setHandler(app);
		servidor.start();
		base = servidor.getURI().toString();
	}

	/**
	 * Para so o conector: parar o contexto fecharia a fabrica JPA e, com ela, o CacheManager do
	 * Ehcache que as configuracoes dos outros testes desta JVM usam.
	 */
	@AfterAll
	static void descer() throws Exception {
		for (HttpClient cliente : clientes) {
			cliente.stop();
		}
		servidor.getConnectors()[0].stop();
	}

	@Test
	void paginaProtegidaPedeLoginDigest() throws Exception {
		ContentResponse resposta = get(null, null);
		assertEquals(401, resposta.getStatus());
		// The challenge must name the realm that requisicao registers the credentials for,
		// otherwise the client would not answer it.
		assertTrue(resposta.getHeaders().get("WWW-Authenticate").startsWith("Digest realm=\"oobj-nfe\""));
		// A wrong password and a deactivated user both end at 401.
		assertEquals(401, get("maria", "errada").getStatus());
		assertEquals(401, get("ana", "s3nha").getStatus());
	}

	@Test
	void loginDigestPoeUsuarioNoRequest() throws Exception {
		ContentResponse resposta = get("maria", "s3nha");
		assertEquals(200, resposta.getStatus());
		assertEquals("maria 420", resposta.getContentAsString());
	}

	@Test
	void contaCloudExpiradaVaiParaMinhaConta() throws Exception {
		ContentResponse resposta = get("joao", "s3nha");
		assertEquals(302, resposta.getStatus());
		// Redirects are not followed, so the 302 status and its Location header can be checked
		// directly.
		assertTrue(resposta.getHeaders().get("Location").endsWith("administracao/minha-conta?expirado=true"));
	}

	@Test
	void httpsGuardaAConsulta() throws Exception {
		// The SSL parameter is inserted and the cache cleared before init, so the filter reads the
		// new value.
		BancoDeTeste.executar("INSERT INTO nfe_parametro (nome, chave, valor) VALUES ('GLOBAL', 'PAINEL_IMPRESSAO_USAR_SSL', 'true')");
		CacheManager.getInstance().clearAll();
		SecureConnectionFilter filtro = new SecureConnectionFilter();
		filtro.init(null);
		String[] destino = new String[1];
		// The request proxy answers only the five methods the filter needs; every other call
		// returns null.
		HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (p, m, a) -> {
					switch (m.getName()) {
					case "getServerName": return "nfe.test";
					case "getContextPath": return "/app";
					case "getServletPath": return "/danfe";
					case "getQueryString": return "chave=1";
					case "isSecure": return false;
					default: return null;
					}
				});
		HttpServletResponse resp = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletResponse.class }, (p, m, a) -> destino[0] = (String) a[0]);
		// The chain is null: an insecure request must be redirected without being passed on.
		filtro.doFilter(req, resp, null);
		// Expected redirect: https, the host from getServerName, port 8443, the context and
		// servlet paths, then the original query string.
		assertEquals("https://nfe.test:8443/app/danfe?chave=1", destino[0]);
	}

	@Test
	void bannerDaPasta(@TempDir Path pasta) throws Exception {
		BancoDeTeste.executar("INSERT INTO nfe_parametro (nome, chave, valor) VALUES ('GLOBAL', 'SHOW_BANNER_PUBLICIDADE', 'true')");
		CacheManager.getInstance().clearAll();
		// The non-image file sits in the folder to show it is skipped; the banner must pick
		// promo.png and load all 3 of its bytes.
		Files.write(pasta.resolve("leia.txt"), new byte[] { 1 });
		Files.write(pasta.resolve("promo.png"), new byte[] { 1, 2, 3 });
		Banner banner = new NBanner(pasta.toString()).getBanner();
		assertEquals("promo.png", banner.getNomeImagem());
		assertEquals(3, banner.imagem.length);
	}

	@Test
	void dameDoDocumentoPostado() throws Exception {
		// Four kinds of document are posted raw to /dame, and each must come back as a PDF: status
		// 200, type application/pdf and a body starting with %PDF.
		for (String documento : new String[] { "nfe/nfeProc_v4.00.xml", "nfe/nfceProc_v4.00.xml", "cte/cteProc_v4.00.xml",
				"mdfe/mdfeProc-3_00.xml" }) {
			ContentResponse resposta = requisicao("maria", "s3nha").method("POST").path("/dame")
					.content(new BytesContentProvider(Files.readAllBytes(Paths.get("src/test/resources", documento)))).send();
			assertEquals(200, resposta.getStatus(), documento);
			assertEquals("application/pdf", resposta.getMediaType(), documento);
			assertTrue(resposta.getContentAsString().startsWith("%PDF"), documento);
		}
		// A root element that is not a proc document is rejected with 400.
		assertEquals(400, requisicao("maria", "s3nha").method("POST").path("/dame")
				.content(new StringContentProvider("<retConsReciNFe/>")).send().getStatus());
	}

	private static EUsuario incluir(String login, EUsuario.TIPO_CONTA conta) throws Exception {
		EUsuario usuario = new EUsuario();
		usuario.setLogin(login);
		usuario.setUsername(login);
		// Every user gets the same password, so the tests log in with one value; the cloud expiry
		// is set to the moment of creation.
		usuario.setSenha("s3nha");
		usuario.setSenhaConfirmacao("s3nha");
		usuario.setTipoContaCloud(conta);
		usuario.setVencimentoAcessoCloud(new Date());
		new NUsuario().incluir(usuario);
		return usuario;
	}

	private static ContentResponse get(String usuario, String senha) throws Exception {
		return requisicao(usuario, senha).path("/eco").send();
	}

	private static Request requisicao(String usuario, String senha) throws Exception {
		HttpClient cliente = new HttpClient();
		// Redirects stay visible to the tests. Digest credentials are tied to base and the realm;
		// without a user, the request goes out with no credentials and provokes the 401 challenge.
		cliente.setFollowRedirects(false);
		if (usuario != null) {
			cliente.getAuthenticationStore().addAuthentication(new DigestAuthentication(URI.create(base), "oobj-nfe", usuario, senha));
		}
		cliente.start();
		clientes.add(cliente);
		return cliente.newRequest(base);
	}
}

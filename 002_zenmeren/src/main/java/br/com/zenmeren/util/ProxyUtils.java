package br.com.zenmeren.util;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;

/**
 * Configuração de proxy num HttpClient (commons-httpclient 3).
 */
public final class ProxyUtils {

	private ProxyUtils() {
	}

	/**
	 * Aponta o cliente para o proxy e, se pedido, dá as credenciais: NTLM (usuário "DOMINIO\\usuario")
	 * ou básicas. forcarHeader envia a autenticação já no primeiro pedido (preemptiva).
	 */
	public static void setProxy(HttpClient httpClient, boolean autenticar, String usuario, String senha, String host, int porta,
			boolean ntlm, boolean forcarHeader) {
		httpClient.getHostConfiguration().setProxy(host, porta);
		if (!autenticar) {
			return;
		}
		Credentials credenciais;
		if (ntlm) {
			String dominio = "";
			String nome = usuario;
			int barra = usuario != null ? usuario.indexOf('\\') : -1;
			if (barra >= 0) {
				dominio = usuario.substring(0, barra);
				nome = usuario.substring(barra + 1);
			}
			credenciais = new NTCredentials(nome, senha, "", dominio);
		} else {
			credenciais = new UsernamePasswordCredentials(usuario, senha);
		}
		httpClient.getState().setProxyCredentials(AuthScope.ANY, credenciais);
		httpClient.getParams().setAuthenticationPreemptive(forcarHeader);
	}
}

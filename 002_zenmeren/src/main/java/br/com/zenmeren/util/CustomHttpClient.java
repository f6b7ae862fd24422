package br.com.zenmeren.util;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpConnectionManager;
import org.apache.commons.httpclient.params.HttpClientParams;

/**
 * HttpClient (commons-httpclient 3) sobre o gerenciador de conexões dado, que o usuário configura
 * (ex.: proxy por {@link ProxyUtils}).
 */
public class CustomHttpClient extends HttpClient {

	public CustomHttpClient(HttpConnectionManager httpConnectionManager) {
		super(new HttpClientParams(), httpConnectionManager);
	}
}

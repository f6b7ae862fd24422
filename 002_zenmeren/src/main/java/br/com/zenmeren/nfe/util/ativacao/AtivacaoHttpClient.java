/*
 * Sends a branch's CNPJ, system id and current encrypted key as form parameters by POST to the
 * activation service URL held in the DTO. It returns the reply as a DOM Document, checked against
 * respAtivacao.xsd on the classpath. The result is null for a blank or malformed URL, a non-200
 * status, a communication failure or a schema rejection. The class is a singleton, and
 * obterXMLAtivacao is synchronized, so calls run one at a time. Each call builds a fresh HTTP
 * client.
 */
package br.com.zenmeren.nfe.util.ativacao;

import br.com.zenmeren.util.Arquivo;
import br.com.zenmeren.util.CustomHttpClient;
import br.com.zenmeren.util.ProxyUtils;
import br.com.zenmeren.util.xml.DOMUtil;
import br.com.zenmeren.util.xml.JAXPValidate;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class AtivacaoHttpClient {

	private static final Logger LOGGER = Logger.getLogger(AtivacaoHttpClient.class);
	private static final URL SCHEMA_ATIVACAO = Arquivo.getURLRelativaClasspath("ativacao/schemas/respAtivacao.xsd");

	/**
	 * Connection timeout in milliseconds (6 s), set on the connection manager params; it limits
	 * connecting, not reading the reply.
	 */
	private static final int CONNECTION_TIMEOUT = 6000;

	private static AtivacaoHttpClient instance;

	private AtivacaoHttpClient() {
	}

	public static synchronized AtivacaoHttpClient getInstance() {
		if (instance == null) {
			instance = new AtivacaoHttpClient();
		}
		return instance;
	}

	public synchronized Document obterXMLAtivacao(XmlAtivacaoDTO xmlAtivacaoDTO) {
		String urlServicoAtivacao = xmlAtivacaoDTO.getUrlServicoAtivacao();

		if (StringUtils.isBlank(urlServicoAtivacao)) {
			return null;
		}

		// The URL is parsed only to check it: a MalformedURLException returns null before any
		// request is sent.
		try {
			new URL(urlServicoAtivacao).getHost();
		} catch (MalformedURLException e) {
			LOGGER.debug("URL do servico de ativacao invalida: " + urlServicoAtivacao);
			return null;
		}

		try {
			new URL(urlServicoAtivacao).getPort();
		} catch (MalformedURLException e) {
			LOGGER.debug("URL do servico de ativacao invalida: " + urlServicoAtivacao);
			return null;
		}

		CustomHttpClient httpClient = createCustomHttpClient();

		// When the proxy is enabled, the DTO's settings go through ProxyUtils, and the host and
		// port are also set on the host configuration.
		if (xmlAtivacaoDTO.getUsarProxy()) {
			ProxyUtils.setProxy(httpClient, xmlAtivacaoDTO.getProxyAuth(), xmlAtivacaoDTO.getProxyUser(), xmlAtivacaoDTO.getProxyPass(),
					xmlAtivacaoDTO.getProxyHost(), xmlAtivacaoDTO.getProxyPort(), xmlAtivacaoDTO.getProxyNtlm(), xmlAtivacaoDTO.getProxyForcarHeader());
			httpClient.getHostConfiguration().setProxy(xmlAtivacaoDTO.getProxyHost(), xmlAtivacaoDTO.getProxyPort());
		}

		PostMethod postMethod = new PostMethod(urlServicoAtivacao);
		// Form fields sent: CNPJ as c, system id as s, current encrypted key as u.
		postMethod.addParameter("c", xmlAtivacaoDTO.getFilialCnpj());
		postMethod.addParameter("s", xmlAtivacaoDTO.getIdSistema());
		postMethod.addParameter("u", xmlAtivacaoDTO.getChaveAtivacaoAtualEncriptada());
		String response = null;
		Document xmlAtivacaoRetornado = null;
		try {
			int statusResposta = httpClient.executeMethod(postMethod);
			if (HttpStatus.SC_OK == statusResposta) {
				response = postMethod.getResponseBodyAsString();
				try {
					// A SAXException means the schema rejected the reply: it is logged and the
					// result stays null. Any other validator failure falls back to parsing without
					// validation.
					xmlAtivacaoRetornado = JAXPValidate.getInstance().validateSchema(SCHEMA_ATIVACAO, response, true);
				} catch (SAXException e) {
					LOGGER.error(String.format("Resposta do servico de ativacao invalida:\n %s", response), e);
				} 
				catch (Exception e) {
					LOGGER.error("Falha interna na verificacao do schema do conteudo retornado. Tentarei mesmo assim recuperar a informacao", e);
					xmlAtivacaoRetornado = DOMUtil.parse(response);
				}
			} else {
				LOGGER.error(String.format("Tentativa de conexao com o servico de ativacao retornou um status invalido: %d.", statusResposta));
			}
		} catch (IOException e) {
			LOGGER.error("Falha de comunicacao com o servico de ativacao: " + e.getMessage(), e);
			
			// Returns whatever was parsed so far, which is null when the request or the body read
			// failed.
			return xmlAtivacaoRetornado;
		} catch (SAXException e) {
			LOGGER.error(String.format("Resposta do servico de ativacao invalida:\n %s", response), e);
			return xmlAtivacaoRetornado;			
		} finally {
			// Runs on every path, so the connection is always released.
			postMethod.releaseConnection();
		}
		return xmlAtivacaoRetornado;
	}
	

	private CustomHttpClient createCustomHttpClient() {
		// A new manager per call, so connections aren't reused across calls.
		MultiThreadedHttpConnectionManager httpConnectionManager = new MultiThreadedHttpConnectionManager();
		HttpConnectionManagerParams httpConnectionManagerParams = new HttpConnectionManagerParams();
		httpConnectionManagerParams.setConnectionTimeout(CONNECTION_TIMEOUT);
		httpConnectionManager.setParams(httpConnectionManagerParams);
		return new CustomHttpClient(httpConnectionManager);
	}
}

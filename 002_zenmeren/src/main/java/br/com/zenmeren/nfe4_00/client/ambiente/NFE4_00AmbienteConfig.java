package br.com.zenmeren.nfe4_00.client.ambiente;

import br.com.zenmeren.dfe.client.IAmbienteConfig;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.util.UF;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Enderecos publicos de consulta de um documento numa UF e ambiente, lidos do arquivo
 * dfe-urls-consulta.properties do classpath. Chave: documento.UF.tpAmb.SERVICO (por exemplo
 * nfce.SP.1.CONSULTA_QRCODE); sem ela vale documento.tpAmb.SERVICO, a URL comum a todas as UFs.
 */
public class NFE4_00AmbienteConfig implements IAmbienteConfig {

	/** Servicos de consulta publica do documento. */
	public enum Servicos {
		/** URL base do QR Code. */
		CONSULTA_QRCODE,
		/** URL de consulta pela chave de acesso. */
		CONSULTA_WEB
	}

	static final String ARQUIVO_URLS = "/dfe-urls-consulta.properties";

	private static final Properties URLS = carregar();

	private final String documento;
	private final UF uf;
	private final TIPO_AMBIENTE ambiente;

	public NFE4_00AmbienteConfig(String documento, UF uf, TIPO_AMBIENTE ambiente) {
		this.documento = documento;
		this.uf = uf;
		this.ambiente = ambiente;
	}

	@Override
	public String getURL(Enum<?> servico) {
		String url = URLS.getProperty(documento + "." + uf.getSigla() + "." + ambiente.getValueString() + "." + servico.name());
		if (url == null) {
			url = URLS.getProperty(documento + "." + ambiente.getValueString() + "." + servico.name(), "");
		}
		return url;
	}

	private static Properties carregar() {
		Properties urls = new Properties();
		try (InputStream in = NFE4_00AmbienteConfig.class.getResourceAsStream(ARQUIVO_URLS)) {
			if (in == null) {
				throw new IllegalStateException("Arquivo nao encontrado no classpath: " + ARQUIVO_URLS);
			}
			urls.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("Erro ao ler " + ARQUIVO_URLS, e);
		}
		return urls;
	}
}

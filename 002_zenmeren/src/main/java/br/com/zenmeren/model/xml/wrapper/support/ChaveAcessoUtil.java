package br.com.zenmeren.model.xml.wrapper.support;

import org.apache.commons.lang3.StringUtils;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Chave de acesso (44 digitos) dos documentos fiscais eletronicos (NF-e/NFC-e, CT-e, CT-e OS,
 * MDF-e), montada a partir do grupo ide e do emitente do documento: cUF (2) + AAMM da emissao (4)
 * + CNPJ/CPF do emitente (14) + modelo (2) + serie (3) + numero (9) + tpEmis (1) + codigo numerico
 * (8) + DV (1). Nos leiautes antigos cujo codigo numerico tem 9 digitos (NF-e 1.10) nao ha tpEmis.
 */
public class ChaveAcessoUtil {

	private static final String[] NUMERO = { "nNF", "nCT", "nMDF" };
	private static final String[] CODIGO = { "cNF", "cCT", "cMDF" };
	private static final String[] EMISSAO = { "dhEmi", "dEmi" };

	/**
	 * @param id o atributo Id do documento (ex.: NFe3524...; CTe...; MDFe...)
	 * @return a chave de acesso (so os digitos do Id)
	 */
	public static String getChaveAcessoFromID(String id) {
		return id == null ? null : id.replaceAll("\\D", "");
	}

	/**
	 * Monta a chave de acesso do documento (o documento inteiro, ex. TNFe, ou o seu grupo de
	 * informacoes, ex. InfNFe). O DV e o cDV do XML ou, se ausente, o calculado.
	 */
	public static String montarChaveAcesso(XmlObject documento) {
		XmlObject ide = primeiro(documento, "ide");
		XmlObject emit = primeiro(documento, "emit");
		if (ide == null || emit == null) {
			throw new IllegalArgumentException("Documento sem os grupos ide e emit: " + documento.schemaType());
		}
		String emissao = texto(ide, EMISSAO);
		String codigo = texto(ide, CODIGO);
		String documentoEmitente = StringUtils.defaultIfEmpty(texto(emit, "CNPJ"), texto(emit, "CPF"));

		StringBuilder chave = new StringBuilder();
		chave.append(StringUtils.leftPad(texto(ide, "cUF"), 2, '0'))
				.append(emissao.substring(2, 4)).append(emissao.substring(5, 7))
				.append(StringUtils.leftPad(documentoEmitente, 14, '0'))
				.append(StringUtils.leftPad(texto(ide, "mod"), 2, '0'))
				.append(StringUtils.leftPad(texto(ide, "serie"), 3, '0'))
				.append(StringUtils.leftPad(texto(ide, NUMERO), 9, '0'));
		if (codigo != null && codigo.length() == 9) {
			chave.append(codigo);
		} else {
			chave.append(texto(ide, "tpEmis")).append(StringUtils.leftPad(codigo, 8, '0'));
		}
		String dv = texto(ide, "cDV");
		chave.append(StringUtils.isNotEmpty(dv) ? dv : XmlBeanUtil.calculaDigitoVerificador(chave.toString()));
		return chave.toString();
	}

	/** O primeiro elemento descendente com o nome local dado, ou null. */
	private static XmlObject primeiro(XmlObject raiz, String nome) {
		XmlCursor c = raiz.newCursor();
		try {
			int nivel = 0;
			while (!c.toNextToken().isNone()) {
				if (c.isStart()) {
					if (nome.equals(c.getName().getLocalPart())) {
						return c.getObject();
					}
					nivel++;
				} else if (c.isEnd() || c.isEnddoc()) {
					if (--nivel < 0) {
						return null;
					}
				}
			}
			return null;
		} finally {
			c.dispose();
		}
	}

	/** O texto do primeiro filho com um dos nomes dados, ou null. */
	private static String texto(XmlObject pai, String... nomes) {
		for (String nome : nomes) {
			XmlCursor c = pai.newCursor();
			try {
				for (boolean tem = c.toFirstChild(); tem; tem = c.toNextSibling()) {
					if (nome.equals(c.getName().getLocalPart())) {
						return c.getTextValue().trim();
					}
				}
			} finally {
				c.dispose();
			}
		}
		return null;
	}
}

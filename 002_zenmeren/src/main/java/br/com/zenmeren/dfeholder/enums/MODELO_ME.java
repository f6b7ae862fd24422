package br.com.zenmeren.dfeholder.enums;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Modelos de documento fiscal eletronico, com o codigo do campo mod do leiaute
 * (tambem as posicoes 21-22 da chave de acesso).
 */
public enum MODELO_ME {
	NFE("55", "NF-e"),
	NFCE("65", "NFC-e"),
	CTE("57", "CT-e"),
	CTE_OS("67", "CT-e OS"),
	MDFE("58", "MDF-e"),
	SAT_CFE("59", "CF-e SAT"),
	NFSE("99", "NFS-e");

	private static final Pattern TAG_MOD = Pattern.compile("<mod>\\s*(\\d{2})\\s*</mod>");

	private final String codigoModelo;
	private final String descricao;

	private MODELO_ME(String codigoModelo, String descricao) {
		this.codigoModelo = codigoModelo;
		this.descricao = descricao;
	}

	/** @return o codigo do modelo com 2 digitos, ex.: "55" */
	public String getCodigoModelo() {
		return this.codigoModelo;
	}

	/** @return o mesmo que {@link #getCodigoModelo()} */
	public String getValue() {
		return this.codigoModelo;
	}

	/** @return a sigla do documento, ex.: "NF-e" */
	public String getDescricao() {
		return this.descricao;
	}

	public boolean isNfe() {
		return this == NFE;
	}

	public boolean isNfce() {
		return this == NFCE;
	}

	public boolean isCte() {
		return this == CTE;
	}

	public boolean isMdfe() {
		return this == MDFE;
	}

	/**
	 * @param codigo codigo do modelo ("55", "65"...); espacos sao ignorados
	 * @return o modelo, ou null se o codigo nao corresponder a nenhum
	 */
	public static MODELO_ME fromString(String codigo) {
		if (codigo == null)
			return null;
		String c = codigo.trim();
		for (MODELO_ME m : values())
			if (m.codigoModelo.equals(c))
				return m;
		return null;
	}

	/**
	 * Deduz o modelo do conteudo de um XML: pela tag mod, se houver, senao pela raiz do documento.
	 *
	 * @return o modelo, ou null se nao for reconhecido
	 */
	public static MODELO_ME determinarModelo(String xml) {
		if (xml == null)
			return null;
		Matcher m = TAG_MOD.matcher(xml);
		if (m.find()) {
			MODELO_ME modelo = fromString(m.group(1));
			if (modelo != null)
				return modelo;
		}
		if (xml.contains("<CTeOS"))
			return CTE_OS;
		if (xml.contains("<CTe") || xml.contains("portalfiscal.inf.br/cte"))
			return CTE;
		if (xml.contains("<MDFe") || xml.contains("portalfiscal.inf.br/mdfe"))
			return MDFE;
		if (xml.contains("<CFe"))
			return SAT_CFE;
		if (xml.contains("<NFe") || xml.contains("portalfiscal.inf.br/nfe"))
			return NFE;
		if (xml.toLowerCase().contains("nfse") || xml.contains("Rps"))
			return NFSE;
		return null;
	}
}

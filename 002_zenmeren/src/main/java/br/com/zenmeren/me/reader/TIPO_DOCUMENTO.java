package br.com.zenmeren.me.reader;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.OPERACAO;
import br.com.zenmeren.dfeholder.enums.VERSAO_ME;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tipos de documento recebidos, reconhecidos pela raiz do XML (e, no caso da NF-e/NFC-e, pelo
 * modelo). Os schemas de cada tipo sao os XSD do classpath
 * &lt;diretorioSchema&gt;/motor/&lt;versao&gt;/&lt;nomeSchema&gt;&lt;versao&gt;.xsd (os dos lotes proprios, XML_OOBJ, em
 * &lt;diretorioSchema&gt;/&lt;versao&gt;; ver xml.SchemaFactory e xml.SchemaValidator); as consultas XPath de cada
 * versao estao em &lt;diretorioXpath&gt;/&lt;versao&gt;/&lt;nomeXpath&gt;&lt;versao&gt;.properties (ver XPathConfigFactory).
 */
public enum TIPO_DOCUMENTO {
	NFE_ENVI("enviNFe", MODELO_ME.NFE, OPERACAO.ENVIO, EXTENSAO_DOCUMENTO.XML_SEFAZ, "enviNFe_v", "xpath/nfe", false),
	NFE("NFe", MODELO_ME.NFE, OPERACAO.ENVIO, EXTENSAO_DOCUMENTO.XML_SEFAZ, "nfe_v", "xpath/nfe", true),
	NFE_PROC("nfeProc", MODELO_ME.NFE, OPERACAO.ENVIO, EXTENSAO_DOCUMENTO.XML_SEFAZ, "procNFe_v", "xpath/nfe", false),
	NFE_RET_CONS_RECI("retConsReciNFe", MODELO_ME.NFE, OPERACAO.ENVIO, EXTENSAO_DOCUMENTO.XML_SEFAZ, "retConsReciNFe_v", null, false),
	NFCE_ENVI("enviNFe", MODELO_ME.NFCE, OPERACAO.ENVIO, EXTENSAO_DOCUMENTO.XML_SEFAZ, "enviNFe_v", "xpath/nfe", false),
	NFCE("NFe", MODELO_ME.NFCE, OPERACAO.ENVIO, EXTENSAO_DOCUMENTO.XML_SEFAZ, "nfe_v", "xpath/nfe", true),
	NFCE_PROC("nfeProc", MODELO_ME.NFCE, OPERACAO.ENVIO, EXTENSAO_DOCUMENTO.XML_SEFAZ, "procNFe_v", "xpath/nfe", false),
	CTE("CTe", MODELO_ME.CTE, OPERACAO.ENVIO, EXTENSAO_DOCUMENTO.XML_SEFAZ, "cte_v", null, false),
	CTE_PROC("cteProc", MODELO_ME.CTE, OPERACAO.ENVIO, EXTENSAO_DOCUMENTO.XML_SEFAZ, "procCTe_v", null, false),
	CTE_OS("CTeOS", MODELO_ME.CTE, OPERACAO.ENVIO, EXTENSAO_DOCUMENTO.XML_SEFAZ, "cteOS_v", null, false),
	CTE_OS_PROC("cteOSProc", MODELO_ME.CTE, OPERACAO.ENVIO, EXTENSAO_DOCUMENTO.XML_SEFAZ, "procCTeOS_v", null, false),
	MDFE("MDFe", MODELO_ME.MDFE, OPERACAO.ENVIO, EXTENSAO_DOCUMENTO.XML_SEFAZ, "mdfe_v", null, false),
	MDFE_PROC("mdfeProc", MODELO_ME.MDFE, OPERACAO.ENVIO, EXTENSAO_DOCUMENTO.XML_SEFAZ, "procMDFe_v", null, false),
	/** lote no formato proprio (enviNFe fora do namespace da SEFAZ), sem schema no classpath */
	NFE_OOBJ("enviNFe", MODELO_ME.NFE, OPERACAO.ENVIO, EXTENSAO_DOCUMENTO.XML_OOBJ, null, null, false),
	CFE("CFe", MODELO_ME.SAT_CFE, OPERACAO.ENVIO, EXTENSAO_DOCUMENTO.XML_SEFAZ, null, null, false),
	CFE_CANC("CFeCanc", MODELO_ME.SAT_CFE, OPERACAO.CANCELAMENTO, EXTENSAO_DOCUMENTO.XML_SEFAZ, null, null, false),
	UNKNOWN(null, null, null, null, null, null, false);

	/** Formato do arquivo: o proprio (XML_OOBJ) ou o da SEFAZ (XML_SEFAZ). */
	public enum EXTENSAO_DOCUMENTO {
		XML_OOBJ, XML_SEFAZ
	}

	private static final String NS_SEFAZ = "http://www.portalfiscal.inf.br/";
	/** a primeira tag de abertura de elemento (fora declaracoes, comentarios e instrucoes) */
	private static final Pattern RAIZ = Pattern.compile("<(?:[\\w.-]+:)?([\\w.-]+)[\\s/>]");
	private static final Pattern VERSAO = Pattern.compile("versao\\s*=\\s*[\"']([0-9.]+)[\"']");

	private final String raiz;
	private final MODELO_ME modelo;
	private final OPERACAO operacao;
	private final EXTENSAO_DOCUMENTO extensao;
	private final String nomeSchema;
	private final String diretorioXpath;
	private final boolean dfe;

	private TIPO_DOCUMENTO(String raiz, MODELO_ME modelo, OPERACAO operacao, EXTENSAO_DOCUMENTO extensao, String nomeSchema,
			String diretorioXpath, boolean dfe) {
		this.raiz = raiz;
		this.modelo = modelo;
		this.operacao = operacao;
		this.extensao = extensao;
		this.nomeSchema = nomeSchema;
		this.diretorioXpath = diretorioXpath;
		this.dfe = dfe;
	}

	/**
	 * @return o tipo do documento pela raiz do XML (NF-e ou NFC-e pela tag mod); UNKNOWN se nao for
	 *         reconhecido
	 */
	public static TIPO_DOCUMENTO identificaTipoDocumento(String xml) {
		if (xml == null)
			return UNKNOWN;
		Matcher m = RAIZ.matcher(xml.replaceAll("<[?!][^>]*>", ""));
		if (!m.find())
			return UNKNOWN;
		String nome = m.group(1);
		boolean sefaz = xml.contains(NS_SEFAZ);
		MODELO_ME modeloXml = MODELO_ME.determinarModelo(xml);
		for (TIPO_DOCUMENTO t : values()) {
			if (t.raiz == null || !t.raiz.equals(nome))
				continue;
			if (t.modelo.isNfe() || t.modelo.isNfce()) {
				// so o lote enviNFe existe nos dois formatos: o da SEFAZ tem o namespace dela
				if (t.raiz.equals(NFE_OOBJ.raiz) && (t == NFE_OOBJ ? sefaz : !sefaz))
					continue;
				if (t != NFE_OOBJ && (modeloXml == MODELO_ME.NFCE) != t.modelo.isNfce())
					continue;
			}
			return t;
		}
		return UNKNOWN;
	}

	/** @return a versao do leiaute (o primeiro atributo versao do XML) deste tipo; null se nao houver */
	public VERSAO_ME identificaVersaoType(String xml) {
		Matcher m = VERSAO.matcher(xml);
		return m.find() ? VERSAO_ME.from(m.group(1), this.modelo, this.operacao) : null;
	}

	public MODELO_ME getModelo() {
		return this.modelo;
	}

	public OPERACAO getOperacao() {
		return this.operacao;
	}

	public EXTENSAO_DOCUMENTO getExtensaoDocumento() {
		return this.extensao;
	}

	/** @return true se ha schema (XSD) para o tipo */
	public boolean isPermiteValidacaoSchema() {
		return this.nomeSchema != null;
	}

	/** @return true para o documento avulso (NFe, sem o lote enviNFe) */
	public boolean isDFe() {
		return this.dfe;
	}

	/** @return a pasta dos schemas do modelo no classpath (a NFC-e usa a da NF-e), ex.: xsd/nfe */
	public String getDiretorioSchema() {
		return "xsd/" + (this.modelo == MODELO_ME.NFCE ? MODELO_ME.NFE : this.modelo).name().toLowerCase();
	}

	/** @return o nome do XSD sem a versao, ex.: enviNFe_v */
	public String getNomeSchema() {
		return this.nomeSchema;
	}

	public String getDiretorioXpath() {
		return this.diretorioXpath;
	}

	public String getNomeXpath() {
		return "xpath_v";
	}
}

/*
 * Catalogue of processing types, each pairing an operation, a layout version and a short type
 * string. determinarProc classifies a raw XML string by searching for fixed substrings, which
 * yields an operation and sometimes a model. It then resolves the version and looks up the
 * constant through from. The two get...Relacionado methods use the same lookup to move from one
 * constant to its envio or cancelamento sibling of the same version. The isX predicates do not
 * read operacao; they test fixed lists of constants.
 */
package br.com.zenmeren.me.reader;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.OPERACAO;
import br.com.zenmeren.dfeholder.enums.VERSAO_ME;
import br.com.zenmeren.nfe.util.XmlBeanUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * Constructor arguments are operation, version, then tipo; several constants share a tipo string,
 * so tipo alone cannot tell versions apart.
 */
public enum PROC_TYPE {
	NFE_1_10(OPERACAO.ENVIO, VERSAO_ME.NFE_1_10, "nfe-envi"),
	NFE_CANC_1_10(OPERACAO.CANCELAMENTO, VERSAO_ME.NFE_1_10, "nfe-canc"),
	NFE_INUT_1_10(OPERACAO.INUTILIZACAO, VERSAO_ME.NFE_1_10, "nfe-inut"),

	NFE_2_00(OPERACAO.ENVIO, VERSAO_ME.NFE_2_00, "nfe-envi"),
	NFE_3_00(OPERACAO.ENVIO, VERSAO_ME.NFE_3_00, "nfe-envi"),
	NFE_3_10(OPERACAO.ENVIO, VERSAO_ME.NFE_3_10, "nfe-envi"),
	NFE_4_00(OPERACAO.ENVIO, VERSAO_ME.NFE_4_00, "nfe-envi"),

	NFE_CANC_2_00(OPERACAO.CANCELAMENTO, VERSAO_ME.NFE_2_00, "nfe-canc"),
	NFE_INUT_2_00(OPERACAO.INUTILIZACAO, VERSAO_ME.NFE_2_00, "nfe-inut"),
	NFE_EVENTO_1_00(OPERACAO.EVENTO, VERSAO_ME.NFE_EVENTO_1_00, "nfe-event"),

	NFCE_3_00(OPERACAO.ENVIO, VERSAO_ME.NFCE_3_00, "nfce-envi"),
	NFCE_3_10(OPERACAO.ENVIO, VERSAO_ME.NFCE_3_10, "nfce-envi"),
	NFCE_4_00(OPERACAO.ENVIO, VERSAO_ME.NFCE_4_00, "nfce-envi"),

	CTE_1_02(OPERACAO.ENVIO, VERSAO_ME.CTE_1_02, "cte-envi"),
	CTE_CANC_1_02(OPERACAO.CANCELAMENTO, VERSAO_ME.CTE_1_02, "cte-canc"),
	CTE_INUT_1_02(OPERACAO.INUTILIZACAO, VERSAO_ME.CTE_1_02, "cte-inut"),

	CTE_1_03(OPERACAO.ENVIO, VERSAO_ME.CTE_1_03, "cte-envi"),
	CTE_CANC_1_03(OPERACAO.CANCELAMENTO, VERSAO_ME.CTE_1_03, "cte-canc"),
	CTE_INUT_1_03(OPERACAO.INUTILIZACAO, VERSAO_ME.CTE_1_03, "cte-inut"),

	CTE_1_04(OPERACAO.ENVIO, VERSAO_ME.CTE_1_04, "cte-envi"),
	CTE_CANC_1_04(OPERACAO.CANCELAMENTO, VERSAO_ME.CTE_1_04, "cte-canc"),
	CTE_INUT_1_04(OPERACAO.INUTILIZACAO, VERSAO_ME.CTE_1_04, "cte-inut"),

	CTE_2_00(OPERACAO.ENVIO, VERSAO_ME.CTE_2_00, "cte-envi"),
	CTE_3_00(OPERACAO.ENVIO, VERSAO_ME.CTE_3_00, "cte-envi"),
	CTE_4_00(OPERACAO.ENVIO, VERSAO_ME.CTE_4_00, "cte-envi"),

	CTE_CANC_2_00(OPERACAO.CANCELAMENTO, VERSAO_ME.CTE_2_00, "cte-canc"),
	CTE_INUT_2_00(OPERACAO.INUTILIZACAO, VERSAO_ME.CTE_2_00, "cte-inut"),
	CTE_INUT_3_00(OPERACAO.INUTILIZACAO, VERSAO_ME.CTE_3_00, "cte-inut"),
	CTE_EVENTO_2_00(OPERACAO.EVENTO, VERSAO_ME.CTE_2_00, "cte-event"),
	CTE_EVENTO_3_00(OPERACAO.EVENTO, VERSAO_ME.CTE_3_00, "cte-event"),
	CTE_EVENTO_4_00(OPERACAO.EVENTO, VERSAO_ME.CTE_4_00, "cte-event"),

	MIDAS_NFSE_1_2(OPERACAO.ENVIO, VERSAO_ME.MIDAS_NFSE_1_2, "nfse-envi"),
	MIDAS_NFSE_CANC_1_2(OPERACAO.CANCELAMENTO, VERSAO_ME.MIDAS_NFSE_1_2, "nfse-canc"),

	NFSE_ABRASF_2_04(OPERACAO.ENVIO, VERSAO_ME.ABRASF_NFSE_2_04, "nfse-envi"),
	NFSE_ABRASF_2_03(OPERACAO.ENVIO, VERSAO_ME.ABRASF_NFSE_2_03, "nfse-envi"),
	NFSE_ABRASF_2_02(OPERACAO.ENVIO, VERSAO_ME.ABRASF_NFSE_2_02, "nfse-envi"),
	NFSE_ABRASF_2_01(OPERACAO.ENVIO, VERSAO_ME.ABRASF_NFSE_2_01, "nfse-envi"),
	NFSE_ABRASF_2_00(OPERACAO.ENVIO, VERSAO_ME.ABRASF_NFSE_2_00, "nfse-envi"),
	NFSE_ABRASF_1_00(OPERACAO.ENVIO, VERSAO_ME.ABRASF_NFSE_1_00, "nfse-envi"),

	NFSE_ABRASF_CANC_2_04(OPERACAO.CANCELAMENTO, VERSAO_ME.ABRASF_NFSE_2_04, "nfse-canc"),
	NFSE_ABRASF_CANC_2_03(OPERACAO.CANCELAMENTO, VERSAO_ME.ABRASF_NFSE_2_03, "nfse-canc"),
	NFSE_ABRASF_CANC_2_02(OPERACAO.CANCELAMENTO, VERSAO_ME.ABRASF_NFSE_2_02, "nfse-canc"),
	NFSE_ABRASF_CANC_2_01(OPERACAO.CANCELAMENTO, VERSAO_ME.ABRASF_NFSE_2_01, "nfse-canc"),
	NFSE_ABRASF_CANC_2_00(OPERACAO.CANCELAMENTO, VERSAO_ME.ABRASF_NFSE_2_00, "nfse-canc"),
	NFSE_ABRASF_CANC_1_00(OPERACAO.CANCELAMENTO, VERSAO_ME.ABRASF_NFSE_1_00, "nfse-canc"),

	NFSE_ABRASF_SUBS_2_04(OPERACAO.EVENTO, VERSAO_ME.ABRASF_NFSE_2_04, "nfse-subs"),
	NFSE_ABRASF_SUBS_2_03(OPERACAO.EVENTO, VERSAO_ME.ABRASF_NFSE_2_03, "nfse-subs"),
	NFSE_ABRASF_SUBS_2_02(OPERACAO.EVENTO, VERSAO_ME.ABRASF_NFSE_2_02, "nfse-subs"),
	NFSE_ABRASF_SUBS_2_01(OPERACAO.EVENTO, VERSAO_ME.ABRASF_NFSE_2_01, "nfse-subs"),
	NFSE_ABRASF_SUBS_2_00(OPERACAO.EVENTO, VERSAO_ME.ABRASF_NFSE_2_00, "nfse-subs"),

	NFSE_GINFES_3_00(OPERACAO.ENVIO, VERSAO_ME.GINFES_NFSE_3_00, "nfse-envi"),
	NFSE_GINFES_2_00(OPERACAO.ENVIO, VERSAO_ME.GINFES_NFSE_2_00, "nfse-envi");

	private VERSAO_ME versao;
	private OPERACAO operacao;
	private String tipo;

	private PROC_TYPE(OPERACAO operacao, VERSAO_ME versao, String tipo) {
		this.operacao = operacao;
		this.versao = versao;
		this.tipo = tipo;
	}

	/**
	 * Obtem o tipo de processamento de envio relacionado. <br>
	 * <li>Para envio retorna o próprio envio.
	 * 
	 * @param tpProc tipo de processamento
	 * @return o tipo de processamento
	 */
	public static PROC_TYPE getProcEnvRelacionado(PROC_TYPE tpProc) {
		// A non-envio constant maps to the envio of the same VERSAO_ME, so CTE_CANC_1_03 gives
		// CTE_1_03. NFE_EVENTO_1_00 has a VERSAO_ME of its own with no envio constant, so it gives
		// null. A null argument throws NullPointerException.
		if (tpProc.getOp() == OPERACAO.ENVIO)
			return tpProc;
		return from(OPERACAO.ENVIO, tpProc.getVersaoMe());
	}

	/**
	 * Obtem o tipo de processamento do cancelamento relacionado. <br>
	 * <li>Para cancelamento retorna o próprio cancelamento.
	 * 
	 * @param tpProc tipo de processamento
	 * @return o tipo de processamento
	 */
	public static PROC_TYPE getProcCancelamentoRelacionado(PROC_TYPE tpProc) {
		if (tpProc.getOp() == OPERACAO.CANCELAMENTO)
			return tpProc;
		// Example: NFE_2_00 gives NFE_CANC_2_00. NFE_3_10 has no cancelamento constant for its
		// version, so from returns null.
		return from(OPERACAO.CANCELAMENTO, tpProc.getVersaoMe());
	}

	public MODELO_ME getModelo() {
		return versao.getModelo();
	}

	public String getVersaoInut() {
		// Asks the version for its inutilização-specific version string, whatever this constant's
		// own operation is.
		return versao.getVersaoEspecifica(OPERACAO.INUTILIZACAO);
	}

	public String getVersao() {
		return versao.getVersao();
	}

	public VERSAO_ME getVersaoMe() {
		return versao;
	}

	public OPERACAO getOp() {
		return operacao;
	}

	public String getTipo() {
		return tipo;
	}

	/**
	 * Enum constants are single shared instances, so this changes tipo for every user of the
	 * constant from then on.
	 */
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public static PROC_TYPE determinarProc(String xml) {
		// The version is read from the XML by the utility and passed on as versaoOp.
		return determinarProc(xml, XmlBeanUtil.lerVersaoXmlQualquer(xml));
	}

	public static PROC_TYPE determinarProc(String xml, String versaoOp) {
		// Stays null for the NF-e markers, which only fix the operation; the model is then worked
		// out from the XML.
		MODELO_ME modelo = null;
		OPERACAO operacao;

		// Checks run in this order and the first match wins. An XML holding both "<XmlNfse" and
		// "NOTA CANCELADA" is therefore a cancellation, and one holding "Substituir" is an event.
		// An XML with none of the markers returns null.
		if (xml.contains("<nfeProc"))
			operacao = OPERACAO.ENVIO;
		else if (xml.contains("NOTA CANCELADA") || xml.contains("<CancelarNfse")) {
			operacao = OPERACAO.CANCELAMENTO;
			modelo = MODELO_ME.NFSE;
		} else if (xml.contains("Substituir")) {
			operacao = OPERACAO.EVENTO;
			modelo = MODELO_ME.NFSE;
		} else if (xml.contains("<XmlNfse") || xml.contains("<InfNfse")) {
			operacao = OPERACAO.ENVIO;
			modelo = MODELO_ME.NFSE;
		} else if (xml.contains("<procCancNFe"))
			operacao = OPERACAO.CANCELAMENTO;
		else if (xml.contains("<ProcInutNFe"))
			operacao = OPERACAO.INUTILIZACAO;
		else if (xml.contains("<procEventoNFe"))
			operacao = OPERACAO.EVENTO;
		else if (xml.contains("<cteProc")) {
			operacao = OPERACAO.ENVIO;
			modelo = MODELO_ME.CTE;
		} else if (xml.contains("<procCancCTe")) {
			operacao = OPERACAO.CANCELAMENTO;
			modelo = MODELO_ME.CTE;
		} else if (xml.contains("<procInutCTe")) {
			operacao = OPERACAO.INUTILIZACAO;
			modelo = MODELO_ME.CTE;
		} else if (xml.contains("<procEventoCTe")) {
			operacao = OPERACAO.EVENTO;
			modelo = MODELO_ME.CTE;
		} else
			return null;

		// modelo ainda indefinido: deduzido do conteúdo do xml
		if (modelo == null)
			modelo = MODELO_ME.determinarModelo(xml);
		// from can still return null if the resolved version has no constant for this operation.
		return PROC_TYPE.from(operacao, obterVersao(xml, versaoOp, operacao, modelo));
	}

	private static VERSAO_ME obterVersao(String xml, String versaoOp, OPERACAO operacao, MODELO_ME modelo) {
		// With a blank versaoOp the version comes only from getVersaoLayoutGinfes(xml), ignoring
		// operacao and modelo. Otherwise all three are used.
		return StringUtils.isBlank(versaoOp) ? VERSAO_ME.getVersaoLayoutGinfes(xml)
				: VERSAO_ME.from(versaoOp, modelo, operacao);
	}

	/**
	 * Only NF-e and CT-e cancellations are listed. MIDAS_NFSE_CANC_1_2 and the NFSE_ABRASF_CANC
	 * constants return false even though their operacao is CANCELAMENTO.
	 */
	public boolean isCanc() {
		switch (this) {
		case NFE_CANC_1_10:
		case NFE_CANC_2_00:
		case CTE_CANC_1_02:
		case CTE_CANC_1_03:
		case CTE_CANC_1_04:
		case CTE_CANC_2_00:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Only the listed constants count.
	 */
	public boolean isInut() {
		switch (this) {
		case NFE_INUT_1_10:
		case NFE_INUT_2_00:
		case CTE_INUT_1_02:
		case CTE_INUT_1_03:
		case CTE_INUT_1_04:
		case CTE_INUT_2_00:
		case CTE_INUT_3_00:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Only the listed constants count. The NFS-e SUBS
	 * constants return false.
	 */
	public boolean isEvento() {
		switch (this) {
		case NFE_EVENTO_1_00:
		case CTE_EVENTO_2_00:
		case CTE_EVENTO_3_00:
		case CTE_EVENTO_4_00:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Complement of the three lists, so the NFS-e cancellation and SUBS constants also return true
	 * here. Use getOp() where the stored operation is needed.
	 */
	public boolean isEnvio() {
		if (isCanc() || isInut() || isEvento())
			return false;
		return true;
	}

	public static PROC_TYPE from(OPERACAO operacao, VERSAO_ME versao) {
		// Linear scan in declaration order that returns the first constant matching both fields by
		// identity, or null.
		for (PROC_TYPE proc : values())
			if (proc.operacao == operacao && proc.versao == versao)
				return proc;
		return null;
	}
}

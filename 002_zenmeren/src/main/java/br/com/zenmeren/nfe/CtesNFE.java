/*
 * Holds shared constants: enums for the sync indicator, response origin and emission process, plus
 * XML namespaces, size limits, ID prefixes and minimum lengths.
 */
package br.com.zenmeren.nfe;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;

import org.apache.commons.lang3.StringUtils;

public final class CtesNFE {
	/**
	 * Numeric codes: ASSINCRONO is 0 and SINCRONO is 1.
	 */
	public static enum INDSINC_ME {
		ASSINCRONO(0), SINCRONO(1);

		private final int value;

		private INDSINC_ME(int value) {
			this.value = value;
		}

		public static INDSINC_ME from(int value) {
			for (INDSINC_ME opcao : values()) {
				if (opcao.value == value) {
					return opcao;
				}
			}
			// Unknown codes default to SINCRONO: from(7) returns SINCRONO.
			return SINCRONO;
		}
		public static INDSINC_ME from(String value) {
			// A digit string is matched by code, so "0" gives ASSINCRONO and "5" gives SINCRONO.
			// Any other text goes to valueOf, which accepts only exact names such as "ASSINCRONO"
			// and throws for other text, blanks and null. A digit string too long for an int makes
			// parseInt throw NumberFormatException.
			if (StringUtils.isNotBlank(value) && StringUtils.isNumeric(value)) {
				int indice = Integer.parseInt(value);
				for (INDSINC_ME opcao : values()) {
					if (opcao.value == indice) {
						return opcao;
					}
				}
				return SINCRONO;
			}
			return valueOf(value);
		}


		public boolean isSincrono() {
			if (this == INDSINC_ME.SINCRONO) {
				return true;
			} else {
				return false;
			}
		}
	}

	public static enum ORIGEM_RESP {
		SEFAZ('S'), SCAN('C'), OOBJ_NFE('O');

		private final char codigo;

		private ORIGEM_RESP(char codigo) {
			this.codigo = codigo;
		}

		public char getCodigo() {
			return codigo;
		}

		/**
		 * Returns null for an unmatched character.
		 */
		public static ORIGEM_RESP fromCodigo(char codigo) {
			for (ORIGEM_RESP value : ORIGEM_RESP.values()) {
				if (value.getCodigo() == codigo) {
					return value;
				}
			}
			return null;
		}

		public static ORIGEM_RESP fromCodigo(String codigo) {
			if (StringUtils.isNotBlank(codigo)) {
				// Only the first non-space character counts: " SCAN" yields 'S', which is SEFAZ,
				// not SCAN; a blank or null code gives null.
				return ORIGEM_RESP.fromCodigo(codigo.trim().charAt(0));
			}
			return null;
		}
	}

	public enum ProcEmissao {
		/**
		 * Codes are the strings "0" to "3".
		 */
		APLIC_CONTRIBUINTE("0"), AVULSA_FISCO("1"), AVULSA_CONTRIB("2"), APLIC_FISCO("3");

		private final String value;

		private ProcEmissao(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	public final static String IMPORTAME_ENVIAR_EMAIL_KEY = "enviarEmail";
	public final static String IMPORTAME_ENVIAR_DAME_KEY = "enviarDame";
	public final static String	NAMESPACE_NFE					= "http://www.portalfiscal.inf.br/nfe";
	public final static String	NAMESPACE_CTE					= "http://www.portalfiscal.inf.br/cte";
	public final static String	NAMESPACE_MDFE					= "http://www.portalfiscal.inf.br/mdfe";
	public final static String	NAMESPACE_OOBJ_MDFE				= "http://www.zenmeren.com.br/mdfe";
	public final static String	NAMESPACE_OOBJ_NFE				= "http://www.zenmeren.com.br/nfe";
	public final static String	NAMESPACE_OOBJ_CTE				= "http://www.zenmeren.com.br/cte";
	public final static String	URL_ESALES_OOBJ					= "http://www.vendor.example/";
	public final static String	URL_SUPORTE						= "http://www.support.example";
	
	/**
	 * Constantes obsoletas, devem ser usadas todas
	 * as constantes abaixo através do MODELO_ME
	 */
	@Deprecated
	public final static String	MODELO_NFE						= MODELO_ME.NFE.getCodigoModelo ();
	/**
	 * Derived from MODELO_ME when the class is initialized.
	 */
	@Deprecated
	public final static String	MODELO_NFCE						= MODELO_ME.NFCE.getCodigoModelo ();
	@Deprecated
	public final static String	MODELO_CTE						= MODELO_ME.CTE.getCodigoModelo();

	/**
	 * Batch size limit, in kilobytes.
	 */
	public final static int		TAMANHO_MAXIMO_LOTE_KB			= 500;
	public final static String	CODIFICACAO_PADRAO				= "UTF-8";
	/**
	 * Not final, so any code may reassign it, and every later reader sees the change.
	 */
	public static String		VERSAO_ATUAL					= "1.10";
	/**
	 * Access keys have exactly 44 characters.
	 */
	public final static int		TAMANHO_CHAVE_ACESSO			= 44;
	public final static String	PREFIXO_ID_INF_NFE				= "NFe";
	public final static String	PREFIXO_ID_INF_CTE				= "CTe";
	public final static String	PREFIXO_ID_INF_MDFE				= "MDFe";
	public final static String	DIRETORIO_RETORNO_XML			= "retorno";
	/**
	 * Minimum justification length, shared with the cancellation limit below.
	 */
	public final static int		TAMANHO_MIN_JUSTIFICATIVA_INUTILIZACAO	= 15;
	public final static int		TAMANHO_MIN_JUSTIFICATIVA_CANCELAMENTO	= 15;

	private CtesNFE() {}
}

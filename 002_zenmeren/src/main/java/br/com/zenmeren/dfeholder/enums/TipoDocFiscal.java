package br.com.zenmeren.dfeholder.enums;

/** Tipo do documento fiscal (tpNF): 0 entrada, 1 saida. */
public enum TipoDocFiscal {
	ENTRADA("0"),
	SAIDA("1");

	private final String value;

	private TipoDocFiscal(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}
}

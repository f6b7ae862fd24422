package br.com.zenmeren.dfeholder.enums;

/** Ambiente (tpAmb) dos leiautes: 1 producao, 2 homologacao. */
public enum TIPO_AMBIENTE {
	PRODUCAO(1, "Produção"),
	HOMOLOGACAO(2, "Homologação");

	private final int value;
	private final String texto;

	private TIPO_AMBIENTE(int value, String texto) {
		this.value = value;
		this.texto = texto;
	}

	public int getValue() {
		return this.value;
	}

	public String getValueString() {
		return String.valueOf(this.value);
	}

	public String getTexto() {
		return this.texto;
	}

	/** @return o ambiente do codigo, ou null se o codigo nao existir */
	public static TIPO_AMBIENTE fromValue(int value) {
		for (TIPO_AMBIENTE t : values())
			if (t.value == value)
				return t;
		return null;
	}

	/** @return o ambiente do codigo em texto, ou null se vazio ou desconhecido */
	public static TIPO_AMBIENTE fromValue(String value) {
		if (value == null || value.trim().isEmpty())
			return null;
		try {
			return fromValue(Integer.parseInt(value.trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}
}

package br.com.zenmeren.dfeholder.enums;

/**
 * Tipo de emissao (tpEmis) dos leiautes NF-e/NFC-e, CT-e e MDF-e.
 * <ul>
 * <li>1 normal; 2 contingencia FS; 3 SCAN; 4 EPEC (DPEC); 5 FS-DA; 6 SVC-AN; 7 SVC-RS;</li>
 * <li>8 SVC-SP (CT-e); 9 contingencia off-line da NFC-e.</li>
 * </ul>
 */
public enum TIPO_EMISSAO {
	SEFAZ_NORMAL(1),
	FS(2),
	SCAN(3),
	EPC(4),
	FSDA(5),
	SVC_AN(6),
	SVC_RS(7),
	SVC_SP(8),
	OFF_NFCE(9);

	private final int value;

	private TIPO_EMISSAO(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	public String getValueString() {
		return String.valueOf(this.value);
	}

	/** @return se nao e a emissao normal */
	public boolean isContingencia() {
		return this != SEFAZ_NORMAL;
	}

	/** @return se o documento e impresso antes da autorizacao (FS, FS-DA, EPEC, off-line NFC-e) */
	public boolean isContingenciaImpressaoPrevia() {
		return this == FS || this == FSDA || this == EPC || this == OFF_NFCE;
	}

	/** @return se a autorizacao e feita por um servidor de contingencia (SCAN, SVC-AN, SVC-RS, SVC-SP) */
	public boolean isContingenciaSvc() {
		return this == SCAN || this == SVC_AN || this == SVC_RS || this == SVC_SP;
	}

	/** @return o tipo do codigo, ou null se desconhecido */
	public static TIPO_EMISSAO fromValue(int value) {
		for (TIPO_EMISSAO t : values())
			if (t.value == value)
				return t;
		return null;
	}

	/** @return o tipo do codigo em texto, ou null se vazio, nao numerico ou desconhecido */
	public static TIPO_EMISSAO fromValue(String value) {
		if (value == null || value.trim().isEmpty())
			return null;
		try {
			return fromValue(Integer.parseInt(value.trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * O mesmo codigo tem o mesmo significado em todos os modelos; o modelo so restringe os codigos
	 * que o seu leiaute conhece (ex.: 9 apenas NFC-e, 8 apenas CT-e).
	 *
	 * @return o tipo, ou null se o codigo nao existir para o modelo
	 */
	public static TIPO_EMISSAO fromValue(int value, MODELO_ME modelo) {
		TIPO_EMISSAO t = fromValue(value);
		if (t == null || modelo == null)
			return t;
		switch (modelo) {
			case NFCE:
			case NFE:
				return t == SVC_SP || (t == OFF_NFCE && modelo == MODELO_ME.NFE) ? null : t;
			case CTE:
			case CTE_OS:
				return t == SEFAZ_NORMAL || t == EPC || t == FSDA || t == SVC_RS || t == SVC_SP ? t : null;
			case MDFE:
				return t == SEFAZ_NORMAL || t == FS ? t : null;
			default:
				return t;
		}
	}

	/** @see #fromValue(int, MODELO_ME) */
	public static TIPO_EMISSAO fromValue(String value, MODELO_ME modelo) {
		TIPO_EMISSAO t = fromValue(value);
		return t == null ? null : fromValue(t.value, modelo);
	}
}

package br.com.zenmeren.util;

/** Unidades da federacao, com a sigla e o codigo do IBGE (cUF dos leiautes). */
public enum UF {
	RONDONIA("RO", 11),
	ACRE("AC", 12),
	AMAZONAS("AM", 13),
	RORAIMA("RR", 14),
	PARA("PA", 15),
	AMAPA("AP", 16),
	TOCANTINS("TO", 17),
	MARANHAO("MA", 21),
	PIAUI("PI", 22),
	CEARA("CE", 23),
	RIO_GRANDE_DO_NORTE("RN", 24),
	PARAIBA("PB", 25),
	PERNAMBUCO("PE", 26),
	ALAGOAS("AL", 27),
	SERGIPE("SE", 28),
	BAHIA("BA", 29),
	MINAS_GERAIS("MG", 31),
	ESPIRITO_SANTO("ES", 32),
	RIO_DE_JANEIRO("RJ", 33),
	SAO_PAULO("SP", 35),
	PARANA("PR", 41),
	SANTA_CATARINA("SC", 42),
	RIO_GRANDE_DO_SUL("RS", 43),
	MATO_GROSSO_DO_SUL("MS", 50),
	MATO_GROSSO("MT", 51),
	GOIAS("GO", 52),
	DISTRITO_FEDERAL("DF", 53);

	private final String sigla;
	private final int codIbge;

	private UF(String sigla, int codIbge) {
		this.sigla = sigla;
		this.codIbge = codIbge;
	}

	public String getSigla() {
		return this.sigla;
	}

	public int getCodIbge() {
		return this.codIbge;
	}

	public String getCodIbgeString() {
		return String.valueOf(this.codIbge);
	}

	/** @return a UF da sigla (sem diferenciar maiusculas), ou null se nao existir */
	public static UF fromSigla(String sigla) {
		if (sigla == null)
			return null;
		String s = sigla.trim();
		for (UF uf : values())
			if (uf.sigla.equalsIgnoreCase(s))
				return uf;
		return null;
	}

	/** @return a UF do codigo IBGE, ou null se nao existir */
	public static UF fromCodigo(int codIbge) {
		for (UF uf : values())
			if (uf.codIbge == codIbge)
				return uf;
		return null;
	}

	/** @return a UF do codigo IBGE em texto, ou null se vazio, nao numerico ou inexistente */
	public static UF fromCodigo(String codIbge) {
		if (codIbge == null || codIbge.trim().isEmpty())
			return null;
		try {
			return fromCodigo(Integer.parseInt(codIbge.trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}
}

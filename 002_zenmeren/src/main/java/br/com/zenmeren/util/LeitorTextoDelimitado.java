package br.com.zenmeren.util;

/**
 * Le campos de um texto em linhas delimitadas cujo primeiro campo e o nome do grupo (ex.: o TXT
 * "B|campo0|campo1|...").
 */
public class LeitorTextoDelimitado {
	private final String[] linhas;
	private final String delimitador;

	/** @param delimitador expressao regular do delimitador, ex.: "\\|" */
	public LeitorTextoDelimitado(String texto, String delimitador) {
		this.linhas = texto == null ? new String[0] : texto.split("\\r?\\n");
		this.delimitador = delimitador;
	}

	/**
	 * @param grupo nome do grupo (primeiro campo da linha)
	 * @param indice posicao do campo depois do nome do grupo, a partir de 0
	 * @return o campo da primeira linha do grupo, ou null se nao houver a linha ou o campo
	 */
	public String getCampo(String grupo, int indice) {
		for (String linha : this.linhas) {
			String[] campos = linha.split(this.delimitador, -1);
			if (campos.length > 0 && campos[0].trim().equals(grupo))
				return indice + 1 < campos.length ? campos[indice + 1] : null;
		}
		return null;
	}
}

/*
 * Holds the series, number, access key and unidRat of one document in a container as plain
 * strings; setters store values as given with no checks, and each field stays null until set.
 */
package br.com.zenmeren.cte.dacte;

/**
 * Documento (NF ou NF-e) transportado num conteiner do modal aquaviario.
 */
public class DocumentoInfContainer {

	private String serie;
	private String numero;
	private String chaveAcesso;
	private String unidRat;

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getChaveAcesso() {
		return chaveAcesso;
	}

	public void setChaveAcesso(String chaveAcesso) {
		this.chaveAcesso = chaveAcesso;
	}

	public String getUnidRat() {
		return unidRat;
	}

	public void setUnidRat(String unidRat) {
		this.unidRat = unidRat;
	}
}

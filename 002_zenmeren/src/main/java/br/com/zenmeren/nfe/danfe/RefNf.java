/*
 * Holds the fields of one referenced invoice as nullable properties with plain accessors; values
 * are stored as given, with no formatting or validation.
 */
package br.com.zenmeren.nfe.danfe;

/**
 * Nota fiscal modelo 1/1A referenciada (grupo refNF).
 */
public class RefNf {

	private Integer codigoUf;
	/**
	 * anoMes is text, so its year-month value keeps any leading zero, while the numeric fields are
	 * Integer and read null when never set.
	 */
	private String anoMes;
	private String cnpj;
	private Integer codigoModelo;
	private Integer serie;
	private Integer numeroDocumento;

	public Integer getCodigoUf() {
		return codigoUf;
	}

	public void setCodigoUf(Integer codigoUf) {
		this.codigoUf = codigoUf;
	}

	public String getAnoMes() {
		return anoMes;
	}

	public void setAnoMes(String anoMes) {
		this.anoMes = anoMes;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public Integer getCodigoModelo() {
		return codigoModelo;
	}

	public void setCodigoModelo(Integer codigoModelo) {
		this.codigoModelo = codigoModelo;
	}

	public Integer getSerie() {
		return serie;
	}

	public void setSerie(Integer serie) {
		this.serie = serie;
	}

	public Integer getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(Integer numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}
}

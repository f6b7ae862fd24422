/*
 * A plain mutable holder for the seven fields of a referenced producer note, each read and written
 * through a getter and setter pair that stores the value as given, with no checks or conversion.
 */
package br.com.zenmeren.nfe.danfe;

/**
 * Nota fiscal de produtor rural referenciada (grupo refNFP).
 */
public class RefNfp {

	/**
	 * The numeric fields use Integer wrappers, so null means not set, and unboxing a getter's
	 * result into an int throws NullPointerException.
	 */
	private Integer codigoUf;
	/**
	 * Kept as a String, so its format is whatever the caller sets, and nothing here parses it.
	 */
	private String anoMes;
	private String cnpjCpf;
	private String ie;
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

	public String getCnpjCpf() {
		return cnpjCpf;
	}

	public void setCnpjCpf(String cnpjCpf) {
		this.cnpjCpf = cnpjCpf;
	}

	public String getIe() {
		return ie;
	}

	public void setIe(String ie) {
		this.ie = ie;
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

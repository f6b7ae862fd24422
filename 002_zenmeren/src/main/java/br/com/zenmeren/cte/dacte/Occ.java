/*
 * Holds one collection order: series, number, issue date and the issuer's identification and
 * contact data, all as text except the date.
 */
package br.com.zenmeren.cte.dacte;

import java.util.Date;

/**
 * Ordem de coleta associada do modal rodoviario.
 */
public class Occ {

	private String serie;
	private String nOcc;
	/**
	 * Stored by reference; the setter does not copy the Date.
	 */
	private Date dEmi;
	/**
	 * cnpj, ie, uf and fone are kept exactly as set, so any formatting or leading zeros pass
	 * through untouched.
	 */
	private String cnpj;
	private String clnt;
	private String ie;
	private String uf;
	private String fone;

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getNOcc() {
		return nOcc;
	}

	public void setNOcc(String nOcc) {
		this.nOcc = nOcc;
	}

	public Date getDEmi() {
		return dEmi;
	}

	public void setDEmi(Date dEmi) {
		this.dEmi = dEmi;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getClnt() {
		return clnt;
	}

	public void setClnt(String clnt) {
		this.clnt = clnt;
	}

	public String getIe() {
		return ie;
	}

	public void setIe(String ie) {
		this.ie = ie;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public String getFone() {
		return fone;
	}

	public void setFone(String fone) {
		this.fone = fone;
	}
}

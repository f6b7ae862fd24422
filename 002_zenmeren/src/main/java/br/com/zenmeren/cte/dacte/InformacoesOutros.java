/*
 * Holds one other carried document: type, description, number, issue date and value, stored
 * without checks.
 */
package br.com.zenmeren.cte.dacte;

import java.util.Date;

/**
 * Outro documento transportado (declaracao, dutoviario, outros) impresso no DACTE.
 */
public class InformacoesOutros {

	private String tpDoc;
	private String descOutros;
	private String nDoc;
	/**
	 * The setter keeps the caller's Date object, not a copy.
	 */
	private Date dEmi;
	/**
	 * Primitive double: a value never set reads as 0.0, the same as an explicit zero.
	 */
	private double vDocDisc;

	public String getTpDoc() {
		return tpDoc;
	}

	public void setTpDoc(String tpDoc) {
		this.tpDoc = tpDoc;
	}

	public String getDescOutros() {
		return descOutros;
	}

	public void setDescOutros(String descOutros) {
		this.descOutros = descOutros;
	}

	public String getNDoc() {
		return nDoc;
	}

	public void setNDoc(String nDoc) {
		this.nDoc = nDoc;
	}

	public Date getDEmi() {
		return dEmi;
	}

	public void setDEmi(Date dEmi) {
		this.dEmi = dEmi;
	}

	public double getVDocDisc() {
		return vDocDisc;
	}

	public void setVDocDisc(double vDocDisc) {
		this.vDocDisc = vDocDisc;
	}
}

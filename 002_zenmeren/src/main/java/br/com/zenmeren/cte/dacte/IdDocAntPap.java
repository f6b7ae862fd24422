/*
 * Carries one earlier paper document as text fields plus an issue date, with no checks on any
 * value.
 */
package br.com.zenmeren.cte.dacte;

import java.util.Date;

/**
 * Documento anterior em papel de um emitente de documento anterior.
 */
public class IdDocAntPap {

	private String tpDoc;
	private String serie;
	private String subSer;
	private String nDocFiscal;
	/**
	 * The setter stores the caller's Date object itself, so later changes to that object show
	 * through getDEmi.
	 */
	private Date dEmi;

	public String getTpDoc() {
		return tpDoc;
	}

	public void setTpDoc(String tpDoc) {
		this.tpDoc = tpDoc;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getSubSer() {
		return subSer;
	}

	public void setSubSer(String subSer) {
		this.subSer = subSer;
	}

	public String getNDocFiscal() {
		return nDocFiscal;
	}

	public void setNDocFiscal(String nDocFiscal) {
		this.nDocFiscal = nDocFiscal;
	}

	public Date getDEmi() {
		return dEmi;
	}

	public void setDEmi(Date dEmi) {
		this.dEmi = dEmi;
	}
}

/*
 * A plain mutable holder for the fields of one protocol entry, with getters and setters that copy
 * values in and out without any parsing.
 */
package br.com.zenmeren.nfe.entidade.xml;

/**
 * Dados de um protocolo (infProt) de uma resposta de lote, com a serie e o numero do documento.
 */
public class EInfProt {

	/**
	 * All the text fields keep the received text as it is; for example, dhRecbto is not turned
	 * into a date here.
	 */
	private String chNFe;
	private String dhRecbto;
	/**
	 * A primitive int, so it reads 0 until setCStat is called.
	 */
	private int cStat;
	private String xMotivo;
	private String serie;
	private String nNF;
	private String nProt;

	public String getChNFe() {
		return chNFe;
	}

	public void setChNFe(String chNFe) {
		this.chNFe = chNFe;
	}

	public String getDhRecbto() {
		return dhRecbto;
	}

	public void setDhRecbto(String dhRecbto) {
		this.dhRecbto = dhRecbto;
	}

	public int getCStat() {
		return cStat;
	}

	public void setCStat(int cStat) {
		this.cStat = cStat;
	}

	public String getXMotivo() {
		return xMotivo;
	}

	public void setXMotivo(String xMotivo) {
		this.xMotivo = xMotivo;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public void setNNF(String nNF) {
		this.nNF = nNF;
	}

	public String getNProt() {
		return nProt;
	}

	public void setNProt(String nProt) {
		this.nProt = nProt;
	}
}

/*
 * Holds five strings and one Double with plain getters and setters. It does no validation or
 * formatting, and every getter returns exactly what was stored, or null if nothing was.
 */
package br.com.zenmeren.cte.dacte;

public class Seguro {
	
	private String respSeg;
	private String xSeg;
	private String CNPJ;
	private String nApol;
	private String nAver;
	
	/**
	 * Still readable and writable through getVMerc and setVMerc; null means no value was set.
	 */
	@Deprecated
	private Double vMerc;
	

	public String getRespSeg() {
		return respSeg;
	}
	public void setRespSeg(String respSeg) {
		this.respSeg = respSeg;
	}
	
	public String getCNPJ() {
		return CNPJ;
	}
	public void setCNPJ(String cNPJ) {
		CNPJ = cNPJ;
	}
	
	public String getXSeg() {
		return xSeg;
	}
	public void setXSeg(String seg) {
		xSeg = seg;
	}
	
	public String getNApol() {
		return nApol;
	}
	public void setNApol(String apol) {
		nApol = apol;
	}
	
	public String getNAver() {
		return nAver;
	}
	public void setNAver(String aver) {
		nAver = aver;
	}
	
	public Double getVMerc() {
		return vMerc;
	}
	public void setVMerc(Double merc) {
		vMerc = merc;
	}
}

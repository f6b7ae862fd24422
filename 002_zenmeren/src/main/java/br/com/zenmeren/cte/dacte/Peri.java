/*
 * Holds one dangerous product line with every field as text, including the quantities and the
 * flash point, so nothing is parsed or rounded.
 */
package br.com.zenmeren.cte.dacte;

/**
 * Produto perigoso transportado.
 */
public class Peri {

	private String nONU;
	private String xNomeAE;
	private String xClaRisco;
	private String grEmb;
	private String qTotProd;
	private String qVolTipo;
	private String pontoFulgor;

	public String getNONU() {
		return nONU;
	}

	public void setNONU(String nONU) {
		this.nONU = nONU;
	}

	public String getXNomeAE() {
		return xNomeAE;
	}

	public void setXNomeAE(String xNomeAE) {
		this.xNomeAE = xNomeAE;
	}

	public String getXClaRisco() {
		return xClaRisco;
	}

	public void setXClaRisco(String xClaRisco) {
		this.xClaRisco = xClaRisco;
	}

	public String getGrEmb() {
		return grEmb;
	}

	public void setGrEmb(String grEmb) {
		this.grEmb = grEmb;
	}

	public String getQTotProd() {
		return qTotProd;
	}

	public void setQTotProd(String qTotProd) {
		this.qTotProd = qTotProd;
	}

	/**
	 * The lower-case q in getqVolTipo gives the bean property qVolTipo, while getQTotProd gives
	 * QTotProd; tools that read properties by name must match each form.
	 */
	public String getqVolTipo() {
		return qVolTipo;
	}

	public void setqVolTipo(String qVolTipo) {
		this.qVolTipo = qVolTipo;
	}

	public String getPontoFulgor() {
		return pontoFulgor;
	}

	public void setPontoFulgor(String pontoFulgor) {
		this.pontoFulgor = pontoFulgor;
	}
}

/*
 * Holds the multimodal data: COTM text, the negotiability indicator and a Seguro reference.
 */
package br.com.zenmeren.cte.dacte;

/**
 * Dados do modal multimodal: COTM, indicador de negociabilidade e seguro.
 */
public class Multimodal {

	private String cotm;
	/**
	 * Integer, so null means the indicator was not informed; nothing limits its range.
	 */
	private Integer indNegociavel;
	private Seguro seguro;

	public String getCOTM() {
		return cotm;
	}

	public void setCOTM(String cotm) {
		this.cotm = cotm;
	}

	public Integer getIndNegociavel() {
		return indNegociavel;
	}

	public void setIndNegociavel(Integer indNegociavel) {
		this.indNegociavel = indNegociavel;
	}

	public Seguro getSeguro() {
		return seguro;
	}

	public void setSeguro(Seguro seguro) {
		this.seguro = seguro;
	}
}

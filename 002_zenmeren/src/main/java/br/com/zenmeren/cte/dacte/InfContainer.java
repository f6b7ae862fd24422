/*
 * Carries one container's number, its seal list and two lists of DocumentoInfContainer entries.
 * The getters return null until the matching setter is called, because no list is created lazily.
 */
package br.com.zenmeren.cte.dacte;

import java.util.List;

public class InfContainer {

	private String nCont;
	
	private List<String> lacres;
	
	private List<DocumentoInfContainer> infNF;
	
	private List<DocumentoInfContainer> infNFe;

	public String getnCont() {
		return nCont;
	}

	public void setnCont(String nCont) {
		this.nCont = nCont;
	}

	public List<String> getLacres() {
		return lacres;
	}

	public void setLacres(List<String> lacres) {
		this.lacres = lacres;
	}

	public List<DocumentoInfContainer> getInfNF() {
		return infNF;
	}

	public void setInfNF(List<DocumentoInfContainer> infNF) {
		this.infNF = infNF;
	}

	public List<DocumentoInfContainer> getInfNFe() {
		return infNFe;
	}

	public void setInfNFe(List<DocumentoInfContainer> infNFe) {
		this.infNFe = infNFe;
	}
}

package br.com.zenmeren.nfe.entidade.xml;

/**
 * Holds one protocol entry; infProt starts empty.
 */
public class EProtNFe {
	private EInfProt infProt;
	
	public EProtNFe(){
		infProt = new EInfProt();
	}
	
	public EInfProt getInfProt() {
		return infProt;
	}

	public void setInfProt(EInfProt infProt) {
		this.infProt = infProt;
	}

	
		
}

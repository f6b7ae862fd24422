package br.com.zenmeren.nfe.entidade.xml;

/**
 * Holds one protocol entry; infProt stays null until set.
 */
public class EProtNFe {
	private EInfProt infProt;
	
	public EProtNFe(){
		
	}
	
	public EInfProt getInfProt() {
		return infProt;
	}

	public void setInfProt(EInfProt infProt) {
		this.infProt = infProt;
	}

	
		
}

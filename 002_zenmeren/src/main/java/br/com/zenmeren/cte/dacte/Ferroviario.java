/*
 * Holds the rail-transport part of a CT-e for display: traffic type, flow, train id, freight
 * value, one party's identity and address, plus a list of DCL entries and a list of wagon details.
 * The two array overloads, setDcl and setDetVag, read the generated Ferrov XML elements, convert
 * each one into an InfDcl or DetVag, and append it through the lazy getters, so the lists only
 * grow. Calling either array overload twice on the same instance appends every entry again instead
 * of replacing the list.
 */
package br.com.zenmeren.cte.dacte;

import br.com.zenmeren.nfe.util.XmlBeanUtilCte;
import br.inf.portalfiscal.cte.TCTe;

import java.util.ArrayList;
import java.util.List;

public class Ferroviario {

	private String tpTraf;
	
	private String fluxo;
	
	private String idTrem;
	
	private Double vFrete;
	
	private String cnpj;
	
	private String clnt;
	
	private String ie;
	
	private String xNome;
	
	private String endereco;
	
	private String xCpl;
	
	private String xBairro;
	
	private String cMun;
	
	private String xMun;
	
	private String cep;
	
	private String uf;
	
	/**
	 * Null until first read through getDcl or set by setDcl; the List overload stores the caller's
	 * list itself, so later appends from the array overload land in that same list.
	 */
	private List<InfDcl> dcl;
	
	private List<DetVag> detVag;

	public String getTpTraf() {
		return tpTraf;
	}

	public void setTpTraf(String tpTraf) {
		this.tpTraf = tpTraf;
	}

	public String getFluxo() {
		return fluxo;
	}

	public void setFluxo(String fluxo) {
		this.fluxo = fluxo;
	}

	public String getIdTrem() {
		return idTrem;
	}

	public void setIdTrem(String idTrem) {
		this.idTrem = idTrem;
	}

	public Double getVFrete() {
		return vFrete;
	}

	public void setVFrete(Double frete) {
		vFrete = frete;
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

	public String getXNome() {
		return xNome;
	}

	public void setXNome(String nome) {
		xNome = nome;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public String getXCpl() {
		return xCpl;
	}

	public void setXCpl(String cpl) {
		xCpl = cpl;
	}

	public String getXBairro() {
		return xBairro;
	}

	public void setXBairro(String bairro) {
		xBairro = bairro;
	}

	public String getCMun() {
		return cMun;
	}

	public void setCMun(String mun) {
		cMun = mun;
	}

	public String getXMun() {
		return xMun;
	}

	public void setXMun(String mun) {
		xMun = mun;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	/**
	 * Creates the list on the first call, so callers get null only if they read the field
	 * directly; after setDcl(null) the next call makes a fresh empty list.
	 */
	public List<InfDcl> getDcl() {
		if(dcl == null){
			dcl = new ArrayList<InfDcl>();
		}
		return dcl;
	}

	public void setDcl(List<InfDcl> dcl) {
		this.dcl = dcl;
	}

    /**
     * The array must not be null because the for-each dereferences it; an empty array adds
     * nothing.
     */
    public void setDcl(TCTe.InfCte.InfCTeNorm.Ferrov.DCL[] dcl) {
    	
    	for (TCTe.InfCte.InfCTeNorm.Ferrov.DCL aux : dcl) {
    		
			InfDcl inf = new InfDcl();
	    	
			inf.setSerie(aux.getSerie());
			inf.setNDcl(aux.getNDCL());
			inf.setDEmi(XmlBeanUtilCte.converteDhStringForDate(aux.getDEmi()));
			inf.setQVag(aux.getQVag());
			// pCalc is not text here, so it is turned into a string and parsed; a value whose
			// toString is not a decimal number throws NumberFormatException.
			inf.setPCalc(Double.parseDouble(aux.getPCalc().toString()));
			// These values arrive as text and go through Double.parseDouble, so a null or
			// non-numeric value throws and stops the loop, leaving the earlier entries already
			// appended.
			inf.setVTar(Double.parseDouble(aux.getVTar()));
			inf.setVFrete(Double.parseDouble(aux.getVFrete()));
			inf.setVSAcess(Double.parseDouble(aux.getVSAcess()));
			inf.setVTServ(Double.parseDouble(aux.getVTServ()));
			// The train id is optional; when it is absent, InfDcl's idTrem is left as it was.
			if(aux.isSetIdTrem()){
				inf.setIdTrem(aux.getIdTrem());
			}
	        inf.setDetVag(aux.getDetVagDCLArray());
	        
	        getDcl().add(inf);
		}
	}

	public List<DetVag> getDetVag() {
		if(detVag == null){
			detVag = new ArrayList<DetVag>();
		}
		return detVag;
	}

	public void setDetVag(List<DetVag> detVag) {
		this.detVag = detVag;
	}

	/**
	 * Converts each wagon element the same way and appends it to getDetVag(); cap and tpVag are
	 * copied only when present.
	 */
	public void setDetVag(TCTe.InfCte.InfCTeNorm.Ferrov.DetVag[] det) {
		for (TCTe.InfCte.InfCTeNorm.Ferrov.DetVag aux : det) {
			
			DetVag inf = new DetVag();
			
			inf.setNVag(aux.getNVag());
			if(aux.isSetCap()){
				inf.setCap(aux.getCap());
			}
			if(aux.isSetTpVag()){
				inf.setTpVag(aux.getTpVag());
			}
			inf.setPesoR(aux.getPesoR());
			inf.setPesoBC(aux.getPesoBC());
			// Seal numbers are joined with "; ", so seals L1 and L2 give "L1; L2"; when there are
			// no seals, setLacres is never called.
			if(aux.getLacDetVagArray().length > 0){
				StringBuilder sb = new StringBuilder();
				for (int i=0; i<aux.getLacDetVagArray().length; i++) {
					if(i > 0){
						sb.append("; ");
					}
					sb.append(aux.getLacDetVagArray(i).getNLacre());
				}
				inf.setLacres(sb.toString());
			}
			if(aux.getContVagArray().length > 0){
				StringBuilder sb = new StringBuilder();
				for (int i=0; i<aux.getContVagArray().length; i++) {
					if(i > 0){
						sb.append("; ");
					}
					sb.append(aux.getContVagArray(i).getNCont());
					// The optional dPrev is appended straight after its container number with no
					// separator, while different containers are still split by "; ".
					if(aux.getContVagArray(i).isSetDPrev()){
						sb.append(aux.getContVagArray(i).getDPrev());
					}
				}
				inf.setContDCL(sb.toString());
			}

			getDetVag().add(inf);
		}
	}
	
}

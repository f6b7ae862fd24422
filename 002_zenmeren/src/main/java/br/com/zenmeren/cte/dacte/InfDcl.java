/*
 * Holds one rail DCL with its amounts and the wagon list read from the CT-e XML types. setDetVag
 * converts the generated DetVagDCL array into DetVag objects, appended through getDetVag, which
 * creates the list on first use.
 */
package br.com.zenmeren.cte.dacte;

import br.inf.portalfiscal.cte.TCTe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Despacho de carga em lotacao (DCL) do modal ferroviario, com os vagoes do despacho.
 */
public class InfDcl {

	private String serie;
	private String nDcl;
	private Date dEmi;
	private String qVag;
	/**
	 * Amounts are primitive doubles, so a value never set reads as 0.0 and cannot be told apart
	 * from a real zero.
	 */
	private double pCalc;
	private double vTar;
	private double vFrete;
	private double vSAcess;
	private double vTServ;
	private String idTrem;
	private List<DetVag> detVag;

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	/**
	 * With two leading capitals the bean property name stays NDcl, not nDcl.
	 */
	public String getNDcl() {
		return nDcl;
	}

	public void setNDcl(String nDcl) {
		this.nDcl = nDcl;
	}

	public Date getDEmi() {
		return dEmi;
	}

	public void setDEmi(Date dEmi) {
		this.dEmi = dEmi;
	}

	public String getQVag() {
		return qVag;
	}

	public void setQVag(String qVag) {
		this.qVag = qVag;
	}

	public double getPCalc() {
		return pCalc;
	}

	public void setPCalc(double pCalc) {
		this.pCalc = pCalc;
	}

	public double getVTar() {
		return vTar;
	}

	public void setVTar(double vTar) {
		this.vTar = vTar;
	}

	public double getVFrete() {
		return vFrete;
	}

	public void setVFrete(double vFrete) {
		this.vFrete = vFrete;
	}

	public double getVSAcess() {
		return vSAcess;
	}

	public void setVSAcess(double vSAcess) {
		this.vSAcess = vSAcess;
	}

	public double getVTServ() {
		return vTServ;
	}

	public void setVTServ(double vTServ) {
		this.vTServ = vTServ;
	}

	public String getIdTrem() {
		return idTrem;
	}

	public void setIdTrem(String idTrem) {
		this.idTrem = idTrem;
	}

	public List<DetVag> getDetVag() {
		if (detVag == null) {
			detVag = new ArrayList<DetVag>();
		}
		return detVag;
	}

	/**
	 * Copia os vagoes do DCL (nVag, cap, tpVag, pesoR, pesoBC) para a lista, na ordem do XML.
	 */
	public void setDetVag(TCTe.InfCte.InfCTeNorm.Ferrov.DCL.DetVagDCL[] det) {
		for (TCTe.InfCte.InfCTeNorm.Ferrov.DCL.DetVagDCL aux : det) {
			DetVag vag = new DetVag();
			vag.setNVag(aux.getNVag());
			// cap and tpVag are optional in the XML; when unset they are skipped and stay at
			// DetVag's defaults, while pesoR and pesoBC are always copied.
			if (aux.isSetCap()) {
				vag.setCap(aux.getCap());
			}
			if (aux.isSetTpVag()) {
				vag.setTpVag(aux.getTpVag());
			}
			vag.setPesoR(aux.getPesoR());
			vag.setPesoBC(aux.getPesoBC());
			getDetVag().add(vag);
		}
	}
}

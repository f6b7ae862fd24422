/*
 * Plain data carrier of four strings and two Double values. It has no validation, defaults or
 * formatting, and each getter returns exactly what its setter stored.
 */
package br.com.zenmeren.cte.dacte;

public class VeicNovo {
	
	private String chassi;
	private String cCor;
	private String xCor;
	private String cMod;
	/**
	 * Boxed Double lets an absent amount stay null instead of defaulting to zero.
	 */
	private Double vUnitVeic;
	private Double vFrete;
	
	public String getChassi() {
		return chassi;
	}
	public void setChassi(String chassi) {
		this.chassi = chassi;
	}
	
	public String getCCor() {
		return cCor;
	}
	public void setCCor(String cor) {
		cCor = cor;
	}
	
	public String getXCor() {
		return xCor;
	}
	public void setXCor(String cor) {
		xCor = cor;
	}
	
	public String getCMod() {
		return cMod;
	}
	public void setCMod(String mod) {
		cMod = mod;
	}
	
	public Double getVUnitVeic() {
		return vUnitVeic;
	}
	public void setVUnitVeic(Double unitVeic) {
		vUnitVeic = unitVeic;
	}
	
	public Double getVFrete() {
		return vFrete;
	}
	public void setVFrete(Double frete) {
		vFrete = frete;
	}
}

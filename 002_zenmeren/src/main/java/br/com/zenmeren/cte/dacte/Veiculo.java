/*
 * Holds one road vehicle's registration, measures and type codes, plus owner data in two forms:
 * flat prop* text fields and a Proprietario object. All measures are text, and nothing is derived
 * or checked.
 */
package br.com.zenmeren.cte.dacte;

/**
 * Veiculo do modal rodoviario (DACTE, DACTE-OS e DAMDFE).
 */
public class Veiculo {

	private String clnt;
	private String renavam;
	private String placa;
	/**
	 * tara, capKG and capM3 are Strings, so values keep whatever units or formatting the caller
	 * set.
	 */
	private String tara;
	private String capKG;
	private String capM3;
	/**
	 * tpProp here belongs to the vehicle; the owner's type goes in propTpProp or in the
	 * Proprietario object, and the three are set independently.
	 */
	private String tpProp;
	private String tpVeic;
	private String tpRod;
	private String tpCar;
	private String uf;
	private String rntrc;
	/**
	 * The prop* fields and proprietario are filled by separate setters, so nothing keeps the flat
	 * owner text in step with the Proprietario object.
	 */
	private String propCpfCnpj;
	private String propRntrc;
	private String propXnome;
	private String propIeUf;
	private String propTpProp;
	private Proprietario proprietario;

	public String getClnt() {
		return clnt;
	}

	public void setClnt(String clnt) {
		this.clnt = clnt;
	}

	public String getRenavam() {
		return renavam;
	}

	public void setRenavam(String renavam) {
		this.renavam = renavam;
	}

	public String getPlaca() {
		return placa;
	}

	public void setPlaca(String placa) {
		this.placa = placa;
	}

	public String getTara() {
		return tara;
	}

	public void setTara(String tara) {
		this.tara = tara;
	}

	public String getCapKG() {
		return capKG;
	}

	public void setCapKG(String capKG) {
		this.capKG = capKG;
	}

	public String getCapM3() {
		return capM3;
	}

	public void setCapM3(String capM3) {
		this.capM3 = capM3;
	}

	public String getTpProp() {
		return tpProp;
	}

	public void setTpProp(String tpProp) {
		this.tpProp = tpProp;
	}

	public String getTpVeic() {
		return tpVeic;
	}

	public void setTpVeic(String tpVeic) {
		this.tpVeic = tpVeic;
	}

	public String getTpRod() {
		return tpRod;
	}

	public void setTpRod(String tpRod) {
		this.tpRod = tpRod;
	}

	public String getTpCar() {
		return tpCar;
	}

	public void setTpCar(String tpCar) {
		this.tpCar = tpCar;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public String getRntrc() {
		return rntrc;
	}

	public void setRntrc(String rntrc) {
		this.rntrc = rntrc;
	}

	public void setPropCpfCnpj(String propCpfCnpj) {
		this.propCpfCnpj = propCpfCnpj;
	}

	public void setPropRntrc(String propRntrc) {
		this.propRntrc = propRntrc;
	}

	public void setPropXnome(String propXnome) {
		this.propXnome = propXnome;
	}

	public void setPropIeUf(String propIeUf) {
		this.propIeUf = propIeUf;
	}

	public void setPropTpProp(String propTpProp) {
		this.propTpProp = propTpProp;
	}

	public Proprietario getProprietario() {
		return proprietario;
	}

	/**
	 * Stores the reference as given, so changes to that Proprietario show through getProprietario;
	 * null clears it.
	 */
	public void setProprietario(Proprietario proprietario) {
		this.proprietario = proprietario;
	}
}

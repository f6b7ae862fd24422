/*
 * Holds the owner of a vehicle with separate cpf and cnpj fields; nothing makes them exclusive, so
 * callers decide which one to fill.
 */
package br.com.zenmeren.cte.dacte;

/**
 * Proprietario do veiculo quando nao e o emitente (DACTE-OS).
 */
public class Proprietario {

	private String cpf;
	private String cnpj;
	/**
	 * taf and nroRegEstadual are free text, stored without checks.
	 */
	private String taf;
	private String nroRegEstadual;
	private String xNome;
	private String ie;
	private String uf;
	private String tpProp;

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getTaf() {
		return taf;
	}

	public void setTaf(String taf) {
		this.taf = taf;
	}

	public String getNroRegEstadual() {
		return nroRegEstadual;
	}

	public void setNroRegEstadual(String nroRegEstadual) {
		this.nroRegEstadual = nroRegEstadual;
	}

	/**
	 * getxNome, with a lower-case x, exposes the bean property xNome, while the otherwise similar
	 * Motorista class uses getXNome.
	 */
	public String getxNome() {
		return xNome;
	}

	public void setxNome(String xNome) {
		this.xNome = xNome;
	}

	public String getIe() {
		return ie;
	}

	public void setIe(String ie) {
		this.ie = ie;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public String getTpProp() {
		return tpProp;
	}

	public void setTpProp(String tpProp) {
		this.tpProp = tpProp;
	}
}

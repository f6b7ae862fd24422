/*
 * Holds one paper invoice carried by the CT-e: issuer identification and address, document
 * numbers, issue date and tax amounts. Values are stored as given, with no checks or conversions.
 */
package br.com.zenmeren.cte.dacte;

import java.util.Date;

/**
 * Nota fiscal em papel transportada (modelo 01/04) impressa no DACTE.
 */
public class InformacoesNF {

	private String cnpjcpf;
	private String razaoSocial;
	private String endereco;
	private String xComplemento;
	private String xBairro;
	/**
	 * Primitive long, so an unset municipality code reads as 0.
	 */
	private long cMun;
	private String xMun;
	private String uf;
	private String nRoma;
	private String nPed;
	private String modelo;
	private String serie;
	/**
	 * Document identifiers such as nRoma, nPed, serie, nDoc and nCFOP are Strings, so any leading
	 * zeros in the source text are kept.
	 */
	private String nDoc;
	/**
	 * Stored by reference: the setter keeps the caller's Date object.
	 */
	private Date dEmi;
	/**
	 * Monetary and weight values are Double, so null means not informed, unlike the primitive cMun
	 * here and the double amounts in other DACTE beans.
	 */
	private Double vBC;
	private Double vICMS;
	private Double vBCST;
	private Double vST;
	private Double vProd;
	private Double vNF;
	private String nCFOP;
	private Double nPeso;
	/**
	 * pin is free text; nothing checks its length or digits.
	 */
	private String pin;

	public void setCnpjcpf(String cnpjcpf) {
		this.cnpjcpf = cnpjcpf;
	}

	public String getRazaoSocial() {
		return razaoSocial;
	}

	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public void setXComplemento(String xComplemento) {
		this.xComplemento = xComplemento;
	}

	public String getXBairro() {
		return xBairro;
	}

	public void setXBairro(String xBairro) {
		this.xBairro = xBairro;
	}

	public long getCMun() {
		return cMun;
	}

	public void setCMun(long cMun) {
		this.cMun = cMun;
	}

	public String getXMun() {
		return xMun;
	}

	public void setXMun(String xMun) {
		this.xMun = xMun;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	/**
	 * Accessors with two leading capitals, like getNRoma, give bean property names that keep the
	 * capitals (NRoma, XMun, VBC), and readers that work by reflection must use those names.
	 */
	public String getNRoma() {
		return nRoma;
	}

	public void setNRoma(String nRoma) {
		this.nRoma = nRoma;
	}

	public String getNPed() {
		return nPed;
	}

	public void setNPed(String nPed) {
		this.nPed = nPed;
	}

	public String getModelo() {
		return modelo;
	}

	public void setModelo(String modelo) {
		this.modelo = modelo;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getNDoc() {
		return nDoc;
	}

	public void setNDoc(String nDoc) {
		this.nDoc = nDoc;
	}

	public Date getDEmi() {
		return dEmi;
	}

	public void setDEmi(Date dEmi) {
		this.dEmi = dEmi;
	}

	public Double getVBC() {
		return vBC;
	}

	public void setVBC(Double vBC) {
		this.vBC = vBC;
	}

	public void setVICMS(Double vICMS) {
		this.vICMS = vICMS;
	}

	public Double getVBCST() {
		return vBCST;
	}

	public void setVBCST(Double vBCST) {
		this.vBCST = vBCST;
	}

	public Double getVST() {
		return vST;
	}

	public void setVST(Double vST) {
		this.vST = vST;
	}

	public Double getVProd() {
		return vProd;
	}

	public void setVProd(Double vProd) {
		this.vProd = vProd;
	}

	public Double getVNF() {
		return vNF;
	}

	public void setVNF(Double vNF) {
		this.vNF = vNF;
	}

	public String getNCFOP() {
		return nCFOP;
	}

	public void setNCFOP(String nCFOP) {
		this.nCFOP = nCFOP;
	}

	public Double getNPeso() {
		return nPeso;
	}

	public void setNPeso(Double nPeso) {
		this.nPeso = nPeso;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}
}

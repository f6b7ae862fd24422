/*
 * Holds the air-cargo data of one transport record as plain values, mostly text, set and read
 * through accessors with no checks. No constructor sets anything, so every field, xLagEmi
 * included, stays null until its setter runs. The two lists can also be read back as
 * comma-separated text through getInfoManuseioString and getCargaEspecialIMPString, which walk the
 * list fresh on each call.
 */
package br.com.zenmeren.cte.dacte;

import java.util.List;

public class Aereoviario {

    /** Número Minuta */
    private String nMinu;
    /** Número do Conhecimento de Carga */
    private String nOCA;
    /** Data prevista de entrega */
    private String dPrev;
    /** Tarifa - Valor por kg */
    private String tarifaCL;
    /** Tarifa - Código da Tarifa */
    private String tarifaCTAR;
    /** Tarifa - Valor do Adicionar (*opcional) */
    private String tarifaVtar;
    /** B. Tarifa - Tarifa por trecho */
    private String tarifaTrecho;
    /** Dimensões */
    private String xDime;
    /** Código Interno da ULD */
    private String idT;
    /** Lista das informaÇões de manuseio */
    private List<Integer> cInfoManuseio;
    /** Código Info sobre Manuseio */
    private String cIata;
    /** Lista da Carga Especial */
    private List<String> cargaEspecialIMP;


    public String getNMinu() {
	return nMinu;
    }

    public void setNMinu(String nMinu) {
	this.nMinu = nMinu;
    }

    public String getNOCA() {
	return nOCA;
    }

    public void setNOCA(String oca) {
	nOCA = oca;
    }

    public String getDPrev() {
	return dPrev;
    }

    public void setDPrev(String prev) {
	dPrev = prev;
    }

    public String getXLagEmi() {
	return xLagEmi;
    }

    public void setXLagEmi(String xLagEmi) {
	this.xLagEmi = xLagEmi;
    }

    private String xLagEmi;


    public String getIdT() {
	return idT;
    }

    public void setIdT(String id) {
	idT = id;
    }

    public String getTarifaCL() {
	return tarifaCL;
    }

    public void setTarifaCL(String cl) {
	tarifaCL = cl;
    }

    public String getTarifaCTAR() {
	return tarifaCTAR;
    }

    public void setTarifaCTAR(String ctar) {
	tarifaCTAR = ctar;
    }

    public String getTarifaVtar() {
	return tarifaVtar;
    }

    public void setTarifaVtar(String vtar) {
	tarifaVtar = vtar;
    }

    public String getXDime() {
	return xDime;
    }

    public void setXDime(String dime) {
	xDime = dime;
    }

    public List<Integer> getcInfoManuseio() {
	return cInfoManuseio;
    }

    /**
     * Joins the handling codes in list order with ", " between them, so [1, 2, 3] gives "1, 2, 3"
     * and an empty list gives "". A null list throws NullPointerException when the loop starts.
     */
    public String getInfoManuseioString() {
	StringBuilder sb = new StringBuilder();
	int i = 0;
	for (Integer info : getcInfoManuseio()) {
	    // Inside the loop i never reaches the size, so only the i > 0 test decides anything and
	    // the separator goes before every element except the first.
	    if (i > 0 && i != getcInfoManuseio().size()) {
		sb.append(", ");
	    }
	    sb.append(info);
	    i++;
	}
	return sb.toString();
    }

    /**
     * The list is stored as given, not copied, so later changes made by the caller show up in the
     * joined text.
     */
    public void setcInfoManuseio(List<Integer> emanuseio) {
	cInfoManuseio = emanuseio;
    }

    public List<String> getCargaEspecialIMP() {
	return cargaEspecialIMP;
    }

    /**
     * Works like getInfoManuseioString: ["A", "B"] gives "A, B", an empty list gives "" and a null
     * list throws NullPointerException. Null elements are appended as "null".
     */
    public String getCargaEspecialIMPString() {
	StringBuilder sb = new StringBuilder();
	int i = 0;
	for (String imp : getCargaEspecialIMP()) {
	    if (i > 0 && i != getCargaEspecialIMP().size()) {
		sb.append(", ");
	    }
	    sb.append(imp);
	    i++;
	}
	return sb.toString();
    }

    public void setCargaEspecialIMP(List<String> emanuseio) {
	cargaEspecialIMP = emanuseio;
    }

    public String getCIata() {
	return cIata;
    }

    public void setCIata(String cIata) {
	this.cIata = cIata;
    }

    public String getTarifaTrecho() {
	return tarifaTrecho;
    }

    public void setTarifaTrecho(String tarifaTrecho) {
	this.tarifaTrecho = tarifaTrecho;
    }
}

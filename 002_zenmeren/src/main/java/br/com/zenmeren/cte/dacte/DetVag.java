package br.com.zenmeren.cte.dacte;

/**
 * Wagon details for rail. The weights and capacity stay as strings, so any sum or comparison must
 * parse them first.
 */
public class DetVag {

    /** Número da vagan */
    private String nVag;
    /** Capacidade do vagan */
    private String cap;
    /** Tipo de vagan "Próprio" ou "Terceiro" */
    private String tpVag;
    /** Peso total da vagão */
    private String pesoR;
    /**
     * Peso real a ser transportado na vagão, limitado ao peso base calculo da
     * ferrovia do remetente da carga.
     */
    private String pesoBC;
    /** Lacre */
    private String lacres;
    /** Contador DCL */
    private String contDCL;

    public String getNVag() {
	return nVag;
    }

    public void setNVag(String vag) {
	nVag = vag;
    }

    public String getCap() {
	return cap;
    }

    public void setCap(String cap) {
	this.cap = cap;
    }

    public String getTpVag() {
	return tpVag;
    }

    public void setTpVag(String tpVag) {
	this.tpVag = tpVag;
    }

    public String getPesoR() {
	return pesoR;
    }

    public void setPesoR(String pesoR) {
	this.pesoR = pesoR;
    }

    /**
     * Per its field comment, this should not exceed the remetente railway's base weight. The
     * setter does not enforce it.
     */
    public String getPesoBC() {
	return pesoBC;
    }

    public void setPesoBC(String pesoBC) {
	this.pesoBC = pesoBC;
    }

    public String getLacres() {
	return lacres;
    }

    public void setLacres(String lacres) {
	this.lacres = lacres;
    }

    public String getContDCL() {
	return contDCL;
    }

    public void setContDCL(String contDCL) {
	this.contDCL = contDCL;
    }

}

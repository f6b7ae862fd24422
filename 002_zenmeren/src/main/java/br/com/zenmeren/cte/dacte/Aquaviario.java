package br.com.zenmeren.cte.dacte;

import java.util.List;

/**
 * Water-mode (aquaviário) data for the DACTE. Both lists are kept as the same reference the caller
 * passed in.
 */
public class Aquaviario {

    /** Valor do Adicionar de Frete p/ Renovação da Marinha Mercante */
    private Double vAFRMM;
    /** Valor da Prestação */
    private Double vPrest;
    /** Número do Booking ou Reserva */
    private String nBooking;
    /** Número de Controle */
    private String nCtrl;
    /** Nome do Navio */
    private String xNavio;
    /**
     * Número da Viagem (Nome da viagem do Navio (N = Norte, S = Sul, L = Leste,
     * O = Oeste, C = Central)
     */
    private String nViagem;
    /**
     * Direção: N-Norte, S-Sul, L-Leste, O-Oeste, C - Central
     */
    private String direc;
    /** Porto de Embarque (Descrição do Porto de Embarque) */
    private String prtEmb;
    /** Porto de Transbordo (Descrição do Porto de Transbordo) */
    private String ptrTrans;
    /** Porto de Destino (Descrição do Porto de Destino) */
    private String ptrDest;
    /**
     * Tipo Navegação: ( 0-Interior, 1-Longo Curso, 2-Cabotagem )
     */
    private String tpNav;
    /** Código IRIN da Embarcação. */
    private String irin;
    /** Número dos Lacres */
    private String lacres;
    /** Lista de Balsas */
    private List<String> balsas;
    /** Informações dos Containers */
    private List<InfContainer> infContainer;

    public Double getVPrest() {
	return vPrest;
    }

    public void setVPrest(Double prest) {
	vPrest = prest;
    }

    public Double getVAFRMM() {
	return vAFRMM;
    }

    public void setVAFRMM(Double vafrmm) {
	vAFRMM = vafrmm;
    }

    public String getNBooking() {
	return nBooking;
    }

    public void setNBooking(String booking) {
	nBooking = booking;
    }

    public String getNCtrl() {
	return nCtrl;
    }

    public void setNCtrl(String ctrl) {
	nCtrl = ctrl;
    }

    public String getXNavio() {
	return xNavio;
    }

    public void setXNavio(String navio) {
	xNavio = navio;
    }

    public String getNViagem() {
	return nViagem;
    }

    public void setNViagem(String viagem) {
	nViagem = viagem;
    }


    public String getDirec() {
	return direc;
    }

    public void setDirec(String direc) {
	this.direc = direc;
    }

    public String getPrtEmb() {
	return prtEmb;
    }

    public void setPrtEmb(String prtEmb) {
	this.prtEmb = prtEmb;
    }

    public String getPtrTrans() {
	return ptrTrans;
    }

    public void setPtrTrans(String ptrTrans) {
	this.ptrTrans = ptrTrans;
    }

    public String getPtrDest() {
	return ptrDest;
    }

    public void setPtrDest(String ptrDest) {
	this.ptrDest = ptrDest;
    }

    public String getTpNav() {
	return tpNav;
    }

    public void setTpNav(String tpNav) {
	this.tpNav = tpNav;
    }

    public String getIrin() {
	return irin;
    }

    public void setIrin(String irin) {
	this.irin = irin;
    }

    public String getLacres() {
	return lacres;
    }

    public void setLacres(String lacres) {
	this.lacres = lacres;
    }

    /**
     * Returns the stored list itself, not a copy. Callers that change it change this object.
     */
    public List<String> getBalsas() {
	return balsas;
    }

    public void setBalsas(List<String> balsas) {
	this.balsas = balsas;
    }

    public List<InfContainer> getInfContainer() {
	return infContainer;
    }

    public void setInfContainer(List<InfContainer> infContainer) {
	this.infContainer = infContainer;
    }

}

/*
 * Holds one availability record: distribution type, company description, validity date,
 * availability number and fuel sequence, each read and written directly. tpDist is plain text, so
 * values other than the 0 and 1 named in its comment are kept as given.
 */
package br.com.zenmeren.cte.dacte;

import java.util.Date;

public class Disp {

    /** Tipo Disponibilidade Chave das Distribuidoras: 0-Contrato, 1-Spot */
    private String tpDist;
    /** Descrição da Empresa */
    private String xEmp;
    /** Validade */
    private Date dVig;
    /** Número do Disponibilidade */
    private String nDisp;
    /** Sequência do Combustível */
    private String nCombC;

    public String getTpDist() {
	return tpDist;
    }

    public void setTpDist(String tpDist) {
	this.tpDist = tpDist;
    }

    public String getXEmp() {
	return xEmp;
    }

    public void setXEmp(String emp) {
	xEmp = emp;
    }

    public Date getDVig() {
	return dVig;
    }

    /**
     * Stores the caller's Date object itself, so later changes to it also change dVig.
     */
    public void setDVig(Date vig) {
	dVig = vig;
    }

    public String getNDisp() {
	return nDisp;
    }

    public void setNDisp(String disp) {
	nDisp = disp;
    }

    public String getNCombC() {
	return nCombC;
    }

    public void setNCombC(String combC) {
	nCombC = combC;
    }

}

/*
 * Holds one container entry: its count and seal numbers as text, and its expected delivery as a
 * Date. The setter keeps the caller's Date object itself.
 */
package br.com.zenmeren.cte.dacte;

import java.util.Date;

public class ContQt {

    /** Número de containers */
    private String nCont;
    /** Número dos lacres */
    private String nLacres;
    /** Data prevista de entrega */
    private Date dPrev;

    public String getNCont() {
	return nCont;
    }

    public void setNCont(String cont) {
	nCont = cont;
    }

    public String getNLacres() {
	return nLacres;
    }

    public void setNLacres(String lacres) {
	nLacres = lacres;
    }

    public Date getDPrev() {
	return dPrev;
    }

    public void setDPrev(Date prev) {
	dPrev = prev;
    }

}

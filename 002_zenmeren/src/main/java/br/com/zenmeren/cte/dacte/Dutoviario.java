package br.com.zenmeren.cte.dacte;

/**
 * Pipeline (dutoviário) mode. vTar is boxed, so it can be null; guard it before unboxing.
 */
public class Dutoviario {

    /** Valor da tarifa */
    private Double vTar;

    /** Data de início da prestação, dd/MM/yyyy */
    private String dIni;

    /** Data de fim da prestação, dd/MM/yyyy */
    private String dFim;

    public Double getVTar() {
	return vTar;
    }

    public void setVTar(Double tar) {
	vTar = tar;
    }

    public String getDIni() {
	return dIni;
    }

    public void setDIni(String ini) {
	dIni = ini;
    }

    public String getDFim() {
	return dFim;
    }

    public void setDFim(String fim) {
	dFim = fim;
    }
}

package br.com.zenmeren.cte.dacte;

/**
 * Pipeline (dutoviário) mode. vTar is boxed, so it can be null; guard it before unboxing.
 */
public class Dutoviario {

    /** Valor da tarifa */
    private Double vTar;

    public Double getVTar() {
	return vTar;
    }

    public void setVTar(Double tar) {
	vTar = tar;
    }
}

/*
 * Holds the three values of one REF ECF reference: a model code as text and two Integer numbers.
 * They are stored as set with no validation, and all stay null until their setters run.
 */
package br.com.zenmeren.nfe.danfe;

/**
 * TAG -- REF ECF
 */
public class RefEcf {
    private String codigoModelo;
    private Integer numeroEcf;
    private Integer numeroCoo;

    public String getCodigoModelo() {
        return codigoModelo;
    }

    public void setCodigoModelo(String modelo) {
        this.codigoModelo = modelo;
    }

    public Integer getNumeroEcf() {
        return numeroEcf;
    }

    public void setNumeroEcf(Integer numeroEcf) {
        this.numeroEcf = numeroEcf;
    }

    public Integer getNumeroCoo() {
        return numeroCoo;
    }

    public void setNumeroCoo(Integer numeroCoo) {
        this.numeroCoo = numeroCoo;
    }
}

/*
 * A mutable holder for a complemented CT-e's display values: access key, amount, complement text,
 * ICMS figures, tax-authority notes and a Simples Nacional marker. Each getter returns exactly
 * what its setter stored, with no conversion or validation.
 */
package br.com.zenmeren.cte.dacte;

public class InfCTeComp {

    /**
     * Chave de acesso do CTe
     */
    private String chaveAcesso;
    /**
     * Valor a receber
     */
    private Double vPrest;
    /**
     * Complemento
     */
    private String comp;
    /**
     * CST
     */
    private String cst;
    /**
     * BC ICMS
     */
    private Double baseCalculoICMS;
    /**
     * Aliquota ICMS
     */
    private Double aliquotaICMS;
    /**
     * Valor ICMS
     */
    private Double valorICMS;
    /**
     * Percentual Redução de BC
     */
    private Double pRedBC;
    /**
     * Credito Presumido
     */
    private Double vCred;
    /**
     * Informações do Fisco
     */
    private String infoAdFisco;
    /**
     * Simples Nacional
     */
    private Integer simplesNacional;

    public String getChaveAcesso() {
        return chaveAcesso;
    }

    public void setChaveAcesso(String chaveAcesso) {
        this.chaveAcesso = chaveAcesso;
    }

    public Double getVPrest() {
        return vPrest;
    }

    /**
     * The parameter name differs from the field, so the plain assignment targets vPrest.
     */
    public void setVPrest(Double prest) {
        vPrest = prest;
    }

    public String getComp() {
        return comp;
    }

    public void setComp(String comp) {
        this.comp = comp;
    }

    public String getCst() {
        return cst;
    }

    public void setCst(String cst) {
        this.cst = cst;
    }

    public Double getBaseCalculoICMS() {
        return baseCalculoICMS;
    }

    public void setBaseCalculoICMS(Double baseCalculoICMS) {
        this.baseCalculoICMS = baseCalculoICMS;
    }

    public Double getAliquotaICMS() {
        return aliquotaICMS;
    }

    public void setAliquotaICMS(Double aliquotaICMS) {
        this.aliquotaICMS = aliquotaICMS;
    }

    public Double getValorICMS() {
        return valorICMS;
    }

    public void setValorICMS(Double valorICMS) {
        this.valorICMS = valorICMS;
    }

    /**
     * No range check, so a percentage above 100 or below 0 is kept as is.
     */
    public Double getPRedBC() {
        return pRedBC;
    }

    public void setPRedBC(Double redBC) {
        pRedBC = redBC;
    }

    public Double getVCred() {
        return vCred;
    }

    public void setVCred(Double cred) {
        vCred = cred;
    }

    public String getInfoAdFisco() {
        return infoAdFisco;
    }

    public void setInfoAdFisco(String infoAdFisco) {
        this.infoAdFisco = infoAdFisco;
    }

    /**
     * Integer rather than int, so unboxing an unset value throws NullPointerException.
     */
    public Integer getSimplesNacional() {
        return simplesNacional;
    }

    public void setSimplesNacional(Integer simplesNacional) {
        this.simplesNacional = simplesNacional;
    }

}

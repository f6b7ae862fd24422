/*
 * Wraps a single access-key string that the constructor demands; the setter may replace it later,
 * and neither checks its format.
 */
package br.com.zenmeren.cte.dacte;

public class DocEle {

    /** Documento Eletrônito - CHAVE DE ACESSO */
    private String chaveAcesso;

    public DocEle(String ele) {
        chaveAcesso = ele;
    }

    public String getChaveAcesso() {
        return chaveAcesso;
    }

    public void setChaveAcesso(String chaveAcesso) {
        this.chaveAcesso = chaveAcesso;
    }

}

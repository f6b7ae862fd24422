/*
 * Groups the kinds of reference a note can carry: two string references, refNfe and refCte, and
 * three object references of types RefNf, RefNfp and RefEcf. Each has a plain getter and setter,
 * and nothing here limits how many of them are filled.
 */
package br.com.zenmeren.nfe.danfe;

public class NFref {
    
    private String refNfe;    
    private RefNf refNf;
    private RefNfp refNfp;
    private String refCte;
    private RefEcf refEcf;
    
    /**
     * <p><b>Referência à NF-e</b></p>
     * 
     * <p>Chave de acesso da NF-e referenciada
     */
    public String getRefNfe() {
        return refNfe;
    }
    public void setRefNfe(String refNfe) {
        this.refNfe = refNfe;
    }
    
    public RefNf getRefNf() {
        return refNf;
    }
    public void setRefNf(RefNf refNf) {
        this.refNf = refNf;
    }
    public RefNfp getRefNfp() {
        return refNfp;
    }
    public void setRefNfp(RefNfp refNfp) {
        this.refNfp = refNfp;
    }
    public String getRefCte() {
        return refCte;
    }
    public void setRefCte(String refCte) {
        this.refCte = refCte;
    }
    public RefEcf getRefEcf() {
        return refEcf;
    }
    public void setRefEcf(RefEcf refEcf) {
        this.refEcf = refEcf;
    }
    
}

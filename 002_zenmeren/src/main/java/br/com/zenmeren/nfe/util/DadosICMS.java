/*
 * Mutable bean for one item's ICMS tax data. Origin, CST and the two base-calculation modes are
 * ints. Amounts, rates and reductions are strings, kept exactly as the caller supplies them, with
 * no parsing or validation.
 */
package br.com.zenmeren.nfe.util;

public class DadosICMS {

    /**
     * Int fields read as 0 until set and string fields as null, so an unset int cannot be told
     * apart from an explicit 0.
     */
    private int orig;
    private int CST;
    private int modBC;
    private String vBC;
    private String pICMS;
    private String vICMS;
    private int modBCST;
    private String pMVAST;
    private String pRedBCST;
    private String vBCST;
    private String vICMSST;
    private String pRedBC;
    private String pICMSST;

    /**
     * The accessors capitalise the leading p or v, so JavaBeans introspection reports properties
     * such as PRedBC and VBCST rather than the field names.
     */
    public String getPRedBC() {
        return pRedBC;
    }

    public void setPRedBC(String redBC) {
        pRedBC = redBC;
    }

    public String getVBCST() {
        return vBCST;
    }

    public void setVBCST(String vbcst) {
        vBCST = vbcst;
    }

    public String getPRedBCST() {
        return pRedBCST;
    }

    public void setPRedBCST(String redBCST) {
        pRedBCST = redBCST;
    }

    public String getPMVAST() {
        return pMVAST;
    }

    public void setPMVAST(String pmvast) {
        pMVAST = pmvast;
    }

    public int getModBCST() {
        return modBCST;
    }

    public void setModBCST(int modBCST) {
        this.modBCST = modBCST;
    }

    public String getPICMS() {
        return pICMS;
    }

    public void setPICMS(String picms) {
        pICMS = picms;
    }

    public String getVBC() {
        return vBC;
    }

    public void setVBC(String vbc) {
        vBC = vbc;
    }

    public int getModBC() {
        return modBC;
    }

    public void setModBC(int modBC) {
        this.modBC = modBC;
    }

    public int getOrig() {
        return orig;
    }

    public void setOrig(int orig) {
        this.orig = orig;
    }

    public int getCST() {
        return CST;
    }

    public void setCST(int cst) {
        CST = cst;
    }

    public String getVICMS() {
        return vICMS;
    }

    public void setVICMS(String vicms) {
        vICMS = vicms;
    }

    public String getVICMSST() {
        return vICMSST;
    }

    public void setVICMSST(String vicmsst) {
        vICMSST = vicmsst;
    }

    public String getPICMSST() {
        return pICMSST;
    }

    public void setPICMSST(String picmsst) {
        pICMSST = picmsst;
    }

}

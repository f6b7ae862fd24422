/*
 * Holds a medicine batch for a product: batch number, quantity, manufacture and expiry dates, a
 * Double vpmc value and the ANVISA product code, each behind plain accessors. The two Formatado
 * getters turn the dates into dd/MM/yyyy text for display.
 */
package br.com.zenmeren.nfe.danfe;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.httpclient.util.DateUtil;

public class Medicamentos{
    
    private String nlote;
    private Float qlote;
    private Date dfab;
    private Date dval;
    private Double vpmc;
    // codigo do produto da anvisa
    private String cprodanvisa; 

    public String getNlote() {
        return nlote;
    }
    public void setNlote(String nlote) {
        this.nlote = nlote;
    }
    public Float getQlote() {
        return qlote;
    }
    public void setQlote(Float qlote) {
        this.qlote = qlote;
    }
    public Date getDfab() {
        return dfab;
    }
    public void setDfab(Date dfab) {
        this.dfab = dfab;
    }
    public Date getDval() {
        return dval;
    }
    public void setDval(Date dval) {
        if (dval != null) {
            DateUtil.formatDate(dval, "dd/MM/yyyy");
        }
        this.dval = dval;
    }
    public Double getVpmc() {
        return vpmc;
    }
    public void setVpmc(Double v) {
        this.vpmc = v;
    }
    
    public String getDfabFormatado(){
	// Creates a new SimpleDateFormat on each call instead of sharing one. dfab must be set first,
	// because getDfab is passed to format directly.
	String dFormatada = new SimpleDateFormat("dd/MM/yyyy").format(getDfab());
	return dFormatada;
    }
    
    public String getDvalFormatado(){
	// Same pattern as getDfabFormatado, applied to the expiry date; dval must be non-null.
	String dFormatada = new SimpleDateFormat("dd/MM/yyyy").format(getDval());
	return dFormatada;
    }
    
    /**  
     *
     * Getters e Setters do campo cprodanvisa, que serve para exbir o codigo do produto
     * anvisa
     * 
     */

    public String getCprodanvisa(){
	return cprodanvisa;
    }

    public void setCprodanvisa(String cprodanvisa){
	this.cprodanvisa = cprodanvisa;
    }

}

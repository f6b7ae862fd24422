/*
 * Stores three strings raw and formats on read. Both CNPJ getters pass the stored value through
 * FormatadorCampo.formatarCNPJ on every call, while nCompra is returned unchanged.
 */
package br.com.zenmeren.cte.dacte;

import br.com.zenmeren.util.FormatadorCampo;

public class ValePedagio {
	
	private String CNPJForn;
	private String nCompra;
	private String CNPJPg;
	
	public String getCNPJForn() {
		return FormatadorCampo.formatarCNPJ(CNPJForn);
	}
	public void setCNPJForn(String CNPJForn) {
		this.CNPJForn = CNPJForn;
	}
	
	
	public String getnCompra() {
		return nCompra;
	}
	public void setnCompra(String nCompra) {
		this.nCompra = nCompra;
	}
	
	
	public String getCNPJPg() {
		return FormatadorCampo.formatarCNPJ(CNPJPg);
	}
	public void setCNPJPg(String CNPJPg) {
		this.CNPJPg = CNPJPg;
	}

}

/*
 * Describes one payment by its TIPO_PAGAMENTO form, its amount and a free-text xPag, and builds
 * the label shown for it.
 */
package br.com.zenmeren.nfe.danfe;

import br.com.zenmeren.dfeholder.enums.TIPO_PAGAMENTO;

import org.apache.commons.lang3.StringUtils;

public class Pagamento {

	private TIPO_PAGAMENTO forma;
	private Double valor;
	private String xPag;

	public Pagamento(TIPO_PAGAMENTO forma, Double valor, String xPag) {
		super();
		this.forma = forma;
		this.valor = valor;
		this.xPag = xPag;
	}

	public TIPO_PAGAMENTO getForma() {
		return forma;
	}

	public void setForma(TIPO_PAGAMENTO forma) {
		this.forma = forma;
	}

	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	public String getDescricao() {
		// Only OUTROS adds xPag: OUTROS with xPag "vale" gives the OUTROS description followed by
		// " - vale". Any other form, or an empty xPag, gives the plain description.
		if(TIPO_PAGAMENTO.OUTROS.equals(forma) && StringUtils.isNotEmpty(xPag)){
			return forma.getDescricao()+" - "+xPag;
		}
		return forma.getDescricao();
	}

}

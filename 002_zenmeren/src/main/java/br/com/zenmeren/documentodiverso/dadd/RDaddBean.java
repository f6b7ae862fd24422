package br.com.zenmeren.documentodiverso.dadd;

import br.com.zenmeren.nfse.danfse.RDanfseBean;

import java.util.Date;

/**
 * Dados que alimentam o DADD (documento diverso), um bean por documento, preenchido por RGerarDadd:
 * os do DANFSe mais os proprios do documento diverso.
 */
public class RDaddBean extends RDanfseBean {

	private Date dataVencimento;
	private String classificacaoDocumento;
	private Double valorLiquido;
	private Double valorTotal;

	public Date getDataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(Date dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	public String getClassificacaoDocumento() {
		return classificacaoDocumento;
	}

	public void setClassificacaoDocumento(String classificacaoDocumento) {
		this.classificacaoDocumento = classificacaoDocumento;
	}

	public Double getValorLiquido() {
		return valorLiquido;
	}

	public void setValorLiquido(Double valorLiquido) {
		this.valorLiquido = valorLiquido;
	}

	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}
}

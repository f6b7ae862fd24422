package br.com.zenmeren.impressao.model;

/**
 * Documento auxiliar em texto para impressoras de cupom, em secoes na ordem de impressao:
 * cabecalho, produtos, totalizadores e dados da emissao, finalizacao, e o conteudo do QR Code
 * (ou, no leiaute reduzido, o bloco com o QR Code e os dados impressos ao seu lado).
 */
public class ImpressaoDFeEmTexto {

	private String cabecalho;
	private String produtos;
	private String totalizadoresEEmissao;
	private String finalizacao;
	private String conteudoQrCode;
	private String dadosQrCodeReduzido;

	public String getCabecalho() {
		return cabecalho;
	}

	public void setCabecalho(String cabecalho) {
		this.cabecalho = cabecalho;
	}

	public String getProdutos() {
		return produtos;
	}

	public void setProdutos(String produtos) {
		this.produtos = produtos;
	}

	public String getTotalizadoresEEmissao() {
		return totalizadoresEEmissao;
	}

	public void setTotalizadoresEEmissao(String totalizadoresEEmissao) {
		this.totalizadoresEEmissao = totalizadoresEEmissao;
	}

	public String getFinalizacao() {
		return finalizacao;
	}

	public void setFinalizacao(String finalizacao) {
		this.finalizacao = finalizacao;
	}

	public String getConteudoQrCode() {
		return conteudoQrCode;
	}

	public void setConteudoQrCode(String conteudoQrCode) {
		this.conteudoQrCode = conteudoQrCode;
	}

	public String getDadosQrCodeReduzido() {
		return dadosQrCodeReduzido;
	}

	public void setDadosQrCodeReduzido(String dadosQrCodeReduzido) {
		this.dadosQrCodeReduzido = dadosQrCodeReduzido;
	}
}

package br.com.zenmeren.impressao.model;

import br.com.zenmeren.impressao.configuracao.ALINHAMENTO;

/**
 * Uma coluna de uma linha de texto: a fracao da largura da linha que ocupa (0.5 = metade), o
 * texto, o alinhamento (esquerda por padrao) e se o texto maior que a coluna quebra em mais linhas
 * (quebrarLinha) ou e cortado na largura da coluna.
 */
public class ColunaComTexto {

	private final double largura;
	private String texto;
	private final ALINHAMENTO alinhamento;
	private final boolean quebrarLinha;

	public ColunaComTexto(double largura, String texto) {
		this(largura, texto, ALINHAMENTO.ESQUERDA, false);
	}

	public ColunaComTexto(double largura, String texto, boolean quebrarLinha) {
		this(largura, texto, ALINHAMENTO.ESQUERDA, quebrarLinha);
	}

	public ColunaComTexto(double largura, String texto, ALINHAMENTO alinhamento) {
		this(largura, texto, alinhamento, false);
	}

	public ColunaComTexto(double largura, String texto, ALINHAMENTO alinhamento, boolean quebrarLinha) {
		this.largura = largura;
		this.texto = texto;
		this.alinhamento = alinhamento;
		this.quebrarLinha = quebrarLinha;
	}

	public double getLargura() {
		return largura;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	public ALINHAMENTO getAlinhamento() {
		return alinhamento;
	}

	public boolean isQuebrarLinha() {
		return quebrarLinha;
	}
}

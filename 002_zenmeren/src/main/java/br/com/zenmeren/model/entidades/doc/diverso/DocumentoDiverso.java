/*
 * Mutable holder for an issued miscellaneous document, read and written only through plain getters
 * and setters; it enforces no rules, and every field starts null.
 */
package br.com.zenmeren.model.entidades.doc.diverso;

import java.util.Date;

/**
 * Documento diverso emitido: numero, RPS, serie, emissao e codigo de verificacao.
 */
public class DocumentoDiverso {

	/**
	 * The document's own number, kept apart from rpsNumero.
	 */
	private Long numeroDocDiverso;
	private Long rpsNumero;
	/**
	 * serie is an Integer while rpsSerie is free text, so the two series are not interchangeable.
	 */
	private Integer serie;
	private String rpsSerie;
	private Date dataEmissao;
	private String codigoVerificacao;

	public Long getNumeroDocDiverso() {
		return numeroDocDiverso;
	}

	public void setNumeroDocDiverso(Long numeroDocDiverso) {
		this.numeroDocDiverso = numeroDocDiverso;
	}

	public Long getRpsNumero() {
		return rpsNumero;
	}

	public void setRpsNumero(Long rpsNumero) {
		this.rpsNumero = rpsNumero;
	}

	public Integer getSerie() {
		return serie;
	}

	public void setSerie(Integer serie) {
		this.serie = serie;
	}

	public String getRpsSerie() {
		return rpsSerie;
	}

	public void setRpsSerie(String rpsSerie) {
		this.rpsSerie = rpsSerie;
	}

	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public String getCodigoVerificacao() {
		return codigoVerificacao;
	}

	public void setCodigoVerificacao(String codigoVerificacao) {
		this.codigoVerificacao = codigoVerificacao;
	}
}

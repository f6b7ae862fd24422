/*
 * Mutable holder for an issued NFS-e with the same six field types as DocumentoDiverso, only the
 * number being named numero; it has plain getters and setters and every field starts null.
 */
package br.com.zenmeren.model.entidades.nfse;

import java.util.Date;

/**
 * NFS-e emitida: numero, RPS, serie, emissao e codigo de verificacao.
 */
public class NFSe {

	/**
	 * The NFS-e number, kept apart from rpsNumero.
	 */
	private Long numero;
	private Long rpsNumero;
	private Integer serie;
	/**
	 * Text, unlike the Integer serie above.
	 */
	private String rpsSerie;
	private Date dataEmissao;
	private String codigoVerificacao;

	public Long getNumero() {
		return numero;
	}

	public void setNumero(Long numero) {
		this.numero = numero;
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

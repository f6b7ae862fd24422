/*
 * Serializable holder for one banner to display: image bytes with their content type and file
 * name, a link, a weight and a display time, exposed both as public fields and through getters and
 * setters.
 */
package br.com.zenmeren.me.web;

import java.io.Serializable;

public class Banner implements Serializable {

	private static final long serialVersionUID = 2098462669965099578L;
	public Integer peso;
	public Integer tempo;
	public byte[] imagem;
	public String contentType;
	public String nomeImagem;
	public String link;

	public Integer getTempo() {
		return tempo;
	}

	public void setTempo(Integer tempo) {
		this.tempo = tempo;
	}

	public String getNomeImagem() {
		return nomeImagem;
	}

	public void setNomeImagem(String nomeImagem) {
		this.nomeImagem = nomeImagem;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public Integer getPeso() {
		return peso;
	}

	public void setPeso(Integer peso) {
		this.peso = peso;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public byte[] getImagem() {
		return imagem;
	}

	/**
	 * Keeps a reference to the given array; no copy is made.
	 */
	public void setImagem(byte[] imagem) {
		this.imagem = imagem;
	}
}

/*
 * Carries the outcome of one key lookup: CNPJ, current key, new key and failure message. With
 * Jackson's NON_NULL rule, null fields are left out of the JSON. A DTO with only the new key set
 * serializes to just that one field.
 */
package br.com.zenmeren.nfe.util.ativacao;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class BuscarChaveAtivacaoDTO {
	private String cnpj;
	private String chaveAtivacaoAtual;
	private String chaveAtivacaoNova;
	private String erroFalha;

	
	public String getChaveAtivacaoNova() {
		return chaveAtivacaoNova;
	}

	public void setChaveAtivacaoNova(String chaveAtivacaoNova) {
		this.chaveAtivacaoNova = chaveAtivacaoNova;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}
	
	public String getChaveAtivacaoAtual() {
		return chaveAtivacaoAtual;
	}

	public void setChaveAtivacaoAtual(String chaveAtivacaoAtual) {
		this.chaveAtivacaoAtual = chaveAtivacaoAtual;
	}

	public String getErroFalha() {
		return erroFalha;
	}

	public void setErroFalha(String erroFalha) {
		this.erroFalha = erroFalha;
	}
}

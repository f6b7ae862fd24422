/*
 * Checked exception for a missing token. Besides the standard message/cause constructors, it
 * builds messages naming either a CPF/CNPJ or a UF.
 */
package br.com.zenmeren.exception;

import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.UF;

public class TokenNaoEncontradoException extends Exception {
	private static final long serialVersionUID = 1L;

	public TokenNaoEncontradoException() {
		super();
	}

	public TokenNaoEncontradoException(String message) {
		super(message);
	}

	public TokenNaoEncontradoException(String message, Throwable cause) {
		super(message, cause);
	}

	public TokenNaoEncontradoException(Throwable cause) {
		super(cause);
	}

	public TokenNaoEncontradoException(UCpfCnpj filial){
		// Uses filial.toString(), not getNoMask as FilialNaoEncontradaException does, so the
		// number's format depends on UCpfCnpj.toString; a null filial leaves only the prefix.
		super(new StringBuilder("Token nao encontrado para o CNF/CNPJ ").append(filial != null ? filial.toString() : "").toString());
	}

	public TokenNaoEncontradoException(UF uf){
		// Appends the UF's sigla, or nothing when uf is null.
		super(new StringBuilder("Token nao encontrado para a UF informada ").append(uf != null ? uf.getSigla() : "").toString());
	}
}

/*
 * Checked exception raised when a branch's CPF/CNPJ has no record in the database; the message
 * names the unmasked number.
 */
package br.com.zenmeren.exception;

import br.com.zenmeren.util.UCpfCnpj;

public class FilialNaoEncontradaException extends Exception{
	private static final long serialVersionUID = 1L;

	public FilialNaoEncontradaException(UCpfCnpj filial){
		// A null branch yields the fixed prefix alone, since "" is appended in its place.
		this(new StringBuilder("Filial nao encontrada na base de dados. ").append(filial != null ? filial.getNoMask() : "").toString());
	}

	public FilialNaoEncontradaException(String message) {
		super(message);
	}
}

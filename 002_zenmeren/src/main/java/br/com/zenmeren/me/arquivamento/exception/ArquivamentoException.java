/*
 * Checked exception under MeException, so a catch of MeException also catches it; each constructor
 * passes its message and cause unchanged to the parent.
 */
package br.com.zenmeren.me.arquivamento.exception;

import br.com.zenmeren.me.exception.MeException;

public class ArquivamentoException extends MeException {

	private static final long serialVersionUID = 1L;

	public ArquivamentoException() {
	}

	public ArquivamentoException(String message, Throwable cause) {
		super(message, cause);
	}

	public ArquivamentoException(String message) {
		super(message);
	}

	public ArquivamentoException(Throwable cause) {
		super(cause);
	}

}

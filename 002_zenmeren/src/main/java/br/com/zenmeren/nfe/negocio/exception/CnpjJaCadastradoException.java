/*
 * Adds no fields or behaviour to ValidacaoException: each of its four constructors only forwards
 * its message and cause, so callers can catch this case by its own type.
 */
package br.com.zenmeren.nfe.negocio.exception;

import br.com.zenmeren.util.exception.ValidacaoException;

public class CnpjJaCadastradoException extends ValidacaoException {

	private static final long serialVersionUID = -2677351570612117710L;

	public CnpjJaCadastradoException() {
		super();
	}

	public CnpjJaCadastradoException(String message, Throwable cause) {
		super(message, cause);
	}

	public CnpjJaCadastradoException(String message) {
		super(message);
	}

	public CnpjJaCadastradoException(Throwable cause) {
		super(cause);
	}

}

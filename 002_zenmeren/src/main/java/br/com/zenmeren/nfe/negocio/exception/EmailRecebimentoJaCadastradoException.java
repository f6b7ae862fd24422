/*
 * A subtype of ValidacaoException with no state of its own; the four constructors pass message and
 * cause straight to the superclass so that this condition can be caught separately by type.
 */
package br.com.zenmeren.nfe.negocio.exception;

import br.com.zenmeren.util.exception.ValidacaoException;

public class EmailRecebimentoJaCadastradoException extends ValidacaoException {

	private static final long serialVersionUID = -2199048235303534642L;

	public EmailRecebimentoJaCadastradoException() {
		super();
	}

	public EmailRecebimentoJaCadastradoException(String message, Throwable cause) {
		super(message, cause);
	}

	public EmailRecebimentoJaCadastradoException(String message) {
		super(message);
	}

	public EmailRecebimentoJaCadastradoException(Throwable cause) {
		super(cause);
	}

}

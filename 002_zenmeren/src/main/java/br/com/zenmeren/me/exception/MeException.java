/*
 * Base checked exception of this module; ArquivamentoException and ImpressaoException extend it,
 * so callers can handle them with one catch.
 */
package br.com.zenmeren.me.exception;

public class MeException extends Exception {

	private static final long serialVersionUID = 6225187736346151459L;

	public MeException() {
	}

	public MeException(String message, Throwable cause) {
		super(message, cause);
	}

	public MeException(String message) {
		super(message);
	}

	public MeException(Throwable cause) {
		super(cause);
	}

}

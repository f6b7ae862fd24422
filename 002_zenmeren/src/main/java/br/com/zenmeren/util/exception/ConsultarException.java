/*
 * Checked exception for a failed query, built empty, with a message or wrapping the cause.
 */
package br.com.zenmeren.util.exception;

/** Falha ao consultar registros. */
public class ConsultarException extends Exception {
	private static final long serialVersionUID = 1L;

	public ConsultarException() {
		super();
	}

	public ConsultarException(String message) {
		super(message);
	}

	public ConsultarException(Throwable cause) {
		super(cause);
	}
}

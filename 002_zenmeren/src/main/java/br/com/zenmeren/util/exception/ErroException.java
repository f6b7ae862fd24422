/*
 * Checked general error with a message, optionally keeping the underlying cause for the stack
 * trace.
 */
package br.com.zenmeren.util.exception;

/** Erro geral do sistema (verificado). */
public class ErroException extends Exception {
	private static final long serialVersionUID = 1L;

	public ErroException(String message) {
		super(message);
	}

	public ErroException(String message, Throwable cause) {
		super(message, cause);
	}
}

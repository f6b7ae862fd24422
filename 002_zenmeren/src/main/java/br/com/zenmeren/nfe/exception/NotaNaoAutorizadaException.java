/*
 * Checked exception with the standard constructors and no state of its own, so callers must catch
 * or declare it.
 */
package br.com.zenmeren.nfe.exception;

public class NotaNaoAutorizadaException extends Exception {

	private static final long serialVersionUID = 8558012903464789090L;

	public NotaNaoAutorizadaException() {
	}

	public NotaNaoAutorizadaException(String message, Throwable cause) {
		super(message, cause);
	}

	public NotaNaoAutorizadaException(String message) {
		super(message);
	}

	public NotaNaoAutorizadaException(Throwable cause) {
		super(cause);
	}
}

/*
 * Checked exception for a failed insert, built empty, with a message or wrapping the cause.
 */
package br.com.zenmeren.util.exception;

/** Falha ao incluir um registro. */
public class IncluirException extends Exception {
	private static final long serialVersionUID = 1L;

	public IncluirException() {
		super();
	}

	public IncluirException(String message) {
		super(message);
	}

	public IncluirException(Throwable cause) {
		super(cause);
	}
}

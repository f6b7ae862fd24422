/*
 * Checked exception, so every caller must catch or declare it; both constructors hand their
 * arguments straight to Exception.
 */
package br.com.zenmeren.exception;

/** Falha no envio de e-mail. */
public class FalhaEmailException extends Exception {
	private static final long serialVersionUID = 1L;

	public FalhaEmailException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying error as the cause, so its stack trace is reported along with this one.
	 */
	public FalhaEmailException(String message, Throwable cause) {
		super(message, cause);
	}
}

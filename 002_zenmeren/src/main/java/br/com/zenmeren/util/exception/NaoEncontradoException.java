/*
 * Checked exception raised when a searched record does not exist, with optional message.
 */
package br.com.zenmeren.util.exception;

/** Registro procurado nao existe. */
public class NaoEncontradoException extends Exception {
	private static final long serialVersionUID = 1L;

	public NaoEncontradoException() {
		super();
	}

	public NaoEncontradoException(String message) {
		super(message);
	}
}

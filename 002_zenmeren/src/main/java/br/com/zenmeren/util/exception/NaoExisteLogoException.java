/*
 * Checked exception signalling that no logo is registered, with a message.
 */
package br.com.zenmeren.util.exception;

/** Nao ha logo cadastrado. */
public class NaoExisteLogoException extends Exception {
	private static final long serialVersionUID = 1L;

	public NaoExisteLogoException(String message) {
		super(message);
	}
}

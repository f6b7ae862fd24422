/*
 * Checked exception that extends Exception directly rather than MeException, so a handler for
 * MeException does not catch it; its constructors forward message and cause unchanged.
 */
package br.com.zenmeren.me.compartilhamento.exception;

public class FalhaEntregaException extends Exception{
	
	private static final long serialVersionUID = 5285865604615099764L;

	public FalhaEntregaException() {
		super();
	}

	public FalhaEntregaException(String message, Throwable cause) {
		super(message, cause);
	}

	public FalhaEntregaException(String message) {
		super(message);
	}

	public FalhaEntregaException(Throwable cause) {
		super(cause);
	}
	

}

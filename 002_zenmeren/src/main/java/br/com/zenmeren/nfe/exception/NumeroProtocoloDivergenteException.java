/*
 * Checked exception with no fields of its own; it offers the usual message and cause constructors
 * and must be caught or declared.
 */
package br.com.zenmeren.nfe.exception;

public class NumeroProtocoloDivergenteException extends Exception {

	private static final long serialVersionUID = -8107319654824976947L;

	public NumeroProtocoloDivergenteException() {
	}

	public NumeroProtocoloDivergenteException(String message, Throwable cause) {
		super(message, cause);
	}

	public NumeroProtocoloDivergenteException(String message) {
		super(message);
	}

	public NumeroProtocoloDivergenteException(Throwable cause) {
		super(cause);
	}
}

/*
 * Unchecked exception that the folder strategies throw when reading a JMS message property fails.
 */
package br.com.zenmeren.util.exception;

public class DeterminarDivisaoPastasException extends RuntimeException {

	public DeterminarDivisaoPastasException(String message) {
		super(message);
	}

}

/*
 * Unchecked exception, so methods may throw it without declaring it; it carries a message and
 * optional cause.
 */
package br.com.zenmeren.nfe.exception;

public class RequiredPropertyFromDatabaseConfigurationException extends RuntimeException {
	
	private static final long serialVersionUID = -1729198377816940053L;

	public RequiredPropertyFromDatabaseConfigurationException(String message) {
		super(message);
	}

	public RequiredPropertyFromDatabaseConfigurationException(String message,
			Throwable cause) {
		super(message, cause);
	}

}

/*
 * Checked exception that EmpresaJobScheduler throws when creating, scheduling or shutting down its
 * Quartz scheduler fails, keeping the original message and cause.
 */
package br.com.zenmeren.certificado;

public class EmpresaJobException extends Exception {

	private static final long serialVersionUID = 2915350009899984896L;

	public EmpresaJobException() {
	}

	public EmpresaJobException(String message) {
		super(message);
	}

	public EmpresaJobException(Throwable cause) {
		super(cause);
	}

	public EmpresaJobException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Also exposes control over suppression and a writable stack trace.
	 */
	public EmpresaJobException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}

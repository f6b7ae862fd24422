package br.com.zenmeren.util.exception;

/** Falha de validacao; a mensagem e exibida ao usuario. */
public class ValidacaoException extends Exception {
	private static final long serialVersionUID = 1L;

	public ValidacaoException() {
		super();
	}

	public ValidacaoException(String message) {
		super(message);
	}

	public ValidacaoException(Throwable cause) {
		super(cause);
	}

	public ValidacaoException(String message, Throwable cause) {
		super(message, cause);
	}
}

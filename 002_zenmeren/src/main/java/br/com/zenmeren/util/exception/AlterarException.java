package br.com.zenmeren.util.exception;

/** Falha ao alterar um registro. */
public class AlterarException extends Exception {
	private static final long serialVersionUID = 1L;

	public AlterarException(String message) {
		super(message);
	}
}

package br.com.zenmeren.util.exception;

/** Nao ha modelo (.jasper) de DAME cadastrado. */
public class NaoExisteDameException extends Exception {
	private static final long serialVersionUID = 1L;

	public NaoExisteDameException(String message) {
		super(message);
	}
}

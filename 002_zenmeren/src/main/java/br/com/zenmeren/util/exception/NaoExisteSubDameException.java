package br.com.zenmeren.util.exception;

/** Nao ha sub-relatorio de DAME cadastrado. */
public class NaoExisteSubDameException extends Exception {
	private static final long serialVersionUID = 1L;

	public NaoExisteSubDameException() {
		super();
	}

	public NaoExisteSubDameException(String message) {
		super(message);
	}
}

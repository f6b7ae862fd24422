package br.com.zenmeren.util.exception;

/** Falha ao excluir um registro. */
public class ExcluirException extends Exception {
	private static final long serialVersionUID = 1L;

	public ExcluirException() {
		super();
	}
}

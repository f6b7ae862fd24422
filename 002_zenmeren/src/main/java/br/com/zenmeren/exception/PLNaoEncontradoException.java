package br.com.zenmeren.exception;

/** Nenhum pacote de schemas (PL) atende a versao e a data pedidas. */
public class PLNaoEncontradoException extends Exception {
	private static final long serialVersionUID = 1L;

	public PLNaoEncontradoException(String message) {
		super(message);
	}
}

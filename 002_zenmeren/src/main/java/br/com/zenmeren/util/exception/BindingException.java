package br.com.zenmeren.util.exception;

/** Falha ao ligar um XML a objetos (ou o inverso). */
public class BindingException extends Exception {
	private static final long serialVersionUID = 1L;

	public BindingException(Throwable cause) {
		super(cause);
	}
}

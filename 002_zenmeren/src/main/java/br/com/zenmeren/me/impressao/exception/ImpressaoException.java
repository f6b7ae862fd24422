/*
 * Checked exception extending MeException and parent of ImpressoraNaoEncontradaException; each
 * constructor hands its message and cause unchanged to the superclass.
 */
package br.com.zenmeren.me.impressao.exception;

import br.com.zenmeren.me.exception.MeException;

public class ImpressaoException extends MeException {

	private static final long serialVersionUID = -3154982770218798677L;

	public ImpressaoException() {
		super();
	}

	public ImpressaoException(String message, Throwable cause) {
		super(message, cause);
	}

	public ImpressaoException(String message) {
		super(message);
	}

	public ImpressaoException(Throwable cause) {
		super(cause);
	}

}

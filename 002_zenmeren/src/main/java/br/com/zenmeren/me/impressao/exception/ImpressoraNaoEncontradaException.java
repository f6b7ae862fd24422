/*
 * ImpressaoException subtype built only from a message, with no cause constructor.
 */
package br.com.zenmeren.me.impressao.exception;

public class ImpressoraNaoEncontradaException extends ImpressaoException {

	public ImpressoraNaoEncontradaException(String message) {
		super(message);
	}

}

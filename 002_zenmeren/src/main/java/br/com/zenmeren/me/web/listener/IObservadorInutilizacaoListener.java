/*
 * Callback pair reporting success or failure with a result object; either may throw ErroException.
 */
package br.com.zenmeren.me.web.listener;

import br.com.zenmeren.util.exception.ErroException;

public interface IObservadorInutilizacaoListener {

	public void sucess(Object retorno) throws ErroException;

	public void fail(Object retorno) throws ErroException;

}

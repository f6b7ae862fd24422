/*
 * Every listener method has an empty body, so a subclass overrides only the include, alter or
 * exclude outcomes it needs.
 */
package br.com.zenmeren.nfe.negocio;

import java.io.Serializable;

public class ObjetoNegocioListenerAdapter<I extends Serializable> implements ObjetoNegocioListener<I>{

	@Override
	public void alteracaoFalhou(I entidade) {
	}

	@Override
	public void alteracaoFeita(I entidade) {
	}

	@Override
	public void exclusaoFalhou(I entidade) {
	}

	@Override
	public void exclusaoFeita(I entidade) {
	}

	@Override
	public void inclusaoFalhou(I entidade) {
	}

	@Override
	public void inclusaoFeita(I entidade) {
	}		
	
}

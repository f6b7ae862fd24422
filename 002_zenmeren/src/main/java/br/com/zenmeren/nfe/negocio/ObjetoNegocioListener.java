/*
 * Callbacks for each outcome, done or failed, of including, altering or excluding an entity of
 * type I.
 */
package br.com.zenmeren.nfe.negocio;

public interface ObjetoNegocioListener<I> {

	public void inclusaoFeita(I entidade);
	
	public void alteracaoFeita(I entidade);
	
	public void exclusaoFeita(I entidade);	
	
	public void inclusaoFalhou(I entidade);
	
	public void alteracaoFalhou(I entidade);
	
	public void exclusaoFalhou(I entidade);
	
}

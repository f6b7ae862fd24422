/*
 * Contract for business objects over entity type I: validated inclusion, update and deletion,
 * listener registration, and access to their DaoService.
 */
package br.com.zenmeren.nfe.negocio;

import br.com.zenmeren.util.exception.ValidacaoException;

import org.utils.core.dao.DaoService;

public interface IObjetoNegocio<I> {

	void addListener(ObjetoNegocioListener<I> listener);

	void removeListener(ObjetoNegocioListener<I> listener);

	DaoService getDaoService();

	void incluir(I objeto) throws ValidacaoException;

	void alterar(I objeto) throws ValidacaoException;

	void excluir(I objeto) throws ValidacaoException;
}

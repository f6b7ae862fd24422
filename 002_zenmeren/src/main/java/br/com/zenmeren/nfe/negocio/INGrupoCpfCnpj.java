/*
 * Adds no members; it only types IObjetoNegocio to EGrupoCpfCnpj.
 */
package br.com.zenmeren.nfe.negocio;

import br.com.zenmeren.nfe.entidade.EGrupoCpfCnpj;

public interface INGrupoCpfCnpj extends IObjetoNegocio<EGrupoCpfCnpj> {
	
}

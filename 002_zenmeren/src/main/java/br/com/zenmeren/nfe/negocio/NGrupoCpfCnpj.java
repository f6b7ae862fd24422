/*
 * Applies the generic ObjetoNegocio behaviour to EGrupoCpfCnpj and exposes it through
 * INGrupoCpfCnpj.
 */
package br.com.zenmeren.nfe.negocio;

import br.com.zenmeren.nfe.entidade.EGrupoCpfCnpj;

public class NGrupoCpfCnpj extends ObjetoNegocio<EGrupoCpfCnpj> implements INGrupoCpfCnpj {

	private static final long serialVersionUID = 2522481920760604714L;

}

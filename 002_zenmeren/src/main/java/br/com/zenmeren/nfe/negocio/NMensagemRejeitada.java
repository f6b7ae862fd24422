/*
 * Generic ObjetoNegocio over TransferObject<Long> with no overrides. Instances are obtained
 * through getInstance, which asks the FactoryUtil factory.
 */
package br.com.zenmeren.nfe.negocio;

import br.com.zenmeren.afp.FactoryUtil;

import org.utils.core.domain.base.TransferObject;

public class NMensagemRejeitada extends
		ObjetoNegocio<TransferObject<Long>> {

	private static final long serialVersionUID = -2403936339368698770L;

	private NMensagemRejeitada() {
		super();
	}

	public static NMensagemRejeitada getInstance() {
		return FactoryUtil.getFactory().get(NMensagemRejeitada.class);
	}

}

/*
 * Version chooser for CT-e: emission-type operations switch to the newest version after the
 * CTE400_DATA_LIMITE_CTE_VERSAO_300_AAAAMMDD date and otherwise use CTE_VERSAO_PREFERIDA, while
 * cancellation and events use CTE_EVENTO_VERSAO_PREFERIDA.
 */
package br.com.zenmeren.dfe.versao;

import br.com.zenmeren.afp.FactoryUtil;
import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.nfe.EmpresaConfig;
import br.com.zenmeren.nfe.MEConfig;

public final class DeterminadorVersaoLoteCTe extends AbstractDeterminadorVersaoLote {

	private DeterminadorVersaoLoteCTe() {
		super(MODELO_ME.CTE);
	}

	/**
	 * The constructor is private, so instances come from the FactoryUtil factory.
	 */
	public static DeterminadorVersaoLoteCTe getInstance() {
		return FactoryUtil.getFactory().get(
				DeterminadorVersaoLoteCTe.class);
	}

	@Override
	protected EmpresaConfig.EMPRESA_KEYS getKeyDataLimite() {
		return EmpresaConfig.EMPRESA_KEYS.CTE400_DATA_LIMITE_CTE_VERSAO_300_AAAAMMDD;
	}

	@Override
	protected MEConfig.ME_KEYS getKeyVersaoEmissaoPreferida() {
		return MEConfig.ME_KEYS.CTE_VERSAO_PREFERIDA;
	}

	@Override
	protected MEConfig.ME_KEYS getKeyVersaoEventoPreferida() {
		return MEConfig.ME_KEYS.CTE_EVENTO_VERSAO_PREFERIDA;
	}

}

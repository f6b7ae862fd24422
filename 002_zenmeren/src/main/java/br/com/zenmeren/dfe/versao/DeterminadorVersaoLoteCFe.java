/*
 * Version chooser for the SAT CF-e model. It has no deadline key, so emission never switches to
 * the newest version, and emission and event operations both read the VERSAO_SAT key.
 */
package br.com.zenmeren.dfe.versao;

import br.com.zenmeren.afp.FactoryUtil;
import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.nfe.EmpresaConfig;
import br.com.zenmeren.nfe.MEConfig;

public class DeterminadorVersaoLoteCFe extends AbstractDeterminadorVersaoLote {

	private DeterminadorVersaoLoteCFe() {
		super(MODELO_ME.SAT_CFE);
	}

	/**
	 * The constructor is private, so instances come from the FactoryUtil factory.
	 */
	public static DeterminadorVersaoLoteCFe getInstance() {
		return FactoryUtil.getFactory().get(
				DeterminadorVersaoLoteCFe.class);
	}

	@Override
	protected EmpresaConfig.EMPRESA_KEYS getKeyDataLimite() {
		return null;
	}

	@Override
	protected MEConfig.ME_KEYS getKeyVersaoEmissaoPreferida() {
		return MEConfig.ME_KEYS.VERSAO_SAT;
	}

	@Override
	protected MEConfig.ME_KEYS getKeyVersaoEventoPreferida() {
		return MEConfig.ME_KEYS.VERSAO_SAT;
	}

	/**
	 * Returns the version string of the preferred emission version, and throws when the configured
	 * value maps to no version.
	 */
	public String getVersaoDados() {
		return getVersaoEmissaoPreferida().getVersao();
	}

}

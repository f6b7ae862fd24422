/*
 * Version determiner for MDF-e lots, bound to MODELO_ME.MDFE and to the MDF-e preferred-version
 * keys for emission and events; unlike the NF-e and NFC-e determiners it returns no deadline key.
 */
package br.com.zenmeren.dfe.versao;

import br.com.zenmeren.afp.FactoryUtil;
import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.nfe.EmpresaConfig;
import br.com.zenmeren.nfe.MEConfig;

/**
 * Instances come only from FactoryUtil. MDF-e has no deadline key: the preference decides.
 */
public final class DeterminadorVersaoLoteMDFe extends AbstractDeterminadorVersaoLote {

	private DeterminadorVersaoLoteMDFe() {
		super(MODELO_ME.MDFE);
	}

	/**
	 * FactoryUtil builds the single instance through the private constructor on the first call and
	 * returns the cached one afterwards.
	 */
	public static DeterminadorVersaoLoteMDFe getInstance() {
		return FactoryUtil.getFactory().get(
				DeterminadorVersaoLoteMDFe.class);
	}

	@Override
	protected EmpresaConfig.EMPRESA_KEYS getKeyDataLimite() {
		return null;
	}

	@Override
	protected MEConfig.ME_KEYS getKeyVersaoEmissaoPreferida() {
		return MEConfig.ME_KEYS.MDFE_VERSAO_PREFERIDA;
	}

	@Override
	protected MEConfig.ME_KEYS getKeyVersaoEventoPreferida() {
		return MEConfig.ME_KEYS.MDFE_EVENTO_VERSAO_PREFERIDA;
	}
}

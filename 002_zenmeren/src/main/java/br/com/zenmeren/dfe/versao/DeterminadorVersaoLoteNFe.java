/*
 * Version determiner for NF-e lots, bound to MODELO_ME.NFE and to the NF-e preferred-version keys
 * for emission and events.
 */
package br.com.zenmeren.dfe.versao;

import br.com.zenmeren.afp.FactoryUtil;
import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.nfe.EmpresaConfig;
import br.com.zenmeren.nfe.MEConfig;

/**
 * Instances come only from FactoryUtil. After the configured deadline date, emission switches to the newest version.
 */
public final class DeterminadorVersaoLoteNFe extends AbstractDeterminadorVersaoLote {

	private DeterminadorVersaoLoteNFe() {
		super(MODELO_ME.NFE);
	}

	/**
	 * Returns the object FactoryUtil caches for this class, so every caller shares one instance.
	 */
	public static DeterminadorVersaoLoteNFe getInstance() {
		return FactoryUtil.getFactory().get(
				DeterminadorVersaoLoteNFe.class);
	}

	@Override
	protected EmpresaConfig.EMPRESA_KEYS getKeyDataLimite() {
		// Shared with the NFC-e determiner, so one configured deadline applies to both models.
		return EmpresaConfig.EMPRESA_KEYS.NFE4_DATA_LIMITE_NFE_VERSAO_3_10_AAAAMMDD;
	}

	@Override
	protected MEConfig.ME_KEYS getKeyVersaoEmissaoPreferida() {
		return MEConfig.ME_KEYS.NFE_VERSAO_PREFERIDA;
	}

	@Override
	protected MEConfig.ME_KEYS getKeyVersaoEventoPreferida() {
		return MEConfig.ME_KEYS.NFE_EVENTO_VERSAO_PREFERIDA;
	}
}

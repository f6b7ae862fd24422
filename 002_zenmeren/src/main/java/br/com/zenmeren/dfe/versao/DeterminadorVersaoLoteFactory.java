/*
 * Maps a document model to its version chooser; the factory itself and each chooser are obtained
 * from the shared FactoryUtil factory.
 */
package br.com.zenmeren.dfe.versao;

import br.com.zenmeren.afp.FactoryUtil;
import br.com.zenmeren.dfeholder.enums.MODELO_ME;

import org.apache.commons.lang3.NotImplementedException;

public class DeterminadorVersaoLoteFactory {

	public static DeterminadorVersaoLoteFactory getInstance() {
		return FactoryUtil.getFactory().get(
				DeterminadorVersaoLoteFactory.class);
	}

	/**
	 * NFE, CTE, NFCE, MDFE and SAT_CFE each map to their own chooser; any other model throws
	 * NotImplementedException, and a null modelo makes the switch throw NullPointerException.
	 */
	public DeterminadorVersaoLote getDeterminadorVersaoLote(MODELO_ME modelo) {
		switch (modelo) {
		case NFE:
			return DeterminadorVersaoLoteNFe.getInstance();
		case CTE:
			return DeterminadorVersaoLoteCTe.getInstance();
		case NFCE:
			return DeterminadorVersaoLoteNFCe.getInstance();
		case MDFE:
			return DeterminadorVersaoLoteMDFe.getInstance();
		case SAT_CFE:
			return DeterminadorVersaoLoteCFe.getInstance();
		default:
			throw new NotImplementedException("Modelo (" + modelo
					+ ") nao implementado para VersaoUtil");
		}
	}

}

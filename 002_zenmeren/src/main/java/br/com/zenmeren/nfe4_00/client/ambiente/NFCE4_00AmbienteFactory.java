package br.com.zenmeren.nfe4_00.client.ambiente;

import br.com.zenmeren.dfe.client.IAmbienteConfig;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.util.UF;

/**
 * Enderecos de consulta publica da NFC-e (leiaute 4.00) por UF e ambiente.
 */
public final class NFCE4_00AmbienteFactory {

	private NFCE4_00AmbienteFactory() {
	}

	public static IAmbienteConfig getAmbiente(UF uf, TIPO_AMBIENTE ambiente) {
		return new NFE4_00AmbienteConfig("nfce", uf, ambiente);
	}
}

package br.com.zenmeren.nfe3_10.client.ambiente;

import br.com.zenmeren.dfe.client.IAmbienteConfig;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.nfe4_00.client.ambiente.NFE4_00AmbienteConfig;
import br.com.zenmeren.util.UF;

/**
 * Enderecos de consulta publica da NFC-e (leiaute 3.10) por UF e ambiente.
 */
public final class NFCE3_10AmbienteFactory {

	private NFCE3_10AmbienteFactory() {
	}

	public static IAmbienteConfig getAmbiente(UF uf, TIPO_AMBIENTE ambiente) {
		return new NFE4_00AmbienteConfig("nfce", uf, ambiente);
	}
}

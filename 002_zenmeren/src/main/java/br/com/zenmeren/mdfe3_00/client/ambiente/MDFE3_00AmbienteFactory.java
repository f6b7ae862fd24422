package br.com.zenmeren.mdfe3_00.client.ambiente;

import br.com.zenmeren.dfe.client.IAmbienteConfig;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.nfe4_00.client.ambiente.NFE4_00AmbienteConfig;
import br.com.zenmeren.util.UF;

/**
 * Enderecos de consulta publica do MDF-e (leiaute 3.00) por UF e ambiente.
 */
public final class MDFE3_00AmbienteFactory {

	private MDFE3_00AmbienteFactory() {
	}

	public static IAmbienteConfig getAmbiente(UF uf, TIPO_AMBIENTE ambiente) {
		return new NFE4_00AmbienteConfig("mdfe", uf, ambiente);
	}
}

package br.com.zenmeren.cte4.client.ambiente;

import br.com.zenmeren.dfe.client.IAmbienteConfig;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.nfe4_00.client.ambiente.NFE4_00AmbienteConfig;
import br.com.zenmeren.util.UF;

/**
 * Enderecos de consulta publica do CT-e (leiaute 4.00) por UF e ambiente.
 */
public final class Cte4_00AmbienteFactory {

	private Cte4_00AmbienteFactory() {
	}

	public static IAmbienteConfig getAmbiente(UF uf, TIPO_AMBIENTE ambiente) {
		return new NFE4_00AmbienteConfig("cte", uf, ambiente);
	}
}

/*
 * Enum of configuration keys for the iteration and occurrence table cleanup, each holding a
 * default value and a mapped flag. The live value is read through the MEConfig singleton and is
 * never stored in the enum.
 */
package br.com.zenmeren.commons.util;

import br.com.zenmeren.nfe.MEConfig;
import br.com.zenmeren.util.KeyedConfig;

public enum DataMigrationKeys implements KeyedConfig.ConfigEditavelKey {

    LIMPEZA_TABELAS_ITERACAO_E_OCORRENCIA_CRON("0 0 1 1/1 * ? *", true),
    LIMPEZA_TABELAS_ITERACAO_E_OCORRENCIA_DURACAO_MAXIMA_HORAS("1", true),
    /**
     * This key has no default, so getValorDefault returns null for it.
     */
    MODELOS_DFE_LIMPEZA_ITERACAO_E_OCORRENCIA(null, true),
    LIMPEZA_TABELAS_ITERACAO_E_OCORRENCIA_RANGE_DOCUMENTOS("1000", true),
    ;
    private final String valorDefault;

    private final Boolean isMapeado;

    DataMigrationKeys(String valorDefault, boolean isMapeado) {
        this.valorDefault = valorDefault;
	this.isMapeado = isMapeado;
    }

    @Override
    public String getValor() {
	// Each call asks MEConfig for this key's value; only the default is kept in the constant.
	return MEConfig.getInstance().getString(this);
    }

    @Override
    public String getValorDefault() {
	return this.valorDefault;
    }

    public Boolean getIsMapeado() {
	return isMapeado;
    }


}

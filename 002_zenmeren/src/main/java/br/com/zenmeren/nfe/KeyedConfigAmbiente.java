/*
 * Base for configuration scopes that can report an environment. Subclasses must implement
 * getAmbiente and may override getAmbienteConfigured, which otherwise throws
 * NotImplementedException. They also inherit a scan of NFE_PARAMETRO across all scopes.
 */
package br.com.zenmeren.nfe;

import br.com.zenmeren.afp.FactoryUtil;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.util.KeyedConfig;

import com.google.common.collect.ImmutableMap;

import java.util.List;

import org.apache.commons.lang3.NotImplementedException;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;

public abstract class KeyedConfigAmbiente extends KeyedConfig {


    private static final long serialVersionUID = -1358720611832215961L;

    public abstract TIPO_AMBIENTE getAmbiente();

    public TIPO_AMBIENTE getAmbienteConfigured() {
        throw new NotImplementedException("Método não implementado. Considere usar KeyedConfigAmbiente.getAmbiente()");
    }

    /**
     * Reads every row with this key regardless of NOME, so a true value in any scope counts.
     * Boolean.parseBoolean ignores case and treats anything else, null included, as false; for
     * example, values false and TRUE give true.
     */
    public boolean temAlgumaConfigHabilitada(ConfigKey chave) {
        JpaDaoImplJse jpaDaoImplJse = (JpaDaoImplJse) FactoryUtil.getFactory().create(JpaDaoImplJse.class);
        String select = "SELECT valor FROM nfe_parametro WHERE chave = :chave";
        List<String> configs = jpaDaoImplJse.executeNativeQuery(select, ImmutableMap.of("chave", chave.toString()));

        if (configs != null && !configs.isEmpty()) {
            for (String c : configs) {
                if (Boolean.parseBoolean(c)) return true;
            }
        }
        return false;
    }
}

/*
 * Enumerates general configuration keys, each carrying a string default value and a mapped flag,
 * both exposed through the KeyedConfig.ConfigEditavelKey getters.
 */
package br.com.zenmeren.me;

import br.com.zenmeren.util.KeyedConfig;

/**
 * Lista as chaves de configuração gerais.
 * 
 */
public enum ConfigGeral implements KeyedConfig.ConfigEditavelKey {
    QUANTIDADE_MAX_EMPRESAS_RODIZIO_CERTIFICADO("0", false),
    CONVERSOR_GERAL_MASCARAR_EMAIL_DESTINATARIO("false", false);
    
    private final String valorDefault;
    /**
     * Stored boxed, but always set from a primitive boolean, so getIsMapeado never returns null.
     */
    private final Boolean isMapeado;
    
    private ConfigGeral(String valorDefault, boolean isMapeado) {
        this.valorDefault = valorDefault;
        this.isMapeado = isMapeado;
    }
    
    @Override
    public String getValorDefault() {
        return this.valorDefault;
    }

    @Override
    public Boolean getIsMapeado() {
        return isMapeado;
    }
}

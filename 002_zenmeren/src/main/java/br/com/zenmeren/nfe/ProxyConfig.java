/*
 * Declares the proxy setting keys, each with a default value and an isMapeado flag. The class
 * itself returns null as its configuration handler, its default value and its environment, so the
 * key enum carries the data here.
 */
package br.com.zenmeren.nfe;

import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;

import org.apache.commons.configuration.Configuration;

public class ProxyConfig extends KeyedConfigAmbiente {

    /**
     * Every constant passes true for isMapeado. PROXY_DOMINIO is the only key whose default is
     * null rather than a string.
     */
    public enum ProxyKeys implements ConfigEditavelKey {

        USAR_PROXY("false", true),
        PROXY_HOST("", true),
        PROXY_PORT("3128", true),
        PROXY_REQUER_AUTENTICACAO("false", true),
        PROXY_USERNAME("", true),
        PROXY_DOMINIO(null, true),
        PROXY_PASSWORD("", true),
        PROXY_NTLM("false", true),
        PROXY_FORCAR_HEADER("false", true)
        ;
        private final String valorDefault;

        /**
         * A boxed Boolean filled from a primitive constructor argument, so it is never null.
         */
        private final Boolean isMapeado;

        ProxyKeys(String valor, boolean isMapeado) {
            valorDefault = valor;
            this.isMapeado = isMapeado;
        }

        public String getValorDefault() {
            return valorDefault;
        }

        public Boolean getIsMapeado() {
            return isMapeado;
        }
    }

    protected Configuration getConfigHandler(String chave) {
        return null;
    }

    protected String getDefaultValue(String chave) {
        return null;
    }

    @Override
    public TIPO_AMBIENTE getAmbiente() {
        return null;
    }
}

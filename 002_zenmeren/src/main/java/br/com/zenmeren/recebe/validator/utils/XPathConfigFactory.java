/*
 * Looks up the XPath Config for a document type and version in ConfigPool.
 */
package br.com.zenmeren.recebe.validator.utils;

import br.com.zenmeren.me.reader.TIPO_DOCUMENTO;
import br.com.zenmeren.util.config.Config;
import br.com.zenmeren.util.config.ConfigPool;

public abstract class XPathConfigFactory
{
    public static Config getXPathConfig( String versaoDoc, TIPO_DOCUMENTO tipoDocumento )
    {
        // For example, directory d, version 4.00 and name n give the key d/4.00/n4.00.
        return ConfigPool.getConfig(tipoDocumento.getDiretorioXpath() 
                                    + "/" + versaoDoc 
                                    + "/" + tipoDocumento.getNomeXpath() + versaoDoc, true );
    }
}

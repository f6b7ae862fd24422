/*
 * Holds per-user interface settings read from NFE_PARAMETRO rows whose NOME is the user's login,
 * with no fallback to other scopes. Instances are cached by login in a weak map and created only
 * through getInstance. Each one lazily builds a single cached table view on its first lookup.
 */
package br.com.zenmeren.nfe;

import br.com.zenmeren.nfe.entidade.EUsuario;
import br.com.zenmeren.util.KeyedConfig;

import gov.sefaz.persistencia.AliasedDataSource;

import java.util.Map;
import java.util.WeakHashMap;

import javax.sql.DataSource;

import org.apache.commons.configuration.Configuration;

/**
 * Permite configurações diferentes por usuário, em nível de UI.
 *
 */
public class UsuarioConfig extends KeyedConfig {
	

	public enum USUARIO_KEYS implements ConfigKey {
		
		LAYOUT_IMPRESSAO("horizontal"),
		SKIN_IMPRESSAO("glassX");
		
		
		private final String valorDefault;

		private USUARIO_KEYS(String valor) {
			valorDefault = valor;
		}

        public String getValorDefault() {
            return valorDefault;
        }
	}
	
    private static final long serialVersionUID = 8496004203032140002L;
	private static DataSource DATASOURCE = new AliasedDataSource("MC");
	
	/**
	 * Keyed by the login string the caller's EUsuario returns; an entry can be dropped once that
	 * key is no longer referenced elsewhere.
	 */
	private static Map<String, UsuarioConfig> CONFIGS  = new WeakHashMap<String, UsuarioConfig>();
	private final String loginUsuario;
	private volatile Configuration configPadrao;
	
	private UsuarioConfig(EUsuario usuario) {
		this.loginUsuario = new String(usuario.getLogin());
	}

	/**
	 * Built once under the instance lock; chave is not used.
	 */
	protected Configuration getConfigHandler(String chave) {

	    if(configPadrao == null) {
	        synchronized(this) {
	            if(configPadrao == null) {
	                CacheableDatabaseConfiguration composite = new CacheableDatabaseConfiguration(DATASOURCE, "NFE_PARAMETRO", "NOME", "CHAVE", "VALOR", loginUsuario);
	                configPadrao = composite;
	            }
	        }
	    }
			return configPadrao;
	}
	
	/**
	 * Returns the cached instance for the user's login, creating it on the first request. A null
	 * usuario fails as soon as getLogin is called.
	 */
	public static synchronized UsuarioConfig getInstance(EUsuario usuario) {
		
		UsuarioConfig instance = CONFIGS.get(usuario.getLogin());
		
		if (instance == null) {
			synchronized(UsuarioConfig.class) {
				instance = CONFIGS.get(usuario.getLogin());
				if (instance == null) {
					instance = new UsuarioConfig(usuario);
					CONFIGS.put(usuario.getLogin(), instance);
				}
			}
		}
		return instance;
	}

	/**
	 * An unknown name makes valueOf throw, which yields null; LAYOUT_IMPRESSAO, for instance,
	 * defaults to horizontal.
	 */
	protected String getDefaultValue(String chave) {
		try {
			return USUARIO_KEYS.valueOf(chave).getValorDefault();
		} catch (RuntimeException e) {
			return null;
		}
	}
	
}

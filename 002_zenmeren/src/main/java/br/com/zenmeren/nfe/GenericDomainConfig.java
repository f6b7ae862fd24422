/*
 * Resolves configuration per free-form domain string by layering NFE_PARAMETRO rows whose NOME
 * equals that domain and, when hierarchical, the MEConfig settings behind them. It follows
 * EmpresaConfig's lazy, lock-guarded construction, but reads the table through plain
 * DatabaseConfiguration with no CNPJ root or group layers. Instances live in one synchronized weak
 * map keyed by domain and are reached through getInstance.
 */
package br.com.zenmeren.nfe;

import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;

import gov.sefaz.persistencia.AliasedDataSource;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.commons.configuration.CompositeConfiguration;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.DatabaseConfiguration;

/**
 * Permite configurações diferentes por domínio, podendo recorrer
 * às padrões em MEConfig quando hierárquica
 *
 */
public class GenericDomainConfig extends KeyedConfigAmbiente {
	

	/**
	 * Domain-level keys whose constructor argument is what getDefaultValue returns.
	 * RECEBE_RECEBEDORES_XML defaults to a full receiver configuration document rather than an
	 * empty string.
	 */
	public enum EMPRESA_KEYS implements ConfigKey {
		
		@Deprecated
		RECEBE_RECEBEDORES("br.com.zenmeren.recebe.recebe.RecebedorMESubDiretorioCNPJDest"),
        
		RECEBE_RECEBEDORES_XML("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+
					"<recebe-config>"+
					"    <recebedores>"+
					"        <recebedor>"+
					"            <conversor id=\"CONVERSOR_XML_SEFAZ\"/>"+
					"            <entregador id=\"ENTREGADOR_DIRETORIO\">"+
					"                <param name=\"renomeador\" value=\"RENOMEADOR_CHAVE_ACESSO\" />"+
					"                <param name=\"diretorio\" value=\"DIRETORIO_CNPJ_DEST\" />"+
					"            </entregador>"+
					"        </recebedor>"+
					"    </recebedores>"+
					"</recebe-config>"), 
		RECEBE_COLOCAR_EMAIL_ORIGEM_E_DATA_NO_CAMINHO_RECEBIMENTO_COM_ERRO("true"),
		RECEBE_DELETAR_EMAIL("true"),
		RECEBE_RECEBEDOR_EMAIL_SEPARAR_CNPJ("false");
		
		private final String valorDefault;

		private EMPRESA_KEYS(String valor) {
			valorDefault = valor;
		}

        public String getValorDefault() {
            return valorDefault;
        }
	}
	
	/**
	 * Consulted by getDefaultValue only for names that EMPRESA_KEYS lacks.
	 */
	public enum FILIAL_KEYS implements ConfigKey {
		

		IMPRESSORAS("");
		
		
		private final String valorDefault;

		private FILIAL_KEYS(String valor) {
			valorDefault = valor;
		}

        public String getValorDefault() {
            return valorDefault;
        }
	}
	
    private static final long serialVersionUID = 8496004203032140002L;
	private static AliasedDataSource dataSource = new AliasedDataSource("MC");
	
	/**
	 * Keyed by domain only, with no split by hierarquica.
	 */
	private static Map<String, GenericDomainConfig> instancias  = Collections.synchronizedMap(new WeakHashMap<String, GenericDomainConfig>());
	private volatile Configuration configPadrao;
	private final String dominio;
	private final boolean hierarquica;
	
	protected GenericDomainConfig(String dominio, boolean hierarquica) {
		this.dominio = dominio == null ? null : new String(dominio);
		this.hierarquica = hierarquica;
	}

	/**
	 * Built once under the instance lock, and chave reaches MEConfig only on that first call. A
	 * null domain is allowed only for hierarchical instances, which then return MEConfig's handler
	 * as is.
	 */
	protected Configuration getConfigHandler(String chave) {

            if (configPadrao == null) {
                synchronized (this) {
                    if (configPadrao == null) {
                        if (dataSource == null) {
                            dataSource = new AliasedDataSource("MC");
                        }
                        if (dominio != null) {
                            CompositeConfiguration composite = new CompositeConfiguration(new DatabaseConfiguration(dataSource, "NFE_PARAMETRO", "NOME", "CHAVE", "VALOR", dominio));
                            composite.addConfiguration(new DatabaseConfiguration(dataSource, "NFE_PARAMETRO", "NOME", "CHAVE", "VALOR", dominio));
                            
                            // MEConfig, when added, is searched after the domain rows.
                            if (hierarquica) {
                                    composite.addConfiguration(MEConfig._getInstance().getConfigHandler(chave));
                            }
                            configPadrao = composite;
                        } else {
                            // Nesses casos, a configuração se comportará como o MEConfig e nunca poderá ser injetada configuração hierarquizada
                            if (!hierarquica) {
                                throw new RuntimeException("EmpresaConfig nao hierarquico nao pode ser instanciado sem CNPJ.");
                            }
                            configPadrao = MEConfig._getInstance().getConfigHandler(chave);
                        }
                    }
                }

            }
		return configPadrao;
		
		

	}
	
	public static GenericDomainConfig getInstance(String dominio) {
		return getInstance(dominio, false);
	}
	
	
	/**
	 * The cache key is the domain alone, so the hierarquica flag of the first call decides the
	 * cached instance; later calls with the other flag receive that same instance. The unlocked
	 * read is rechecked under the class lock before an instance is created.
	 */
	public static GenericDomainConfig getInstance(String dominio, boolean hierarquica) {
		
		GenericDomainConfig instance = instancias.get(dominio);
		
		if (instance == null) {
			synchronized(GenericDomainConfig.class) {
				instance = instancias.get(dominio);
				if (instance == null) {
					instance = new GenericDomainConfig(dominio, hierarquica);
					instancias.put(dominio, instance);
				}
			}
		}
		return instance;
	}

	/**
	 * Same fallback order as EmpresaConfig: EMPRESA_KEYS, then FILIAL_KEYS, otherwise null.
	 */
	protected String getDefaultValue(String chave) {
		try {
			return EMPRESA_KEYS.valueOf(chave).getValorDefault();
		} catch (RuntimeException e) {
			try {
				return FILIAL_KEYS.valueOf(chave).getValorDefault();
			} catch (RuntimeException e2) {
				return null;//TODO: Lançar uma exceção padrão
			}
		}
	}

	/**
	 * A null domain means the global environment. Otherwise the instance asked for as hierarchical
	 * supplies AMBIENTE with MEConfig behind it, unless a flat instance for that domain was cached
	 * first.
	 */
	public static TIPO_AMBIENTE getAmbiente(String dominio) {
		if (dominio == null) {
			return MEConfig.getAmbienteGlobal();
		}
		return GenericDomainConfig.getInstance(dominio, true).getAmbiente();
	}

	@Override
	public TIPO_AMBIENTE getAmbiente() {
        return TIPO_AMBIENTE.fromValue(getInt(MEConfig.ME_KEYS.AMBIENTE));
    }
	
}

/*
 * Resolves configuration values per CNPJ by building, on first lookup, a layered Commons
 * Configuration over NFE_PARAMETRO rows whose NOME column holds the scope. Instances are cached
 * per CNPJ in two weak maps, one for hierarchical and one for flat lookups, and getInstance is the
 * way in because the constructor is protected. A flat instance reads the CNPJ's own rows and, for
 * a full CNPJ, its root as well. A hierarchical one also reads the group's rows and finally falls
 * back to MEConfig. The environment getters and removerDoCache all go through getConfigHandler,
 * whose first run fixes the layering for the instance's lifetime.
 */
package br.com.zenmeren.nfe;

import br.com.zenmeren.afp.FactoryUtil;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.nfe.entidade.EGrupoCpfCnpj;
import br.com.zenmeren.nfe.exception.RequiredPropertyFromDatabaseConfigurationException;
import br.com.zenmeren.util.UCpfCnpj;

import gov.sefaz.persistencia.AliasedDataSource;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.WeakHashMap;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.commons.configuration.CompositeConfiguration;
import org.apache.commons.configuration.Configuration;
import org.utils.core.dao.DaoService;
import org.utils.core.dao.DaoServiceImpl;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;

/**
 * Permite configurações diferentes por emissor, ou filial, de uma determinada
 * empresa
 * Utilize essa classe somente quando se deseja ter uma configuração diferente
 * em relação às padrões em MEConfig nos casos em que existam parâmetros por CNPJ
 *
 */
public class EmpresaConfig extends KeyedConfigAmbiente {
    

	/**
	 * Company-level keys: the constant name is the key looked up, and the string given here is
	 * what getDefaultValue returns for that name.
	 */
	public enum EMPRESA_KEYS implements ConfigKey {
		

        @Deprecated
        RECEBE_RECEBEDORES("br.com.zenmeren.recebe.recebe.RecebedorMESubDiretorioCNPJDest"),
        
		RECEBE_RECEBEDORES_XML(""), 
		RECEBE_COLOCAR_EMAIL_ORIGEM_E_DATA_NO_CAMINHO_RECEBIMENTO_COM_ERRO("true"),
		RECEBE_DELETAR_EMAIL("true"),
		RECEBE_RECEBEDOR_EMAIL_SEPARAR_CNPJ("false"),
        CONSIDERAR_TRANSPORTADOR_AO_ENVIAR_EMAIL("true"),
		CONSIDERAR_EMAIL_PRINCIPAL_CADASTRO_DESTINATARIO("true"),
		EMAIL_DESTINATARIO_NOTAS_EMITIDAS(""),
		/**
		 * The defaults of the keys ending in AAAAMMDD are dates written as year, month and day
		 * digits with no separators.
		 */
		NFE2_DATA_LIMITE_NFE_VERSAO_1_10_AAAAMMDD("20110331"),
		NFE3_DATA_LIMITE_NFE_VERSAO_2_00_AAAAMMDD("20150331"),
		NFE4_DATA_LIMITE_NFE_VERSAO_3_10_AAAAMMDD("20180802"),
		CTE400_DATA_LIMITE_CTE_VERSAO_300_AAAAMMDD("20240115"),

		// Emissão automática: Se quiser gerar o .procEPEC
		EMISSAO_EPEC_AUTOMATICO_DEVE_GERAR_RETORNO("false"),
		// Parâmetros da consulta do cadastro recorrente.
		TEMPO_DE_ESPERA_CONSULTA_CADASTRO_RECORRENTE("120000"), // Tempo deve ser em milissegundos
		QUANTIDADE_MAXIMA_TENTATIVA_CONSULTA_CADASTRO_RECORRENTE("5"),


        // Parâmetros do WINTHOR.
        WINTHOR_WS_URL(""),

		EMAIL_USAR_STARTTLS("false"),
		REMOVER_ESPACOS_DUPLOS("true"),
		//Armazena quando o último alerta de conexão foi disparado (valor em milisegundos, como
		//System.currentTimeMillis())
		RECEB_TEMPO_ULTIMO_ALERTA_CONEXAO("0");
			
		
		private final String valorDefault;

		private EMPRESA_KEYS(String valor) {
			valorDefault = valor;
		}

        public String getValorDefault() {
            return valorDefault;
        }
	}
	
	/**
	 * Branch-level keys, consulted by getDefaultValue only when EMPRESA_KEYS has no constant of
	 * that name.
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
	/**
	 * Shared by every instance; getConfigHandler re-creates it if it has been set to null.
	 */
	private static AliasedDataSource dataSource = new AliasedDataSource("MC");
	
	// Em todas as configurações hierárquicas, é guardado também a hierarquia com consideração do grupo
	private static Map<UCpfCnpj, EmpresaConfig> instanciasHierarquicas  = new WeakHashMap<UCpfCnpj, EmpresaConfig>();
	/**
	 * Flat instances are kept apart from hierarchical ones so the same CNPJ can have one of each.
	 * Being weak-keyed, an entry may be dropped once the caller's UCpfCnpj key is no longer
	 * referenced elsewhere.
	 */
	private static Map<UCpfCnpj, EmpresaConfig> instanciasNaoHierarquicas  = new WeakHashMap<UCpfCnpj, EmpresaConfig>();
	/**
	 * Published through volatile so the unlocked check in getConfigHandler sees a fully built
	 * composite.
	 */
	private volatile Configuration configPadrao;
	/**
	 * A new UCpfCnpj made from the caller's unmasked digits, or null.
	 */
	private final UCpfCnpj cnpjBase;
	private final boolean hierarquica;
    private DaoService daoServiceImpl;
	
	/**
	 * A null CNPJ is accepted here; for flat instances it is only rejected when getConfigHandler
	 * first runs.
	 */
	protected EmpresaConfig(UCpfCnpj cnpj, boolean hierarquica) {
		cnpjBase = cnpj == null ? null : new UCpfCnpj(cnpj.getNoMask());
		this.hierarquica = hierarquica;
	}

	/**
	 * Double-checked lazy build: the first caller under the instance lock creates the composite,
	 * and every later call returns it unchanged. As a result, chave only matters on that first
	 * call, where it is passed on to MEConfig's handler.
	 */
	protected Configuration getConfigHandler(String chave) {

            if (configPadrao == null) {
                synchronized (this) {
                    if (configPadrao == null) {
                        if (dataSource == null) {
                            dataSource = new AliasedDataSource("MC");
                        }
                        if (cnpjBase != null) {
                            // Added configurations are searched in the order they are added, so a
                            // row for the exact CNPJ wins over the root, then the group, then
                            // MEConfig. The one passed to this constructor is the in-memory
                            // configuration that removerDoCache reaches.
                            CompositeConfiguration composite = new CompositeConfiguration(new CacheableDatabaseConfiguration(dataSource, "NFE_PARAMETRO", "NOME", "CHAVE", "VALOR", cnpjBase.getNoMask()));
                            
                            composite.addConfiguration(new CacheableDatabaseConfiguration(dataSource, "NFE_PARAMETRO", "NOME", "CHAVE", "VALOR", cnpjBase.getNoMask()));
                            // Se passou de filial, lê CNPJ base também
                            if (cnpjBase.isCnpjCompleto()) {
                                    composite.addConfiguration(new CacheableDatabaseConfiguration(dataSource, "NFE_PARAMETRO", "NOME", "CHAVE", "VALOR", cnpjBase.getCnpjBase().getNoMask()));
                            }
                            if (hierarquica) {
                                    // Group rows use NOME "GRP_" plus the group id; for example,
                                    // id 7 gives GRP_7. With no group, that layer is skipped.
                                    EGrupoCpfCnpj grupo = obterGrupoCpfCnpj();
                                    if (grupo != null) {
                                            composite.addConfiguration(new CacheableDatabaseConfiguration(dataSource, "NFE_PARAMETRO", "NOME", "CHAVE", "VALOR", "GRP_" + grupo.getId()));
                                    }

                                    // Geral
                                    composite.addConfiguration(MEConfig._getInstance().getConfigHandler(chave));
                            }
                            configPadrao = composite;
                        } else {
                            // Nesses casos, o EmpresaConfig se comportará como o MEConfig e nunca poderá ser injetada configuração hierarquizada
                            if (!hierarquica) {
                                // Without a CNPJ there are no rows of its own to read, so only a
                                // hierarchical instance may proceed, acting as a plain view of
                                // MEConfig.
                                throw new RuntimeException("EmpresaConfig nao hierarquico nao pode ser instanciado sem CNPJ.");
                            }
                            configPadrao = MEConfig._getInstance().getConfigHandler(chave);
                        }
                    }
                }

            }
		return configPadrao;
		
		

	}
	
	/**
	 * Finds the CNPJ's group by matching either its unmasked digits or its root's. The first row
	 * of the result is used, and null means no registration matched.
	 */
	private EGrupoCpfCnpj obterGrupoCpfCnpj() {
		JpaDaoImplJse dao = FactoryUtil.getFactory().get(JpaDaoImplJse.class);
		EntityManager em = dao.getCurrentEntityManager();
		
		Query query = em.createQuery("select bean.grupo from ECpfCnpjJpaAdapter bean where bean.cpfCnpjString = :cnpj or bean.cpfCnpjString = :cnpjBase");
		query.setParameter("cnpj", cnpjBase.getNoMask());
		query.setParameter("cnpjBase", cnpjBase.getCnpjBase().getNoMask());
		
		@SuppressWarnings("unchecked")
		List<EGrupoCpfCnpj> result = query.getResultList();
		if (result == null || result.isEmpty()) {
			return null;
		}
		return result.get(0);
		
		
	}

	/**
	 * Shorthand for a flat, non-hierarchical instance.
	 */
	public static EmpresaConfig getInstance(UCpfCnpj cnpj) {
		return getInstance(cnpj, false);
	}
	
	/**
	 * Synchronized on the class, so concurrent callers for the same key and flag get one shared
	 * instance from the chosen map.
	 */
	public synchronized static EmpresaConfig getInstance(UCpfCnpj cnpj, boolean hierarquica) {
	    Map<UCpfCnpj, EmpresaConfig> instances = hierarquica ? instanciasHierarquicas : instanciasNaoHierarquicas;
	    return instances.computeIfAbsent(cnpj, k -> {
	        EmpresaConfig config = new EmpresaConfig(k, hierarquica);
	        instances.put(cnpj, config);
	        return config;
	    });
	}

	/**
	 * Looks the name up in EMPRESA_KEYS, then in FILIAL_KEYS; valueOf throws for an unknown name.
	 * For example, IMPRESSORAS falls through to FILIAL_KEYS and returns an empty string, while a
	 * name in neither enum yields null.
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
	 * Created on the first call and reused by this instance afterwards.
	 */
	protected DaoService getDaoService() {
		if (daoServiceImpl == null) {
			daoServiceImpl = new DaoServiceImpl(new JpaDaoImplJse());
		}
		return daoServiceImpl;
	}

	
	/**
	 * A null CNPJ means the global environment. Otherwise the hierarchical instance is used, so an
	 * AMBIENTE missing for the CNPJ can come from its root, its group or MEConfig.
	 */
	public static TIPO_AMBIENTE getAmbiente(UCpfCnpj cnpj) {
		if (cnpj == null) {
			return MEConfig.getAmbienteGlobal();
		}
		return EmpresaConfig.getInstance(cnpj, true).getAmbiente();
	}

	@Override
	public TIPO_AMBIENTE getAmbiente() {
        return TIPO_AMBIENTE.fromValue(getInt(MEConfig.ME_KEYS.AMBIENTE));
    }

    /**
     * Unlike getAmbiente, this turns both a missing AMBIENTE and a value for which fromValue
     * returns null into RequiredPropertyFromDatabaseConfigurationException. The message carries
     * the key name and either the bad value or the cause's message.
     */
    @Override
    public TIPO_AMBIENTE getAmbienteConfigured() {
        try {
            int ambiente = getInt(MEConfig.ME_KEYS.AMBIENTE.name());
            return Optional.ofNullable(TIPO_AMBIENTE.fromValue(ambiente))
                    .orElseThrow(() -> new RequiredPropertyFromDatabaseConfigurationException(MessageFormat
                            .format("Configuração obrigatória para o parâmetro ''{0}'' retornou valor inválido: ''{1}'' para o tipo de ambiente",
                                    MEConfig.ME_KEYS.AMBIENTE.name(), ambiente)));
        } catch(NoSuchElementException e) {
            throw new RequiredPropertyFromDatabaseConfigurationException(MessageFormat
                    .format("Não foi possível obter configuração obrigatória para o parâmetro: ''{0}'' a partir do banco de dados. Verifique sua conexão ou se o parâmetro ''{0}'' está corretamente configurado: {1}",
                            MEConfig.ME_KEYS.AMBIENTE.name(), e.getMessage()), e);
        }
	}
	
	/**
	 * Same conversion as getAmbiente, but read from the AMBIENTE_RECEBE key.
	 */
	public TIPO_AMBIENTE getAmbienteRecebe() {
        return TIPO_AMBIENTE.fromValue(getInt(MEConfig.ME_KEYS.AMBIENTE_RECEBE));
    }

	/**
	 * The cnpj argument is handed to getConfigHandler as its chave, which has effect only if the
	 * composite is not built yet. The key is then evicted from the cache of the in-memory layer,
	 * the CNPJ's own table view. Nothing happens when the handler is not a composite or that layer
	 * is not cacheable.
	 */
	public void removerDoCache(ConfigKey key, String cnpj) {
		Configuration configHandler = getConfigHandler(cnpj);
		if (configHandler instanceof CompositeConfiguration) {
			Configuration inMemoryConfiguration = ((CompositeConfiguration)configHandler).getInMemoryConfiguration();
			if (inMemoryConfiguration instanceof CacheableDatabaseConfiguration) {
				((CacheableDatabaseConfiguration)inMemoryConfiguration).removerPropriedadeDoCache(key.toString());
			}
		}
	}
}

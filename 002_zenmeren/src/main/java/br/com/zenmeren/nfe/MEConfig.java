package br.com.zenmeren.nfe;

import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;

import gov.sefaz.persistencia.AliasedDataSource;

import org.apache.commons.configuration.Configuration;

/**
 * Configuracao global: linhas de NFE_PARAMETRO com NOME = "GLOBAL", depois os padroes de ME_KEYS.
 * E o ultimo nivel das configuracoes hierarquicas por CNPJ (EmpresaConfig) e por dominio.
 */
public class MEConfig extends KeyedConfigAmbiente {

	private static final long serialVersionUID = 1L;

	/** Valor de NOME das configuracoes globais em NFE_PARAMETRO. */
	public static final String NOME_GLOBAL = "GLOBAL";

	/** Chaves globais e o seu valor padrao. */
	public enum ME_KEYS implements ConfigEditavelKey {
		/** 1 = producao, 2 = homologacao */
		AMBIENTE("2"),
		AMBIENTE_RECEBE("2"),
		ENDERECO_SERVIDOR("http://localhost:8080"),
		PORTAL_ATIVO("false"),
		EMAIL_HOST("localhost"),
		EMAIL_REMETENTE(""),
		EMAIL_USERNAME(""),
		EMAIL_PASSWORD(""),
		EMAIL_PORTA("25"),
		EMAIL_USAR_SSL("false"),
		EMAIL_USAR_TLS("false"),
		EMAIL_ENVIAR_SMTP_PADRAO_SE_ESPECIFICO_FALHAR("false"),
		EMAIL_SUPORTE(""),
		USAR_PROXY("false"),
		/** Em branco: nenhuma consulta ao servico de ativacao. */
		URL_SERVICO_ATIVACAO(""),
		/** Extensoes dos banners, como alternativas de expressao regular. */
		TIPOS_BANNERS_PERMITIDOS("png|jpg|jpeg|gif"),
		SHOW_BANNER_PUBLICIDADE("false"),
		SESSION_TIMEOUT_MIN("30"),
		RODIZIO_CERTIFICADO_CADEIA_COMPLETA_TAMANHO_MINIMO_ARQUIVO_A1_EM_KB("0"),
		QTDE_DIAS_RESTANTES_VENCIMENTO_CERTIFICADO("30"),
		PAINEL_IMPRESSAO_USAR_SSL("false"),
		PAINEL_IMPRESSAO_PORTA_SSL("8443"),
		IS_RECEBE_DFE_CLOUD("false"),
		/** Id de nfe_empresa; em branco: nenhuma. */
		ID_EMPRESA_CERTIFICADO_TRANSMISSOR(""),
		VERSAO_SAT("0.08"),
		NFE_VERSAO_PREFERIDA("4.00"),
		NFE_EVENTO_VERSAO_PREFERIDA("1.00"),
		NFCE_VERSAO_PREFERIDA("4.00"),
		NFCE_EVENTO_VERSAO_PREFERIDA("1.00"),
		CTE_VERSAO_PREFERIDA("4.00"),
		CTE_EVENTO_VERSAO_PREFERIDA("4.00"),
		MDFE_VERSAO_PREFERIDA("3.00"),
		MDFE_EVENTO_VERSAO_PREFERIDA("3.00");

		private final String valorDefault;

		ME_KEYS(String valorDefault) {
			this.valorDefault = valorDefault;
		}

		@Override
		public String getValorDefault() {
			return valorDefault;
		}

		@Override
		public Boolean getIsMapeado() {
			return Boolean.TRUE;
		}
	}

	private static final MEConfig INSTANCIA = new MEConfig();

	private transient volatile Configuration handler;

	protected MEConfig() {
	}

	/** A configuracao padrao do processo (ConfigFactoryDelegate, normalmente este MEConfig). */
	public static KeyedConfigAmbiente getInstance() {
		return ConfigFactoryDelegate.getInstance();
	}

	public static MEConfig _getInstance() {
		return INSTANCIA;
	}

	public static TIPO_AMBIENTE getAmbienteGlobal() {
		return getInstance().getAmbiente();
	}

	@Override
	protected Configuration getConfigHandler(String chave) {
		if (handler == null) {
			synchronized (this) {
				if (handler == null) {
					handler = new CacheableDatabaseConfiguration(new AliasedDataSource("MC"), "NFE_PARAMETRO", "NOME", "CHAVE",
							"VALOR", NOME_GLOBAL);
				}
			}
		}
		return handler;
	}

	@Override
	protected String getDefaultValue(String chave) {
		try {
			return ME_KEYS.valueOf(chave).getValorDefault();
		} catch (RuntimeException e) {
			return null;
		}
	}

	@Override
	public TIPO_AMBIENTE getAmbiente() {
		return TIPO_AMBIENTE.fromValue(getInt(ME_KEYS.AMBIENTE));
	}
}

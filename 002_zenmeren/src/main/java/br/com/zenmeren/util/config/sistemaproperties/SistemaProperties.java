package br.com.zenmeren.util.config.sistemaproperties;

import br.com.zenmeren.util.config.Config;
import br.com.zenmeren.util.config.ConfigPool;

/**
 * Propriedades da instalacao, do recurso "sistema.properties" do classpath. A chave "central"
 * (true/false) diz se esta instalacao e a central.
 */
public final class SistemaProperties {
	private static final SistemaProperties INSTANCIA = new SistemaProperties();

	private SistemaProperties() {
	}

	public static SistemaProperties getInstance() {
		return INSTANCIA;
	}

	/** @return as propriedades, ou null se o recurso nao existir */
	public Config getConfig() {
		return ConfigPool.getConfig("sistema");
	}

	/** @return se a propriedade "central" e true (false sem o recurso) */
	public boolean isCentral() {
		Config c = getConfig();
		return c != null && Boolean.parseBoolean(c.getProperty("central"));
	}
}

package br.com.zenmeren.util.config;

import java.util.Properties;

/** Conjunto de propriedades carregado por {@link ConfigPool}. */
public class Config {
	private final Properties propriedades;

	Config(Properties propriedades) {
		this.propriedades = propriedades;
	}

	/** @return o valor da chave, ou null se nao existir */
	public String getProperty(String chave) {
		return this.propriedades.getProperty(chave);
	}
}

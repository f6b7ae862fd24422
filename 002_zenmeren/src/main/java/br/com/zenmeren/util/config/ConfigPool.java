package br.com.zenmeren.util.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.log4j.Logger;

/**
 * Carrega arquivos de propriedades do classpath pelo nome: "nome.properties" ou, se nao houver, o
 * recurso "nome" como esta. Os arquivos sao lidos em UTF-8.
 */
public final class ConfigPool {
	private static final Logger LOG = Logger.getLogger(ConfigPool.class);

	private static final ConcurrentMap<String, Config> CACHE = new ConcurrentHashMap<String, Config>();

	private ConfigPool() {
	}

	/** @return o conjunto de propriedades do recurso (guardado para as proximas chamadas), ou null */
	public static Config getConfig(String nome) {
		return getConfig(nome, true);
	}

	/**
	 * @param guardar se true, o conjunto carregado e guardado e devolvido nas proximas chamadas
	 * @return o conjunto de propriedades do recurso, ou null se o recurso nao existir ou nao puder ser
	 *         lido
	 */
	public static Config getConfig(String nome, boolean guardar) {
		Config config = guardar ? CACHE.get(nome) : null;
		if (config != null)
			return config;
		config = carregar(nome);
		if (config != null && guardar)
			CACHE.putIfAbsent(nome, config);
		return config;
	}

	private static Config carregar(String nome) {
		String caminho = nome.startsWith("/") ? nome.substring(1) : nome;
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		if (cl == null)
			cl = ConfigPool.class.getClassLoader();
		InputStream is = cl.getResourceAsStream(caminho + ".properties");
		if (is == null)
			is = cl.getResourceAsStream(caminho);
		if (is == null) {
			LOG.warn("Arquivo de propriedades nao encontrado no classpath: " + nome);
			return null;
		}
		try (Reader r = new InputStreamReader(is, StandardCharsets.UTF_8)) {
			Properties p = new Properties();
			p.load(r);
			return new Config(p);
		} catch (IOException e) {
			LOG.error("Falha ao ler as propriedades " + nome, e);
			return null;
		}
	}
}

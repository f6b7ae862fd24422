package br.com.zenmeren.util;

import br.com.zenmeren.nfe.MEConfig;

import java.io.Serializable;
import java.util.Collection;
import java.util.NoSuchElementException;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Configuracao por chaves. O valor vem do handler da subclasse (niveis do NFE_PARAMETRO); se nenhum
 * nivel tem a chave, do getDefaultValue da subclasse; por fim do valor padrao da propria chave.
 */
public abstract class KeyedConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Uma chave de configuracao com o seu valor padrao. */
	public interface ConfigKey {
		String getValorDefault();
	}

	/** Chave editavel pela tela de configuracao; o valor em vigor vem do MEConfig. */
	public interface ConfigEditavelKey extends ConfigKey {
		Boolean getIsMapeado();

		default String getValor() {
			return MEConfig.getInstance().getString(this);
		}
	}

	protected abstract Configuration getConfigHandler(String chave);

	protected abstract String getDefaultValue(String chave);

	/**
	 * O valor guardado para a chave, ou o padrao da subclasse, ou null. O DatabaseConfiguration
	 * parte valores com ',' numa lista: ela e juntada de novo, assim "a@x, b@y" volta como
	 * "a@x,b@y" e nao so "a@x".
	 */
	private String valor(String chave) {
		Configuration handler = getConfigHandler(chave);
		Object valor = handler == null ? null : handler.getProperty(chave);
		if (valor instanceof Collection) {
			valor = StringUtils.join((Collection<?>) valor, ',');
		}
		return valor != null ? valor.toString() : getDefaultValue(chave);
	}

	private String valor(ConfigKey chave) {
		String valor = valor(chave.toString());
		return valor != null ? valor : chave.getValorDefault();
	}

	private static String exigir(String chave, String valor) {
		if (valor == null) {
			throw new NoSuchElementException("Configuracao '" + chave + "' nao encontrada");
		}
		return valor.trim();
	}

	public String getString(ConfigKey chave) {
		return valor(chave);
	}

	public String getString(String chave) {
		return valor(chave);
	}

	public int getInt(ConfigKey chave) {
		return Integer.parseInt(exigir(chave.toString(), valor(chave)));
	}

	/** Sem valor guardado nem padrao da subclasse: NoSuchElementException. */
	public int getInt(String chave) {
		return Integer.parseInt(exigir(chave, valor(chave)));
	}

	public long getLong(ConfigKey chave) {
		return Long.parseLong(exigir(chave.toString(), valor(chave)));
	}

	public boolean getBoolean(ConfigKey chave) {
		return BooleanUtils.toBoolean(StringUtils.trim(valor(chave)));
	}
}

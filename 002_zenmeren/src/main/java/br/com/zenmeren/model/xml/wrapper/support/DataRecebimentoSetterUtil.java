package br.com.zenmeren.model.xml.wrapper.support;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Grava o dhRecbto (texto do XML) do grupo de protocolo de qualquer leiaute, pelo seu setter
 * setDhRecbto(String).
 */
public final class DataRecebimentoSetterUtil {
	private DataRecebimentoSetterUtil() {
	}

	/**
	 * @param inf o grupo (ex.: TProtNFe.InfProt) que tem setDhRecbto(String)
	 * @param data a data e hora de recebimento (sem fuso)
	 * @param timezone o fuso a acrescentar (ex.: -03:00); nada se vazio
	 */
	public static void setDhRecebimento(Object inf, Class<?> classe, Date data, String timezone) {
		String texto = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(data) + (timezone == null ? "" : timezone);
		try {
			Method setter = classe.getMethod("setDhRecbto", String.class);
			setter.invoke(inf, texto);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Sem setDhRecbto(String) em " + classe.getName(), e);
		}
	}
}

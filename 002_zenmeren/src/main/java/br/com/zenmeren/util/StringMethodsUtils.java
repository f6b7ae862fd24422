package br.com.zenmeren.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Buscas por expressao regular. */
public final class StringMethodsUtils {
	private StringMethodsUtils() {
	}

	/** @return o primeiro trecho que casa com a expressao, ou null (tambem para texto null) */
	public static String find(String texto, String regex) {
		if (texto == null)
			return null;
		Matcher m = Pattern.compile(regex).matcher(texto);
		return m.find() ? m.group() : null;
	}

	/** @return todos os trechos que casam com a expressao, na ordem (vazia para texto null) */
	public static List<String> findAll(String texto, String regex) {
		List<String> achados = new ArrayList<String>();
		if (texto == null)
			return achados;
		Matcher m = Pattern.compile(regex).matcher(texto);
		while (m.find())
			achados.add(m.group());
		return achados;
	}
}

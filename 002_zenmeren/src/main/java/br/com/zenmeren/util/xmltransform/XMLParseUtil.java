package br.com.zenmeren.util.xmltransform;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Buscas simples no texto de um XML, sem montar o documento. */
public final class XMLParseUtil {
	private XMLParseUtil() {
	}

	/**
	 * @param tag nome local da tag (aceita prefixo de namespace e atributos no XML)
	 * @return o conteudo da primeira ocorrencia da tag (pode conter outras tags), ou null se nao houver
	 */
	public static String buscarConteudoPrimeiraTag(String xml, String tag) {
		if (xml == null || tag == null)
			return null;
		String t = Pattern.quote(tag);
		Matcher m = Pattern.compile("<(?:[\\w.-]+:)?" + t + "(?:\\s[^>]*)?>(.*?)</(?:[\\w.-]+:)?" + t + "\\s*>",
				Pattern.DOTALL).matcher(xml);
		return m.find() ? m.group(1) : null;
	}
}

package br.com.zenmeren.util.xmltransform;

import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Buscas no texto de um XML. */
public final class XmlUtil {
	private XmlUtil() {
	}

	/** @see XMLParseUtil#buscarConteudoPrimeiraTag(String, String) */
	public static String getConteudoPrimeiraTag(String xml, String tag) {
		return XMLParseUtil.buscarConteudoPrimeiraTag(xml, tag);
	}

	/** @return os nomes (sem prefixo) das tags cujo conteudo e exatamente o valor, em ordem alfabetica */
	public static SortedSet<String> getTagsFromValue(String xml, String valor) {
		SortedSet<String> tags = new TreeSet<String>();
		if (xml == null || valor == null)
			return tags;
		Matcher m = Pattern.compile("<(?:[\\w.-]+:)?([\\w.-]+)(?:\\s[^>]*)?>" + Pattern.quote(valor) + "</").matcher(xml);
		while (m.find())
			tags.add(m.group(1));
		return tags;
	}
}

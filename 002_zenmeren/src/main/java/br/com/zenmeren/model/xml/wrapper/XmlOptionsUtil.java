package br.com.zenmeren.model.xml.wrapper;

/** Ajustes do texto XML recebido antes de ser lido. */
public final class XmlOptionsUtil {
	/** caracteres que o XML 1.0 nao admite */
	private static final String INVALIDOS = "[^\\x09\\x0A\\x0D\\x20-\\uD7FF\\uE000-\\uFFFD\\x{10000}-\\x{10FFFF}]";

	private XmlOptionsUtil() {
	}

	/** @return o XML sem espacos nas pontas e sem os caracteres invalidos em XML 1.0; null para null */
	public static String sanitizarXml(String xml) {
		return xml == null ? null : xml.replaceAll(INVALIDOS, "").trim();
	}
}

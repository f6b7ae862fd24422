/*
 * Signals a failed XML schema validation. getReason turns a SAX parse cause into an HTML message
 * that bolds the rejected value and lists the tags holding it; any other cause leaves the
 * exception unchanged.
 */
package br.com.zenmeren.xml;

import br.com.zenmeren.util.StringMethodsUtils;
import br.com.zenmeren.util.xmltransform.XmlUtil;

import java.util.SortedSet;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.xml.sax.SAXParseException;

/**
 * Classe de exceção referente a validação do Schema
 *
 */
public class SchemaValidatorException extends Exception {

	private static final long serialVersionUID = -2666319624744602824L;
	private static final String DEFAULT_MESSAGE = "Erro na validacao da estrutura do arquivo (schema XML)";

	/**
	 * Construtor da Classe
	 */
	public SchemaValidatorException(final Throwable cause) {
		// With only a cause, the message is the fixed default text.
		this(SchemaValidatorException.DEFAULT_MESSAGE, cause);
	}

	/**
	 * Construtor da Classe
	 *
	 * @param message
	 */
	public SchemaValidatorException(final String message) {
		super(message);
	}

	/**
	 * Construtor da Classe
	 *
	 * @param message
	 * @param cause
	 */
	public SchemaValidatorException(final String message,
			final Throwable cause) {
		super(message, cause);
	}

	/**
	 * Detalha a causa da falha de validação, destacando o valor inválido e as possíveis tags
	 */
	public SchemaValidatorException getReason(final String conteudoXml) {

		if (getCause() instanceof SAXParseException) {
			String msgCause = getCause().getMessage();
			// Takes the text after "O valor '" up to the next quote. If the parser message lacks
			// that wording, valor is blank and nothing is bolded or looked up.
			final String valor = StringMethodsUtils.find(msgCause, "(?<=O valor ')[^']+");
			SortedSet<String> tags;

			tags = null;
			// The message is escaped before the replace, so the value must be escaped the same way
			// to match.
			msgCause = StringEscapeUtils.escapeHtml4(msgCause);
			if (StringUtils.isNotBlank(valor)) {
				final String valorHtml = StringEscapeUtils.escapeHtml4(valor);
				msgCause = msgCause.replace(valorHtml, "<b>" + valorHtml + "</b>");
				tags = XmlUtil.getTagsFromValue(conteudoXml, valor);
			}

			// The new exception carries no cause, and the tags line appears only when tags were
			// found.
			return new SchemaValidatorException(
					"Erro na validacao da estrutura do arquivo (schema XML):"
							+ "<br>" + "<b>" + "Causa" + ":</b> "
							+ msgCause
							+ (CollectionUtils.isNotEmpty(tags) ? "<br>"
									+ "<b>Possíveis tags" + ": "
									+ StringEscapeUtils.escapeHtml4(StringUtils.join(tags, "; ")) + "</b> "
									: ""));
		}
		return this;
	}
}

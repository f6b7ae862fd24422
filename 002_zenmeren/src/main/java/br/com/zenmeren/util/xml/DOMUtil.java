/*
 * Parses XML text into a namespace-aware DOM with external entities and external DTD loading
 * turned off, and writes nodes back to UTF-8 text through one private writer whose two flags
 * choose the declaration and indentation. indentarXml chains both steps, parsing and then writing
 * indented. Parser configuration, I/O and transformation exceptions are wrapped into SAXException
 * where the method declares only that type. JAXPValidate reuses the same hardening on its own
 * factory.
 */
package br.com.zenmeren.util.xml;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/** Leitura e escrita de XML com DOM (ciente de namespaces, UTF-8). */
public final class DOMUtil {
	private DOMUtil() {
	}

	/** @return o documento do texto XML */
	public static Document parse(String xml) throws SAXException {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			// Must run before newDocumentBuilder, because the builder takes the factory's features
			// when it is created.
			semEntidadesExternas(dbf);
			return dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (ParserConfigurationException | IOException e) {
			// ParserConfigurationException comes from an unsupported feature, IOException from
			// reading the text; both leave as SAXException.
			throw new SAXException(e);
		}
	}

	/** Processamento seguro, sem entidades nem DTD externos. */
	static void semEntidadesExternas(DocumentBuilderFactory dbf) throws ParserConfigurationException {
		dbf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	}

	/** @return o no como texto, sem declaracao XML */
	public static String nodeToString(Node node) throws TransformerException {
		// The node alone, with no "<?xml ...?>" line, so it can be embedded in other XML.
		return escrever(node, true, false);
	}

	/** @return o documento como texto, com a declaracao XML */
	public static String documentToString(Document doc) throws TransformerException {
		return escrever(doc, false, false);
	}

	/** @return o mesmo XML indentado */
	public static String indentarXml(String xml) throws SAXException {
		try {
			// Reparsing then writing removes nothing but re-indents; a transform failure is also
			// reported as SAXException.
			return escrever(parse(xml), false, true);
		} catch (TransformerException e) {
			throw new SAXException(e);
		}
	}

	private static String escrever(Node node, boolean omitirDeclaracao, boolean indentar) throws TransformerException {
		// A new factory and transformer on each call, so no transformer is shared between threads.
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, omitirDeclaracao ? "yes" : "no");
		if (indentar) {
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			// The JDK's built-in transformer reads this key; it sets two spaces per nesting level.
			t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
		}
		StringWriter sw = new StringWriter();
		t.transform(new DOMSource(node), new StreamResult(sw));
		return sw.toString();
	}
}

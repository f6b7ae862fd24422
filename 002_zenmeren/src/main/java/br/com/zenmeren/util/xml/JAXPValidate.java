package br.com.zenmeren.util.xml;

import java.io.IOException;
import java.io.StringReader;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/** Valida um XML contra um XSD (JAXP) ao le-lo. */
public final class JAXPValidate {
	private static final JAXPValidate INSTANCIA = new JAXPValidate();

	private JAXPValidate() {
	}

	public static JAXPValidate getInstance() {
		return INSTANCIA;
	}

	/** @see #validateSchema(URL, String, boolean, String[]) */
	public Document validateSchema(URL schema, String xml, boolean namespaceAware) throws SAXException, IOException {
		return validateSchema(schema, xml, namespaceAware, new String[0]);
	}

	/**
	 * @param schema o XSD principal (os que ele inclui ou importa sao resolvidos a partir dele)
	 * @param namespaceAware se o XML e lido ciente de namespaces
	 * @param schemasAdicionais URLs (texto) de outros XSDs a considerar junto
	 * @return o documento lido
	 * @throws SAXException no primeiro erro de validacao ou de leitura
	 */
	public Document validateSchema(URL schema, String xml, boolean namespaceAware, String[] schemasAdicionais)
			throws SAXException, IOException {
		SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		javax.xml.transform.Source[] fontes = new javax.xml.transform.Source[1 + (schemasAdicionais == null ? 0 : schemasAdicionais.length)];
		fontes[0] = new javax.xml.transform.stream.StreamSource(schema.toExternalForm());
		for (int i = 1; i < fontes.length; i++)
			fontes[i] = new javax.xml.transform.stream.StreamSource(schemasAdicionais[i - 1]);
		Schema s = sf.newSchema(fontes);

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(namespaceAware);
		dbf.setSchema(s);
		try {
			DOMUtil.semEntidadesExternas(dbf);
			dbf.setXIncludeAware(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			db.setErrorHandler(new ErrorHandler() {
				@Override
				public void warning(SAXParseException e) {
				}

				@Override
				public void error(SAXParseException e) throws SAXException {
					throw e;
				}

				@Override
				public void fatalError(SAXParseException e) throws SAXException {
					throw e;
				}
			});
			return db.parse(new InputSource(new StringReader(xml)));
		} catch (ParserConfigurationException e) {
			throw new SAXException(e);
		}
	}
}

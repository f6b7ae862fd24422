/*
 * Converts product customization beans to and from XML with dom4j. xmlBind writes each bean as a
 * produto element under the customizacoes-produtos root, with one child element for each non-null
 * bean property. xmlUnbind does the reverse: each direct child of the root becomes a new bean, and
 * each of that child's elements sets the property with the same name. Both directions use
 * BeanUtils reflection, so element names must match the property names ml, lista, pdesc and prazo.
 * Reflection and parse errors are wrapped in BindingException.
 */
package br.com.zenmeren.nfe.danfe;

import br.com.zenmeren.util.exception.BindingException;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class ECustomizacaoProdutoND {

	public static final String ROOT = "customizacoes-produtos";

	private String ml;
	private String lista;
	private String pdesc;
	private String prazo;

	public String getMl() {
		return ml;
	}

	public void setMl(String ml) {
		this.ml = ml;
	}

	public String getLista() {
		return lista;
	}

	public void setLista(String lista) {
		this.lista = lista;
	}

	public String getPdesc() {
		return pdesc;
	}

	public void setPdesc(String pdesc) {
		this.pdesc = pdesc;
	}

	public String getPrazo() {
		return prazo;
	}

	public void setPrazo(String prazo) {
		this.prazo = prazo;
	}

	public static Document xmlBind(List<ECustomizacaoProdutoND> listaCustom) throws BindingException {

		DocumentFactory factory = DocumentFactory.getInstance();
		Document doc = factory.createDocument();
		Element root = factory.createElement(ROOT);
		doc.setRootElement(root);

		for (ECustomizacaoProdutoND custom : listaCustom) {
			Element produto = factory.createElement("produto");
			root.add(produto);
			Map<String, String> fields = null;
			try {
				fields = BeanUtils.describe(custom);
			} catch(Exception e) {
				throw new BindingException(e);
			}
			for (Map.Entry<String, String> entry : fields.entrySet()) {
				// describe also returns the class property from getClass, which is not data, so it
				// is skipped. Null properties are skipped too, so a bean with only ml set gives a
				// produto element with a single ml child.
				if ("class".equals(entry.getKey()) || entry.getValue() == null) {
					continue;
				}
				Element el = factory.createElement(entry.getKey());
				el.setText(entry.getValue());
				produto.add(el);
			}
		}

		return doc;
	}

	public static List<ECustomizacaoProdutoND> xmlUnbind(String xml) throws BindingException {
		List<ECustomizacaoProdutoND> customs = new ArrayList<ECustomizacaoProdutoND>();
		Document doc;
		try {
			// DOCTYPE desabilitado para impedir entidades externas
			SAXReader reader = new SAXReader();
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			doc = reader.read(new StringReader(xml));
		} catch (DocumentException | SAXException e) {
			throw new BindingException(e);
		}
		@SuppressWarnings("unchecked")
		List<Element> list = doc.getRootElement().elements();
		for (Element element : list) {
			ECustomizacaoProdutoND customizacoes = new ECustomizacaoProdutoND();
			@SuppressWarnings("unchecked")
			List<Element> elements = element.elements();
			for (Element e : elements) {
				try {
					// The element name picks the bean property, so an element whose name matches
					// no property makes the whole unbind fail.
					BeanUtils.setProperty(customizacoes, e.getName(), e.getText());
				} catch(Exception ex) {
					throw new BindingException(ex);
				}
			}
			customs.add(customizacoes);
		}
		return customs;
	}

}

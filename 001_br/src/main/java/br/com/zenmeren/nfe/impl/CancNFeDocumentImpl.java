/*
 * Holds a document whose root child is one cancNFe element of type TCancNFe, and gives read,
 * replace and create access to it through the XMLBeans store.
 */
package br.com.zenmeren.nfe.impl;

import br.com.zenmeren.nfe.CancNFeDocument;
import br.com.zenmeren.nfe.TCancNFe;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class CancNFeDocumentImpl extends XmlComplexContentImpl implements CancNFeDocument {
	private static final long serialVersionUID = 1L;

	public CancNFeDocumentImpl(SchemaType sType) {
		super(sType);
	}

	private static final QName CANCNFE = new QName("http://www.zenmeren.com.br/nfe", "cancNFe");

	/**
	 * Returns child index 0, or null when the document has no cancNFe element yet.
	 */
	public TCancNFe getCancNFe() {
		synchronized (monitor()) {
			check_orphaned();
			TCancNFe target = null;
			target = (TCancNFe) get_store().find_element_user(CANCNFE, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	public void setCancNFe(TCancNFe cancNFe) {
		generatedSetterHelperImpl(cancNFe, CANCNFE, 0, (short) 1);
	}

	/**
	 * Appends a new empty cancNFe child on each call and returns it for the caller to fill.
	 */
	public TCancNFe addNewCancNFe() {
		synchronized (monitor()) {
			check_orphaned();
			TCancNFe target = null;
			target = (TCancNFe) get_store().add_element_user(CANCNFE);
			return target;
		}
	}
}

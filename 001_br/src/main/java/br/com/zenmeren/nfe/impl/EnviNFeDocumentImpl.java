/*
 * Holds a document whose root child is one enviNFe element of type TEnviNFe; reading, replacing
 * and creating it all go through the XMLBeans store, keyed by one qualified name.
 */
package br.com.zenmeren.nfe.impl;

import br.com.zenmeren.nfe.EnviNFeDocument;
import br.com.zenmeren.nfe.TEnviNFe;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class EnviNFeDocumentImpl extends XmlComplexContentImpl implements EnviNFeDocument {
	private static final long serialVersionUID = 1L;

	public EnviNFeDocumentImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Qualified name shared by every accessor here; changing it changes which element they all
	 * find.
	 */
	private static final QName ENVINFE = new QName("http://www.zenmeren.com.br/nfe", "enviNFe");

	public TEnviNFe getEnviNFe() {
		synchronized (monitor()) {
			check_orphaned();
			TEnviNFe target = null;
			target = (TEnviNFe) get_store().find_element_user(ENVINFE, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	public void setEnviNFe(TEnviNFe enviNFe) {
		generatedSetterHelperImpl(enviNFe, ENVINFE, 0, (short) 1);
	}

	/**
	 * Appends rather than replaces, so it returns a fresh empty child even when one already
	 * exists.
	 */
	public TEnviNFe addNewEnviNFe() {
		synchronized (monitor()) {
			check_orphaned();
			TEnviNFe target = null;
			target = (TEnviNFe) get_store().add_element_user(ENVINFE);
			return target;
		}
	}
}

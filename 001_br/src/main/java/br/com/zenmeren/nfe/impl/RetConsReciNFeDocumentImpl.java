/*
 * Holds a document whose root child is one retConsReciNFe element of type TRetConsReciNFe, and
 * lets callers read, replace or append it in the XMLBeans store while the document's monitor is
 * held.
 */
package br.com.zenmeren.nfe.impl;

import br.com.zenmeren.nfe.RetConsReciNFeDocument;
import br.com.zenmeren.nfe.TRetConsReciNFe;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class RetConsReciNFeDocumentImpl extends XmlComplexContentImpl implements RetConsReciNFeDocument {
	private static final long serialVersionUID = 1L;

	public RetConsReciNFeDocumentImpl(SchemaType sType) {
		super(sType);
	}

	private static final QName RETCONSRECINFE = new QName("http://www.zenmeren.com.br/nfe", "retConsReciNFe");

	/**
	 * Returns the first retConsReciNFe child or null; check_orphaned first rejects an object
	 * detached from its document.
	 */
	public TRetConsReciNFe getRetConsReciNFe() {
		synchronized (monitor()) {
			check_orphaned();
			TRetConsReciNFe target = null;
			target = (TRetConsReciNFe) get_store().find_element_user(RETCONSRECINFE, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	public void setRetConsReciNFe(TRetConsReciNFe retConsReciNFe) {
		generatedSetterHelperImpl(retConsReciNFe, RETCONSRECINFE, 0, (short) 1);
	}

	/**
	 * Creates a new empty child at the end rather than reusing an existing one.
	 */
	public TRetConsReciNFe addNewRetConsReciNFe() {
		synchronized (monitor()) {
			check_orphaned();
			TRetConsReciNFe target = null;
			target = (TRetConsReciNFe) get_store().add_element_user(RETCONSRECINFE);
			return target;
		}
	}
}

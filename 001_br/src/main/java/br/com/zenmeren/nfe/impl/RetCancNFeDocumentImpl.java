/*
 * Holds a document whose root child is one retCancNFe element of type TRetCancNFe; its accessors
 * reach it through the XMLBeans store, keyed by a single qualified name.
 */
package br.com.zenmeren.nfe.impl;

import br.com.zenmeren.nfe.RetCancNFeDocument;
import br.com.zenmeren.nfe.TRetCancNFe;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class RetCancNFeDocumentImpl extends XmlComplexContentImpl implements RetCancNFeDocument {
	private static final long serialVersionUID = 1L;

	public RetCancNFeDocumentImpl(SchemaType sType) {
		super(sType);
	}

	private static final QName RETCANCNFE = new QName("http://www.zenmeren.com.br/nfe", "retCancNFe");

	/**
	 * Takes the monitor and checks attachment before reading index 0; an absent child gives null.
	 */
	public TRetCancNFe getRetCancNFe() {
		synchronized (monitor()) {
			check_orphaned();
			TRetCancNFe target = null;
			target = (TRetCancNFe) get_store().find_element_user(RETCANCNFE, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	public void setRetCancNFe(TRetCancNFe retCancNFe) {
		generatedSetterHelperImpl(retCancNFe, RETCANCNFE, 0, (short) 1);
	}

	/**
	 * Appends another retCancNFe element on each call and returns it empty.
	 */
	public TRetCancNFe addNewRetCancNFe() {
		synchronized (monitor()) {
			check_orphaned();
			TRetCancNFe target = null;
			target = (TRetCancNFe) get_store().add_element_user(RETCANCNFE);
			return target;
		}
	}
}

/*
 * Holds a document whose root child is one inutNFe element of type TInutNFe, which is found,
 * replaced or appended in the XMLBeans store under the document's monitor.
 */
package br.com.zenmeren.nfe.impl;

import br.com.zenmeren.nfe.InutNFeDocument;
import br.com.zenmeren.nfe.TInutNFe;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class InutNFeDocumentImpl extends XmlComplexContentImpl implements InutNFeDocument {
	private static final long serialVersionUID = 1L;

	public InutNFeDocumentImpl(SchemaType sType) {
		super(sType);
	}

	private static final QName INUTNFE = new QName("http://www.zenmeren.com.br/nfe", "inutNFe");

	/**
	 * Index 0 is the first inutNFe child; null comes back when the document is still empty.
	 */
	public TInutNFe getInutNFe() {
		synchronized (monitor()) {
			check_orphaned();
			TInutNFe target = null;
			target = (TInutNFe) get_store().find_element_user(INUTNFE, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	public void setInutNFe(TInutNFe inutNFe) {
		generatedSetterHelperImpl(inutNFe, INUTNFE, 0, (short) 1);
	}

	/**
	 * Returns a newly appended empty child, even if one already exists.
	 */
	public TInutNFe addNewInutNFe() {
		synchronized (monitor()) {
			check_orphaned();
			TInutNFe target = null;
			target = (TInutNFe) get_store().add_element_user(INUTNFE);
			return target;
		}
	}
}

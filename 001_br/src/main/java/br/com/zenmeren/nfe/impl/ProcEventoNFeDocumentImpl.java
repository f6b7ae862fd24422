/*
 * Holds a document whose root child is a procEventoNFe element typed as TProcEvento, and reads,
 * replaces or appends it through the XMLBeans store under the document's monitor.
 */
package br.com.zenmeren.nfe.impl;

import br.com.zenmeren.nfe.ProcEventoNFeDocument;
import br.com.zenmeren.nfe.TProcEvento;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ProcEventoNFeDocumentImpl extends XmlComplexContentImpl implements ProcEventoNFeDocument {
	private static final long serialVersionUID = 1L;

	public ProcEventoNFeDocumentImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * The element name procEventoNFe differs from the type name TProcEvento; the accessors match
	 * on this name only.
	 */
	private static final QName PROCEVENTONFE = new QName("http://www.zenmeren.com.br/nfe", "procEventoNFe");

	/**
	 * Returns null when no procEventoNFe child exists.
	 */
	public TProcEvento getProcEventoNFe() {
		synchronized (monitor()) {
			check_orphaned();
			TProcEvento target = null;
			target = (TProcEvento) get_store().find_element_user(PROCEVENTONFE, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	public void setProcEventoNFe(TProcEvento procEventoNFe) {
		generatedSetterHelperImpl(procEventoNFe, PROCEVENTONFE, 0, (short) 1);
	}

	/**
	 * Appends a fresh empty child on every call.
	 */
	public TProcEvento addNewProcEventoNFe() {
		synchronized (monitor()) {
			check_orphaned();
			TProcEvento target = null;
			target = (TProcEvento) get_store().add_element_user(PROCEVENTONFE);
			return target;
		}
	}
}

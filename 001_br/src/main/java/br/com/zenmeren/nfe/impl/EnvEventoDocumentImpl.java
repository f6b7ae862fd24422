/*
 * Holds a document whose root child is one envEvento element of type TEnvEvento, which is read,
 * replaced or created through the XMLBeans store while the document's monitor is held.
 */
package br.com.zenmeren.nfe.impl;

import br.com.zenmeren.nfe.EnvEventoDocument;
import br.com.zenmeren.nfe.TEnvEvento;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class EnvEventoDocumentImpl extends XmlComplexContentImpl implements EnvEventoDocument {
	private static final long serialVersionUID = 1L;

	public EnvEventoDocumentImpl(SchemaType sType) {
		super(sType);
	}

	private static final QName ENVEVENTO = new QName("http://www.zenmeren.com.br/nfe", "envEvento");

	/**
	 * check_orphaned runs first, so a detached object fails before the store is read; with no
	 * envEvento child the result is null.
	 */
	public TEnvEvento getEnvEvento() {
		synchronized (monitor()) {
			check_orphaned();
			TEnvEvento target = null;
			target = (TEnvEvento) get_store().find_element_user(ENVEVENTO, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Writes the envEvento child at index 0 through the base-class helper.
	 */
	public void setEnvEvento(TEnvEvento envEvento) {
		generatedSetterHelperImpl(envEvento, ENVEVENTO, 0, (short) 1);
	}

	public TEnvEvento addNewEnvEvento() {
		synchronized (monitor()) {
			check_orphaned();
			TEnvEvento target = null;
			target = (TEnvEvento) get_store().add_element_user(ENVEVENTO);
			return target;
		}
	}
}

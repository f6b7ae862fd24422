/*
 * Holds a document whose root envioEmail element carries an optional tpAmb value of enum type
 * TAmb, a repeated list of chaveAcesso strings and a single emailCopia child. The outer class only
 * finds, replaces or appends that root, while the nested EnvioEmailImpl reads and edits its
 * children. Every accessor that touches the store takes the document monitor and calls
 * check_orphaned first, so edits from several threads are serialized per document. Plain getters
 * return values converted from the store, while the x-prefixed ones return the live typed XML
 * objects.
 */
package br.com.zenmeren.nfe.impl;

import br.com.zenmeren.nfe.EnvioEmailDocument;
import br.com.zenmeren.nfe.TAmb;
import br.com.zenmeren.nfe.TChNFe;
import br.com.zenmeren.nfe.TEmailCopia;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class EnvioEmailDocumentImpl extends XmlComplexContentImpl implements EnvioEmailDocument {
	private static final long serialVersionUID = 1L;

	public EnvioEmailDocumentImpl(SchemaType sType) {
		super(sType);
	}

	private static final QName ENVIOEMAIL = new QName("http://www.zenmeren.com.br/nfe", "envioEmail");

	/**
	 * Returns the first envioEmail child, or null on a document that has none.
	 */
	public EnvioEmailDocument.EnvioEmail getEnvioEmail() {
		synchronized (monitor()) {
			check_orphaned();
			EnvioEmailDocument.EnvioEmail target = null;
			target = (EnvioEmailDocument.EnvioEmail) get_store().find_element_user(ENVIOEMAIL, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	public void setEnvioEmail(EnvioEmailDocument.EnvioEmail envioEmail) {
		generatedSetterHelperImpl(envioEmail, ENVIOEMAIL, 0, (short) 1);
	}

	public EnvioEmailDocument.EnvioEmail addNewEnvioEmail() {
		synchronized (monitor()) {
			check_orphaned();
			EnvioEmailDocument.EnvioEmail target = null;
			target = (EnvioEmailDocument.EnvioEmail) get_store().add_element_user(ENVIOEMAIL);
			return target;
		}
	}

	/**
	 * Works on the children of one envioEmail element; the three qualified names below select
	 * which child each accessor finds.
	 */
	public static class EnvioEmailImpl extends XmlComplexContentImpl implements EnvioEmailDocument.EnvioEmail {
		private static final long serialVersionUID = 1L;

		public EnvioEmailImpl(SchemaType sType) {
			super(sType);
		}

		private static final QName TPAMB = new QName("http://www.zenmeren.com.br/nfe", "tpAmb");
		private static final QName CHAVEACESSO = new QName("http://www.zenmeren.com.br/nfe", "chaveAcesso");
		private static final QName EMAILCOPIA = new QName("http://www.zenmeren.com.br/nfe", "emailCopia");

		/**
		 * Returns null when tpAmb is absent, otherwise the TAmb constant read from its text.
		 */
		public TAmb.Enum getTpAmb() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_element_user(TPAMB, 0);
				if (target == null) {
					return null;
				}
				return (TAmb.Enum) target.getEnumValue();
			}
		}

		public TAmb xgetTpAmb() {
			synchronized (monitor()) {
				check_orphaned();
				TAmb target = null;
				target = (TAmb) get_store().find_element_user(TPAMB, 0);
				return target;
			}
		}

		/**
		 * Counts tpAmb elements, so true means at least one is present.
		 */
		public boolean isSetTpAmb() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(TPAMB) != 0;
			}
		}

		/**
		 * Creates the tpAmb element on first use and then overwrites its value, so repeated calls
		 * keep a single element.
		 */
		public void setTpAmb(TAmb.Enum tpAmb) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_element_user(TPAMB, 0);
				if (target == null) {
					target = (SimpleValue) get_store().add_element_user(TPAMB);
				}
				target.setEnumValue(tpAmb);
			}
		}

		public void xsetTpAmb(TAmb tpAmb) {
			synchronized (monitor()) {
				check_orphaned();
				TAmb target = null;
				target = (TAmb) get_store().find_element_user(TPAMB, 0);
				if (target == null) {
					target = (TAmb) get_store().add_element_user(TPAMB);
				}
				target.set(tpAmb);
			}
		}

		public void unsetTpAmb() {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_element(TPAMB, 0);
			}
		}

		/**
		 * Copies each chaveAcesso element's text into a new array in document order; with three
		 * elements the result has length three, and with none it is an empty array, never null.
		 */
		public String[] getChaveAcessoArray() {
			synchronized (monitor()) {
				check_orphaned();
				List targetList = new ArrayList();
				get_store().find_all_element_users(CHAVEACESSO, targetList);
				String[] result = new String[targetList.size()];
				int len = targetList.size();
				for (int i = 0; i < len; i++)
					result[i] = ((SimpleValue) targetList.get(i)).getStringValue();
				return result;
			}
		}

		/**
		 * Throws IndexOutOfBoundsException when no element exists at i, for example i = 3 on a
		 * list of three.
		 */
		public String getChaveAcessoArray(int i) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_element_user(CHAVEACESSO, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				return target.getStringValue();
			}
		}

		/**
		 * Returns the TChNFe objects themselves, so changing one changes the document.
		 */
		public TChNFe[] xgetChaveAcessoArray() {
			synchronized (monitor()) {
				check_orphaned();
				List targetList = new ArrayList();
				get_store().find_all_element_users(CHAVEACESSO, targetList);
				TChNFe[] result = new TChNFe[targetList.size()];
				targetList.toArray(result);
				return result;
			}
		}

		public TChNFe xgetChaveAcessoArray(int i) {
			synchronized (monitor()) {
				check_orphaned();
				TChNFe target = null;
				target = (TChNFe) get_store().find_element_user(CHAVEACESSO, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				return target;
			}
		}

		public int sizeOfChaveAcessoArray() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(CHAVEACESSO);
			}
		}

		/**
		 * Replaces the whole chaveAcesso sequence with the given array through arraySetterHelper.
		 */
		public void setChaveAcessoArray(String[] chaveAcessoArray) {
			synchronized (monitor()) {
				check_orphaned();
				arraySetterHelper(chaveAcessoArray, CHAVEACESSO);
			}
		}

		/**
		 * Only overwrites an existing position and never grows the list, so new entries need
		 * addChaveAcesso or insertChaveAcesso.
		 */
		public void setChaveAcessoArray(int i, String chaveAcesso) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_element_user(CHAVEACESSO, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				target.setStringValue(chaveAcesso);
			}
		}

		public void xsetChaveAcessoArray(TChNFe[] chaveAcessoArray) {
			synchronized (monitor()) {
				check_orphaned();
				arraySetterHelper(chaveAcessoArray, CHAVEACESSO);
			}
		}

		public void xsetChaveAcessoArray(int i, TChNFe chaveAcesso) {
			synchronized (monitor()) {
				check_orphaned();
				TChNFe target = null;
				target = (TChNFe) get_store().find_element_user(CHAVEACESSO, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				target.set(chaveAcesso);
			}
		}

		/**
		 * Inserts a new element at position i, shifting later ones up by one, then sets its text;
		 * with [a, b] and i = 1 the list becomes [a, new, b].
		 */
		public void insertChaveAcesso(int i, String chaveAcesso) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = (SimpleValue) get_store().insert_element_user(CHAVEACESSO, i);
				target.setStringValue(chaveAcesso);
			}
		}

		/**
		 * Appends at the end of the chaveAcesso sequence and sets its text.
		 */
		public void addChaveAcesso(String chaveAcesso) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().add_element_user(CHAVEACESSO);
				target.setStringValue(chaveAcesso);
			}
		}

		/**
		 * Inserts an empty TChNFe at i and hands it back for the caller to fill.
		 */
		public TChNFe insertNewChaveAcesso(int i) {
			synchronized (monitor()) {
				check_orphaned();
				TChNFe target = null;
				target = (TChNFe) get_store().insert_element_user(CHAVEACESSO, i);
				return target;
			}
		}

		public TChNFe addNewChaveAcesso() {
			synchronized (monitor()) {
				check_orphaned();
				TChNFe target = null;
				target = (TChNFe) get_store().add_element_user(CHAVEACESSO);
				return target;
			}
		}

		/**
		 * Removes the element at i; later entries move down one index.
		 */
		public void removeChaveAcesso(int i) {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_element(CHAVEACESSO, i);
			}
		}

		/**
		 * Returns the emailCopia child, or null when the envioEmail element has none.
		 */
		public TEmailCopia getEmailCopia() {
			synchronized (monitor()) {
				check_orphaned();
				TEmailCopia target = null;
				target = (TEmailCopia) get_store().find_element_user(EMAILCOPIA, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		/**
		 * Writes emailCopia at index 0 through the base-class helper.
		 */
		public void setEmailCopia(TEmailCopia emailCopia) {
			generatedSetterHelperImpl(emailCopia, EMAILCOPIA, 0, (short) 1);
		}

		/**
		 * Appends a new empty emailCopia element on each call and returns it.
		 */
		public TEmailCopia addNewEmailCopia() {
			synchronized (monitor()) {
				check_orphaned();
				TEmailCopia target = null;
				target = (TEmailCopia) get_store().add_element_user(EMAILCOPIA);
				return target;
			}
		}
	}
}

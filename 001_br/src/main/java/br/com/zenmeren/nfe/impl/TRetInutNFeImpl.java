/*
 * Gives typed Java access to an XML element holding an infInut child and, through the nested
 * InfInutImpl, to twelve child elements of infInut, all in one namespace. Each accessor that
 * touches the store itself takes the document lock from monitor(), calls check_orphaned(), then
 * finds, adds, counts or removes a child by its QName at index 0 of get_store(). Plain getters
 * turn that child into a String or enum constant and return null when it is absent, while
 * x-getters return the typed XML child itself. Setters reuse the first matching child or create
 * one; addNewInfInut alone always appends.
 */
package br.com.zenmeren.nfe.impl;

/**
 * An XML TRetInutNFe.
 *
 * This is a complex type.
 */
public class TRetInutNFeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements br.com.zenmeren.nfe.TRetInutNFe {
	/**
	 * Fixed version id for Java serialization, which the XMLBeans base class supports; keeping it
	 * stable lets instances serialized earlier be read back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Receives the schema type that describes this element and hands it to the base class; the
	 * store uses that schema to decide which class each child gets, and the casts in the accessors
	 * below rely on that.
	 */
	public TRetInutNFeImpl(org.apache.xmlbeans.SchemaType sType) {
		super(sType);
	}

	/**
	 * Lookup key for the infInut child; lookups match both namespace and local name, so an infInut
	 * element in any other namespace is never found by these accessors.
	 */
	private static final javax.xml.namespace.QName INFINUT$0 = new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "infInut");

	/**
	 * Gets the "infInut" element
	 */
	public br.com.zenmeren.nfe.TRetInutNFe.InfInut getInfInut() {
		// Takes the lock shared with the other objects of the same document, so this read cannot
		// interleave with a write made through another object of that document.
		synchronized (monitor()) {
			// Throws at once if this object has been removed from its document, instead of reading
			// from a store it no longer belongs to.
			check_orphaned();
			br.com.zenmeren.nfe.TRetInutNFe.InfInut target = null;
			// Index 0 selects the first infInut child; any later ones are ignored here.
			target = (br.com.zenmeren.nfe.TRetInutNFe.InfInut) get_store().find_element_user(INFINUT$0, 0);
			// A missing child gives null and nothing is created, so callers reading a freshly
			// built object must test for null before going deeper.
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "infInut" element
	 */
	public void setInfInut(br.com.zenmeren.nfe.TRetInutNFe.InfInut infInut) {
		// The base-class helper in singleton mode reuses the first infInut child or adds one when
		// absent, then writes the argument's contents into it, so two calls still leave a single
		// infInut.
		generatedSetterHelperImpl(infInut, INFINUT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	/**
	 * Appends and returns a new empty "infInut" element
	 */
	public br.com.zenmeren.nfe.TRetInutNFe.InfInut addNewInfInut() {
		synchronized (monitor()) {
			check_orphaned();
			br.com.zenmeren.nfe.TRetInutNFe.InfInut target;
			// Unlike setInfInut this always appends, even when an infInut already exists; after
			// two calls the document holds two and getInfInut returns only the first.
			target = (br.com.zenmeren.nfe.TRetInutNFe.InfInut) get_store().add_element_user(INFINUT$0);
			// The new element is empty but already attached, so values set on the returned object
			// go straight into the document.
			return target;
		}
	}
	/**
	 * Backs the infInut element: each of its twelve child elements has a QName key below and a set
	 * of accessors that reads or writes only the first child of that name, using the same lock,
	 * orphan check and find-or-create steps as the outer class.
	 */
	public static class InfInutImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements br.com.zenmeren.nfe.TRetInutNFe.InfInut {
		private static final long serialVersionUID = 1L;
	
		public InfInutImpl(org.apache.xmlbeans.SchemaType sType) {
			super(sType);
		}
	
		/**
		 * Keys for the twelve children, all in the same namespace. tpAmb, cStat and xMotivo get
		 * only get, xget, set and xset here; the other nine also have isSet and unset, so only
		 * those nine can be tested for and removed through this class.
		 */
		private static final javax.xml.namespace.QName TPAMB$0 = new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "tpAmb");
		private static final javax.xml.namespace.QName CSTAT$2 = new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "cStat");
		private static final javax.xml.namespace.QName XMOTIVO$4 = new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "xMotivo");
		private static final javax.xml.namespace.QName CUF$6 = new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "cUF");
		private static final javax.xml.namespace.QName ANO$8 = new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "ano");
		private static final javax.xml.namespace.QName CNPJ$10 = new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "CNPJ");
		private static final javax.xml.namespace.QName MOD$12 = new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "mod");
		private static final javax.xml.namespace.QName SERIE$14 = new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "serie");
		private static final javax.xml.namespace.QName NNFINI$16 = new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "nNFIni");
		private static final javax.xml.namespace.QName NNFFIN$18 = new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "nNFFin");
		private static final javax.xml.namespace.QName DHRECBTO$20 = new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "dhRecbto");
		private static final javax.xml.namespace.QName NPROT$22 = new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "nProt");
	
		/**
		 * Gets the "tpAmb" element
		 */
		public br.com.zenmeren.nfe.TAmb.Enum getTpAmb() {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.SimpleValue target = null;
				// Looks the child up as a plain SimpleValue so its text can be read back as an
				// enum constant rather than as the TAmb XML type.
				target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(TPAMB$0, 0);
				if (target == null) {
					// Null here means the tpAmb element is absent; a present element always goes
					// on to the enum conversion below.
					return null;
				}
				// getEnumValue returns the library's generic string-enum object; the cast narrows
				// it to TAmb.Enum so callers can compare it with that type's constants.
				return (br.com.zenmeren.nfe.TAmb.Enum) target.getEnumValue();
			}
		}
	
		/**
		 * Gets (as xml) the "tpAmb" element
		 */
		public br.com.zenmeren.nfe.TAmb xgetTpAmb() {
			synchronized (monitor()) {
				check_orphaned();
				br.com.zenmeren.nfe.TAmb target = null;
				// Returns the live typed child, not a copy: changes made to it later change the
				// document. It is null when tpAmb is absent.
				target = (br.com.zenmeren.nfe.TAmb) get_store().find_element_user(TPAMB$0, 0);
				return target;
			}
		}
	
		/**
		 * Sets the "tpAmb" element
		 */
		public void setTpAmb(br.com.zenmeren.nfe.TAmb.Enum tpAmb) {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.SimpleValue target = null;
				// Find-or-create: the first tpAmb is reused when present and only otherwise
				// appended, so repeated calls overwrite one element instead of piling up copies.
				target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(TPAMB$0, 0);
				if (target == null) {
					target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(TPAMB$0);
				}
				target.setEnumValue(tpAmb);
			}
		}
	
		/**
		 * Sets (as xml) the "tpAmb" element
		 */
		public void xsetTpAmb(br.com.zenmeren.nfe.TAmb tpAmb) {
			synchronized (monitor()) {
				check_orphaned();
				br.com.zenmeren.nfe.TAmb target = null;
				target = (br.com.zenmeren.nfe.TAmb) get_store().find_element_user(TPAMB$0, 0);
				if (target == null) {
					target = (br.com.zenmeren.nfe.TAmb) get_store().add_element_user(TPAMB$0);
				}
				// Writes the argument's value into the stored child; the argument object itself is
				// not inserted into the document, so later changes to it do not show up here.
				target.set(tpAmb);
			}
		}
	
		/**
		 * Gets the "cStat" element
		 */
		public java.lang.String getCStat() {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.SimpleValue target = null;
				target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(CSTAT$2, 0);
				if (target == null) {
					return null;
				}
				// Returns the element's text with no further conversion; xgetCStat gives the same
				// child as a typed TStat object.
				return target.getStringValue();
			}
		}
	
		/**
		 * Gets (as xml) the "cStat" element
		 */
		public br.com.zenmeren.nfe.TStat xgetCStat() {
			synchronized (monitor()) {
				check_orphaned();
				br.com.zenmeren.nfe.TStat target = null;
				target = (br.com.zenmeren.nfe.TStat) get_store().find_element_user(CSTAT$2, 0);
				return target;
			}
		}
	
		/**
		 * Sets the "cStat" element
		 */
		public void setCStat(java.lang.String cStat) {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.SimpleValue target = null;
				target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(CSTAT$2, 0);
				if (target == null) {
					target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(CSTAT$2);
				}
				// Example: with no cStat child, setCStat("abc") finds null, appends a cStat and
				// writes abc; a later setCStat("xyz") finds that same child and replaces its text,
				// leaving exactly one cStat.
				target.setStringValue(cStat);
			}
		}
	
		/**
		 * Sets (as xml) the "cStat" element
		 */
		public void xsetCStat(br.com.zenmeren.nfe.TStat cStat) {
			synchronized (monitor()) {
				check_orphaned();
				br.com.zenmeren.nfe.TStat target = null;
				target = (br.com.zenmeren.nfe.TStat) get_store().find_element_user(CSTAT$2, 0);
				if (target == null) {
					target = (br.com.zenmeren.nfe.TStat) get_store().add_element_user(CSTAT$2);
				}
				// xsetCStat and setCStat work on the same first cStat child, so whichever of them
				// runs last decides the stored value.
				target.set(cStat);
			}
		}
	
		/**
		 * Gets the "xMotivo" element
		 */
		public java.lang.String getXMotivo() {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.SimpleValue target = null;
				target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(XMOTIVO$4, 0);
				if (target == null) {
					return null;
				}
				// An xMotivo element that is present but empty yields an empty string here, while
				// a missing one yields null, so the two cases stay distinguishable.
				return target.getStringValue();
			}
		}
	
		/**
		 * Gets (as xml) the "xMotivo" element
		 */
		public br.com.zenmeren.nfe.TMotivo xgetXMotivo() {
			synchronized (monitor()) {
				check_orphaned();
				br.com.zenmeren.nfe.TMotivo target = null;
				target = (br.com.zenmeren.nfe.TMotivo) get_store().find_element_user(XMOTIVO$4, 0);
				return target;
			}
		}
	
		/**
		 * Sets the "xMotivo" element
		 */
		public void setXMotivo(java.lang.String xMotivo) {
			// xMotivo has no unset method in this class, so once this setter has added the element
			// it can be changed but not removed through InfInutImpl.
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.SimpleValue target = null;
				target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(XMOTIVO$4, 0);
				if (target == null) {
					target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(XMOTIVO$4);
				}
				target.setStringValue(xMotivo);
			}
		}
	
		/**
		 * Sets (as xml) the "xMotivo" element
		 */
		public void xsetXMotivo(br.com.zenmeren.nfe.TMotivo xMotivo) {
			synchronized (monitor()) {
				check_orphaned();
				br.com.zenmeren.nfe.TMotivo target = null;
				target = (br.com.zenmeren.nfe.TMotivo) get_store().find_element_user(XMOTIVO$4, 0);
				if (target == null) {
					target = (br.com.zenmeren.nfe.TMotivo) get_store().add_element_user(XMOTIVO$4);
				}
				target.set(xMotivo);
			}
		}
	
		/**
		 * Gets the "cUF" element
		 */
		public br.com.zenmeren.nfe.TCodUfIBGE.Enum getCUF() {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.SimpleValue target = null;
				target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(CUF$6, 0);
				if (target == null) {
					return null;
				}
				// As with tpAmb, the generic enum result is narrowed, here to TCodUfIBGE.Enum; an
				// absent cUF has already returned null above.
				return (br.com.zenmeren.nfe.TCodUfIBGE.Enum) target.getEnumValue();
			}
		}
	
		/**
		 * Gets (as xml) the "cUF" element
		 */
		public br.com.zenmeren.nfe.TCodUfIBGE xgetCUF() {
			synchronized (monitor()) {
				check_orphaned();
				br.com.zenmeren.nfe.TCodUfIBGE target = null;
				target = (br.com.zenmeren.nfe.TCodUfIBGE) get_store().find_element_user(CUF$6, 0);
				return target;
			}
		}
	
		/**
		 * True if has "cUF" element
		 */
		public boolean isSetCUF() {
			synchronized (monitor()) {
				check_orphaned();
				// Counts every cUF child, so any count above zero reads as set, duplicates
				// included, even though getCUF and unsetCUF touch only the first.
				return get_store().count_elements(CUF$6) != 0;
			}
		}
	
		/**
		 * Sets the "cUF" element
		 */
		public void setCUF(br.com.zenmeren.nfe.TCodUfIBGE.Enum cuf) {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.SimpleValue target = null;
				target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(CUF$6, 0);
				if (target == null) {
					target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(CUF$6);
				}
				// Example: after unsetCUF removes the only cUF, isSetCUF is false, and a following
				// setCUF finds nothing at index 0 and appends a fresh child before writing the
				// constant.
				target.setEnumValue(cuf);
			}
		}
	
		/**
		 * Sets (as xml) the "cUF" element
		 */
		public void xsetCUF(br.com.zenmeren.nfe.TCodUfIBGE cuf) {
			synchronized (monitor()) {
				check_orphaned();
				br.com.zenmeren.nfe.TCodUfIBGE target = null;
				target = (br.com.zenmeren.nfe.TCodUfIBGE) get_store().find_element_user(CUF$6, 0);
				if (target == null) {
					target = (br.com.zenmeren.nfe.TCodUfIBGE) get_store().add_element_user(CUF$6);
				}
				target.set(cuf);
			}
		}
	
		/**
		 * Unsets the "cUF" element
		 */
		public void unsetCUF() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes only the child at index 0; if the document held two cUF elements, the
				// second remains and isSetCUF still returns true.
				get_store().remove_element(CUF$6, 0);
			}
		}
	
		/**
		 * Gets the "ano" element
		 */
		public java.lang.String getAno() {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.SimpleValue target = null;
				target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(ANO$8, 0);
				if (target == null) {
					return null;
				}
				// The value stays a String exactly as stored; no numeric parsing happens here.
				return target.getStringValue();
			}
		}
	
		/**
		 * Gets (as xml) the "ano" element
		 */
		public br.com.zenmeren.nfe.Tano xgetAno() {
			synchronized (monitor()) {
				check_orphaned();
				br.com.zenmeren.nfe.Tano target = null;
				target = (br.com.zenmeren.nfe.Tano) get_store().find_element_user(ANO$8, 0);
				return target;
			}
		}
	
		/**
		 * True if has "ano" element
		 */
		public boolean isSetAno() {
			synchronized (monitor()) {
				check_orphaned();
				// Gives the same answer as testing getAno for null, since getAno returns null only
				// when no ano child exists.
				return get_store().count_elements(ANO$8) != 0;
			}
		}
	
		/**
		 * Sets the "ano" element
		 */
		public void setAno(java.lang.String ano) {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.SimpleValue target = null;
				target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(ANO$8, 0);
				if (target == null) {
					target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ANO$8);
				}
				target.setStringValue(ano);
			}
		}
	
		/**
		 * Sets (as xml) the "ano" element
		 */
		public void xsetAno(br.com.zenmeren.nfe.Tano ano) {
			synchronized (monitor()) {
				check_orphaned();
				br.com.zenmeren.nfe.Tano target = null;
				target = (br.com.zenmeren.nfe.Tano) get_store().find_element_user(ANO$8, 0);
				if (target == null) {
					target = (br.com.zenmeren.nfe.Tano) get_store().add_element_user(ANO$8);
				}
				target.set(ano);
			}
		}
	
		/**
		 * Unsets the "ano" element
		 */
		public void unsetAno() {
			synchronized (monitor()) {
				check_orphaned();
				// After this, starting from a single ano child, getAno returns null and isSetAno
				// returns false.
				get_store().remove_element(ANO$8, 0);
			}
		}
	
		/**
		 * Gets the "CNPJ" element
		 */
		public java.lang.String getCNPJ() {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.SimpleValue target = null;
				target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(CNPJ$10, 0);
				if (target == null) {
					// A null return always means no CNPJ child exists; a present one returns its
					// text, which may be empty.
					return null;
				}
				return target.getStringValue();
			}
		}
	
		/**
		 * Gets (as xml) the "CNPJ" element
		 */
		public br.com.zenmeren.nfe.TCnpj xgetCNPJ() {
			synchronized (monitor()) {
				check_orphaned();
				br.com.zenmeren.nfe.TCnpj target = null;
				target = (br.com.zenmeren.nfe.TCnpj) get_store().find_element_user(CNPJ$10, 0);
				return target;
			}
		}
	
		/**
		 * True if has "CNPJ" element
		 */
		public boolean isSetCNPJ() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(CNPJ$10) != 0;
			}
		}
	
		/**
		 * Sets the "CNPJ" element
		 */
		public void setCNPJ(java.lang.String cnpj) {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.SimpleValue target = null;
				target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(CNPJ$10, 0);
				if (target == null) {
					target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(CNPJ$10);
				}
				target.setStringValue(cnpj);
			}
		}
	
		/**
		 * Sets (as xml) the "CNPJ" element
		 */
		public void xsetCNPJ(br.com.zenmeren.nfe.TCnpj cnpj) {
			synchronized (monitor()) {
				check_orphaned();
				br.com.zenmeren.nfe.TCnpj target = null;
				target = (br.com.zenmeren.nfe.TCnpj) get_store().find_element_user(CNPJ$10, 0);
				if (target == null) {
					target = (br.com.zenmeren.nfe.TCnpj) get_store().add_element_user(CNPJ$10);
				}
				// Reuses the first CNPJ child when one exists, so calling this after setCNPJ
				// replaces that value rather than adding a second CNPJ.
				target.set(cnpj);
			}
		}
	
		/**
		 * Unsets the "CNPJ" element
		 */
		public void unsetCNPJ() {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_element(CNPJ$10, 0);
			}
		}
	
		/**
		 * Gets the "mod" element
		 */
		public br.com.zenmeren.nfe.TMod.Enum getMod() {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.SimpleValue target = null;
				target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(MOD$12, 0);
				if (target == null) {
					return null;
				}
				// The generic enum result is cast to TMod.Enum; only present children reach this
				// line, so the cast never sees a missing element.
				return (br.com.zenmeren.nfe.TMod.Enum) target.getEnumValue();
			}
		}
	
		/**
		 * Gets (as xml) the "mod" element
		 */
		public br.com.zenmeren.nfe.TMod xgetMod() {
			synchronized (monitor()) {
				check_orphaned();
				br.com.zenmeren.nfe.TMod target = null;
				// Returns the typed TMod child itself, so reading and writing through it acts on
				// the same element that getMod and setMod use.
				target = (br.com.zenmeren.nfe.TMod) get_store().find_element_user(MOD$12, 0);
				return target;
			}
		}
	
		/**
		 * True if has "mod" element
		 */
		public boolean isSetMod() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(MOD$12) != 0;
			}
		}
	
		/**
		 * Sets the "mod" element
		 */
		public void setMod(br.com.zenmeren.nfe.TMod.Enum mod) {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.SimpleValue target = null;
				target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(MOD$12, 0);
				if (target == null) {
					target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(MOD$12);
				}
				// setEnumValue stores the constant's text in the first mod child, which the
				// find-or-create step above has made sure exists.
				target.setEnumValue(mod);
			}
		}
	
		/**
		 * Sets (as xml) the "mod" element
		 */
		public void xsetMod(br.com.zenmeren.nfe.TMod mod) {
			synchronized (monitor()) {
				check_orphaned();
				br.com.zenmeren.nfe.TMod target = null;
				target = (br.com.zenmeren.nfe.TMod) get_store().find_element_user(MOD$12, 0);
				if (target == null) {
					target = (br.com.zenmeren.nfe.TMod) get_store().add_element_user(MOD$12);
				}
				target.set(mod);
			}
		}
	
		/**
		 * Unsets the "mod" element
		 */
		public void unsetMod() {
			synchronized (monitor()) {
				check_orphaned();
				// unsetMod followed by getMod gives null when the document had one mod child,
				// because the lookup at index 0 then finds nothing.
				get_store().remove_element(MOD$12, 0);
			}
		}
	
		/**
		 * Gets the "serie" element
		 */
		public java.lang.String getSerie() {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.SimpleValue target = null;
				target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(SERIE$14, 0);
				if (target == null) {
					return null;
				}
				// serie is read as plain text; its typed TSerie form is only reached through
				// xgetSerie.
				return target.getStringValue();
			}
		}
	
		/**
		 * Gets (as xml) the "serie" element
		 */
		public br.com.zenmeren.nfe.TSerie xgetSerie() {
			synchronized (monitor()) {
				check_orphaned();
				br.com.zenmeren.nfe.TSerie target = null;
				target = (br.com.zenmeren.nfe.TSerie) get_store().find_element_user(SERIE$14, 0);
				return target;
			}
		}
	
		/**
		 * True if has "serie" element
		 */
		public boolean isSetSerie() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(SERIE$14) != 0;
			}
		}
	
		/**
		 * Sets the "serie" element
		 */
		public void setSerie(java.lang.String serie) {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.SimpleValue target = null;
				target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(SERIE$14, 0);
				if (target == null) {
					target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(SERIE$14);
				}
				// Example: setSerie("1") on an object without serie appends the child and writes
				// 1; isSetSerie then returns true, and setSerie("2") rewrites that same child
				// instead of adding another.
				target.setStringValue(serie);
			}
		}
	
		/**
		 * Sets (as xml) the "serie" element
		 */
		public void xsetSerie(br.com.zenmeren.nfe.TSerie serie) {
			synchronized (monitor()) {
				check_orphaned();
				br.com.zenmeren.nfe.TSerie target = null;
				target = (br.com.zenmeren.nfe.TSerie) get_store().find_element_user(SERIE$14, 0);
				if (target == null) {
					target = (br.com.zenmeren.nfe.TSerie) get_store().add_element_user(SERIE$14);
				}
				target.set(serie);
			}
		}
	
		/**
		 * Unsets the "serie" element
		 */
		public void unsetSerie() {
			synchronized (monitor()) {
				check_orphaned();
				// Only the first serie goes; the count that isSetSerie checks drops by one.
				get_store().remove_element(SERIE$14, 0);
			}
		}
	
		/**
		 * Gets the "nNFIni" element
		 */
		public java.lang.String getNNFIni() {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.SimpleValue target = null;
				target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(NNFINI$16, 0);
				if (target == null) {
					return null;
				}
				// nNFIni and nNFFin share the TNF type but have separate keys, so each accessor
				// group reads and writes only its own element, and nothing in this class compares
				// the two values.
				return target.getStringValue();
			}
		}
	
		/**
		 * Gets (as xml) the "nNFIni" element
		 */
		public br.com.zenmeren.nfe.TNF xgetNNFIni() {
			synchronized (monitor()) {
				check_orphaned();
				br.com.zenmeren.nfe.TNF target = null;
				target = (br.com.zenmeren.nfe.TNF) get_store().find_element_user(NNFINI$16, 0);
				return target;
			}
		}
	
		/**
		 * True if has "nNFIni" element
		 */
		public boolean isSetNNFIni() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(NNFINI$16) != 0;
			}
		}
	
		/**
		 * Sets the "nNFIni" element
		 */
		public void setNNFIni(java.lang.String nnfIni) {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.SimpleValue target = null;
				target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(NNFINI$16, 0);
				if (target == null) {
					target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(NNFINI$16);
				}
				target.setStringValue(nnfIni);
			}
		}
	
		/**
		 * Sets (as xml) the "nNFIni" element
		 */
		public void xsetNNFIni(br.com.zenmeren.nfe.TNF nnfIni) {
			synchronized (monitor()) {
				check_orphaned();
				br.com.zenmeren.nfe.TNF target = null;
				target = (br.com.zenmeren.nfe.TNF) get_store().find_element_user(NNFINI$16, 0);
				if (target == null) {
					target = (br.com.zenmeren.nfe.TNF) get_store().add_element_user(NNFINI$16);
				}
				// Writes into the first nNFIni child, appending it first if absent, exactly as
				// setNNFIni does for a String.
				target.set(nnfIni);
			}
		}
	
		/**
		 * Unsets the "nNFIni" element
		 */
		public void unsetNNFIni() {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_element(NNFINI$16, 0);
			}
		}
	
		/**
		 * Gets the "nNFFin" element
		 */
		public java.lang.String getNNFFin() {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.SimpleValue target = null;
				target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(NNFFIN$18, 0);
				if (target == null) {
					return null;
				}
				// Text of the first nNFFin child; null only when isSetNNFFin would return false.
				return target.getStringValue();
			}
		}
	
		/**
		 * Gets (as xml) the "nNFFin" element
		 */
		public br.com.zenmeren.nfe.TNF xgetNNFFin() {
			synchronized (monitor()) {
				check_orphaned();
				br.com.zenmeren.nfe.TNF target = null;
				target = (br.com.zenmeren.nfe.TNF) get_store().find_element_user(NNFFIN$18, 0);
				return target;
			}
		}
	
		/**
		 * True if has "nNFFin" element
		 */
		public boolean isSetNNFFin() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(NNFFIN$18) != 0;
			}
		}
	
		/**
		 * Sets the "nNFFin" element
		 */
		public void setNNFFin(java.lang.String nnfFin) {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.SimpleValue target = null;
				target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(NNFFIN$18, 0);
				if (target == null) {
					target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(NNFFIN$18);
				}
				// nNFFin is written independently of nNFIni; setting one never creates or changes
				// the other.
				target.setStringValue(nnfFin);
			}
		}
	
		/**
		 * Sets (as xml) the "nNFFin" element
		 */
		public void xsetNNFFin(br.com.zenmeren.nfe.TNF nnfFin) {
			synchronized (monitor()) {
				check_orphaned();
				br.com.zenmeren.nfe.TNF target = null;
				target = (br.com.zenmeren.nfe.TNF) get_store().find_element_user(NNFFIN$18, 0);
				if (target == null) {
					target = (br.com.zenmeren.nfe.TNF) get_store().add_element_user(NNFFIN$18);
				}
				target.set(nnfFin);
			}
		}
	
		/**
		 * Unsets the "nNFFin" element
		 */
		public void unsetNNFFin() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes the first nNFFin only; nNFIni is untouched even when both were set
				// together.
				get_store().remove_element(NNFFIN$18, 0);
			}
		}
	
		/**
		 * Gets the "dhRecbto" element
		 */
		public java.lang.String getDhRecbto() {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.SimpleValue target = null;
				target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(DHRECBTO$20, 0);
				if (target == null) {
					return null;
				}
				// Returns the raw text with no date parsing; callers that need a time value must
				// parse this string or read the typed TDateTimeUTC from xgetDhRecbto.
				return target.getStringValue();
			}
		}
	
		/**
		 * Gets (as xml) the "dhRecbto" element
		 */
		public br.com.zenmeren.nfe.TDateTimeUTC xgetDhRecbto() {
			synchronized (monitor()) {
				check_orphaned();
				br.com.zenmeren.nfe.TDateTimeUTC target = null;
				target = (br.com.zenmeren.nfe.TDateTimeUTC) get_store().find_element_user(DHRECBTO$20, 0);
				return target;
			}
		}
	
		/**
		 * True if has "dhRecbto" element
		 */
		public boolean isSetDhRecbto() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(DHRECBTO$20) != 0;
			}
		}
	
		/**
		 * Sets the "dhRecbto" element
		 */
		public void setDhRecbto(java.lang.String dhRecbto) {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.SimpleValue target = null;
				target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(DHRECBTO$20, 0);
				if (target == null) {
					target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(DHRECBTO$20);
				}
				// The string goes into the first dhRecbto child as given; this setter does no
				// formatting or conversion of its own.
				target.setStringValue(dhRecbto);
			}
		}
	
		/**
		 * Sets (as xml) the "dhRecbto" element
		 */
		public void xsetDhRecbto(br.com.zenmeren.nfe.TDateTimeUTC dhRecbto) {
			synchronized (monitor()) {
				check_orphaned();
				br.com.zenmeren.nfe.TDateTimeUTC target = null;
				target = (br.com.zenmeren.nfe.TDateTimeUTC) get_store().find_element_user(DHRECBTO$20, 0);
				if (target == null) {
					target = (br.com.zenmeren.nfe.TDateTimeUTC) get_store().add_element_user(DHRECBTO$20);
				}
				target.set(dhRecbto);
			}
		}
	
		/**
		 * Unsets the "dhRecbto" element
		 */
		public void unsetDhRecbto() {
			synchronized (monitor()) {
				check_orphaned();
				// Removing dhRecbto leaves the other children of infInut in place; only the first
				// dhRecbto is dropped.
				get_store().remove_element(DHRECBTO$20, 0);
			}
		}
	
		/**
		 * Gets the "nProt" element
		 */
		public java.lang.String getNProt() {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.SimpleValue target = null;
				target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(NPROT$22, 0);
				if (target == null) {
					return null;
				}
				// Null when no nProt child exists, otherwise its text, so null and an empty string
				// mean different things.
				return target.getStringValue();
			}
		}
	
		/**
		 * Gets (as xml) the "nProt" element
		 */
		public br.com.zenmeren.nfe.TProt xgetNProt() {
			synchronized (monitor()) {
				check_orphaned();
				br.com.zenmeren.nfe.TProt target = null;
				target = (br.com.zenmeren.nfe.TProt) get_store().find_element_user(NPROT$22, 0);
				// Typed view of the first nProt child, shared with the document; null under the
				// same condition as getNProt.
				return target;
			}
		}
	
		/**
		 * True if has "nProt" element
		 */
		public boolean isSetNProt() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(NPROT$22) != 0;
			}
		}
	
		/**
		 * Sets the "nProt" element
		 */
		public void setNProt(java.lang.String nProt) {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.SimpleValue target = null;
				target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(NPROT$22, 0);
				if (target == null) {
					target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(NPROT$22);
				}
				// The first nProt child is overwritten when present, and one is appended only when
				// there is none, so this setter never adds a second nProt.
				target.setStringValue(nProt);
			}
		}
	
		/**
		 * Sets (as xml) the "nProt" element
		 */
		public void xsetNProt(br.com.zenmeren.nfe.TProt nProt) {
			synchronized (monitor()) {
				check_orphaned();
				br.com.zenmeren.nfe.TProt target = null;
				target = (br.com.zenmeren.nfe.TProt) get_store().find_element_user(NPROT$22, 0);
				if (target == null) {
					target = (br.com.zenmeren.nfe.TProt) get_store().add_element_user(NPROT$22);
				}
				target.set(nProt);
			}
		}
	
		/**
		 * Unsets the "nProt" element
		 */
		public void unsetNProt() {
			synchronized (monitor()) {
				check_orphaned();
				// After this, isSetNProt reports true only if the document had held more than one
				// nProt child.
				get_store().remove_element(NPROT$22, 0);
			}
		}
	}
}

/*
 * Maps an XML element and its infProt child onto typed Java accessors over the XMLBeans store.
 * TProtNFeImpl reaches the infProt child. The nested InfProtImpl gives each infProt child field a
 * get, xget, set and xset method, and adds isSet and unset for nProt, digVal, cMsg, xMsg and
 * qrCode. Accessors lock the object's monitor, confirm the object is still attached, and then read
 * or write the first matching child in the store that all views of the document share. Setters
 * create a missing child, so no add call is needed first. The three nested holder classes carry
 * the string values of the cMsg, xMsg and qrCode types.
 */
package br.com.zenmeren.nfe.impl;

import br.com.zenmeren.nfe.DigestValueType;
import br.com.zenmeren.nfe.TAmb;
import br.com.zenmeren.nfe.TChNFe;
import br.com.zenmeren.nfe.TDateTimeUTC;
import br.com.zenmeren.nfe.TMotivo;
import br.com.zenmeren.nfe.TNF;
import br.com.zenmeren.nfe.TProt;
import br.com.zenmeren.nfe.TProtNFe;
import br.com.zenmeren.nfe.TSerie;
import br.com.zenmeren.nfe.TStat;
import br.com.zenmeren.nfe.TVerAplic;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Holds no field state of its own. Every read and write goes through get_store(), so two wrappers
 * over the same element always agree.
 */
public class TProtNFeImpl extends XmlComplexContentImpl implements TProtNFe {
    /**
     * A fixed value keeps Java serialization compatible instead of letting the JVM compute a UID
     * that shifts when members change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The SchemaType tells the XMLBeans base class which schema type this instance represents,
     * which drives validation and the type of child objects it creates.
     */
    public TProtNFeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Lookups match on namespace and local name together, so an infProt in any other namespace is
     * not found by these accessors.
     */
    private static final javax.xml.namespace.QName INFPROT = new QName("http://www.zenmeren.com.br/nfe", "infProt");

    @Override
    public TProtNFe.InfProt getInfProt() {
        // Locking the shared monitor serializes this read with other threads touching the same
        // XMLBeans document.
        synchronized (monitor()) {
            // Throws if this wrapper has been detached from its document, for example after its
            // element was removed, instead of reading stale data.
            check_orphaned();
            TProtNFe.InfProt target = null;
            // Index 0 selects the first infProt child; any later ones are never returned here.
            target = (TProtNFe.InfProt) get_store().find_element_user(INFPROT, 0);
            // An absent infProt yields null, so callers must check before dereferencing.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    @Override
    public void setInfProt(TProtNFe.InfProt infProt) {
        // The XMLBeans helper copies the given object's content into the first infProt child,
        // creating one if there is none, so repeated calls overwrite rather than append.
        generatedSetterHelperImpl(infProt, INFPROT, 0,
                (short) 1);
    }

    @Override
    public TProtNFe.InfProt addNewInfProt() {
        // Takes the same lock as getInfProt, so an add never interleaves with a concurrent find.
        synchronized (monitor()) {
            check_orphaned();
            TProtNFe.InfProt target = null;
            // Always appends a new empty infProt, even when one exists. After two calls there are
            // two children, and getInfProt still returns the first.
            target = (TProtNFe.InfProt) get_store().add_element_user(INFPROT);
            return target;
        }
    }

    /**
     * An XML infProt element.
     *
     * This is a complex type.
     */
    public static class InfProtImpl extends XmlComplexContentImpl implements
            TProtNFe.InfProt {
        /**
         * Each infProt child field is keyed by one QName constant below. The get methods return
         * converted Java values and the xget methods return the typed XML object, and both give
         * null when the element is missing.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Called by the XMLBeans runtime with the infProt schema type when an infProt element is
         * parsed or added.
         */
        public InfProtImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Every child QName uses the same namespace as INFPROT; an element with a matching local
         * name in another namespace is invisible to these accessors.
         */
        private static final javax.xml.namespace.QName TPAMB = new QName(
                "http://www.zenmeren.com.br/nfe", "tpAmb");
        private static final javax.xml.namespace.QName VERAPLIC = new QName(
                "http://www.zenmeren.com.br/nfe", "verAplic");
        private static final javax.xml.namespace.QName CHNFE = new QName(
                "http://www.zenmeren.com.br/nfe", "chNFe");
        private static final javax.xml.namespace.QName SERIE = new QName("http://www.zenmeren.com.br/nfe",
                "serie");
        private static final javax.xml.namespace.QName NNF = new QName("http://www.zenmeren.com.br/nfe",
                "nNF");
        private static final javax.xml.namespace.QName DHRECBTO = new QName(
                "http://www.zenmeren.com.br/nfe", "dhRecbto");
        private static final javax.xml.namespace.QName NPROT = new QName("http://www.zenmeren.com.br/nfe",
                "nProt");
        /**
         * digVal is the one field read and written as bytes rather than as a string or enum.
         */
        private static final javax.xml.namespace.QName DIGVAL = new QName(
                "http://www.zenmeren.com.br/nfe", "digVal");
        private static final javax.xml.namespace.QName CSTAT = new QName("http://www.zenmeren.com.br/nfe",
                "cStat");
        private static final javax.xml.namespace.QName XMOTIVO = new QName(
                "http://www.zenmeren.com.br/nfe", "xMotivo");
        /**
         * cMsg, xMsg and qrCode have their own nested string types, defined at the end of this
         * class.
         */
        private static final javax.xml.namespace.QName CMSG = new QName("http://www.zenmeren.com.br/nfe",
                "cMsg");
        private static final javax.xml.namespace.QName XMSG = new QName("http://www.zenmeren.com.br/nfe",
                "xMsg");
        private static final javax.xml.namespace.QName QRCODE = new QName(
                "http://www.zenmeren.com.br/nfe", "qrCode");

        /**
         * Gets the "tpAmb" element
         */
        @Override
        public TAmb.Enum getTpAmb() {
            // Each infProt accessor locks the same monitor as the outer wrapper, because both use
            // the shared store of one document.
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Reads only the first tpAmb. The cast to SimpleValue lets the value be converted
                // without naming the TAmb type.
                target = (SimpleValue) get_store().find_element_user(TPAMB, 0);
                if (target == null) {
                    return null;
                }
                // getEnumValue maps the element text to the enumeration constant of its schema
                // type, and the cast narrows it to TAmb.Enum.
                return (TAmb.Enum) target.getEnumValue();
            }
        }

        /**
         * Gets (as xml) the "tpAmb" element
         */
        @Override
        public TAmb xgetTpAmb() {
            synchronized (monitor()) {
                check_orphaned();
                TAmb target = null;
                // Returns the live typed element, not a copy, so changes made through the returned
                // TAmb show up in this document.
                target = (TAmb) get_store().find_element_user(TPAMB, 0);
                return target;
            }
        }

        /**
         * Sets the "tpAmb" element
         */
        @Override
        public void setTpAmb(TAmb.Enum tpAmb) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Find-or-create: on the first call the element is added, and on later calls the
                // same element is reused. Setting twice leaves one tpAmb holding the second value.
                target = (SimpleValue) get_store().find_element_user(TPAMB, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(TPAMB);
                }
                // The enum is written back as its lexical text in the element.
                target.setEnumValue(tpAmb);
            }
        }

        /**
         * Sets (as xml) the "tpAmb" element
         */
        @Override
        public void xsetTpAmb(TAmb tpAmb) {
            synchronized (monitor()) {
                check_orphaned();
                TAmb target = null;
                // Finds or creates the element first, so the copy below always has a target.
                target = (TAmb) get_store().find_element_user(TPAMB, 0);
                if (target == null) {
                    target = (TAmb) get_store().add_element_user(TPAMB);
                }
                // XmlObject.set copies the argument's value into the stored element, so later
                // edits to the argument do not reach this document.
                target.set(tpAmb);
            }
        }

        /**
         * Gets the "verAplic" element
         */
        @Override
        public String getVerAplic() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // verAplic is read as plain text, with no conversion beyond the string value.
                target = (SimpleValue) get_store().find_element_user(VERAPLIC, 0);
                if (target == null) {
                    return null;
                }
                // Returns the element's text content as a Java string; an empty element gives an
                // empty string, not null.
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "verAplic" element
         */
        @Override
        public TVerAplic xgetVerAplic() {
            synchronized (monitor()) {
                check_orphaned();
                TVerAplic target = null;
                // The cast to TVerAplic exposes the schema-typed view, for example for validation
                // against that type's restrictions.
                target = (TVerAplic) get_store().find_element_user(VERAPLIC, 0);
                return target;
            }
        }

        /**
         * Sets the "verAplic" element
         */
        @Override
        public void setVerAplic(String verAplic) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Reuses the first verAplic if present, so the element count stays at one however
                // often this is called.
                target = (SimpleValue) get_store().find_element_user(VERAPLIC, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(VERAPLIC);
                }
                target.setStringValue(verAplic);
            }
        }

        /**
         * Sets (as xml) the "verAplic" element
         */
        @Override
        public void xsetVerAplic(TVerAplic verAplic) {
            synchronized (monitor()) {
                check_orphaned();
                TVerAplic target = null;
                // Same find-or-create step as setVerAplic, but the value arrives as an XML object
                // rather than a string.
                target = (TVerAplic) get_store().find_element_user(VERAPLIC, 0);
                if (target == null) {
                    target = (TVerAplic) get_store().add_element_user(VERAPLIC);
                }
                target.set(verAplic);
            }
        }

        /**
         * Gets the "chNFe" element
         */
        @Override
        public String getChNFe() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // chNFe is stored as text; any length or pattern rule comes from its schema type
                // and is not checked in this getter.
                target = (SimpleValue) get_store().find_element_user(CHNFE, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "chNFe" element
         */
        @Override
        public TChNFe xgetChNFe() {
            synchronized (monitor()) {
                check_orphaned();
                TChNFe target = null;
                // Gives null rather than an empty object when chNFe is missing, matching getChNFe.
                target = (TChNFe) get_store().find_element_user(CHNFE, 0);
                return target;
            }
        }

        /**
         * Sets the "chNFe" element
         */
        @Override
        public void setChNFe(String chNFe) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Writing the string does not itself reject text that breaks the TChNFe
                // restrictions; a separate validation of the document reports such text.
                target = (SimpleValue) get_store().find_element_user(CHNFE, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(CHNFE);
                }
                target.setStringValue(chNFe);
            }
        }

        /**
         * Sets (as xml) the "chNFe" element
         */
        @Override
        public void xsetChNFe(TChNFe chNFe) {
            synchronized (monitor()) {
                check_orphaned();
                TChNFe target = null;
                target = (TChNFe) get_store().find_element_user(CHNFE, 0);
                if (target == null) {
                    target = (TChNFe) get_store().add_element_user(CHNFE);
                }
                // Copies the content of the given TChNFe into the first chNFe element.
                target.set(chNFe);
            }
        }

        /**
         * Gets the "serie" element
         */
        @Override
        public String getSerie() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // serie, like nNF, is exposed as a String, so leading zeros in the text come back
                // unchanged.
                target = (SimpleValue) get_store().find_element_user(SERIE, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "serie" element
         */
        @Override
        public TSerie xgetSerie() {
            synchronized (monitor()) {
                check_orphaned();
                TSerie target = null;
                target = (TSerie) get_store().find_element_user(SERIE, 0);
                return target;
            }
        }

        /**
         * Sets the "serie" element
         */
        @Override
        public void setSerie(String serie) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Repeated setSerie calls overwrite one element rather than adding more.
                target = (SimpleValue) get_store().find_element_user(SERIE, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(SERIE);
                }
                target.setStringValue(serie);
            }
        }

        /**
         * Sets (as xml) the "serie" element
         */
        @Override
        public void xsetSerie(TSerie serie) {
            synchronized (monitor()) {
                check_orphaned();
                TSerie target = null;
                target = (TSerie) get_store().find_element_user(SERIE, 0);
                if (target == null) {
                    target = (TSerie) get_store().add_element_user(SERIE);
                }
                target.set(serie);
            }
        }

        /**
         * Gets the "nNF" element
         */
        @Override
        public String getNNF() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Looks up nNF by its exact local name "nNF"; case matters in QName matching.
                target = (SimpleValue) get_store().find_element_user(NNF, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "nNF" element
         */
        @Override
        public TNF xgetNNF() {
            synchronized (monitor()) {
                check_orphaned();
                TNF target = null;
                target = (TNF) get_store().find_element_user(NNF, 0);
                return target;
            }
        }

        /**
         * Sets the "nNF" element
         */
        @Override
        public void setNNF(String nnf) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Creates nNF at the first write if it is missing, so a fresh infProt can be
                // filled field by field.
                target = (SimpleValue) get_store().find_element_user(NNF, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(NNF);
                }
                target.setStringValue(nnf);
            }
        }

        /**
         * Sets (as xml) the "nNF" element
         */
        @Override
        public void xsetNNF(TNF nnf) {
            synchronized (monitor()) {
                check_orphaned();
                TNF target = null;
                target = (TNF) get_store().find_element_user(NNF, 0);
                if (target == null) {
                    target = (TNF) get_store().add_element_user(NNF);
                }
                target.set(nnf);
            }
        }

        /**
         * Gets the "dhRecbto" element
         */
        @Override
        public String getDhRecbto() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // dhRecbto is returned as raw text, not parsed into a date, so callers parse it
                // themselves.
                target = (SimpleValue) get_store().find_element_user(DHRECBTO, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "dhRecbto" element
         */
        @Override
        public TDateTimeUTC xgetDhRecbto() {
            synchronized (monitor()) {
                check_orphaned();
                TDateTimeUTC target = null;
                // The TDateTimeUTC view gives schema-aware access to the same stored text that
                // getDhRecbto returns.
                target = (TDateTimeUTC) get_store().find_element_user(DHRECBTO, 0);
                return target;
            }
        }

        /**
         * Sets the "dhRecbto" element
         */
        @Override
        public void setDhRecbto(String dhRecbto) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(DHRECBTO, 0);
                if (target == null) {
                    // Stores the given string verbatim; no date formatting or time-zone conversion
                    // happens here.
                    target = (SimpleValue) get_store().add_element_user(DHRECBTO);
                }
                target.setStringValue(dhRecbto);
            }
        }

        /**
         * Sets (as xml) the "dhRecbto" element
         */
        @Override
        public void xsetDhRecbto(TDateTimeUTC dhRecbto) {
            synchronized (monitor()) {
                check_orphaned();
                TDateTimeUTC target = null;
                target = (TDateTimeUTC) get_store().find_element_user(DHRECBTO, 0);
                if (target == null) {
                    target = (TDateTimeUTC) get_store().add_element_user(DHRECBTO);
                }
                target.set(dhRecbto);
            }
        }

        /**
         * Gets the "nProt" element
         */
        @Override
        public String getNProt() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // nProt may be absent; this returns null in that case and getNProt never creates
                // it.
                target = (SimpleValue) get_store().find_element_user(NPROT, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "nProt" element
         */
        @Override
        public TProt xgetNProt() {
            synchronized (monitor()) {
                check_orphaned();
                TProt target = null;
                target = (TProt) get_store().find_element_user(NPROT, 0);
                return target;
            }
        }

        /**
         * True if has "nProt" element
         */
        @Override
        public boolean isSetNProt() {
            synchronized (monitor()) {
                check_orphaned();
                // Counts every nProt child. With two present the count is 2 and this is true; with
                // none it is 0 and false.
                return get_store().count_elements(NPROT) != 0;
            }
        }

        /**
         * Sets the "nProt" element
         */
        @Override
        public void setNProt(String nProt) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // The first nProt is reused if present. Otherwise a new one is appended, after
                // which isSetNProt turns true.
                target = (SimpleValue) get_store().find_element_user(NPROT, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(NPROT);
                }
                target.setStringValue(nProt);
            }
        }

        /**
         * Sets (as xml) the "nProt" element
         */
        @Override
        public void xsetNProt(TProt nProt) {
            synchronized (monitor()) {
                check_orphaned();
                TProt target = null;
                target = (TProt) get_store().find_element_user(NPROT, 0);
                if (target == null) {
                    target = (TProt) get_store().add_element_user(NPROT);
                }
                // Copies the given TProt content into the single nProt slot at index 0.
                target.set(nProt);
            }
        }

        /**
         * Unsets the "nProt" element
         */
        @Override
        public void unsetNProt() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes only the first nProt. With two present, one call leaves a count of 1 and
                // isSetNProt stays true.
                get_store().remove_element(NPROT, 0);
            }
        }

        /**
         * Gets the "digVal" element
         */
        @Override
        public byte[] getDigVal() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Finds the first digVal; its bytes are decoded from the element's text below.
                target = (SimpleValue) get_store().find_element_user(DIGVAL, 0);
                if (target == null) {
                    return null;
                }
                // getByteArrayValue decodes the binary lexical form of the text into a new byte
                // array that the caller may keep.
                return target.getByteArrayValue();
            }
        }

        /**
         * Gets (as xml) the "digVal" element
         */
        @Override
        public DigestValueType xgetDigVal() {
            synchronized (monitor()) {
                check_orphaned();
                DigestValueType target = null;
                // The typed view gives the encoded text and schema type rather than the decoded
                // bytes.
                target = (DigestValueType) get_store().find_element_user(DIGVAL, 0);
                return target;
            }
        }

        /**
         * True if has "digVal" element
         */
        @Override
        public boolean isSetDigVal() {
            synchronized (monitor()) {
                check_orphaned();
                // True for one or more digVal children, just as the other isSet checks count
                // theirs.
                return get_store().count_elements(DIGVAL) != 0;
            }
        }

        /**
         * Sets the "digVal" element
         */
        @Override
        public void setDigVal(byte[] digVal) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(DIGVAL, 0);
                if (target == null) {
                    // Adds digVal on first use, so isSetDigVal goes from false to true after this
                    // call.
                    target = (SimpleValue) get_store().add_element_user(DIGVAL);
                }
                // The bytes are encoded into the element's text form; the byte array passed in is
                // what gets stored.
                target.setByteArrayValue(digVal);
            }
        }

        /**
         * Sets (as xml) the "digVal" element
         */
        @Override
        public void xsetDigVal(DigestValueType digVal) {
            synchronized (monitor()) {
                check_orphaned();
                DigestValueType target = null;
                target = (DigestValueType) get_store().find_element_user(DIGVAL, 0);
                if (target == null) {
                    target = (DigestValueType) get_store().add_element_user(DIGVAL);
                }
                target.set(digVal);
            }
        }

        /**
         * Unsets the "digVal" element
         */
        @Override
        public void unsetDigVal() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the first digVal; a later getDigVal returns null if it was the only one.
                get_store().remove_element(DIGVAL, 0);
            }
        }

        /**
         * Gets the "cStat" element
         */
        @Override
        public String getCStat() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // cStat is read as text even if its schema restricts it to digits; no numeric
                // parse happens here.
                target = (SimpleValue) get_store().find_element_user(CSTAT, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "cStat" element
         */
        @Override
        public TStat xgetCStat() {
            synchronized (monitor()) {
                check_orphaned();
                TStat target = null;
                target = (TStat) get_store().find_element_user(CSTAT, 0);
                return target;
            }
        }

        /**
         * Sets the "cStat" element
         */
        @Override
        public void setCStat(String cStat) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Overwrites any existing cStat, so each infProt keeps one status text after any
                // number of calls.
                target = (SimpleValue) get_store().find_element_user(CSTAT, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(CSTAT);
                }
                target.setStringValue(cStat);
            }
        }

        /**
         * Sets (as xml) the "cStat" element
         */
        @Override
        public void xsetCStat(TStat cStat) {
            synchronized (monitor()) {
                check_orphaned();
                TStat target = null;
                target = (TStat) get_store().find_element_user(CSTAT, 0);
                if (target == null) {
                    target = (TStat) get_store().add_element_user(CSTAT);
                }
                target.set(cStat);
            }
        }

        /**
         * Gets the "xMotivo" element
         */
        @Override
        public String getXMotivo() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // xMotivo follows the same find-first, null-if-absent read as the other string
                // fields.
                target = (SimpleValue) get_store().find_element_user(XMOTIVO, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "xMotivo" element
         */
        @Override
        public TMotivo xgetXMotivo() {
            synchronized (monitor()) {
                check_orphaned();
                TMotivo target = null;
                target = (TMotivo) get_store().find_element_user(XMOTIVO, 0);
                return target;
            }
        }

        /**
         * Sets the "xMotivo" element
         */
        @Override
        public void setXMotivo(String xMotivo) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Find-or-create on XMOTIVO, then replace its text in place.
                target = (SimpleValue) get_store().find_element_user(XMOTIVO, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(XMOTIVO);
                }
                target.setStringValue(xMotivo);
            }
        }

        /**
         * Sets (as xml) the "xMotivo" element
         */
        @Override
        public void xsetXMotivo(TMotivo xMotivo) {
            synchronized (monitor()) {
                check_orphaned();
                TMotivo target = null;
                target = (TMotivo) get_store().find_element_user(XMOTIVO, 0);
                if (target == null) {
                    target = (TMotivo) get_store().add_element_user(XMOTIVO);
                }
                target.set(xMotivo);
            }
        }

        /**
         * Gets the "cMsg" element
         */
        @Override
        public String getCMsg() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // cMsg is optional and read through the generic SimpleValue view, so its CMsg
                // restrictions play no part in reading.
                target = (SimpleValue) get_store().find_element_user(CMSG, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "cMsg" element
         */
        @Override
        public TProtNFe.InfProt.CMsg xgetCMsg() {
            synchronized (monitor()) {
                check_orphaned();
                TProtNFe.InfProt.CMsg target = null;
                // Casts to the nested CMsg type, which CMsgImpl below implements.
                target = (TProtNFe.InfProt.CMsg) get_store().find_element_user(CMSG, 0);
                return target;
            }
        }

        /**
         * True if has "cMsg" element
         */
        @Override
        public boolean isSetCMsg() {
            synchronized (monitor()) {
                check_orphaned();
                // Nonzero count means at least one cMsg child exists.
                return get_store().count_elements(CMSG) != 0;
            }
        }

        /**
         * Sets the "cMsg" element
         */
        @Override
        public void setCMsg(String cMsg) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Creating cMsg here makes isSetCMsg true afterwards.
                target = (SimpleValue) get_store().find_element_user(CMSG, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(CMSG);
                }
                target.setStringValue(cMsg);
            }
        }

        /**
         * Sets (as xml) the "cMsg" element
         */
        @Override
        public void xsetCMsg(TProtNFe.InfProt.CMsg cMsg) {
            synchronized (monitor()) {
                check_orphaned();
                TProtNFe.InfProt.CMsg target = null;
                target = (TProtNFe.InfProt.CMsg) get_store().find_element_user(CMSG, 0);
                if (target == null) {
                    target = (TProtNFe.InfProt.CMsg) get_store().add_element_user(CMSG);
                }
                target.set(cMsg);
            }
        }

        /**
         * Unsets the "cMsg" element
         */
        @Override
        public void unsetCMsg() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the first cMsg child, leaving any later ones in place.
                get_store().remove_element(CMSG, 0);
            }
        }

        /**
         * Gets the "xMsg" element
         */
        @Override
        public String getXMsg() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // xMsg is read the same way as cMsg: first match, or null.
                target = (SimpleValue) get_store().find_element_user(XMSG, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "xMsg" element
         */
        @Override
        public TProtNFe.InfProt.XMsg xgetXMsg() {
            synchronized (monitor()) {
                check_orphaned();
                TProtNFe.InfProt.XMsg target = null;
                target = (TProtNFe.InfProt.XMsg) get_store().find_element_user(XMSG, 0);
                return target;
            }
        }

        /**
         * True if has "xMsg" element
         */
        @Override
        public boolean isSetXMsg() {
            synchronized (monitor()) {
                check_orphaned();
                // Counts xMsg children; zero means getXMsg would return null.
                return get_store().count_elements(XMSG) != 0;
            }
        }

        /**
         * Sets the "xMsg" element
         */
        @Override
        public void setXMsg(String xMsg) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(XMSG, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(XMSG);
                }
                target.setStringValue(xMsg);
            }
        }

        /**
         * Sets (as xml) the "xMsg" element
         */
        @Override
        public void xsetXMsg(TProtNFe.InfProt.XMsg xMsg) {
            synchronized (monitor()) {
                check_orphaned();
                TProtNFe.InfProt.XMsg target = null;
                target = (TProtNFe.InfProt.XMsg) get_store().find_element_user(XMSG, 0);
                // Finds or adds xMsg and then copies the given holder's value into it.
                if (target == null) {
                    target = (TProtNFe.InfProt.XMsg) get_store().add_element_user(XMSG);
                }
                target.set(xMsg);
            }
        }

        /**
         * Unsets the "xMsg" element
         */
        @Override
        public void unsetXMsg() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(XMSG, 0);
            }
        }

        /**
         * Gets the "qrCode" element
         */
        @Override
        public String getQrCode() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // qrCode is read as text; it is not decoded or checked for format here.
                target = (SimpleValue) get_store().find_element_user(QRCODE, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "qrCode" element
         */
        @Override
        public TProtNFe.InfProt.QrCode xgetQrCode() {
            synchronized (monitor()) {
                check_orphaned();
                TProtNFe.InfProt.QrCode target = null;
                target = (TProtNFe.InfProt.QrCode) get_store().find_element_user(QRCODE, 0);
                return target;
            }
        }

        /**
         * True if has "qrCode" element
         */
        @Override
        public boolean isSetQrCode() {
            synchronized (monitor()) {
                check_orphaned();
                // Same count-based presence test as the other optional fields.
                return get_store().count_elements(QRCODE) != 0;
            }
        }

        /**
         * Sets the "qrCode" element
         */
        @Override
        public void setQrCode(String qrCode) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(QRCODE, 0);
                // Adds qrCode when absent; later calls rewrite the same element.
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(QRCODE);
                }
                target.setStringValue(qrCode);
            }
        }

        /**
         * Sets (as xml) the "qrCode" element
         */
        @Override
        public void xsetQrCode(TProtNFe.InfProt.QrCode qrCode) {
            synchronized (monitor()) {
                check_orphaned();
                TProtNFe.InfProt.QrCode target = null;
                target = (TProtNFe.InfProt.QrCode) get_store().find_element_user(QRCODE, 0);
                if (target == null) {
                    target = (TProtNFe.InfProt.QrCode) get_store().add_element_user(QRCODE);
                }
                target.set(qrCode);
            }
        }

        /**
         * Unsets the "qrCode" element
         */
        @Override
        public void unsetQrCode() {
            synchronized (monitor()) {
                check_orphaned();
                // Drops the first qrCode; after this isSetQrCode is false unless more than one was
                // present.
                get_store().remove_element(QRCODE, 0);
            }
        }

        /**
         * An XML cMsg element.
         *
         * This is an atomic type that is a restriction of br.com.zenmeren.nfe.TProtNFe$InfProt$CMsg.
         */
        public static class CMsgImpl extends JavaStringHolderEx implements TProtNFe.InfProt.CMsg {
            /**
             * JavaStringHolderEx keeps the value as a Java string and checks it against the facets
             * of its schema type, such as length or pattern.
             */
            private static final long serialVersionUID = 1L;

            public CMsgImpl(SchemaType sType) {
                // false marks this holder as plain simple content, with no complex-type content
                // around the string.
                super(sType, false);
            }

            /**
             * Lets subclasses choose the complex-content flag that the public constructor fixes at
             * false.
             */
            protected CMsgImpl(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }

        /**
         * An XML xMsg element.
         *
         * This is an atomic type that is a restriction of br.com.zenmeren.nfe.TProtNFe$InfProt$XMsg.
         */
        public static class XMsgImpl extends JavaStringHolderEx implements TProtNFe.InfProt.XMsg {
            private static final long serialVersionUID = 1L;

            /**
             * Built by the runtime for each xMsg value, and it checks the text against XMsg's
             * declared restrictions.
             */
            public XMsgImpl(SchemaType sType) {
                super(sType, false);
            }

            protected XMsgImpl(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }

        /**
         * An XML qrCode element.
         *
         * This is an atomic type that is a restriction of br.com.zenmeren.nfe.TProtNFe$InfProt$QrCode.
         */
        public static class QrCodeImpl extends JavaStringHolderEx implements TProtNFe.InfProt.QrCode {
            private static final long serialVersionUID = 1L;

            /**
             * Holds the qrCode text under the restrictions of the QrCode schema type.
             */
            public QrCodeImpl(SchemaType sType) {
                super(sType, false);
            }

            protected QrCodeImpl(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }
    }
}

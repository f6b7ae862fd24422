/*
 * Wraps an XML document whose root element is retEmailCopia and maps that root and its children
 * onto typed Java values held in an XMLBeans store. The outer class finds, replaces or appends the
 * root element. The nested RetEmailCopiaImpl reads and writes four children: a single tpAmb, a
 * repeated chaveAcesso, a single cStat and a single xMotivo. Each accessor, except the root setter
 * that hands off to a library helper, locks the store's monitor and checks that the object is
 * still attached before touching the store. Plain accessors convert to String or enum values,
 * while the x-prefixed ones return or copy the schema-typed XML objects themselves.
 */
package br.com.zenmeren.nfe.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one retEmailCopia element.
 */
public class RetEmailCopiaDocumentImpl extends XmlComplexContentImpl implements br.com.zenmeren.nfe.RetEmailCopiaDocument
{
	private static final long serialVersionUID = 1L;
	
    /**
     * Passes the schema type straight to the base class, which uses it to bind this object to its
     * store.
     */
    public RetEmailCopiaDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }

    /**
     * Elements are matched by both namespace and local name, so a retEmailCopia child in any other
     * namespace is not found by these accessors.
     */
    private static final javax.xml.namespace.QName RETEMAILCOPIA$0 = 
        new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "retEmailCopia");
    
    /**
     * Gets the "retEmailCopia" element
     */
    public br.com.zenmeren.nfe.RetEmailCopiaDocument.RetEmailCopia getRetEmailCopia()
    {
        // Holding the store's monitor keeps the lookup consistent with concurrent edits on the
        // same document, and check_orphaned stops the call if this object has been detached from
        // its store.
        synchronized (monitor())
        {
            check_orphaned();
            br.com.zenmeren.nfe.RetEmailCopiaDocument.RetEmailCopia target = null;
            // Looks up the first retEmailCopia child (index 0); the store gives null when there is
            // none, so callers get null rather than an exception for an empty document.
            target = (br.com.zenmeren.nfe.RetEmailCopiaDocument.RetEmailCopia)get_store().find_element_user(RETEMAILCOPIA$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "retEmailCopia" element
     */
    public void setRetEmailCopia(br.com.zenmeren.nfe.RetEmailCopiaDocument.RetEmailCopia retEmailCopia)
    {
        // Delegates to the XmlObjectBase helper, which finds or creates the first retEmailCopia
        // element and copies the given value into it, so the root is replaced rather than a second
        // one appended.
        generatedSetterHelperImpl(retEmailCopia, RETEMAILCOPIA$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "retEmailCopia" element
     */
    public br.com.zenmeren.nfe.RetEmailCopiaDocument.RetEmailCopia addNewRetEmailCopia()
    {
        synchronized (monitor())
        {
            check_orphaned();
            br.com.zenmeren.nfe.RetEmailCopiaDocument.RetEmailCopia target = null;
            // Appends without looking for an existing root, so calling this when a retEmailCopia
            // element is already present leaves two of them rather than replacing the first.
            target = (br.com.zenmeren.nfe.RetEmailCopiaDocument.RetEmailCopia)get_store().add_element_user(RETEMAILCOPIA$0);
            return target;
        }
    }
    /**
     * An XML retEmailCopia element.
     *
     * This is a complex type.
     */
    public static class RetEmailCopiaImpl extends XmlComplexContentImpl implements br.com.zenmeren.nfe.RetEmailCopiaDocument.RetEmailCopia
    {
    	private static final long serialVersionUID = 1L;
    	
        /**
         * The nested type holds the retEmailCopia content; like the outer class, it reaches its
         * children only through the store, so each call sees the current XML.
         */
        public RetEmailCopiaImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }

        /**
         * Each constant names one child element in the same namespace as the root; the accessors
         * below use them for every lookup, insert and removal.
         */
        private static final javax.xml.namespace.QName TPAMB$0 = 
            new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "tpAmb");
        private static final javax.xml.namespace.QName CHAVEACESSO$2 = 
            new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "chaveAcesso");
        private static final javax.xml.namespace.QName CSTAT$4 = 
            new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "cStat");
        private static final javax.xml.namespace.QName XMOTIVO$6 = 
            new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "xMotivo");
        
        /**
         * Gets the "tpAmb" element
         */
        public br.com.zenmeren.nfe.TAmb.Enum getTpAmb()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Reads the first tpAmb child; when it is absent the method returns null, which
                // callers must tell apart from a real TAmb value.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TPAMB$0, 0);
                if (target == null)
                {
                    return null;
                }
                // getEnumValue gives the enumeration constant matching the element's text, cast
                // here to the TAmb.Enum type the interface promises.
                return (br.com.zenmeren.nfe.TAmb.Enum)target.getEnumValue();
            }
        }
        
        /**
         * Gets (as xml) the "tpAmb" element
         */
        public br.com.zenmeren.nfe.TAmb xgetTpAmb()
        {
            synchronized (monitor())
            {
                check_orphaned();
                br.com.zenmeren.nfe.TAmb target = null;
                // Unlike getTpAmb, this returns the live TAmb XML object, so changes made through
                // it alter the document; it is null when the element is absent.
                target = (br.com.zenmeren.nfe.TAmb)get_store().find_element_user(TPAMB$0, 0);
                return target;
            }
        }
        
        /**
         * True if has "tpAmb" element
         */
        public boolean isSetTpAmb()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence test only: it counts tpAmb children and reports true for one or more,
                // without reading the value.
                return get_store().count_elements(TPAMB$0) != 0;
            }
        }
        
        /**
         * Sets the "tpAmb" element
         */
        public void setTpAmb(br.com.zenmeren.nfe.TAmb.Enum tpAmb)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Find-or-add keeps tpAmb single: the first call creates the element and any later
                // call overwrites that same element instead of appending another.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TPAMB$0, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(TPAMB$0);
                }
                target.setEnumValue(tpAmb);
            }
        }
        
        /**
         * Sets (as xml) the "tpAmb" element
         */
        public void xsetTpAmb(br.com.zenmeren.nfe.TAmb tpAmb)
        {
            synchronized (monitor())
            {
                check_orphaned();
                br.com.zenmeren.nfe.TAmb target = null;
                // Same find-or-add as setTpAmb, but target.set copies the whole XML value of the
                // argument into the stored element rather than just an enum constant.
                target = (br.com.zenmeren.nfe.TAmb)get_store().find_element_user(TPAMB$0, 0);
                if (target == null)
                {
                    target = (br.com.zenmeren.nfe.TAmb)get_store().add_element_user(TPAMB$0);
                }
                target.set(tpAmb);
            }
        }
        
        /**
         * Unsets the "tpAmb" element
         */
        public void unsetTpAmb()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first tpAmb child, after which isSetTpAmb reports false and getTpAmb
                // returns null.
                get_store().remove_element(TPAMB$0, 0);
            }
        }
        
        /**
         * Gets array of all "chaveAcesso" elements
         */
        public java.lang.String[] getChaveAcessoArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Collects every chaveAcesso child in document order, then reads each one's text
                // into a fresh String array; with three elements the result has length 3, and with
                // none it has length 0.
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(CHAVEACESSO$2, targetList);
                java.lang.String[] result = new java.lang.String[targetList.size()];
                for (int i = 0, len = targetList.size() ; i < len ; i++)
                    result[i] = ((org.apache.xmlbeans.SimpleValue)targetList.get(i)).getStringValue();
                return result;
            }
        }
        
        /**
         * Gets ith "chaveAcesso" element
         */
        public java.lang.String getChaveAcessoArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Index i counts only chaveAcesso children: with two present, i = 0 and i = 1
                // succeed and i = 2 finds nothing and throws IndexOutOfBoundsException.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CHAVEACESSO$2, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) array of all "chaveAcesso" elements
         */
        public br.com.zenmeren.nfe.TChNFe[] xgetChaveAcessoArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                // toArray fills the pre-sized TChNFe array with the stored element objects
                // themselves, so editing an entry of the result edits the document.
                get_store().find_all_element_users(CHAVEACESSO$2, targetList);
                br.com.zenmeren.nfe.TChNFe[] result = new br.com.zenmeren.nfe.TChNFe[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets (as xml) ith "chaveAcesso" element
         */
        public br.com.zenmeren.nfe.TChNFe xgetChaveAcessoArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                br.com.zenmeren.nfe.TChNFe target = null;
                // Returns the live i-th chaveAcesso object, throwing IndexOutOfBoundsException
                // when fewer than i + 1 such elements exist.
                target = (br.com.zenmeren.nfe.TChNFe)get_store().find_element_user(CHAVEACESSO$2, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "chaveAcesso" element
         */
        public int sizeOfChaveAcessoArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Gives the current count of chaveAcesso children; valid indexes for the indexed
                // accessors run from 0 to this value minus one.
                return get_store().count_elements(CHAVEACESSO$2);
            }
        }
        
        /**
         * Sets array of all "chaveAcesso" element
         */
        public void setChaveAcessoArray(java.lang.String[] chaveAcessoArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Hands the whole array to the XmlObjectBase helper, which makes the sequence of
                // chaveAcesso elements match the given strings.
                arraySetterHelper(chaveAcessoArray, CHAVEACESSO$2);
            }
        }
        
        /**
         * Sets ith "chaveAcesso" element
         */
        public void setChaveAcessoArray(int i, java.lang.String chaveAcesso)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Only overwrites an existing element; it never appends, so setting index 3 when
                // three elements exist throws instead of adding a fourth.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CHAVEACESSO$2, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.setStringValue(chaveAcesso);
            }
        }
        
        /**
         * Sets (as xml) array of all "chaveAcesso" element
         */
        public void xsetChaveAcessoArray(br.com.zenmeren.nfe.TChNFe[]chaveAcessoArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Same replacement of the whole sequence as setChaveAcessoArray, but each entry is
                // copied as a TChNFe XML value instead of a plain string.
                arraySetterHelper(chaveAcessoArray, CHAVEACESSO$2);
            }
        }
        
        /**
         * Sets (as xml) ith "chaveAcesso" element
         */
        public void xsetChaveAcessoArray(int i, br.com.zenmeren.nfe.TChNFe chaveAcesso)
        {
            synchronized (monitor())
            {
                check_orphaned();
                br.com.zenmeren.nfe.TChNFe target = null;
                // Looks up the existing i-th element and copies the XML value into it, throwing
                // IndexOutOfBoundsException when no element sits at that position.
                target = (br.com.zenmeren.nfe.TChNFe)get_store().find_element_user(CHAVEACESSO$2, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(chaveAcesso);
            }
        }
        
        /**
         * Inserts the value as the ith "chaveAcesso" element
         */
        public void insertChaveAcesso(int i, java.lang.String chaveAcesso)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Creates an empty element at position i among the chaveAcesso children, shifting
                // later ones up by one, and then writes the text into it.
                org.apache.xmlbeans.SimpleValue target = 
                    (org.apache.xmlbeans.SimpleValue)get_store().insert_element_user(CHAVEACESSO$2, i);
                target.setStringValue(chaveAcesso);
            }
        }
        
        /**
         * Appends the value as the last "chaveAcesso" element
         */
        public void addChaveAcesso(java.lang.String chaveAcesso)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Appends a new chaveAcesso after any existing ones and sets its text, so the
                // count returned by sizeOfChaveAcessoArray grows by one.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(CHAVEACESSO$2);
                target.setStringValue(chaveAcesso);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "chaveAcesso" element
         */
        public br.com.zenmeren.nfe.TChNFe insertNewChaveAcesso(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                br.com.zenmeren.nfe.TChNFe target = null;
                // Inserts an empty TChNFe at position i and returns it so the caller can fill it
                // in place; until it is filled the element has no content.
                target = (br.com.zenmeren.nfe.TChNFe)get_store().insert_element_user(CHAVEACESSO$2, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "chaveAcesso" element
         */
        public br.com.zenmeren.nfe.TChNFe addNewChaveAcesso()
        {
            synchronized (monitor())
            {
                check_orphaned();
                br.com.zenmeren.nfe.TChNFe target = null;
                // Appends an empty TChNFe as the last chaveAcesso and returns it for the caller to
                // fill.
                target = (br.com.zenmeren.nfe.TChNFe)get_store().add_element_user(CHAVEACESSO$2);
                return target;
            }
        }
        
        /**
         * Removes the ith "chaveAcesso" element
         */
        public void removeChaveAcesso(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the i-th chaveAcesso, so elements after it move down one index.
                get_store().remove_element(CHAVEACESSO$2, i);
            }
        }
        
        /**
         * Gets the "cStat" element
         */
        public java.lang.String getCStat()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Returns the text of the first cStat child, or null when there is none; no isSet
                // or unset method exists for cStat, so presence shows only through this null.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CSTAT$4, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "cStat" element
         */
        public br.com.zenmeren.nfe.TStat xgetCStat()
        {
            synchronized (monitor())
            {
                check_orphaned();
                br.com.zenmeren.nfe.TStat target = null;
                // Returns the stored TStat object itself, or null when the element is absent.
                target = (br.com.zenmeren.nfe.TStat)get_store().find_element_user(CSTAT$4, 0);
                return target;
            }
        }
        
        /**
         * Sets the "cStat" element
         */
        public void setCStat(java.lang.String cStat)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Find-or-add keeps a single cStat: the first call creates it and later calls
                // overwrite its text.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CSTAT$4, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(CSTAT$4);
                }
                target.setStringValue(cStat);
            }
        }
        
        /**
         * Sets (as xml) the "cStat" element
         */
        public void xsetCStat(br.com.zenmeren.nfe.TStat cStat)
        {
            synchronized (monitor())
            {
                check_orphaned();
                br.com.zenmeren.nfe.TStat target = null;
                // Copies the TStat XML value into the existing cStat, creating that element first
                // if needed.
                target = (br.com.zenmeren.nfe.TStat)get_store().find_element_user(CSTAT$4, 0);
                if (target == null)
                {
                    target = (br.com.zenmeren.nfe.TStat)get_store().add_element_user(CSTAT$4);
                }
                target.set(cStat);
            }
        }
        
        /**
         * Gets the "xMotivo" element
         */
        public java.lang.String getXMotivo()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Returns the text of the first xMotivo child, or null when there is none.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(XMOTIVO$6, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "xMotivo" element
         */
        public br.com.zenmeren.nfe.TMotivo xgetXMotivo()
        {
            synchronized (monitor())
            {
                check_orphaned();
                br.com.zenmeren.nfe.TMotivo target = null;
                // Returns the live TMotivo object for xMotivo, or null when absent; edits through
                // it change the document.
                target = (br.com.zenmeren.nfe.TMotivo)get_store().find_element_user(XMOTIVO$6, 0);
                return target;
            }
        }
        
        /**
         * Sets the "xMotivo" element
         */
        public void setXMotivo(java.lang.String xMotivo)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Find-or-add again keeps xMotivo single, so repeated calls replace the text
                // instead of adding elements.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(XMOTIVO$6, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(XMOTIVO$6);
                }
                target.setStringValue(xMotivo);
            }
        }
        
        /**
         * Sets (as xml) the "xMotivo" element
         */
        public void xsetXMotivo(br.com.zenmeren.nfe.TMotivo xMotivo)
        {
            synchronized (monitor())
            {
                check_orphaned();
                br.com.zenmeren.nfe.TMotivo target = null;
                // Copies the whole TMotivo XML value into the single xMotivo element, adding it
                // first when it is missing.
                target = (br.com.zenmeren.nfe.TMotivo)get_store().find_element_user(XMOTIVO$6, 0);
                if (target == null)
                {
                    target = (br.com.zenmeren.nfe.TMotivo)get_store().add_element_user(XMOTIVO$6);
                }
                target.set(xMotivo);
            }
        }
    }
}

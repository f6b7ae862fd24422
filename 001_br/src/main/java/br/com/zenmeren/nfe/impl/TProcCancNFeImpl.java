/*
 * Binds one XML complex type made of a cancNFe child element, a retCancNFe child element and an
 * unqualified versao attribute, all held in the XMLBeans backing store rather than in Java fields.
 * Each accessor that touches the store first takes the lock returned by monitor() and calls
 * check_orphaned(), so work on the shared store is serialized and a detached instance is rejected
 * before any lookup. Elements are found by qualified name at index 0. The attribute is found by
 * its local name and created on first write.
 */
package br.com.zenmeren.nfe.impl;

/**
 * An XML TProcCancNFe.
 *
 * This is a complex type.
 */
public class TProcCancNFeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl
implements br.com.zenmeren.nfe.TProcCancNFe
{
    private static final long serialVersionUID = 1L;

    /**
     * The schema type given here is kept by the superclass as this instance's type; the
     * store-backed accessors below depend on it.
     */
    public TProcCancNFeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }

    /**
     * Both child names sit in the same target namespace, so a child written under any other
     * namespace is invisible to these lookups.
     */
    private static final javax.xml.namespace.QName CANCNFE$0 =
            new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "cancNFe");
    private static final javax.xml.namespace.QName RETCANCNFE$2 =
            new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "retCancNFe");
    /**
     * An empty namespace URI makes versao an unqualified attribute, unlike the namespaced child
     * elements.
     */
    private static final javax.xml.namespace.QName VERSAO$4 =
            new javax.xml.namespace.QName("", "versao");


    /**
     * Gets the "cancNFe" element
     */
    public br.com.zenmeren.nfe.TCancNFe getCancNFe()
    {
        // Locking monitor() rather than this ties the critical section to the store, so other
        // objects over the same document cannot change the children during the lookup.
        synchronized (monitor())
        {
            check_orphaned();
            br.com.zenmeren.nfe.TCancNFe target = null;
            // Index 0 picks the first cancNFe; when none exists the null from find_element_user
            // reaches the caller unchanged.
            target = (br.com.zenmeren.nfe.TCancNFe)get_store().find_element_user(CANCNFE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "cancNFe" element
     */
    public void setCancNFe(br.com.zenmeren.nfe.TCancNFe cancNFe)
    {
        // The singleton helper works on the occurrence at index 0, replacing it when present and
        // creating it when absent, so repeated calls add no further occurrences.
        generatedSetterHelperImpl(cancNFe, CANCNFE$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "cancNFe" element
     */
    public br.com.zenmeren.nfe.TCancNFe addNewCancNFe()
    {
        synchronized (monitor())
        {
            check_orphaned();
            br.com.zenmeren.nfe.TCancNFe target = null;
            // add_element_user appends; if a cancNFe already exists a second one is created, and
            // getCancNFe keeps returning the first.
            target = (br.com.zenmeren.nfe.TCancNFe)get_store().add_element_user(CANCNFE$0);
            return target;
        }
    }

    /**
     * Gets the "retCancNFe" element
     */
    public br.com.zenmeren.nfe.TRetCancNFe getRetCancNFe()
    {
        synchronized (monitor())
        {
            check_orphaned();
            br.com.zenmeren.nfe.TRetCancNFe target = null;
            // Same rule as cancNFe: the first retCancNFe, or null when the element is missing.
            target = (br.com.zenmeren.nfe.TRetCancNFe)get_store().find_element_user(RETCANCNFE$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "retCancNFe" element
     */
    public void setRetCancNFe(br.com.zenmeren.nfe.TRetCancNFe retCancNFe)
    {
        // Replaces or creates the retCancNFe at index 0, leaving the cancNFe sibling untouched.
        generatedSetterHelperImpl(retCancNFe, RETCANCNFE$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "retCancNFe" element
     */
    public br.com.zenmeren.nfe.TRetCancNFe addNewRetCancNFe()
    {
        synchronized (monitor())
        {
            check_orphaned();
            br.com.zenmeren.nfe.TRetCancNFe target = null;
            // Appends another retCancNFe even if one is present, which setRetCancNFe would instead
            // have replaced.
            target = (br.com.zenmeren.nfe.TRetCancNFe)get_store().add_element_user(RETCANCNFE$2);
            return target;
        }
    }

    /**
     * Gets the "versao" attribute
     */
    public br.com.zenmeren.nfe.TVerCancNFe.Enum getVersao()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // An absent versao yields null here rather than any default enumeration constant.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VERSAO$4);
            if (target == null)
            {
                return null;
            }
            // getEnumValue maps the stored text to its constant, which is cast to
            // TVerCancNFe.Enum.
            return (br.com.zenmeren.nfe.TVerCancNFe.Enum)target.getEnumValue();
        }
    }

    /**
     * Gets (as xml) the "versao" attribute
     */
    public br.com.zenmeren.nfe.TVerCancNFe xgetVersao()
    {
        synchronized (monitor())
        {
            check_orphaned();
            br.com.zenmeren.nfe.TVerCancNFe target = null;
            // Gives the typed attribute object itself, or null when versao is absent, without
            // converting it to an enum.
            target = (br.com.zenmeren.nfe.TVerCancNFe)get_store().find_attribute_user(VERSAO$4);
            return target;
        }
    }

    /**
     * Sets the "versao" attribute
     */
    public void setVersao(br.com.zenmeren.nfe.TVerCancNFe.Enum versao)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-then-add lets the first call create versao and later calls overwrite it, so
            // callers need no existence check.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VERSAO$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(VERSAO$4);
            }
            target.setEnumValue(versao);
        }
    }

    /**
     * Sets (as xml) the "versao" attribute
     */
    public void xsetVersao(br.com.zenmeren.nfe.TVerCancNFe versao)
    {
        synchronized (monitor())
        {
            check_orphaned();
            br.com.zenmeren.nfe.TVerCancNFe target = null;
            target = (br.com.zenmeren.nfe.TVerCancNFe)get_store().find_attribute_user(VERSAO$4);
            if (target == null)
            {
                target = (br.com.zenmeren.nfe.TVerCancNFe)get_store().add_attribute_user(VERSAO$4);
            }
            // Writes the given typed value into the attribute that was just found or created.
            target.set(versao);
        }
    }
}

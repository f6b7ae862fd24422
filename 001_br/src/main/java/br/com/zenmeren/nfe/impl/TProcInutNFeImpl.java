/*
 * Binds an XML complex type holding an inutNFe child element, a retInutNFe child element and an
 * unqualified versao attribute whose values are TVerInutNFe enumeration constants. All content
 * lives in the XMLBeans store: every store-touching accessor locks monitor(), calls
 * check_orphaned() to reject a detached instance, then reads or writes by name. Element getters
 * return the first occurrence or null. Setters replace index 0, and the addNew methods append a
 * further occurrence. versao is created on its first write.
 */
package br.com.zenmeren.nfe.impl;

/**
 * An XML TProcInutNFe.
 *
 * This is a complex type.
 */
public class TProcInutNFeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl
implements br.com.zenmeren.nfe.TProcInutNFe
{
    private static final long serialVersionUID = 1L;

    /**
     * Stores the schema type in the superclass as this instance's type description.
     */
    public TProcInutNFeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }

    /**
     * Child names are namespace-qualified; lookups compare namespace and local part together.
     */
    private static final javax.xml.namespace.QName INUTNFE$0 =
            new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "inutNFe");
    private static final javax.xml.namespace.QName RETINUTNFE$2 =
            new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "retInutNFe");
    /**
     * versao carries no namespace, matching attributes written without a prefix.
     */
    private static final javax.xml.namespace.QName VERSAO$4 =
            new javax.xml.namespace.QName("", "versao");


    /**
     * Gets the "inutNFe" element
     */
    public br.com.zenmeren.nfe.TInutNFe getInutNFe()
    {
        // The lock is the store's monitor, shared by all objects over the same document, not this
        // instance's own monitor.
        synchronized (monitor())
        {
            check_orphaned();
            br.com.zenmeren.nfe.TInutNFe target = null;
            // Index 0 means the first inutNFe; an absent element gives null.
            target = (br.com.zenmeren.nfe.TInutNFe)get_store().find_element_user(INUTNFE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "inutNFe" element
     */
    public void setInutNFe(br.com.zenmeren.nfe.TInutNFe inutNFe)
    {
        // Uses index 0 in singleton mode: an existing inutNFe is overwritten, otherwise one is
        // created.
        generatedSetterHelperImpl(inutNFe, INUTNFE$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "inutNFe" element
     */
    public br.com.zenmeren.nfe.TInutNFe addNewInutNFe()
    {
        synchronized (monitor())
        {
            check_orphaned();
            br.com.zenmeren.nfe.TInutNFe target = null;
            // Appends unconditionally, so a prior inutNFe stays and getInutNFe keeps returning
            // that earlier one.
            target = (br.com.zenmeren.nfe.TInutNFe)get_store().add_element_user(INUTNFE$0);
            return target;
        }
    }

    /**
     * Gets the "retInutNFe" element
     */
    public br.com.zenmeren.nfe.TRetInutNFe getRetInutNFe()
    {
        synchronized (monitor())
        {
            check_orphaned();
            br.com.zenmeren.nfe.TRetInutNFe target = null;
            // First retInutNFe, or null while none has been added.
            target = (br.com.zenmeren.nfe.TRetInutNFe)get_store().find_element_user(RETINUTNFE$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "retInutNFe" element
     */
    public void setRetInutNFe(br.com.zenmeren.nfe.TRetInutNFe retInutNFe)
    {
        // Overwrites or creates the retInutNFe at index 0, leaving inutNFe as is.
        generatedSetterHelperImpl(retInutNFe, RETINUTNFE$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "retInutNFe" element
     */
    public br.com.zenmeren.nfe.TRetInutNFe addNewRetInutNFe()
    {
        synchronized (monitor())
        {
            check_orphaned();
            br.com.zenmeren.nfe.TRetInutNFe target = null;
            // Adds another retInutNFe even when one exists.
            target = (br.com.zenmeren.nfe.TRetInutNFe)get_store().add_element_user(RETINUTNFE$2);
            return target;
        }
    }

    /**
     * Gets the "versao" attribute
     */
    public br.com.zenmeren.nfe.TVerInutNFe.Enum getVersao()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_attribute_user gives null for a missing versao, passed on as null rather than a
            // default constant.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VERSAO$4);
            if (target == null)
            {
                return null;
            }
            // getEnumValue turns the stored text into its constant, cast to TVerInutNFe.Enum.
            return (br.com.zenmeren.nfe.TVerInutNFe.Enum)target.getEnumValue();
        }
    }

    /**
     * Gets (as xml) the "versao" attribute
     */
    public br.com.zenmeren.nfe.TVerInutNFe xgetVersao()
    {
        synchronized (monitor())
        {
            check_orphaned();
            br.com.zenmeren.nfe.TVerInutNFe target = null;
            // Returns the typed attribute object, or null when versao has not been set.
            target = (br.com.zenmeren.nfe.TVerInutNFe)get_store().find_attribute_user(VERSAO$4);
            return target;
        }
    }

    /**
     * Sets the "versao" attribute
     */
    public void setVersao(br.com.zenmeren.nfe.TVerInutNFe.Enum versao)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create: the first call adds versao and each later call overwrites the same
            // attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VERSAO$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(VERSAO$4);
            }
            // Stores the chosen constant in the attribute found or just created.
            target.setEnumValue(versao);
        }
    }

    /**
     * Sets (as xml) the "versao" attribute
     */
    public void xsetVersao(br.com.zenmeren.nfe.TVerInutNFe versao)
    {
        synchronized (monitor())
        {
            check_orphaned();
            br.com.zenmeren.nfe.TVerInutNFe target = null;
            // Typed counterpart of setVersao, following the same find-or-create order.
            target = (br.com.zenmeren.nfe.TVerInutNFe)get_store().find_attribute_user(VERSAO$4);
            if (target == null)
            {
                target = (br.com.zenmeren.nfe.TVerInutNFe)get_store().add_attribute_user(VERSAO$4);
            }
            // Writes the typed value into the existing or newly added versao.
            target.set(versao);
        }
    }
}

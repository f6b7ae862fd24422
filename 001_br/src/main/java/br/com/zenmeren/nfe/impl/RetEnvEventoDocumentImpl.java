/*
 * Wraps an XML document whose root element is retEnvEvento, holding a TRetEnvEvento value in an
 * XMLBeans store. The getter returns the first such element or null, the setter replaces it
 * through a library helper, and addNew appends a fresh empty one. Reads and appends lock the
 * store's monitor and check that the object is still attached.
 */
package br.com.zenmeren.nfe.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one retEnvEvento element.
 */
public class RetEnvEventoDocumentImpl extends XmlComplexContentImpl implements br.com.zenmeren.nfe.RetEnvEventoDocument
{
	private static final long serialVersionUID = 1L;
	
    public RetEnvEventoDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }

    private static final javax.xml.namespace.QName RETENVEVENTO$0 = 
        new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "retEnvEvento");
    
    /**
     * Gets the "retEnvEvento" element
     */
    public br.com.zenmeren.nfe.TRetEnvEvento getRetEnvEvento()
    {
        synchronized (monitor())
        {
            check_orphaned();
            br.com.zenmeren.nfe.TRetEnvEvento target = null;
            // Only the first retEnvEvento (index 0) is read; null means the document has no root
            // yet.
            target = (br.com.zenmeren.nfe.TRetEnvEvento)get_store().find_element_user(RETENVEVENTO$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "retEnvEvento" element
     */
    public void setRetEnvEvento(br.com.zenmeren.nfe.TRetEnvEvento retEnvEvento)
    {
        // The singleton helper finds or creates the element at index 0 and copies the value into
        // it.
        generatedSetterHelperImpl(retEnvEvento, RETENVEVENTO$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "retEnvEvento" element
     */
    public br.com.zenmeren.nfe.TRetEnvEvento addNewRetEnvEvento()
    {
        synchronized (monitor())
        {
            check_orphaned();
            br.com.zenmeren.nfe.TRetEnvEvento target = null;
            // Appends without checking, so a second call adds another root element instead of
            // replacing the first.
            target = (br.com.zenmeren.nfe.TRetEnvEvento)get_store().add_element_user(RETENVEVENTO$0);
            return target;
        }
    }
}

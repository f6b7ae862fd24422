/*
 * Wraps an XML document whose root element is retEvento, holding a TRetEvento value in an XMLBeans
 * store. The getter returns the first such element or null, the setter replaces it through a
 * library helper, and addNew appends a fresh empty one. Reads and appends lock the store's monitor
 * and check that the object is still attached.
 */
package br.com.zenmeren.nfe.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one retEvento element.
 */
public class RetEventoDocumentImpl extends XmlComplexContentImpl implements br.com.zenmeren.nfe.RetEventoDocument
{
	private static final long serialVersionUID = 1L;
	
    public RetEventoDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }

    private static final javax.xml.namespace.QName RETEVENTO$0 = 
        new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "retEvento");
    
    /**
     * Gets the "retEvento" element
     */
    public br.com.zenmeren.nfe.TRetEvento getRetEvento()
    {
        synchronized (monitor())
        {
            check_orphaned();
            br.com.zenmeren.nfe.TRetEvento target = null;
            // Reads only the first retEvento; an empty document gives null.
            target = (br.com.zenmeren.nfe.TRetEvento)get_store().find_element_user(RETEVENTO$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "retEvento" element
     */
    public void setRetEvento(br.com.zenmeren.nfe.TRetEvento retEvento)
    {
        // Finds or creates the element at index 0 and copies the given value into it.
        generatedSetterHelperImpl(retEvento, RETEVENTO$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "retEvento" element
     */
    public br.com.zenmeren.nfe.TRetEvento addNewRetEvento()
    {
        synchronized (monitor())
        {
            check_orphaned();
            br.com.zenmeren.nfe.TRetEvento target = null;
            // Appends unconditionally, so repeated calls leave several retEvento elements.
            target = (br.com.zenmeren.nfe.TRetEvento)get_store().add_element_user(RETEVENTO$0);
            return target;
        }
    }
}

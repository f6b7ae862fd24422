/*
 * Wraps an XML document whose root element is retInutNFe, holding a TRetInutNFe value in an
 * XMLBeans store. The getter returns the first such element or null, the setter replaces it
 * through a library helper, and addNew appends a fresh empty one. Reads and appends lock the
 * store's monitor and check that the object is still attached.
 */
package br.com.zenmeren.nfe.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one retInutNFe element.
 */
public class RetInutNFeDocumentImpl extends XmlComplexContentImpl implements br.com.zenmeren.nfe.RetInutNFeDocument
{
	private static final long serialVersionUID = 1L;
	
    public RetInutNFeDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }

    private static final javax.xml.namespace.QName RETINUTNFE$0 = 
        new javax.xml.namespace.QName("http://www.zenmeren.com.br/nfe", "retInutNFe");
    
    /**
     * Gets the "retInutNFe" element
     */
    public br.com.zenmeren.nfe.TRetInutNFe getRetInutNFe()
    {
        synchronized (monitor())
        {
            check_orphaned();
            br.com.zenmeren.nfe.TRetInutNFe target = null;
            // Reads only the first retInutNFe; null means the document has no root yet.
            target = (br.com.zenmeren.nfe.TRetInutNFe)get_store().find_element_user(RETINUTNFE$0, 0);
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
        // Finds or creates the element at index 0 and copies the given value into it rather than
        // appending.
        generatedSetterHelperImpl(retInutNFe, RETINUTNFE$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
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
            // Appends without looking for an existing element, so calling it twice gives two
            // retInutNFe elements.
            target = (br.com.zenmeren.nfe.TRetInutNFe)get_store().add_element_user(RETINUTNFE$0);
            return target;
        }
    }
}

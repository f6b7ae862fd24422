package br.com.zenmeren.nfe.impl;

/**
 * An XML tAmb type.
 *
 * This is an atomic enumeration type.
 */
public class TAmbImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements br.com.zenmeren.nfe.TAmb
{
	private static final long serialVersionUID = 1L;
	
    /**
     * Accepted values are the enumeration declared by sType. The public constructor always passes
     * false.
     */
    public TAmbImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType, false);
    }
    
    /**
     * Subclasses use this constructor to choose the flag themselves.
     */
    protected TAmbImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}

package br.com.zenmeren.nfe.impl;

/**
 * An XML tCListServ type.
 *
 * This is an atomic string type.
 */
public class TCListServImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements br.com.zenmeren.nfe.TCListServ
{
	private static final long serialVersionUID = 1L;
	
    /**
     * Any length or pattern limits come from sType. The public constructor always passes false.
     */
    public TCListServImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType, false);
    }
    
    /**
     * Subclasses use this constructor to choose the flag themselves.
     */
    protected TCListServImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}

package br.com.zenmeren.nfe.impl;

/**
 * An XML TProcEmi.
 *
 * This is an atomic string type restricted to an enumeration.
 */
public class TProcEmiImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx
implements br.com.zenmeren.nfe.TProcEmi
{
    /**
     * Fixed at 1 so serialized instances stay readable after a rebuild.
     */
    private static final long serialVersionUID = 1L;

    public TProcEmiImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // The public constructor fixes the flag to false; the protected one lets subtypes pass
        // their own.
        super(sType, false);
    }

    protected TProcEmiImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}

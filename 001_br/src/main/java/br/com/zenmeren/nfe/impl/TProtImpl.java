package br.com.zenmeren.nfe.impl;

/**
 * An XML TProt.
 *
 * This is an atomic string type.
 */
public class TProtImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx
implements br.com.zenmeren.nfe.TProt
{
    /**
     * Fixed at 1 so serialized instances stay readable after a rebuild.
     */
    private static final long serialVersionUID = 1L;

    public TProtImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // The public constructor fixes the flag to false; the protected one lets subtypes pass
        // their own.
        super(sType, false);
    }

    protected TProtImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}

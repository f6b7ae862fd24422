package br.com.zenmeren.nfe.impl;

/**
 * An XML TServ.
 *
 * This is an atomic type that is a restriction of br.com.zenmeren.nfe.TServ.
 */
public class TServImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements br.com.zenmeren.nfe.TServ {
	private static final long serialVersionUID = 1L;

	public TServImpl(org.apache.xmlbeans.SchemaType sType) {
		// False marks plain atomic content; subtypes with complex content use the protected
		// constructor.
		super(sType, false);
	}

	protected TServImpl(org.apache.xmlbeans.SchemaType sType, boolean b) {
		super(sType, b);
	}
}

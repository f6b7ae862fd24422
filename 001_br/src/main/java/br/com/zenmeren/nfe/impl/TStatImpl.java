package br.com.zenmeren.nfe.impl;

/**
 * An XML TStat.
 *
 * This is an atomic type that is a restriction of br.com.zenmeren.nfe.TStat.
 */
public class TStatImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements br.com.zenmeren.nfe.TStat {
	private static final long serialVersionUID = 1L;

	public TStatImpl(org.apache.xmlbeans.SchemaType sType) {
		// False marks plain atomic content; the protected constructor lets complex subtypes pass
		// true.
		super(sType, false);
	}

	protected TStatImpl(org.apache.xmlbeans.SchemaType sType, boolean b) {
		super(sType, b);
	}
}

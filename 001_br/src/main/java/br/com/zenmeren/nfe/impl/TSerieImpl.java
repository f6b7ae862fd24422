package br.com.zenmeren.nfe.impl;

/**
 * An XML TSerie.
 *
 * This is an atomic type that is a restriction of br.com.zenmeren.nfe.TSerie.
 */
public class TSerieImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements br.com.zenmeren.nfe.TSerie {
	private static final long serialVersionUID = 1L;

	public TSerieImpl(org.apache.xmlbeans.SchemaType sType) {
		// False marks plain atomic content; the protected constructor lets complex subtypes pass
		// true.
		super(sType, false);
	}

	protected TSerieImpl(org.apache.xmlbeans.SchemaType sType, boolean b) {
		super(sType, b);
	}
}

/*
 * Contract for deriving an additional barcode string from an XMLBeans object of type T.
 */
package br.com.zenmeren.dame;

import org.apache.xmlbeans.XmlObject;

public interface IGeradorCodigoBarrasAdicional<T extends XmlObject> {
	
	public String gerarCodigoDeBarrasAdicional(T XmlObjectVO);

}

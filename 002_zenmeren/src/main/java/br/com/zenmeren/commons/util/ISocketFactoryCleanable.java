/*
 * Contract for clearing the socket factory held for one base CNPJ.
 */
package br.com.zenmeren.commons.util;

import br.com.zenmeren.util.UCpfCnpj;

public interface ISocketFactoryCleanable {

	void clearSocketFactory( UCpfCnpj cnpjBase );

}

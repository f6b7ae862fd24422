package br.com.zenmeren.xml.sign;

import br.com.zenmeren.util.UCpfCnpj;

/**
 * Fábrica (legada) dos dados de KeyStore usados na assinatura, com cache por CNPJ base.
 */
public interface IKeyStoreDataFactory {

	/** Descarta os dados de KeyStore guardados para o CNPJ base. */
	void clearKeystoreData(UCpfCnpj cnpjBase);
}

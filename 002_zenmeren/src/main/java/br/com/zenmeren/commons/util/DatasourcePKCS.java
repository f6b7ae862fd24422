/*
 * Contract for finding PKCS certificate data by identifier or base CNPJ, listing it by certificate
 * type, checking a certificate's chain size and refreshing cached entries.
 */
package br.com.zenmeren.commons.util;

import br.com.zenmeren.nfe.entidade.TipoCertificado;
import br.com.zenmeren.util.UCpfCnpj;

import java.util.List;
import java.util.Optional;

public interface DatasourcePKCS {

	InfoPKCS getInfoPKCS( String identificador );

	InfoPKCS getInfoPKCSByCnpjBase( UCpfCnpj cnpjBase );

    Optional<? extends InfoPKCS> findFirstInfoPKCSA1();

    List<? extends InfoPKCS> listInfoPKCS( TipoCertificado tipoCertificado );

	boolean certificadoPossuiTamanhoMinimoCadeiaCompleta(byte[] certificado);

	void refreshCache(InfoPKCS infoPKCS);

	void refreshCache(UCpfCnpj cnpjBase);

}

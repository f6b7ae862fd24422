/*
 * Describes one certificate: its type, key store type, A1 bytes or file path, protection password,
 * slot, PIN, base CNPJ and user description.
 */
package br.com.zenmeren.commons.util;

import br.com.zenmeren.nfe.entidade.TipoCertificado;
import br.com.zenmeren.util.UCpfCnpj;

public interface InfoPKCS {

    boolean possuiPKCS();

    TipoCertificado getTipoCertificado();

    String getKeyStoreType();

    byte[] getBytesCertificadoA1();

    String getPathCertificadoSensivelAmbiente();

    String getSenhaProtecao();

    Integer getSlot();

    String getPin();

    UCpfCnpj getCnpjBase();

    String getUserDescription();

    boolean isA1();

    boolean isA3();
}

/*
 * Stand-in for oobj.nfe.util.LocalizadorCertCliente of the outside certificate library (no
 * registry serves it), which locates a client's certificate. This stand-in reads an A1
 * certificate (PKCS#12 bytes and password) through java.security.KeyStore. The caller supplies
 * the data, because the library cannot see the project's DatasourcePKCS/InfoPKCS types
 * (br.com.zenmeren.util.VencimentoCertificadoUtil takes them from NEmpresa).
 */
package oobj.nfe.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Enumeration;

import oobj.nfe.util.exception.CertificadoNaoLocalizadoException;
import oobj.nfe.util.exception.CertificadoVencidoException;

public class LocalizadorCertCliente {

  /**
   * Devolve o certificado da primeira chave privada do arquivo A1.
   *
   * @param cliente identificação do cliente, usada só nas mensagens
   * @param arquivoA1 bytes do arquivo do certificado (null ou vazio: não localizado)
   * @param senha senha de proteção do arquivo
   * @param tipoKeyStore tipo do KeyStore (null: PKCS12)
   * @throws CertificadoVencidoException quando a validade do certificado já passou
   */
  public X509Certificate localizarCertificado( String cliente, byte[] arquivoA1, String senha, String tipoKeyStore )
      throws CertificadoNaoLocalizadoException, CertificadoVencidoException, GeneralSecurityException, IOException {
    if ( arquivoA1 == null || arquivoA1.length == 0 ) {
      throw new CertificadoNaoLocalizadoException( "Certificado A1 do cliente " + cliente + " nao localizado" );
    }
    KeyStore ks = KeyStore.getInstance( tipoKeyStore != null ? tipoKeyStore : "PKCS12" );
    ks.load( new ByteArrayInputStream( arquivoA1 ), senha != null ? senha.toCharArray() : null );
    Enumeration<String> aliases = ks.aliases();
    while ( aliases.hasMoreElements() ) {
      String alias = aliases.nextElement();
      Certificate cert = ks.getCertificate( alias );
      if ( ks.isKeyEntry( alias ) && cert instanceof X509Certificate ) {
        X509Certificate x509 = (X509Certificate) cert;
        if ( x509.getNotAfter().before( new Date() ) ) {
          throw new CertificadoVencidoException( x509.getNotAfter() );
        }
        return x509;
      }
    }
    throw new CertificadoNaoLocalizadoException( "Nenhuma chave privada no certificado A1 do cliente " + cliente );
  }
}

/*
 * Stand-in for oobj.nfe.util.exception.CertificadoVencidoException of the outside certificate
 * library (no registry serves it): the client's certificate is past its expiry date.
 */
package oobj.nfe.util.exception;

import java.util.Date;

public class CertificadoVencidoException extends Exception {

  private static final long serialVersionUID = 1L;

  private final Date dataVencimentoCertificado;

  public CertificadoVencidoException( Date dataVencimentoCertificado ) {
    super( "Certificado vencido em " + dataVencimentoCertificado );
    this.dataVencimentoCertificado = dataVencimentoCertificado;
  }

  public Date getDataVencimentoCertificado() {
    return dataVencimentoCertificado;
  }
}

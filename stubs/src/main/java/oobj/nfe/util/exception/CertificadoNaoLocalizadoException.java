/*
 * Stand-in for oobj.nfe.util.exception.CertificadoNaoLocalizadoException of the outside
 * certificate library (no registry serves it): the client's certificate could not be found.
 */
package oobj.nfe.util.exception;

public class CertificadoNaoLocalizadoException extends Exception {

  private static final long serialVersionUID = 1L;

  public CertificadoNaoLocalizadoException( String mensagem ) {
    super( mensagem );
  }
}

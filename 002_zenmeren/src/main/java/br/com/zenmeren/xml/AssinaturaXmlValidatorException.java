package br.com.zenmeren.xml;

/**
 * Checked exception for signature validation failures; the no-argument constructor falls back to
 * the fixed default message.
 */
public class AssinaturaXmlValidatorException
    extends Exception
{

  private static final long   serialVersionUID  = -2666319624744602824L;
  private static final String DEFAULT_MESSAGE   = "Erro na validação da assinatura!";

  /**
   * Construtor da Classe
   */
  public AssinaturaXmlValidatorException()
  {
    this( DEFAULT_MESSAGE );
  }

  /**
   * Construtor da Classe
   * 
   * @param message
   */
  public AssinaturaXmlValidatorException( final String message )
  {
    super( message );
  }

  /**
   * Construtor da Classe
   * 
   * @param message
   * @param cause
   */
  public AssinaturaXmlValidatorException( final String message, final Throwable cause )
  {
    super( message, cause );
  }

}

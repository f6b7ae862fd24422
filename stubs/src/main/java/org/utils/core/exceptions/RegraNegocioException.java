/*
 * Stand-in for the outside library org.utils.core (not served by any package registry): a broken
 * business rule, with the kind of its message.
 */
package org.utils.core.exceptions;

import org.utils.core.mensagem.TypeMessage;

public class RegraNegocioException extends Exception {

  private static final long serialVersionUID = 1L;

  public RegraNegocioException( String message, TypeMessage typeMessage ) {
    super( message );
  }
}

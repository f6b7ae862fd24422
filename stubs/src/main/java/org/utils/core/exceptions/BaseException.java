/*
 * Stand-in for the outside library org.utils.core (not served by any package registry): unchecked
 * exception of the DAO and business layer.
 */
package org.utils.core.exceptions;

public class BaseException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public BaseException( String message, Throwable cause ) {
    super( message, cause );
  }
}

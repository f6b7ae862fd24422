/*
 * Stand-in for the outside library org.utils.core (not served by any package registry): kind of a
 * message shown to the user.
 */
package org.utils.core.mensagem;

public enum TypeMessage {
  ERRO
}

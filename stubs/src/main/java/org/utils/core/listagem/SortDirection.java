/*
 * Stand-in for the outside library org.utils.core (not served by any package registry): sort
 * direction of a listing, by its JPQL keyword.
 */
package org.utils.core.listagem;

public enum SortDirection {

  ASCENDING( "asc" ), DESCENDING( "desc" );

  private final String direction;

  SortDirection( String direction ) {
    this.direction = direction;
  }

  public String getDirection() {
    return direction;
  }
}

/*
 * Stand-in for the outside library org.utils.core (not served by any package registry): the result
 * of a DAO listing, a list of rows.
 */
package org.utils.core.listagem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ValueList<T> implements Serializable {

  private static final long serialVersionUID = 1L;

  private final List<T> list;

  public ValueList( List<T> list ) {
    this.list = list == null ? new ArrayList<T>() : list;
  }

  public List<T> getList() {
    return list;
  }
}

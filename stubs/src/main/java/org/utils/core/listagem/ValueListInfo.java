/*
 * Stand-in for the outside library org.utils.core (not served by any package registry): paging and
 * sorting of a DAO listing. By default every row comes back (allPages); the sort column is a
 * property path of the alias "bean" (e.g. "parametros.validadeCertificado").
 */
package org.utils.core.listagem;

import java.io.Serializable;

public class ValueListInfo implements Serializable {

  private static final long serialVersionUID = 1L;

  private boolean allPages = true;
  private int pagingNumberPer;
  private String primarySortColumn;
  private String sortingDirectionName = SortDirection.ASCENDING.getDirection();

  public ValueListInfo() {
  }

  public ValueListInfo( String primarySortColumn ) {
    this.primarySortColumn = primarySortColumn;
  }

  public boolean isAllPages() {
    return allPages;
  }

  public void setAllPages( boolean allPages ) {
    this.allPages = allPages;
  }

  public int getPagingNumberPer() {
    return pagingNumberPer;
  }

  public void setPagingNumberPer( int pagingNumberPer ) {
    this.pagingNumberPer = pagingNumberPer;
  }

  public String getPrimarySortColumn() {
    return primarySortColumn;
  }

  public void setPrimarySortColumn( String primarySortColumn ) {
    this.primarySortColumn = primarySortColumn;
  }

  public String getSortingDirectionName() {
    return sortingDirectionName;
  }

  public void setSortingDirectionName( String sortingDirectionName ) {
    this.sortingDirectionName = sortingDirectionName;
  }
}

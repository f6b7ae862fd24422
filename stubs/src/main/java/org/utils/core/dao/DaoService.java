/*
 * Stand-in for the outside library org.utils.core (not served by any package registry): the DAO
 * with writes (each in its own transaction), native SQL and counting.
 */
package org.utils.core.dao;

import java.util.List;
import java.util.Map;

public interface DaoService extends DaoConsultable {

  <T> void incluir( T entidade );

  <T> void alterar( T entidade );

  <T> void excluir( T entidade );

  <T> List<T> executeNativeQuery( String sql, Map<String, ?> params );

  /** Conta as linhas de "from ... where ..." (alias bean). */
  int count( String fromWhere, Map<String, Object> params );
}

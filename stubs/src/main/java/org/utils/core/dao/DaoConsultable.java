/*
 * Stand-in for the outside library org.utils.core (not served by any package registry): the read
 * side of the DAO. A query by example matches the example's non-null, non-empty mapped properties
 * (primitives, collections and @Transient getters are left out) under the alias "bean"; the
 * callers' JPQL fragments start with "and". The boolean arguments ask for the query cache.
 */
package org.utils.core.dao;

import java.util.Map;

import org.utils.core.listagem.ValueList;
import org.utils.core.listagem.ValueListInfo;

@SuppressWarnings( "rawtypes" )
public interface DaoConsultable {

  /** A primeira entidade igual ao exemplo, ou null. */
  <T> T consultarObjeto( T exemplo );

  <T> T consultarObjeto( T exemplo, boolean cache );

  /** Pelo identificador da entidade quando ela tem um; senao como consultarObjeto. */
  <T> T consultar( T entidade );

  <T> T consultar( Class<T> classe, Object id );

  <T> ValueList<T> listar( T exemplo, ValueListInfo valueListInfo );

  <T> ValueList<T> listar( T exemplo, ValueListInfo valueListInfo, boolean cache );

  <T> ValueList<T> listar( T exemplo, ValueListInfo valueListInfo, String andJpql, Map<String, Object> params, boolean cache );

  <T> ValueList<T> listarTodos( Class<T> classe );

  <T> ValueList<T> listarTodos( Class<T> classe, boolean cache );

  ValueList executarJpaql( String jpql );

  ValueList executarJpaql( String jpql, Map<String, Object> params );

  ValueList executarJpaql( String jpql, Map<String, Object> params, boolean cache );

  ValueList executarJpaql( String jpql, Map<String, Object> params, ValueListInfo valueListInfo, boolean cache );

  ValueList executarJpaql( String jpql, Map<String, Object> params, boolean cache, ValueListInfo valueListInfo );

  ValueList executarNamedQuery( String nome, Map<String, Object> params );
}

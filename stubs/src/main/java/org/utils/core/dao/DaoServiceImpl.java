/*
 * Stand-in for the outside library org.utils.core (not served by any package registry): the DAO
 * over JPA/Hibernate through JpaDaoImplJse (see DaoConsultable for the query by example).
 */
package org.utils.core.dao;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.metamodel.Attribute;
import javax.persistence.metamodel.EntityType;
import javax.persistence.metamodel.Metamodel;

import org.hibernate.Hibernate;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;
import org.utils.core.exceptions.BaseException;
import org.utils.core.listagem.ValueList;
import org.utils.core.listagem.ValueListInfo;

/**
 * In this stub every listing builds JPQL under the alias bean and runs it on the calling thread's
 * EntityManager from JpaDaoImplJse, while each write goes through executarEscrita. A query by
 * example walks the example's basic and to-one attributes through the JPA metamodel and binds each
 * non-null value as a parameter named ex0, ex1 and so on.
 */
@SuppressWarnings( { "rawtypes", "unchecked" } )
public class DaoServiceImpl implements DaoService, Serializable {

  private static final long serialVersionUID = 1L;

  private static final String ALIAS = "bean";

  private final JpaDaoImplJse dao;

  public DaoServiceImpl( JpaDaoImplJse dao ) {
    this.dao = dao;
  }

  private EntityManager em() {
    return dao.getCurrentEntityManager();
  }

  // ---------------------------------------------------------------- consultas

  @Override
  public <T> T consultarObjeto( T exemplo ) {
    return consultarObjeto( exemplo, false );
  }

  @Override
  public <T> T consultarObjeto( T exemplo, boolean cache ) {
    List<T> lista = listar( exemplo, null, null, null, cache ).getList();
    return lista.isEmpty() ? null : lista.get( 0 );
  }

  @Override
  public <T> T consultar( T entidade ) {
    Object id = JpaDaoImplJse.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier( entidade );
    if ( id == null ) {
      return consultarObjeto( entidade );
    }
    return (T) em().find( Hibernate.getClass( entidade ), id );
  }

  @Override
  public <T> T consultar( Class<T> classe, Object id ) {
    return id == null ? null : em().find( classe, id );
  }

  @Override
  public <T> ValueList<T> listar( T exemplo, ValueListInfo valueListInfo ) {
    return listar( exemplo, valueListInfo, null, null, false );
  }

  @Override
  public <T> ValueList<T> listar( T exemplo, ValueListInfo valueListInfo, boolean cache ) {
    return listar( exemplo, valueListInfo, null, null, cache );
  }

  @Override
  public <T> ValueList<T> listar( T exemplo, ValueListInfo valueListInfo, String andJpql, Map<String, Object> params,
      boolean cache ) {
    Map<String, Object> todos = new TreeMap<String, Object>();
    StringBuilder jpql = new StringBuilder( "select " ).append( ALIAS ).append( " from " )
        .append( nomeEntidade( Hibernate.getClass( exemplo ) ) ).append( ' ' ).append( ALIAS ).append( " where 1=1" );
    Set<Object> visitados = Collections.newSetFromMap( new IdentityHashMap<Object, Boolean>() );
    restricoesExemplo( exemplo, ALIAS, jpql, todos, visitados );
    if ( andJpql != null && !andJpql.trim().isEmpty() ) {
      jpql.append( ' ' ).append( andJpql );
    }
    if ( params != null ) {
      todos.putAll( params );
    }
    return executarJpaql( jpql.toString(), todos, cache, valueListInfo );
  }

  @Override
  public <T> ValueList<T> listarTodos( Class<T> classe ) {
    return listarTodos( classe, false );
  }

  @Override
  public <T> ValueList<T> listarTodos( Class<T> classe, boolean cache ) {
    return executarJpaql( "select " + ALIAS + " from " + nomeEntidade( classe ) + " " + ALIAS, null, cache, null );
  }

  @Override
  public ValueList executarJpaql( String jpql ) {
    return executarJpaql( jpql, null, false, null );
  }

  @Override
  public ValueList executarJpaql( String jpql, Map<String, Object> params ) {
    return executarJpaql( jpql, params, false, null );
  }

  @Override
  public ValueList executarJpaql( String jpql, Map<String, Object> params, boolean cache ) {
    return executarJpaql( jpql, params, cache, null );
  }

  @Override
  public ValueList executarJpaql( String jpql, Map<String, Object> params, ValueListInfo valueListInfo, boolean cache ) {
    return executarJpaql( jpql, params, cache, valueListInfo );
  }

  @Override
  public ValueList executarJpaql( String jpql, Map<String, Object> params, boolean cache, ValueListInfo valueListInfo ) {
    StringBuilder texto = new StringBuilder( jpql );
    if ( valueListInfo != null && valueListInfo.getPrimarySortColumn() != null ) {
      // The sort column is appended as a path of bean, so it only fits queries that use that
      // alias.
      texto.append( " order by " ).append( ALIAS ).append( '.' ).append( valueListInfo.getPrimarySortColumn() );
      if ( valueListInfo.getSortingDirectionName() != null ) {
        texto.append( ' ' ).append( valueListInfo.getSortingDirectionName() );
      }
    }
    Query query = em().createQuery( texto.toString() );
    return new ValueList( preparar( query, params, cache, valueListInfo ).getResultList() );
  }

  @Override
  public ValueList executarNamedQuery( String nome, Map<String, Object> params ) {
    return new ValueList( preparar( em().createNamedQuery( nome ), params, false, null ).getResultList() );
  }

  @Override
  public <T> List<T> executeNativeQuery( String sql, Map<String, ?> params ) {
    return dao.executeNativeQuery( sql, params );
  }

  @Override
  public int count( String fromWhere, Map<String, Object> params ) {
    Query query = em().createQuery( "select count(" + ALIAS + ") " + fromWhere );
    return ( (Number) preparar( query, params, false, null ).getSingleResult() ).intValue();
  }

  // ---------------------------------------------------------------- escritas

  @Override
  public <T> void incluir( T entidade ) {
    dao.executarEscrita( em -> {
      em.persist( entidade );
      return null;
    } );
  }

  @Override
  public <T> void alterar( T entidade ) {
    dao.executarEscrita( em -> em.merge( entidade ) );
  }

  @Override
  public <T> void excluir( T entidade ) {
    dao.executarEscrita( em -> {
      em.remove( em.contains( entidade ) ? entidade : em.merge( entidade ) );
      return null;
    } );
  }

  // ---------------------------------------------------------------- apoio

  private static Query preparar( Query query, Map<String, ?> params, boolean cache, ValueListInfo valueListInfo ) {
    if ( params != null ) {
      for ( Map.Entry<String, ?> p : params.entrySet() ) {
        query.setParameter( p.getKey(), p.getValue() );
      }
    }
    if ( cache ) {
      query.setHint( "org.hibernate.cacheable", Boolean.TRUE );
    }
    // Paging here only caps the row count at getPagingNumberPer; no first-result offset is set, so
    // every page request returns the first rows.
    if ( valueListInfo != null && !valueListInfo.isAllPages() && valueListInfo.getPagingNumberPer() > 0 ) {
      query.setMaxResults( valueListInfo.getPagingNumberPer() );
    }
    return query;
  }

  private String nomeEntidade( Class<?> classe ) {
    return em().getMetamodel().entity( classe ).getName();
  }

  /**
   * Acrescenta "and caminho.prop = :pN" para cada propriedade mapeada nao nula do exemplo. Uma
   * entidade associada com identificador e comparada como entidade; sem identificador, pelas suas
   * proprias propriedades.
   */
  private void restricoesExemplo( Object exemplo, String caminho, StringBuilder jpql, Map<String, Object> params,
      Set<Object> visitados ) {
    // The identity set stops the walk when an associated entity points back to one already
    // visited.
    if ( !visitados.add( exemplo ) ) {
      return;
    }
    Metamodel metamodel = em().getMetamodel();
    EntityType<?> tipo = metamodel.entity( Hibernate.getClass( exemplo ) );
    for ( Attribute<?, ?> atributo : tipo.getAttributes() ) {
      if ( atributo.isCollection() ) {
        continue;
      }
      Attribute.PersistentAttributeType tipoAtributo = atributo.getPersistentAttributeType();
      boolean associacao = tipoAtributo == Attribute.PersistentAttributeType.MANY_TO_ONE
          || tipoAtributo == Attribute.PersistentAttributeType.ONE_TO_ONE;
      if ( tipoAtributo != Attribute.PersistentAttributeType.BASIC && !associacao ) {
        continue;
      }
      Object valor = ler( atributo.getJavaMember(), exemplo );
      if ( valor == null || ( valor instanceof String && ( (String) valor ).isEmpty() ) || visitados.contains( valor ) ) {
        continue;
      }
      String propriedade = caminho + "." + atributo.getName();
      if ( associacao && JpaDaoImplJse.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier( valor ) == null ) {
        restricoesExemplo( valor, propriedade, jpql, params, visitados );
        continue;
      }
      // Names follow the map size: with two restrictions already bound, the next one is ex2.
      String parametro = "ex" + params.size();
      jpql.append( " and " ).append( propriedade ).append( " = :" ).append( parametro );
      params.put( parametro, valor );
    }
  }

  /** Valor da propriedade, ou null quando ela e primitiva (o seu valor padrao nao filtra). */
  private static Object ler( Member membro, Object objeto ) {
    try {
      if ( membro instanceof Method ) {
        Method getter = (Method) membro;
        if ( getter.getReturnType().isPrimitive() ) {
          return null;
        }
        getter.setAccessible( true );
        return getter.invoke( objeto );
      }
      Field campo = (Field) membro;
      if ( campo.getType().isPrimitive() ) {
        return null;
      }
      campo.setAccessible( true );
      return campo.get( objeto );
    } catch ( ReflectiveOperationException e ) {
      throw new BaseException( "Nao foi possivel ler " + membro.getName() + " do exemplo", e );
    }
  }
}

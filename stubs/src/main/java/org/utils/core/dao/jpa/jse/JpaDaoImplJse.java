/*
 * Stand-in for the outside library org.utils.core (not served by any package registry): JPA access
 * outside a container. One EntityManager per thread, opened on first use from the persistence unit
 * "zenmeren" (META-INF/persistence.xml, connection from ConfiguracaoBanco) and kept until
 * closeCurrentEntityManager(); each write runs in its own transaction unless one is already open.
 */
package org.utils.core.dao.jpa.jse;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;
import javax.persistence.Persistence;
import javax.persistence.Query;

public class JpaDaoImplJse implements Serializable {

  private static final long serialVersionUID = 1L;

  public static final String UNIDADE_PERSISTENCIA = "zenmeren";

  private static volatile EntityManagerFactory fabrica;

  private static final ThreadLocal<EntityManager> ATUAL = new ThreadLocal<EntityManager>();

  public static EntityManagerFactory getEntityManagerFactory() {
    if ( fabrica == null ) {
      synchronized ( JpaDaoImplJse.class ) {
        if ( fabrica == null ) {
          fabrica = Persistence.createEntityManagerFactory( UNIDADE_PERSISTENCIA, ConfiguracaoBanco.propriedadesJpa() );
        }
      }
    }
    return fabrica;
  }

  /** Fecha a fabrica (fim da aplicacao); a proxima chamada abre outra. */
  public static synchronized void closeEntityManagerFactory() {
    if ( fabrica != null ) {
      fabrica.close();
      fabrica = null;
    }
  }

  /** O EntityManager desta thread, aberto agora se ainda nao houver um. */
  public static EntityManager openCurrentEntityManager() {
    EntityManager em = ATUAL.get();
    if ( em == null || !em.isOpen() ) {
      em = getEntityManagerFactory().createEntityManager();
      ATUAL.set( em );
    }
    return em;
  }

  /** Fecha o EntityManager desta thread, desfazendo uma transacao que tenha ficado aberta. */
  public static void closeCurrentEntityManager() {
    EntityManager em = ATUAL.get();
    ATUAL.remove();
    if ( em != null && em.isOpen() ) {
      try {
        if ( em.getTransaction().isActive() ) {
          em.getTransaction().rollback();
        }
      } finally {
        em.close();
      }
    }
  }

  public EntityManager getCurrentEntityManager() {
    return openCurrentEntityManager();
  }

  /**
   * Roda a escrita numa transacao propria (ou na que ja estiver aberta nesta thread). Em falha a
   * transacao e desfeita e o contexto limpo.
   */
  public <T> T executarEscrita( Function<EntityManager, T> escrita ) {
    EntityManager em = getCurrentEntityManager();
    EntityTransaction tx = em.getTransaction();
    if ( tx.isActive() ) {
      return escrita.apply( em );
    }
    tx.begin();
    try {
      T resultado = escrita.apply( em );
      tx.commit();
      return resultado;
    } catch ( RuntimeException e ) {
      if ( tx.isActive() ) {
        tx.rollback();
      }
      em.clear();
      throw e;
    }
  }

  /**
   * SQL nativo com parametros nomeados (":nome"). Uma coluna: lista dos valores; varias: lista de
   * Object[].
   */
  @SuppressWarnings( "unchecked" )
  public <T> List<T> executeNativeQuery( String sql, Map<String, ?> params ) {
    Query query = getCurrentEntityManager().createNativeQuery( sql );
    if ( params != null ) {
      for ( Map.Entry<String, ?> p : params.entrySet() ) {
        query.setParameter( p.getKey(), p.getValue() );
      }
    }
    return query.getResultList();
  }
}

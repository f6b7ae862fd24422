/*
 * Stand-in for the outside library org.utils.core (not served by any package registry): base class
 * of the entities. It holds the identifier and gives equality by class plus identifier. It maps
 * nothing itself: every entity puts @Id on its own getId (property access).
 */
package org.utils.core.domain.base;

import java.io.Serializable;

import org.hibernate.proxy.HibernateProxyHelper;

public abstract class TransferObject<ID extends Serializable> implements Serializable {

  private static final long serialVersionUID = 1L;

  protected ID id;

  public ID getId() {
    return id;
  }

  public void setId( ID id ) {
    this.id = id;
  }

  @Override
  public int hashCode() {
    ID valor = getId();
    return valor == null ? System.identityHashCode( this ) : 31 + valor.hashCode();
  }

  /**
   * Iguais quando sao da mesma classe (um proxy do Hibernate conta como a sua classe) e tem o
   * mesmo identificador; sem identificador (ainda nao gravado), so o proprio objeto.
   */
  @Override
  public boolean equals( Object obj ) {
    if ( this == obj ) {
      return true;
    }
    if ( obj == null || HibernateProxyHelper.getClassWithoutInitializingProxy( this ) != HibernateProxyHelper.getClassWithoutInitializingProxy( obj ) ) {
      return false;
    }
    Object meu = getId();
    return meu != null && meu.equals( ( (TransferObject<?>) obj ).getId() );
  }

  @Override
  public String toString() {
    return HibernateProxyHelper.getClassWithoutInitializingProxy( this ).getSimpleName() + "[id=" + getId() + "]";
  }
}

/*
 * Links a user, a branch and a role in the nfe_usuario_papel_filial table, and the link is held in
 * the READ_WRITE second-level cache. The primary key is an embedded UsuarioFilialPapelPk built
 * from this entity's own three associations. That key owns the writable join columns, while the
 * same columns here are read-only. Equality and hashing are based on the three associated objects,
 * not on the key object.
 */
package br.com.zenmeren.nfe.entidade;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.ForeignKey;
import org.utils.core.domain.base.TransferObject;

@Entity
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
@SuppressWarnings("squid:S2160")
@Table(name = "nfe_usuario_papel_filial")
public class EUsuarioFilialPapel extends TransferObject<UsuarioFilialPapelPk> {

	/**
	 * UID
	 */
	private static final long serialVersionUID = 4800420358297776386L;

	private EUsuario usuario;

	private EFilial filial;

	private EPapel papel;

	/**
	 * The key is built on the first call from whatever associations are set at that moment. The
	 * key copies those references, so setting an association after this call leaves the key
	 * unchanged.
	 */
	@Override
	@Id
	public UsuarioFilialPapelPk getId() {
		if (id == null) {
			id = new UsuarioFilialPapelPk(this);
		}
		return (UsuarioFilialPapelPk) id;
	}

	/**
	 * The join column is neither inserted nor updated through this mapping, so the stored value
	 * comes from the embedded key. The same holds for the branch and role mappings below.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "nome_usuario", updatable = false, insertable = false)
	@ForeignKey(name = "nfe_usrpplusr_fk")
	public EUsuario getUsuario() {
		return usuario;
	}

	@ManyToOne(optional = false)
	@JoinColumn(name = "id_filial", updatable = false, insertable = false)
	@ForeignKey(name = "nfe_usrfilfil_fk")
	public EFilial getFilial() {
		return filial;
	}

	@ManyToOne(optional = false)
	@JoinColumn(name = "nome_papel", updatable = false, insertable = false)
	@ForeignKey(name = "nfe_usrpplppl_fk")
	public EPapel getPapel() {
		return papel;
	}

	public void setUsuario(EUsuario usuario) {
		this.usuario = usuario;
	}

	public void setFilial(EFilial filial) {
		this.filial = filial;
	}

	public void setPapel(EPapel papel) {
		this.papel = papel;
	}

	@Override
	public boolean equals(final Object obj) {
		// Equality needs all three associations to be non-null on both sides and pairwise equal. A
		// link with any association missing is unequal to every object.
		if (obj != null && obj instanceof EUsuarioFilialPapel) {
			final EUsuarioFilialPapel usuFilPap = (EUsuarioFilialPapel) obj;
			if (getUsuario() != null && getPapel() != null && getFilial() != null && usuFilPap.getUsuario() != null
					&& usuFilPap.getPapel() != null && usuFilPap.getFilial() != null
					&& usuFilPap.getUsuario().equals(getUsuario()) && usuFilPap.getPapel().equals(getPapel())
					&& usuFilPap.getFilial().equals(getFilial())) {
				return true;
			}
			return false;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// The hash is seeded with the class name, then the hash of each association that is set,
		// in the order user, role, branch.
		final HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(23, 37).append(this.getClass().getName());
		// Skipping null associations keeps hashCode working on partly filled links, and equals
		// treats those links as unequal anyway.
		if (getUsuario() != null) {
			hashCodeBuilder.append(getUsuario());
		}
		if (getPapel() != null) {
			hashCodeBuilder.append(getPapel());
		}
		if (getFilial() != null) {
			hashCodeBuilder.append(getFilial());
		}
		return hashCodeBuilder.toHashCode();
	}

	@Override
	public String toString() {
		// Each association that is set is appended in brackets, in the order user, role, branch.
		final ToStringBuilder toStringBuilder = new ToStringBuilder(this);
		if (getUsuario() != null) {
			toStringBuilder.append("[").append(getUsuario().toString()).append("]");
		}
		if (getPapel() != null) {
			toStringBuilder.append("[").append(getPapel().toString()).append("]");
		}
		if (getFilial() != null) {
			toStringBuilder.append("[").append(getFilial().toString()).append("]");
		}
		return toStringBuilder.toString();
	}

}

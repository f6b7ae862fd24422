/*
 * Embeddable composite key made of a user, a branch and a role. It owns the writable join columns
 * nome_usuario, id_filial and nome_papel, which EUsuarioFilialPapel maps as read-only. It can be
 * built empty or copied from an EUsuarioFilialPapel. Equality uses the three associations, and the
 * hash is built from their toString text.
 */
package br.com.zenmeren.nfe.entidade;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@Embeddable
@SuppressWarnings("squid:S2160")
public class UsuarioFilialPapelPk implements Serializable {

	/**
	 * UID */
	private static final long serialVersionUID = 535014586862982627L;

	private EUsuario usuario;

	private EFilial filial;

	private EPapel papel;

	/**
	 * JPA needs a no-argument constructor to create the key when it loads a row.
	 */
	public UsuarioFilialPapelPk() {
		super();
	}

	/**
	 * Copies the entity's current branch, user and role references. Later changes on the entity
	 * are not reflected here, and a null argument throws NullPointerException.
	 */
	public UsuarioFilialPapelPk(EUsuarioFilialPapel usuarioFilialPapel) {
		setFilial(usuarioFilialPapel.getFilial());
		setUsuario(usuarioFilialPapel.getUsuario());
		setPapel(usuarioFilialPapel.getPapel());
	}

	@ManyToOne(optional = false)
	@JoinColumn(name = "nome_usuario")
	public EUsuario getUsuario() {
		return usuario;
	}

	@ManyToOne(optional = false)
	@JoinColumn(name = "id_filial")
	public EFilial getFilial() {
		return filial;
	}

	@ManyToOne(optional = false)
	@JoinColumn(name = "nome_papel")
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
		// Returns true only when all three associations are non-null on both sides and pairwise
		// equal.
		if (obj != null && obj instanceof UsuarioFilialPapelPk) {
			final UsuarioFilialPapelPk usuFilPap = (UsuarioFilialPapelPk) obj;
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
		// The hash is built from the class name and then the bracketed toString text of each
		// association that is set, in the order user, role, branch, rather than from the
		// associations' own hashCode.
		final HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(23, 37).append(this.getClass().getName());
		if (getUsuario() != null) {
			hashCodeBuilder.append("[").append(getUsuario().toString()).append("]");
		}
		if (getPapel() != null) {
			hashCodeBuilder.append("[").append(getPapel().toString()).append("]");
		}
		if (getFilial() != null) {
			hashCodeBuilder.append("[").append(getFilial().toString()).append("]");
		}
		return hashCodeBuilder.toHashCode();
	}

	@Override
	public String toString() {
		// Each association that is set is appended in brackets, in the same order as the hash.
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

/*
 * Maps a named group of CPF/CNPJ entries to table grupo_cpf_cnpj, with a required owning user and
 * a lazily loaded set of entries. The entries own the foreign key, so cascades push saves and
 * removals from the group down to its set. Orphan removal deletes any entry that is dropped from
 * the set.
 */
package br.com.zenmeren.nfe.entidade;

import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.ForeignKey;
import org.utils.core.domain.base.TransferObject;

/**
 * Cada grupo de CPF/CNPJ esta associado a um usuário. <br/>
 * Cada grupo de CPF/CNPJ tem vários números de CPF ou CNPJ.
 */
@Entity
@Table(name = "grupo_cpf_cnpj")
public class EGrupoCpfCnpj extends TransferObject<Long> {

	private static final long serialVersionUID = -6685721946189524470L;
	private String nomeGrupo;
	private EUsuario usuarioDono;
	private Set<ECpfCnpjJpaAdapter> cpfCnpjs;

	/**
	 * The sequence uses allocationSize 1, so each insert takes exactly one value from the database
	 * sequence.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "seq_id_grupo_cpf_cnpj")
	@SequenceGenerator(name = "seq_id_grupo_cpf_cnpj", allocationSize = 1, sequenceName = "seq_id_grupo_cpf_cnpj")
	@Column(name = "id_grupo_cpf_cnpj")
	public Long getId() {
		return (Long) id;
	}

	@Column(name="nome_grupo", nullable=false, length = 256)
	public String getNomeGrupo() {
		return nomeGrupo;
	}

	/**
	 * With optional=false, a group cannot be persisted without an owner.
	 */
	@ManyToOne(optional=false)
	@JoinColumn(name = "login_usuario_dono")
	@ForeignKey(name="grupo_cpf_cnpj_login_usuario_dono_fkey")
	public EUsuario getUsuarioDono() {
		return usuarioDono;
	}

	/**
	 * Because of mappedBy, the link is written from each entry's grupo property. Adding an entry
	 * to this set without setting its grupo does not tie it to the group. With DELETE_ORPHAN,
	 * removing an entry from the set deletes its row on flush.
	 */
	@OneToMany(mappedBy = "grupo", fetch = FetchType.LAZY, cascade = { CascadeType.ALL } )
	@Cascade( { org.hibernate.annotations.CascadeType.DELETE_ORPHAN } )
	public Set<ECpfCnpjJpaAdapter> getCpfCnpjs() {
		return cpfCnpjs;
	}

	/**
	 * Hibernate tracks a managed delete-orphan collection by instance. Replacing it on a loaded
	 * group can fail at flush, so change the existing set instead.
	 */
	public void setCpfCnpjs(Set<ECpfCnpjJpaAdapter> cpfCnpjs) {
		this.cpfCnpjs = cpfCnpjs;
	}

	public void setNomeGrupo(String nomeGrupo) {
		this.nomeGrupo = nomeGrupo;
	}

	public void setUsuarioDono(EUsuario usuarioDono) {
		this.usuarioDono = usuarioDono;
	}

	/**
	 * @return a quantidade de CPF/CNPJs do grupo, ou 0 se não houver lista.
	 */
	@Transient
	public Integer getNumeroItens() {
		if(this.getCpfCnpjs() == null){
			return 0;
		} else {
			return this.getCpfCnpjs().size();
		}
	}

}

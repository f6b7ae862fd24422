/*
 * JPA entity for one row of grupo_cpf_cnpj_list, which links a CPF/CNPJ number and an optional
 * state to an owning EGrupoCpfCnpj. The number and state are held as UCpfCnpj and UF objects but
 * persisted through string property pairs (getCpfCnpjString/setCpfCnpjString and
 * getUfSigla/setUfSigla), with the object getters marked transient.
 */
package br.com.zenmeren.nfe.entidade;

import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.UF;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.annotations.ForeignKey;
import org.utils.core.domain.base.TransferObject;

@Entity
@Table(name = "grupo_cpf_cnpj_list")
@SuppressWarnings("javadoc")
public class ECpfCnpjJpaAdapter extends TransferObject<Long> {
	
	private static final long serialVersionUID = -7253589675010018790L;
	private EGrupoCpfCnpj grupo;
	private UCpfCnpj cpfCnpj;
	private UF uf;

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "seq_id_grupo_cpf_cnpj_list")
	@SequenceGenerator(name = "seq_id_grupo_cpf_cnpj_list", allocationSize = 1, sequenceName = "seq_id_grupo_cpf_cnpj_list")
	@Column(name = "id_grupo")
	public Long getId() {
		return (Long) this.id;
	}
	
	@Transient
	public UCpfCnpj getCpfCnpj() {
		return cpfCnpj;
	}

	public void setCpfCnpj( UCpfCnpj cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}
	
	/**
	 * The group is required, and the join column is written on insert and never updated, so
	 * changing grupo on a saved entry is not written to the row.
	 */
	@ManyToOne(optional=false)
	@JoinColumn(name="id_grupo_cpf_cnpj", updatable=false, insertable=true)
	@ForeignKey(name="grupo_cpf_cnpj_list_id_grupo_cpf_cnpj_fkey")
	public EGrupoCpfCnpj getGrupo() {
		return grupo;
	}
	
	public void setGrupo(EGrupoCpfCnpj grupo) {
		this.grupo = grupo;
	}
	
	@Column(name="cpf_cnpj", nullable=false, updatable=true, insertable=true)
    public String getCpfCnpjString() {
        // Stores the number without mask, or null; the column is non-nullable, so an entry needs a
        // number before it is flushed.
        return this.cpfCnpj != null ? cpfCnpj.getNoMask() : null;
    }
	
	@Transient
	public UF getUf() {
		return uf;
	}

	@Column(name="sigla_uf")
	public String getUfSigla() {
		return getUf() != null ? getUf().getSigla() : null;
	}

    public void setCpfCnpjString(String cpfCnpj) {
		// Null clears the number; any other text, blank included, is passed to UCpfCnpj.
		this.setCpfCnpj(cpfCnpj != null ? new UCpfCnpj(cpfCnpj) : null);
    }
	
	public void setUf(UF uf) {
		this.uf = uf;
	}
	
	public void setUfSigla(String ufSigla) {
		// Blank or null leaves the current uf unchanged; otherwise UF.fromSigla resolves the
		// sigla.
		if (StringUtils.isNotBlank(ufSigla)) {
			this.setUf(UF.fromSigla(ufSigla));
		}
	}
	

}

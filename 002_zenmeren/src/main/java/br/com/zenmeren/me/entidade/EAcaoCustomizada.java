/*
 * JPA entity for table acao_customizada. It is mapped through annotated getters, so the provider
 * reads and writes each column through the getter and setter pairs. Every row must reference one
 * EPapel and one EEmpresa and carry non-null classe and ordem values.
 */
package br.com.zenmeren.me.entidade;

import br.com.zenmeren.nfe.entidade.EEmpresa;
import br.com.zenmeren.nfe.entidade.EPapel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.utils.core.domain.base.TransferObject;

@Entity
@Table(name = "acao_customizada")
public class EAcaoCustomizada extends TransferObject<Long> {

	private static final long serialVersionUID = 2809817732112802207L;

	private EPapel papel;

	private EEmpresa empresa;

	private String classe;

	private Integer ordem;

	/**
	 * The id comes from database sequence seq_acao_customizada; allocationSize 1 makes each insert
	 * take a single value from the sequence instead of reserving a block.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "seq_acao_customizada")
	@SequenceGenerator(name = "seq_acao_customizada", allocationSize = 1, sequenceName = "seq_acao_customizada")
	@Column(name = "id_acao_customizada")
	public Long getId() {
		// The inherited id is cast to Long, the key type given to TransferObject.
		return (Long) id;
	}

	/**
	 * optional = false makes the id_papel join required, so persisting with a null papel fails;
	 * empresa below follows the same rule.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "id_papel")
	public EPapel getPapel() {
		return papel;
	}

	@ManyToOne(optional = false)
	@JoinColumn(name = "id_empresa")
	public EEmpresa getEmpresa() {
		return empresa;
	}

	/**
	 * Both classe and ordem are NOT NULL columns, so each must be set before the entity is saved.
	 */
	@Column(nullable = false)
	public String getClasse() {
		return classe;
	}

	@Column(nullable = false)
	public Integer getOrdem() {
		return ordem;
	}

	public void setEmpresa(EEmpresa empresa) {
		this.empresa = empresa;
	}

	public void setClasse(String classe) {
		this.classe = classe;
	}

	public void setOrdem(Integer ordem) {
		this.ordem = ordem;
	}

	public void setPapel(EPapel papel) {
		this.papel = papel;
	}

}

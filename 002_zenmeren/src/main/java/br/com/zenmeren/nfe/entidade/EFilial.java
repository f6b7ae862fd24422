package br.com.zenmeren.nfe.entidade;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.util.UCpfCnpj;

import java.util.ArrayList;
import java.util.List;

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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.ForeignKey;
import org.utils.core.domain.base.TransferObject;

@Entity
@Table(name = "nfe_filial")
public class EFilial extends TransferObject<Long> implements Comparable<EFilial> {

	private static final long serialVersionUID = 5020305884921123160L;

	private String nomeApresentacao;
	private UCpfCnpj cnpj; // CNPJ da própria filial
	private EMunicipio eMunicipio; // correspondente a filial
	private EEmpresa eEmpresa;
	private String chaveValidacao;
	private EParametrosFilial parametros;
	private List<EUsuarioFilialPapel> filiaisPapeis;
	private String inscricaoEstadual;
	private String codModeloEmissor;

	public EFilial() {
		super();
	}

	/**
	 * Cria uma nova filial junto com uma nova empresa (e seus parâmetros),
	 * já correlacionadas entre si. <br />
	 * Este construtor não deve ser utilizado caso a empresa e filial já
	 * estejam corretamente correlacionadas, <br />
	 * pois isso pode levar a problemas de integridade no banco.
	 */
	public EFilial(UCpfCnpj cnpj) {
		// Only a full CNPJ is accepted, because the new company is keyed by its base part. Null or
		// base-only input throws before any object is built.
		if (cnpj != null && cnpj.isCnpjCompleto()) {

			EEmpresa eemp = new EEmpresa();
			eemp.setCnpjBase(cnpj.getCnpjBase());

			EParametrosEmpresa paremp = new EParametrosEmpresa();
			eemp.setParametros(paremp);
			paremp.setEmpresa(eemp);

			setCnpj(cnpj);

			EParametrosFilial parfil = new EParametrosFilial();
			this.setParametros(parfil);
			parfil.setFilial(this);

			this.setEEmpresa(eemp);

			// The new company's branch list holds just this branch, so both sides of the relation
			// point at each other before anything is saved.
			List<EFilial> set = new ArrayList<EFilial>();
			set.add(this);
			eemp.setListaFiliais(set);

		} else {
			throw new IllegalArgumentException(
					"CNPJ nulo ou CNPJ base (e necessario CNPJ completo): "
							+ cnpj);
		}
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "seq_filial")
	@SequenceGenerator(name = "seq_filial", allocationSize = 1, sequenceName = "nfe_filial_id_filial_seq")
	@Column(name = "id_filial")
	public Long getId() {
		return (Long) id;
	}

	@Transient
	public String getChaveValidacao() {
		return chaveValidacao;
	}

	@Transient
	public UCpfCnpj getCnpj() {
		return cnpj;
	}

	/**
	 * The CNPJ is persisted as its unmasked string. getCnpj is transient, and setCnpjString
	 * rebuilds it on load, turning a blank value into a null CNPJ.
	 */
	@Column(name = "cnpj_filial", nullable = false)
	public String getCnpjString() {
		return cnpj != null ? cnpj.getNoMask() : null;
	}

	@ManyToOne(optional = false)
	@JoinColumn(name = "id_empresa")
	@ForeignKey(name = "nfe_filemp_fk")
	public EEmpresa getEEmpresa() {
		return eEmpresa;
	}

	@ManyToOne(optional = false)
	@JoinColumn(name = "id_municipio")
	@ForeignKey(name = "nfe_filmun_fk")
	public EMunicipio getEMunicipio() {
		return eMunicipio;
	}

	/**
	 * Parameters are loaded lazily and are saved, merged and removed together with the branch.
	 */
	@OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@JoinColumn(name = "id_parametros_filial")
	public EParametrosFilial getParametros() {
		return parametros;
	}

	/**
	 * Removing a branch also removes its user-role links. Saving the branch does not save them.
	 */
	@OneToMany(mappedBy = "filial", cascade = { CascadeType.REMOVE })
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
	public List<EUsuarioFilialPapel> getFiliaisPapeis() {
		return filiaisPapeis;
	}

	@Column(name = "nome_apresentacao", nullable = true, length = 150)
	public String getNomeApresentacao() {
		// Never returns null. A missing name reads as "", which compareTo treats as blank and
		// falls back past.
		return nomeApresentacao == null ? "" : nomeApresentacao;
	}

	public void setParametros(EParametrosFilial parametros) {
		this.parametros = parametros;
	}

	public void setEMunicipio(EMunicipio municipio) {
		this.eMunicipio = municipio;
	}

	public void setChaveValidacao(String chaveValidacao) {
		this.chaveValidacao = chaveValidacao;
	}

	public void setEEmpresa(EEmpresa empresa) {
		this.eEmpresa = empresa;
	}

	public void setCnpj(UCpfCnpj cnpj) {
		this.cnpj = cnpj;
	}

	public void setCnpjString(String cnpjString) {
		if (StringUtils.isBlank(cnpjString)) {
			this.cnpj = null;
		} else {
			this.cnpj = new UCpfCnpj(cnpjString);
		}
	}

	public void setFiliaisPapeis(List<EUsuarioFilialPapel> filiais) {
		this.filiaisPapeis = filiais;
	}

	@Transient
	public MODELO_ME getModeloEmissor() {
		if (StringUtils.isNotBlank(this.codModeloEmissor)) {
			return MODELO_ME.fromString(this.codModeloEmissor);
		}

		return null;
	}

	@Transient
	public void setModeloEmissor(final MODELO_ME modelo) {
		// A null model throws NullPointerException. Passing null to setModeloEmissorInt stores the
		// NFE code rather than clearing it.
		this.codModeloEmissor = modelo.getValue();
	}

	/*
	 * ATENÇÃO: estes métodos de JPA são necessários para o framework, não os
	 * remova. Para obter o valor linkado aos atributos primitivos utilize os
	 * métodos sem o sufixo Int. Os métodos com o sufixo Int são apenas para
	 * uso interno do framework.
	 */
	@Column(name = "modelo_emissor", length = 2)
	public Integer getModeloEmissorInt() {
		if (this.getModeloEmissor() != null) {
			// The stored code is parsed directly, so it must be numeric. A blank code gives null.
			return Integer.parseInt(this.codModeloEmissor);
		} else {
			return null;
		}
	}

	/*
	 * ATENÇÃO: estes métodos de JPA são necessários para o framework, não os
	 * remova. Para obter o valor linkado aos atributos primitivos utilize os
	 * métodos sem o sufixo Int. Os métodos com o sufixo Int são apenas para
	 * uso interno do framework.
	 */
	public void setModeloEmissorInt(Integer modeloEmissor) {
		if (modeloEmissor != null) {
			this.codModeloEmissor = modeloEmissor.toString();
		} else {
			// A null column value is read as the NFE model, so a row loaded through this setter
			// never has a blank code.
			this.codModeloEmissor = MODELO_ME.NFE.getValue();
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Mixes the superclass hash with the unmasked CNPJ, matching equals, which also requires
		// super.equals.
		int result = super.hashCode();
		result = prime * result
				+ ((getCnpjString() == null) ? 0 : getCnpjString().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		final EFilial other = (EFilial) obj;
		// Two branches without a CNPJ are equal once super.equals agrees.
		if (getCnpjString() == null) {
			if (other.getCnpjString() == null)
				return true;
			else
				return false;
		} else if (!getCnpjString().equals(other.getCnpjString())) {
			return false;
		}
		return true;
	}

	@Override
	public int compareTo(final EFilial efil) {
		/* Apresentação das filiais segue a hierarquia: */
		String thisName = getNomeApresentacao();
		if (StringUtils.isBlank(thisName)) {
			// Name fallback order is the branch display name, then the company's display name,
			// trade name and corporate name. A company must be set or this throws.
			thisName = getEEmpresa().getNomeExibicao();
			if (StringUtils.isBlank(thisName)) {
				thisName = getEEmpresa().getNomeFantasia();
				if (StringUtils.isBlank(thisName)) {
					thisName = getEEmpresa().getRazaoSocial();
				}
			}
		}

		String otherName = efil.getNomeApresentacao();
		if (StringUtils.isBlank(otherName)) {
			otherName = efil.getEEmpresa().getNomeExibicao();
			if (StringUtils.isBlank(otherName)) {
				otherName = efil.getEEmpresa().getNomeFantasia();
				if (StringUtils.isBlank(otherName)) {
					otherName = efil.getEEmpresa().getRazaoSocial();
				}
			}
		}

		/* Para não juntar os nomes e os CNPJ, é preciso colocar por último o CNPJ */
		thisName = thisName.toLowerCase() + " " + getCnpjString();
		otherName = otherName.toLowerCase() + " " + efil.getCnpjString();

		return thisName.compareTo(otherName);
	}

	@Transient
	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	public void setInscricaoEstadual(String inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}

	public void setNomeApresentacao(String nomeApresentacao) {
		this.nomeApresentacao = nomeApresentacao;
	}

	/**
	 * Retorna um clone desta filial, mantendo o id e o CNPJ, porém sem os
	 * papéis das filiais.
	 * 
	 * @return a filial limpa.
	 */
	public EFilial lightClone() {
		return this.lightClone(true);
	}

	/**
	 * With cloneEmpresa false, the clone has no company. User-role links are never copied.
	 */
	protected EFilial lightClone(boolean cloneEmpresa) {
		EFilial efilial = new EFilial();
		// The CNPJ instance is shared with the clone, not copied.
		efilial.setCnpj(this.getCnpj());
		efilial.setId(this.getId());
		efilial.setNomeApresentacao(this.getNomeApresentacao());
		efilial.setInscricaoEstadual(this.getInscricaoEstadual());
		efilial.setModeloEmissorInt(this.getModeloEmissorInt());

		// Novo município com apenas a UF e o nome copiados
		EMunicipio emun = new EMunicipio();
		// Requires a municipality. Only UF and name are copied, so the clone's municipality has no
		// id or IBGE code.
		emun.setUfString(this.getEMunicipio().getUfString());
		emun.setNomeMunicipio(this.getEMunicipio().getNomeMunicipio());
		efilial.setEMunicipio(emun);

		if (this.getParametros() != null) {
			efilial.setParametros(this.getParametros().lightClone());
		}

		if (cloneEmpresa && this.getEEmpresa() != null) {
			efilial.setEEmpresa(this.getEEmpresa().lightCloneImpl(false));
		}

		return efilial;
	}

	@Override
	public String toString() {
		return "EFilial{" + "id=" + this.id + ", nomeApresentacao='"
				+ this.nomeApresentacao + '\'' + ", cnpj=" + this.cnpj
				+ ", eMunicipio=" + this.eMunicipio + ", inscricaoEstadual='"
				+ this.inscricaoEstadual + '\'' + ", codModeloEmissor='"
				+ codModeloEmissor + '\'' + '}';
	}
}

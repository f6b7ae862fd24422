/*
 * Maps gen_municipio rows holding a municipality's name, an alternate search name, a state
 * abbreviation and an IBGE code. The state is stored as its abbreviation string, and a UF value is
 * derived from it on demand. The named queries return IBGE codes for a name, optionally limited to
 * one state.
 */
package br.com.zenmeren.nfe.entidade;

import br.com.zenmeren.util.UF;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.utils.core.domain.base.TransferObject;

/**
 * Under the READ_ONLY second-level cache strategy, Hibernate does not allow updates to loaded
 * instances of this entity.
 */
@Entity
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
@Table(name = "gen_municipio")
@NamedQueries({
	// UPPER on both sides makes matching case-insensitive against either the official or the
	// search name. More than one code can come back when several rows match.
	@NamedQuery(name = "findCodIbgeByUfAndNomeMunicipioOrNomeMunicipioPesquisa", query = "SELECT m.codgIbge FROM EMunicipio m WHERE UPPER(m.ufString) = UPPER(:uf) AND (UPPER(m.nomeMunicipioPesquisa) = UPPER(:nomeMunicipio) OR UPPER(m.nomeMunicipio) = UPPER(:nomeMunicipio))"),
	@NamedQuery(name = "findCodIbgeByNomeMunicipioOrNomeMunicipioPesquisa", query = "SELECT m.codgIbge FROM EMunicipio m WHERE UPPER(m.nomeMunicipioPesquisa) = UPPER(:nomeMunicipio) OR UPPER(m.nomeMunicipio) = UPPER(:nomeMunicipio)")
})
public class EMunicipio extends TransferObject<Long> {

	private static final long serialVersionUID = -8993720908816064953L;

	private String nomeMunicipio;
	private UF uf;
	private String ufString;
	private Integer codgIbge;
	private String nomeMunicipioPesquisa;
	
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "seq_municipio")
	@SequenceGenerator(name = "seq_municipio", allocationSize = 1, sequenceName = "gen_municipio_id_municipio_seq")
	@Column(name = "id_municipio")
	public Long getId() {
		return (Long) id;
	}

	@Column(name = "nome_municipio", nullable = false)
	public String getNomeMunicipio() {
		return nomeMunicipio;
	}

	@Transient
	public UF getUf() {
		// The UF is derived from ufString once and then kept. A later setUfString call does not
		// reset an already derived value.
		if (uf == null && StringUtils.isNotBlank(getUfString())) {
			uf = UF.fromSigla(getUfString());
		}
		return uf;
	}

	@Column(name = "sigla_uf", nullable = false)
	public String getUfString() {
		return ufString;
	}
	
	@Column(name = "codg_ibge")
	public Integer getCodgIbge() {
		return codgIbge;
	}

	public void setNomeMunicipio(String nomeMunicipio) {
		this.nomeMunicipio = nomeMunicipio;
	}

	public void setUfString(String uf) {
		this.ufString = uf;
	}

	public void setCodgIbge(Integer codgIbge) {
		this.codgIbge = codgIbge;
	}

	// Gives the named queries a second name to match besides nome_municipio.
	@Column(name = "nome_municipio_pesquisa")
	public String getNomeMunicipioPesquisa() {
		return nomeMunicipioPesquisa;
	}

	public void setNomeMunicipioPesquisa(String nomeMunicipioPesquisa) {
		this.nomeMunicipioPesquisa = nomeMunicipioPesquisa;
	}
}

/*
 * JPA entity for a company (table nfe_empresa) with its base CNPJ, names, branches, per-state
 * tokens and a lazily loaded parameter object. It also implements InfoPKCS by answering
 * certificate questions from those parameters: possuiPKCS gates each certificate getter, and
 * isA1/isA3 further gate the type-specific ones. Token lookups scan listaTokens for a state and
 * throw TokenNaoEncontradoException when nothing matches. lightCloneImpl builds a detached copy
 * whose branches can optionally be cloned too.
 */
package br.com.zenmeren.nfe.entidade;

import br.com.zenmeren.commons.util.InfoPKCS;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.exception.TokenNaoEncontradoException;
import br.com.zenmeren.me.util.TokenModel;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.UF;

import java.text.MessageFormat;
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
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.utils.core.domain.base.TransferObject;

@Entity
@Table(name="nfe_empresa")
@SuppressWarnings("javadoc")
public class EEmpresa extends TransferObject<Long> implements Comparable<EEmpresa>, InfoPKCS {
	
	private static final long serialVersionUID = -5773011388173278646L;
	
	private String razaoSocial;
	private String nomeExibicao;
	private String nomeFantasia;
	/**
	 * Kept as a UCpfCnpj; persisted through getCnpjBaseString/setCnpjBaseString as the unmasked
	 * number.
	 */
	private UCpfCnpj cnpjBase;
	private EParametrosEmpresa parametros;
	private List<EFilial> listaFiliais;
	private List<ETokenEmpresa> listaTokens;
	private boolean habilitada = true;
	
	@Override
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO, generator="seq_empresa")
	@SequenceGenerator(name="seq_empresa", allocationSize=1, sequenceName="nfe_empresa_id_empresa_seq")
	@Column(name="id_empresa")
	public Long getId() {
		return (Long) id;
	}
	
	@Column(name="razao_social", nullable=false)
	public String getRazaoSocial() {
		return razaoSocial;
	}
	
	@Column(name="nome_exibicao", nullable=false)
	public String getNomeExibicao() {
		return nomeExibicao;
	}
	
	@Column(name="nome_fantasia")
	public String getNomeFantasia() {
		return nomeFantasia;
	}

	@Override
	@Transient
	public UCpfCnpj getCnpjBase() {
		return cnpjBase;
	}
	
	@Column(name="cnpj_base", nullable=false)
	public String getCnpjBaseString() {
		// Backs the non-nullable cnpj_base column with the number without mask; it is null only
		// when no CNPJ is set.
		return getCnpjBase() == null ? null :
			getCnpjBase().getNoMask();
	}
	
	@Transient
	public String getCnpjBaseMascara() {
		return getCnpjBase() == null ? null :
			getCnpjBase().getWithMask();
	}
	
	public void setCnpjBaseMascara(String cnpjBaseMask) {
		// Unlike setCnpjBaseString, only null clears the value here; a blank string is still
		// passed to UCpfCnpj.
		if (cnpjBaseMask == null) {
			this.setCnpjBase(null);
		} else {
			this.setCnpjBase(new UCpfCnpj(cnpjBaseMask));
		}
	}
	
	@OneToMany(mappedBy="EEmpresa", cascade=CascadeType.ALL)
	public List<EFilial> getListaFiliais() {
		return listaFiliais;
	}
	
	/**
	 * Lazy one-to-one with full cascade: the parameters are saved and removed with the company,
	 * and the certificate getters below may trigger their load.
	 */
	@OneToOne(fetch=FetchType.LAZY, cascade=CascadeType.ALL)
	@JoinColumn(name="id_parametros_empresa")
	public EParametrosEmpresa getParametros() {
		return parametros;
	}
	
	public void setParametros(EParametrosEmpresa parametros) {
		this.parametros = parametros;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		// Mixes the inherited hash with the CNPJ string hash, which matches equals, since equals
		// requires both super.equals and equal CNPJ strings.
		int result = super.hashCode();
		result = prime * result + ((getCnpjBaseString() == null) ? 0 : getCnpjBaseString().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		if (!super.equals(obj)) return false;
		EEmpresa other = (EEmpresa) obj;
		// Two null CNPJ strings count as equal; one null and one set do not.
		if (getCnpjBaseString() == null) {
			if (other.getCnpjBaseString() != null)
				return false;
		} else if (!getCnpjBaseString().equals(other.getCnpjBaseString()))
			return false;
		return true;
	}

	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}
	
	public void setNomeFantasia(String nomeFantasia) {
		this.nomeFantasia = nomeFantasia;
	}

	public void setNomeExibicao(String nomeExibicao) {
		this.nomeExibicao = nomeExibicao;
	}

	public void setCnpjBase(UCpfCnpj cnpjBase) {
		this.cnpjBase = cnpjBase;
	}
	
	public void setCnpjBaseString(String cnpjBaseString) {
		this.setCnpjBase(StringUtils.isBlank(cnpjBaseString) ? null :
			new UCpfCnpj(cnpjBaseString));
	}
	
	public void setListaFiliais(List<EFilial> listaFiliais) {
		this.listaFiliais = listaFiliais;
	}
	
	public boolean addFilial(EFilial filial){
		// The list is created on first use, and a filial already present according to contains is
		// refused with false; true means it was added.
		if (listaFiliais == null){
			listaFiliais = new ArrayList<EFilial>();
		}
		if (!listaFiliais.contains(filial)){
			return listaFiliais.add(filial);
		}else {
			return false;
		}
	}

	@Override
	public int compareTo(EEmpresa eemp) {
		// Orders by display name and breaks ties with the unmasked CNPJ string, compared character
		// by character.
		int c = this.getNomeExibicao().compareTo(eemp.getNomeExibicao());
		
		if (c != 0) {
			return c;
		} else {
			c = this.getCnpjBaseString().compareTo(eemp.getCnpjBaseString());
		}
		
		return c;
	}
	
	/**
	 * Builds a shallow copy: scalar fields and the same UCpfCnpj object are copied, and the
	 * parameters get their own lightClone. Tokens are left out, and habilitada keeps its default
	 * of true.
	 */
	EEmpresa lightCloneImpl(boolean clonarFiliais) {
		EEmpresa eemp = new EEmpresa();
		
		eemp.setCnpjBase(this.getCnpjBase());
		eemp.setId(this.getId());
		eemp.setNomeExibicao(this.getNomeExibicao());
		eemp.setNomeFantasia(this.getNomeFantasia());
		eemp.setRazaoSocial(this.getRazaoSocial());
		eemp.setNomeExibicao(this.getNomeExibicao());
		if (this.getParametros() != null) {
			eemp.setParametros(this.getParametros().lightClone());
		}
		
		List<EFilial> filiais = this.getListaFiliais();
		
		// Branches are cloned with lightClone(false) only when asked for and when the list is
		// non-empty; otherwise the copy's list stays null.
		if (clonarFiliais && filiais != null && filiais.size() > 0) {
			ArrayList<EFilial> fnovas = new ArrayList<EFilial>();
			for (EFilial efilial : filiais) {
				fnovas.add(efilial.lightClone(false));
			}
			eemp.setListaFiliais(fnovas);
		}
		
		return eemp;
	}

	@Transient
	public String getIdentificacao() {
		// Formats the CNPJ string, a dash and the display name; a null CNPJ appears as the text
		// null.
		return MessageFormat.format("{0} - {1}", this.getCnpjBaseString(), 
				this.getNomeExibicao());
	}
	
	@OneToMany(mappedBy="empresa", cascade=CascadeType.ALL)
	public List<ETokenEmpresa> getListaTokens() {
		return listaTokens;
	}
	
	@Transient
	public String getToken(UF uf) throws TokenNaoEncontradoException {
		// Returns the token of the first entry whose UF equals uf. A null list, a null uf or no
		// match all end in TokenNaoEncontradoException rather than a null result.
		if (getListaTokens() != null && uf != null) {
			for (ETokenEmpresa token : getListaTokens()) {
				if (uf.equals(token.getUf())) {
					return token.getToken();
				}
			}
		}
		throw new TokenNaoEncontradoException( uf);
	}
	
	public TokenModel getTokenModel( UF uf, TIPO_AMBIENTE tpAmb) throws TokenNaoEncontradoException {
		if (getListaTokens() != null && uf != null) {
			for (ETokenEmpresa token : getListaTokens()) {
				// Unlike getToken, the choice depends on isVigente for both state and environment.
				// The first entry it accepts is wrapped, with its sequence, token and expiry date,
				// into a TokenModel for that environment.
				if (token.isVigente(uf, tpAmb)) {
					TokenModel tm =
						new TokenModel( uf,
										token.getSequencial(),
										token.getToken(),
										token.getDataExpiracao(),
										tpAmb);
					return tm;
				}
			}
		}
		throw new TokenNaoEncontradoException( uf);
	}
	
	public void setListaTokens(List<ETokenEmpresa> listaTokens) {
		this.listaTokens = listaTokens;
	}
	
	@Column(name="habilitada")
	public boolean getHabilitada() {
		return habilitada;
	}
	
	public void setHabilitada(boolean habilitada) {
		this.habilitada = habilitada;
	}

	@Override
	@Transient
	public boolean possuiPKCS() {
		EParametrosEmpresa p = getParametros();
		// True only when parameters exist, name a certificate type, and that type reports
		// isCertificadoEmissao; because of the lazy mapping, this check may load the parameters.
		if (p != null && p.getTipoCertificado() != null && p.getTipoCertificado().isCertificadoEmissao()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	@Transient
	public TipoCertificado getTipoCertificado() {
		return possuiPKCS() ? getParametros().getTipoCertificado() : null;
	}

	@Override
	@Transient
	public String getKeyStoreType() {
		return possuiPKCS() ? getTipoCertificado().getKeystoreType() : null;
	}

	@Override
	@Transient
	public byte[] getBytesCertificadoA1() {
		// Valid only for A1; the parameters' A1 file holder is then read directly, so it must be
		// present whenever the type is A1.
		return isA1() ? getParametros().getBytesCertificadoA1().getArquivo() : null;
	}

	@Override
	@Transient
	public String getPathCertificadoSensivelAmbiente() {
		return isA1() ? getParametros().getPathCertificadoSensivelAmbiente() : null;
	}

	@Override
	@Transient
	public String getSenhaProtecao() {
		return possuiPKCS() ? getParametros().getSenhaProtecao() : null;
	}

	@Override
	@Transient
	public Integer getSlot() {
		// Slot and PIN apply only to A3 and are null in every other case.
		return isA3() ? getParametros().getSlot() : null;
	}

	@Override
	@Transient
	public String getPin() {
		return isA3() ? getParametros().getPin() : null;
	}

	@Override
	@Transient
	public String getUserDescription() {
		return String.format("%s - %s", this.getCnpjBaseString(), this.getNomeExibicao());
	}

	@Override
	@Transient
	public boolean isA1() {
		return this.possuiPKCS() && getTipoCertificado() == TipoCertificado.A1;
	}

	@Override
	@Transient
	public boolean isA3() {
		return this.possuiPKCS() && getTipoCertificado() == TipoCertificado.A3;
	}
	
	@Transient
	public UF getUf( UCpfCnpj cnpjCompleto){
		// Finds a branch whose full CNPJ equals the argument and returns the UF of its
		// municipality; no match gives null, and if several match, findAny may pick any of them.
		UF uf = getListaFiliais().stream()
			.filter(eFilial -> eFilial.getCnpj().equals(cnpjCompleto))
			.findAny()
			.map(eFilial -> eFilial.getEMunicipio().getUf())
			.orElse(null);
		return uf;
	}

	@Override
	public String toString() {
		// Adds only razaoSocial to the inherited string form.
		return new ToStringBuilder( this)
			.appendSuper( super.toString())
			.append( "Razao social", razaoSocial)
			.toString();
	}
	
}

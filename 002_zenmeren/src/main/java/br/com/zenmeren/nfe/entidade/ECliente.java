/*
 * JPA entity for a client row in table cliente, with a sequence-generated id, company data, e-mail
 * addresses, activation data and three enviar flags. Mapping annotations sit on the getters, so
 * the provider reads and writes through getter/setter pairs. The CPF/CNPJ is persisted as a plain
 * string through getCpfCnpjBase/setCpfCnpjBase, while the UCpfCnpj object itself is transient.
 * Child units and parameters are mapped by their cliente field, and equality and hash use only the
 * id.
 */
package br.com.zenmeren.nfe.entidade;

import br.com.zenmeren.util.UCpfCnpj;

import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.utils.core.domain.base.TransferObject;

@SuppressWarnings("javadoc")
@Entity
@Table(name="cliente")
@Cache(usage=CacheConcurrencyStrategy.READ_WRITE)
public class ECliente extends TransferObject<Long> {

	private static final long serialVersionUID = 1658344824704287292L;
	
	private String razaoSocial;
	/**
	 * Kept as a UCpfCnpj in memory; only its unmasked form reaches the cpf_cnpj_base column.
	 */
	private UCpfCnpj cpfCnpj;
	private String emailAdministrativo;
	private String emailsCopias;
	private String senha;
	private Boolean ativo;
	private String chaveAtivacao;
	private List<EUnidadeCliente> unidades;
	private List<EParametrosCliente> parametros;
	private Boolean desativarEmailConvitePortal;
	private Date dataUltimoAcesso;
	private Date dataAtivacao;
	/**
	 * These defaults apply to new instances before any load: destinatario on, tomador and
	 * transportador off.
	 */
	private boolean enviarDestinatario = true;
	private boolean enviarTomador = false;
	private boolean enviarTransportador = false;

	/**
	 * allocationSize=1 makes every insert take the next value from cliente_id_cliente_seq, so ids
	 * follow the sequence one to one.
	 */
	@Override
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO, generator="seq_cliente")
	@SequenceGenerator(name="seq_cliente", allocationSize=1, sequenceName="cliente_id_cliente_seq")
	@Column(name="id_cliente")
	public Long getId() {
		return (Long) id;
	}
	
	@Column(nullable=false, name="razao_social")
	public String getRazaoSocial() {
		return razaoSocial;
	}
	
	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}
	
	@Column(nullable=false, name="cpf_cnpj_base")
	public String getCpfCnpjBase() {
		// Returns null when no CPF/CNPJ is set, otherwise the number without mask; the column is
		// not nullable, so a client needs one before it is saved.
		if (getUCpfCnpj() != null) {
			return getUCpfCnpj().getNoMask();
		} else {
			return null;
		}
	}
	
	public void setCpfCnpjBase(String cpfCnpjBase) {
		// Blank or null input clears the value instead of building a UCpfCnpj from empty text.
		if (StringUtils.isNotBlank(cpfCnpjBase)) {
			this.setCpfCnpj(new UCpfCnpj(cpfCnpjBase));
		} else {
			this.setCpfCnpj(null);
		}
	}

	/**
	 * Transient so the provider does not try to map UCpfCnpj as a column.
	 */
	@Transient
	public UCpfCnpj getUCpfCnpj() {
		return cpfCnpj;
	}
	
	public void setCpfCnpj(UCpfCnpj cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}
	
	@Column(nullable=false, name="email_administrativo")
	public String getEmailAdministrativo() {
		return emailAdministrativo;
	}
	
	public void setEmailAdministrativo(String emailAdministrativo) {
		this.emailAdministrativo = emailAdministrativo;
	}

    @Column(name="emails_copia", length=1024)
	public String getEmailsCopias() {
		return emailsCopias;
	}
	
	public void setEmailsCopias(String emailsCopias) {
		this.emailsCopias = emailsCopias;
	}
	
	public String getSenha() {
		return senha;
	}
	
	public void setSenha(String senha) {
		this.senha = senha;
	}
	
	@Column(nullable=false)
	public Boolean getAtivo() {
		return ativo;
	}
	
	public void setAtivo(Boolean ativo) {
		this.ativo = ativo;
	}
	
	@Column(name="chave_acesso")
	public String getChaveAtivacao() {
		return chaveAtivacao;
	}
	
	public void setChaveAtivacao(String chaveAtivacao) {
		this.chaveAtivacao = chaveAtivacao;
	}
	
    /**
     * CascadeType.ALL: persisting, merging or removing a client carries over to its units.
     */
    @OneToMany(mappedBy="cliente", cascade=CascadeType.ALL)
	public List<EUnidadeCliente> getUnidades() {
		return unidades;
	}

    public void setUnidades(List<EUnidadeCliente> unidades) {
        this.unidades = unidades;
    }
	
    /**
     * Only remove and persist cascade here, so merging a client does not merge its parameters.
     */
    @OneToMany(mappedBy="cliente", cascade={CascadeType.REMOVE, CascadeType.PERSIST})
	public List<EParametrosCliente> getParametros() {
		return parametros;
	}

    public void setParametros(List<EParametrosCliente> parametros) {
        this.parametros = parametros;
    }
    
    /**
     * Nullable Boolean, so the column may hold no value, which is distinct from false.
     */
    @Column(name="desativar_email_convite_portal", nullable=true)
    public Boolean getDesativarEmailConvitePortal() {
    	return desativarEmailConvitePortal;
    }
    
    public void setDesativarEmailConvitePortal(Boolean desativarEmailConvitePortal) {
    	this.desativarEmailConvitePortal = desativarEmailConvitePortal;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name="data_ultimo_acesso")
	public Date getDataUltimoAcesso() {
		return dataUltimoAcesso;
	}
    
    public void setDataUltimoAcesso(Date dataUltimoAcesso) {
		this.dataUltimoAcesso = dataUltimoAcesso;
	}

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name="data_ativacao")
	public Date getDataAtivacao() {
		return dataAtivacao;
	}
    
    public void setDataAtivacao(Date dataAtivacao) {
		this.dataAtivacao = dataAtivacao;
	}
    
    @Column(name = "enviar_destinatario")
    public boolean isEnviarDestinatario() {
		return enviarDestinatario;
	}
    
    public void setEnviarDestinatario(boolean enviarDestinatario) {
    	this.enviarDestinatario = enviarDestinatario;
    }
    
    @Column(name = "enviar_tomador")
    public boolean isEnviarTomador() {
		return enviarTomador;
	}
    
    public void setEnviarTomador(boolean enviarTomador) {
    	this.enviarTomador = enviarTomador;
    }
    
    @Column(name = "enviar_transportador")
    public boolean isEnviarTransportador() {
		return enviarTransportador;
	}
    
    public void setEnviarTransportador(boolean enviarTransportador) {
    	this.enviarTransportador = enviarTransportador;
    }
    
	@Override
	public int hashCode() {
		// The hash depends only on the id: id 5 gives 31 * 1 + 5 = 36, and a null id gives 31.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Null and objects that are not ECliente are unequal; otherwise two clients are equal
		// exactly when their ids are equal.
		if (obj == null || !(obj instanceof ECliente)) {
			return false;
		}
		ECliente cliente = (ECliente) obj;
		
		if (cliente.getId().equals(this.getId())) {
			return true;
		} else {
			return false;
		}
	}

}

/*
 * Maps a client unit to the unidade_cliente table, with JPA annotations on the getters, so
 * persistence goes through the properties rather than the fields. The CNPJ is kept in memory as a
 * UCpfCnpj object and stored through a separate string property: getCnpjUnidade writes the
 * unmasked text, and setCnpjUnidade rebuilds the object when a row is loaded. Each unit belongs to
 * exactly one ECliente. Identity comes only from the sequence-generated id, so equals and hashCode
 * ignore every other field.
 */
package br.com.zenmeren.nfe.entidade;

import br.com.zenmeren.util.UCpfCnpj;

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
@Table(name = "unidade_cliente")
public class EUnidadeCliente extends TransferObject<Long> {

	private static final long serialVersionUID = -8075641753462224461L;

	private UCpfCnpj cnpj;

	private String emailPrincipal;

	private String emailsCopias;

	private Boolean podeAlterarEmailsCopias;

	private ECliente cliente;

	private boolean enviarXML;

	private boolean enviarPDF;

	private boolean enviarBoleto;

	public EUnidadeCliente() {
		super();
	}

	/**
	 * The id field is inherited from TransferObject and cast here. New rows take their key from
	 * the unidade_cliente_id_unidade_seq sequence through the seq_unidade_cliente generator.
	 */
	@Override
	@SuppressWarnings("squid:S2160")
	@Id
	@SequenceGenerator(name = "seq_unidade_cliente", sequenceName = "unidade_cliente_id_unidade_seq")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "seq_unidade_cliente")
	@Column(nullable = false, name = "id_unidade")
	public Long getId() {
		return (Long) id;
	}

	/**
	 * This getter is transient because the same cnpj field is persisted through getCnpjUnidade,
	 * and mapping both would map the column twice.
	 */
	@Transient
	public UCpfCnpj getCnpj() {
		return cnpj;
	}

	/**
	 * Returns getNoMask of the held CNPJ, or null when none is set. The column is declared not
	 * null, so a unit needs a CNPJ before it is saved.
	 */
	@Column(nullable = false, name = "cnpj_unidade")
	public String getCnpjUnidade() {
		if (getCnpj() != null) {
			return getCnpj().getNoMask();
		}
		return null;
	}

	@Column(name = "email_principal", nullable = false)
	public String getEmailPrincipal() {
		return emailPrincipal;
	}

	@Column(name = "emails_copia", length = 1024)
	public String getEmailsCopias() {
		return emailsCopias;
	}

	/**
	 * The wrapper type allows null in memory, but the column is not null, so a value must be set
	 * before saving.
	 */
	@Column(nullable = false, name = "pode_alterar_emails_copia")
	public Boolean getPodeAlterarEmailsCopias() {
		return podeAlterarEmailsCopias;
	}

	@ManyToOne(optional = false)
	@JoinColumn(name = "id_cliente")
	@ForeignKey(name = "cliente_fk")
	public ECliente getCliente() {
		return cliente;
	}

	public void setCnpj(UCpfCnpj cnpjUnidade) {
		this.cnpj = cnpjUnidade;
	}

	/**
	 * Null, empty or whitespace-only input clears the CNPJ; any other text is handed to the
	 * UCpfCnpj constructor.
	 */
	public void setCnpjUnidade(String cnpjUnidade) {
		if (StringUtils.isNotBlank(cnpjUnidade)) {
			setCnpj(new UCpfCnpj(cnpjUnidade));
		} else {
			setCnpj(null);
		}
	}

	public void setEmailPrincipal(String emailPrincipal) {
		this.emailPrincipal = emailPrincipal;
	}

	public void setEmailsCopias(String emailsCopias) {
		this.emailsCopias = emailsCopias;
	}

	public void setPodeAlterarEmailsCopias(Boolean podeAlterarEmailsCopias) {
		this.podeAlterarEmailsCopias = podeAlterarEmailsCopias;
	}

	public void setCliente(ECliente cliente) {
		this.cliente = cliente;
	}

	/**
	 * These three primitive flags start as false on a new instance until they are set.
	 */
	@Column(name = "enviar_xml")
	public boolean isEnviarXML() {
		return enviarXML;
	}

	public void setEnviarXML(boolean enviarXML) {
		this.enviarXML = enviarXML;
	}

	@Column(name="enviar_pdf")
	public boolean isEnviarPDF() {
		return enviarPDF;
	}

	public void setEnviarPDF(boolean enviarPDF) {
		this.enviarPDF = enviarPDF;
	}

	@Column(name="enviar_boleto")
	public boolean isEnviarBoleto() {
		return enviarBoleto;
	}

	public void setEnviarBoleto(boolean enviarBoleto) {
		this.enviarBoleto = enviarBoleto;
	}

	/**
	 * The hash uses only the id. An unsaved unit hashes to 31 (31 * 1 + 0), and the value changes
	 * once an id is assigned.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : ((Long) id).hashCode());
		return result;
	}

	/**
	 * Returns true only when both ids are non-null and equal. Whenever either id is null, the
	 * result is false.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof EUnidadeCliente) {
			EUnidadeCliente unidadeCliente = (EUnidadeCliente) obj;
			if (unidadeCliente.getId() != null && getId() != null && unidadeCliente.getId().equals(getId())) {
				return true;
			}
			return false;
		}
		return false;
	}

}

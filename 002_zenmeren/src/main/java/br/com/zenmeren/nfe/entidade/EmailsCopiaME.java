/*
 * Holds the parameters for sending an email about an electronic document: sender, recipients,
 * which attachments to include, message format, the document itself and extra named attachments.
 * It is a plain mutable bean with no validation. Fields left unset stay null or false, except that
 * isEnvioAutomatico starts false, origemEnvioEmail starts as NAO_DEFINIDO and anexos starts as an
 * empty map.
 */
package br.com.zenmeren.nfe.entidade;

import br.com.zenmeren.dfeholder.enums.TipoEnvioEmail;
import br.com.zenmeren.util.email.OrigemEnvioEmail;

import java.util.HashMap;
import java.util.Map;

import org.apache.xmlbeans.XmlObject;

public class EmailsCopiaME {

	private String remetente;
	/**
	 * The setter keeps the caller's array itself, so later changes to that array are seen here.
	 */
	private String[] destinatarios;
	private boolean enviarDame;
	private boolean enviarBoleto;
	private TipoEnvioEmail tipoEnvioEmail;
	private boolean enviarDacce;
	private FORMATO formato;
	/**
	 * The wildcard lets the field hold an IMeEmail for any XmlObject subtype.
	 */
	private IMeEmail<? extends XmlObject> me;
	private String xmlCustom;
	private String tipoCustom;

	/**
	 * The wrapper starts as false but accepts null through its setter.
	 */
	private Boolean isEnvioAutomatico = false;
	private OrigemEnvioEmail origemEnvioEmail = OrigemEnvioEmail.NAO_DEFINIDO;
	/**
	 * A fresh map is created for each instance. Adding an attachment under an existing key
	 * replaces the previous content.
	 */
	private Map<String, String> anexos = new HashMap<>();

	public enum FORMATO {
		TXT, HTML;
	}

	public String getXmlCustom() {
		return xmlCustom;
	}

	public void setXmlCustom(String xmlCustom) {
		this.xmlCustom = xmlCustom;
	}

	public IMeEmail<? extends XmlObject> getME() {
		return me;
	}

	public void setME(IMeEmail<? extends XmlObject> me) {
		this.me = me;
	}

	public String[] getDestinatarios() {
		return destinatarios;
	}

	public void setDestinatarios(String[] destinatarios) {
		this.destinatarios = destinatarios;
	}

	public boolean isEnviarDame() {
		return enviarDame;
	}

	public void setEnviarDame(boolean enviarDame) {
		this.enviarDame = enviarDame;
	}

	public boolean isEnviarBoleto() {
		return enviarBoleto;
	}

	public void setEnviarBoleto(boolean enviarBoleto) {
		this.enviarBoleto = enviarBoleto;
	}

	public TipoEnvioEmail getTipoEnvioEmail() {
		return tipoEnvioEmail;
	}

	public void setTipoEnvioEmail(TipoEnvioEmail tipoEnvioEmail) {
		this.tipoEnvioEmail = tipoEnvioEmail;
	}

	public FORMATO getFormato() {
		return formato;
	}

	public void setFormato(FORMATO formato) {
		this.formato = formato;
	}

	public String getTipoCustom() {
		return tipoCustom;
	}

	public void setTipoCustom(String tipoCustom) {
		this.tipoCustom = tipoCustom;
	}

	public String getRemetente() {
		return remetente;
	}

	public void setRemetente(String remetente) {
		this.remetente = remetente;
	}

	public Boolean getIsEnvioAutomatico() {
		return isEnvioAutomatico;
	}

	public void setIsEnvioAutomatico(Boolean isEnvioAutomatico) {
		this.isEnvioAutomatico = isEnvioAutomatico;
	}

	public OrigemEnvioEmail getOrigemEnvioEmail() {
		return origemEnvioEmail;
	}

	public void setOrigemEnvioEmail(OrigemEnvioEmail origemEnvioEmail) {
		this.origemEnvioEmail = origemEnvioEmail;
	}

	/**
	 * Returns the live map, so callers can add to it directly, as addAnexo does.
	 */
	public Map<String, String> getAnexos() {
		return anexos;
	}

	public void addAnexo(String chave, String conteudo) {
		getAnexos().put(chave, conteudo);
	}

	public boolean isEnviarDacce() {
		return enviarDacce;
	}

	public void setEnviarDacce(boolean enviarDacce) {
		this.enviarDacce = enviarDacce;
	}
}

/*
 * Holds an account's own SMTP settings as a plain mutable bean: server, port, login, password,
 * sender address, security protocol and two flags. Every setter stores its value unchanged. The
 * two boolean fields read false until they are set, and the other fields read null.
 */
package br.com.zenmeren.nfe.entidade;

import br.com.zenmeren.me.SecurityType;

/**
 * Servidor SMTP proprio de uma conta (tabela conta), lido por NConta.
 */
public class ContaSmtp {

	/**
	 * A primitive boolean, so it is false by default, and a reader that never sets it leaves it
	 * false.
	 */
	private boolean remetenteEspecifico;
	private String servidorSmtp;
	/**
	 * An Integer, so it may be null when no port was set, and callers that unbox it must check for
	 * null first.
	 */
	private Integer portaSmtp;
	private String usuarioSmtp;
	/**
	 * Stored and returned exactly as set, since this class does no encoding or decoding of it.
	 */
	private String senhaSmtp;
	private String remetenteSmtp;
	/**
	 * A SecurityType value, which stays null until it is set.
	 */
	private SecurityType protocolo;
	/**
	 * Also a primitive boolean with false as its default, and no method in this class reads it to
	 * choose a server.
	 */
	private boolean utilizarSmtpContaSeEspecificoFalhar;

	public boolean getRemetenteEspecifico() {
		return remetenteEspecifico;
	}

	public void setRemetenteEspecifico(boolean remetenteEspecifico) {
		this.remetenteEspecifico = remetenteEspecifico;
	}

	public String getServidorSmtp() {
		return servidorSmtp;
	}

	public void setServidorSmtp(String servidorSmtp) {
		this.servidorSmtp = servidorSmtp;
	}

	public Integer getPortaSmtp() {
		return portaSmtp;
	}

	public void setPortaSmtp(Integer portaSmtp) {
		this.portaSmtp = portaSmtp;
	}

	public String getUsuarioSmtp() {
		return usuarioSmtp;
	}

	public void setUsuarioSmtp(String usuarioSmtp) {
		this.usuarioSmtp = usuarioSmtp;
	}

	public String getSenhaSmtp() {
		return senhaSmtp;
	}

	public void setSenhaSmtp(String senhaSmtp) {
		this.senhaSmtp = senhaSmtp;
	}

	public String getRemetenteSmtp() {
		return remetenteSmtp;
	}

	public void setRemetenteSmtp(String remetenteSmtp) {
		this.remetenteSmtp = remetenteSmtp;
	}

	public SecurityType getProtocolo() {
		return protocolo;
	}

	public void setProtocolo(SecurityType protocolo) {
		this.protocolo = protocolo;
	}

	public boolean getUtilizarSmtpContaSeEspecificoFalhar() {
		return utilizarSmtpContaSeEspecificoFalhar;
	}

	public void setUtilizarSmtpContaSeEspecificoFalhar(boolean utilizarSmtpContaSeEspecificoFalhar) {
		this.utilizarSmtpContaSeEspecificoFalhar = utilizarSmtpContaSeEspecificoFalhar;
	}
}

/*
 * Holds the data of one e-mail in plain mutable fields that the sender fills through setters
 * before handing it to MailManager.enviarEmail, which reads the subject, recipients, type,
 * template params, automatic flag and both SMTP choices. A new instance is plain text, origin
 * NAO_DEFINIDO, not automatic, with no SMTP set.
 */
package br.com.zenmeren.util.email;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementação simples de {@link IEmail}, preenchida por quem envia.
 */
public class IEmailAdapter implements IEmail {

	private String assunto;
	private String[] to;
	private TipoEmail tipo = TipoEmail.TEXTO;
	private OrigemEnvioEmail origemEnvio = OrigemEnvioEmail.NAO_DEFINIDO;
	private boolean isAutomatico;
	/**
	 * Final and created once, so getParams returns this same live map; MailManager copies it
	 * before adding the call's params and "bean", so those override entries with the same name.
	 */
	private final Map<String, Object> params = new HashMap<String, Object>();
	private SimpleMail simpleMail;
	private SimpleMail simpleMailConta;

	@Override
	public String getAssunto() {
		return assunto;
	}

	public void setAssunto(String assunto) {
		this.assunto = assunto;
	}

	@Override
	public String[] getTo() {
		return to;
	}

	/**
	 * Stores the given array itself; SimpleMail.enviar walks it at send time, so later changes to
	 * the array are seen.
	 */
	public void setTo(String[] to) {
		this.to = to;
	}

	@Override
	public TipoEmail getTipo() {
		return tipo;
	}

	public void setTipo(TipoEmail tipo) {
		this.tipo = tipo;
	}

	public OrigemEnvioEmail getOrigemEnvio() {
		return origemEnvio;
	}

	public void setOrigemEnvio(OrigemEnvioEmail origemEnvio) {
		this.origemEnvio = origemEnvio;
	}

	public boolean getIsAutomatico() {
		return isAutomatico;
	}

	public void setIsAutomatico(boolean isAutomatico) {
		this.isAutomatico = isAutomatico;
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}

	public void addParam(String nome, Object valor) {
		params.put(nome, valor);
	}

	@Override
	public SimpleMail getSimpleMail() {
		return simpleMail;
	}

	public void setSimpleMail(SimpleMail simpleMail) {
		this.simpleMail = simpleMail;
	}

	@Override
	public SimpleMail getSimpleMailConta() {
		return simpleMailConta;
	}

	public void setSimpleMailConta(SimpleMail simpleMailConta) {
		this.simpleMailConta = simpleMailConta;
	}
}

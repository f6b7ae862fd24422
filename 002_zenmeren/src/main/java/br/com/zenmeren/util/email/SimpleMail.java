/*
 * Describes one SMTP server and sends a message through it. MailManager calls enviar with the
 * already built body; each call builds its own javax.mail Session from the fields through
 * criarSessao, fills a MimeMessage and sends it with Transport.send. All fields are final, so an
 * instance is fixed once built.
 */
package br.com.zenmeren.util.email;

import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Um servidor SMTP (javax.mail): endereço, remetente, credenciais e segurança.
 * SSL liga a conexão já cifrada (mail.smtp.ssl.enable); TLS liga o STARTTLS quando o servidor o
 * oferece; STARTTLS o exige.
 */
public class SimpleMail {

	/**
	 * 30000 ms, that is 30 seconds, used for both the connection timeout and the read timeout.
	 */
	private static final int TIMEOUT_MS = 30000;

	private final String host;
	private final String remetente;
	private final String usuario;
	private final String senha;
	private final int porta;
	private final boolean ssl;
	private final boolean tls;
	private final boolean startTls;
	/**
	 * Nullable; isUsarContaSeEspecificoFalhar reads null as false, which is what the
	 * eight-argument constructor leaves.
	 */
	private final Boolean usarContaSeEspecificoFalhar;

	public SimpleMail(String host, String remetente, String usuario, String senha, int porta, boolean ssl, boolean tls,
			boolean startTls) {
		this(host, remetente, usuario, senha, porta, ssl, tls, startTls, null);
	}

	public SimpleMail(String host, String remetente, String usuario, String senha, int porta, boolean ssl, boolean tls,
			boolean startTls, Boolean usarContaSeEspecificoFalhar) {
		this.host = host;
		this.remetente = remetente;
		this.usuario = usuario;
		this.senha = senha;
		this.porta = porta;
		this.ssl = ssl;
		this.tls = tls;
		this.startTls = startTls;
		this.usarContaSeEspecificoFalhar = usarContaSeEspecificoFalhar;
	}

	/** Se este SMTP (de conta) deve ser tentado quando o SMTP específico da empresa falha. */
	public boolean isUsarContaSeEspecificoFalhar() {
		return BooleanUtils.isTrue(usarContaSeEspecificoFalhar);
	}

	Session criarSessao() {
		Properties props = new Properties();
		props.put("mail.transport.protocol", "smtp");
		props.put("mail.smtp.host", host);
		props.put("mail.smtp.port", String.valueOf(porta));
		props.put("mail.smtp.connectiontimeout", String.valueOf(TIMEOUT_MS));
		props.put("mail.smtp.timeout", String.valueOf(TIMEOUT_MS));
		if (ssl) {
			props.put("mail.smtp.ssl.enable", "true");
		}
		// Either flag turns STARTTLS on, and only startTls makes it required; for example ssl=true
		// with both others false sets only mail.smtp.ssl.enable.
		if (tls || startTls) {
			props.put("mail.smtp.starttls.enable", "true");
		}
		if (startTls) {
			props.put("mail.smtp.starttls.required", "true");
		}
		Authenticator auth = null;
		// Authentication is set only when usuario is non-empty; with no user the connection is
		// made without login and senha is not used.
		if (StringUtils.isNotEmpty(usuario)) {
			props.put("mail.smtp.auth", "true");
			auth = new Authenticator() {
				@Override
				protected PasswordAuthentication getPasswordAuthentication() {
					return new PasswordAuthentication(usuario, senha);
				}
			};
		}
		return Session.getInstance(props, auth);
	}

	/**
	 * Monta e envia a mensagem por este servidor.
	 */
	void enviar(IEmail email, String corpo, boolean automatico) throws MessagingException {
		MimeMessage msg = new MimeMessage(criarSessao());
		msg.setFrom(new InternetAddress(remetente));
		for (String to : email.getTo()) {
			// Blank entries are skipped, and InternetAddress.parse accepts a comma-separated list,
			// so one entry may add several recipients.
			if (StringUtils.isNotBlank(to)) {
				msg.addRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
			}
		}
		msg.setSubject(email.getAssunto(), "UTF-8");
		msg.setSentDate(new Date());
		// Marks the message as machine-generated through the Auto-Submitted header.
		if (automatico) {
			msg.setHeader("Auto-Submitted", "auto-generated");
		}
		if (email.getTipo() == IEmail.TipoEmail.HTML) {
			msg.setText(corpo, "UTF-8", "html");
		} else {
			msg.setText(corpo, "UTF-8");
		}
		Transport.send(msg);
	}

	@Override
	public String toString() {
		// Used in MailManager's log lines; shows only sender, host and port.
		return remetente + " via " + host + ":" + porta;
	}
}

/*
 * Sends a certificate-expiry e-mail for one company when the configured environment is production;
 * other environments only log. It takes the cnpjBase from the event source and lets
 * DeterminadorSmtp configure the mail. It addresses the users flagged for expiry alerts plus the
 * support address, and chooses the template from the diasRestantes parameter set by
 * VencimentoCertificadoListener.
 */
package br.com.zenmeren.certificado;

import br.com.zenmeren.commons.util.DeterminadorSmtp;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.exception.FalhaEmailException;
import br.com.zenmeren.nfe.MEConfig;
import br.com.zenmeren.nfe.negocio.NUsuario;
import br.com.zenmeren.nfe.util.ContextoME;
import br.com.zenmeren.util.EmpresaEvent;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.email.IEmail;
import br.com.zenmeren.util.email.IEmailAdapter;
import br.com.zenmeren.util.email.MailManager;
import br.com.zenmeren.util.email.OrigemEnvioEmail;
import br.com.zenmeren.util.enuns.ModoEnvioEmail;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class TrataVencimentoCertificadoListener implements EmpresaListener {

	private static final Logger LOGGER = Logger.getLogger(TrataVencimentoCertificadoListener.class);
	/**
	 * Borrowed once at class load and switched to queued asynchronous sending; the static block
	 * runs after this initializer because of textual order.
	 */
	private static final MailManager MAIL_MANAGER = ContextoME.borrowMailManager();
	static {
		MAIL_MANAGER.setModoEnvioEmail(ModoEnvioEmail.ASSINCRONO_FILA);
	}
	private static final NUsuario usuarioBO;

	static {
		usuarioBO = new NUsuario();
	}

	@Override
	public void fire(EmpresaEvent event) {
		TIPO_AMBIENTE ambiente = MEConfig.getInstance().getAmbiente();
		if (ambiente == TIPO_AMBIENTE.PRODUCAO) {
			LOGGER.info("Encaminhado e-mail para usuarios responsáveis pelo certificado da empresa");
			IEmailAdapter iemail = new IEmailAdapter();
			UCpfCnpj cnpjBase = event.getSource();
			DeterminadorSmtp.buscarEmpresaEDefinirSimpleMail(cnpjBase, iemail);

			// The HashSet drops duplicate addresses, so an address that appears twice is sent to
			// once.
			Set<String> emails = new HashSet<String>(usuarioBO.listarEmailsUsuariosComAlertaVencimentoCertificado(cnpjBase));
			emails.add(MEConfig.getInstance().getString(MEConfig.ME_KEYS.EMAIL_SUPORTE));

			iemail.setAssunto("Vencimento de Certificado digital");
			iemail.setTo(emails.toArray(new String[0]));
			iemail.setTipo(IEmail.TipoEmail.HTML);
			iemail.setIsAutomatico(true);
			iemail.setOrigemEnvio(OrigemEnvioEmail.MOTOR);

			// The event must carry diasRestantes as text that parses to an int; otherwise fire
			// throws, since only FalhaEmailException is caught.
			final String diasRestantes = event.getParams().get(VencimentoCertificadoListener.DIAS_RESTANTES).toString();
			final int dias = Integer.parseInt(diasRestantes);
			try {
				// For example, 1 day left selects certificadoIraVencer.html, while 0 or -3 selects
				// certificadoVencido.html; the event params are passed as template data.
				if (dias >= 1) {
					MAIL_MANAGER.enviarEmail(iemail, "certificadoIraVencer.html", null, event.getParams());
				} else {
					MAIL_MANAGER.enviarEmail(iemail, "certificadoVencido.html", null, event.getParams());
				}
			} catch (FalhaEmailException e) {
				// The failure is logged with its exception, and the mail is not retried.
				LOGGER.error("Falha ao enviar o email", e);
			}
		} else {
			LOGGER.info(new StringBuilder("Ambiente Configurado para ").append(TIPO_AMBIENTE.HOMOLOGACAO).append(". Não encaminhará email.").toString());
		}

	}

}

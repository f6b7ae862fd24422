package br.com.zenmeren.util.email;

import br.com.zenmeren.exception.FalhaEmailException;
import br.com.zenmeren.util.enuns.ModoEnvioEmail;
import br.com.zenmeren.util.general.TemplateThymeleafUtil;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.RuntimeConstants;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

/**
 * Envia e-mails montados a partir de um template do classpath (pasta {@value #PASTA_TEMPLATES}):
 * "*.vm" pelo Velocity, os demais (".html") pelo Thymeleaf. O template recebe os parâmetros do
 * e-mail, os parâmetros da chamada e o objeto da chamada como "bean".
 * <p>
 * SMTP usado: o específico do e-mail (empresa) e, se falhar e a conta o permitir, o da conta; só o
 * da conta quando não há o da empresa; sem nenhum dos dois, o padrão deste gerenciador, que também
 * é tentado por último quando {@link #setEnviarSimpleMailPadraoSeFalhar(boolean)} está ligado.
 */
public class MailManager {

	private static final Logger LOGGER = Logger.getLogger(MailManager.class);

	static final String PASTA_TEMPLATES = "email/";

	private static VelocityEngine velocity;

	private final SimpleMail simpleMailPadrao;
	private ModoEnvioEmail modoEnvioEmail = ModoEnvioEmail.SINCRONO;
	private boolean enviarSimpleMailPadraoSeFalhar;
	private ExecutorService fila;

	public MailManager(SimpleMail simpleMailPadrao) {
		this.simpleMailPadrao = simpleMailPadrao;
	}

	public void setModoEnvioEmail(ModoEnvioEmail modoEnvioEmail) {
		this.modoEnvioEmail = modoEnvioEmail;
	}

	public void setEnviarSimpleMailPadraoSeFalhar(boolean enviarSimpleMailPadraoSeFalhar) {
		this.enviarSimpleMailPadraoSeFalhar = enviarSimpleMailPadraoSeFalhar;
	}

	/**
	 * Monta o corpo pelo template e envia. No modo {@link ModoEnvioEmail#ASSINCRONO_FILA} só a
	 * montagem é feita aqui: o envio entra numa fila e suas falhas vão apenas para o log.
	 *
	 * @throws FalhaEmailException quando o template falha ou, no envio síncrono, quando todos os
	 *           SMTPs falham
	 */
	public void enviarEmail(IEmailAdapter email, String template, Object bean, Map<String, Object> params)
			throws FalhaEmailException {
		final String corpo;
		try {
			corpo = montarCorpo(email, template, bean, params);
		} catch (RuntimeException e) {
			throw new FalhaEmailException("Falha ao montar o e-mail pelo template " + template, e);
		}
		if (modoEnvioEmail == ModoEnvioEmail.ASSINCRONO_FILA) {
			getFila().execute(() -> {
				try {
					enviar(email, corpo);
				} catch (FalhaEmailException e) {
					LOGGER.error(e.getMessage(), e.getCause());
				}
			});
		} else {
			enviar(email, corpo);
		}
	}

	private void enviar(IEmailAdapter email, String corpo) throws FalhaEmailException {
		Exception ultimaFalha = null;
		for (SimpleMail sm : escolherSmtps(email)) {
			try {
				sm.enviar(email, corpo, email.getIsAutomatico());
				LOGGER.debug("E-mail '" + email.getAssunto() + "' (" + email.getOrigemEnvio() + ") enviado por " + sm);
				return;
			} catch (Exception e) {
				LOGGER.warn("Falha ao enviar e-mail por " + sm + ": " + e.getMessage());
				ultimaFalha = e;
			}
		}
		throw new FalhaEmailException("E-mail '" + email.getAssunto() + "' nao enviado", ultimaFalha);
	}

	private List<SimpleMail> escolherSmtps(IEmail email) {
		List<SimpleMail> smtps = new ArrayList<SimpleMail>();
		if (email.getSimpleMail() != null) {
			smtps.add(email.getSimpleMail());
			if (email.getSimpleMailConta() != null && email.getSimpleMailConta().isUsarContaSeEspecificoFalhar()) {
				smtps.add(email.getSimpleMailConta());
			}
		} else if (email.getSimpleMailConta() != null) {
			smtps.add(email.getSimpleMailConta());
		}
		if (smtps.isEmpty() || enviarSimpleMailPadraoSeFalhar) {
			smtps.add(simpleMailPadrao);
		}
		return smtps;
	}

	private String montarCorpo(IEmail email, String template, Object bean, Map<String, Object> params) {
		Map<String, Object> variaveis = new HashMap<String, Object>(email.getParams());
		if (params != null) {
			variaveis.putAll(params);
		}
		variaveis.put("bean", bean);
		if (template.endsWith(".vm")) {
			VelocityContext ctx = new VelocityContext(variaveis);
			StringWriter out = new StringWriter();
			getVelocity().getTemplate(PASTA_TEMPLATES + template, "UTF-8").merge(ctx, out);
			return out.toString();
		}
		return TemplateThymeleafUtil.aplicarTemplate(variaveis, PASTA_TEMPLATES + template);
	}

	private static synchronized VelocityEngine getVelocity() {
		if (velocity == null) {
			VelocityEngine ve = new VelocityEngine();
			ve.setProperty(RuntimeConstants.RESOURCE_LOADERS, "class");
			ve.setProperty("resource.loader.class.class", ClasspathResourceLoader.class.getName());
			ve.setProperty(RuntimeConstants.INPUT_ENCODING, "UTF-8");
			ve.init();
			velocity = ve;
		}
		return velocity;
	}

	private synchronized ExecutorService getFila() {
		if (fila == null) {
			fila = Executors.newSingleThreadExecutor(r -> {
				Thread t = new Thread(r, "MailManager-fila");
				t.setDaemon(true);
				return t;
			});
		}
		return fila;
	}
}

package br.com.zenmeren.util.email;

/**
 * O MailManager do pool de {@link br.com.zenmeren.nfe.util.ContextoME}: um mesmo gerenciador
 * serve a qualquer empresa, pois o SMTP de cada envio vem do próprio e-mail (IEmailAdapter), na
 * thread que chama, e não de estado guardado no gerenciador.
 */
public class DynamicThreadLocalMailManager extends MailManager {

	public DynamicThreadLocalMailManager(SimpleMail simpleMailPadrao) {
		super(simpleMailPadrao);
	}
}

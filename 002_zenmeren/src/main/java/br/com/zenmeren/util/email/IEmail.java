package br.com.zenmeren.util.email;

import java.util.Map;

/**
 * Dados de um e-mail a enviar pelo {@link MailManager}.
 */
public interface IEmail {

	enum TipoEmail {
		TEXTO,
		HTML
	}

	String getAssunto();

	String[] getTo();

	TipoEmail getTipo();

	Map<String, Object> getParams();

	/** SMTP específico da empresa; null usa o padrão do MailManager. */
	SimpleMail getSimpleMail();

	/** SMTP da conta; usado quando não há SMTP da empresa ou quando o da empresa falha. */
	SimpleMail getSimpleMailConta();
}

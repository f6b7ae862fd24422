package br.com.zenmeren.util.email;

/**
 * De onde partiu o envio de um e-mail.
 */
public enum OrigemEnvioEmail {
	PAINEL,
	MOTOR,
	NAO_DEFINIDO
}

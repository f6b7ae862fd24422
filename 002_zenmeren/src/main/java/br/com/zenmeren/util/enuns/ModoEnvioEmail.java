package br.com.zenmeren.util.enuns;

/** Como o gerenciador de e-mail entrega as mensagens. */
public enum ModoEnvioEmail {
	SINCRONO,
	ASSINCRONO_FILA
}

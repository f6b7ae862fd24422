package br.com.zenmeren.dfeholder.enums;

/** Evento do documento que motiva o envio de uma copia por e-mail. */
public enum TipoEnvioEmail {
	AUTORIZACAO,
	CANCELAMENTO,
	CARTA_CORRECAO
}

package br.com.zenmeren.me;

/** Protocolo da conta de e-mail monitorada (gravado pelo nome). */
public enum EmailType {
	IMAP,
	POP3
}

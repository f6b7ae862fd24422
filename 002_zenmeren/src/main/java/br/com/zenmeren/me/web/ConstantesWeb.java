/*
 * Holds the request attribute key under which the logged-in user is stored.
 */
package br.com.zenmeren.me.web;

public enum ConstantesWeb {
	USUARIO_LOGADO("oobj_impressao_usuario_logado");

	private final String value;

	ConstantesWeb(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}

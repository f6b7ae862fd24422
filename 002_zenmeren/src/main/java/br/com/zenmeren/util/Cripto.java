package br.com.zenmeren.util;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.digest.DigestUtils;

/** Resumos de senhas. */
public final class Cripto {
	private Cripto() {
	}

	/**
	 * Senha no formato que a autenticacao DIGEST do container guarda: MD5 de "login:realm:senha" em
	 * hexadecimal minusculo.
	 */
	public static String gerarHashTomcat(String login, String senha, String realm) {
		return DigestUtils.md5Hex((login + ":" + realm + ":" + senha).getBytes(StandardCharsets.UTF_8));
	}
}

package br.com.zenmeren.util;

import java.security.SecureRandom;

/** Utilitarios gerais. */
public final class Utilitaria {
	private static final String CARACTERES = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
	private static final int TAMANHO_SENHA = 8;
	private static final SecureRandom RANDOM = new SecureRandom();

	private Utilitaria() {
	}

	/** @return uma senha aleatoria de 8 letras e digitos (sem os que se confundem: l, o, 0, 1...) */
	public static String gerarSenha() {
		StringBuilder sb = new StringBuilder(TAMANHO_SENHA);
		for (int i = 0; i < TAMANHO_SENHA; i++)
			sb.append(CARACTERES.charAt(RANDOM.nextInt(CARACTERES.length())));
		return sb.toString();
	}
}

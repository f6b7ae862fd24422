/*
 * Builds a random string of nDigitos characters, each drawn from a fixed set of 60 digits and
 * letters by a shared SecureRandom.
 */
package br.com.zenmeren.nfe.negocio;

import java.security.SecureRandom;
import java.util.Random;

class GeraChaveAcesso {
	private static Random r = new SecureRandom();
	private static final char[] simbolos = "1234567890ABCDEFGHIJKLMNOPQRSTUVWXYabcdefghijklmnopqrstuvwxy".toCharArray();

	public static String gerar(int nDigitos) {
		StringBuilder sb = new StringBuilder(nDigitos);
		for (int i = 0; i < nDigitos; i++) {
			sb.append(simbolos[r.nextInt(simbolos.length)]);
		}
		return sb.toString();
	}
}

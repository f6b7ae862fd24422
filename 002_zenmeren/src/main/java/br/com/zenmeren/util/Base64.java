package br.com.zenmeren.util;

/** Codificacao Base64 (RFC 4648, sem quebras de linha). */
public final class Base64 {
	private Base64() {
	}

	/** @return os bytes do texto Base64; null para null */
	public static byte[] encodeBase64(byte[] bytes) {
		return bytes == null ? null : java.util.Base64.getEncoder().encode(bytes);
	}

	/** @return o texto Base64; null para null */
	public static String encodeBytes(byte[] bytes) {
		return bytes == null ? null : java.util.Base64.getEncoder().encodeToString(bytes);
	}
}

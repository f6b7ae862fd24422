package br.com.zenmeren.util;

/** Fuso horario de uma data e hora dos leiautes (yyyy-MM-dd'T'HH:mm:ss-03:00). */
public final class Timezone {
	private Timezone() {
	}

	/** @return o fuso depois da hora (ex.: "-03:00"), ou null se o texto nao tiver fuso */
	public static String getTimezone(String dataHora) {
		if (dataHora == null || dataHora.trim().length() <= 19)
			return null;
		return dataHora.trim().substring(19);
	}
}

package br.com.zenmeren.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Valores em reais por extenso. */
public final class Extenso {
	private static final String[] UNIDADES = { "", "um", "dois", "três", "quatro", "cinco", "seis", "sete", "oito",
			"nove", "dez", "onze", "doze", "treze", "quatorze", "quinze", "dezesseis", "dezessete", "dezoito", "dezenove" };
	private static final String[] DEZENAS = { "", "", "vinte", "trinta", "quarenta", "cinquenta", "sessenta", "setenta",
			"oitenta", "noventa" };
	private static final String[] CENTENAS = { "", "cento", "duzentos", "trezentos", "quatrocentos", "quinhentos",
			"seiscentos", "setecentos", "oitocentos", "novecentos" };
	private static final String[][] ESCALAS = { { "", "" }, { "mil", "mil" }, { "milhão", "milhões" },
			{ "bilhão", "bilhões" }, { "trilhão", "trilhões" } };

	private Extenso() {
	}

	/**
	 * @param valor valor com ponto decimal (ex.: "1234.56"), arredondado a centavos
	 * @return ex.: "mil duzentos e trinta e quatro reais e cinquenta e seis centavos"; null para
	 *         texto vazio
	 */
	public static String escrever(String valor) {
		if (valor == null || valor.trim().isEmpty())
			return null;
		BigDecimal v = new BigDecimal(valor.trim()).setScale(2, RoundingMode.HALF_UP).abs();
		long reais = v.longValue();
		int centavos = v.remainder(BigDecimal.ONE).movePointRight(2).intValue();
		StringBuilder sb = new StringBuilder();
		if (reais > 0) {
			sb.append(inteiro(reais));
			// "um milhão de reais", "dois mil reais"
			if (reais % 1000000 == 0)
				sb.append(" de");
			sb.append(reais == 1 ? " real" : " reais");
		}
		if (centavos > 0) {
			if (sb.length() > 0)
				sb.append(" e ");
			sb.append(inteiro(centavos)).append(centavos == 1 ? " centavo" : " centavos");
		}
		return sb.length() == 0 ? "zero reais" : sb.toString();
	}

	private static String inteiro(long n) {
		// grupos de 3 digitos, do menor para o maior
		java.util.List<Integer> grupos = new java.util.ArrayList<Integer>();
		for (long resto = n; resto > 0; resto /= 1000)
			grupos.add((int) (resto % 1000));
		int ultimo = 0;
		while (grupos.get(ultimo) == 0)
			ultimo++;
		StringBuilder sb = new StringBuilder();
		for (int escala = grupos.size() - 1; escala >= 0; escala--) {
			int grupo = grupos.get(escala);
			if (grupo == 0)
				continue;
			if (sb.length() > 0)
				// "e" antes do ultimo grupo quando ele e menor que cem ou uma centena redonda
				sb.append(escala == ultimo && (grupo < 100 || grupo % 100 == 0) ? " e " : " ");
			if (escala == 1 && grupo == 1)
				sb.append("mil");
			else {
				sb.append(centena(grupo));
				if (escala > 0)
					sb.append(' ').append(ESCALAS[escala][grupo == 1 ? 0 : 1]);
			}
		}
		return sb.toString();
	}

	private static String centena(int n) {
		if (n == 100)
			return "cem";
		StringBuilder sb = new StringBuilder(CENTENAS[n / 100]);
		int dezena = n % 100;
		if (dezena > 0) {
			if (sb.length() > 0)
				sb.append(" e ");
			if (dezena < 20)
				sb.append(UNIDADES[dezena]);
			else {
				sb.append(DEZENAS[dezena / 10]);
				if (dezena % 10 > 0)
					sb.append(" e ").append(UNIDADES[dezena % 10]);
			}
		}
		return sb.toString();
	}
}

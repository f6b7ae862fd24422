package br.com.zenmeren.util;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/**
 * Codigo de barras de boleto bancario (44 digitos): banco(3) moeda(1) DV(1) fator de
 * vencimento(4) valor(10) campo livre(25).
 */
public final class Boleto {
	/** Data base do fator de vencimento (fator 0). */
	private static final LocalDate DATA_BASE = LocalDate.of(1997, 10, 7);

	private Boleto() {
	}

	/**
	 * Troca o fator de vencimento pelo da data informada e recalcula o digito verificador geral.
	 *
	 * @param codigoBarras os 44 digitos
	 * @param ddMMyyyyVencimento vencimento com 8 digitos, sem separadores
	 * @return os 44 digitos corrigidos
	 */
	public static String recalcularFatorVencimento(String codigoBarras, String ddMMyyyyVencimento) {
		LocalDate vencimento = LocalDate.parse(ddMMyyyyVencimento, DateTimeFormatter.ofPattern("ddMMuuuu"));
		long fator = ChronoUnit.DAYS.between(DATA_BASE, vencimento);
		// o fator tem 4 digitos: ao passar de 9999 recomeca em 1000
		while (fator > 9999)
			fator -= 9000;
		String semDv = codigoBarras.substring(0, 4) + String.format("%04d", fator) + codigoBarras.substring(9);
		return semDv.substring(0, 4) + digitoGeral(semDv) + semDv.substring(4);
	}

	/**
	 * @param codigoBarras os 44 digitos
	 * @return a linha digitavel: AAABC.CCCCX DDDDD.DDDDDY EEEEE.EEEEEZ K UUUUVVVVVVVVVV
	 */
	public static String montaRepresentacaoNumerica(String codigoBarras) {
		String livre = codigoBarras.substring(19);
		String campo1 = codigoBarras.substring(0, 4) + livre.substring(0, 5);
		String campo2 = livre.substring(5, 15);
		String campo3 = livre.substring(15, 25);
		campo1 += modulo10(campo1);
		campo2 += modulo10(campo2);
		campo3 += modulo10(campo3);
		return campo1.substring(0, 5) + "." + campo1.substring(5) + " " + campo2.substring(0, 5) + "."
				+ campo2.substring(5) + " " + campo3.substring(0, 5) + "." + campo3.substring(5) + " "
				+ codigoBarras.charAt(4) + " " + codigoBarras.substring(5, 19);
	}

	/** Modulo 11, pesos 2 a 9 da direita para a esquerda; resultados 0, 10 e 11 viram 1. */
	private static int digitoGeral(String semDv) {
		int soma = 0;
		int peso = 2;
		for (int i = semDv.length() - 1; i >= 0; i--) {
			soma += (semDv.charAt(i) - '0') * peso;
			peso = peso == 9 ? 2 : peso + 1;
		}
		int dv = 11 - soma % 11;
		return dv == 0 || dv == 10 || dv == 11 ? 1 : dv;
	}

	/** Modulo 10, pesos 2 e 1 da direita para a esquerda, somando os digitos dos produtos. */
	private static int modulo10(String campo) {
		int soma = 0;
		int peso = 2;
		for (int i = campo.length() - 1; i >= 0; i--) {
			int p = (campo.charAt(i) - '0') * peso;
			soma += p / 10 + p % 10;
			peso = peso == 2 ? 1 : 2;
		}
		return (10 - soma % 10) % 10;
	}
}

package br.com.zenmeren.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Formatacao de numeros no padrao brasileiro. */
public final class Numero {
	private static final Locale PT_BR = new Locale("pt", "BR");

	private Numero() {
	}

	/** @return o valor no padrao do DecimalFormat informado, com virgula decimal e ponto de milhar */
	public static String formatar(double valor, String padrao) {
		return new DecimalFormat(padrao, DecimalFormatSymbols.getInstance(PT_BR)).format(valor);
	}

	/** @return o valor com as casas informadas, virgula decimal e sem separador de milhar */
	public static String formatarDecimal(double valor, int casas) {
		StringBuilder padrao = new StringBuilder("0");
		if (casas > 0) {
			padrao.append('.');
			for (int i = 0; i < casas; i++)
				padrao.append('0');
		}
		return formatar(valor, padrao.toString());
	}

	/** @return 00000-000 para um CEP de 8 digitos; outro texto volta como veio */
	public static String formatarCEP(String cep) {
		if (cep == null)
			return null;
		String d = cep.replaceAll("\\D", "");
		return d.length() == 8 ? d.substring(0, 5) + "-" + d.substring(5) : cep;
	}

	/**
	 * @return (00) 0000-0000 ou (00) 00000-0000 com DDD; 0000-0000 ou 00000-0000 sem; outro texto
	 *         volta como veio
	 */
	public static String formatarFone(String fone) {
		if (fone == null)
			return null;
		String d = fone.replaceAll("\\D", "");
		switch (d.length()) {
			case 8:
			case 9:
				return d.substring(0, d.length() - 4) + "-" + d.substring(d.length() - 4);
			case 10:
			case 11:
				return "(" + d.substring(0, 2) + ") " + d.substring(2, d.length() - 4) + "-" + d.substring(d.length() - 4);
			default:
				return fone;
		}
	}
}

package br.com.zenmeren.nfe.customizacoes;

import br.com.zenmeren.nfe.danfe.Duplicata;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class CustomizacoesCesp {

	// retorna a primeira duplicata da lista ou uma duplicata vazia
	public static Duplicata getDup1(List<Duplicata> duplicatas) {

		// A short list yields a fresh empty Duplicata rather than null; a null list throws.
		Duplicata dup1 = new Duplicata();

		if (duplicatas.size() >= 1)
			dup1 = duplicatas.get(0);

		return dup1;

	}

	private static String tokenizaInfoAdicionais(String str) {
		// Each '#' becomes a line break. StringTokenizer skips empty tokens, so "a##b" gives two
		// lines, not three.
		StringTokenizer tok = new StringTokenizer(str, "#");

		// Empty or all-'#' input is returned unchanged.
		if (!tok.hasMoreTokens())
			return str;

		StringBuffer sb = new StringBuffer(str.length());
		sb.append(tok.nextToken());
		while (tok.hasMoreTokens()) {
			sb.append("\n").append(tok.nextToken());
		}

		return sb.toString();
	}

	public static String getInformacoesAdicionais(String infoAdic) {
		return tokenizaInfoAdicionais(infoAdic);
	}

	/**
	 * 
	 * @param valorNota
	 *            Valor total da nota
	 * @param baseCalculo
	 *            Base de calculo do ICMS
	 * @param cst
	 *            CST do ICMS
	 * @return o valor a ser impresso
	 */
	public static Double getBaseCalculoICMS(Double valorNota, Double baseCalculo, Integer cst) {

		// se o CST for 00, a Base de Calculo do ICMS deve
		// ser o valor total da nota
		if (cst == 0)
			baseCalculo = valorNota;

		return baseCalculo;

	}

	// Apresenta o vencimento da primeira duplicata, ou "À VISTA" quando
	// coincide com a data informada
	public static String getVencDup1(List<Duplicata> duplicatas, Date data) {
		Duplicata dup1 = new Duplicata();

		if (duplicatas.size() >= 1 && data != null) {
			dup1 = duplicatas.get(0);
			// compareTo needs identical instants, so the same day with a different time still
			// prints the date.
			if (dup1.getDuplicataVencimento().compareTo(data) == 0)
				return "À VISTA";
			else {
				String formato = "dd/MM/yyyy";
				SimpleDateFormat formatter = new SimpleDateFormat(formato);
				return formatter.format(dup1.getDuplicataVencimento());
			}

		} else {
			// An empty list or null data prints nothing.
			return "";
		}
	}

	public static Duplicata getDup2(List<Duplicata> duplicatas) {

		Duplicata dup2 = new Duplicata();

		if (duplicatas.size() >= 2)
			dup2 = duplicatas.get(1);

		return dup2;

	}

	public static Duplicata getDup3(List<Duplicata> duplicatas) {

		Duplicata dup3 = new Duplicata();

		if (duplicatas.size() >= 3)
			dup3 = duplicatas.get(2);

		return dup3;

	}

}

package br.com.zenmeren.util;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

/** Utilitarios de texto. */
public final class Texto {
	private Texto() {
	}

	/**
	 * Alinha o texto a direita num campo de tamanho fixo: completa a esquerda com o preenchimento
	 * (um preenchimento vazio nao completa) e corta o que passar do tamanho.
	 *
	 * @return null para texto null
	 */
	public static String alinhaDireitaTruncado(String texto, int tamanho, String preenchimento) {
		if (texto == null)
			return null;
		StringBuilder sb = new StringBuilder();
		if (preenchimento != null && !preenchimento.isEmpty())
			while (sb.length() + texto.length() < tamanho)
				sb.append(preenchimento);
		sb.append(texto);
		return sb.length() > tamanho ? sb.substring(0, tamanho) : sb.toString();
	}

	/** @return o texto sem os zeros a esquerda (um texto so de zeros fica "0"); null para null */
	public static String removerZeroAEsquerda(String texto) {
		return texto == null ? null : texto.replaceFirst("^0+(?=.)", "");
	}

	/** @return o texto em blocos do tamanho informado, unidos pelo separador (ex.: chave de acesso) */
	public static String formatarEmBlocos(String texto, int tamanho, String separador) {
		if (texto == null)
			return null;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < texto.length(); i += tamanho) {
			if (i > 0)
				sb.append(separador);
			sb.append(texto, i, Math.min(i + tamanho, texto.length()));
		}
		return sb.toString();
	}

	/**
	 * Quebra o texto em linhas de ate o tamanho informado, sem partir palavras; uma palavra maior que
	 * a linha e partida.
	 *
	 * @return as linhas (vazia para texto null ou em branco)
	 */
	public static List<String> quebrarLinhasSemQuebrarPalavras(String texto, int tamanho) {
		List<String> linhas = new ArrayList<String>();
		if (texto == null || texto.trim().isEmpty())
			return linhas;
		StringBuilder linha = new StringBuilder();
		for (String palavra : texto.trim().split("\\s+")) {
			while (palavra.length() > tamanho) {
				if (linha.length() > 0) {
					linhas.add(linha.toString());
					linha.setLength(0);
				}
				linhas.add(palavra.substring(0, tamanho));
				palavra = palavra.substring(tamanho);
			}
			if (palavra.isEmpty())
				continue;
			if (linha.length() > 0 && linha.length() + 1 + palavra.length() > tamanho) {
				linhas.add(linha.toString());
				linha.setLength(0);
			}
			if (linha.length() > 0)
				linha.append(' ');
			linha.append(palavra);
		}
		if (linha.length() > 0)
			linhas.add(linha.toString());
		return linhas;
	}

	/**
	 * Troca letras acentuadas pelas sem acento e remove caracteres de controle e os que os leiautes
	 * nao aceitam em texto (&lt; &gt; &amp; aspas).
	 *
	 * @return null para null
	 */
	public static String substituirCaracteresEspeciais(String texto) {
		if (texto == null)
			return null;
		String s = Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		return s.replaceAll("[\\p{Cntrl}<>&\"']", " ");
	}

	/** @return o texto com cada sequencia de espacos trocada por um espaco; null para null */
	public static String removeEspacosDuplicados(String texto) {
		return texto == null ? null : texto.replaceAll(" {2,}", " ");
	}
}

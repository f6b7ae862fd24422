package br.com.zenmeren.impressao.processador;

import br.com.zenmeren.impressao.configuracao.ALINHAMENTO;
import br.com.zenmeren.impressao.configuracao.TAMANHO_PAPEL;
import br.com.zenmeren.impressao.model.ColunaComTexto;
import br.com.zenmeren.impressao.processador.estilo.Estilizador;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;

/**
 * Dispoe texto em linhas de largura fixa (quantidade de colunas do papel): colunas, centralizacao
 * e quebra de linhas sem cortar palavras. As linhas sao separadas por System.lineSeparator(); as
 * tags de estilo do {@link Estilizador} nao contam na largura.
 */
public class ProcessadorTexto {

	private static final String QUEBRA_DE_LINHA = System.lineSeparator();
	private static final char CARACTERE_FINALIZACAO_LINHA = '-';

	private final int quantidadeColunas;

	public ProcessadorTexto(TAMANHO_PAPEL tamanhoPapel) {
		this(tamanhoPapel.getQuantidadeColunas());
	}

	public ProcessadorTexto(int quantidadeColunas) {
		this.quantidadeColunas = quantidadeColunas;
	}

	/**
	 * Monta as colunas lado a lado numa linha da largura do papel. A largura de cada coluna e a sua
	 * fracao da linha; a ultima fica com o resto. Cada coluna, menos a ultima, deixa um espaco de
	 * separacao a direita. Texto sem quebra maior que a coluna toma da coluna seguinte (tambem sem
	 * quebra) a largura que o texto dela nao usa; o que ainda nao couber quebra em mais linhas
	 * (coluna com quebrarLinha) ou e cortado.
	 */
	public String criarTextoEmColunas(ColunaComTexto... colunas) {
		List<List<String>> linhasPorColuna = new ArrayList<List<String>>();
		int[] larguras = new int[colunas.length];
		int usado = 0;
		int totalLinhas = 1;
		for (int i = 0; i < colunas.length; i++) {
			int largura = i == colunas.length - 1 ? quantidadeColunas - usado
					: (int) Math.floor(colunas[i].getLargura() * quantidadeColunas + 1e-9);
			larguras[i] = Math.max(largura, 0);
			usado += larguras[i];
		}
		for (int i = 0; i < colunas.length - 1; i++) {
			if (!colunas[i].isQuebrarLinha() && !colunas[i + 1].isQuebrarLinha()) {
				int falta = visivel(StringUtils.defaultString(colunas[i].getTexto())) - (larguras[i] - 1);
				int sobra = larguras[i + 1] - (i + 1 == colunas.length - 1 ? 0 : 1)
						- visivel(StringUtils.defaultString(colunas[i + 1].getTexto()));
				int tomada = Math.max(Math.min(falta, sobra), 0);
				larguras[i] += tomada;
				larguras[i + 1] -= tomada;
			}
		}
		for (int i = 0; i < colunas.length; i++) {
			int largura = larguras[i];
			int larguraTexto = i == colunas.length - 1 ? largura : Math.max(largura - 1, 0);
			String texto = StringUtils.defaultString(colunas[i].getTexto());
			List<String> linhas;
			if (colunas[i].isQuebrarLinha()) {
				linhas = quebrarLinhas(texto, larguraTexto);
			} else {
				linhas = new ArrayList<String>();
				linhas.add(truncar(texto.replaceAll("\\r?\\n", " "), larguraTexto));
			}
			linhasPorColuna.add(linhas);
			totalLinhas = Math.max(totalLinhas, linhas.size());
		}

		StringBuilder sb = new StringBuilder();
		for (int l = 0; l < totalLinhas; l++) {
			if (l > 0) {
				sb.append(QUEBRA_DE_LINHA);
			}
			for (int i = 0; i < colunas.length; i++) {
				List<String> linhas = linhasPorColuna.get(i);
				String texto = l < linhas.size() ? linhas.get(l) : "";
				boolean ultima = i == colunas.length - 1;
				int larguraTexto = ultima ? larguras[i] : Math.max(larguras[i] - 1, 0);
				sb.append(alinhar(texto, larguraTexto, colunas[i].getAlinhamento()));
				if (!ultima && larguras[i] > 0) {
					sb.append(' ');
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Linha separadora da largura do papel, terminada por quebra de linha.
	 */
	public String getFinalizacaoLinha() {
		return StringUtils.repeat(CARACTERE_FINALIZACAO_LINHA, quantidadeColunas) + QUEBRA_DE_LINHA;
	}

	/**
	 * Quebra o texto na largura do papel e centraliza cada linha, completando-a com espacos dos dois
	 * lados ate a largura inteira.
	 */
	public String alinharAoCentro(String texto) {
		return alinharAoCentro(texto, quantidadeColunas);
	}

	/**
	 * Como {@link #alinharAoCentro(String)}, numa largura de quantidadeColunas (por exemplo a da
	 * fonte condensada).
	 */
	public String alinharAoCentro(String texto, int quantidadeColunas) {
		List<String> linhas = new ArrayList<String>();
		for (String linha : quebrarLinhas(texto, quantidadeColunas)) {
			linhas.add(alinhar(linha.trim(), quantidadeColunas, ALINHAMENTO.CENTRO));
		}
		return StringUtils.join(linhas, QUEBRA_DE_LINHA);
	}

	/**
	 * Quebra o texto em linhas de no maximo a largura do papel, sem cortar palavras (uma palavra
	 * maior que a linha e dividida). Quebras de linha do texto sao mantidas.
	 */
	public String alinharAEsquerda(String texto) {
		return StringUtils.join(quebrarLinhas(texto, quantidadeColunas), QUEBRA_DE_LINHA);
	}

	private static List<String> quebrarLinhas(String texto, int largura) {
		List<String> linhas = new ArrayList<String>();
		if (StringUtils.isEmpty(texto)) {
			return linhas;
		}
		for (String paragrafo : texto.split("\\r?\\n", -1)) {
			StringBuilder linha = new StringBuilder();
			for (String palavra : paragrafo.trim().split(" +")) {
				if (palavra.isEmpty()) {
					continue;
				}
				int espaco = linha.length() > 0 ? 1 : 0;
				if (largura > 0 && visivel(linha.toString()) + espaco + visivel(palavra) > largura) {
					if (linha.length() > 0) {
						linhas.add(linha.toString());
						linha.setLength(0);
					}
					while (visivel(palavra) > largura) {
						String parte = cortar(palavra, largura);
						linhas.add(parte);
						palavra = palavra.substring(parte.length());
					}
					linha.append(palavra);
				} else {
					if (espaco > 0) {
						linha.append(' ');
					}
					linha.append(palavra);
				}
			}
			linhas.add(linha.toString());
		}
		return linhas;
	}

	private static String alinhar(String texto, int largura, ALINHAMENTO alinhamento) {
		int sobra = Math.max(largura - visivel(texto), 0);
		if (alinhamento == ALINHAMENTO.DIREITA) {
			return StringUtils.repeat(' ', sobra) + texto;
		} else if (alinhamento == ALINHAMENTO.CENTRO) {
			int esquerda = sobra / 2;
			return StringUtils.repeat(' ', esquerda) + texto + StringUtils.repeat(' ', sobra - esquerda);
		}
		return texto + StringUtils.repeat(' ', sobra);
	}

	/** Quantidade de colunas que o texto ocupa no papel (sem as tags de estilo). */
	private static int visivel(String texto) {
		return Estilizador.TAGS.matcher(texto).replaceAll("").length();
	}

	/**
	 * O texto cortado na largura, mantendo as tags de estilo do resto (para fechar o estilo).
	 */
	private static String truncar(String texto, int largura) {
		String parte = cortar(texto, largura);
		StringBuilder sb = new StringBuilder(parte);
		Matcher m = Estilizador.TAGS.matcher(texto.substring(parte.length()));
		while (m.find()) {
			sb.append(m.group());
		}
		return sb.toString();
	}

	/**
	 * Os primeiros caracteres visiveis do texto, no maximo largura, com as tags de estilo que
	 * estiverem ate ali.
	 */
	private static String cortar(String texto, int largura) {
		if (visivel(texto) <= largura) {
			return texto;
		}
		StringBuilder sb = new StringBuilder();
		Matcher m = Estilizador.TAGS.matcher(texto);
		int contados = 0;
		int i = 0;
		while (i < texto.length() && contados < largura) {
			if (m.find(i) && m.start() == i) {
				sb.append(m.group());
				i = m.end();
			} else {
				sb.append(texto.charAt(i));
				contados++;
				i++;
			}
		}
		return sb.toString();
	}
}

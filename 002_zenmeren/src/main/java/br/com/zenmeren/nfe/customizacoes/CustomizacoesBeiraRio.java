package br.com.zenmeren.nfe.customizacoes;

import br.com.zenmeren.nfe.danfe.RDanfeBean;
import br.com.zenmeren.nfe.danfe.RDanfeProdutosBean;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Static helpers for the DANFE layout; the deprecated methods remain only as pass-throughs to the
 * newer logic.
 */
public class CustomizacoesBeiraRio {

	/**
	 * Regex for the two-character text backslash plus 'n', not a real newline; used only with
	 * split.
	 */
	private static final String CR = "\\\\n";

	public static List<RDanfeProdutosBean> getProdutosExpandeInfoAdicV2(RDanfeBean bean) {
		return bean.expandirProdutosV3();
	}

	@Deprecated
	public static List<RDanfeProdutosBean> getProdutosExpandeInfoAdic(RDanfeBean bean, int caracteresDescricao, int caracteresInfAdic, int limiteProdutoPagina, int limiteCaractereInfoAdicPagina, int limiteCaractereLinha, int limiteLinhas) {
		// Products are expanded before padding, so expandePaginaInfoAdic counts from the
		// expanded size.
		List<RDanfeProdutosBean> list = bean.expandirProdutos2(caracteresDescricao, caracteresInfAdic);
		expandePaginaInfoAdic(list, bean.getThisBean(), limiteProdutoPagina, limiteCaractereInfoAdicPagina, limiteCaractereLinha, limiteLinhas);
		return list;
	}

	private static void expandePaginaInfoAdic(List<RDanfeProdutosBean> listProdutos, RDanfeBean bean, int limiteProdutoPagina, int limiteCaractereInfoAdicPagina, int limiteCaractereLinha, int limiteLinhas) {

		if (bean.getAdicionalInformacoesComplementares() != null) {
			// conta o numero de paginas extras necessarias
			String infAdic = bean.getAdicionalInformacoesComplementares();
			List<String> linhasInfAdic = CustomizacoesDanfe.quebrarLinhas(infAdic, limiteCaractereLinha);
			// Pages needed for the additional info, rounded up: 25 lines with limiteLinhas 10
			// gives 3.
			int qtdPaginasPorInfAdic = (int) Math.ceil((double) linhasInfAdic.size() / limiteLinhas);
			// Pages the products fill on their own: 12 products with limiteProdutoPagina 5 gives
			// 3.
			int qtdPaginasPorProdutos = (int) Math.ceil((double) listProdutos.size() / limiteProdutoPagina);
			preencheProdutosEmPaginasAdicionais(listProdutos, qtdPaginasPorProdutos, qtdPaginasPorInfAdic, limiteProdutoPagina);
		}

	}

	private static void preencheProdutosEmPaginasAdicionais(List<RDanfeProdutosBean> produtos, int qtdPaginasPorProdutos, int qtdPaginasPorInfAdic, int limiteProdutoPagina) {
		// The list only ever grows, padded with null entries until the product table covers every
		// info page. With 2 product pages, 3 info pages and 5 per page, it grows to 15. Consumers
		// must accept null items.
		if (qtdPaginasPorProdutos < qtdPaginasPorInfAdic) {
			int totalProdutosNecessario = qtdPaginasPorInfAdic * limiteProdutoPagina;
			for (int i = produtos.size(); i < totalProdutosNecessario; i++) {
				produtos.add(null);
			}
		}
	}

	@Deprecated
	public static String getInformacoesAdicionais(String infAdic, int maxCaracterePagina, int pagina, int maxLinhas, int maxCaractereLinha, int maxProdutoPagina) {
		return CustomizacoesDanfe.getInformacoesAdicionais(infAdic, null, pagina, maxLinhas, maxCaractereLinha);
	}

	@Deprecated
	public static String getNovoInformacoesAdicionais(String infAdic, int pagina, int maxLinhas, int maxCaractereLinha) {
		return CustomizacoesDanfe.getInformacoesAdicionais(infAdic, null, pagina, maxLinhas, maxCaractereLinha);
	}

	@SuppressWarnings("unused")
	private static boolean isUltimaPagina(String conteudoInfAdicPagina, int pagina, int maxLinhas) {
		// determina se eh a ultima pagina
		int linhas = conteudoInfAdicPagina.split(CR).length;
		if (linhas < maxLinhas) {
			return true;
		} else {
			return false;
		}
	}

	@SuppressWarnings("unused")
	private static String concatenaLinhasDaPagina(List<String> linhas, int maxLinhas) {
		StringBuilder pagina = new StringBuilder();
		for (int i = 0; linhas != null && i < maxLinhas && i < linhas.size(); i++) {
			pagina.append(linhas.get(i)).append("\\n");
		}
		return pagina.toString();
	}

	/**
	 * Quebra o texto em linhas de ate max caracteres, sem quebrar palavras quando possivel.
	 * 
	 * @return a quantidade de linhas originais que precisaram ser quebradas.
	 */
	public static int quebrarLinhasComLimiteSemQuebrarPalavras(List<String> linhasFinal, String texto, int max) {
		// Blank text adds nothing to linhasFinal and counts 0.
		if (StringUtils.isBlank(texto)) {
			return 0;
		}

		int qtdLinhasQuebradas = 0;

		// Source lines are split on literal backslash-n sequences; real newlines stay inside a
		// line.
		String[] linhas = texto.split(CR);
		int posLinhaAtual = 0;

		for (String linha : linhas) {

			if (linha.length() > max) {

				boolean quebreiLinha = false;
				// precisa fazer a quebra de linhas
				do {
					// monta a linha sem quebrar palavras
					String linha1 = removePalavrasExcedentes(linha, max);

					// adiciona a linha à lista, se for maior que o limite, já
					// é quebrada em partes
					adicionaLinha(linhasFinal, linha1, max);

					// remove a linha processada
					linha = (linha.substring(linha1.length()).charAt(0) == ' ' ? linha.substring(linha1.length())
							.substring(1) : linha.substring(linha1.length()));

					// Each source line is counted at most once, and only while its index is below
					// max.
					if (posLinhaAtual < max && !quebreiLinha) {
						qtdLinhasQuebradas++;
						quebreiLinha = true;
					}

				} while (linha.length() > max);

				// adiciona o que restou
				adicionaLinha(linhasFinal, linha, max);
			} else {
				// Short lines, including empty ones, are still added, so line positions are
				// preserved.
				adicionaLinha(linhasFinal, linha, max);
			}

			posLinhaAtual++;
		}

		return qtdLinhasQuebradas;
	}

	/**
	 * Adiciona a linha à lista, dividindo-a em partes de ate maxLength caracteres.
	 */
	private static void adicionaLinha(List<String> linhasFinal, String linha, int maxLength) {

		// Hard cut into maxLength chunks. 25 chars with max 10 gives 10, 10 and 5. The remainder
		// is always added, so an empty line adds "".
		while (linha.length() > maxLength) {
			linhasFinal.add(linha.substring(0, maxLength));

			linha = linha.substring(maxLength);
		}

		linhasFinal.add(linha);

	}

	/**
	 * Remove as palavras que estiverem acima do limite
	 * 
	 * @return the texto
	 */
	public static String removePalavrasExcedentes(String texto, int limite) {
		// Splits on single spaces, so repeated spaces produce empty words.
		String[] palavras = texto.split(" ", -1);

		if (palavras.length > 1) {
			int pos = palavras.length - 1;
			// Drops trailing words and one separator char each until the text fits or only the
			// first word remains. "abc def ghi" with limite 5 gives "abc". An overlong first word
			// stays longer than limite.
			while (texto.length() > limite && texto.length() > palavras[pos].length()) {
				texto = texto.substring(0, (texto.length() - palavras[pos].length() - 1));
				pos--;
			}
		} else {
			// A single word is cut at limite. Callers pass only text longer than limite; shorter
			// text would make substring throw.
			texto = texto.substring(0, limite);
		}

		return texto;
	}

}

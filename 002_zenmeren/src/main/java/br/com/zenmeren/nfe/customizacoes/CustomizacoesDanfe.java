/*
 * Formats the DANFE additional-information block and product descriptions for report output.
 * getInformacoesAdicionais joins infCpl and infAdFisco, normalizes punctuation, records the
 * [b]...[/b] fragments, strips those tags, wraps the text into lines, keeps one page's slice and
 * then re-applies bold as style markup. getPaginasAdicionaisInformacoesComplementares repeats the
 * same wrapping only to count pages, so both calls need the same maxLinhas and maxCaractereLinha
 * for their page counts to agree.
 */
package br.com.zenmeren.nfe.customizacoes;

import br.com.zenmeren.impressao.processador.ProcessadorTexto;
import br.com.zenmeren.nfe.danfe.RDanfeProdutosBean;
import br.com.zenmeren.util.StringMethodsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class CustomizacoesDanfe {

	/**
	 * $0 is the whole regex match, so each matched bold fragment is wrapped inside the style tag.
	 */
	private static final String ESTILO_NEGRITO = "<style pdfFontName='Courier-Bold' isBold=\"true\">$0</style>";

	private CustomizacoesDanfe() {
	}

	public static String getInformacoesAdicionais(final String infCpl, final String infAdFisco, int pagina, int maxLinhas, int maxCaractereLinha) {
		// trimToEmpty turns a null part into an empty one, and the final trim drops the joining
		// newline when either part is empty.
		String infoAdicional = new StringBuilder(StringUtils.trimToEmpty(infCpl)).append('\n').append(StringUtils.trimToEmpty(infAdFisco)).toString().trim();

		if (infoAdicional.isEmpty()) {
			return StringUtils.EMPTY;
		}

		infoAdicional = trataPontuacoes(infoAdicional);

		// Bold fragments must be collected before removeEstiloNegrito deletes the tags that locate
		// them.
		List<String> palavrasNegrito = obtemPalavrasNegrito(infoAdicional);
		infoAdicional = removeEstiloNegrito(infoAdicional);

		List<String> linhasInfAdic = quebrarLinhas(infoAdicional, maxCaractereLinha);

		String conteudoConcatenado = concatenaLinhasDaPagina(linhasInfAdic, maxLinhas, pagina);
		if (conteudoConcatenado.isEmpty()) {
			return StringUtils.EMPTY;
		}

		// Styling is applied after slicing, so line wrapping counts only plain-text characters and
		// never the length of the markup.
		conteudoConcatenado = trataConteudoComEstilo(conteudoConcatenado, palavrasNegrito);

		// Turns literal backslash-n sequences left in the text into real newlines.
		return conteudoConcatenado.replaceAll("\\\\n", "\n").trim();
	}

	private static String trataPontuacoes(String conteudo) {
		// Remove o caractere de controle \cX em volta de vírgula, ponto e
		// vírgula e dois pontos, deixando um espaço após a pontuação.
		conteudo = conteudo.replaceAll(" *\\cX([,;:])\\cX*", "$1 ");
		return conteudo;
	}

	static List<String> quebrarLinhas(String informacaoComplementar, int maxCaractereLinha) {

		ProcessadorTexto processadorTexto = new ProcessadorTexto(maxCaractereLinha);
		String textoFormatado = processadorTexto.alinharAEsquerda(informacaoComplementar);
		// Splits on CR, on LF, or on the literal two-character sequence backslash-n; blank pieces
		// are dropped below.
		String[] textoSeparado = textoFormatado.split("\\r|\\n|\\\\n");
		List<String> linhas = new ArrayList<>();
		for (String linha: textoSeparado) {
			if (StringUtils.isNotBlank(linha))
				linhas.add(linha);
		}
		return linhas;

	}

	private static String concatenaLinhasDaPagina(List<String> linhas, int maxLinhas, int pagina) {
		StringBuilder conteudoPagina = new StringBuilder();

		int startIndex = (pagina-1) * maxLinhas;
		int endIndex = linhas.size();

		if (startIndex <= linhas.size()) {
			linhas = linhas.subList(startIndex, endIndex);

			for (int i = 0; i < linhas.size() && i < maxLinhas; i++) {
				conteudoPagina.append(linhas.get(i)).append(System.lineSeparator());
			}
		}

		return conteudoPagina.toString();
	}

	private static List<String> obtemPalavrasNegrito(String conteudo) {
		// The lazy .*? keeps each [b]...[/b] pair as its own match instead of spanning from the
		// first opening tag to the last closing tag.
		return StringMethodsUtils.findAll(conteudo, "(?<=\\[b\\]).*?(?=\\[/b\\])");
	}

	private static String removeEstiloNegrito(String conteudo) {
		return conteudo.replaceAll("\\[/?b]", StringUtils.EMPTY);
	}

	private static String escapeRegex(List<String> palavras) {
		List<String> palavrasQuote = new ArrayList<>(palavras.size());
		// Quoting makes characters such as . or ( in bold fragments match literally in the
		// alternation.
		palavras.forEach(p -> palavrasQuote.add(Pattern.quote(p)));
		return StringUtils.join(palavrasQuote, '|');
	}

	private static String trataConteudoComEstilo(String conteudo, List<String> palavrasNegrito) {
		if (!palavrasNegrito.isEmpty()) {
			conteudo = conteudo.replaceAll(escapeRegex(palavrasNegrito), ESTILO_NEGRITO);
		}
		// Runs after the style insertion because the inserted tag contains no ampersand and must
		// stay unescaped.
		conteudo = conteudo.replace("&", "&amp;");
		return conteudo;
	}

	public static List<RDanfeProdutosBean> getPaginasAdicionaisInformacoesComplementares(final String infCpl, final String infAdFisco, int pagina, int maxLinhas, int maxCaractereLinha) {
		String infoAdicional = new StringBuilder(StringUtils.trimToEmpty(infCpl)).append('\n').append(StringUtils.trimToEmpty(infAdFisco)).toString().trim();

		if (infoAdicional.isEmpty()) {
			return Collections.<RDanfeProdutosBean>emptyList();
		}

		infoAdicional = trataPontuacoes(infoAdicional);
		infoAdicional = removeEstiloNegrito(infoAdicional);

		List<String> linhasInfAdic = quebrarLinhas(infoAdicional, maxCaractereLinha);

		// With 25 lines and maxLinhas 10 this gives 3 pages; starting from pagina 1, the loop adds
		// two empty beans, one each for pages 1 and 2.
		int quantidadePaginasNecessarias = (int) Math.ceil((double) linhasInfAdic.size() / maxLinhas);
		List<RDanfeProdutosBean> paginas = new ArrayList<>();
		while (pagina < quantidadePaginasNecessarias){
			RDanfeProdutosBean bean = new RDanfeProdutosBean();
			paginas.add(bean);
			pagina++;
		}

		return paginas;
	}

	public static String tratarDescricaoProduto(final String xProd) {
		String descricaoProduto = StringUtils.trimToEmpty(xProd);

		if (descricaoProduto.isEmpty()) {
			return StringUtils.EMPTY;
		}

		descricaoProduto = trataPontuacoes(descricaoProduto);

		List<String> palavrasNegrito = obtemPalavrasNegrito(descricaoProduto);
		descricaoProduto = removeEstiloNegrito(descricaoProduto);
		descricaoProduto = trataConteudoComEstilo(descricaoProduto, palavrasNegrito);

		return descricaoProduto.replaceAll("\\\\n", "\n").trim();
	}

}

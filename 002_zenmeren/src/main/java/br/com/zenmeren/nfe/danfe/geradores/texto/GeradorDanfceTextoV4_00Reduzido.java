/*
 * Builds a compact NFC-e receipt as plain text from a TNFe and its authorization data, split into
 * header, item list, totals and a QR code block. gerarImpressao first turns the note into an
 * RDanfceBean kept in beanCupom, and each construir method then reads that field, so they only
 * work after it is set. Output is styled through inherited helpers and the shared processador,
 * which lays text out in proportional columns. A null protocol number means no authorization, and
 * then a contingency notice appears in both the header and the QR block.
 */
package br.com.zenmeren.nfe.danfe.geradores.texto;

import br.com.zenmeren.GerarDameTexto;
import br.com.zenmeren.dame.ConfigDame;
import br.com.zenmeren.impressao.configuracao.ALINHAMENTO;
import br.com.zenmeren.impressao.model.ColunaComTexto;
import br.com.zenmeren.impressao.model.ImpressaoDFeEmTexto;
import br.com.zenmeren.nfe.danfe.Pagamento;
import br.com.zenmeren.nfe.danfe.RDanfceBean;
import br.inf.portalfiscal.nfe4_00.TNFe;

import java.util.Date;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Monta uma NFC-e reduzida em texto puro.
 *
 */
public class GeradorDanfceTextoV4_00Reduzido extends GeradorDanfceTextoV4_00 {

	/**
	 * Markup tag written just before the QR code start tag; it is returned through
	 * aplicarLarguraModuloQrCode so a subclass can override it.
	 */
	private static final String LARGURA_MODULO_QRCODE = "<lmodulo>5</lmodulo>";

	/**
	 * Bean for the note being printed, replaced on every gerarImpressao call and read by all the
	 * construir methods, so one instance should not build two receipts at the same time.
	 */
	private RDanfceBean beanCupom;

	public GeradorDanfceTextoV4_00Reduzido(ConfigDame config) {
		super(config);
	}

	@Override
	public ImpressaoDFeEmTexto gerarImpressao(TNFe nfe, Long nProt, Date dhProt, String qrCode, String mensagemFisco) {

		beanCupom = beanBuilder.criarBean(nfe, nProt, dhProt, null, mensagemFisco);

		ImpressaoDFeEmTexto impressaoDFe = new ImpressaoDFeEmTexto();

		impressaoDFe.setCabecalho(construirCabecalho());
		impressaoDFe.setProdutos(construirProdutos());
		impressaoDFe.setTotalizadoresEEmissao(construirTotalizadoresEEmissao());
		impressaoDFe.setDadosQrCodeReduzido(construirDadosQRCode());

		impressaoDFe.setConteudoQrCode(StringUtils.EMPTY);

		return impressaoDFe;

	}

	/**
	 * Header lines are the trade name, the legal name, CNPJ and IE, the address lines, then
	 * number, series and issue date, each centered.
	 */
	protected String construirCabecalho() {
		StringBuilder cabecalho = new StringBuilder();

		cabecalho.append(aplicarEstiloNegrito(processador.alinharAoCentro(beanCupom.getRemFantasia())));

		cabecalho.append(alinharAoCentroComEstiloReduzido(beanCupom.getRemRazaoSocial()));

		String documentoEmissor = new StringBuilder("CNPJ:").append(beanCupom.getRemCnpjcpf()).append(" IE:").append(beanCupom.getRemInscricaoEstadual()).toString();
		cabecalho.append(alinharAoCentroComEstiloReduzido(documentoEmissor));

		// Both real newlines and the two-character sequence backslash-n become line breaks, and "
		// - CEP" starts a new line. For example "Rua A, 10 - CEP ..." prints as two centered
		// lines, and the phone is appended to the last one.
		String enderecoEmissor = beanCupom.getRemEndereco().replaceAll("\\n", GerarDameTexto.QUEBRA_DE_LINHA).replaceAll("\\\\n", GerarDameTexto.QUEBRA_DE_LINHA);
		enderecoEmissor = enderecoEmissor.replace(" - CEP", new StringBuilder(GerarDameTexto.QUEBRA_DE_LINHA).append("CEP").toString());
		enderecoEmissor += beanCupom.getRemTelefoneMask() != null ? new StringBuilder(" - FONE: ").append(beanCupom.getRemTelefoneMask()).toString() : StringUtils.EMPTY;
		for (String linhaEnderecoEmissor : enderecoEmissor.split(GerarDameTexto.QUEBRA_DE_LINHA)) {
			cabecalho.append(alinharAoCentroComEstiloReduzido(linhaEnderecoEmissor));
		}

		ColunaComTexto colunaNumeroNota = new ColunaComTexto(0.5, new StringBuilder("NFC-e nº: ").append(beanCupom.getNumeroNota()).toString());
		ColunaComTexto colunaSerieNota = new ColunaComTexto(0.5, new StringBuilder("Série: ").append(beanCupom.getSerie()).toString());

		// Number and series share one row in two half-width columns, 0.5 + 0.5.
		cabecalho.append(GerarDameTexto.QUEBRA_DE_LINHA);
		cabecalho.append(aplicarEstiloReduzido(aplicarEstiloNegrito(processador.alinharAoCentro(processador.criarTextoEmColunas(colunaNumeroNota, colunaSerieNota)))));
		cabecalho.append(aplicarEstiloReduzido(aplicarEstiloNegrito(processador.alinharAoCentro(formatarData(beanCupom.getDataEmissao())))));

		// No protocol means the note was not authorized, so the contingency notice goes between
		// two line ends.
		if (beanCupom.getnProt() == null) {
			cabecalho.append(processador.getFinalizacaoLinha());
			cabecalho.append(imprimirTextoContingencia());
			cabecalho.append(processador.getFinalizacaoLinha());
		}

		return cabecalho.toString();
	}

	protected String construirProdutos() {
		StringBuilder produtos = new StringBuilder();

		// The five header widths add up to 1.00: 0.17 + 0.20 + 0.17 + 0.23 + 0.23.
		ColunaComTexto colunaCodigo = new ColunaComTexto(0.17, "COD");
		ColunaComTexto colunaDescricao = new ColunaComTexto(0.20, "DESC", true);
		ColunaComTexto colunaQuantidade = new ColunaComTexto(0.17, "QTD", ALINHAMENTO.CENTRO);
		ColunaComTexto colunaValorUnitario = new ColunaComTexto(0.23, "VL UN", ALINHAMENTO.CENTRO);
		ColunaComTexto colunaValorTotal = new ColunaComTexto(0.23, "VL ITEM", ALINHAMENTO.CENTRO);

		// Fallback layout widths: 0.17 code + 0.83 description fills a full row, and 0.37 blank
		// (code plus description width) + 0.17 + 0.23 + 0.23 also gives 1.00, so the values stay
		// under their header columns.
		ColunaComTexto colunaDescricaoExtendida = new ColunaComTexto(0.83, StringUtils.EMPTY, true);
		ColunaComTexto colunaVazia = new ColunaComTexto(0.37, StringUtils.EMPTY, true);

		produtos.append(aplicarEstiloReduzido(aplicarEstiloNegrito(processador.criarTextoEmColunas(colunaCodigo, colunaDescricao, colunaQuantidade, colunaValorUnitario, colunaValorTotal)))).append(GerarDameTexto.QUEBRA_DE_LINHA);

		produtos.append(processador.getFinalizacaoLinha());

		adicionarItens(colunaCodigo, colunaDescricao, colunaQuantidade, colunaValorUnitario, colunaValorTotal, colunaDescricaoExtendida, colunaVazia, produtos);

		produtos.append(processador.getFinalizacaoLinha());

		return produtos.toString();
	}

	/**
	 * The same column objects are reused for every item and only their text changes, so widths and
	 * alignment stay the same as the header's.
	 */
	protected void adicionarItens(ColunaComTexto colunaCodigo, ColunaComTexto colunaDescricao, ColunaComTexto colunaQuantidade, ColunaComTexto colunaValorUnitario, ColunaComTexto colunaValorTotal, ColunaComTexto colunaDescricaoExtendida, ColunaComTexto colunaVazia,
			StringBuilder produtos) {
		for (RDanfceBean.Item item : beanCupom.getItens()) {
			colunaCodigo.setTexto(item.getCodigo());
			colunaDescricao.setTexto(item.getDescricao());
			// The quantity is joined directly to the unit with no space between them.
			colunaQuantidade.setTexto(new StringBuilder(String.valueOf(formatarValorDecimal(item.getQuantidade()))).append(item.getUnidade()).toString());
			colunaValorUnitario.setTexto(formatarValorDecimal(item.getValor()));
			colunaValorTotal.setTexto(formatarValorDecimal(item.getTotal()));

			String textoProduto = aplicarEstiloReduzido(processador.criarTextoEmColunas(colunaCodigo, colunaDescricao, colunaQuantidade, colunaValorUnitario, colunaValorTotal));
			// descrição longa: imprime código e descrição numa linha e os valores na linha seguinte
			if (textoProduto.contains(GerarDameTexto.QUEBRA_DE_LINHA)) {
				colunaDescricaoExtendida.setTexto(item.getDescricao());

				textoProduto = new StringBuilder(String.valueOf(aplicarEstiloReduzido(processador.criarTextoEmColunas(colunaCodigo, colunaDescricaoExtendida)))).append(GerarDameTexto.QUEBRA_DE_LINHA).toString();
				textoProduto = new StringBuilder(String.valueOf(textoProduto)).append(aplicarEstiloReduzido(processador.criarTextoEmColunas(colunaVazia, colunaQuantidade, colunaValorUnitario, colunaValorTotal))).toString();

			}

			produtos.append(textoProduto).append(GerarDameTexto.QUEBRA_DE_LINHA);
		}
	}

	protected String construirTotalizadoresEEmissao() {
		StringBuilder totalizadores = new StringBuilder();

		// Label and value columns split the row 60/40 and are reused for every total line. Only
		// the first value, the gross total, is set in bold, because setTexto later replaces that
		// styled text with plain values.
		ColunaComTexto colunaLabel = new ColunaComTexto(0.60, "Total bruto de itens");
		ColunaComTexto colunaValor = new ColunaComTexto(0.40, aplicarEstiloNegrito(formatarValorDecimal(beanCupom.getValorTotalProd())), ALINHAMENTO.DIREITA, true);

		totalizadores.append(aplicarEstiloReduzido(processador.criarTextoEmColunas(colunaLabel, colunaValor))).append(GerarDameTexto.QUEBRA_DE_LINHA);

		// Discount, freight, insurance and other-expense lines appear only for positive amounts,
		// and each is tested with isValorMaiorQueZero.
		if (isValorMaiorQueZero(beanCupom.getValorTotalDesconto())) {
			colunaLabel.setTexto("Total de descontos sobre item");
			colunaValor.setTexto(formatarValorDecimal(beanCupom.getValorTotalDesconto()));
			totalizadores.append(aplicarEstiloReduzido(processador.criarTextoEmColunas(colunaLabel, colunaValor))).append(GerarDameTexto.QUEBRA_DE_LINHA);
		}
		if (isValorMaiorQueZero(beanCupom.getValorTotalFrete())) {
			colunaLabel.setTexto("Frete R$");
			colunaValor.setTexto(formatarValorDecimal(beanCupom.getValorTotalFrete()));
			totalizadores.append(aplicarEstiloReduzido(processador.criarTextoEmColunas(colunaLabel, colunaValor))).append(GerarDameTexto.QUEBRA_DE_LINHA);
		}
		if (isValorMaiorQueZero(beanCupom.getValorTotalSeguro())) {
			colunaLabel.setTexto("Seguro R$");
			colunaValor.setTexto(formatarValorDecimal(beanCupom.getValorTotalSeguro()));
			totalizadores.append(aplicarEstiloReduzido(processador.criarTextoEmColunas(colunaLabel, colunaValor))).append(GerarDameTexto.QUEBRA_DE_LINHA);
		}
		if (isValorMaiorQueZero(beanCupom.getValorTotalOutrasDespesas())) {
			colunaLabel.setTexto("Outras Despesas R$");
			colunaValor.setTexto(formatarValorDecimal(beanCupom.getValorTotalOutrasDespesas()));
			totalizadores.append(aplicarEstiloReduzido(processador.criarTextoEmColunas(colunaLabel, colunaValor))).append(GerarDameTexto.QUEBRA_DE_LINHA);
		}
		// The amount-to-pay line is printed only when temAcrescimosOuDesconto says so. The bold
		// style wraps the row together with its trailing break.
		if (temAcrescimosOuDesconto(beanCupom)) {
			colunaLabel.setTexto("Valor a Pagar R$");
			colunaValor.setTexto(formatarValorDecimal(beanCupom.getValorTotal()));
			totalizadores.append(aplicarEstiloReduzido(aplicarEstiloNegrito(new StringBuilder(String.valueOf(processador.criarTextoEmColunas(colunaLabel, colunaValor))).append(GerarDameTexto.QUEBRA_DE_LINHA).toString())));
		}
		// isNotEmpty is false for both a null and an empty list, so no payment lines are written
		// in either case.
		if (CollectionUtils.isNotEmpty(beanCupom.getPagamentos())) {
			for (Pagamento pagamento : beanCupom.getPagamentos()) {
				colunaLabel.setTexto(pagamento.getDescricao());
				colunaValor.setTexto(formatarValorDecimal(pagamento.getValor()));
				totalizadores.append(aplicarEstiloReduzido(processador.criarTextoEmColunas(colunaLabel, colunaValor))).append(GerarDameTexto.QUEBRA_DE_LINHA);
			}
		}
		// Change is printed whenever it is non-null, even when it is zero.
		if (beanCupom.getValorTroco() != null) {
			colunaLabel.setTexto("Troco R$");
			colunaValor.setTexto(formatarValorDecimal(beanCupom.getValorTroco()));
			totalizadores.append(aplicarEstiloReduzido(processador.criarTextoEmColunas(colunaLabel, colunaValor))).append(GerarDameTexto.QUEBRA_DE_LINHA);
		}

		totalizadores.append(GerarDameTexto.QUEBRA_DE_LINHA);

		// The access key closes the totals section, centered, reduced and bold.
		totalizadores.append(aplicarEstiloNegrito(alinharAoCentroComEstiloReduzido(beanCupom.getChaveAcesso()))).append(GerarDameTexto.QUEBRA_DE_LINHA);

		return totalizadores.toString();
	}

	protected String construirDadosQRCode() {
		StringBuilder infoQrCode = new StringBuilder();

		// The consumer identity label comes first, followed by name and address lines only when
		// they are not blank. All of it is placed beside the QR code.
		String desCnpjCpf = beanCupom.getDesCnpjcpf();

		StringBuilder identificacaoConsumidor = new StringBuilder(aplicarEstiloNegrito(aplicarEstiloReduzido(getIdentificacaoConsumidor(desCnpjCpf)))).append(GerarDameTexto.QUEBRA_DE_LINHA);

		if (StringUtils.isNotBlank(beanCupom.getDesRazaoSocial())) {
			identificacaoConsumidor.append(aplicarEstiloReduzido(processador.alinharAEsquerda(new StringBuilder("Nome: ").append(beanCupom.getDesRazaoSocial()).toString())));
		}
		if (StringUtils.isNotBlank(beanCupom.getDesEndereco())) {
			identificacaoConsumidor.append(aplicarEstiloReduzido(processador.alinharAEsquerda(new StringBuilder("Endereço: ").append(beanCupom.getDesEndereco()).toString())));
		}

		// Order matters here: the size tag, the start tag, the QR content, the side text and then
		// the end tag.
		infoQrCode.append(aplicarLarguraModuloQrCode());
		infoQrCode.append(aplicarTagInicioQrCode());
		infoQrCode.append(beanCupom.getQrCode());
		infoQrCode.append(alinharAoLadoDoQrCode(identificacaoConsumidor.toString()));
		infoQrCode.append(aplicarTagFimQrCode());

		// An authorized note shows protocol number and date in half-width rows with the values
		// right-aligned. Without a protocol the contingency notice is written here as well.
		if (beanCupom.getnProt() != null) {
			ColunaComTexto colunaLabelNProt = new ColunaComTexto(0.50, aplicarEstiloNegrito("Protocolo de autorização: "));
			ColunaComTexto colunaValorNProt = new ColunaComTexto(0.50, beanCupom.getnProt().toString(), ALINHAMENTO.DIREITA);
			infoQrCode.append(aplicarEstiloReduzido(processador.criarTextoEmColunas(colunaLabelNProt, colunaValorNProt))).append(GerarDameTexto.QUEBRA_DE_LINHA);

			ColunaComTexto colunaLabelDhProt = new ColunaComTexto(0.50, aplicarEstiloNegrito("Data de autorização: "));
			ColunaComTexto colunaValorDhProt = new ColunaComTexto(0.50, formatarData(beanCupom.getDhProt()), ALINHAMENTO.DIREITA);
			infoQrCode.append(aplicarEstiloReduzido(processador.criarTextoEmColunas(colunaLabelDhProt, colunaValorDhProt))).append(GerarDameTexto.QUEBRA_DE_LINHA);
		} else {
			infoQrCode.append(GerarDameTexto.QUEBRA_DE_LINHA);
			infoQrCode.append(imprimirTextoContingencia());
			infoQrCode.append(GerarDameTexto.QUEBRA_DE_LINHA);
		}

		return infoQrCode.toString();
	}

	@Override
	protected String imprimirTextoContingencia() {
		StringBuilder textoContingencia = new StringBuilder();

		textoContingencia.append(aplicarEstiloNegrito(alinharAoCentroComEstiloReduzido("EMITIDA EM CONTINGÊNCIA")));
		textoContingencia.append(aplicarEstiloNegrito(alinharAoCentroComEstiloReduzido("Pendente de autorização").replace(GerarDameTexto.QUEBRA_DE_LINHA, StringUtils.EMPTY)));
		return textoContingencia.toString();
	}

	@Override
	protected String getIdentificacaoConsumidor(String desCnpjCpf) {
		if (desCnpjCpf != null) {
			if (desCnpjCpf.length() == CPF_COM_MASCARA) {
				return new StringBuilder("CONSUMIDOR - CPF: ").append(GerarDameTexto.QUEBRA_DE_LINHA).append(desCnpjCpf).toString();
			} else if (desCnpjCpf.length() == CNPJ_COM_MASCARA) {
				return new StringBuilder("CONSUMIDOR - CNPJ: ").append(GerarDameTexto.QUEBRA_DE_LINHA).append(desCnpjCpf).toString();
			} else {
				return new StringBuilder("CONSUMIDOR - Id. Estrangeiro: ").append(GerarDameTexto.QUEBRA_DE_LINHA).append(desCnpjCpf).toString();
			}
		} else {
			// Only null leads here. An empty string is not null, so it takes the length checks
			// above.
			return "CONSUMIDOR NÃO IDENTIFICADO";
		}
	}

	protected String aplicarLarguraModuloQrCode() {
		return LARGURA_MODULO_QRCODE;
	}

	/**
	 * Only strictly positive values return true; zero and negative amounts return false. The
	 * Double is unboxed for the comparison, so a null argument throws NullPointerException.
	 */
	protected boolean isValorMaiorQueZero(Double valor) {
		if (valor > 0) {
			return true;
		}
		return false;
	}

}

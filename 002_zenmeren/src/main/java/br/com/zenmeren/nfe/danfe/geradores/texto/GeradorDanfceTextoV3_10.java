/*
 * Renders an NFC-e version 3.10 receipt as plain text for a printer. The note is turned into one
 * bean by the 3.10 builder. The header, item table, totals with issuance data, and closing section
 * are each built as strings and set on ImpressaoDFeEmTexto, along with the bean's QR code content.
 * Layout relies on the inherited processador, which lays out width-fraction columns and aligns
 * lines, plus inherited bold and reduced-style helpers. A missing protocol number switches the
 * output from authorization data to contingency notices.
 */
package br.com.zenmeren.nfe.danfe.geradores.texto;

import br.com.zenmeren.GerarDameTexto;
import br.com.zenmeren.dame.ConfigDame;
import br.com.zenmeren.impressao.configuracao.ALINHAMENTO;
import br.com.zenmeren.impressao.model.ColunaComTexto;
import br.com.zenmeren.impressao.model.ImpressaoDFeEmTexto;
import br.com.zenmeren.nfe.danfe.Pagamento;
import br.com.zenmeren.nfe.danfe.RDanfceBean;
import br.com.zenmeren.nfe.danfe.builder.DanfceV3_10BeanBuilder;
import br.inf.portalfiscal.nfe3_10.TNFe;

import java.util.Date;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class GeradorDanfceTextoV3_10 extends GerarDameTexto<TNFe, RDanfceBean>{

	/**
	 * Builder instance shared by every call of this generator.
	 */
	private final DanfceV3_10BeanBuilder beanBuilder = DanfceV3_10BeanBuilder.getInstance();
	
	public GeradorDanfceTextoV3_10(ConfigDame config) {
		super(config);
	}

	@Override
	public ImpressaoDFeEmTexto gerarImpressaoTexto(TNFe nfe, Long nProt, Date dhProt, String qrCode, String mensagemFisco) {
		// Every section below reads from this single bean, so all parts of the receipt show the
		// same data.
		RDanfceBean beanCupom = beanBuilder.criarBean(nfe, nProt, dhProt, null, null);
		ImpressaoDFeEmTexto impressaoDFe = new ImpressaoDFeEmTexto();
		impressaoDFe.setCabecalho(construirCabecalho(beanCupom));
		impressaoDFe.setProdutos(construirProdutos(beanCupom));
		impressaoDFe.setTotalizadoresEEmissao(construirTotalizadoresEEmissao(beanCupom));
		impressaoDFe.setFinalizacao(construirFinalizacao(beanCupom));
		impressaoDFe.setConteudoQrCode(beanCupom.getQrCode());
		return impressaoDFe;
	}
	
	private String construirProdutos(RDanfceBean beanCupom) {
		StringBuilder produtos = new StringBuilder();
		
		// Widths are fractions of the line. The header row sums to 0.17+0.23+0.2+0.2+0.2 = 1.0,
		// and the wrapped layout uses 0.17+0.83 for code plus full description, then
		// 0.4+0.2+0.2+0.2 for the values, so each row fills the whole width.
		ColunaComTexto colunaCodigo = new ColunaComTexto(0.17, "Código");
		ColunaComTexto colunaDescricao = new ColunaComTexto(0.23, "Descrição", true);
		ColunaComTexto colunaQuantidade = new ColunaComTexto(0.2, "QtdUn", ALINHAMENTO.DIREITA);
		ColunaComTexto colunaValorUnitario = new ColunaComTexto(0.20, "V.Unit", ALINHAMENTO.DIREITA);
		ColunaComTexto colunaValorTotal = new ColunaComTexto(0.20, "V.Total", ALINHAMENTO.DIREITA);
		ColunaComTexto colunaDescricaoExtendida = new ColunaComTexto(0.83, "", true);
		ColunaComTexto colunaVazia = new ColunaComTexto(0.4, "", true);
		
		produtos.append(processador.criarTextoEmColunas(new ColunaComTexto[]{colunaCodigo, colunaDescricao, colunaQuantidade, colunaValorUnitario, colunaValorTotal})).append(QUEBRA_DE_LINHA);
		produtos.append(processador.getFinalizacaoLinha());
		
		// The same column objects are reused for every item, overwriting the header texts.
		// Quantity is printed with the unit appended directly, e.g. the formatted quantity
		// followed by UN.
		for(RDanfceBean.Item item: beanCupom.getItens()){
			colunaCodigo.setTexto(item.getCodigo());
			colunaDescricao.setTexto(item.getDescricao());
			colunaQuantidade.setTexto(formatarValorDecimal(item.getQuantidade())+item.getUnidade());
			colunaValorUnitario.setTexto(formatarValorDecimal(item.getValor()));
			colunaValorTotal.setTexto(formatarValorDecimal(item.getTotal()));
			String textoProduto = processador.criarTextoEmColunas(new ColunaComTexto[]{colunaCodigo, colunaDescricao, colunaQuantidade, colunaValorUnitario, colunaValorTotal});
			
			// A line break in the rendered row means some column wrapped. The item is then redone
			// on two lines: the code with the description in the wide column, then the numeric
			// values after a blank column, so the values are never split across lines.
			if(textoProduto.contains(QUEBRA_DE_LINHA)){
				colunaDescricaoExtendida.setTexto(item.getDescricao());
				textoProduto = processador.criarTextoEmColunas(new ColunaComTexto[]{colunaCodigo, colunaDescricaoExtendida})+QUEBRA_DE_LINHA;
				textoProduto += processador.criarTextoEmColunas(new ColunaComTexto[]{colunaVazia, colunaQuantidade, colunaValorUnitario, colunaValorTotal});
			}
			
			produtos.append(textoProduto).append(QUEBRA_DE_LINHA);
		}
		
		produtos.append(processador.getFinalizacaoLinha());
		
		return produtos.toString();
	}
	
	private String construirTotalizadoresEEmissao(RDanfceBean beanCupom) {
		StringBuilder totalizadores = new StringBuilder();
		
		// The label takes 70% of the width and the value 30%, right aligned. Both columns are
		// reused for every totals line by changing their text.
		ColunaComTexto colunaLabel = new ColunaComTexto(0.7, "Qtde. total de itens");
		ColunaComTexto colunaValor = new ColunaComTexto(0.3, Integer.toString(beanCupom.getItens().size()), ALINHAMENTO.DIREITA, true);
		
		totalizadores.append(processador.criarTextoEmColunas(new ColunaComTexto[]{colunaLabel, colunaValor})).append(QUEBRA_DE_LINHA);
		
		colunaLabel.setTexto("Valor Total");
		colunaValor.setTexto("R$ "+formatarValorDecimal(beanCupom.getValorTotalProd()));
		
		totalizadores.append(processador.criarTextoEmColunas(new ColunaComTexto[]{colunaLabel, colunaValor})).append(QUEBRA_DE_LINHA);
		
		// Discount, freight, insurance and other expenses each get a line only when greater than
		// zero; a zero value prints nothing.
		if(beanCupom.getValorTotalDesconto() > 0){
			colunaLabel.setTexto("Desconto");
			colunaValor.setTexto("R$ "+formatarValorDecimal(beanCupom.getValorTotalDesconto()));
			
			totalizadores.append(processador.criarTextoEmColunas(new ColunaComTexto[]{colunaLabel, colunaValor})).append(QUEBRA_DE_LINHA);
		}
		
		if(beanCupom.getValorTotalFrete() > 0){
			colunaLabel.setTexto("Frete");
			colunaValor.setTexto("R$ "+formatarValorDecimal(beanCupom.getValorTotalFrete()));
			
			totalizadores.append(processador.criarTextoEmColunas(new ColunaComTexto[]{colunaLabel, colunaValor})).append(QUEBRA_DE_LINHA);
		}
		
		if(beanCupom.getValorTotalSeguro() > 0){
			colunaLabel.setTexto("Seguro");
			colunaValor.setTexto("R$ "+formatarValorDecimal(beanCupom.getValorTotalSeguro()));
			
			totalizadores.append(processador.criarTextoEmColunas(new ColunaComTexto[]{colunaLabel, colunaValor})).append(QUEBRA_DE_LINHA);
		}
		
		if(beanCupom.getValorTotalOutrasDespesas() > 0){
			colunaLabel.setTexto("Outras Despesas");
			colunaValor.setTexto("R$ "+formatarValorDecimal(beanCupom.getValorTotalOutrasDespesas()));
			
			totalizadores.append(processador.criarTextoEmColunas(new ColunaComTexto[]{colunaLabel, colunaValor})).append(QUEBRA_DE_LINHA);
		}
		
		// The amount to pay is printed, in bold, only when at least one of the four values above
		// is positive.
		if(temAcrescimosOuDesconto(beanCupom)){
			colunaLabel.setTexto("Valor a Pagar");
			colunaValor.setTexto("R$"+formatarValorDecimal(beanCupom.getValorTotal()));
			totalizadores.append(aplicarEstiloNegrito(processador.criarTextoEmColunas(new ColunaComTexto[]{colunaLabel, colunaValor})+QUEBRA_DE_LINHA));
		}
		
		// The payment header and the per-payment lines are skipped when the list is null or empty.
		if(CollectionUtils.isNotEmpty(beanCupom.getPagamentos())){
			colunaLabel.setTexto("FORMA DE PAGAMENTO");
			colunaValor.setTexto("VALOR PAGO R$");
			totalizadores.append(processador.criarTextoEmColunas(new ColunaComTexto[]{colunaLabel, colunaValor})).append(QUEBRA_DE_LINHA);
			
			for(Pagamento pagamento: beanCupom.getPagamentos()){
				colunaLabel.setTexto(pagamento.getForma().getDescricao());
				colunaValor.setTexto("R$ "+formatarValorDecimal(pagamento.getValor()));
				totalizadores.append(processador.criarTextoEmColunas(new ColunaComTexto[]{colunaLabel, colunaValor})).append(QUEBRA_DE_LINHA);
			}
		}
		
		totalizadores.append(QUEBRA_DE_LINHA);
		
		totalizadores.append(aplicarEstiloNegrito(alinharAoCentroComEstiloReduzido("Consulte pela Chave de Acesso em:")));
		totalizadores.append(alinharAoCentroComEstiloReduzido(beanCupom.getUrlConsulta()));
		totalizadores.append(alinharAoCentroComEstiloReduzido(beanCupom.getChaveAcesso())).append(QUEBRA_DE_LINHA);
		
		// The branch is chosen by the length of the masked document. Fourteen characters matches a
		// CPF mask such as 000.000.000-00, and eighteen a CNPJ mask such as 00.000.000/0000-00.
		// Any other length is shown as a foreign identifier, and null means no consumer was
		// identified.
		String identificacaoConsumidor = beanCupom.getDesCnpjcpf() != null ? (
				beanCupom.getDesCnpjcpf().length() == 14 ? "CONSUMIDOR - CPF: " + beanCupom.getDesCnpjcpf() : 
				(beanCupom.getDesCnpjcpf().length() == 18 ? "CONSUMIDOR - CNPJ: " + beanCupom.getDesCnpjcpf() : "CONSUMIDOR - Id. Estrangeiro: " + beanCupom.getDesCnpjcpf()))
			: "CONSUMIDOR NÃO IDENTIFICADO";
		
		totalizadores.append(aplicarEstiloNegrito(processador.alinharAoCentro(identificacaoConsumidor)));
		
		if(StringUtils.isNotBlank(beanCupom.getDesRazaoSocial())){
			totalizadores.append(processador.alinharAEsquerda("Nome: "+beanCupom.getDesRazaoSocial())).append(QUEBRA_DE_LINHA);
		}
		
		if(StringUtils.isNotBlank(beanCupom.getDesEndereco())){
			totalizadores.append(processador.alinharAEsquerda("Endereço: "+beanCupom.getDesEndereco())).append(QUEBRA_DE_LINHA);
		}
		
		// Number and series take half the line each before the whole row is centered.
		ColunaComTexto colunaNumeroNota = new ColunaComTexto(0.5, "NFC-e nº: "+beanCupom.getNumeroNota());
		ColunaComTexto colunaSerieNota = new ColunaComTexto(0.5, "Série: "+beanCupom.getSerie());
		totalizadores.append(QUEBRA_DE_LINHA);
		totalizadores.append(aplicarEstiloNegrito(processador.alinharAoCentro(processador.criarTextoEmColunas(new ColunaComTexto[]{colunaNumeroNota, colunaSerieNota}))));
		totalizadores.append(aplicarEstiloNegrito(processador.alinharAoCentro(formatarData(beanCupom.getDataEmissao()))));
		
		// A protocol number means authorization data exists, so its number and date are printed.
		// Without it the note is treated as issued in contingency and the notice is repeated here,
		// as in the header.
		if(beanCupom.getnProt() != null){
			ColunaComTexto colunaLabelNProt = new ColunaComTexto(0.5, aplicarEstiloNegrito("Protocolo de autorização: "));
			ColunaComTexto colunaValorNProt = new ColunaComTexto(0.5, beanCupom.getnProt().toString(), ALINHAMENTO.DIREITA);
			totalizadores.append(processador.criarTextoEmColunas(new ColunaComTexto[]{colunaLabelNProt, colunaValorNProt})).append(QUEBRA_DE_LINHA);
			
			ColunaComTexto colunaLabelDhProt = new ColunaComTexto(0.5, aplicarEstiloNegrito("Data de autorização: "));
			ColunaComTexto colunaValorDhProt = new ColunaComTexto(0.5, formatarData(beanCupom.getDhProt()), ALINHAMENTO.DIREITA);
			totalizadores.append(processador.criarTextoEmColunas(new ColunaComTexto[]{colunaLabelDhProt, colunaValorDhProt})).append(QUEBRA_DE_LINHA);
		}else{
			// NOTA EM CONTINGENCIA
			totalizadores.append(QUEBRA_DE_LINHA);
			totalizadores.append(imprimirTextoContingencia());
			totalizadores.append(QUEBRA_DE_LINHA);
		}
		
		return totalizadores.toString();
	}

	/**
	 * Builds the bold contingency notice. The line break added by the reduced centering is
	 * removed, so callers add their own separators around the notice.
	 */
	private String imprimirTextoContingencia() {
		return aplicarEstiloNegrito(processador.alinharAoCentro("EMITIDA EM CONTINGÊNCIA"))
		+aplicarEstiloNegrito(alinharAoCentroComEstiloReduzido("Pendente de autorização").replace(QUEBRA_DE_LINHA, ""));
	}

	/**
	 * True when discount, freight, insurance or other expenses is positive; used only to decide
	 * whether to print the amount to pay.
	 */
	private boolean temAcrescimosOuDesconto(RDanfceBean beanCupom) {
		return beanCupom.getValorTotalDesconto() > 0 
		|| beanCupom.getValorTotalFrete() > 0 
		|| beanCupom.getValorTotalSeguro() > 0 
		|| beanCupom.getValorTotalOutrasDespesas() > 0;
	}

	private String construirFinalizacao(RDanfceBean beanCupom) {
		StringBuilder finalizacao = new StringBuilder();
		finalizacao.append(alinharAoCentroComEstiloReduzido("Tributos Totais Incidentes (Lei Federal 12.741/2012)"));
		
		if(StringUtils.isNotBlank(beanCupom.getInfCpl())){
			// The pattern matches a literal backslash followed by n in the additional info and
			// turns each one into a real printer line break.
			finalizacao.append(beanCupom.getInfCpl().replaceAll("\\\\n", QUEBRA_DE_LINHA)).append(QUEBRA_DE_LINHA);
		}
		
		finalizacao.append(alinharAoCentroComEstiloReduzido("NFC-e emitida pelo Exemplo-DFE"));
		finalizacao.append(alinharAoCentroComEstiloReduzido("http://www.exemplo.example"));
		return finalizacao.toString();
	}

	private String construirCabecalho(RDanfceBean beanCupom) {
		StringBuilder cabecalho = new StringBuilder();
		
		cabecalho.append(aplicarEstiloNegrito(processador.alinharAoCentro(beanCupom.getRemFantasia())));
		cabecalho.append(alinharAoCentroComEstiloReduzido(beanCupom.getRemRazaoSocial()));
		
		String documentoEmissor = "CNPJ:"+beanCupom.getRemCnpjcpf()+" IE:"+beanCupom.getRemInscricaoEstadual();
		cabecalho.append(alinharAoCentroComEstiloReduzido(documentoEmissor));
		
		// Normalizes the address into printable lines. Real newline characters and literal
		// backslash-n sequences become line breaks, and " - CEP" starts a new line, so "Rua A, 10
		// - CEP 00000-000" prints as two centered lines. The phone, when present, is appended to
		// the last line.
		String enderecoEmissor = beanCupom.getRemEndereco()
				.replaceAll("\\n", QUEBRA_DE_LINHA)
				.replaceAll("\\\\n", QUEBRA_DE_LINHA)
				.replace(" - CEP", QUEBRA_DE_LINHA+"CEP");
		enderecoEmissor += beanCupom.getRemTelefoneMask() != null ? " - FONE: "+beanCupom.getRemTelefoneMask() : "";
		
		for(String linhaEnderecoEmissor: enderecoEmissor.split(QUEBRA_DE_LINHA)){
			cabecalho.append(alinharAoCentroComEstiloReduzido(linhaEnderecoEmissor));
		}
		
		cabecalho.append(processador.alinharAoCentro("Documento Auxiliar da Nota Fiscal")).append(QUEBRA_DE_LINHA);
		cabecalho.append(processador.alinharAoCentro("de Consumidor Eletrônica")).append(QUEBRA_DE_LINHA);
		
		// Without a protocol number the header also carries the contingency notice between two
		// separator lines.
		if(beanCupom.getnProt() == null){
			cabecalho.append(processador.getFinalizacaoLinha());
			cabecalho.append(imprimirTextoContingencia());
			cabecalho.append(processador.getFinalizacaoLinha());
		}
		
		return cabecalho.toString();
	}

	@Override
	protected void preencherBean(RDanfceBean bean, TNFe nfe, Long nProt, Date dhProt, String custom, String qrCode, String mensagemFisco) {
		DanfceV3_10BeanBuilder.getInstance().preencherBean(bean, nfe, nProt, dhProt, custom, null);
	}

	/**
	 * Delegates to the seven-argument overload, which fills the bean through the 3.10 builder.
	 */
	@Override
	protected void preencherBean(RDanfceBean bean, TNFe nfe, Long nProt, Date dhProt, String custom, String mensagemFisco) {
		preencherBean(bean, nfe, nProt, dhProt, custom, null, null);
	}
	
}

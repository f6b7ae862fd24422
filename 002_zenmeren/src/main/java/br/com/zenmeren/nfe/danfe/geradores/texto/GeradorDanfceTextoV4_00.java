/*
 * Builds the plain-text layout of an NFC-e consumer receipt from a version 4.00 NF-e object. The
 * public entry point either hands the work to the reduced-layout generator when the config asks
 * for it, or runs gerarImpressao. That method turns the NF-e into an RDanfceBean through the
 * shared builder and fills four text sections (header, products, totals with issue data, and
 * footer), plus the QR code content. Every section is laid out with the inherited processador and
 * line-break constant. A null protocol number on the bean drives the "contingency" text in both
 * the header and the totals section.
 */
package br.com.zenmeren.nfe.danfe.geradores.texto;

import br.com.zenmeren.GerarDameTexto;
import br.com.zenmeren.dame.ConfigDame;
import br.com.zenmeren.impressao.configuracao.ALINHAMENTO;
import br.com.zenmeren.impressao.model.ColunaComTexto;
import br.com.zenmeren.impressao.model.ImpressaoDFeEmTexto;
import br.com.zenmeren.nfe.danfe.Pagamento;
import br.com.zenmeren.nfe.danfe.RDanfceBean;
import br.com.zenmeren.nfe.danfe.builder.DanfceV4_00BeanBuilder;
import br.inf.portalfiscal.nfe4_00.TNFe;

import java.util.Date;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class GeradorDanfceTextoV4_00 extends GerarDameTexto<TNFe, RDanfceBean> {
	
	/**
	 * Length of a CPF with its mask, as in "000.000.000-00". getIdentificacaoConsumidor uses it to
	 * pick the consumer label.
	 */
	protected static final int CPF_COM_MASCARA = 14;
	/**
	 * Length of a CNPJ with its mask, as in "00.000.000/0000-00". It is compared against the
	 * consumer document in the same way as the CPF length.
	 */
	protected static final int CNPJ_COM_MASCARA = 18;
	/**
	 * Singleton builder that gerarImpressao uses to turn the NF-e into the bean. The preencherBean
	 * overrides call getInstance directly instead of using this field.
	 */
	final DanfceV4_00BeanBuilder beanBuilder = DanfceV4_00BeanBuilder.getInstance();
	
	public GeradorDanfceTextoV4_00(ConfigDame config) {
		super(config);
	}

	@Override
	public ImpressaoDFeEmTexto gerarImpressaoTexto(TNFe nfe, Long nProt, Date dhProt, String qrCode, String mensagemFisco) {

		// In the reduced mode, a new reduced generator is built with the same config for each
		// call, and its result is returned unchanged.
		if(config.isGerarDanfceReduzida()) {
			GeradorDanfceTextoV4_00Reduzido geradorDanfceTextoV400Reduzido = new GeradorDanfceTextoV4_00Reduzido(config);
			return geradorDanfceTextoV400Reduzido.gerarImpressao(nfe, nProt, dhProt, qrCode, mensagemFisco);
		}
		return gerarImpressao(nfe, nProt, dhProt, qrCode, mensagemFisco);
	}

	public ImpressaoDFeEmTexto gerarImpressao(TNFe nfe, Long nProt, Date dhProt, String qrCode, String mensagemFisco) {
		// Null is passed in the fourth argument position. The QR content set further down is read
		// back from the bean that the builder fills, not taken from the qrCode parameter.
		RDanfceBean beanCupom = beanBuilder.criarBean(nfe, nProt, dhProt, null, mensagemFisco);
		
		ImpressaoDFeEmTexto impressaoDFe = new ImpressaoDFeEmTexto();
		
		impressaoDFe.setCabecalho(construirCabecalho(beanCupom));
		impressaoDFe.setProdutos(construirProdutos(beanCupom));
		impressaoDFe.setTotalizadoresEEmissao(construirTotalizadoresEEmissao(beanCupom));
		impressaoDFe.setFinalizacao(construirFinalizacao(beanCupom, mensagemFisco));
		impressaoDFe.setConteudoQrCode(beanCupom.getQrCode());
		
		return impressaoDFe;
	}

	private String construirProdutos(RDanfceBean beanCupom) {
		
		StringBuilder produtos = new StringBuilder();
		// The five header widths add up to a full line: 0.17 + 0.23 + 0.2 + 0.20 + 0.20 = 1.0.
		ColunaComTexto colunaCodigo = new ColunaComTexto(0.17, "Código");
		ColunaComTexto colunaDescricao = new ColunaComTexto(0.23, "Descrição", true);
		ColunaComTexto colunaQuantidade = new ColunaComTexto(0.2, "QtdUn", ALINHAMENTO.DIREITA);
		ColunaComTexto colunaValorUnitario = new ColunaComTexto(0.20, "V.Unit", ALINHAMENTO.DIREITA);
		ColunaComTexto colunaValorTotal = new ColunaComTexto(0.20, "V.Total", ALINHAMENTO.DIREITA);
		// The width 0.83 equals 1 - 0.17, so the code column plus this extended description column
		// fill a whole line when an item has to be split.
		ColunaComTexto colunaDescricaoExtendida = new ColunaComTexto(0.83, "", true);
		// The width 0.4 equals 0.17 + 0.23, so on the second line of a split item the quantity and
		// value columns sit under their own headers.
		ColunaComTexto colunaVazia = new ColunaComTexto(0.4, "", true);
		
		//SEÇÃO PRODUTOS:
		produtos.append(processador.criarTextoEmColunas(colunaCodigo, colunaDescricao, colunaQuantidade,
														colunaValorUnitario, colunaValorTotal))
				.append(QUEBRA_DE_LINHA);
		produtos.append(processador.getFinalizacaoLinha());
		for (RDanfceBean.Item item: beanCupom.getItens()) {
			colunaCodigo.setTexto(item.getCodigo());
			colunaDescricao.setTexto(item.getDescricao());
			// The formatted quantity and the unit are joined with no separator between them.
			colunaQuantidade.setTexto(formatarValorDecimal(item.getQuantidade()) + item.getUnidade());
			colunaValorUnitario.setTexto(formatarValorDecimal(item.getValor()));
			colunaValorTotal.setTexto(formatarValorDecimal(item.getTotal()));
			
			String textoProduto = processador.criarTextoEmColunas(colunaCodigo, colunaDescricao, colunaQuantidade,
														colunaValorUnitario, colunaValorTotal);
			// A line break in the five-column row means some cell wrapped. The item is then laid
			// out again on two lines: code with the wide description first, then a blank spacer
			// followed by quantity, unit value and total.
			if(textoProduto.contains(QUEBRA_DE_LINHA)) {
				colunaDescricaoExtendida.setTexto(item.getDescricao());
				
				textoProduto = processador.criarTextoEmColunas(colunaCodigo, colunaDescricaoExtendida) + QUEBRA_DE_LINHA;
				textoProduto += processador.criarTextoEmColunas(colunaVazia, colunaQuantidade, colunaValorUnitario, colunaValorTotal);
			}
			
			produtos.append(textoProduto).append(QUEBRA_DE_LINHA);			
		}
		produtos.append(processador.getFinalizacaoLinha());
		return produtos.toString();
	}
	
	/**
	 * Builds the totals section and the issue data from the bean, using a label column of 0.7 and
	 * a right-aligned value column of 0.3. The two column objects are reused: setTexto is changed
	 * before each row.
	 */
	String construirTotalizadoresEEmissao(RDanfceBean beanCupom) {
		StringBuilder totalizadores = new StringBuilder();
		ColunaComTexto colunaLabel = new ColunaComTexto(0.7, "Qtde. total de itens");
		ColunaComTexto colunaValor = new ColunaComTexto(0.3, Integer.toString(beanCupom.getItens().size()), ALINHAMENTO.DIREITA, true);
		
		totalizadores.append(processador.criarTextoEmColunas(colunaLabel, colunaValor)).append(QUEBRA_DE_LINHA);
		
		colunaLabel.setTexto("Valor Total R$");
		colunaValor.setTexto(formatarValorDecimal(beanCupom.getValorTotalProd()));
		totalizadores.append(processador.criarTextoEmColunas(colunaLabel, colunaValor)).append(QUEBRA_DE_LINHA);
		
		// Each adjustment line (discount, freight, insurance, other expenses) is printed only when
		// its value is greater than zero. Zero or negative values leave no line.
		if (beanCupom.getValorTotalDesconto() > 0) {
			colunaLabel.setTexto("Desconto R$");
			colunaValor.setTexto(formatarValorDecimal(beanCupom.getValorTotalDesconto()));
			totalizadores.append(processador.criarTextoEmColunas(colunaLabel, colunaValor)).append(QUEBRA_DE_LINHA);
		}
		if (beanCupom.getValorTotalFrete() > 0) {
			colunaLabel.setTexto("Frete R$");
			colunaValor.setTexto(formatarValorDecimal(beanCupom.getValorTotalFrete()));
			totalizadores.append(processador.criarTextoEmColunas(colunaLabel, colunaValor)).append(QUEBRA_DE_LINHA);
		}
		if (beanCupom.getValorTotalSeguro() > 0) {
			colunaLabel.setTexto("Seguro R$");
			colunaValor.setTexto(formatarValorDecimal(beanCupom.getValorTotalSeguro()));
			totalizadores.append(processador.criarTextoEmColunas(colunaLabel, colunaValor)).append(QUEBRA_DE_LINHA);
		}
		if (beanCupom.getValorTotalOutrasDespesas() > 0) {
			colunaLabel.setTexto("Outras Despesas R$");
			colunaValor.setTexto(formatarValorDecimal(beanCupom.getValorTotalOutrasDespesas()));
			totalizadores.append(processador.criarTextoEmColunas(colunaLabel, colunaValor)).append(QUEBRA_DE_LINHA);
		}
								
		// The bold "amount to pay" line appears only when at least one of the four adjustments is
		// positive, following temAcrescimosOuDesconto.
		if (temAcrescimosOuDesconto(beanCupom)) {
			colunaLabel.setTexto("Valor a Pagar R$");
			colunaValor.setTexto(formatarValorDecimal(beanCupom.getValorTotal()));
			totalizadores.append(aplicarEstiloNegrito(processador.criarTextoEmColunas(colunaLabel, colunaValor) + QUEBRA_DE_LINHA));
		}
		
		// CollectionUtils.isNotEmpty treats a null list as empty, so with no payments both the
		// header row and the loop are skipped.
		if(CollectionUtils.isNotEmpty(beanCupom.getPagamentos())) {
		colunaLabel.setTexto("FORMA DE PAGAMENTO");
		colunaValor.setTexto("VALOR PAGO R$");
		totalizadores.append(processador.criarTextoEmColunas(colunaLabel, colunaValor)).append(QUEBRA_DE_LINHA);
				
			for (Pagamento pagamento: beanCupom.getPagamentos()) {
				colunaLabel.setTexto(pagamento.getDescricao());
				colunaValor.setTexto(formatarValorDecimal(pagamento.getValor()));
				totalizadores.append(processador.criarTextoEmColunas(colunaLabel, colunaValor)).append(QUEBRA_DE_LINHA);
			}
		}
		
		// Change is printed whenever the value is non-null, including when it is zero.
		if(beanCupom.getValorTroco() != null) {
			colunaLabel.setTexto("Troco R$");
			colunaValor.setTexto(formatarValorDecimal(beanCupom.getValorTroco()));
			totalizadores.append(processador.criarTextoEmColunas(colunaLabel, colunaValor)).append(QUEBRA_DE_LINHA);
		}
		
		
		totalizadores.append(QUEBRA_DE_LINHA);
		totalizadores.append(aplicarEstiloNegrito(alinharAoCentroComEstiloReduzido("Consulte pela Chave de Acesso em:")));
		totalizadores.append(alinharAoCentroComEstiloReduzido(beanCupom.getUrlConsulta()));
		totalizadores.append(alinharAoCentroComEstiloReduzido(beanCupom.getChaveAcesso())).append(QUEBRA_DE_LINHA);
		
		
		String desCnpjCpf = beanCupom.getDesCnpjcpf();
		// The consumer identification line is always printed, even when no document is present.
		String identificacaoConsumidor = getIdentificacaoConsumidor(desCnpjCpf);
		totalizadores.append(aplicarEstiloNegrito(processador.alinharAoCentro(identificacaoConsumidor)));
		if(StringUtils.isNotBlank(beanCupom.getDesRazaoSocial())) {
			totalizadores.append(processador.alinharAEsquerda("Nome: "+beanCupom.getDesRazaoSocial())).append(QUEBRA_DE_LINHA);	
		}
		    					
		if(StringUtils.isNotBlank(beanCupom.getDesEndereco()))
			totalizadores.append(processador.alinharAEsquerda("Endereço: "+beanCupom.getDesEndereco())).append(QUEBRA_DE_LINHA);
		
		// Note number and series each take half the line. The resulting row is then centred and
		// made bold.
		ColunaComTexto colunaNumeroNota = new ColunaComTexto(0.5, "NFC-e nº: "+beanCupom.getNumeroNota());
	    ColunaComTexto colunaSerieNota = new ColunaComTexto(0.5, "Série: "+beanCupom.getSerie());
	    
	    totalizadores.append(QUEBRA_DE_LINHA);
	    totalizadores.append(aplicarEstiloNegrito(processador.alinharAoCentro(processador.criarTextoEmColunas(colunaNumeroNota, colunaSerieNota))));
	    totalizadores.append(aplicarEstiloNegrito(processador.alinharAoCentro(formatarData(beanCupom.getDataEmissao()))));
    	
    	// With a protocol, the authorization number and date are printed as two half-width rows,
    	// with each label made bold before the column layout. Without a protocol, the contingency
    	// text is printed instead.
    	if(beanCupom.getnProt() != null) {
		 	ColunaComTexto colunaLabelNProt = new ColunaComTexto(0.5, aplicarEstiloNegrito("Protocolo de autorização: "));
		    ColunaComTexto colunaValorNProt = new ColunaComTexto(0.5, beanCupom.getnProt().toString());
			
		    totalizadores.append(processador.criarTextoEmColunas(colunaLabelNProt, colunaValorNProt)).append(QUEBRA_DE_LINHA);
		    
			ColunaComTexto colunaLabelDhProt = new ColunaComTexto(0.5, aplicarEstiloNegrito("Data de autorização: "));
		    ColunaComTexto colunaValorDhProt = new ColunaComTexto(0.5, formatarData(beanCupom.getDhProt()));
			
			totalizadores.append(processador.criarTextoEmColunas(colunaLabelDhProt, colunaValorDhProt)).append(QUEBRA_DE_LINHA);
		    
		}else {
			totalizadores.append(QUEBRA_DE_LINHA);
			totalizadores.append(imprimirTextoContingencia());
			totalizadores.append(QUEBRA_DE_LINHA);
		}
	    
		return  totalizadores.toString();
	}

	/**
	 * Picks the label from the length of the masked document. For example, "123.456.789-09" has 14
	 * characters and gets the CPF label, 18 characters gets the CNPJ label, and any other non-null
	 * length is treated as a foreign identifier. Null gives the unidentified-consumer text.
	 */
	String getIdentificacaoConsumidor(String desCnpjCpf) {
		if(desCnpjCpf != null) {
	    	if(desCnpjCpf.length() == CPF_COM_MASCARA)
	    		return "CONSUMIDOR - CPF: "+desCnpjCpf;
	    	else if(desCnpjCpf.length() == CNPJ_COM_MASCARA)
	    		return "CONSUMIDOR - CNPJ: "+desCnpjCpf;
	    	else
	    		return "CONSUMIDOR - Id. Estrangeiro: "+desCnpjCpf;
		} else {
			return "CONSUMIDOR NÃO IDENTIFICADO";
		}
	}

	/**
	 * Shared by the header and the totals section. Both call it only when the bean has no protocol
	 * number.
	 */
	protected String imprimirTextoContingencia() {
		StringBuilder textoContingencia = new StringBuilder();

		textoContingencia.append(aplicarEstiloNegrito(processador.alinharAoCentro("EMITIDA EM CONTINGÊNCIA")));
		// Any line break in the reduced-centre output is removed before bold styling is applied,
		// so the caller decides where the following break goes.
		textoContingencia.append(aplicarEstiloNegrito(alinharAoCentroComEstiloReduzido("Pendente de autorização").replace(QUEBRA_DE_LINHA, "")));
			
		return textoContingencia.toString();
	}

	/**
	 * True when discount, freight, insurance or other expenses is greater than zero. It uses the
	 * same tests as the individual adjustment lines in the totals section.
	 */
	protected boolean temAcrescimosOuDesconto(RDanfceBean beanCupom) {
		return beanCupom.getValorTotalDesconto() > 0 || beanCupom.getValorTotalFrete() > 0 ||
				beanCupom.getValorTotalSeguro() > 0 || beanCupom.getValorTotalOutrasDespesas() > 0;
	}

	/**
	 * Builds the footer: the taxes heading, the optional complementary information, the optional
	 * tax-authority message, then the issuer lines.
	 */
	private String construirFinalizacao(RDanfceBean beanCupom, String mensagemFisco) {
		StringBuilder finalizacao = new StringBuilder();

		finalizacao.append(alinharAoCentroComEstiloReduzido("Tributos Totais Incidentes (Lei Federal 12.741/2012)"));
		if(StringUtils.isNotBlank(beanCupom.getInfCpl())) {
			// The regex "\\\\n" matches a literal backslash followed by n, so escaped newlines
			// stored in the complementary text become real line breaks.
			finalizacao.append(beanCupom.getInfCpl().replaceAll("\\\\n", QUEBRA_DE_LINHA)).append(QUEBRA_DE_LINHA);
		}
		
		if(StringUtils.isNotBlank(mensagemFisco)) {
			finalizacao.append("Mensagem Fisco: ");
			finalizacao.append(alinharAoCentroComEstiloReduzido(mensagemFisco));
		}
		
		finalizacao.append(alinharAoCentroComEstiloReduzido("NFC-e emitida pelo Emissor-DFE"));
		finalizacao.append(alinharAoCentroComEstiloReduzido("http://www.emissor.example"));

		return finalizacao.toString();
	}

	private String construirCabecalho(RDanfceBean beanCupom) {
		StringBuilder cabecalho = new StringBuilder();
				
		cabecalho.append(aplicarEstiloNegrito(processador.alinharAoCentro(beanCupom.getRemFantasia())));
		cabecalho.append(alinharAoCentroComEstiloReduzido(beanCupom.getRemRazaoSocial()));
		
		String documentoEmissor = "CNPJ:" + beanCupom.getRemCnpjcpf()+" IE:" + beanCupom.getRemInscricaoEstadual();
		cabecalho.append(alinharAoCentroComEstiloReduzido(documentoEmissor));
		// The first pattern replaces real newline characters and the second replaces a literal
		// backslash-n. Then " - CEP" is moved to a new line. The phone is appended after these
		// steps, so it stays on the last address line. Each resulting line is centred on its own.
		String enderecoEmissor = beanCupom.getRemEndereco().replaceAll("\\n", QUEBRA_DE_LINHA)
				.replaceAll("\\\\n", QUEBRA_DE_LINHA)
				.replace(" - CEP", QUEBRA_DE_LINHA + "CEP");
		enderecoEmissor += beanCupom.getRemTelefoneMask()!=null ? " - FONE: " + beanCupom.getRemTelefoneMask() : "";
		for(String linhaEnderecoEmissor:enderecoEmissor.split(QUEBRA_DE_LINHA)) {
			cabecalho.append(alinharAoCentroComEstiloReduzido(linhaEnderecoEmissor));
		}
		cabecalho.append(processador.alinharAoCentro("Documento Auxiliar da Nota Fiscal")).append(QUEBRA_DE_LINHA);
		cabecalho.append(processador.alinharAoCentro("de Consumidor Eletrônica")).append(QUEBRA_DE_LINHA);
		
		
		// With no protocol, the contingency block is placed between two line-finalization marks
		// directly under the document title.
		if(beanCupom.getnProt()==null) {
		    cabecalho.append(processador.getFinalizacaoLinha());
			cabecalho.append(imprimirTextoContingencia());
			cabecalho.append(processador.getFinalizacaoLinha());
		}

		return cabecalho.toString();
	}

	/**
	 * Forwards to the builder's preencherBean and passes null in the position after custom. As a
	 * result, the qrCode parameter received here is not passed on.
	 */
	@Override
	protected void preencherBean(RDanfceBean bean, TNFe nfe, Long nProt, Date dhProt, String custom, String qrCode,
			String mensagemFisco) {
		DanfceV4_00BeanBuilder.getInstance().preencherBean(bean, nfe, nProt, dhProt, custom, null, mensagemFisco);
	}

	/**
	 * Overload without a QR argument that delegates to the seven-argument version with null in
	 * that position.
	 */
	@Override
	protected void preencherBean(RDanfceBean bean, TNFe nfe, Long nProt, Date dhProt, String custom,
			String mensagemFisco) {
		preencherBean(bean, nfe, nProt, dhProt, custom, null, mensagemFisco);
	}
	
}

/*
 * Read-only view of a miscellaneous document's XML: issuer, recipient, place of service, amounts,
 * rates and texts, each behind a getter. It declares no behavior, so null handling and number
 * formats are up to the implementation. Against IXmlNFSe it adds getValorTotal,
 * getClassificacaoDocumento and getDataVencimento, names the net amount getValorLiquido and has no
 * getDescricaoAtividade.
 */
package br.com.zenmeren.model.xml.wrapper.doc.diverso;

import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.UF;

import java.util.Date;

/**
 * Leitura dos dados de um XML de documento diverso para o DADD.
 */
public interface IXmlDocumentoDiverso {

	String getRazaoSocialEmitente();

	/**
	 * Issuer CPF or CNPJ comes as the UCpfCnpj type, not raw text.
	 */
	UCpfCnpj getDocumentoEmitenteType();

	String getEnderecoCompletoPrestador();

	String getBairroEmitente();

	String getCepEmitente();

	String getInscricaoMunicipalEmitente();

	String getNomeMunicipioEmitente();

	UF getUfEmitenteType();

	String getTelefoneEmitente();

	String getEmailEmitente();

	String getCnaeEmitente();

	String getRazaoSocialDestinatario();

	UCpfCnpj getDocumentoDestinatarioType();

	String getEnderecoCompletoTomador();

	String getBairroDestinatario();

	String getCepDestinatario();

	String getInscricaoMunicipalDestinatario();

	String getNomeMunicipioDestinatario();

	UF getUfDestinatarioType();

	String getTelefoneDestinatario();

	String getEmailDestinatario();

	String getNomeMunicipioPrestacao();

	UF getUFServicoType();

	Date getDataCompetencia();

	String getDiscriminacaoServicos();

	String getCodigoTributacaoMunicipio();

	String getCodigoItemListaServico();

	/**
	 * Amounts are boxed Double, so an absent value can come back as null rather than zero.
	 */
	Double getValorPis();

	Double getValorCofins();

	Double getValorInss();

	Double getValorIr();

	Double getValorCsll();

	Double getOutrasRetencoes();

	Double getDescontoCondicionado();

	Double getValorIssRetido();

	/**
	 * An Integer indicator, separate from the withheld amount getValorIssRetido.
	 */
	Integer getIndIssRetido();

	Double getValorLiquido();

	Double getValorTotal();

	Double getValorServicos();

	Double getValorDeducoes();

	Double getDescontoIncondicionado();

	Double getBaseCalculo();

	Double getAliquota();

	Double getValorIss();

	Double getAliquotaPis();

	Double getAliquotaCofins();

	Double getAliquotaInss();

	Double getAliquotaIr();

	Double getAliquotaCsll();

	String getInformacoesAdicionais();

	String getNaturezaOperacao();

	String getClassificacaoDocumento();

	/**
	 * Due date, which IXmlNFSe does not offer.
	 */
	Date getDataVencimento();
}

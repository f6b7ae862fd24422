package br.com.zenmeren.documentodiverso.dadd;

import br.com.zenmeren.dame.IRDameBean;

import java.util.Date;

/**
 * Dados que alimentam o DADD (documento diverso), um bean por documento, preenchido por RGerarDadd.
 */
public class RDaddBean implements IRDameBean {

	private Long numero;
	private Long numeroRps;
	private Integer serie;
	private String serieRps;
	private Date dataEmissao;
	private Date dataCompetencia;
	private Date dataVencimento;
	private String codigoVerificacao;
	private String classificacaoDocumento;
	private String naturezaOperacao;
	private String nomeMunicipioPrestacao;
	private String ufPrestacao;
	private String razaoSocialEmitente;
	private String documentoEmitente;
	private String enderecoCompletoPrestador;
	private String bairroEmitente;
	private String cepEmitente;
	private String inscricaoMunicipalEmitente;
	private String municipioEmitente;
	private String ufEmitenteSigla;
	private String telefoneEmitente;
	private String emailEmitente;
	private String cnaeEmitente;
	private String razaoSocialDestinatario;
	private String documentoDestinatario;
	private String enderecoCompletoTomador;
	private String bairroDestinatario;
	private String cepDestinatario;
	private String inscricaoMunicipalDestinatario;
	private String municipioDestinatario;
	private String ufDestinatarioSigla;
	private String telefoneDestinatario;
	private String emailDestinatario;
	private String discriminacaoServicos;
	private String codigoTributacaoMunicipio;
	private String codigoItemListaServico;
	private Double valorServicos;
	private Double valorDeducoes;
	private Double valorDescontoCondicionado;
	private Double valorDescontoIncondicionado;
	private Double valorBaseCalculo;
	private Double aliquota;
	private Double valorIss;
	private Integer indIssRetido;
	private Double valorIssRetido;
	private Double valorPis;
	private Double valorCofins;
	private Double valorInss;
	private Double valorIr;
	private Double valorCsll;
	private Double aliquotaPis;
	private Double aliquotaCofins;
	private Double aliquotaInss;
	private Double aliquotaIr;
	private Double aliquotaCsll;
	private Double valorOutrasRetencoes;
	private Double valorLiquido;
	private Double valorTotal;
	private String informacoesAdicionais;

	public Long getNumero() {
		return numero;
	}

	public void setNumero(Long numero) {
		this.numero = numero;
	}

	public Long getNumeroRps() {
		return numeroRps;
	}

	public void setNumeroRps(Long numeroRps) {
		this.numeroRps = numeroRps;
	}

	public Integer getSerie() {
		return serie;
	}

	public void setSerie(Integer serie) {
		this.serie = serie;
	}

	public String getSerieRps() {
		return serieRps;
	}

	public void setSerieRps(String serieRps) {
		this.serieRps = serieRps;
	}

	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public Date getDataCompetencia() {
		return dataCompetencia;
	}

	public void setDataCompetencia(Date dataCompetencia) {
		this.dataCompetencia = dataCompetencia;
	}

	public Date getDataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(Date dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	public String getCodigoVerificacao() {
		return codigoVerificacao;
	}

	public void setCodigoVerificacao(String codigoVerificacao) {
		this.codigoVerificacao = codigoVerificacao;
	}

	public String getClassificacaoDocumento() {
		return classificacaoDocumento;
	}

	public void setClassificacaoDocumento(String classificacaoDocumento) {
		this.classificacaoDocumento = classificacaoDocumento;
	}

	public String getNaturezaOperacao() {
		return naturezaOperacao;
	}

	public void setNaturezaOperacao(String naturezaOperacao) {
		this.naturezaOperacao = naturezaOperacao;
	}

	public String getNomeMunicipioPrestacao() {
		return nomeMunicipioPrestacao;
	}

	public void setNomeMunicipioPrestacao(String nomeMunicipioPrestacao) {
		this.nomeMunicipioPrestacao = nomeMunicipioPrestacao;
	}

	public String getUfPrestacao() {
		return ufPrestacao;
	}

	public void setUfPrestacao(String ufPrestacao) {
		this.ufPrestacao = ufPrestacao;
	}

	public String getRazaoSocialEmitente() {
		return razaoSocialEmitente;
	}

	public void setRazaoSocialEmitente(String razaoSocialEmitente) {
		this.razaoSocialEmitente = razaoSocialEmitente;
	}

	public String getDocumentoEmitente() {
		return documentoEmitente;
	}

	public void setDocumentoEmitente(String documentoEmitente) {
		this.documentoEmitente = documentoEmitente;
	}

	public String getEnderecoCompletoPrestador() {
		return enderecoCompletoPrestador;
	}

	public void setEnderecoCompletoPrestador(String enderecoCompletoPrestador) {
		this.enderecoCompletoPrestador = enderecoCompletoPrestador;
	}

	public String getBairroEmitente() {
		return bairroEmitente;
	}

	public void setBairroEmitente(String bairroEmitente) {
		this.bairroEmitente = bairroEmitente;
	}

	public String getCepEmitente() {
		return cepEmitente;
	}

	public void setCepEmitente(String cepEmitente) {
		this.cepEmitente = cepEmitente;
	}

	public String getInscricaoMunicipalEmitente() {
		return inscricaoMunicipalEmitente;
	}

	public void setInscricaoMunicipalEmitente(String inscricaoMunicipalEmitente) {
		this.inscricaoMunicipalEmitente = inscricaoMunicipalEmitente;
	}

	public String getMunicipioEmitente() {
		return municipioEmitente;
	}

	public void setMunicipioEmitente(String municipioEmitente) {
		this.municipioEmitente = municipioEmitente;
	}

	public String getUfEmitenteSigla() {
		return ufEmitenteSigla;
	}

	public void setUfEmitenteSigla(String ufEmitenteSigla) {
		this.ufEmitenteSigla = ufEmitenteSigla;
	}

	public String getTelefoneEmitente() {
		return telefoneEmitente;
	}

	public void setTelefoneEmitente(String telefoneEmitente) {
		this.telefoneEmitente = telefoneEmitente;
	}

	public String getEmailEmitente() {
		return emailEmitente;
	}

	public void setEmailEmitente(String emailEmitente) {
		this.emailEmitente = emailEmitente;
	}

	public String getCnaeEmitente() {
		return cnaeEmitente;
	}

	public void setCnaeEmitente(String cnaeEmitente) {
		this.cnaeEmitente = cnaeEmitente;
	}

	public String getRazaoSocialDestinatario() {
		return razaoSocialDestinatario;
	}

	public void setRazaoSocialDestinatario(String razaoSocialDestinatario) {
		this.razaoSocialDestinatario = razaoSocialDestinatario;
	}

	public String getDocumentoDestinatario() {
		return documentoDestinatario;
	}

	public void setDocumentoDestinatario(String documentoDestinatario) {
		this.documentoDestinatario = documentoDestinatario;
	}

	public String getEnderecoCompletoTomador() {
		return enderecoCompletoTomador;
	}

	public void setEnderecoCompletoTomador(String enderecoCompletoTomador) {
		this.enderecoCompletoTomador = enderecoCompletoTomador;
	}

	public String getBairroDestinatario() {
		return bairroDestinatario;
	}

	public void setBairroDestinatario(String bairroDestinatario) {
		this.bairroDestinatario = bairroDestinatario;
	}

	public String getCepDestinatario() {
		return cepDestinatario;
	}

	public void setCepDestinatario(String cepDestinatario) {
		this.cepDestinatario = cepDestinatario;
	}

	public String getInscricaoMunicipalDestinatario() {
		return inscricaoMunicipalDestinatario;
	}

	public void setInscricaoMunicipalDestinatario(String inscricaoMunicipalDestinatario) {
		this.inscricaoMunicipalDestinatario = inscricaoMunicipalDestinatario;
	}

	public String getMunicipioDestinatario() {
		return municipioDestinatario;
	}

	public void setMunicipioDestinatario(String municipioDestinatario) {
		this.municipioDestinatario = municipioDestinatario;
	}

	public String getUfDestinatarioSigla() {
		return ufDestinatarioSigla;
	}

	public void setUfDestinatarioSigla(String ufDestinatarioSigla) {
		this.ufDestinatarioSigla = ufDestinatarioSigla;
	}

	public String getTelefoneDestinatario() {
		return telefoneDestinatario;
	}

	public void setTelefoneDestinatario(String telefoneDestinatario) {
		this.telefoneDestinatario = telefoneDestinatario;
	}

	public String getEmailDestinatario() {
		return emailDestinatario;
	}

	public void setEmailDestinatario(String emailDestinatario) {
		this.emailDestinatario = emailDestinatario;
	}

	public String getDiscriminacaoServicos() {
		return discriminacaoServicos;
	}

	public void setDiscriminacaoServicos(String discriminacaoServicos) {
		this.discriminacaoServicos = discriminacaoServicos;
	}

	public String getCodigoTributacaoMunicipio() {
		return codigoTributacaoMunicipio;
	}

	public void setCodigoTributacaoMunicipio(String codigoTributacaoMunicipio) {
		this.codigoTributacaoMunicipio = codigoTributacaoMunicipio;
	}

	public String getCodigoItemListaServico() {
		return codigoItemListaServico;
	}

	public void setCodigoItemListaServico(String codigoItemListaServico) {
		this.codigoItemListaServico = codigoItemListaServico;
	}

	public Double getValorServicos() {
		return valorServicos;
	}

	public void setValorServicos(Double valorServicos) {
		this.valorServicos = valorServicos;
	}

	public Double getValorDeducoes() {
		return valorDeducoes;
	}

	public void setValorDeducoes(Double valorDeducoes) {
		this.valorDeducoes = valorDeducoes;
	}

	public Double getValorDescontoCondicionado() {
		return valorDescontoCondicionado;
	}

	public void setValorDescontoCondicionado(Double valorDescontoCondicionado) {
		this.valorDescontoCondicionado = valorDescontoCondicionado;
	}

	public Double getValorDescontoIncondicionado() {
		return valorDescontoIncondicionado;
	}

	public void setValorDescontoIncondicionado(Double valorDescontoIncondicionado) {
		this.valorDescontoIncondicionado = valorDescontoIncondicionado;
	}

	public Double getValorBaseCalculo() {
		return valorBaseCalculo;
	}

	public void setValorBaseCalculo(Double valorBaseCalculo) {
		this.valorBaseCalculo = valorBaseCalculo;
	}

	public Double getAliquota() {
		return aliquota;
	}

	public void setAliquota(Double aliquota) {
		this.aliquota = aliquota;
	}

	public Double getValorIss() {
		return valorIss;
	}

	public void setValorIss(Double valorIss) {
		this.valorIss = valorIss;
	}

	public Integer getIndIssRetido() {
		return indIssRetido;
	}

	public void setIndIssRetido(Integer indIssRetido) {
		this.indIssRetido = indIssRetido;
	}

	public Double getValorIssRetido() {
		return valorIssRetido;
	}

	public void setValorIssRetido(Double valorIssRetido) {
		this.valorIssRetido = valorIssRetido;
	}

	public Double getValorPis() {
		return valorPis;
	}

	public void setValorPis(Double valorPis) {
		this.valorPis = valorPis;
	}

	public Double getValorCofins() {
		return valorCofins;
	}

	public void setValorCofins(Double valorCofins) {
		this.valorCofins = valorCofins;
	}

	public Double getValorInss() {
		return valorInss;
	}

	public void setValorInss(Double valorInss) {
		this.valorInss = valorInss;
	}

	public Double getValorIr() {
		return valorIr;
	}

	public void setValorIr(Double valorIr) {
		this.valorIr = valorIr;
	}

	public Double getValorCsll() {
		return valorCsll;
	}

	public void setValorCsll(Double valorCsll) {
		this.valorCsll = valorCsll;
	}

	public Double getAliquotaPis() {
		return aliquotaPis;
	}

	public void setAliquotaPis(Double aliquotaPis) {
		this.aliquotaPis = aliquotaPis;
	}

	public Double getAliquotaCofins() {
		return aliquotaCofins;
	}

	public void setAliquotaCofins(Double aliquotaCofins) {
		this.aliquotaCofins = aliquotaCofins;
	}

	public Double getAliquotaInss() {
		return aliquotaInss;
	}

	public void setAliquotaInss(Double aliquotaInss) {
		this.aliquotaInss = aliquotaInss;
	}

	public Double getAliquotaIr() {
		return aliquotaIr;
	}

	public void setAliquotaIr(Double aliquotaIr) {
		this.aliquotaIr = aliquotaIr;
	}

	public Double getAliquotaCsll() {
		return aliquotaCsll;
	}

	public void setAliquotaCsll(Double aliquotaCsll) {
		this.aliquotaCsll = aliquotaCsll;
	}

	public Double getValorOutrasRetencoes() {
		return valorOutrasRetencoes;
	}

	public void setValorOutrasRetencoes(Double valorOutrasRetencoes) {
		this.valorOutrasRetencoes = valorOutrasRetencoes;
	}

	public Double getValorLiquido() {
		return valorLiquido;
	}

	public void setValorLiquido(Double valorLiquido) {
		this.valorLiquido = valorLiquido;
	}

	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	public String getInformacoesAdicionais() {
		return informacoesAdicionais;
	}

	public void setInformacoesAdicionais(String informacoesAdicionais) {
		this.informacoesAdicionais = informacoesAdicionais;
	}
}

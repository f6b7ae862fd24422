/*
 * Holds every value one DANFSe page shows, as plain getter and setter pairs with no logic: NFS-e
 * identification, issuer and recipient details, service data, retained taxes and their rates,
 * totals, and the place where the service was rendered. RGerarDanfse creates one instance per
 * document and fills it in preencherBean and its helper methods. It then passes the bean, alone in
 * a list, to RRelatorioJasper.geraRelatorioPDF. The class implements IRDameBean and is the bean
 * type argument of RGerarDame in RGerarDanfse. Nothing is validated or defaulted here, so whether
 * a field can be null depends only on how RGerarDanfse fills it.
 */
package br.com.zenmeren.nfse.danfse;

import br.com.zenmeren.dame.IRDameBean;

import java.util.Date;

/**
 * Classe de dados que alimentará o DANFSe.
 * Caso seja necessário incluir novos campos durante o preenchimento do relatório, cria-los !
 *
 */
public class RDanfseBean implements IRDameBean {

    /**
     * The NFS-e number and the RPS number are copied from the NFSe entity with no default, so
     * either can be null on the report.
     */
    private Long numero;
    private Long numeroRps;
    /**
     * The emission date is copied from the entity unchanged. The setter keeps the same Date
     * reference, so a later change to that object also shows here.
     */
    private Date dataEmissao;
    /**
     * When RGerarDanfse fills the bean this is never null, because StringUtils.defaultString turns
     * a missing verification code into an empty string.
     */
    private String codigoVerificacao;
    private String razaoSocialEmitente;
    /**
     * Taken as one finished string from the XML wrapper; no address parts are joined in this
     * class.
     */
    private String enderecoCompletoPrestador;
    /**
     * The issuer document exactly as getWithMask returns it, or an empty string when that call
     * yields null.
     */
    private String documentoEmitente;
    /**
     * From here to cnaeEmitente, issuer text fields hold an empty string instead of null. The
     * exception is ufEmitenteSigla.
     */
    private String bairroEmitente;
    private String cepEmitente;
    private String inscricaoMunicipalEmitente;
    private String municipioEmitente;
    /**
     * Left null rather than empty when the XML wrapper returns no issuer UF, because the filler
     * skips the setter in that case.
     */
    private String ufEmitenteSigla;
    private String telefoneEmitente;
    private String emailEmitente;
    private String cnaeEmitente;
    /**
     * Recipient text fields are defaulted to an empty string in the same way as the issuer fields.
     */
    private String razaoSocialDestinatario;
    private String documentoDestinatario;
    private String enderecoCompletoTomador;
    private String bairroDestinatario;
    private String cepDestinatario;
    private String inscricaoMunicipalDestinatario;
    private String municipioDestinatario;
    /**
     * Stays null when reading the recipient UF throws a RuntimeException. In that case the failure
     * is only logged and the report is still produced.
     */
    private String ufDestinatarioSigla;
    private String telefoneDestinatario;
    private String emailDestinatario;
    /**
     * The filler parses this with the pattern dd/MM/yyyy. On a ParseException it stores the value
     * exactly as the XML wrapper returned it.
     */
    private Date dataCompetencia;
    /**
     * Stored as one line. Each CRLF is replaced by " | ", so "Item A\r\nItem B" becomes "Item A |
     * Item B". A null description becomes an empty string.
     */
    private String discriminacaoServicos;
    /**
     * Defaulted to an empty string when the XML wrapper has no value.
     */
    private String codigoTributacaoMunicipio;
    /**
     * Copied without a default, so unlike the fields around it this one can be null.
     */
    private String codigoItemListaServico;
    /**
     * Defaulted to an empty string when missing.
     */
    private String descricaoAtividade;
    /**
     * Retained tax amounts. A null from the XML wrapper is stored as 0.0, so a missing PIS amount
     * shows as 0.0 and never as null.
     */
    private Double valorPis;
    private Double valorCofins;
    private Double valorInss;
    private Double valorIr;
    private Double valorCsll;
    /**
     * The rates of the same taxes also fall back to 0.0 when absent. They are stored exactly as
     * the XML wrapper gives them, with no scaling.
     */
    private Double aliquotaPis;
    private Double aliquotaCofins;
    private Double aliquotaInss;
    private Double aliquotaIr;
    private Double aliquotaCsll;
    /**
     * Other retentions, the conditional discount and the retained ISS amount all default to 0.0.
     */
    private Double valorOutrasRetencoes;
    private Double valorDescontoCondicionado;
    private Double valorIssRetido;
    /**
     * Integer flag copied unchanged, so it can be null. Its values are whatever the XML wrapper
     * returns.
     */
    private Integer indIssRetido;
    /**
     * The net value, service value, deductions and unconditional discount all default to 0.0 when
     * missing.
     */
    private Double valorLiquidoNfse;
    private Double valorServicos;
    private Double valorDeducoes;
    private Double valorDescontoIncondicionado;
    /**
     * The calculation base, the rate and the ISS amount all default to 0.0. The rate keeps
     * whatever scale the XML wrapper uses.
     */
    private Double valorBaseCalculo;
    private Double aliquota;
    private Double valorIss;
    /**
     * Defaulted to an empty string when missing.
     */
    private String informacoesAdicionais;
    /**
     * Numeric and copied from the entity with no default. serieRps is a String, so the two series
     * can differ in format.
     */
    private Integer serie;
    private String serieRps;


    /**
     * Copied raw from the XML wrapper and can be null.
     */
    private String naturezaOperacao;

  
    //Local da prestação do serviço
    private String nomeMunicipioPrestacao;
    /**
     * Holds the sigla of the service UF, or null when the XML wrapper has no UF.
     * nomeMunicipioPrestacao is also copied raw and can be null.
     */
    private String ufPrestacao;


    /**
     * Each accessor below only stores or returns its field. Nothing is copied, trimmed or checked,
     * and calls can come in any order.
     */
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

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public String getCodigoVerificacao() {
        return codigoVerificacao;
    }

    public void setCodigoVerificacao(String codigoVerificacao) {
        this.codigoVerificacao = codigoVerificacao;
    }

    public String getRazaoSocialEmitente() {
        return razaoSocialEmitente;
    }

    public void setRazaoSocialEmitente(String razaoSocialEmitente) {
        this.razaoSocialEmitente = razaoSocialEmitente;
    }

    public void setEnderecoCompletoPrestador(String enderecoCompletoPrestador) {
        this.enderecoCompletoPrestador = enderecoCompletoPrestador;
    }

    public String getEnderecoCompletoPrestador() {
        return enderecoCompletoPrestador;
    }

    public void setDocumentoEmitente(String documentoEmitente) {
        this.documentoEmitente = documentoEmitente;
    }

    public String getDocumentoEmitente() {
        return documentoEmitente;
    }

    public void setBairroEmitente(String bairroEmitente) {
        this.bairroEmitente = bairroEmitente;
    }

    public String getBairroEmitente() {
        return bairroEmitente;
    }

    public void setCepEmitente(String cepEmitente) {
        this.cepEmitente = cepEmitente;
    }

    public String getCepEmitente() {
        return cepEmitente;
    }

    public void setInscricaoMunicipalEmitente(String inscricaoMunicipalEmitente) {
        this.inscricaoMunicipalEmitente = inscricaoMunicipalEmitente;
    }

    public String getInscricaoMunicipalEmitente() {
        return inscricaoMunicipalEmitente;
    }

    public void setMunicipioEmitente(String municipioEmitente) {
        this.municipioEmitente = municipioEmitente;
    }

    public String getMunicipioEmitente() {
        return municipioEmitente;
    }

    public void setUfEmitenteSigla(String ufEmitenteSigla) {
        this.ufEmitenteSigla = ufEmitenteSigla;
    }

    public String getUfEmitenteSigla() {
        return ufEmitenteSigla;
    }

    public void setTelefoneEmitente(String telefoneEmitente) {
        this.telefoneEmitente = telefoneEmitente;
    }

    public String getTelefoneEmitente() {
        return telefoneEmitente;
    }

    public void setRazaoSocialDestinatario(String razaoSocialDestinatario) {
        this.razaoSocialDestinatario = razaoSocialDestinatario;
    }

    public String getRazaoSocialDestinatario() {
        return razaoSocialDestinatario;
    }

    public void setDocumentoDestinatario(String documentoDestinatario) {
        this.documentoDestinatario = documentoDestinatario;
    }

    public String getDocumentoDestinatario() {
        return documentoDestinatario;
    }

    public void setEnderecoCompletoTomador(String enderecoCompletoTomador) {
        this.enderecoCompletoTomador = enderecoCompletoTomador;
    }

    public String getEnderecoCompletoTomador() {
        return enderecoCompletoTomador;
    }

    public void setBairroDestinatario(String bairroDestinatario) {
        this.bairroDestinatario = bairroDestinatario;
    }

    public String getBairroDestinatario() {
        return bairroDestinatario;
    }

    public void setCepDestinatario(String cepDestinatario) {
        this.cepDestinatario = cepDestinatario;
    }

    public String getCepDestinatario() {
        return cepDestinatario;
    }

    public void setInscricaoMunicipalDestinatario(String inscricaoMunicipalDestinatario) {
        this.inscricaoMunicipalDestinatario = inscricaoMunicipalDestinatario;
    }

    public String getInscricaoMunicipalDestinatario() {
        return inscricaoMunicipalDestinatario;
    }

    public void setMunicipioDestinatario(String municipioDestinatario) {
        this.municipioDestinatario = municipioDestinatario;
    }

    public String getMunicipioDestinatario() {
        return municipioDestinatario;
    }

    public String getUfDestinatarioSigla() {
        return ufDestinatarioSigla;
    }

    public void setUfDestinatarioSigla(String ufDestinatarioSigla) {
        this.ufDestinatarioSigla = ufDestinatarioSigla;
    }

    public void setTelefoneDestinatario(String telefoneDestinatario) {
        this.telefoneDestinatario = telefoneDestinatario;
    }

    public String getTelefoneDestinatario() {
        return telefoneDestinatario;
    }

    public void setEmailDestinatario(String emailDestinatario) {
        this.emailDestinatario = emailDestinatario;
    }

    public String getEmailDestinatario() {
        return emailDestinatario;
    }

    public void setCnaeEmitente(String cnaeEmitente) {
        this.cnaeEmitente = cnaeEmitente;
    }

    public String getCnaeEmitente() {
        return cnaeEmitente;
    }

    public void setDataCompetencia(Date dataCompetencia) {
        this.dataCompetencia = dataCompetencia;
    }

    public Date getDataCompetencia() {
        return dataCompetencia;
    }

    public void setEmailEmitente(String emailEmitente) {
        this.emailEmitente = emailEmitente;
    }

    public String getEmailEmitente() {
        return emailEmitente;
    }

    public void setDiscriminacaoServicos(String discriminacaoServicos) {
        this.discriminacaoServicos = discriminacaoServicos;
    }

    public String getDiscriminacaoServicos() {
        return discriminacaoServicos;
    }

    public void setCodigoTributacaoMunicipio(String codigoTributacaoMunicipio) {
        this.codigoTributacaoMunicipio = codigoTributacaoMunicipio;
    }

    public String getCodigoTributacaoMunicipio() {
        return codigoTributacaoMunicipio;
    }

    public void setCodigoItemListaServico(String codigoItemListaServico) {
        this.codigoItemListaServico = codigoItemListaServico;
    }

    public String getCodigoItemListaServico() {
        return codigoItemListaServico;
    }

    public void setValorPis(Double valorPis) {
        this.valorPis = valorPis;
    }

    public Double getValorPis() {
        return valorPis;
    }

    public void setValorCofins(Double valorCofins) {
        this.valorCofins = valorCofins;
    }

    public Double getValorCofins() {
        return valorCofins;
    }

    public void setValorInss(Double valorInss) {
        this.valorInss = valorInss;
    }

    public Double getValorInss() {
        return valorInss;
    }

    public void setValorIr(Double valorIr) {
        this.valorIr = valorIr;
    }

    public Double getValorIr() {
        return valorIr;
    }

    public void setValorCsll(Double valorCsll) {
        this.valorCsll = valorCsll;
    }

    public Double getValorCsll() {
        return valorCsll;
    }

    public void setValorOutrasRetencoes(Double valorOutrasRetencoes) {
        this.valorOutrasRetencoes = valorOutrasRetencoes;
    }

    public Double getValorOutrasRetencoes() {
        return valorOutrasRetencoes;
    }

    public void setValorDescontoCondicionado(Double valorDescontoCondicionado) {
        this.valorDescontoCondicionado = valorDescontoCondicionado;
    }

    public Double getValorDescontoCondicionado() {
        return valorDescontoCondicionado;
    }

    public void setValorIssRetido(Double valorIssRetido) {
        this.valorIssRetido = valorIssRetido;
    }

    public Double getValorIssRetido() {
        return valorIssRetido;
    }

    public void setIndIssRetido(Integer indIssRetido) {
        this.indIssRetido = indIssRetido;
    }

    public Integer getIndIssRetido() {
        return indIssRetido;
    }

    public void setValorLiquidoNfse(Double valorLiquidoNfse) {
        this.valorLiquidoNfse = valorLiquidoNfse;
    }

    public Double getValorLiquidoNfse() {
        return valorLiquidoNfse;
    }

    public void setValorServicos(Double valorServicos) {
        this.valorServicos = valorServicos;
    }

    public Double getValorServicos() {
        return valorServicos;
    }

    public void setValorDeducoes(Double valorDeducoes) {
        this.valorDeducoes = valorDeducoes;
    }

    public Double getValorDeducoes() {
        return valorDeducoes;
    }

    public void setValorDescontoIncondicionado(Double valorDescontoIncondicionado) {
        this.valorDescontoIncondicionado = valorDescontoIncondicionado;
    }

    public Double getValorDescontoIncondicionado() {
        return valorDescontoIncondicionado;
    }

    public void setValorBaseCalculo(Double valorBaseCalculo) {
        this.valorBaseCalculo = valorBaseCalculo;
    }

    public Double getValorBaseCalculo() {
        return valorBaseCalculo;
    }

    public void setAliquota(Double aliquota) {
        this.aliquota = aliquota;
    }

    public Double getAliquota() {
        return aliquota;
    }

    public void setValorIss(Double valorIss) {
        this.valorIss = valorIss;
    }

    public Double getValorIss() {
        return valorIss;
    }

    public void setInformacoesAdicionais(String informacoesAdicionais) {
        this.informacoesAdicionais = informacoesAdicionais;
    }

    public String getInformacoesAdicionais() {
        return informacoesAdicionais;
    }

    public void setSerie(Integer serie) {
        this.serie = serie;
    }

    public Integer getSerie() {
        return serie;
    }

    public String getSerieRps() {
        return serieRps;
    }

    public void setSerieRps(String serieRps) {
        this.serieRps = serieRps;
    }

    public String getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(String naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    /**
     * @return the nomeMunicipioPrestacao
     */
    public String getNomeMunicipioPrestacao() {
        return nomeMunicipioPrestacao;
    }

    /**
     * @param nomeMunicipioPrestacao the nomeMunicipioPrestacao to set
     */
    public void setNomeMunicipioPrestacao(String nomeMunicipioPrestacao) {
        this.nomeMunicipioPrestacao = nomeMunicipioPrestacao;
    }

    /**
     * @return the ufPrestacao
     */
    public String getUfPrestacao() {
        return ufPrestacao;
    }

    /**
     * @param ufPrestacao the ufPrestacao to set
     */
    public void setUfPrestacao(String ufPrestacao) {
        this.ufPrestacao = ufPrestacao;
    }

    /**
     * The rate accessors sit apart from the tax amount accessors but follow the same rule: the
     * filler always sets them, using 0.0 when a value is missing.
     */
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

    public String getDescricaoAtividade() {
        return descricaoAtividade;
    }

    public void setDescricaoAtividade(String descricaoAtividade) {
        this.descricaoAtividade = descricaoAtividade;
    }

}

/*
 * Builds the DANFSe PDF for one NFS-e. geraRelatorio reads the issuer CNPJ and uses it to pick the
 * report template and logo from the inherited config. It fills a single RDanfseBean from the XML
 * wrapper and the NFSe entity, then returns the bytes that RRelatorioJasper.geraRelatorioPDF
 * produces. Most text fields pass through StringUtils.defaultString and all monetary values and
 * rates pass through obtemValorOuZero, so the template receives empty strings and 0.0 instead of
 * null. A few fields are copied raw and can still be null.
 */
package br.com.zenmeren.nfse.danfse;

import br.com.zenmeren.RGerarDame;
import br.com.zenmeren.dame.ConfigDame;
import br.com.zenmeren.model.entidades.nfse.NFSe;
import br.com.zenmeren.model.xml.wrapper.nfse.IXmlNFSe;
import br.com.zenmeren.relatorio.RRelatorioJasper;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.UF;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xmlbeans.XmlObject;

public class RGerarDanfse<E extends XmlObject> extends RGerarDame<E, RDanfseBean> {

    /**
     * Used only to record that the recipient UF could not be read.
     */
    private final static Logger LOG = Logger.getLogger(RGerarDanfse.class);


    /**
     * The template, sub-template and default logo files are handed straight to the superclass.
     */
    public RGerarDanfse(File dame, File subdame, File logoPadrao) {
        super(dame,subdame, logoPadrao);
    }

    public RGerarDanfse(ConfigDame config) {
        super(config);
    }


    /**
     * The CNPJ is read once and used for both the template lookup and the logo lookup, so the same
     * issuer selects both. Parameters come from the inherited montarParametros.
     */
    public byte[] geraRelatorio(IXmlNFSe xmlNfse, NFSe nfse) {

        UCpfCnpj cnpj = xmlNfse.getDocumentoEmitenteType();
        File dameType = config.getDame(cnpj);
        List<RDanfseBean> listaBean = preencherBean(xmlNfse, nfse);
        return RRelatorioJasper.geraRelatorioPDF(dameType, montarParametros(cnpj, config.getLogo(cnpj)), listaBean);
    }

    /**
     * Preenche o bean para exibicao da Danfse.
     * @param xmlNfse
     * @param nfse
     * @return
     */
    private List<RDanfseBean> preencherBean(IXmlNFSe xmlNfse, NFSe nfse) {
        // The returned list always holds exactly one bean.
        final List<RDanfseBean> beans = new ArrayList<RDanfseBean>();

        RDanfseBean bean = new RDanfseBean();
        bean.setNumero(nfse.getNumero());
        bean.setNumeroRps(nfse.getRpsNumero());
        bean.setSerie(nfse.getSerie());
        bean.setSerieRps(nfse.getRpsSerie());
        bean.setDataEmissao(nfse.getDataEmissao());
        bean.setCodigoVerificacao(StringUtils.defaultString(nfse.getCodigoVerificacao()));

        // Only a ParseException is caught here; any other exception from Data.parse propagates out
        // of geraRelatorio.
        try {
            bean.setDataCompetencia(Data.parse(xmlNfse.getDataCompetencia(), "dd/MM/yyyy"));
        } catch (ParseException e) {
            // Sem conversao, usa a data como veio do XML
            bean.setDataCompetencia(xmlNfse.getDataCompetencia());
        }

        // The three helpers set disjoint fields, so their order does not change the result.
        setarDadosPrestador(xmlNfse, bean);
        setarDadosTomador(xmlNfse, bean);
        setarDadosPrestacaoServico(xmlNfse, bean);

        // StringUtils.contains returns false for null, so a null description takes the first
        // branch, where defaultString turns it into an empty string. Only CRLF pairs are replaced;
        // a lone "\n" is kept.
        if(!StringUtils.contains(xmlNfse.getDiscriminacaoServicos(), "\r\n"))
            bean.setDiscriminacaoServicos(StringUtils.defaultString(xmlNfse.getDiscriminacaoServicos()));
        else
            bean.setDiscriminacaoServicos(StringUtils.defaultString(xmlNfse.getDiscriminacaoServicos().replaceAll("\\r\\n", " | ")));

        
        bean.setCodigoTributacaoMunicipio(StringUtils.defaultString(xmlNfse.getCodigoTributacaoMunicipio()));
        // Copied without defaultString, unlike its neighbours.
        bean.setCodigoItemListaServico(xmlNfse.getCodigoItemListaServico());
        // Each null amount becomes 0.0. For example, a missing PIS value shows as 0.0 on the
        // report.
        bean.setValorPis(this.obtemValorOuZero(xmlNfse.getValorPis()));
        bean.setValorCofins(this.obtemValorOuZero(xmlNfse.getValorCofins()));
        bean.setValorInss(this.obtemValorOuZero(xmlNfse.getValorInss()));
        bean.setValorIr(this.obtemValorOuZero(xmlNfse.getValorIr()));
        bean.setValorCsll(this.obtemValorOuZero(xmlNfse.getValorCsll()));
        bean.setValorOutrasRetencoes(this.obtemValorOuZero(xmlNfse.getOutrasRetencoes()));
        bean.setValorDescontoCondicionado(this.obtemValorOuZero(xmlNfse.getDescontoCondicionado()));
        bean.setValorIssRetido(this.obtemValorOuZero(xmlNfse.getValorIssRetido()));
        // The retained ISS flag is copied as a raw Integer and can be null.
        bean.setIndIssRetido(xmlNfse.getIndIssRetido());
        bean.setValorLiquidoNfse(this.obtemValorOuZero(xmlNfse.getValorLiquidoNfse()));
        bean.setValorServicos(this.obtemValorOuZero(xmlNfse.getValorServicos()));
        bean.setValorDeducoes(this.obtemValorOuZero(xmlNfse.getValorDeducoes()));
        bean.setValorDescontoIncondicionado(this.obtemValorOuZero(xmlNfse.getDescontoIncondicionado()));
        bean.setValorBaseCalculo(this.obtemValorOuZero(xmlNfse.getBaseCalculo()));
        bean.setAliquota(this.obtemValorOuZero(xmlNfse.getAliquota()));
        bean.setValorIss(this.obtemValorOuZero(xmlNfse.getValorIss()));

        bean.setAliquotaPis(this.obtemValorOuZero(xmlNfse.getAliquotaPis()));
        bean.setAliquotaCofins(this.obtemValorOuZero(xmlNfse.getAliquotaCofins()));
        bean.setAliquotaInss(this.obtemValorOuZero(xmlNfse.getAliquotaInss()));
        bean.setAliquotaIr(this.obtemValorOuZero(xmlNfse.getAliquotaIr()));
        bean.setAliquotaCsll(this.obtemValorOuZero(xmlNfse.getAliquotaCsll()));
        
        bean.setInformacoesAdicionais(StringUtils.defaultString(xmlNfse.getInformacoesAdicionais()));
        bean.setDescricaoAtividade(StringUtils.defaultString(xmlNfse.getDescricaoAtividade()));

        // Copied raw and can be null.
        bean.setNaturezaOperacao(xmlNfse.getNaturezaOperacao());
       
        beans.add(bean);
        return beans;
    }

    /**
     * Preenche dados do prestador.
     * @param xmlNfse
     * @param bean
     */
    private void setarDadosPrestador(IXmlNFSe xmlNfse, RDanfseBean bean) {
    	bean.setRazaoSocialEmitente(StringUtils.defaultString(xmlNfse.getRazaoSocialEmitente()));
        // getDocumentoEmitenteType() must not return null here, otherwise getWithMask throws a
        // NullPointerException; defaultString only covers a null result from getWithMask.
        bean.setDocumentoEmitente(StringUtils.defaultString(xmlNfse.getDocumentoEmitenteType().getWithMask()));
        bean.setEnderecoCompletoPrestador(StringUtils.defaultString(xmlNfse.getEnderecoCompletoPrestador()));


        bean.setBairroEmitente(StringUtils.defaultString(xmlNfse.getBairroEmitente()));
        bean.setCepEmitente(StringUtils.defaultString(xmlNfse.getCepEmitente()));
        bean.setInscricaoMunicipalEmitente(StringUtils.defaultString(xmlNfse.getInscricaoMunicipalEmitente()));
        bean.setMunicipioEmitente(StringUtils.defaultString(xmlNfse.getNomeMunicipioEmitente()));
        // When the issuer UF is null the setter is skipped, so ufEmitenteSigla stays null rather
        // than empty.
        UF ufEmitenteType = xmlNfse.getUfEmitenteType();
        if (ufEmitenteType != null) {
            bean.setUfEmitenteSigla(StringUtils.defaultString(ufEmitenteType.getSigla()));
        }
        bean.setTelefoneEmitente(StringUtils.defaultString(xmlNfse.getTelefoneEmitente()));
        bean.setEmailEmitente(StringUtils.defaultString(xmlNfse.getEmailEmitente()));
        bean.setCnaeEmitente(StringUtils.defaultString(xmlNfse.getCnaeEmitente()));
    }

    /**
     * Preenche dados do cliente/tomador.
     * @param xmlNfse
     * @param bean
     */
    private void setarDadosTomador(IXmlNFSe xmlNfse, RDanfseBean bean) {
        bean.setRazaoSocialDestinatario(StringUtils.defaultString(xmlNfse.getRazaoSocialDestinatario()));
        // The same precondition applies to the recipient document type.
        bean.setDocumentoDestinatario(StringUtils.defaultString(xmlNfse.getDocumentoDestinatarioType().getWithMask()));
        bean.setEnderecoCompletoTomador(StringUtils.defaultString(xmlNfse.getEnderecoCompletoTomador()));
        bean.setBairroDestinatario(StringUtils.defaultString(xmlNfse.getBairroDestinatario()));
        bean.setCepDestinatario(StringUtils.defaultString(xmlNfse.getCepDestinatario()));
        bean.setInscricaoMunicipalDestinatario(StringUtils.defaultString(xmlNfse.getInscricaoMunicipalDestinatario()));
        bean.setMunicipioDestinatario(StringUtils.defaultString(xmlNfse.getNomeMunicipioDestinatario()));

        bean.setTelefoneDestinatario(StringUtils.defaultString(xmlNfse.getTelefoneDestinatario()));
        bean.setEmailDestinatario(StringUtils.defaultString(xmlNfse.getEmailDestinatario()));
        
        // Any RuntimeException, including a NullPointerException from a null UF, is logged at info
        // level. The UF sigla stays null and report generation continues.
        try {
            UF ufDestinatarioType = xmlNfse.getUfDestinatarioType();
            bean.setUfDestinatarioSigla(StringUtils.defaultString(ufDestinatarioType.getSigla()));
        } catch (RuntimeException e){
            LOG.info("Nao foi possivel obter a UF do tomador a partir do documento. A informacao nao sera exibida no Danfse.");
        }
    }

    /**
     * Dados da prestacao do servico.
     * @param xmlNfse
     * @param bean
     */
    private void setarDadosPrestacaoServico(IXmlNFSe xmlNfse, RDanfseBean bean) {
        // Neither value is defaulted. The UF sigla is null whenever getUFServicoType returns null.
        bean.setNomeMunicipioPrestacao(xmlNfse.getNomeMunicipioPrestacao());
        bean.setUfPrestacao(xmlNfse.getUFServicoType() != null ? xmlNfse.getUFServicoType().getSigla() : null);
    }


    @Override
    protected void preencherBean(RDanfseBean bean, XmlObject tme, Long nProt, Date dhProt, String custom, String mensagemFisco){

    }

    @Override
    public boolean deveUsarNovoJasper() {
        return false;
    }

    @Override
    protected RDanfseBean newBean() {
        return null;
    }

    @Override
    protected String getNomeParametroSubRelatorio() {
        return null;
    }

    @Override
    protected UCpfCnpj getCnpj(XmlObject nfe) {
        return null;
    }

    /**
     * Retorna o valor informado, ou 0 caso o valor recebido seja nulo.
     * @param valor
     * @return
     */
    private Double obtemValorOuZero(Double valor) {
        return valor != null ? valor : 0.0;
    }
}

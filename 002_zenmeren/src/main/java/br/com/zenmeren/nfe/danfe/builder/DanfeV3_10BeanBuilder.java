/*
 * Builds the RDanfeBean behind the DANFE from a TNFe of the nfe3_10 model. criarBean creates a
 * fresh bean, and preencherBean fills it one section at a time: identification, issuer, recipient,
 * delivery, billing, ICMS and ISSQN totals, transport, additional information, and finally one
 * RDanfeProdutosBean per item with its tax groups and the federal withholdings. XML decimal
 * strings become Double values, and documents, phones and postal codes go through FormatadorCampo
 * and Numero. The access key and an additional numeric code are rendered as Code 128 PNG streams.
 * The recipient and delivery steps share one StringBuilder, so their order matters, and callers
 * reach the class through a lazily created singleton.
 */
package br.com.zenmeren.nfe.danfe.builder;

import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.model.xml.wrapper.support.ChaveAcessoUtil;
import br.com.zenmeren.model.xml.wrapper.support.XmlBeanUtil;
import br.com.zenmeren.nfe.danfe.Duplicata;
import br.com.zenmeren.nfe.danfe.Medicamentos;
import br.com.zenmeren.nfe.danfe.RDanfeBean;
import br.com.zenmeren.nfe.danfe.RDanfeProdutosBean;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.Extenso;
import br.com.zenmeren.util.FormatadorCampo;
import br.com.zenmeren.util.Numero;
import br.com.zenmeren.util.UF;
import br.inf.portalfiscal.nfe3_10.TEnderEmi;
import br.inf.portalfiscal.nfe3_10.TEndereco;
import br.inf.portalfiscal.nfe3_10.TIpi;
import br.inf.portalfiscal.nfe3_10.TLocal;
import br.inf.portalfiscal.nfe3_10.TNFe;
import br.inf.portalfiscal.nfe3_10.TNFe.InfNFe;
import br.inf.portalfiscal.nfe3_10.TNFe.InfNFe.Cobr;
import br.inf.portalfiscal.nfe3_10.TNFe.InfNFe.Dest;
import br.inf.portalfiscal.nfe3_10.TNFe.InfNFe.Det;
import br.inf.portalfiscal.nfe3_10.TNFe.InfNFe.Det.Prod.VeicProd;
import br.inf.portalfiscal.nfe3_10.TNFe.InfNFe.Emit;
import br.inf.portalfiscal.nfe3_10.TNFe.InfNFe.Ide;
import br.inf.portalfiscal.nfe3_10.TNFe.InfNFe.InfAdic;
import br.inf.portalfiscal.nfe3_10.TNFe.InfNFe.InfAdic.ObsCont;
import br.inf.portalfiscal.nfe3_10.TNFe.InfNFe.Total;
import br.inf.portalfiscal.nfe3_10.TNFe.InfNFe.Total.ICMSTot;
import br.inf.portalfiscal.nfe3_10.TNFe.InfNFe.Transp;
import br.inf.portalfiscal.nfe3_10.TNFe.InfNFe.Transp.Vol;
import br.inf.portalfiscal.nfe3_10.TVeiculo;

import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeFactory;
import net.sourceforge.barbecue.BarcodeImageHandler;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Stateless apart from the singleton reference, so one instance can fill any number of beans in
 * sequence; every helper writes only into the bean it receives.
 */
public final class DanfeV3_10BeanBuilder extends DanfeBeanBuilder<TNFe, RDanfeBean> {
  
  private static final Logger LOG = Logger.getLogger(DanfeV3_10BeanBuilder.class);
  
  /**
   * Holds the single instance; it stays null until the first getInstance call creates it.
   */
  private static DanfeV3_10BeanBuilder instance;
  
  /**
   * Cria uma nova instancia do construtor
   */
  private DanfeV3_10BeanBuilder() {
    // Use getInstance().
  }
  
  /**
   * Retorna a instancia desta classe
   */
  public static DanfeV3_10BeanBuilder getInstance() {
    // The instance is created on the first call only, and later calls return that same object.
    if (instance == null) {
      instance = new DanfeV3_10BeanBuilder();
    }
    return instance;
  }
  
  @Override
  public RDanfeBean newBean() {
    // Returns an empty bean without reading any invoice; criarBean and preencherBean do the
    // filling.
    return new RDanfeBean();
  }
  
  @Override
  public RDanfeBean criarBean(TNFe nfe, Long nProt, Date dhProt, String custom, String mensagemFisco) {
    // A new bean per call, so a caller never sees values left over from an earlier invoice.
    RDanfeBean bean = new RDanfeBean();
    this.preencherBean(bean, nfe, nProt, dhProt, custom, mensagemFisco);
    return bean;
  }
  
  @Override
  public void preencherBean(RDanfeBean bean, TNFe nfe, Long nProt, Date dhProt, String custom, String qrCode,
      String mensagemFisco) {
    // Forwards to the six-argument overload, which does all of the filling.
    this.preencherBean(bean, nfe, nProt, dhProt, custom, mensagemFisco);
  }
  
  /**
   * Preenche o bean apartir de uma NF-e para gerar
   * a DANFE.
   * 
   * @param bean
   * @param nfe a ser processada
   * @param mensagemFisco
   */
  @Override
  public void preencherBean(RDanfeBean bean, TNFe nfe, Long nProt, Date dhProt, String custom, String mensagemFisco) {
    // The order of the steps below matters: the destination step leaves text in the shared builder
    // that the delivery step clears, and the products step also fills the federal withholdings.
    LOG.debug("Preenchendo bean do DANFE");
    bean.setXmlCustomizado(custom);
    bean.setNProt(nProt);
    bean.setDhProt(dhProt);
    bean.setMensagemFisco(mensagemFisco);
    
    // Every section helper reads from this InfNFe, so a null here stops the whole fill with an
    // exception before any section is written.
    InfNFe inf = nfe.getInfNFe();
    
    this.preencherDadosIdentificacao(bean, nfe, inf);
    
    Emit emit = inf.getEmit();
    
    this.preencherDadosEmitente(bean, emit);
    
    // One builder is shared by the recipient and delivery address steps; the recipient step
    // appends to it without clearing it, so it must run first while the builder is still empty.
    StringBuilder sb = new StringBuilder();
    
    // Must run before preencherDadosEntrega, because this step relies on the shared builder
    // starting empty.
    this.preencherDadosDestinatario(bean, inf, sb);
    
    this.preencherDadosEntrega(bean, inf, sb);
    
    // Does nothing when the invoice has no Cobr group, leaving the invoice and instalment fields
    // of the bean untouched.
    this.preencherDadosFaturaEDuplicatas(bean, inf);
    
    this.preencherDadosIcmsTot(bean, inf);
    
    this.preencherDadosIssqn(bean, inf, emit);
    
    this.preencherDadosTransportador(bean, inf);
    
    this.preencherDadosAdicionais(bean, inf);
    
    // Runs last; besides building one product bean per item, it also copies the federal
    // withholding totals into the parent bean.
    this.preencherDadosProdutos(bean, nfe, inf);
  }
  
  /**
   * Preenche os dados de identificacao.
   * 
   * @param bean a ser preenchido
   * @param nfe
   * @param inf
   */
  private void preencherDadosIdentificacao(RDanfeBean bean, TNFe nfe, InfNFe inf) {
    Ide ide = inf.getIde();
    
    // The emission type is read through its string form and parsed as an int, so a value that does
    // not render as a plain integer throws NumberFormatException.
    bean.setTipoEmissao(Integer.parseInt(ide.getTpEmis().toString()));
    TIPO_EMISSAO tpEmis = TIPO_EMISSAO.fromValue(bean.getTipoEmissao());
    // The contingency flag is true when the emission type reports either a prior-print contingency
    // or an SVC contingency, and false for every other type.
    bean.setContingencia(tpEmis.isContingenciaImpressaoPrevia() || tpEmis.isContingenciaSvc());
    bean.setContingenciaData(XmlBeanUtil.getDataXmlDate(ide.getDhCont()));
    bean.setContingenciaJustificativa(ide.getXJust());
    // True only when the tpAmb value parses to the same int as TIPO_AMBIENTE.HOMOLOGACAO; any
    // other environment value leaves the flag false.
    bean.setHomologacao(TIPO_AMBIENTE.HOMOLOGACAO.getValue() == Integer.parseInt(ide.getTpAmb().toString()));
    // When the Avulsa group carries a CNPJ, the access key is taken from the Id attribute of
    // InfNFe; otherwise it is assembled from the invoice fields by ChaveAcessoUtil.
    if (inf.getAvulsa() != null && inf.getAvulsa().getCNPJ() != null) {      
      String chaveAcessoAvulsa = ChaveAcessoUtil.getChaveAcessoFromID(inf.getId());
      // The masked form is the one shown as text, while the raw key is the barcode content and the
      // source of the PNG image.
      bean.setChaveAcesso(ChaveAcesso.getDanfeMask(chaveAcessoAvulsa));
      bean.setCodigoBarras(chaveAcessoAvulsa);
      bean.setCodigoBarrasImagem(geraCodigoBarras(chaveAcessoAvulsa));
    } else {
      // Here the key is built from the TNFe fields rather than read from the Id attribute.
      String chaveAcesso = ChaveAcessoUtil.montarChaveAcesso(nfe);
      bean.setChaveAcesso(ChaveAcesso.getDanfeMask(chaveAcesso));
      bean.setCodigoBarras(chaveAcesso);
      bean.setCodigoBarrasImagem(geraCodigoBarras(chaveAcesso));
    }
    
    // indPag and tpNF are parsed from their string form, so a missing value fails with an
    // exception here.
    bean.setIndPagamento(Integer.parseInt(ide.getIndPag().toString()));
    bean.setTipoNFe(Integer.valueOf(ide.getTpNF().toString()));
    bean.setNumeroNota(Long.valueOf(ide.getNNF()));
    bean.setSerie(ide.getSerie());
    bean.setNaturezaOperacao(ide.getNatOp());
    
    // dhEmi is parsed by Data.parseDataXml, while the other timestamps in this method go through
    // XmlBeanUtil.getDataXmlDate.
    bean.setDataEmissao(Data.parseDataXml(ide.getDhEmi()));
    
    // The exit or entry timestamp is optional; when the conversion yields null, the time, date and
    // their duplicates on the bean all stay unset.
    Date dsaient = XmlBeanUtil.getDataXmlDate(ide.getDhSaiEnt());
    if (dsaient != null) {
      // The same dhSaiEnt value feeds both the time and the date fields, each property being set
      // twice under two names, so either name can be used to read it back.
      Date hsaient = Data.parseDataXml(ide.getDhSaiEnt());
      bean.setHoraSaida(hsaient);
      bean.sethSaiEnt(hsaient);
      
      bean.setDataEntrada(dsaient);
      bean.setdSaiEnt(dsaient);
    }
    
    // The additional code is built from the recipient, totals and issue day; the same routine is
    // run again on the next line to produce the PNG stream.
    bean.setCodigoBarrasAdicional(montarCodigoBarrasInfoAdic(nfe));
    bean.setCodigoBarrasAdicionalImagem(geraCodigoBarras(montarCodigoBarrasInfoAdic(nfe)));
  }
  
  /**
   * Preenche os dados de cada produto.
   * 
   * @param bean
   * @param nfe
   * @param inf
   */
  private void preencherDadosProdutos(RDanfeBean bean, TNFe nfe, InfNFe inf) {
    List<RDanfeProdutosBean> listaProdutos = new ArrayList<RDanfeProdutosBean>();
    
    // One product bean per Det item, kept in the order of the XML; an empty array leaves the bean
    // with an empty list.
    for (Det det : inf.getDetArray()) {
      listaProdutos.add(preencherProdutos(det, bean));
    }
    
    bean.setProdutos(listaProdutos);
    // The withholdings come from the totals and not from the items, but they are filled here so
    // they follow the product list.
    this.preencherDadosRetencaoTributosFederais(bean, nfe);
    
  }
  
  /**
   * Preenche os dados de retencao de tributos federais.
   * 
   * @param bean
   * @param nfe
   */
  private void preencherDadosRetencaoTributosFederais(RDanfeBean bean, TNFe nfe) {
    // RetTrib is optional; when it is absent, none of the withholding fields of the bean is
    // touched.
    Total.RetTrib retTrib = nfe.getInfNFe().getTotal().getRetTrib();
    if (retTrib != null) 
    {
      // Each withholding is copied only when its string is not blank, so an empty element leaves
      // the bean property at whatever value it already had instead of failing in parseDouble.
      if (StringUtils.isNotBlank(retTrib.getVRetPIS())) {
        bean.setValorRetidoPIS(Double.parseDouble(retTrib.getVRetPIS()));
      }
      if (StringUtils.isNotBlank(retTrib.getVRetCOFINS())) {
        bean.setValorRetidoCOFINS(Double.parseDouble(retTrib.getVRetCOFINS()));
      }
      if (StringUtils.isNotBlank(retTrib.getVRetCSLL())) {
        bean.setValorRetidoCSLL(Double.parseDouble(retTrib.getVRetCSLL()));
      }
      if (StringUtils.isNotBlank(retTrib.getVBCIRRF())) {
        bean.setBaseCalculoIRRF(Double.parseDouble(retTrib.getVBCIRRF()));
      }
      if (StringUtils.isNotBlank(retTrib.getVIRRF())) {
        bean.setValorRetidoIRRF(Double.parseDouble(retTrib.getVIRRF()));
      }
      if (StringUtils.isNotBlank(retTrib.getVBCRetPrev())) {
        bean.setValorBCRetPrev(Double.parseDouble(retTrib.getVBCRetPrev()));
      }
      if (StringUtils.isNotBlank(retTrib.getVRetPrev())) {
        bean.setValorRetencaoPrevidenciaSocial(Double.parseDouble(retTrib.getVRetPrev()));
      }
    }
  }
  
  /**
   * Preenche os dados adicionais.
   * 
   * @param bean
   * @param inf
   */
  private void preencherDadosAdicionais(RDanfeBean bean, InfNFe inf) {
    // Without InfAdic there are no fiscal notes, complementary information or ObsCont fields to
    // show.
    if (inf.getInfAdic() == null) {
      return;
    }
    
    InfAdic infAdic = inf.getInfAdic();
    
    // isNotBlank already rejects null, so the explicit null test adds nothing; both texts are
    // copied only when they have some non-whitespace content.
    if (infAdic.getInfAdFisco() != null && StringUtils.isNotBlank(infAdic.getInfAdFisco())) {
      bean.setInfAdFisco(infAdic.getInfAdFisco());
    }
    
    if (infAdic.getInfCpl() != null && StringUtils.isNotBlank(infAdic.getInfCpl())) {
      bean.setAdicionalInformacoesComplementares(infAdic.getInfCpl());
    }
    
    // ObsCont entries feed two outputs: a map of field name to text, and the custom receipt stub
    // built from the entries named canhotocustom.
    InfAdic.ObsCont[] obsList = infAdic.getObsContArray();
    if (obsList != null && obsList.length > 0) {
      
      // Keys are the xCampo values; when two entries share a name, HashMap.put keeps the text of
      // the later one, so the map holds one text per name.
      HashMap<String, String> mapObs = new HashMap<String, String>();
      for (ObsCont obsCont : obsList) {
        mapObs.put(obsCont.getXCampo(), obsCont.getXTexto());
      }
      bean.setMapObsCont(mapObs);
      
      // Runs only when at least one ObsCont exists; otherwise the custom stub of the bean is never
      // touched.
      preencherCanhotoCustom(bean, obsList);
    }
    
  }
  
  /**
   * Preenche os dados do transportador.
   * 
   * @param bean
   * @param inf
   */
  private void preencherDadosTransportador(RDanfeBean bean, InfNFe inf) {
    Transp transp = inf.getTransp();
    // The freight mode is stored twice, as an int for logic and as its string form for display.
    bean.setTipoFrete(transp.getModFrete().intValue());
    bean.setModFrete01(transp.getModFrete().toString());
    // The four transport helpers each check their own optional group, so any subset of carrier,
    // vehicle, trailers and volumes may be present.
    this.preencherDadosTransportadora(bean, transp);
    this.preencherDadosVeiculoDoTransporte(bean, transp);
    this.preencherDadosReboque(bean, transp);
    this.preencherDadosVolumes(bean, transp);
  }
  
  /**
   * Preenche os dados do transportador.
   * 
   * @param bean
   * @param transp
   */
  private void preencherDadosTransportadora(RDanfeBean bean, Transp transp) {
    // The carrier group is optional; without it, all carrier fields stay unset.
    if (transp.getTransporta() == null) {
      return;
    }
    
    Transp.Transporta transporta = transp.getTransporta();
    
    bean.setTransportadorRazaoSocial(transporta.getXNome());
    // CPF is checked before CNPJ, so a carrier with both shows the CPF; with neither, the document
    // field is left unset.
    if (transporta.getCPF() != null) {
      bean.setTransportadorCNPJCPF(FormatadorCampo.formatarCPF((transporta.getCPF())));
    } else if (transporta.getCNPJ() != null) {
      bean.setTransportadorCNPJCPF(FormatadorCampo.formatarCNPJ(transporta.getCNPJ()));
    }
    bean.setTransportadorEndereco(transporta.getXEnder());
    bean.setTransportadorMunicipio(transporta.getXMun());
    // The state is copied only when present, because toString on a null UF would throw.
    if (transporta.getUF() != null) {
      bean.setTransportadorUF(transporta.getUF().toString());
    }
    bean.setTransportadorInscricaoEstadual(transporta.getIE());
  }
  
  /**
   * Preenche os dados do transporte.
   * 
   * @param bean
   * @param transp
   */
  private void preencherDadosVeiculoDoTransporte(RDanfeBean bean, Transp transp) {
    // Without a vehicle group the RNTC, plate and vehicle state stay unset; when the group exists,
    // its UF must be present, since it is read with toString directly.
    if (transp.getVeicTransp() == null) {
      return;
    }
    
    TVeiculo veic = transp.getVeicTransp();
    bean.setTransportadorCodigoANTT(veic.getRNTC());
    bean.setTransportadorPlacaVeiculo(FormatadorCampo.formatarPlaca(veic.getPlaca()));
    bean.setTransportadorUFVeiculo(veic.getUF().toString());
  }

  /**
   * Preenche os dados do(s) reboque(s), suportando 2 no 
   * maximo.
   * 
   * @param bean
   * @param transp
   */
  private void preencherDadosReboque(RDanfeBean bean, Transp transp) {
    // Only the first two trailers are shown; a third or later entry in the array is ignored.
    if (transp.getReboqueArray() != null && transp.getReboqueArray().length > 0) {
      TVeiculo[] reboque = transp.getReboqueArray();
      bean.setTransportadorPlacaReboque1(FormatadorCampo.formatarPlaca(reboque[0].getPlaca()));
      bean.setTransportadorUFReboque1(reboque[0].getUF().toString());
      // For example, an array of one trailer fills only the first plate and state, and an array of
      // three fills the first two.
      if (reboque.length >= 2) {
        bean.setTransportadorPlacaReboque2(FormatadorCampo.formatarPlaca(reboque[1].getPlaca()));
        bean.setTransportadorUFReboque2(reboque[1].getUF().toString());
      }
    }
  }
  
  /**
   * Preenche os dados dos volumes (DANFE campo "Dados do Volume")
   * @param bean
   * @param transp
   */
  private void preencherDadosVolumes(RDanfeBean bean, Transp transp) {
    // Only the first volume supplies the species, brand, number and weights, because the DANFE
    // shows a single volume block.
    if (transp.getVolArray() != null && transp.getVolArray().length > 0) {
      Transp.Vol vol = transp.getVolArray(0);
      
      if (vol.getQVol() != null) {
        // qVol is parsed as an int, so a decimal or non-numeric quantity throws
        // NumberFormatException.
        bean.setVolumeQuantidade(Integer.parseInt(vol.getQVol()));
      }
      
      if (vol.getEsp() != null) {
        bean.setVolumeEspecie(vol.getEsp());
      }
      
      if (vol.getMarca() != null) {
        bean.setVolumeMarca(vol.getMarca());
      }
      
      if (vol.getNVol() != null) {
        bean.setVolumeNumero(vol.getNVol());
      }
      
      // The weights are parsed as Double from their XML strings; each is copied only when present.
      if (vol.getPesoB() != null) {
        bean.setVolumePesoBruto(Double.parseDouble(vol.getPesoB()));
      }
      
      if (vol.getPesoL() != null) {
        bean.setVolumePesoLiquido(Double.parseDouble(vol.getPesoL()));
      }
      
      // The seals listed are those of the first volume only.
      this.preencherDadosLacresDoVolume(bean, vol);
      
      /*
       * Preenche quant. de volumes. Atencao aqui, pois esta propriedade do 
       * bean e a soma de todos os volumes e nao apensa do primeiro
       */
      this.preencherQuantidadeVolumes(bean, transp);
    }
  }
  
  /**
   * Preenche o totalizador de quantidade de volumes
   */
  private void preencherQuantidadeVolumes(RDanfeBean bean, Transp transp) {
    // Adds qVol across all volumes, skipping any without a quantity; for example, volumes of 3,
    // none and 2 give 5.
    int somatorioQtde = 0;
    for (Vol vol : transp.getVolArray()) {
      if (vol.getQVol() != null) {
        somatorioQtde += Integer.parseInt(vol.getQVol());
      }
    }
    bean.setVolumeQuantidadeSomatorio(somatorioQtde);
  }
  
  /**
   * Preenche os dados dos lacres de cada volume.
   * 
   * @param bean
   * @param vol
   */
  private void preencherDadosLacresDoVolume(RDanfeBean bean, Vol vol) {
    // When the volume has no seals, the lacres field of the bean is left unset rather than set to
    // an empty string.
    if (vol.getLacresArray().length > 0) {
      StringBuilder sb = new StringBuilder(128);
      Vol.Lacres[] lacres = vol.getLacresArray();
      for (int i = 0; i < lacres.length; i++) {
        // The separator goes before every seal except the first, so seals "A1" and "B2" become
        // "A1; B2".
        if (i > 0) sb.append("; ");
        sb.append(lacres[i].getNLacre());
      }
      bean.setLacres(sb.toString());
    }
  }
  
  /**
   * Preenche os dados do ISSQN (servicos)
   * 
   * @param bean
   * @param inf
   * @param emit
   */
  private void preencherDadosIssqn(RDanfeBean bean, InfNFe inf, Emit emit) {
    // ISSQN totals are optional; when they are absent, not even the issuer IE for services is
    // copied.
    if (inf.getTotal().getISSQNtot() == null) {
      return;
    }
    
    // The state registration of the issuer is repeated in the services block of the DANFE.
    bean.setServicosInscricaoEstadual(emit.getIE());
    Total.ISSQNtot issqntot = inf.getTotal().getISSQNtot();
    
    if (issqntot.getVServ() != null) {
      bean.setValorTotalServicos(Double.parseDouble(issqntot.getVServ()));
    }
    
    if (issqntot.getVBC() != null) {
      bean.setBaseCalculoISSQN(Double.parseDouble(issqntot.getVBC()));
    }
    
    if (issqntot.getVISS() != null) {
      bean.setValorISSQN(Double.parseDouble(issqntot.getVISS()));
    }
  }
  
  /**
   * Preenche os dados do total de ICMS.
   * 
   * @param bean
   * @param inf
   */
  private void preencherDadosIcmsTot(RDanfeBean bean, InfNFe inf) {
    // ICMSTot is read without a null check, so an invoice without it fails here.
    ICMSTot tot = inf.getTotal().getICMSTot();
    
    // The base, ICMS and exempted ICMS values are parsed without a null check, so a missing one
    // throws; the interstate and FCP fields below are guarded because they may be absent.
    bean.setBaseCalculoICMS(Double.parseDouble(tot.getVBC()));
    bean.setValorICMS(Double.parseDouble(tot.getVICMS()));
    bean.setValorICMSDeson(Double.parseDouble(tot.getVICMSDeson()));
    
    if (tot.getVFCPUFDest() != null) {
      bean.setValorFCPUFDest(Double.parseDouble(tot.getVFCPUFDest()));
    }
    if (tot.getVICMSUFDest() != null) {
      bean.setValorICMSUFDest(Double.parseDouble(tot.getVICMSUFDest()));
    }
    if (tot.getVICMSUFRemet() != null) {
      bean.setValorICMSUFRemet(Double.parseDouble(tot.getVICMSUFRemet()));
    }
    
    // The ST, product, freight, insurance, discount, other expenses, IPI, invoice total, PIS and
    // COFINS values must be present; II and the approximate tax total are optional.
    bean.setBaseCalculoICMSSubstituto(Double.parseDouble(tot.getVBCST()));
    bean.setValorICMSSubstituto(Double.parseDouble(tot.getVST()));
    bean.setValorTotalProdutos(Double.parseDouble(tot.getVProd()));
    bean.setValorFrete(Double.parseDouble(tot.getVFrete()));
    bean.setValorSeguro(Double.parseDouble(tot.getVSeg()));
    bean.setDesconto(Double.parseDouble(tot.getVDesc()));
    bean.setOutrasDespesas(Double.parseDouble(tot.getVOutro()));
    bean.setValorIPI(Double.parseDouble(tot.getVIPI()));
    if (tot.getVII() != null) {
      bean.setValorTotalII(Double.parseDouble(tot.getVII()));
    }
    bean.setValorTotalNota(Double.parseDouble(tot.getVNF()));
    if (tot.getVTotTrib() != null) {
      bean.setValorTotalTrib(Double.parseDouble(tot.getVTotTrib()));
    }
    bean.setValorPIS(Double.parseDouble(tot.getVPIS()));
    bean.setValorCOFINS(Double.parseDouble(tot.getVCOFINS()));
  }
  
  /**
   * Preenche os dados da fatura e cada duplicata
   * 
   * @param bean
   * @param inf
   */
  private void preencherDadosFaturaEDuplicatas(RDanfeBean bean, InfNFe inf) {
    // Without a Cobr group neither the invoice nor the instalments are filled.
    if (inf.getCobr() == null) {
      return;
    }
    
    Cobr cobr = inf.getCobr();
    Cobr.Dup[] dups = cobr.getDupArray();
    
    // The invoice data is filled before the instalments; the two do not depend on each other.
    this.preencherDadosFatura(bean, cobr);
    this.preencherDadosDuplicatas(bean, dups);
  }
  
  /**
   * Preenche os dados de cada duplicata no bean
   * 
   * @param bean
   * @param dups
   */
  private void preencherDadosDuplicatas(RDanfeBean bean, Cobr.Dup[] dups) {
    // Each instalment becomes one Duplicata appended to the list the bean returns, in XML order;
    // an empty array appends nothing.
    for (Cobr.Dup dup : dups) {
      Duplicata duplicata = new Duplicata();
      duplicata.setDuplicata(dup.getNDup());
      if (dup.getVDup() != null) {
        duplicata.setDuplicataValor(Double.parseDouble(dup.getVDup()));
        // The value is also spelled out in words from the same decimal string through
        // Extenso.escrever.
        duplicata.setDuplicataValorExtenso(Extenso.escrever(dup.getVDup()));
      }
      if (dup.getDVenc() != null) {
        // The due date is set only when both the XML value and its conversion are non-null.
        Date dupVencimento = XmlBeanUtil.getDataXmlDate(dup.getDVenc());
        if (dupVencimento != null) {
          duplicata.setDuplicataVencimento(dupVencimento);
        }
      }
      bean.getDuplicatas().add(duplicata);
    }
  }
  
  /**
   * Preenche os dados da fatura no bean
   * 
   * @param bean
   * @param cobr
   */
  private void preencherDadosFatura(RDanfeBean bean, Cobr cobr) {
    // Without a Fat group, the invoice number and values stay unset even when instalments exist.
    if (cobr.getFat() != null) {
      Cobr.Fat fat = cobr.getFat();
      // Number, discount and net value are copied only when not blank, which avoids parseDouble
      // failing on an empty element.
      if (StringUtils.isNotBlank(fat.getNFat())) {
        bean.setFatura(fat.getNFat());
      }
      
      if (StringUtils.isNotBlank(fat.getVDesc())) {
        bean.setFaturaVDesc(Double.parseDouble(fat.getVDesc()));
      }
      
      if (StringUtils.isNotBlank(fat.getVLiq())) {
        bean.setFaturaVLiq(Double.parseDouble(fat.getVLiq()));
      }
      
      // The original value is only null-checked, so an empty string here would reach parseDouble
      // and throw.
      if (fat.getVOrig() != null) {
        bean.setFaturaValor(Double.parseDouble(fat.getVOrig()));
        bean.setFaturaValorExtenso(Extenso.escrever(fat.getVOrig()));
      }
    }
  }
  
  /**
   * Preenche os dados de entrega
   * 
   * @param bean
   * @param inf
   * @param sb
   */
  private void preencherDadosEntrega(RDanfeBean bean, InfNFe inf, StringBuilder sb) {
    // Delivery address is optional; when absent, every delivery field of the bean stays unset.
    if (inf.getEntrega() != null) {
      // Clears whatever the recipient step left in the shared builder, so the delivery address
      // does not start with the recipient address.
      sb.setLength(0);
      TLocal enderEntrega = inf.getEntrega();
      sb.append(enderEntrega.getXLgr());
      
      String nro = enderEntrega.getNro();
      // The number is appended only when the isNumeroEnderecoSignificativo helper accepts it; for
      // example, "Rua A" with number "10" and complement "Fundos" gives "Rua A, 10, Fundos".
      if (isNumeroEnderecoSignificativo(nro)) {
        sb.append(", ").append(enderEntrega.getNro());
      }
      if (enderEntrega.getXCpl() != null) {
        sb.append(", ").append(enderEntrega.getXCpl());
      }
      
      // The delivery CNPJ is stored as read from the XML, without the formatting used for the
      // recipient and issuer.
      bean.setEntCnpj(enderEntrega.getCNPJ());
      bean.setEntEndereco(sb.toString());
      bean.setEntMunicipio(enderEntrega.getXMun());
      bean.setEntBairroDistrito(enderEntrega.getXBairro());
      // The delivery UF is read with toString directly, so a delivery group without a state throws
      // here.
      bean.setEntUf(enderEntrega.getUF().toString());
    }
  }
  
  /**
   * Preenche os dados do destinatario no bean
   * 
   * @param bean
   * @param inf
   * @param sb
   */
  private void preencherDadosDestinatario(RDanfeBean bean, InfNFe inf, StringBuilder sb) {
    // Dest is read without a null check, so an invoice without a recipient fails here.
    Dest dest = inf.getDest();
    bean.setDesRazaoSocial(dest.getXNome());
    bean.setDesInscricaoEstadual(dest.getIE());
    
    // CNPJ wins over CPF, and CPF over foreign ID; only the first two are formatted, while the
    // foreign ID is stored as it is.
    if (StringUtils.isNotEmpty(dest.getCNPJ())) {
      bean.setDesCnpjcpf(FormatadorCampo.formatarCNPJ(dest.getCNPJ()));
    } else if (StringUtils.isNotEmpty(dest.getCPF())) {
      bean.setDesCnpjcpf(FormatadorCampo.formatarCPF(dest.getCPF()));
    } else if (StringUtils.isNotEmpty(dest.getIdEstrangeiro())) {
      bean.setDesCnpjcpf(dest.getIdEstrangeiro());
    } else {
      // When no identifier is present, a warning is logged and the document field of the bean
      // stays unset; processing continues.
      LOG.warn("Nao consegui determinar CNPJ, CPF ou ID Estrangeiro do destinatario a partir do XML");
    }
    
    TEndereco enderDest = dest.getEnderDest();
    
    String nro = enderDest.getNro();
    
    // Appends to the builder received from preencherBean, which is still empty at this point; the
    // delivery step clears it afterwards.
    sb.append(enderDest.getXLgr());
    if (isNumeroEnderecoSignificativo(nro)) {
      sb.append(", ").append(nro);
    }
    if (enderDest.getXCpl() != null) {
      sb.append(", ").append(enderDest.getXCpl());
    }
    
    bean.setDesEndereco(sb.toString());
    bean.setDesMunicipio(enderDest.getXMun());
    // Phone and postal code are formatted through FormatadorCampo before being stored for display.
    bean.setDesFoneFax(FormatadorCampo.formatarFone(enderDest.getFone()));
    bean.setDesBairroDistrito(enderDest.getXBairro());
    bean.setDesCep(FormatadorCampo.formatarCEP(enderDest.getCEP()));
    bean.setDesUf(enderDest.getUF().toString());
    bean.setDesPais(enderDest.getXPais());
  }
  
  /**
   * Preenche os dados do emitente no bean.
   * 
   * @param bean
   * @param emit
   */
  private void preencherDadosEmitente(RDanfeBean bean, Emit emit) {
    // The CNPJ is used when it is not blank; otherwise the CPF is formatted, whatever its value.
    String cpfCnpj;
    if (StringUtils.isNotBlank(emit.getCNPJ())) {
      cpfCnpj = FormatadorCampo.formatarCNPJ(emit.getCNPJ());
    } else {
      cpfCnpj = FormatadorCampo.formatarCPF(emit.getCPF());
    }
    bean.setRemCnpjcpf(cpfCnpj);
    bean.setRemRazaoSocial(emit.getXNome());
    if (emit.getXFant() != null) {
      bean.setRemFantasia(emit.getXFant());
    }
    
    this.preencherEnderecoEmitente(bean, emit);
    
    bean.setRemInscricaoEstadual(emit.getIE());
    
    if (emit.getIEST() != null) {
      bean.setRemInscricaoEstadualSubstituto(emit.getIEST());
    }
    
    // The CNAE is copied only together with the municipal registration, so an issuer with a CNAE
    // but no IM shows no CNAE.
    if (emit.getIM() != null) { // Inscricao municipal opcional
      bean.setServicosInscricaoMunicipal(emit.getIM());
      bean.setRemCnae(emit.getCNAE());
    }
    
    // The tax regime code is parsed from its string form and must be present.
    bean.setCodigoRegimeTributario(Integer.parseInt(emit.getCRT().toString()));
  }
  
  /**
   * Preenche os dados do enderecho do 
   * emitente no bean.
   * 
   * @param bean
   * @param emit
   */
  private void preencherEnderecoEmitente(RDanfeBean bean, Emit emit) {
    // The issuer address is stored both as one formatted block and as separate street, number,
    // district and postal code fields.
    TEnderEmi endEmi = emit.getEnderEmit();
    
    bean.setRemMunicipio(endEmi.getXMun());
    bean.setRemUf(endEmi.getUF().toString());
    
    // For example, street "Rua A", number "10", district "Centro", city "Cidade" and state "SP"
    // give "Rua A, 10 - Centro\nCidade - SP" followed by the postal code part when one is present.
    StringBuilder endeEmi = new StringBuilder();
    endeEmi.append(endEmi.getXLgr());
    
    String numEndEmi = endEmi.getNro();
    if (isNumeroEnderecoSignificativo(numEndEmi)) {
      endeEmi.append(", ");
      endeEmi.append(numEndEmi);
    }
    
    if (StringUtils.isNotBlank(endEmi.getXCpl())) {
      endeEmi.append(", ");
      endeEmi.append(endEmi.getXCpl());
    }
    
    // The line break splits the block into a street line and a city line.
    endeEmi.append(" - ").append(endEmi.getXBairro()).append("\n");
    
    endeEmi.append(endEmi.getXMun()).append(" - ").append(endEmi.getUF().toString());
    
    // The postal code suffix is added only when the code is not blank, but the separate field
    // below is always set from Numero.formatarCEP.
    if (StringUtils.isNotBlank(endEmi.getCEP())) {
      endeEmi.append(" - CEP: ").append(Numero.formatarCEP(endEmi.getCEP()));
    }
    
    bean.setRemEndereco(endeEmi.toString());
    bean.setRemXLgr(endEmi.getXLgr());
    bean.setRemNumero(endEmi.getNro());
    bean.setRemXBairro(endEmi.getXBairro());
    bean.setRemCep(Numero.formatarCEP(endEmi.getCEP()));
    
    // The phone is copied as read, unformatted, and only when not blank.
    if (StringUtils.isNotBlank(endEmi.getFone())) {
      bean.setRemTelefone(endEmi.getFone());
    }
  }

  /**
   * Preenche o canhoto customizado a partir dos campos obsCont
   * com xCampo "canhotocustom".
   */
  private void preencherCanhotoCustom(RDanfeBean bean, InfAdic.ObsCont[] obsList) {
    // Every ObsCont whose name equals canhotocustom, ignoring case, adds its text, joined with no
    // separator in XML order.
    StringBuilder sb = new StringBuilder();
    for (ObsCont obs : obsList) {
      // A null xCampo would throw here, since equalsIgnoreCase is called on it.
      if (obs.getXCampo().equalsIgnoreCase("canhotocustom")) {
        sb.append(obs.getXTexto());
      }
    }
    
    String canhotoCustom = sb.toString();
    // A blank result sets the stub to null explicitly, so the bean never keeps an empty or
    // whitespace-only stub.
    if (StringUtils.isNotBlank(canhotoCustom)) {
      bean.setCanhotoCustom(canhotoCustom);
      LOG.info("Informacoes de canhoto customizado: " + canhotoCustom);
    } else {
      bean.setCanhotoCustom(null);
    }
  }
  
  /**
   * Preenche produtos.
   * 
   * @param det
   * @param parent
   * @return
   */
  private static RDanfeProdutosBean preencherProdutos(Det det, RDanfeBean parent) {
    // Static because it depends only on the item and the parent bean it is given.
    RDanfeProdutosBean bean = new RDanfeProdutosBean();
    
    // Each item keeps a reference to the invoice bean, so the report can reach header values from
    // a product row.
    bean.setParentBean(parent);
    
    Det.Prod prod = det.getProd();
    
    bean.setCodigo(prod.getCProd());
    bean.setCEAN(prod.getCEAN());
    bean.setDescricao(prod.getXProd());
    bean.setDescricaoOnly(prod.getXProd());
    bean.setNcm(prod.getNCM());
    bean.setCfop(prod.getCFOP());
    bean.setCest(prod.getCEST());
    
    if (prod.getEXTIPI() != null) {
      bean.setExtipi(prod.getEXTIPI());
    }
    
    // Double.valueOf throws on a non-numeric discount; when the discount is absent, the bean
    // receives null.
    Double desc = prod.getVDesc() != null ? Double.valueOf(prod.getVDesc()) : null;
    
    bean.setDesconto(desc);
    
    // Info adicional do produto
    bean.setInfAdProd2(det.getInfAdProd());
    
    bean.setUnidade(prod.getUCom());
    bean.setUnidadeTributada(prod.getUTrib());
    // Quantities and unit values are required in the XML and are parsed without checks, so a
    // missing one throws.
    bean.setQuantidade(Double.parseDouble(prod.getQCom()));
    bean.setQuantidadeTributada(Double.parseDouble(prod.getQTrib()));
    bean.setValorUnitario(Double.parseDouble(prod.getVUnCom()));
    bean.setValorUnitarioTributada(Double.parseDouble(prod.getVUnTrib()));
    bean.setCEANTrib(prod.getCEANTrib());
    bean.setValorTotal(Double.parseDouble(prod.getVProd()));
    
    if (prod.getXPed() != null)
      bean.setxPed(prod.getXPed());
    if (prod.getNItemPed() != null)
      bean.setnItemPed(prod.getNItemPed());
    if (prod.getNFCI() != null)
      bean.setnFCI(prod.getNFCI());
    
    // The approximate tax amount of the item is copied only when not blank.
    String vTotTrib = det.getImposto().getVTotTrib();
    if (StringUtils.isNotBlank(vTotTrib)) {
      bean.setvTotTrib(Double.parseDouble(vTotTrib));
    }
    
    // Only the taxed IPI group is shown; an IPI group that holds only the non-taxed variant leaves
    // the IPI fields unset.
    if ((det.getImposto().getIPI() != null) && (det.getImposto().getIPI().getIPITrib() != null)) {
      TIpi.IPITrib ipi = det.getImposto().getIPI().getIPITrib();
      bean.setValorIPI(Double.parseDouble(ipi.getVIPI()));
      // When the rate is absent the aliquot is set to 0.00 while the value still comes from vIPI.
      bean.setAliquotaIPI(ipi.getPIPI() != null ? Double.parseDouble(ipi.getPIPI()) : 0.00);
    }
    
    // When impostoDevol exists, its IPI group and vIPIDevol are read without checks, so both must
    // be present.
    if (det.getImpostoDevol() != null) {
      String vIPIDevol = det.getImpostoDevol().getIPI().getVIPIDevol();
      bean.setvIPIDevol(Double.parseDouble(vIPIDevol));
    }
    
    // PIS, COFINS, ICMS, vehicle, ISSQN and medicine data are filled in this order; each helper
    // only sets fields from its own group.
    preencherDadosPis(det, bean);
    
    preencherDadosCofins(det, bean);
    
    preencherDadosIcms(det, bean);
    
    preencherDadosVeiculos(det, bean);
    
    preencherDadosIssqn(det, bean);
    
    preencherDadosMedicamentos(bean, prod);
    
    // The discount is set again from the same value, parsed with parseDouble, after the tax
    // helpers have run.
    if (prod.getVDesc() != null) {
      bean.setDesconto(Double.parseDouble(prod.getVDesc()));
    }
    
    // infAdProd is stored under both this name and infAdProd2.
    bean.setInfAdProd(det.getInfAdProd());
    
    return bean;
  }
  
  /**
   * Preenche os dados dos medicamentos do produto.
   * 
   * @param bean
   * @param prod
   */
  private static void preencherDadosMedicamentos(RDanfeProdutosBean bean, Det.Prod prod) {
    // Each Med entry becomes one Medicamentos appended to the list the product bean returns; qLote
    // and vPMC must be present, because they are parsed without checks.
    if (prod.getMedArray().length > 0) {
      Det.Prod.Med[] meds = prod.getMedArray();
      for (Det.Prod.Med med : meds) {
        Medicamentos medicamento = new Medicamentos();
        medicamento.setNlote(med.getNLote());
        // The lot quantity is kept as float while the maximum price is kept as double.
        medicamento.setQlote(Float.parseFloat(med.getQLote()));
        medicamento.setDfab(XmlBeanUtil.getDataXmlDate(med.getDFab()));
        medicamento.setDval(XmlBeanUtil.getDataXmlDate(med.getDVal()));
        medicamento.setVpmc(Double.parseDouble(med.getVPMC()));
        bean.getMedicamentos().add(medicamento);
      }
    }
  }
  
  /**
   * Preenche dados do ISSQN (servicos).
   * 
   * @param det
   * @param bean
   */
  private static void preencherDadosIssqn(Det det, RDanfeProdutosBean bean) {
    // When the ISSQN group exists, both vISSQN and vAliq must be present, because they are parsed
    // without checks.
    if (det.getImposto().getISSQN() != null) {
      bean.setValorISSQN(Double.parseDouble(det.getImposto().getISSQN().getVISSQN()));
      bean.setAliquotaISSQN(Double.parseDouble(det.getImposto().getISSQN().getVAliq()));
    }
  }
  
  /**
   * Preenche dados do ICMS
   * @param det
   * @param bean
   */
  private static void preencherDadosIcms(Det det, RDanfeProdutosBean bean) {
    // The regular ICMS groups are tried first; the Simples Nacional groups are looked at only when
    // none of them is present.
    if (det.getImposto().getICMS() != null) {
      Det.Imposto.ICMS icms = det.getImposto().getICMS();
      // A true result means a regular group filled the bean, so the SN check is skipped.
      boolean preenchidoOk = isDadosIcmsPreenchidos(bean, icms);
      if (preenchidoOk) {
        return;
      }
      
      preencherIcmsSn(bean, icms);
    }
  }
  
  /**
   * Preenche dados do ICMS caso esteja configurado.
   * 
   * @param bean
   * @param icms
   * @return
   */
  private static boolean isDadosIcmsPreenchidos(RDanfeProdutosBean bean, Det.Imposto.ICMS icms) {
    // The first non-null group in this order wins, from 00 through 90, then Part and ST, and at
    // most one filler runs.
    if (icms.getICMS00() != null) {
      preencherDadosIcms00(bean, icms);
      return true;
    } else if (icms.getICMS10() != null) {
      preencherDadosIcms10(bean, icms);
      return true;
    } else if (icms.getICMS20() != null) {
      preencherDadosIcms20(bean, icms);
      return true;
    } else if (icms.getICMS30() != null) {
      preencherDadosIcms30(bean, icms);
      return true;
    } else if (icms.getICMS40() != null) {
      preencherDadosIcms40(bean, icms);
      return true;
    } else if (icms.getICMS51() != null) {
      preencherDadosIcms51(bean, icms);
      return true;
    } else if (icms.getICMS60() != null) {
      preencherDadosIcms60(bean, icms);
      return true;
    } else if (icms.getICMS70() != null) {
      preencherDadosIcms70(bean, icms);
      return true;
    } else if (icms.getICMS90() != null) {
      preencherDadosIcms90(bean, icms);
      return true;
    } else if (icms.getICMSPart() != null) {
      preencherDadosIcmsPart(bean, icms);
      return true;
      
    } else if (icms.getICMSST() != null) {
      preencherDadosIcmsSt(bean, icms);
      return true;
    }
    
    // No regular group is present, which sends the caller to the SN groups.
    return false;
  }
  
  /**
   * Preenche dados do ICMS SN (do simples nacional) quando existir.
   * 
   * @param bean
   * @param icms
   */
  private static void preencherIcmsSn(RDanfeProdutosBean bean, Det.Imposto.ICMS icms) {
    // At most one SN filler runs; when no SN group matches either, the item has no ICMS fields
    // set.
    if (icms.getICMSSN101() != null) {
      preencherDadosIcmsSn101(bean, icms);
    } else if (icms.getICMSSN102() != null) {
      preencherDadosIcmsSn102(bean, icms);
    } else if (icms.getICMSSN201() != null) {
      preencherDadosIcmsSn201(bean, icms);
    } else if (icms.getICMSSN202() != null) {
      preencherDadosIcmsSn202(bean, icms);
    } else if (icms.getICMSSN500() != null) {
      preencherDadosIcmsSn500(bean, icms);
    } else if (icms.getICMSSN900() != null) {
      preencherDadosIcmsSn900(bean, icms);
    }
  }
  
  /**
   * Preenche dados do ICMS SN 900.
   * 
   * @param bean
   * @param icms
   */
  private static void preencherDadosIcmsSn900(RDanfeProdutosBean bean, Det.Imposto.ICMS icms) {
    // For CSOSN 900 the own-ICMS fields are copied only when modBC exists, the ST fields only when
    // modBCST exists, and the credit fields only when pCredSN exists.
    Det.Imposto.ICMS.ICMSSN900 icmsSn900 = icms.getICMSSN900();
    bean.setOrig(icmsSn900.getOrig().toString());
    bean.setCst(icmsSn900.getCSOSN().toString());
    // Inside this block vBC, pICMS and vICMS must be present, because they are parsed without
    // checks; only pRedBC is optional.
    if (icmsSn900.getModBC() != null) {
      bean.setModBC(icmsSn900.getModBC().toString());
      bean.setBaseCalculoICMS(Double.parseDouble(icmsSn900.getVBC()));
      if (icmsSn900.getPRedBC() != null) {
        bean.setPRedBC(Double.parseDouble(icmsSn900.getPRedBC()));
      }
      bean.setAliquotaICMS(Double.parseDouble(icmsSn900.getPICMS()));
      bean.setValorICMS(Double.parseDouble(icmsSn900.getVICMS()));
    }
    // vBCST, pICMSST and vICMSST must be present once modBCST is set; MVA and the ST reduction are
    // optional.
    if (icmsSn900.getModBCST() != null) {
      bean.setModBCST(icmsSn900.getModBCST().toString());
      if (icmsSn900.getPMVAST() != null) {
        bean.setPMVAST(Double.parseDouble(icmsSn900.getPMVAST()));
      }
      if (icmsSn900.getPRedBCST() != null) {
        bean.setPRedBCST(Double.parseDouble(icmsSn900.getPRedBCST()));
      }
      bean.setBaseCalculoICMSST(Double.parseDouble(icmsSn900.getVBCST()));
      bean.setPICMSST(Double.parseDouble(icmsSn900.getPICMSST()));
      bean.setValorICMSST(Double.parseDouble(icmsSn900.getVICMSST()));
    }
    
    // When pCredSN exists, vCredICMSSN must also be present.
    if (icmsSn900.getPCredSN() != null) {
      bean.setPCredSN(Double.parseDouble(icmsSn900.getPCredSN()));
      bean.setVCredICMSSN(Double.parseDouble(icmsSn900.getVCredICMSSN()));
    }
    
  }
  
  /**
   * Preenche dados do ICMS SN 500.
   * 
   * @param bean
   * @param icms
   */
  private static void preencherDadosIcmsSn500(RDanfeProdutosBean bean, Det.Imposto.ICMS icms) {
    Det.Imposto.ICMS.ICMSSN500 icmsSn500 = icms.getICMSSN500();
    bean.setOrig(icmsSn500.getOrig().toString());
    bean.setCst(icmsSn500.getCSOSN().toString());
    // The retained ST values are optional and copied only when not blank, into the same bean
    // fields the other groups use for ST base and value.
    if (StringUtils.isNotBlank(icmsSn500.getVBCSTRet())) {
      bean.setBaseCalculoICMSST(Double.parseDouble(icmsSn500.getVBCSTRet()));
    }
    if (StringUtils.isNotBlank(icmsSn500.getVICMSSTRet())) {
      bean.setValorICMSST(Double.parseDouble(icmsSn500.getVICMSSTRet()));
    }
  }
  
  /**
   * Preenche dados do ICMS SN 202.
   * 
   * @param bean
   * @param icms
   */
  private static void preencherDadosIcmsSn202(RDanfeProdutosBean bean, Det.Imposto.ICMS icms) {
    Det.Imposto.ICMS.ICMSSN202 icmsSn202 = icms.getICMSSN202();
    bean.setOrig(icmsSn202.getOrig().toString());
    bean.setCst(icmsSn202.getCSOSN().toString());
    // modBCST, vBCST, pICMSST and vICMSST are required here; MVA and the reduction are optional.
    bean.setModBCST(icmsSn202.getModBCST().toString());
    if (icmsSn202.getPMVAST() != null) {
      bean.setPMVAST(Double.parseDouble(icmsSn202.getPMVAST()));
    }
    if (icmsSn202.getPRedBCST() != null) {
      bean.setPRedBCST(Double.parseDouble(icmsSn202.getPRedBCST()));
    }
    bean.setBaseCalculoICMSST(Double.parseDouble(icmsSn202.getVBCST()));
    bean.setPICMSST(Double.parseDouble(icmsSn202.getPICMSST()));
    bean.setValorICMSST(Double.parseDouble(icmsSn202.getVICMSST()));
  }

  /**
   * Preenche dados do ICMS SN 201.
   * 
   * @param bean
   * @param icms
   */
  private static void preencherDadosIcmsSn201(RDanfeProdutosBean bean, Det.Imposto.ICMS icms) {
    // For SN 201 the same ST fields as SN 202 are required, and the credit rate is required too;
    // vCredICMSSN is not copied.
    Det.Imposto.ICMS.ICMSSN201 icmsSn201 = icms.getICMSSN201();
    bean.setOrig(icmsSn201.getOrig().toString());
    bean.setCst(icmsSn201.getCSOSN().toString());
    bean.setModBCST(icmsSn201.getModBCST().toString());
    if (icmsSn201.getPMVAST() != null) {
      bean.setPMVAST(Double.parseDouble(icmsSn201.getPMVAST()));
    }
    if (icmsSn201.getPRedBCST() != null) {
      bean.setPRedBCST(Double.parseDouble(icmsSn201.getPRedBCST()));
    }
    bean.setBaseCalculoICMSST(Double.parseDouble(icmsSn201.getVBCST()));
    bean.setPICMSST(Double.parseDouble(icmsSn201.getPICMSST()));
    bean.setValorICMSST(Double.parseDouble(icmsSn201.getVICMSST()));
    bean.setPCredSN(Double.parseDouble(icmsSn201.getPCredSN()));
  }
  
  /**
   * Preenche dados do ICMS SN 102.
   * 
   * @param bean
   * @param icms
   */
  private static void preencherDadosIcmsSn102(RDanfeProdutosBean bean, Det.Imposto.ICMS icms) {
    Det.Imposto.ICMS.ICMSSN102 icmsSn102 = icms.getICMSSN102();
    bean.setOrig(icmsSn102.getOrig().toString());
    // Only origin and CSOSN are shown, because no values are copied from this group.
    bean.setCst(icmsSn102.getCSOSN().toString());
  }
  
  /**
   * Preenche dados do ICMS SN 101.
   * 
   * @param bean
   * @param icms
   */
  private static void preencherDadosIcmsSn101(RDanfeProdutosBean bean, Det.Imposto.ICMS icms) {
    Det.Imposto.ICMS.ICMSSN101 icmsSn101 = icms.getICMSSN101();
    bean.setOrig(icmsSn101.getOrig().toString());
    bean.setCst(icmsSn101.getCSOSN().toString());
    // Both credit values are required in this group and are parsed without checks.
    bean.setPCredSN(Double.parseDouble(icmsSn101.getPCredSN()));
    bean.setVCredICMSSN(Double.parseDouble(icmsSn101.getVCredICMSSN()));
  }
  
  /**
   * Preenche os dados do ICMSST
   * 
   * @param bean
   * @param icms
   */
  private static void preencherDadosIcmsSt(RDanfeProdutosBean bean, Det.Imposto.ICMS icms) {
    Det.Imposto.ICMS.ICMSST icmsST = icms.getICMSST();
    bean.setOrig(icmsST.getOrig().toString());
    bean.setCst(icmsST.getCST().toString());
    // All four retained and destination ST values are parsed without checks, so each must be
    // present.
    bean.setBaseCalculoICMSST(Double.parseDouble(icmsST.getVBCSTRet()));
    bean.setValorICMSST(Double.parseDouble(icmsST.getVICMSSTRet()));
    bean.setvBCSTDest(Double.parseDouble(icmsST.getVBCSTDest()));
    bean.setvICMSSTDest(Double.parseDouble(icmsST.getVICMSSTDest()));
  }
  
  /**
   * Preenche os dados do icms part.
   * 
   * @param bean
   * @param icms
   */
  private static void preencherDadosIcmsPart(RDanfeProdutosBean bean, Det.Imposto.ICMS icms) {
    Det.Imposto.ICMS.ICMSPart icmspPart = icms.getICMSPart();
    bean.setOrig(icmspPart.getOrig().toString());
    bean.setCst(icmspPart.getCST().toString());
    // The base, rate, value, both modalities and the ST values are required; only pRedBC, MVA and
    // the ST reduction are optional.
    bean.setModBC(icmspPart.getModBC().toString());
    bean.setBaseCalculoICMS(Double.parseDouble(icmspPart.getVBC()));
    if (icmspPart.getPRedBC() != null) {
      bean.setPRedBC(Double.parseDouble(icmspPart.getPRedBC()));
    }
    bean.setAliquotaICMS(Double.parseDouble(icmspPart.getPICMS()));
    bean.setValorICMS(Double.parseDouble(icmspPart.getVICMS()));
    bean.setModBCST(icmspPart.getModBCST().toString());
    if (icmspPart.getPMVAST() != null) {
      bean.setPMVAST(Double.parseDouble(icmspPart.getPMVAST()));
    }
    if (icmspPart.getPRedBCST() != null) {
      bean.setPRedBCST(Double.parseDouble(icmspPart.getPRedBCST()));
    }
    bean.setBaseCalculoICMSST(Double.parseDouble(icmspPart.getVBCST()));
    bean.setPICMSST(Double.parseDouble(icmspPart.getPICMSST()));
    bean.setValorICMSST(Double.parseDouble(icmspPart.getVICMSST()));
    // pBCOp is passed on as the raw XML string, not parsed as a number.
    bean.setpBCOp(icmspPart.getPBCOp());
    bean.setUfst(icmspPart.getUFST().toString());
  }
  
  /**
   * Preenche os dados do ICMS90.
   * 
   * @param bean
   * @param icms
   */
  private static void preencherDadosIcms90(RDanfeProdutosBean bean, Det.Imposto.ICMS icms) {
    Det.Imposto.ICMS.ICMS90 icms90 = icms.getICMS90();
    bean.setOrig(icms90.getOrig().toString());
    bean.setCst(icms90.getCST().toString());
    // Every own-ICMS value is optional here and copied only when present.
    if (icms90.getVBC() != null) {
      bean.setBaseCalculoICMS(Double.parseDouble(icms90.getVBC()));
    }
    if (icms90.getVICMS() != null) {
      bean.setValorICMS(Double.parseDouble(icms90.getVICMS()));
    }
    if (icms90.getPICMS() != null) {
      bean.setAliquotaICMS(Double.parseDouble(icms90.getPICMS()));
    }
    // The presence of vBCST is the gate, so vICMSST must then be present as well.
    if (icms90.getVBCST() != null) {
      bean.setBaseCalculoICMSST(Double.parseDouble(icms90.getVBCST()));
      bean.setValorICMSST(Double.parseDouble(icms90.getVICMSST()));
    }
    if (StringUtils.isNotBlank(icms90.getPMVAST())) {
      bean.setPMVAST(Double.parseDouble(icms90.getPMVAST()));
    }
  }
  
  /**
   * Preenche os dados do ICMS 70.
   * 
   * @param bean
   * @param icms
   */
  private static void preencherDadosIcms70(RDanfeProdutosBean bean, Det.Imposto.ICMS icms) {
    Det.Imposto.ICMS.ICMS70 icms70 = icms.getICMS70();
    bean.setOrig(icms70.getOrig().toString());
    bean.setCst(icms70.getCST().toString());
    // The own and ST bases, values and rate are required; only MVA is optional.
    bean.setBaseCalculoICMS(Double.parseDouble(icms70.getVBC()));
    bean.setValorICMS(Double.parseDouble(icms70.getVICMS()));
    bean.setAliquotaICMS(Double.parseDouble(icms70.getPICMS()));
    bean.setBaseCalculoICMSST(Double.parseDouble(icms70.getVBCST()));
    bean.setValorICMSST(Double.parseDouble(icms70.getVICMSST()));
    if (StringUtils.isNotBlank(icms70.getPMVAST())) {
      bean.setPMVAST(Double.parseDouble(icms70.getPMVAST()));
    }
  }
  
  /**
   * Preenche os dados do ICMS 60.
   * 
   * @param bean
   * @param icms
   */
  private static void preencherDadosIcms60(RDanfeProdutosBean bean, Det.Imposto.ICMS icms) {
    Det.Imposto.ICMS.ICMS60 icms60 = icms.getICMS60();
    bean.setOrig(icms60.getOrig().toString());
    bean.setCst(icms60.getCST().toString());
    // A missing retained value is shown as 0.00 instead of being left unset.
    bean.setBaseCalculoICMSST(icms60.getVBCSTRet() == null ? 0.00 : Double.parseDouble(icms60.getVBCSTRet()));
    bean.setValorICMSST(icms60.getVICMSSTRet() == null ? 0.00 : Double.parseDouble(icms60.getVICMSSTRet()));
  }
  
  /**
   * Preenche os dados do ICMS 51.
   * 
   * @param bean
   * @param icms
   */
  private static void preencherDadosIcms51(RDanfeProdutosBean bean, Det.Imposto.ICMS icms) {
    Det.Imposto.ICMS.ICMS51 icms51 = icms.getICMS51();
    bean.setOrig(icms51.getOrig().toString());
    bean.setCst(icms51.getCST().toString());
    // Each value is optional in this group and copied only when present.
    if (icms51.getVBC() != null) {
      bean.setBaseCalculoICMS(Double.parseDouble(icms51.getVBC()));
    }
    if (icms51.getVICMS() != null) {
      bean.setValorICMS(Double.parseDouble(icms51.getVICMS()));
    }
    if (icms51.getPICMS() != null) {
      bean.setAliquotaICMS(Double.parseDouble(icms51.getPICMS()));
    }
  }
  
  /**
   * Preenche os dados do ICMS 40.
   * 
   * @param bean
   * @param icms
   */
  private static void preencherDadosIcms40(RDanfeProdutosBean bean, Det.Imposto.ICMS icms) {
    // Group 40 carries no amounts to show, only origin and CST.
    bean.setOrig(icms.getICMS40().getOrig().toString());
    bean.setCst(icms.getICMS40().getCST().toString());
  }
  
  /**
   * Preenche os dados do ICMS 30.
   * 
   * @param bean
   * @param icms
   */
  private static void preencherDadosIcms30(RDanfeProdutosBean bean, Det.Imposto.ICMS icms) {
    Det.Imposto.ICMS.ICMS30 icms30 = icms.getICMS30();
    bean.setOrig(icms30.getOrig().toString());
    bean.setCst(icms30.getCST().toString());
    // Group 30 has only ST amounts, both required; there is no own ICMS base or value.
    bean.setBaseCalculoICMSST(Double.parseDouble(icms30.getVBCST()));
    bean.setValorICMSST(Double.parseDouble(icms30.getVICMSST()));
    if (StringUtils.isNotBlank(icms30.getPMVAST())) {
      bean.setPMVAST(Double.parseDouble(icms30.getPMVAST()));
    }
    
  }
  
  /**
   * Preenche os dados do ICMS 20.
   * 
   * @param bean
   * @param icms
   */
  private static void preencherDadosIcms20(RDanfeProdutosBean bean, Det.Imposto.ICMS icms) {
    Det.Imposto.ICMS.ICMS20 icms20 = icms.getICMS20();
    bean.setOrig(icms20.getOrig().toString());
    bean.setCst(icms20.getCST().toString());
    
    // The base, value and rate are required; the reduction percentage is not copied.
    bean.setBaseCalculoICMS(Double.parseDouble(icms20.getVBC()));
    bean.setValorICMS(Double.parseDouble(icms20.getVICMS()));
    bean.setAliquotaICMS(Double.parseDouble(icms20.getPICMS()));
  }
  
  /**
   * Preenche os dados do ICMS 00.
   * 
   * @param bean
   * @param icms
   */
  private static void preencherDadosIcms00(RDanfeProdutosBean bean, Det.Imposto.ICMS icms) {
    Det.Imposto.ICMS.ICMS00 icms00 = icms.getICMS00();
    bean.setOrig(icms00.getOrig().toString());
    bean.setCst(icms00.getCST().toString());
    // The base, value and rate must all be present, because they are parsed without checks.
    bean.setBaseCalculoICMS(Double.parseDouble(icms00.getVBC()));
    bean.setValorICMS(Double.parseDouble(icms00.getVICMS()));
    bean.setAliquotaICMS(Double.parseDouble(icms00.getPICMS()));
    
  }

  /**
   * Preenche os dados do ICMS 10.
   * 
   * @param bean
   * @param icms
   */
  private static void preencherDadosIcms10(RDanfeProdutosBean bean, Det.Imposto.ICMS icms) {
    Det.Imposto.ICMS.ICMS10 icms10 = icms.getICMS10();
    bean.setOrig(icms10.getOrig().toString());
    bean.setCst(icms10.getCST().toString());
    // Both own and ST amounts are required in this group; only MVA is optional.
    bean.setBaseCalculoICMS(Double.parseDouble(icms10.getVBC()));
    bean.setValorICMS(Double.parseDouble(icms10.getVICMS()));
    bean.setBaseCalculoICMSST(Double.parseDouble(icms10.getVBCST()));
    bean.setValorICMSST(Double.parseDouble(icms10.getVICMSST()));
    bean.setAliquotaICMS(Double.parseDouble(icms10.getPICMS()));
    if (StringUtils.isNotBlank(icms10.getPMVAST())) {
      bean.setPMVAST(Double.parseDouble(icms10.getPMVAST()));
    }
  }
  
  /**
   * Preenche os dados relacionados aos veiculos
   * 
   * @param det
   * @param bean
   */
  private static void preencherDadosVeiculos(Det det, RDanfeProdutosBean bean) {
    // Without a veicProd group every vehicle field stays unset; with it, tpOp, VIN, condVeic and
    // tpRest must be present, because they are converted without null checks.
    if (det.getProd().getVeicProd() != null) {
      VeicProd veicProd = det.getProd().getVeicProd();
      bean.setTpOp(veicProd.getTpOp().intValue());
      bean.setChassi(veicProd.getChassi());
      bean.setcCor(veicProd.getCCor());
      bean.setxCor(veicProd.getXCor());
      bean.setPot(veicProd.getPot());
      bean.setCilin(veicProd.getCilin());
      bean.setPesoL(veicProd.getPesoL());
      bean.setPesoB(veicProd.getPesoB());
      bean.setnSerie(veicProd.getNSerie());
      bean.setTpComb(veicProd.getTpComb());
      bean.setnMotor(veicProd.getNMotor());
      bean.setCmt(veicProd.getCMT());
      bean.setDist(veicProd.getDist());
      bean.setAnoMod(veicProd.getAnoMod());
      bean.setAnoFab(veicProd.getAnoFab());
      bean.setTpPint(veicProd.getTpPint());
      bean.setTpVeic(veicProd.getTpVeic());
      bean.setEspVeic(veicProd.getEspVeic());
      // VIN is read through toString, so the group needs it in order to be filled at all.
      bean.setVin(veicProd.getVIN().toString());
      bean.setCondVeic(veicProd.getCondVeic().intValue());
      bean.setcMod(veicProd.getCMod());
      bean.setcCorDenatran(veicProd.getCCorDENATRAN());
      bean.setLota(veicProd.getLota());
      bean.setTpRest(veicProd.getTpRest().intValue());
    }
  }
  
  /**
   * Preenche os dados do cofins.
   * 
   * @param det
   * @param bean
   */
  private static void preencherDadosCofins(Det det, RDanfeProdutosBean bean) {
    // Only the first present COFINS variant among Aliq, Qtde and Outr supplies vCOFINS; the other
    // variants leave it unset.
    if (det.getImposto().getCOFINS() != null) {
      Det.Imposto.COFINS cofins = det.getImposto().getCOFINS();
      if (cofins.getCOFINSAliq() != null) {
        Det.Imposto.COFINS.COFINSAliq cofinsAliq = cofins.getCOFINSAliq();
        bean.setvCOFINS(Double.parseDouble(cofinsAliq.getVCOFINS()));
      } else if (cofins.getCOFINSQtde() != null) {
        Det.Imposto.COFINS.COFINSQtde cofinsQtde = cofins.getCOFINSQtde();
        bean.setvCOFINS(Double.parseDouble(cofinsQtde.getVCOFINS()));
      } else if (cofins.getCOFINSOutr() != null) {
        Det.Imposto.COFINS.COFINSOutr cofinsOutr = cofins.getCOFINSOutr();
        bean.setvCOFINS(Double.parseDouble(cofinsOutr.getVCOFINS()));
        
      }
    }
    // COFINS ST is read independently of the main group and can coexist with it.
    if (det.getImposto().getCOFINSST() != null) {
      Det.Imposto.COFINSST cofinsst = det.getImposto().getCOFINSST();
      bean.setvCOFINSST(Double.parseDouble(cofinsst.getVCOFINS()));
    }
  }
  
  /**
   * Preenche os dados do pis.
   * 
   * @param det
   * @param bean
   */
  private static void preencherDadosPis(Det det, RDanfeProdutosBean bean) {
    // The PIS variants are tried in the same order as COFINS: Aliq, Qtde, then Outr.
    if (det.getImposto().getPIS() != null) {
      Det.Imposto.PIS pis = det.getImposto().getPIS();
      if (pis.getPISAliq() != null) {
        Det.Imposto.PIS.PISAliq pisAliq = pis.getPISAliq();
        bean.setvPIS(Double.parseDouble(pisAliq.getVPIS()));
      } else if (pis.getPISQtde() != null) {
        Det.Imposto.PIS.PISQtde pisQtde = pis.getPISQtde();
        bean.setvPIS(Double.parseDouble(pisQtde.getVPIS()));
      } else if (pis.getPISOutr() != null) {
        Det.Imposto.PIS.PISOutr pisOutr = pis.getPISOutr();
        bean.setvPIS(Double.parseDouble(pisOutr.getVPIS()));
      }
    }
    // PIS ST is filled on its own, whether or not a main PIS group exists.
    if (det.getImposto().getPISST() != null) {
      Det.Imposto.PISST pisst = det.getImposto().getPISST();
      bean.setvPISST(Double.parseDouble(pisst.getVPIS()));
    }
  }
  
  /**
   * Gera a imagem PNG do codigo de barras do valor informado.
   */
  private static InputStream geraCodigoBarras(String value) {
    // Builds the barcode, writes it as PNG into memory and wraps the bytes in a new input stream;
    // any exception is logged and null is returned.
    try {
      Barcode b = DanfeV3_10BeanBuilder.getBarcodeDADFE(value);
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // The PNG is written to a byte array first, so the stream handed to the bean holds the whole
      // image.
      BarcodeImageHandler.writePNG(b, out);
      
      byte[] byteArray = out.toByteArray();
      
      out.close();
      
      ByteArrayInputStream bais = new ByteArrayInputStream(byteArray);
      // Closing a ByteArrayInputStream has no effect per the JDK documentation, so the returned
      // stream stays readable.
      bais.close();
      return bais;
    } catch (Exception e) {
      DanfeV3_10BeanBuilder.LOG.error(e);
    }
    return null;
  }
  
  /**
   * Cria a classe barcode padrao usada para a DANFE
   * 
   * @param value
   * @return {@link Barcode}, ou null em caso de erro
   */
  private static Barcode getBarcodeDADFE(String value) {
    try {
      // Code 128 subset C encodes digits in pairs, so this style suits the numeric access key and
      // the additional code.
      Barcode b = BarcodeFactory.createCode128C(value);
      // The text under the bars is turned off, because the DANFE shows the key as formatted text
      // on its own.
      b.setDrawingText(false);
      b.setBarWidth(1);
      b.setBarHeight(52);
      Dimension d = new Dimension();
      // The same dimension is used as the size, maximum, preferred and minimum sizes, so the
      // component keeps one fixed size.
      d.setSize(208, 39);
      b.setSize(d);
      b.setMaximumSize(d);
      b.setPreferredSize(d);
      b.setMinimumSize(d);
      
      // Keeps the blank margins around the bars in the rendered image.
      b.setDrawingQuietSection(true);

      return b;
    } catch (Exception e) {
      DanfeV3_10BeanBuilder.LOG.error(e);
    }
    return null;
  }
  
  /**
   * Montar codigo de barras info adic.
   * 
   * @param nfe
   * @return
   */
  @Deprecated
  public static String montarCodigoBarrasInfoAdic(TNFe nfe) {
    // Delegates to the InfNFe overload; both produce the same string.
    return montarCodigoBarrasInfoAdic(nfe.getInfNFe());
  }
  
  /**
   * Este metodo e responsavel por montar o codigo de barras
   * adicional, com digito verificador modulo 11.
   * 
   * @param inf
   * @return
   */
  @Deprecated
  public static String montarCodigoBarrasInfoAdic(InfNFe inf) {
    // Concatenates recipient state code, emission type, recipient CNPJ, invoice total, ICMS and ST
    // flags and issue day, then appends a modulus 11 digit; with a two-character state code and a
    // one-digit type, that is 35 characters plus the digit, 36, matching the capacity.
    StringBuilder sb = new StringBuilder(36);
    
    Ide ide = inf.getIde();
    Dest dest = inf.getDest();
    
    // A recipient in the EX state gets code 99 instead of a code looked up through UF.fromSigla.
    String uf = dest.getEnderDest().getUF().toString();
    if ("EX".equals(uf)) {
      sb.append("99"); // Exterior
    } else {
      sb.append(UF.fromSigla(uf).getCodIbgeString());
    }
    
    // The emission type is appended as its int value.
    sb.append(ide.getTpEmis().intValue());
    
    String cnpj; // Atribuicao do CNPJ
    // A recipient without a CNPJ, such as a CPF holder, contributes fourteen zeros.
    if (dest.getCNPJ() != null && !StringUtils.isBlank(dest.getCNPJ())) {
      cnpj = dest.getCNPJ();
    } else {
      cnpj = "00000000000000";
    }
    // leftPad fills up to 14 characters but never cuts a longer value.
    sb.append(StringUtils.leftPad(cnpj, 14, "0"));
    
    // Dots and commas are removed and the digits are padded to 14, so "1234.50" becomes
    // "00000000123450".
    sb.append(StringUtils.leftPad(inf.getTotal().getICMSTot().getVNF().replaceAll("[\\.,]", ""), 14, "0"));
    
    // A value that is numerically zero, such as "0" or "0.00", gives flag 2. The vST flag on the
    // next step follows the same rule.
    sb.append(Double.parseDouble(inf.getTotal().getICMSTot().getVICMS()) == 0D ? "2" : "1");
    
    sb.append(Double.parseDouble(inf.getTotal().getICMSTot().getVST()) == 0D ? "2" : "1");
    
    // The day of month from dhEmi is padded to two digits, so the 5th becomes "05".
    sb.append(StringUtils.leftPad(
        "" + XmlBeanUtil.getDataXmlCalendar(ide.getDhEmi()).get(Calendar.DAY_OF_MONTH), 2, "0"));
    
    // Eleven leading zeros are prepended only for the weight calculation; the returned string does
    // not include them.
    String vNumSemDigito = "00000000000" + sb.toString();
    
    /*
     * Calculo do digito
     */
    int vSomaProduto = 0;
    int vMultiplicador = 2;
    int vProduto = 0;
    int vResto = 0;
    int vDigito = 0;
    
    // Walks from the rightmost digit to the left with weights 2 to 9 repeating; index 0 is
    // skipped, and it always holds one of the prepended zeros.
    for (int x = vNumSemDigito.length() - 1; x > 0; x--) {
      vProduto = Integer.parseInt("" + vNumSemDigito.charAt(x)) * vMultiplicador;
      vSomaProduto = vSomaProduto + vProduto;
      // After weight 9 the weight goes back to 2, so the ninth digit from the right is weighted 2
      // again.
      if (vMultiplicador < 9) {
        vMultiplicador = vMultiplicador + 1;
      } else {
        vMultiplicador = 2;
      }
    }
    // Integer division gives the remainder of the sum by 11; for a sum of 57, that is 57 - 55 = 2.
    vResto = vSomaProduto - (vSomaProduto / 11) * 11;
    
    // For that example the digit is 11 - 2 = 9.
    vDigito = 11 - vResto;
    // Remainders of 0 and 1 would give 11 and 10, which are not single digits, so both become 0.
    if (vDigito == 11 || vDigito == 10) {
      vDigito = 0;
    }
    String dv = String.valueOf(vDigito);
    
    // The check digit is the final character of the returned code.
    sb.append(dv);
    
    return sb.toString();
  }
  
}

/*
 * Turns an authorized NF-e, read as a TNFe XML bean, into an RDanfeBean that holds the values the
 * printed DANFE shows, already parsed into numbers and dates or formatted for display. Every
 * public fill entry point ends in preencherBeanComum. It stores the protocol, custom XML and
 * fiscal message, then walks the invoice block by block: identification, issuer, recipient,
 * delivery and pickup places, billing, totals, transport, additional information, items, payment
 * and AFRMM. Each item becomes an RDanfeProdutosBean linked to the parent bean, and static helpers
 * copy its tax, vehicle and batch groups. Monetary strings go through Double.parseDouble, so a
 * required value that is absent or not numeric stops the fill with an exception.
 */
package br.com.zenmeren.nfe.danfe.builder;

import static org.apache.commons.lang3.StringUtils.isNotBlank;
import static org.apache.commons.lang3.StringUtils.isNotEmpty;

import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.dfeholder.enums.TIPO_PAGAMENTO;
import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.dto.RGerarDameDto;
import br.com.zenmeren.model.xml.wrapper.support.ChaveAcessoUtil;
import br.com.zenmeren.model.xml.wrapper.support.XmlBeanUtil;
import br.com.zenmeren.nfe.danfe.Duplicata;
import br.com.zenmeren.nfe.danfe.Medicamentos;
import br.com.zenmeren.nfe.danfe.NFref;
import br.com.zenmeren.nfe.danfe.Pagamento;
import br.com.zenmeren.nfe.danfe.RDanfeBean;
import br.com.zenmeren.nfe.danfe.RDanfeProdutosBean;
import br.com.zenmeren.nfe.danfe.RDanfeVolumeBean;
import br.com.zenmeren.nfe.danfe.RefEcf;
import br.com.zenmeren.nfe.danfe.RefNf;
import br.com.zenmeren.nfe.danfe.RefNfp;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.Extenso;
import br.com.zenmeren.util.FormatadorCampo;
import br.com.zenmeren.util.Numero;
import br.com.zenmeren.util.UF;
import br.com.zenmeren.xmlcustom.ObsContOobjDocument.ObsContOobj;
import br.inf.portalfiscal.nfe4_00.TEnderEmi;
import br.inf.portalfiscal.nfe4_00.TEndereco;
import br.inf.portalfiscal.nfe4_00.TLocal;
import br.inf.portalfiscal.nfe4_00.TNFe;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Dest;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMS02;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMS10;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMS53;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMS61;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMSPart;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN101;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN102;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN201;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN202;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN500;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN900;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMSST;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Prod.VeicProd;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Emit;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Ide;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.InfAdic;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.InfAdic.ObsCont;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.InfAdic.ObsFisco;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Pag;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Pag.DetPag;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Total.ICMSTot;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Total.ISSQNtot;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Total.RetTrib;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Transp;
import br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Transp.Vol;
import br.inf.portalfiscal.nfe4_00.TVeiculo;

import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeFactory;
import net.sourceforge.barbecue.BarcodeImageHandler;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.log4j.Logger;

/**
 * Fills the DANFE bean for the 4.00 layout. Its only static state is the logger and the shared
 * instance, so everything a fill needs travels through method parameters and the bean being
 * filled, and helpers communicate only by setting bean properties.
 */
public final class DanfeV4_00BeanBuilder extends DanfeBeanBuilder<TNFe, RDanfeBean> {

    private static final Logger LOG = Logger.getLogger(DanfeV4_00BeanBuilder.class);

    /**
     * Single shared builder, created on the first getInstance call; the constructor is private, so
     * getInstance is the only way to obtain one.
     */
    private static DanfeV4_00BeanBuilder instance;

    /**
     * Supplies the empty bean that criarBean fills; each call returns a new object, so a bean is
     * not shared between two documents through this method.
     */
    @Override
    public RDanfeBean newBean() {
        return new RDanfeBean();
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private DanfeV4_00BeanBuilder() {
        super();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DanfeV4_00BeanBuilder getInstance() {
        if (instance == null) {
            instance = new DanfeV4_00BeanBuilder();
        }
        return instance;
    }

    /**
     * Cria um bean a partir de um TNFe.
     * 
     * @param nfe TNFe
     * @return Bean do DANFE
     */
    @Override
    public RDanfeBean criarBean(final TNFe nfe, final Long nProt, final Date dhProt,
            final String custom, final String mensagemFisco) {
        // A new bean for each call, filled by the six-argument preencherBean, which in turn passes
        // null as the cancel status because that overload has no cancel flag.
        final RDanfeBean bean = newBean();
        this.preencherBean(bean, nfe, nProt, dhProt, custom, mensagemFisco);
        return bean;
    }

    /**
     * Preenche o bean do DANFE.
     * 
     * @param bean Bean
     * @param nfe TNFe
     * @param nProt Protocolo de autorização
     * @param dhProt Data/hora do protocolo
     * @param custom Conteúdo de OBS CONT
     *        OOBJ
     * @param mensagemFisco mensagem para o fisco
     */
    @Override
    public void preencherBean(RDanfeBean bean, final TNFe nfe, final Long nProt, final Date dhProt, final String custom,
            final String qrCode, final String mensagemFisco) {

        // Delegates to the six-argument overload, which takes no QR code, so the qrCode argument
        // is not stored on the bean by this path.
        this.preencherBean(bean, nfe, nProt, dhProt, custom, mensagemFisco);
    }

    /**
     * Preenche o bean do DANFE.
     *
     * @param rGerarDameDto DTO com informações necessárias para a montagem DANFE
     */
    @Override
    public void preencherBean(RGerarDameDto rGerarDameDto) {
        // The DTO carries the bean and the document under general types, and they are cast here,
        // so a DTO holding something other than an RDanfeBean or a TNFe fails with
        // ClassCastException. This is the only entry point that passes a cancel status through to
        // the bean.
        this.preencherBeanComum((RDanfeBean) rGerarDameDto.getBean(),
                (TNFe) rGerarDameDto.getTme(),
                rGerarDameDto.getnProt(),
                rGerarDameDto.getDhProt(),
                rGerarDameDto.getCustom(),
                rGerarDameDto.getMensagemFisco(),
                rGerarDameDto.getStatusCancelado());
    }

    @Override
    public void preencherBean(RDanfeBean bean, final TNFe nfe, final Long nProt, final Date dhProt, final String custom,
            final String mensagemFisco) {

        // Passes null as the cancel status; callers that need a cancelled DANFE must use the DTO
        // overload.
        this.preencherBeanComum(bean, nfe, nProt, dhProt, custom, mensagemFisco, null);
    }

    /**
     * Shared fill routine behind all public overloads. It writes the header values straight from
     * the arguments and then calls one helper per block of the invoice. The helpers only set bean
     * properties, so each block can be changed on its own, apart from the ordering noted on the
     * custom XML line.
     */
    private void preencherBeanComum(RDanfeBean bean, final TNFe nfe, final Long nProt, final Date dhProt, final String custom,
            final String mensagemFisco, final Boolean statusCancelado) {

        LOG.debug("Preenchendo bean do DANFE");

        bean.setStatusCancelado(statusCancelado);
        // Stored before the additional-information block runs, because preencherObsContOobj parses
        // the custom observation from bean.getXmlCustomizado(); moving this line after
        // preencherDadosAdicionais would leave that map unset.
        bean.setXmlCustomizado(custom);

        bean.setNProt(nProt);
        bean.setDhProt(dhProt);
        bean.setMensagemFisco(mensagemFisco);

        // The infNFe element is read once here and shared by all block helpers; a TNFe without it
        // fails on the first helper.
        final InfNFe inf = nfe.getInfNFe();

        preencherDadosIdentificacao(bean, nfe, inf);

        final Emit emit = inf.getEmit();
        preencherDadosEmitente(bean, emit);

        // Fresh builder handed to the recipient block, which appends street, number and complement
        // into it to form the recipient address line.
        final StringBuilder sb = new StringBuilder();

        preencherDadosDestinatario(bean, inf, sb);

        preencherDadosEntrega(bean, inf);

        preencherDadosRetirada(bean, inf);

        preencherDadosFaturaEDuplicatas(bean, inf);

        // Invoice totals are read from total/ICMSTot and need the issuer element, which
        // preencherIssqnTot uses for the services IE.
        preencherDadosIcmsTot(bean, inf, emit);

        preencherDadosTransportador(bean, inf);

        preencherDadosAdicionais(bean, inf);

        // Items are built after the invoice-level blocks; this call also fills the federal
        // withholding totals.
        preencherDadosProdutos(bean, nfe, inf);

        preencherDadosPagamento(bean, inf);

        preencherDadosValorTotalAFRMM(bean, inf);
    }

    /**
     * Copies the payment group: the change amount and one Pagamento per detPag entry. With no pag
     * group the method returns before touching the bean, so the payments list and change value
     * stay as the bean had them.
     */
    private void preencherDadosPagamento(RDanfeBean bean, final InfNFe inf) {
        if (inf.getPag() == null) {
            return;
        }

        final Pag pag = inf.getPag();

        TNFe.InfNFe.Pag.DetPag[] detPags = pag.getDetPagArray();
        if (pag.getVTroco() != null) {
            // vTroco is a decimal string; "12.50" becomes 12.5. Text that is not a number throws
            // NumberFormatException and stops the whole fill.
            double valorTroco = Double.parseDouble(pag.getVTroco());
            bean.setValorTroco(valorTroco);
        }

        // The list is replaced rather than appended to, so filling the same bean twice does not
        // duplicate payments.
        bean.setPagamentos(new ArrayList<Pagamento>());

        for (DetPag detPag : detPags) {
            if (detPag.getTPag() != null) {
                // tPag is read through its string form, so "01" becomes Integer 1 before the enum
                // lookup. Entries without tPag are skipped, which can make the payments list
                // shorter than the detPag array. vPag is required for each kept entry.
                TIPO_PAGAMENTO forma = TIPO_PAGAMENTO.fromCodigo(Integer.valueOf(detPag.getTPag().toString()));
                Pagamento pagamento = new Pagamento(forma, Double.parseDouble(detPag.getVPag()), detPag.getXPag());
                bean.getPagamentos().add(pagamento);
            }
        }
    }

    /**
     * Builds one product row per det entry, in XML order, then reads the federal withholding
     * totals, which sit at invoice level rather than per item.
     */
    private void preencherDadosProdutos(RDanfeBean bean, final TNFe nfe, final InfNFe inf) {
        final List<RDanfeProdutosBean> listaProdutos = new ArrayList<RDanfeProdutosBean>();

        for (final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det det : inf.getDetArray()) {
            // preencherProdutos links each row to the parent bean before filling it.
            listaProdutos.add(preencherProdutos(det, bean));
        }

        bean.setProdutos(listaProdutos);

        // Withholding is read from the full TNFe again rather than from inf, but both point to the
        // same infNFe element.
        preencherDadosRetencaoTributosFederais(bean, nfe);
    }

    /**
     * Retenção de Tributos Federais.
     * 
     * @param bean RDanfeBean
     * @param nfe TNFe
     */
    private void preencherDadosRetencaoTributosFederais(RDanfeBean bean, final TNFe nfe) {
        // Reads total/retTrib; when it is absent nothing is set. Each of the seven amounts is
        // copied only when non-blank, so a blank or absent value leaves that bean property as it
        // was.
        final RetTrib retTrib = nfe.getInfNFe().getTotal().getRetTrib();
        if (retTrib != null) {
            if (isNotBlank(retTrib.getVRetPIS())) {
                bean.setValorRetidoPIS(Double.parseDouble(retTrib.getVRetPIS()));
            }
            if (isNotBlank(retTrib.getVRetCOFINS())) {
                bean.setValorRetidoCOFINS(Double.parseDouble(retTrib.getVRetCOFINS()));
            }
            if (isNotBlank(retTrib.getVRetCSLL())) {
                bean.setValorRetidoCSLL(Double.parseDouble(retTrib.getVRetCSLL()));
            }
            if (isNotBlank(retTrib.getVBCIRRF())) {
                bean.setBaseCalculoIRRF(Double.parseDouble(retTrib.getVBCIRRF()));
            }
            if (isNotBlank(retTrib.getVIRRF())) {
                bean.setValorRetidoIRRF(Double.parseDouble(retTrib.getVIRRF()));
            }
            if (isNotBlank(retTrib.getVBCRetPrev())) {
                bean.setValorBCRetPrev(Double.parseDouble(retTrib.getVBCRetPrev()));
            }
            if (isNotBlank(retTrib.getVRetPrev())) {
                bean.setValorRetencaoPrevidenciaSocial(Double.parseDouble(retTrib.getVRetPrev()));
            }
        }
    }

    /**
     * Copies the infAdic block: fiscal and complementary texts when non-blank, obsCont pairs as a
     * map together with the custom stub text, the custom observation parsed from the stored XML,
     * and the obsFisco pairs. When infAdic is absent nothing in this block is set, including the
     * custom observation map.
     */
    private void preencherDadosAdicionais(RDanfeBean bean, final InfNFe inf) {
        if (inf.getInfAdic() != null) {
            final InfAdic infAdic = inf.getInfAdic();
            // The null check and the isNotBlank check overlap; a whitespace-only text is skipped
            // either way.
            if (infAdic.getInfAdFisco() != null) {
                if (StringUtils.isNotBlank(infAdic.getInfAdFisco())) {
                    bean.setInfAdFisco(infAdic.getInfAdFisco());
                }
            }

            if (infAdic.getInfCpl() != null) {
                if (StringUtils.isNotBlank(infAdic.getInfCpl())) {
                    bean.setAdicionalInformacoesComplementares(infAdic.getInfCpl());
                }
            }

            ObsCont[] obsList = infAdic.getObsContArray();
            if (obsList != null) {
                if (obsList.length > 0) {
                    // HashMap keyed by xCampo: when two entries share a field name, the later text
                    // replaces the earlier one, and the map keeps no insertion order.
                    final HashMap<String, String> mapObs = new HashMap<String, String>();
                    for (ObsCont obsCont : obsList) {
                        mapObs.put(obsCont.getXCampo(), obsCont.getXTexto());
                    }
                    bean.setMapObsCont(mapObs);
                    // Runs only when obsCont has entries; otherwise canhotoCustom is not touched
                    // by this block.
                    preencherCanhotoCustom(bean, obsList);
                }
            }

            // Runs whether or not obsCont has entries, because the custom observation comes from
            // the stored XML rather than from obsCont.
            preencherObsContOobj(bean);

            preencherObsFisco(bean, infAdic);
        }
    }

    /**
     * Builds both a map and one display string from the obsFisco pairs. The LinkedHashMap keeps
     * XML order, unlike the obsCont map; with no pairs neither property is set.
     */
    private void preencherObsFisco(RDanfeBean bean, final InfAdic infAdic) {
        ObsFisco[] obsFiscoList = infAdic.getObsFiscoArray();

        if (obsFiscoList != null) {
            if (obsFiscoList.length > 0) {

                StringBuilder obsFiscoStr = new StringBuilder();

                final LinkedHashMap<String, String> mapObsFisco = new LinkedHashMap<String, String>();
                for (ObsFisco obsFisco : obsFiscoList) {
                    mapObsFisco.put(obsFisco.getXCampo(), obsFisco.getXTexto());
                    // Each pair is written as field, space, text, then a separator; pairs (A, x)
                    // and (B, y) give "A x, B y, " before trimming.
                    obsFiscoStr.append(obsFisco.getXCampo()).append(" ").append(obsFisco.getXTexto()).append(", ");
                }
                bean.setMapObsFisco(mapObsFisco);

                // The ", " appended after the final pair is always the last occurrence, so
                // lastComma is never -1 and the cut leaves "A x, B y".
                int lastComma = obsFiscoStr.lastIndexOf(", ");
                bean.setObsFiscoStr(obsFiscoStr.substring(0, lastComma));
            }
        }
    }

    /**
     * Parses the custom observation from the XML stored on the bean and exposes it as a one-entry
     * map keyed by its field name; when parsing yields null the map is not set.
     */
    private void preencherObsContOobj(RDanfeBean bean) {
        String conteudoCustomizado = bean.getXmlCustomizado();
        final ObsContOobj obsContOobj = XmlBeanUtil.parseToObsContOobj(conteudoCustomizado);
        if (obsContOobj != null) {
            final HashMap<String, String> mapObsOobj = new HashMap<String, String>();
            mapObsOobj.put(obsContOobj.getXCampo(), obsContOobj.getXTexto());
            bean.setMapObsContOobj(mapObsOobj);
        }
    }

    /**
     * Copies freight mode, carrier, towing vehicle, trailers, first-volume fields, seals, volume
     * total and the per-volume list. transp and modFrete are read without a null check, so the
     * transport group and its mode must exist.
     */
    private void preencherDadosTransportador(RDanfeBean bean, final InfNFe inf) {
        final Transp transp = inf.getTransp();

        // modFrete feeds two properties: its int value for logic and its string form for display.
        bean.setTipoFrete(transp.getModFrete().intValue());
        bean.setModFrete01(transp.getModFrete().toString());

        preencherDadosTransportadora(bean, transp);

        preencherdadosVeiculoDoTransporte(bean, transp);

        preencherDadosReboque(bean, transp);

        // The single-volume fields come from the first volume only; the total covers every volume.
        // The per-volume list is built afterwards by preencherRDanfeVolumeBean.
        if (isVolumeNotEmpty(transp)) {
            final Vol vol = transp.getVolArray(0);

            if (vol.getQVol() != null) {
                // qVol must be an integer string; a decimal such as "2.0" throws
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

            if (vol.getPesoB() != null) {
                bean.setVolumePesoBruto(Double.parseDouble(vol.getPesoB()));
            }

            if (vol.getPesoL() != null) {
                bean.setVolumePesoLiquido(Double.parseDouble(vol.getPesoL()));
            }

            // Seals here come from the first volume; the per-volume loop below calls the same
            // method again for each listed volume.
            preencherDadosLacresDoVolume(bean, vol);

            // The quantity total covers all volumes, not only the first one or the first four.
            preencherQuantidadeVolumes(bean, transp);
        }

        // Runs outside the isVolumeNotEmpty block but repeats that check itself, so with no
        // volumes the volume list is not created.
        preencherRDanfeVolumeBean(bean, transp);
    }

    /**
     * True when there is at least one vol entry; a null array counts as empty.
     */
    private boolean isVolumeNotEmpty(final Transp transp) {
        return transp.getVolArray() != null && transp.getVolArray().length > 0;
    }

    /**
     * Creates a new volume list and adds at most four volumes, indexes 0 to 3. With six volumes
     * only the first four appear in the list, while the quantity total still counts all six.
     */
    private void preencherRDanfeVolumeBean(RDanfeBean bean, final Transp transp) {
        if (isVolumeNotEmpty(transp)) {
            bean.setVolumes(new ArrayList<RDanfeVolumeBean>());
            for (int index = 0; index < transp.getVolArray().length && index < 4; index++) {
                final Vol vol = transp.getVolArray()[index];
                RDanfeVolumeBean rDanfeVolumeBean = new RDanfeVolumeBean();

                preencherVolumeBean(vol, rDanfeVolumeBean);

                preencherDadosLacresDoVolume(bean, vol);

                bean.getVolumes().add(rDanfeVolumeBean);
            }
        }
    }

    /**
     * Same null checks and parsing as the first-volume block in preencherDadosTransportador, but
     * writing to the per-volume bean instead of the invoice bean.
     */
    private void preencherVolumeBean(Vol vol, RDanfeVolumeBean rDanfeVolumeBean) {
        if (vol.getQVol() != null) {
            rDanfeVolumeBean.setVolumeQuantidade(Integer.parseInt(vol.getQVol()));
        }

        if (vol.getEsp() != null) {
            rDanfeVolumeBean.setVolumeEspecie(vol.getEsp());
        }

        if (vol.getMarca() != null) {
            rDanfeVolumeBean.setVolumeMarca(vol.getMarca());
        }

        if (vol.getNVol() != null) {
            rDanfeVolumeBean.setVolumeNumero(vol.getNVol());
        }

        if (vol.getPesoB() != null) {
            rDanfeVolumeBean.setVolumePesoBruto(Double.parseDouble(vol.getPesoB()));
        }

        if (vol.getPesoL() != null) {
            rDanfeVolumeBean.setVolumePesoLiquido(Double.parseDouble(vol.getPesoL()));
        }
    }

    /**
     * Sums qVol over every volume, skipping volumes without it; qVol values "2", absent and "3"
     * give 5. The sum is plain int addition, so it wraps past Integer.MAX_VALUE.
     */
    private void preencherQuantidadeVolumes(RDanfeBean bean, final Transp transp) {
        final Vol[] vols = transp.getVolArray();
        int somatorioQtde = 0;
        for (Vol volume: vols) {
            if (volume.getQVol() != null) {
                somatorioQtde += Integer.parseInt(volume.getQVol());
            }
        }
        bean.setVolumeQuantidadeSomatorio(somatorioQtde);
    }

    /**
     * Joins the seal numbers of one volume with "; ", so seals 10 and 11 give "10; 11". With no
     * seals the bean's lacres value is left as it was.
     */
    private void preencherDadosLacresDoVolume(RDanfeBean bean, final Vol vol) {
        if (vol.getLacresArray().length > 0) {

            final StringBuilder sb = new StringBuilder(128);

            final Vol.Lacres[] lacres = vol.getLacresArray();
            for (int i = 0; i < lacres.length; i++) {

                if (i > 0) {
                    sb.append("; ");
                }

                sb.append(lacres[i].getNLacre());
            }

            bean.setLacres(sb.toString());
        }
    }

    /**
     * Copies at most two trailers: the formatted plate and, when present, the state of the first,
     * and the same for the second only when the array has two or more entries. Further trailers
     * are ignored.
     */
    private void preencherDadosReboque(RDanfeBean bean, final Transp transp) {
        if (transp.getReboqueArray() != null) {
            if (transp.getReboqueArray().length > 0) {

                final TVeiculo[] reboque = transp.getReboqueArray();

                bean.setTransportadorPlacaReboque1(FormatadorCampo.formatarPlaca(reboque[0].getPlaca()));
                if (reboque[0].getUF() != null) {
                    bean.setTransportadorUFReboque1(reboque[0].getUF().toString());
                }

                if (reboque.length >= 2) {
                    bean.setTransportadorPlacaReboque2(FormatadorCampo.formatarPlaca(reboque[1].getPlaca()));
                    if (reboque[1].getUF() != null) {
                        bean.setTransportadorUFReboque2(reboque[1].getUF().toString());
                    }
                }
            }
        }
    }

    /**
     * Copies the towing vehicle when present: RNTC goes to the ANTT code property, the plate is
     * formatted, and the state is copied only when present.
     */
    private void preencherdadosVeiculoDoTransporte(RDanfeBean bean, final Transp transp) {
        if (transp.getVeicTransp() != null) {
            final TVeiculo veic = transp.getVeicTransp();
            bean.setTransportadorCodigoANTT(veic.getRNTC());
            bean.setTransportadorPlacaVeiculo(FormatadorCampo.formatarPlaca(veic.getPlaca()));

            if (veic.getUF() != null) {
                bean.setTransportadorUFVeiculo(veic.getUF().toString());
            }
        }
    }

    /**
     * Copies the carrier when present. CPF is checked before CNPJ, so a carrier with both shows
     * the formatted CPF; with neither, the document property stays unset. Name, address, city and
     * IE are copied as they are.
     */
    private void preencherDadosTransportadora(RDanfeBean bean, final Transp transp) {
        if (transp.getTransporta() != null) {
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Transp.Transporta transporta = transp.getTransporta();

            bean.setTransportadorRazaoSocial(transporta.getXNome());

            if (transporta.getCPF() != null) {
                bean.setTransportadorCNPJCPF(FormatadorCampo.formatarCPF(transporta.getCPF()));
            } else if (transporta.getCNPJ() != null) {
                bean.setTransportadorCNPJCPF(FormatadorCampo.formatarCNPJ(transporta.getCNPJ()));
            }

            bean.setTransportadorEndereco(transporta.getXEnder());
            bean.setTransportadorMunicipio(transporta.getXMun());

            if (transporta.getUF() != null) {
                bean.setTransportadorUF(transporta.getUF().toString());
            }
            bean.setTransportadorInscricaoEstadual(transporta.getIE());
        }
    }

    /**
     * Billing is filled only when cobr exists: the invoice summary first, then one Duplicata per
     * dup entry.
     */
    private void preencherDadosFaturaEDuplicatas(RDanfeBean bean, final InfNFe inf) {
        if (inf.getCobr() != null) {
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Cobr cobr = inf.getCobr();
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Cobr.Dup[] dups = cobr.getDupArray();

            preencherDadosFatura(bean, cobr);

            preencherdadosDuplicatas(bean, dups);
        }
    }

    private void preencherdadosDuplicatas(RDanfeBean bean, final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Cobr.Dup[] dups) {
        // Each dup becomes a Duplicata appended to the list the bean already holds; this method
        // neither creates nor clears that list.
        for (final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Cobr.Dup dup : dups) {

            final Duplicata duplicata = new Duplicata();
            duplicata.setDuplicata(dup.getNDup());

            if (dup.getVDup() != null) {
                // The value is kept both as a number and spelled out in words; Extenso receives
                // the original string rather than the parsed double.
                duplicata.setDuplicataValor(Double.parseDouble(dup.getVDup()));

                duplicata.setDuplicataValorExtenso(Extenso.escrever(dup.getVDup()));
            }

            if (dup.getDVenc() != null) {
                // The due date is set only when the XML date converts to a non-null Date.
                final Date dupVencimento = XmlBeanUtil.getDataXmlDate(dup.getDVenc());
                if (dupVencimento != null) {
                    duplicata.setDuplicataVencimento(dupVencimento);
                }
            }

            bean.getDuplicatas().add(duplicata);
        }
    }

    /**
     * Copies fat: number, discount and net value only when non-blank, while the original value is
     * checked only for null and is then also spelled out in words.
     */
    private void preencherDadosFatura(RDanfeBean bean, final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Cobr cobr) {
        final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Cobr.Fat fat = cobr.getFat();

        if (fat != null) {
            if (isNotBlank(fat.getNFat())) {
                bean.setFatura(fat.getNFat());
            }

            if (isNotBlank(fat.getVDesc())) {
                bean.setFaturaVDesc(Double.parseDouble(fat.getVDesc()));
            }

            if (isNotBlank(fat.getVLiq())) {
                bean.setFaturaVLiq(Double.parseDouble(fat.getVLiq()));
            }

            if (fat.getVOrig() != null) {
                bean.setFaturaValor(Double.parseDouble(fat.getVOrig()));

                bean.setFaturaValorExtenso(Extenso.escrever(fat.getVOrig()));
            }
        }
    }

    /**
     * Fills recipient name, IE, document, SUFRAMA registration and address. The document choice
     * uses isNotEmpty: CNPJ first, then CPF, then the foreign ID left unformatted; when all are
     * empty only a warning is logged and the property stays unset.
     */
    private void preencherDadosDestinatario(RDanfeBean bean, final InfNFe inf, final StringBuilder sb) {
        final Dest dest = inf.getDest();
        bean.setDesRazaoSocial(dest.getXNome());
        bean.setDesInscricaoEstadual(dest.getIE());

        if (isNotEmpty(dest.getCNPJ())) {
            bean.setDesCnpjcpf(FormatadorCampo.formatarCNPJ(dest.getCNPJ()));
        } else if (isNotEmpty(dest.getCPF())) {
            bean.setDesCnpjcpf(FormatadorCampo.formatarCPF(dest.getCPF()));
        } else if (isNotEmpty(dest.getIdEstrangeiro())) {
            bean.setDesCnpjcpf(dest.getIdEstrangeiro());
        } else {
            LOG.warn("Nao consegui determinar CNPJ, CPF ou ID Estrangeiro do destinatario a partir do XML");
        }

        if (isNotEmpty(dest.getISUF())) {
            bean.setDesInscricaoSuframa(dest.getISUF());
        }

        // enderDest is read without a null check, so the recipient address must exist.
        final TEndereco enderDest = dest.getEnderDest();
        final String nro = enderDest.getNro();

        // The line is the street, then ", number" when the inherited isNumeroEnderecoSignificativo
        // accepts it, then ", complement" whenever the complement is non-null, even if empty.
        // Street "Rua A", accepted number "10" and complement "Sala 2" give "Rua A, 10, Sala 2".
        sb.append(enderDest.getXLgr());

        if (isNumeroEnderecoSignificativo(nro)) {
            sb.append(", ").append(nro);
        }

        if (enderDest.getXCpl() != null) {
            sb.append(", ").append(enderDest.getXCpl());
        }

        bean.setDesEndereco(sb.toString());

        bean.setDesMunicipio(enderDest.getXMun());
        bean.setDesFoneFax(FormatadorCampo.formatarFone(enderDest.getFone()));
        bean.setDesBairroDistrito(enderDest.getXBairro());
        bean.setDesCep(FormatadorCampo.formatarCEP(enderDest.getCEP()));
        // UF is required; its string form becomes the recipient state.
        bean.setDesUf(enderDest.getUF().toString());

        bean.setDesPais(enderDest.getXPais());
    }

    /**
     * Fills issuer document, names, address, IE, ST-substitute IE, municipal registration and tax
     * regime. A non-blank CNPJ wins, otherwise the CPF is formatted, so the CPF branch also runs
     * when both are blank.
     */
    private void preencherDadosEmitente(RDanfeBean bean, final Emit emit) {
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

        preencherEnderecoEmitente(bean, emit);

        bean.setRemInscricaoEstadual(emit.getIE());

        // The ST-substitute IE and the trade name are copied only when present, leaving earlier
        // values otherwise.
        if (emit.getIEST() != null) {
            bean.setRemInscricaoEstadualSubstituto(emit.getIEST());
        }

        // CNAE is copied only together with a municipal registration; without IM neither is set.
        if (emit.getIM() != null) {
            bean.setServicosInscricaoMunicipal(emit.getIM());

            bean.setRemCnae(emit.getCNAE());
        }

        // CRT is read through its string form and parsed, so "3" becomes 3; CRT is required.
        bean.setCodigoRegimeTributario(Integer.parseInt(emit.getCRT().toString()));
    }

    /**
     * Fills emission type, contingency data, environment, access key with its barcode, note type,
     * number, series, nature of operation, issue and exit times, the additional barcode and the
     * references to other documents.
     */
    private void preencherDadosIdentificacao(RDanfeBean bean, final TNFe nfe, final InfNFe inf) {
        final Ide ide = inf.getIde();

        bean.setTipoEmissao(Integer.parseInt(ide.getTpEmis().toString()));

        // tpEmis is parsed to int, stored, and turned back into the enum; contingency is flagged
        // when that enum reports prior-print or SVC contingency.
        final TIPO_EMISSAO tpEmis = TIPO_EMISSAO.fromValue(bean.getTipoEmissao());
        bean.setContingencia(tpEmis.isContingenciaImpressaoPrevia() || tpEmis.isContingenciaSvc());

        bean.setContingenciaData(XmlBeanUtil.getDataXmlDate(ide.getDhCont()));
        bean.setContingenciaJustificativa(ide.getXJust());

        // Test environment when tpAmb, read as an int, equals the value of the HOMOLOGACAO enum
        // constant.
        bean.setHomologacao(TIPO_AMBIENTE.HOMOLOGACAO.getValue() == Integer.parseInt(ide.getTpAmb().toString()));

        // When an avulsa group with a CNPJ exists, the key is taken from the infNFe Id; otherwise
        // it is built from the document. In both branches the masked key is the display text while
        // the raw key feeds the barcode text and its image.
        if ((inf.getAvulsa() != null) && (inf.getAvulsa().getCNPJ() != null)) {
            final String chaveAcessoAvulsa = ChaveAcessoUtil.getChaveAcessoFromID(inf.getId());

            bean.setChaveAcesso(ChaveAcesso.getDanfeMask(chaveAcessoAvulsa));
            bean.setCodigoBarras(chaveAcessoAvulsa);
            bean.setCodigoBarrasImagem(geraCodigoBarras(chaveAcessoAvulsa));
        } else {
            final String chaveAcesso = ChaveAcessoUtil.montarChaveAcesso(nfe);

            bean.setChaveAcesso(ChaveAcesso.getDanfeMask(chaveAcesso));
            bean.setCodigoBarras(chaveAcesso);
            bean.setCodigoBarrasImagem(geraCodigoBarras(chaveAcesso));
        }

        // tpNF is read through its string form into an Integer.
        bean.setTipoNFe(Integer.valueOf(ide.getTpNF().toString()));

        // nNF is a string parsed to Long, so a non-numeric number throws NumberFormatException.
        bean.setNumeroNota(Long.valueOf(ide.getNNF()));
        bean.setSerie(ide.getSerie());
        bean.setNaturezaOperacao(ide.getNatOp());

        bean.setDataEmissao(Data.parseDataXml(ide.getDhEmi()));

        // Exit data is set only when dhSaiEnt converts to a Date; the value from Data.parseDataXml
        // goes to both time properties and the converted Date to both date properties.
        final Date dsaient = XmlBeanUtil.getDataXmlDate(ide.getDhSaiEnt());
        if (dsaient != null) {
            final Date hsaient = Data.parseDataXml(ide.getDhSaiEnt());
            bean.setHoraSaida(hsaient);
            bean.sethSaiEnt(hsaient);
            bean.setDataEntrada(dsaient);
            bean.setdSaiEnt(dsaient);
        }

        // The additional barcode string and its image come from the same builder method, which is
        // called once for each.
        bean.setCodigoBarrasAdicional(montarCodigoBarrasInfoAdic(nfe));
        bean.setCodigoBarrasAdicionalImagem(geraCodigoBarras(montarCodigoBarrasInfoAdic(nfe)));

        preencherDadosNfref(bean, ide);
    }

    /**
     * Converts each NFref entry into an NFref bean, copying NF-e and CT-e keys as strings and
     * turning the paper-note, producer-note and ECF groups into typed objects with parsed
     * integers. The list is set only when the array has entries; otherwise the bean's value is not
     * touched.
     */
    private void preencherDadosNfref(RDanfeBean bean, Ide ide) {
        if (!ArrayUtils.isEmpty(ide.getNFrefArray())) {
            List<NFref> nFrefs = new ArrayList<>();
            for (TNFe.InfNFe.Ide.NFref ref : ide.getNFrefArray()) {
                NFref nfref = new NFref();
                nfref.setRefNfe(ref.getRefNFe());
                nfref.setRefCte(ref.getRefCTe());
                if (ref.getRefNF() != null) {
                    RefNf refnf = new RefNf();
                    // cUF, mod, serie and nNF must be integer strings; Integer.parseInt throws
                    // NumberFormatException on anything else.
                    refnf.setCodigoUf(Integer.parseInt(ref.getRefNF().getCUF().toString()));
                    refnf.setAnoMes(ref.getRefNF().getAAMM());
                    refnf.setCnpj(ref.getRefNF().getCNPJ());
                    refnf.setCodigoModelo(Integer.parseInt(ref.getRefNF().getMod().toString()));
                    refnf.setSerie(Integer.parseInt(ref.getRefNF().getSerie()));
                    refnf.setNumeroDocumento(Integer.parseInt(ref.getRefNF().getNNF()));
                    nfref.setRefNf(refnf);
                }

                if (ref.getRefNFP() != null) {
                    RefNfp refnfp = new RefNfp();
                    refnfp.setCodigoUf(Integer.parseInt(ref.getRefNFP().getCUF().toString()));
                    refnfp.setAnoMes(ref.getRefNFP().getAAMM());
                    // CNPJ is used unless blank, otherwise CPF; CNPJ "" with CPF "123" gives
                    // "123".
                    refnfp.setCnpjCpf(StringUtils.defaultIfBlank(ref.getRefNFP().getCNPJ(), ref.getRefNFP().getCPF()));
                    refnfp.setIe(ref.getRefNFP().getIE());
                    refnfp.setCodigoModelo(Integer.parseInt(ref.getRefNFP().getMod().toString()));
                    refnfp.setSerie(Integer.parseInt(ref.getRefNFP().getSerie()));
                    refnfp.setNumeroDocumento(Integer.parseInt(ref.getRefNFP().getNNF()));
                    nfref.setRefNfp(refnfp);
                }

                if (ref.getRefECF() != null) {
                    RefEcf refecf = new RefEcf();
                    // The ECF model is kept as a string, while the ECF and COO numbers are parsed
                    // to int.
                    refecf.setCodigoModelo(ref.getRefECF().getMod().toString());
                    refecf.setNumeroEcf(Integer.parseInt(ref.getRefECF().getNECF()));
                    refecf.setNumeroCoo(Integer.parseInt(ref.getRefECF().getNCOO()));
                    nfref.setRefEcf(refecf);
                }
                nFrefs.add(nfref);
            }

            bean.setNFrefs(nFrefs);
        }
    }

    /**
     * Builds the issuer's two-line address and also stores each part on its own. The combined form
     * is street, optional number, optional complement, " - " district, a newline, then city " - "
     * UF and, when the CEP is non-blank, " - CEP: " with the formatted CEP.
     */
    private void preencherEnderecoEmitente(RDanfeBean bean, final Emit emit) {
        final TEnderEmi endEmi = emit.getEnderEmit();
        bean.setRemMunicipio(endEmi.getXMun());

        bean.setRemUf(endEmi.getUF().toString());

        final StringBuilder endeEmi = new StringBuilder();
        endeEmi.append(endEmi.getXLgr());

        final String numEndEmi = endEmi.getNro();
        if (isNumeroEnderecoSignificativo(numEndEmi)) {
            endeEmi.append(", ");
            endeEmi.append(numEndEmi);
        }

        // The complement is appended only when non-blank, unlike the recipient and place
        // addresses, which append any non-null complement.
        if (isNotBlank(endEmi.getXCpl())) {
            endeEmi.append(", ");
            endeEmi.append(endEmi.getXCpl());
        }

        endeEmi.append(" - ").append(endEmi.getXBairro()).append("\n");
        endeEmi.append(endEmi.getXMun()).append(" - ").append(endEmi.getUF().toString());

        if (isNotBlank(endEmi.getCEP())) {
            endeEmi.append(" - CEP: ").append(Numero.formatarCEP(endEmi.getCEP()));
        }

        bean.setRemEndereco(endeEmi.toString());

        bean.setRemXLgr(endEmi.getXLgr());
        // The raw number is stored even when the combined line leaves it out.
        bean.setRemNumero(endEmi.getNro());

        if (isNotBlank(endEmi.getXCpl())) {
            bean.setRemXCpl(endEmi.getXCpl());
        }

        bean.setRemXBairro(endEmi.getXBairro());
        // Stored through Numero.formatarCEP without the blank check used for the combined line.
        bean.setRemCep(Numero.formatarCEP(endEmi.getCEP()));

        if (isNotBlank(endEmi.getFone())) {
            bean.setRemTelefone(endEmi.getFone());
        }
    }

    /**
     * Concatenates, with no separator, the texts of each obsCont entry whose field name equals
     * "canhotocustom" ignoring case. A blank result sets canhotoCustom to null, so an earlier
     * value does not survive this call.
     */
    private void preencherCanhotoCustom(RDanfeBean bean, ObsCont[] obsList) {
        final StringBuilder sb = new StringBuilder();
        for (ObsCont obs : obsList) {
            if (obs.getXCampo().equalsIgnoreCase("canhotocustom")) {
                sb.append(obs.getXTexto());
            }
        }
        final String canhotoCustom = sb.toString();
        if (StringUtils.isNotBlank(canhotoCustom)) {
            bean.setCanhotoCustom(canhotoCustom);
            LOG.info(new StringBuilder("Informacoes de canhoto customizado: ").append(canhotoCustom).toString());
        } else {
            bean.setCanhotoCustom(null);
        }
    }

    /**
     * Preenche o bean de produto a partir da representação do XML.
     * 
     * @param det
     * @param parent
     * @return Bean
     */
    private static RDanfeProdutosBean preencherProdutos(final TNFe.InfNFe.Det det, RDanfeBean parent) {
        // Builds the item bean and links it to its parent before any field is filled.
        final RDanfeProdutosBean bean = new RDanfeProdutosBean();

        bean.setParentBean(parent);

        final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Prod prod = det.getProd();
        bean.setCodigo(prod.getCProd());
        bean.setCEAN(prod.getCEAN());

        // The description is stored under two properties with the same value.
        bean.setDescricao(prod.getXProd());
        bean.setDescricaoOnly(prod.getXProd());

        bean.setNcm(prod.getNCM());
        bean.setCfop(prod.getCFOP());

        bean.setCest(prod.getCEST());

        if (prod.getEXTIPI() != null) {
            bean.setExtipi(prod.getEXTIPI());
        }

        // The discount stays null when vDesc is absent; Double.valueOf throws
        // NumberFormatException on text that is not a number.
        final Double desc = (prod.getVDesc() != null) ? Double.valueOf(prod.getVDesc()) : null;
        bean.setDesconto(desc);

        bean.setInfAdProd2(det.getInfAdProd());

        bean.setUnidade(prod.getUCom());
        bean.setUnidadeTributada(prod.getUTrib());

        // Commercial and taxable quantities, unit prices and vProd are required: a missing one
        // makes parseDouble throw NullPointerException.
        bean.setQuantidade(Double.parseDouble(prod.getQCom()));
        bean.setQuantidadeTributada(Double.parseDouble(prod.getQTrib()));

        bean.setValorUnitario(Double.parseDouble(prod.getVUnCom()));
        bean.setValorUnitarioTributada(Double.parseDouble(prod.getVUnTrib()));

        bean.setCEANTrib(prod.getCEANTrib());

        bean.setValorTotal(Double.parseDouble(prod.getVProd()));

        if (prod.getXPed() != null) {
            bean.setxPed(prod.getXPed());
        }

        if (prod.getNItemPed() != null) {
            bean.setnItemPed(prod.getNItemPed());
        }

        if (prod.getNFCI() != null) {
            bean.setnFCI(prod.getNFCI());
        }

        // The approximate tax total for the item is set only when non-blank.
        final String vTotTrib = det.getImposto().getVTotTrib();

        if (isNotBlank(vTotTrib)) {
            bean.setvTotTrib(Double.parseDouble(vTotTrib));
        }

        // IPI values come only from IPITrib; when pIPI is absent the rate is 0.
        if (det.getImposto().getIPI() != null) {

            if (det.getImposto().getIPI().getIPITrib() != null) {
                final br.inf.portalfiscal.nfe4_00.TIpi.IPITrib ipi = det.getImposto().getIPI().getIPITrib();

                bean.setValorIPI(Double.parseDouble(ipi.getVIPI()));
                bean.setAliquotaIPI(ipi.getPIPI() != null ? Double.parseDouble(ipi.getPIPI()) : 0D);
            }
        }

        // When impostoDevol exists, its IPI group and vIPIDevol are required.
        if (det.getImpostoDevol() != null) {
            String vIPIDevol = det.getImpostoDevol().getIPI().getVIPIDevol();
            bean.setvIPIDevol(Double.parseDouble(vIPIDevol));
        }

        // Tax groups are filled first, then vehicle, ISSQN and batch data. Rastro must run before
        // the medicine group: preencherDadosMedicamentos writes onto the first Medicamentos entry,
        // which is the first batch when rastro entries exist, and is a new entry otherwise.
        preencherDadosPis(det, bean);

        preencherDadosCofins(det, bean);

        preencherDadosIcms(det, bean);

        preencherDadosVeiculos(det, bean);

        preencherDadosIssqn(det, bean);

        preencherDadosRastro(bean, prod);

        preencherDadosMedicamentos(bean, prod);

        if (prod.getVDesc() != null) {
            bean.setDesconto(Double.parseDouble(prod.getVDesc()));
        }

        bean.setInfAdProd(det.getInfAdProd());

        return bean;
    }

    /**
     * Adds the maximum consumer price and the ANVISA product code to the first Medicamentos entry,
     * creating one when the list is empty; once med exists, vPMC is required.
     */
    private static void preencherDadosMedicamentos(RDanfeProdutosBean bean, final TNFe.InfNFe.Det.Prod prod) {
        if (prod.getMed() != null) {
            final Medicamentos medicamento = recuperarGrupoMedicamentos(bean);
            medicamento.setVpmc(Double.parseDouble(prod.getMed().getVPMC()));
            medicamento.setCprodanvisa(prod.getMed().getCProdANVISA());
        }
    }

    /**
     * Adds one Medicamentos per rastro entry with lot number, lot quantity as float, and
     * manufacture and expiry dates parsed with the pattern yyyy-MM-dd.
     */
    private static void preencherDadosRastro(RDanfeProdutosBean bean, final TNFe.InfNFe.Det.Prod prod) {
        if (prod.getRastroArray() != null) {
            for (final TNFe.InfNFe.Det.Prod.Rastro rastro : prod.getRastroArray()) {
                final Medicamentos medicamento = new Medicamentos();
                medicamento.setNlote(rastro.getNLote());
                medicamento.setQlote(Float.parseFloat(rastro.getQLote()));
                medicamento.setDfab(Data.parseData(rastro.getDFab(), "yyyy-MM-dd"));
                medicamento.setDval(Data.parseData(rastro.getDVal(), "yyyy-MM-dd"));

                bean.getMedicamentos().add(medicamento);
            }
        }
    }

    /**
     * ISSQN value and rate are copied only when the item has an ISSQN group, and both are then
     * required.
     */
    private static void preencherDadosIssqn(final TNFe.InfNFe.Det det, RDanfeProdutosBean bean) {
        if (det.getImposto().getISSQN() != null) {
            bean.setValorISSQN(Double.parseDouble(det.getImposto().getISSQN().getVISSQN()));
            bean.setAliquotaISSQN(Double.parseDouble(det.getImposto().getISSQN().getVAliq()));
        }
    }

    /**
     * Regular ICMS groups are tried first; only when none of them is present are the Simples
     * Nacional groups tried. With no ICMS group at all, no ICMS property is set.
     */
    private static void preencherDadosIcms(final TNFe.InfNFe.Det det, RDanfeProdutosBean bean) {
        if (det.getImposto().getICMS() != null) {
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS icms = det.getImposto().getICMS();

            if (isDadosIcmsPreenchidos(bean, icms)) {
                return;
            }

            preencherIcmsSn(bean, icms);
        }
    }

    /**
     * Fills from the first non-null regular group in the fixed order 00, 02, 10, 15, 20, 30, 40,
     * 51, 53, 60, 61, 70, 90, Part, ST, and returns true; returns false without touching the bean
     * when none is present.
     */
    private static boolean isDadosIcmsPreenchidos(RDanfeProdutosBean bean,
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS icms) {

        if (icms.getICMS00() != null) {
            preencherDadosIcms00(bean, icms);

        } else if (icms.getICMS02() != null) {
            preencherDadosIcms02(bean, icms);

        } else if (icms.getICMS10() != null) {
            preencherDadosIcms10(bean, icms);

        } else if (icms.getICMS15() != null) {
            preencherDadosIcms15(bean, icms);

        } else if (icms.getICMS20() != null) {
            preencherDadosIcms20(bean, icms);

        } else if (icms.getICMS30() != null) {
            preencherDadosIcms30(bean, icms);

        } else if (icms.getICMS40() != null) {
            preencherDadosIcms40(bean, icms);

        } else if (icms.getICMS51() != null) {
            preencherDadosIcms51(bean, icms);

        } else if (icms.getICMS53() != null) {
            preencherDadosIcms53(bean, icms);

        } else if (icms.getICMS60() != null) {
            preencherDadosIcms60(bean, icms);

        } else if (icms.getICMS61() != null) {
            preencherDadosIcms61(bean, icms);

        } else if (icms.getICMS70() != null) {
            preencherDadosIcms70(bean, icms);

        } else if (icms.getICMS90() != null) {
            preencherDadosIcms90(bean, icms);

        } else if (icms.getICMSPart() != null) {
            preencherDadosIcmsPart(bean, icms);

        } else if (icms.getICMSST() != null) {
            preencherDadosIcmsSt(bean, icms);

        } else {
            return false;
        }

        return true;
    }

    /**
     * Fills from the first present group among SN101, SN102, SN201, SN202, SN500 and SN900; the
     * CSOSN goes into the same cst property used by the regular groups. With none present nothing
     * is set.
     */
    private static void preencherIcmsSn(RDanfeProdutosBean bean, final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS icms) {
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
     * SN900 carries three optional blocks, each keyed by one field: own ICMS when modBC exists, ST
     * when modBCST exists, and credit when pCredSN exists. Inside each block the other values are
     * required, for example vBC, pICMS and vICMS once modBC is present. FCP ST values are copied
     * only when non-blank.
     */
    private static void preencherDadosIcmsSn900(RDanfeProdutosBean bean,
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS icms) {
        final ICMSSN900 icmsSn900 = icms.getICMSSN900();
        bean.setOrig(icmsSn900.getOrig().toString());
        bean.setCst(icmsSn900.getCSOSN().toString());

        if (icmsSn900.getModBC() != null) {
            bean.setModBC(icmsSn900.getModBC().toString());
            bean.setBaseCalculoICMS(Double.parseDouble(icmsSn900.getVBC()));
            if (icmsSn900.getPRedBC() != null) {
                bean.setPRedBC(Double.parseDouble(icmsSn900.getPRedBC()));
            }
            bean.setAliquotaICMS(Double.parseDouble(icmsSn900.getPICMS()));
            bean.setValorICMS(Double.parseDouble(icmsSn900.getVICMS()));
        }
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
        if (icmsSn900.getPCredSN() != null) {
            bean.setPCredSN(Double.parseDouble(icmsSn900.getPCredSN()));
            bean.setVCredICMSSN(Double.parseDouble(icmsSn900.getVCredICMSSN()));
        }
        if (isNotBlank(icmsSn900.getVBCFCPST())) {
            bean.setvBCFCPST(Double.parseDouble(icmsSn900.getVBCFCPST()));
        }
        if (isNotBlank(icmsSn900.getPFCPST())) {
            bean.setpFCPST(Double.parseDouble(icmsSn900.getPFCPST()));
        }
        if (isNotBlank(icmsSn900.getVFCPST())) {
            bean.setvFCPST(Double.parseDouble(icmsSn900.getVFCPST()));
        }
    }

    /**
     * SN500 reports ST already withheld; those amounts go into the ST base and value properties,
     * and the withheld FCP ST values into their own properties, each only when non-blank.
     */
    private static void preencherDadosIcmsSn500(RDanfeProdutosBean bean,
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS icms) {
        final ICMSSN500 icmsSn500 = icms.getICMSSN500();
        bean.setOrig(icmsSn500.getOrig().toString());
        bean.setCst(icmsSn500.getCSOSN().toString());

        if (isNotBlank(icmsSn500.getVBCSTRet())) {
            bean.setBaseCalculoICMSST(Double.parseDouble(icmsSn500.getVBCSTRet()));
        }

        if (isNotBlank(icmsSn500.getVICMSSTRet())) {
            bean.setValorICMSST(Double.parseDouble(icmsSn500.getVICMSSTRet()));
        }

        if (isNotBlank(icmsSn500.getVBCFCPSTRet())) {
            bean.setvBCFCPSTRet(Double.parseDouble(icmsSn500.getVBCFCPSTRet()));
        }
        if (isNotBlank(icmsSn500.getPFCPSTRet())) {
            bean.setpFCPSTRet(Double.parseDouble(icmsSn500.getPFCPSTRet()));
        }
        if (isNotBlank(icmsSn500.getVFCPSTRet())) {
            bean.setvFCPSTRet(Double.parseDouble(icmsSn500.getVFCPSTRet()));
        }
    }

    /**
     * SN202 always carries ST: modBCST, vBCST, pICMSST and vICMSST are required, while MVA and
     * base reduction are optional.
     */
    private static void preencherDadosIcmsSn202(RDanfeProdutosBean bean,
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS icms) {
        final ICMSSN202 icmsSn202 = icms.getICMSSN202();
        bean.setOrig(icmsSn202.getOrig().toString());
        bean.setCst(icmsSn202.getCSOSN().toString());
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

        if (isNotBlank(icmsSn202.getVBCFCPST())) {
            bean.setvBCFCPST(Double.parseDouble(icmsSn202.getVBCFCPST()));
        }
        if (isNotBlank(icmsSn202.getPFCPST())) {
            bean.setpFCPST(Double.parseDouble(icmsSn202.getPFCPST()));
        }
        if (isNotBlank(icmsSn202.getVFCPST())) {
            bean.setvFCPST(Double.parseDouble(icmsSn202.getVFCPST()));
        }
    }

    /**
     * Same ST handling as SN202, plus the required credit rate pCredSN.
     */
    private static void preencherDadosIcmsSn201(RDanfeProdutosBean bean,
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS icms) {
        final ICMSSN201 icmsSn201 = icms.getICMSSN201();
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

        if (isNotBlank(icmsSn201.getVBCFCPST())) {
            bean.setvBCFCPST(Double.parseDouble(icmsSn201.getVBCFCPST()));
        }
        if (isNotBlank(icmsSn201.getPFCPST())) {
            bean.setpFCPST(Double.parseDouble(icmsSn201.getPFCPST()));
        }
        if (isNotBlank(icmsSn201.getVFCPST())) {
            bean.setvFCPST(Double.parseDouble(icmsSn201.getVFCPST()));
        }
    }

    /**
     * SN102 carries only origin and CSOSN.
     */
    private static void preencherDadosIcmsSn102(RDanfeProdutosBean bean,
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS icms) {
        final ICMSSN102 icmsSn102 = icms.getICMSSN102();
        bean.setOrig(icmsSn102.getOrig().toString());
        bean.setCst(icmsSn102.getCSOSN().toString());
    }

    /**
     * SN101 adds the required credit rate and credit value to origin and CSOSN.
     */
    private static void preencherDadosIcmsSn101(RDanfeProdutosBean bean,
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS icms) {
        final ICMSSN101 icmsSn101 = icms.getICMSSN101();
        bean.setOrig(icmsSn101.getOrig().toString());
        bean.setCst(icmsSn101.getCSOSN().toString());

        bean.setPCredSN(Double.parseDouble(icmsSn101.getPCredSN()));
        bean.setVCredICMSSN(Double.parseDouble(icmsSn101.getVCredICMSSN()));
    }

    /**
     * ICMSST has four required amounts: the withheld base and value go to the ST properties, the
     * destination base and value to their own properties.
     */
    private static void preencherDadosIcmsSt(RDanfeProdutosBean bean,
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS icms) {
        final ICMSST icmsST = icms.getICMSST();
        bean.setOrig(icmsST.getOrig().toString());
        bean.setCst(icmsST.getCST().toString());

        bean.setBaseCalculoICMSST(Double.parseDouble(icmsST.getVBCSTRet()));

        bean.setValorICMSST(Double.parseDouble(icmsST.getVICMSSTRet()));

        bean.setvBCSTDest(Double.parseDouble(icmsST.getVBCSTDest()));

        bean.setvICMSSTDest(Double.parseDouble(icmsST.getVICMSSTDest()));
    }

    /**
     * ICMSPart fills own ICMS and ST; modBC, vBC, pICMS, vICMS, modBCST, vBCST, pICMSST, vICMSST
     * and UFST are required, MVA and both base reductions optional. pBCOp is stored as the raw
     * string.
     */
    private static void preencherDadosIcmsPart(RDanfeProdutosBean bean,
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS icms) {
        final ICMSPart icmsPart = icms.getICMSPart();
        bean.setOrig(icmsPart.getOrig().toString());
        bean.setCst(icmsPart.getCST().toString());
        bean.setModBC(icmsPart.getModBC().toString());

        bean.setBaseCalculoICMS(Double.parseDouble(icmsPart.getVBC()));

        if (icmsPart.getPRedBC() != null) {
            bean.setPRedBC(Double.parseDouble(icmsPart.getPRedBC()));
        }

        bean.setAliquotaICMS(Double.parseDouble(icmsPart.getPICMS()));
        bean.setValorICMS(Double.parseDouble(icmsPart.getVICMS()));
        bean.setModBCST(icmsPart.getModBCST().toString());

        if (icmsPart.getPMVAST() != null) {
            bean.setPMVAST(Double.parseDouble(icmsPart.getPMVAST()));
        }

        if (icmsPart.getPRedBCST() != null) {
            bean.setPRedBCST(Double.parseDouble(icmsPart.getPRedBCST()));
        }

        bean.setBaseCalculoICMSST(Double.parseDouble(icmsPart.getVBCST()));
        bean.setPICMSST(Double.parseDouble(icmsPart.getPICMSST()));
        bean.setValorICMSST(Double.parseDouble(icmsPart.getVICMSST()));
        bean.setpBCOp(icmsPart.getPBCOp());
        bean.setUfst(icmsPart.getUFST().toString());
    }

    /**
     * ICMS90 values are each optional, but the ST value is read whenever the ST base is present,
     * so vICMSST must accompany vBCST.
     */
    private static void preencherDadosIcms90(RDanfeProdutosBean bean,
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS icms) {
        final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMS90 icms90 = icms.getICMS90();
        bean.setOrig(icms90.getOrig().toString());
        bean.setCst(icms90.getCST().toString());
        if (icms90.getVBC() != null) {
            bean.setBaseCalculoICMS(Double.parseDouble(icms90.getVBC()));
        }
        if (icms90.getVICMS() != null) {
            bean.setValorICMS(Double.parseDouble(icms90.getVICMS()));
        }
        if (icms90.getPICMS() != null) {
            bean.setAliquotaICMS(Double.parseDouble(icms90.getPICMS()));
        }
        if (icms90.getVBCST() != null) {
            bean.setBaseCalculoICMSST(Double.parseDouble(icms90.getVBCST()));
            bean.setValorICMSST(Double.parseDouble(icms90.getVICMSST()));
        }
        if (isNotBlank(icms90.getPMVAST())) {
            bean.setPMVAST(Double.parseDouble(icms90.getPMVAST()));
        }
        if (isNotBlank(icms90.getVBCFCP())) {
            bean.setvBCFCP(Double.parseDouble(icms90.getVBCFCP()));
        }
        if (isNotBlank(icms90.getPFCP())) {
            bean.setpFCP(Double.parseDouble(icms90.getPFCP()));
        }
        if (isNotBlank(icms90.getVFCP())) {
            bean.setvFCP(Double.parseDouble(icms90.getVFCP()));
        }
        if (isNotBlank(icms90.getVBCFCPST())) {
            bean.setvBCFCPST(Double.parseDouble(icms90.getVBCFCPST()));
        }
        if (isNotBlank(icms90.getPFCPST())) {
            bean.setpFCPST(Double.parseDouble(icms90.getPFCPST()));
        }
        if (isNotBlank(icms90.getVFCPST())) {
            bean.setvFCPST(Double.parseDouble(icms90.getVFCPST()));
        }
    }

    /**
     * ICMS70 requires own base, value and rate plus ST base and value; MVA and the FCP values are
     * optional.
     */
    private static void preencherDadosIcms70(RDanfeProdutosBean bean,
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS icms) {
        final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMS70 icms70 = icms.getICMS70();
        bean.setOrig(icms70.getOrig().toString());
        bean.setCst(icms70.getCST().toString());

        bean.setBaseCalculoICMS(Double.parseDouble(icms70.getVBC()));
        bean.setValorICMS(Double.parseDouble(icms70.getVICMS()));
        bean.setAliquotaICMS(Double.parseDouble(icms70.getPICMS()));
        bean.setBaseCalculoICMSST(Double.parseDouble(icms70.getVBCST()));
        bean.setValorICMSST(Double.parseDouble(icms70.getVICMSST()));

        if (isNotBlank(icms70.getPMVAST())) {
            bean.setPMVAST(Double.parseDouble(icms70.getPMVAST()));
        }
        if (isNotBlank(icms70.getVBCFCP())) {
            bean.setvBCFCP(Double.parseDouble(icms70.getVBCFCP()));
        }
        if (isNotBlank(icms70.getPFCP())) {
            bean.setpFCP(Double.parseDouble(icms70.getPFCP()));
        }
        if (isNotBlank(icms70.getVFCP())) {
            bean.setvFCP(Double.parseDouble(icms70.getVFCP()));
        }
        if (isNotBlank(icms70.getVBCFCPST())) {
            bean.setvBCFCPST(Double.parseDouble(icms70.getVBCFCPST()));
        }
        if (isNotBlank(icms70.getPFCPST())) {
            bean.setpFCPST(Double.parseDouble(icms70.getPFCPST()));
        }
        if (isNotBlank(icms70.getVFCPST())) {
            bean.setvFCPST(Double.parseDouble(icms70.getVFCPST()));
        }
    }

    /**
     * Retained monophasic ICMS: qBCMonoRet is optional, while the ad rem rate and the retained
     * value are required.
     */
    private static void preencherDadosIcms61(RDanfeProdutosBean bean,
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS icms) {
        final ICMS61 icms61 = icms.getICMS61();
        bean.setOrig(icms61.getOrig().toString());
        bean.setCst(icms61.getCST().toString());

        if (isNotBlank(icms61.getQBCMonoRet())) {
            bean.setValorQBCMonoRet(Double.parseDouble(icms61.getQBCMonoRet()));
        }

        bean.setValorAdRemIcmsRet(Double.parseDouble(icms61.getAdRemICMSRet()));
        bean.setValorIcmsMonoRet(Double.parseDouble(icms61.getVICMSMonoRet()));
    }

    /**
     * A missing retained ST base or value becomes 0, so the item shows zero instead of an unset
     * value. The base goes to the dedicated retained-base property, while the value uses the same
     * ICMS ST value property as the other groups.
     */
    private static void preencherDadosIcms60(RDanfeProdutosBean bean,
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS icms) {
        final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMS60 icms60 = icms.getICMS60();
        bean.setOrig(icms60.getOrig().toString());
        bean.setCst(icms60.getCST().toString());
        bean.setBaseCalculoIcmsSTRet(icms60.getVBCSTRet() == null ? 0D : Double.parseDouble(icms60.getVBCSTRet()));
        bean.setValorICMSST(icms60.getVICMSSTRet() == null ? 0D : Double.parseDouble(icms60.getVICMSSTRet()));

        if (isNotBlank(icms60.getVBCFCPSTRet())) {
            bean.setvBCFCPSTRet(Double.parseDouble(icms60.getVBCFCPSTRet()));
        }
        if (isNotBlank(icms60.getPFCPSTRet())) {
            bean.setpFCPSTRet(Double.parseDouble(icms60.getPFCPSTRet()));
        }
        if (isNotBlank(icms60.getVFCPSTRet())) {
            bean.setvFCPSTRet(Double.parseDouble(icms60.getVFCPSTRet()));
        }
    }

    /**
     * ICMS53: each monophasic value, including the deferral percentage, is copied only when
     * non-blank.
     */
    private static void preencherDadosIcms53(RDanfeProdutosBean bean,
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS icms) {
        final ICMS53 icms53 = icms.getICMS53();
        bean.setOrig(icms53.getOrig().toString());
        bean.setCst(icms53.getCST().toString());

        if (isNotBlank(icms53.getQBCMono())) {
            bean.setValorQBCMono(Double.parseDouble(icms53.getQBCMono()));
        }

        if (isNotBlank(icms53.getAdRemICMS())) {
            bean.setValorAdRemIcms(Double.parseDouble(icms53.getAdRemICMS()));
        }

        if (isNotBlank(icms53.getVICMSMonoOp())) {
            bean.setValorIcmsMomoOp(Double.parseDouble(icms53.getVICMSMonoOp()));
        }

        if (isNotBlank(icms53.getPDif())) {
            bean.setValorPDif(Double.parseDouble(icms53.getPDif()));
        }

        if (isNotBlank(icms53.getVICMSMonoDif())) {
            bean.setValorIcmsMonoDif(Double.parseDouble(icms53.getVICMSMonoDif()));
        }

        if (isNotBlank(icms53.getVICMSMono())) {
            bean.setValorIcmsMono(Double.parseDouble(icms53.getVICMSMono()));
        }
    }

    /**
     * ICMS51: base, value and rate are each optional and checked for null; the FCP values are
     * checked for non-blank.
     */
    private static void preencherDadosIcms51(RDanfeProdutosBean bean,
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS icms) {
        final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMS51 icms51 = icms.getICMS51();
        bean.setOrig(icms51.getOrig().toString());
        bean.setCst(icms51.getCST().toString());
        if (icms51.getVBC() != null) {
            bean.setBaseCalculoICMS(Double.parseDouble(icms51.getVBC()));
        }
        if (icms51.getVICMS() != null) {
            bean.setValorICMS(Double.parseDouble(icms51.getVICMS()));
        }
        if (icms51.getPICMS() != null) {
            bean.setAliquotaICMS(Double.parseDouble(icms51.getPICMS()));
        }
        if (isNotBlank(icms51.getVBCFCP())) {
            bean.setvBCFCP(Double.parseDouble(icms51.getVBCFCP()));
        }
        if (isNotBlank(icms51.getPFCP())) {
            bean.setpFCP(Double.parseDouble(icms51.getPFCP()));
        }
        if (isNotBlank(icms51.getVFCP())) {
            bean.setvFCP(Double.parseDouble(icms51.getVFCP()));
        }
    }

    /**
     * ICMS40 carries only origin and CST.
     */
    private static void preencherDadosIcms40(RDanfeProdutosBean bean,
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS icms) {
        bean.setOrig(icms.getICMS40().getOrig().toString());
        bean.setCst(icms.getICMS40().getCST().toString());
    }

    /**
     * ICMS30 sets no own-ICMS amounts; the ST base and value are required, MVA and FCP ST
     * optional.
     */
    private static void preencherDadosIcms30(RDanfeProdutosBean bean,
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS icms) {
        final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMS30 icms30 = icms.getICMS30();
        bean.setOrig(icms30.getOrig().toString());
        bean.setCst(icms30.getCST().toString());
        bean.setBaseCalculoICMSST(Double.parseDouble(icms30.getVBCST()));
        bean.setValorICMSST(Double.parseDouble(icms30.getVICMSST()));

        if (isNotBlank(icms30.getPMVAST())) {
            bean.setPMVAST(Double.parseDouble(icms30.getPMVAST()));
        }
        if (isNotBlank(icms30.getVBCFCPST())) {
            bean.setvBCFCPST(Double.parseDouble(icms30.getVBCFCPST()));
        }
        if (isNotBlank(icms30.getPFCPST())) {
            bean.setpFCPST(Double.parseDouble(icms30.getPFCPST()));
        }
        if (isNotBlank(icms30.getVFCPST())) {
            bean.setvFCPST(Double.parseDouble(icms30.getVFCPST()));
        }
    }

    /**
     * ICMS20 requires base, value and rate; the FCP values are optional.
     */
    private static void preencherDadosIcms20(RDanfeProdutosBean bean,
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS icms) {
        final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMS20 icms20 = icms.getICMS20();
        bean.setOrig(icms20.getOrig().toString());
        bean.setCst(icms20.getCST().toString());

        bean.setBaseCalculoICMS(Double.parseDouble(icms20.getVBC()));
        bean.setValorICMS(Double.parseDouble(icms20.getVICMS()));
        bean.setAliquotaICMS(Double.parseDouble(icms20.getPICMS()));

        if (isNotBlank(icms20.getVBCFCP())) {
            bean.setvBCFCP(Double.parseDouble(icms20.getVBCFCP()));
        }
        if (isNotBlank(icms20.getPFCP())) {
            bean.setpFCP(Double.parseDouble(icms20.getPFCP()));
        }
        if (isNotBlank(icms20.getVFCP())) {
            bean.setvFCP(Double.parseDouble(icms20.getVFCP()));
        }
    }

    /**
     * ICMS15: own and retained monophasic values and the reduction rate are copied when non-blank;
     * the reduction reason is copied through its string form when present.
     */
    private static void preencherDadosIcms15(RDanfeProdutosBean bean,
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS icms) {
        final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMS15 icms15 = icms.getICMS15();
        bean.setOrig(icms15.getOrig().toString());
        bean.setCst(icms15.getCST().toString());

        if (isNotBlank(icms15.getQBCMono())) {
            bean.setValorQBCMono(Double.parseDouble(icms15.getQBCMono()));
        }

        if (isNotBlank(icms15.getAdRemICMS())) {
            bean.setValorAdRemIcms(Double.parseDouble(icms15.getAdRemICMS()));
        }

        if (isNotBlank(icms15.getVICMSMono())) {
            bean.setValorIcmsMono(Double.parseDouble(icms15.getVICMSMono()));
        }

        if (isNotBlank(icms15.getQBCMonoReten())) {
            bean.setValorQBCMonoReten(Double.parseDouble(icms15.getQBCMonoReten()));
        }

        if (isNotBlank(icms15.getAdRemICMSReten())) {
            bean.setValorAdRemIcmsReten(Double.parseDouble(icms15.getAdRemICMSReten()));
        }

        if (isNotBlank(icms15.getVICMSMonoReten())) {
            bean.setValorIcmsMonoReten(Double.parseDouble(icms15.getVICMSMonoReten()));
        }

        if (isNotBlank(icms15.getPRedAdRem())) {
            bean.setPRedAdRem(Double.parseDouble(icms15.getPRedAdRem()));
        }

        if (icms15.getMotRedAdRem() != null) {
            bean.setMotRedAdRem(icms15.getMotRedAdRem().toString());
        }
    }

    /**
     * ICMS10 requires own base, value and rate plus ST base and value; MVA, FCP and FCP ST are
     * optional.
     */
    private static void preencherDadosIcms10(RDanfeProdutosBean bean,
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS icms) {
        final ICMS10 icms10 = icms.getICMS10();
        bean.setOrig(icms10.getOrig().toString());
        bean.setCst(icms10.getCST().toString());

        bean.setBaseCalculoICMS(Double.parseDouble(icms10.getVBC()));
        bean.setValorICMS(Double.parseDouble(icms10.getVICMS()));
        bean.setBaseCalculoICMSST(Double.parseDouble(icms10.getVBCST()));
        bean.setValorICMSST(Double.parseDouble(icms10.getVICMSST()));
        bean.setAliquotaICMS(Double.parseDouble(icms10.getPICMS()));

        if (isNotBlank(icms10.getPMVAST())) {
            bean.setPMVAST(Double.parseDouble(icms10.getPMVAST()));
        }
        if (isNotBlank(icms10.getVBCFCP())) {
            bean.setvBCFCP(Double.parseDouble(icms10.getVBCFCP()));
        }
        if (isNotBlank(icms10.getPFCP())) {
            bean.setpFCP(Double.parseDouble(icms10.getPFCP()));
        }
        if (isNotBlank(icms10.getVFCP())) {
            bean.setvFCP(Double.parseDouble(icms10.getVFCP()));
        }

        if (isNotBlank(icms10.getVBCFCPST())) {
            bean.setvBCFCPST(Double.parseDouble(icms10.getVBCFCPST()));
        }
        if (isNotBlank(icms10.getPFCPST())) {
            bean.setpFCPST(Double.parseDouble(icms10.getPFCPST()));
        }
        if (isNotBlank(icms10.getVFCPST())) {
            bean.setvFCPST(Double.parseDouble(icms10.getVFCPST()));
        }
    }

    /**
     * ICMS02: qBCMono is optional, adRemICMS and vICMSMono are required.
     */
    private static void preencherDadosIcms02(RDanfeProdutosBean bean,
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS icms) {
        final ICMS02 icms02 = icms.getICMS02();
        bean.setOrig(icms02.getOrig().toString());
        bean.setCst(icms02.getCST().toString());

        if (isNotBlank(icms02.getQBCMono())) {
            bean.setValorQBCMono(Double.parseDouble(icms02.getQBCMono()));
        }

        bean.setValorAdRemIcms(Double.parseDouble(icms02.getAdRemICMS()));
        bean.setValorIcmsMono(Double.parseDouble(icms02.getVICMSMono()));
    }

    /**
     * ICMS00 requires base, value and rate; the FCP rate and value are optional.
     */
    private static void preencherDadosIcms00(RDanfeProdutosBean bean,
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS icms) {
        final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMS00 icms00 = icms.getICMS00();
        bean.setOrig(icms00.getOrig().toString());
        bean.setCst(icms00.getCST().toString());
        bean.setBaseCalculoICMS(Double.parseDouble(icms00.getVBC()));
        bean.setValorICMS(Double.parseDouble(icms00.getVICMS()));
        bean.setAliquotaICMS(Double.parseDouble(icms00.getPICMS()));
        if (isNotBlank(icms00.getPFCP())) {
            bean.setpFCP(Double.parseDouble(icms00.getPFCP()));
        }
        if (isNotBlank(icms00.getVFCP())) {
            bean.setvFCP(Double.parseDouble(icms00.getVFCP()));
        }
    }

    /**
     * Copies the vehicle group when present. tpOp, VIN, condVeic and tpRest go through intValue or
     * toString and so must exist; the other fields are copied as they are.
     */
    private static void preencherDadosVeiculos(final TNFe.InfNFe.Det det, RDanfeProdutosBean bean) {
        if (det.getProd().getVeicProd() != null) {
            final VeicProd veicProd = det.getProd().getVeicProd();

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

            bean.setVin(veicProd.getVIN().toString());

            bean.setCondVeic(veicProd.getCondVeic().intValue());

            bean.setcMod(veicProd.getCMod());

            bean.setcCorDenatran(veicProd.getCCorDENATRAN());

            bean.setLota(veicProd.getLota());

            bean.setTpRest(veicProd.getTpRest().intValue());
        }
    }

    /**
     * Takes vCOFINS from the first present group among COFINSAliq, COFINSQtde and COFINSOutr; with
     * none of them the value stays unset. COFINSST is read on its own into a separate property.
     */
    private static void preencherDadosCofins(final TNFe.InfNFe.Det det, RDanfeProdutosBean bean) {
        if (det.getImposto().getCOFINS() != null) {
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.COFINS cofins = det.getImposto().getCOFINS();

            if (cofins.getCOFINSAliq() != null) {
                final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.COFINS.COFINSAliq cofinsAliq = cofins
                        .getCOFINSAliq();

                bean.setvCOFINS(Double.parseDouble(cofinsAliq.getVCOFINS()));

            } else if (cofins.getCOFINSQtde() != null) {
                final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.COFINS.COFINSQtde cofinsQtde = cofins
                        .getCOFINSQtde();

                bean.setvCOFINS(Double.parseDouble(cofinsQtde.getVCOFINS()));

            } else if (cofins.getCOFINSOutr() != null) {
                final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.COFINS.COFINSOutr cofinsOutr = cofins
                        .getCOFINSOutr();

                bean.setvCOFINS(Double.parseDouble(cofinsOutr.getVCOFINS()));
            }
        }

        if (det.getImposto().getCOFINSST() != null) {
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.COFINSST cofinsst = det.getImposto().getCOFINSST();

            bean.setvCOFINSST(Double.parseDouble(cofinsst.getVCOFINS()));
        }
    }

    /**
     * Same pattern as COFINS: PISAliq, PISQtde, PISOutr in that order for vPIS, then PISST
     * separately.
     */
    private static void preencherDadosPis(final TNFe.InfNFe.Det det, RDanfeProdutosBean bean) {
        if (det.getImposto().getPIS() != null) {
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.PIS pis = det.getImposto().getPIS();

            if (pis.getPISAliq() != null) {
                final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.PIS.PISAliq pisAliq = pis.getPISAliq();

                bean.setvPIS(Double.parseDouble(pisAliq.getVPIS()));

            } else if (pis.getPISQtde() != null) {
                final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.PIS.PISQtde pisQtde = pis.getPISQtde();

                bean.setvPIS(Double.parseDouble(pisQtde.getVPIS()));

            } else if (pis.getPISOutr() != null) {
                final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.PIS.PISOutr pisOutr = pis.getPISOutr();

                bean.setvPIS(Double.parseDouble(pisOutr.getVPIS()));
            }
        }

        if (det.getImposto().getPISST() != null) {
            final br.inf.portalfiscal.nfe4_00.TNFe.InfNFe.Det.Imposto.PISST pisst = det.getImposto().getPISST();

            bean.setvPISST(Double.parseDouble(pisst.getVPIS()));
        }
    }

    /**
     * Returns the first Medicamentos entry, adding an empty one when the list is empty, so the
     * medicine data always has a target.
     */
    private static Medicamentos recuperarGrupoMedicamentos(RDanfeProdutosBean bean) {
        if (bean.getMedicamentos().isEmpty()) {
            bean.getMedicamentos().add(new Medicamentos());
        }

        return bean.getMedicamentos().get(0);
    }

    /**
     * Renders the value as a PNG in memory and returns a stream over those bytes; any exception is
     * logged and null is returned, so the bean then stores null as the image.
     */
    private static InputStream geraCodigoBarras(final String value) {
        try {
            final Barcode b = getBarcodeDADFE(value);

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            BarcodeImageHandler.writePNG(b, out);

            byte[] byteArray = out.toByteArray();
            out.close();

            ByteArrayInputStream bais = new ByteArrayInputStream(byteArray);
            // Closing a ByteArrayInputStream has no effect, so the returned stream still reads the
            // PNG from its first byte.
            bais.close();

            return bais;

        } catch (Exception e) {
            LOG.error(e);
            return null;
        }
    }

    /**
     * Builds a Code 128 set C barcode, which encodes digits in pairs, so the value is expected to
     * be numeric. Text under the bars is off, bars are 1 wide and 52 high, all size limits are
     * fixed at 208 by 39, and the quiet zone is drawn. Any exception is logged and null is
     * returned.
     */
    private static Barcode getBarcodeDADFE(final String value) {
        try {
            final Barcode b = BarcodeFactory.createCode128C(value);
            b.setDrawingText(false);
            b.setBarWidth(1);
            b.setBarHeight(52);

            final Dimension d = new Dimension();
            d.setSize(208, 39);
            b.setSize(d);
            b.setMaximumSize(d);
            b.setPreferredSize(d);
            b.setMinimumSize(d);

            b.setDrawingQuietSection(true);

            return b;

        } catch (Exception e) {
            LOG.error(e);
            return null;
        }
    }

    /**
     * Convenience overload that passes the infNFe element to the builder below.
     */
    @Deprecated
    public static String montarCodigoBarrasInfoAdic(final TNFe nfe) {
        return montarCodigoBarrasInfoAdic(nfe.getInfNFe());
    }

    /**
     * Builds the additional barcode string: recipient state code, emission type, recipient CNPJ,
     * total value, ICMS and ST flags, day of issue and a check digit. With a two-character state
     * code and a one-digit emission type the result has 36 characters, matching the builder
     * capacity.
     */
    @Deprecated
    public static String montarCodigoBarrasInfoAdic(final InfNFe inf) {
        final StringBuilder sb = new StringBuilder(36);
        final Ide ide = inf.getIde();
        final Dest dest = inf.getDest();

        // Foreign recipients, with UF "EX", get "99"; other states use the IBGE code from the UF
        // enum.
        final String uf = dest.getEnderDest().getUF().toString();
        if ("EX".equals(uf)) {
            sb.append("99");
        } else {
            sb.append(UF.fromSigla(uf).getCodIbgeString());
        }

        // The emission type is appended as its int value, one digit for single-digit codes.
        sb.append(ide.getTpEmis().intValue());

        String cnpj;
        // Recipients without a CNPJ, such as CPF holders, get fourteen zeros; a shorter CNPJ is
        // left-padded with zeros.
        if (dest.getCNPJ() != null && !StringUtils.isBlank(dest.getCNPJ())) {
            cnpj = dest.getCNPJ();
        } else {
            cnpj = "00000000000000";
        }
        sb.append(StringUtils.leftPad(cnpj, 14, "0"));

        // The total loses its separators and is padded to 14 digits: vNF "1234.56" becomes
        // "00000000123456".
        sb.append(StringUtils.leftPad(inf.getTotal().getICMSTot().getVNF().replaceAll("[\\.,]", ""), 14, "0"));

        // A value that is numerically zero, such as "0" or "0.00", yields "2". The same rule
        // applies to vST on the next line.
        sb.append(Double.parseDouble(inf.getTotal().getICMSTot().getVICMS()) == 0D ? "2" : "1");
        sb.append(Double.parseDouble(inf.getTotal().getICMSTot().getVST()) == 0D ? "2" : "1");

        // Day of issue padded to two digits, so 5 becomes "05".
        sb.append(StringUtils.leftPad(XmlBeanUtil.getDataXmlCalendar(ide.getDhEmi()).get(Calendar.DAY_OF_MONTH) + "", 2, "0"));

        // Digito verificador em modulo 11, pesos de 2 a 9 da direita para a esquerda
        String vNumSemDigito = "00000000000" + sb.toString();
        // Weights run 2, 3 up to 9 and restart at 2, starting from the rightmost digit. The eleven
        // leading zeros only add zero products, and the loop stops before index 0, which is one of
        // those zeros.
        int vSomaProduto = 0;
        int vProduto;
        int vMultiplicador = 2;

        for (int x = vNumSemDigito.length() - 1; x > 0; x--) {
            vProduto = Integer.parseInt(vNumSemDigito.charAt(x) + "") * vMultiplicador;

            vSomaProduto = vSomaProduto + vProduto;

            if (vMultiplicador < 9) {
                vMultiplicador = vMultiplicador + 1;
            } else {
                vMultiplicador = 2;
            }
        }

        // vResto is the sum modulo 11 written with integer division; a sum of 95 gives 95 - 88 =
        // 7, so the digit is 11 - 7 = 4.
        int vResto = vSomaProduto - (vSomaProduto / 11 * 11);
        int vDigito = 11 - vResto;

        // Remainders 0 and 1 would give 11 and 10, which are not single digits, so both map to 0.
        if (vDigito == 11 || vDigito == 10) {
            vDigito = 0;
        }

        String dv = String.valueOf(vDigito);
        sb.append(dv);

        return sb.toString();
    }

    /**
     * Método para preencher ICMS total em um RDanfeBean
     * 
     * @param bean RDanfeBean
     * @param inf InfNFe
     * @param emit Emit
     */
    private void preencherDadosIcmsTot(RDanfeBean bean, InfNFe inf, Emit emit) {
        // ICMSTot and its vBC, vICMS, vICMSDeson, vBCST, vST, vProd, vFrete, vSeg, vDesc, vOutro,
        // vIPI, vNF, vPIS and vCOFINS are parsed without a check and must exist; the interstate
        // sharing values, vII and vTotTrib are optional.
        ICMSTot tot = inf.getTotal().getICMSTot();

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

        // ISSQN totals and FCP totals are filled after the ICMS totals.
        preencherIssqnTot(bean, inf, emit);

        preencherDadosFcp(bean, tot);
    }

    /**
     * Copies the FCP, FCP ST, returned IPI and withheld FCP ST totals, each only when non-blank.
     */
    private void preencherDadosFcp(RDanfeBean bean, final ICMSTot tot) {

        if (isNotBlank(tot.getVFCPST())) {
            bean.setValorFCPST(Double.parseDouble(tot.getVFCPST()));
        }
        if (isNotBlank(tot.getVFCP())) {
            bean.setValorFCP(Double.parseDouble(tot.getVFCP()));
        }

        if (isNotBlank(tot.getVIPIDevol())) {
            bean.setValorIPIDevol(Double.parseDouble(tot.getVIPIDevol()));
        }

        if (isNotBlank(tot.getVFCPSTRet())) {
            bean.setValorFCPSTRet(Double.parseDouble(tot.getVFCPSTRet()));
        }
    }

    /**
     * When an ISSQN total group exists, the issuer IE is also copied into the services IE
     * property, and service value, base and ISS are each copied when present.
     */
    private void preencherIssqnTot(RDanfeBean bean, InfNFe inf, Emit emit) {
        if (inf.getTotal().getISSQNtot() != null) {
            bean.setServicosInscricaoEstadual(emit.getIE());

            ISSQNtot issqntot = inf.getTotal().getISSQNtot();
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
    }

    /**
     * Pickup place, when present: CNPJ and CPF are formatted into separate properties, the address
     * line comes from montarEndereco, and UF is required.
     */
    private void preencherDadosRetirada(RDanfeBean bean, final InfNFe inf) {
        if (inf.getRetirada() != null) {
            TLocal enderecoRetirada = inf.getRetirada();

            bean.setRetRazaoSocial(enderecoRetirada.getXNome());
            bean.setRetCnpj(FormatadorCampo.formatarCNPJ(enderecoRetirada.getCNPJ()));
            bean.setRetCpf(FormatadorCampo.formatarCPF(enderecoRetirada.getCPF()));
            bean.setRetInscricaoEstadual(enderecoRetirada.getIE());
            bean.setRetEndereco(montarEndereco(enderecoRetirada));
            bean.setRetBairroDistrito(enderecoRetirada.getXBairro());
            bean.setRetCep(FormatadorCampo.formatarCEP(enderecoRetirada.getCEP()));
            bean.setRetMunicipio(enderecoRetirada.getXMun());
            bean.setRetUf(enderecoRetirada.getUF().toString());
            bean.setRetXPais(enderecoRetirada.getXPais());
            bean.setRetFone(FormatadorCampo.formatarFone(enderecoRetirada.getFone()));
        }
    }

    /**
     * Delivery place, filled the same way as the pickup place but into the ent-prefixed
     * properties.
     */
    private void preencherDadosEntrega(RDanfeBean bean, final InfNFe inf) {
        if (inf.getEntrega() != null) {
            TLocal enderecoEntrega = inf.getEntrega();

            bean.setEntRazaoSocial(enderecoEntrega.getXNome());
            bean.setEntCnpj(FormatadorCampo.formatarCNPJ(enderecoEntrega.getCNPJ()));
            bean.setEntCpf(FormatadorCampo.formatarCPF(enderecoEntrega.getCPF()));
            bean.setEntInscricaoEstadual(enderecoEntrega.getIE());
            bean.setEntEndereco(montarEndereco(enderecoEntrega));
            bean.setEntBairroDistrito(enderecoEntrega.getXBairro());
            bean.setEntCep(FormatadorCampo.formatarCEP(enderecoEntrega.getCEP()));
            bean.setEntMunicipio(enderecoEntrega.getXMun());
            bean.setEntUf(enderecoEntrega.getUF().toString());
            bean.setEntXPais(enderecoEntrega.getXPais());
            bean.setEntFone(FormatadorCampo.formatarFone(enderecoEntrega.getFone()));
        }
    }

    /**
     * Joins street, number when accepted by isNumeroEnderecoSignificativo, and any non-null
     * complement with ", "; used for both pickup and delivery places despite the parameter name.
     */
    private String montarEndereco(TLocal enderecoRetirada) {
        StringBuilder retEndereco = new StringBuilder(enderecoRetirada.getXLgr());

        String nro = enderecoRetirada.getNro();
        if (isNumeroEnderecoSignificativo(nro)) {
            retEndereco.append(", ").append(nro);
        }

        String retXCpl = enderecoRetirada.getXCpl();
        if (retXCpl != null) {
            retEndereco.append(", ").append(retXCpl);
        }
        return retEndereco.toString();
    }

    /**
     * Sums vAFRMM over every import declaration of every item, skipping blank values; two
     * declarations with "10.50" and "4.50" give 15.0. With no declarations the total is 0, not
     * null.
     */
    private void preencherDadosValorTotalAFRMM(RDanfeBean bean, final InfNFe inf) {
        Double totalAFRMM = 0d;
        for (TNFe.InfNFe.Det det : inf.getDetArray()) {

            TNFe.InfNFe.Det.Prod.DI[] dis = det.getProd().getDIArray();
            if (ArrayUtils.isNotEmpty(dis)) {
                for (TNFe.InfNFe.Det.Prod.DI di : dis) {
                    String vAFRMM = di.getVAFRMM();
                    if (StringUtils.isNotBlank(vAFRMM)) {
                        totalAFRMM += NumberUtils.createDouble(vAFRMM);
                    }
                }
            }
        }

        bean.setValorTotalAFRMM(totalAFRMM);
    }
}

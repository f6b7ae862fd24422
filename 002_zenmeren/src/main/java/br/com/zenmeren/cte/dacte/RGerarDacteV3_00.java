/*
 * Builds the data bean for a printed transport document from a parsed TCTe XML object. Fields are
 * copied into an RDacteBean, with several conversions along the way: CPF, CNPJ and CEP values are
 * formatted, decimal strings are parsed to Double, dates go through Data, and coded values are
 * mapped to printable labels. Both preencherBean overloads delegate to preencherBeanComum, which
 * calls one filler per XML section in a fixed order. The bean is the only shared state, and some
 * steps read values that earlier steps wrote into it. The transport modal block is re-parsed from
 * its raw XML text into modal-specific XMLBeans documents, and each candidate is tried in turn.
 */
package br.com.zenmeren.cte.dacte;

import br.com.zenmeren.RGerarDame;
import br.com.zenmeren.afp.FactoryUtil;
import br.com.zenmeren.dame.ConfigDame;
import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.dto.RGerarDameDto;
import br.com.zenmeren.model.xml.wrapper.support.ChaveAcessoUtil;
import br.com.zenmeren.nfe.util.DameUtil;
import br.com.zenmeren.relatorio.util.io.QrCodeUtil;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.FormatadorCampo;
import br.com.zenmeren.util.UCpfCnpj;
import br.inf.portalfiscal.cte3_00.AereoDocument;
import br.inf.portalfiscal.cte3_00.AquavDocument;
import br.inf.portalfiscal.cte3_00.MultimodalDocument;
import br.inf.portalfiscal.cte3_00.RodoDocument;
import br.inf.portalfiscal.cte3_00.TCTe;
import br.inf.portalfiscal.cte3_00.TEndeEmi;
import br.inf.portalfiscal.cte3_00.TEndereco;
import br.inf.portalfiscal.cte3_00.TImp;

import java.io.File;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Superclass hook implementation typed on TCTe and RDacteBean. It supplies the bean factory, the
 * subreport parameter name and the fill logic. All fill methods are private and write only into
 * the bean passed down to them.
 */
public class RGerarDacteV3_00 extends RGerarDame<TCTe, RDacteBean> {

    private static final Logger LOG = LoggerFactory.getLogger(RGerarDacteV3_00.class);

    /**
     * Both constructors only forward their arguments to the superclass. The template files,
     * default logo and config are held there.
     */
    public RGerarDacteV3_00(File dame, File subdame, File logoPadrao) {
        super(dame, subdame, logoPadrao);
    }

    public RGerarDacteV3_00(ConfigDame config) {
        super(config);
    }

    public boolean deveUsarNovoJasper() {
        return false;
    }

    /**
     * The UCpfCnpj holds the emitter's CPF when isSetCPF is true, otherwise its CNPJ. So despite
     * the method name, the value may be a CPF.
     */
    protected UCpfCnpj getCnpj(final TCTe tcTe) {
        if (tcTe.getInfCte().getEmit().isSetCPF()) {
            return new UCpfCnpj(tcTe.getInfCte().getEmit().getCPF());
        }
        return new UCpfCnpj(tcTe.getInfCte().getEmit().getCNPJ());
    }

    /**
     * A fresh bean per call. The fillers add into lists obtained from it (documentosOriginarios,
     * occ), so a reused bean would keep the earlier entries.
     */
    @Override
    protected RDacteBean newBean() {
        return new RDacteBean();
    }

    @Override
    protected String getNomeParametroSubRelatorio() {
        return "caminhoSubrelatorioDACTE";
    }

    /**
     * DTO variant. The bean and document are cast unchecked, so a DTO carrying other types fails
     * with ClassCastException. Only this path forwards statusCancelado; the other overload passes
     * null.
     */
    @Override
    protected void preencherBean(RGerarDameDto rGerarDameDto) {
        preencherBeanComum((RDacteBean) rGerarDameDto.getBean(), (TCTe) rGerarDameDto.getTme(), rGerarDameDto.getnProt(), rGerarDameDto.getDhProt(), rGerarDameDto.getCustom(), rGerarDameDto.getStatusCancelado());
    }

    /**
     * Order matters here. The identification step stores the access key, the QR step reads it back
     * as a fallback, and the QR image step reads the QR text the step before it stored.
     */
    private void preencherBeanComum(RDacteBean bean, TCTe tCte, Long nProt, Date dhProt, String custom, Boolean statusCancelado) {
        bean.setStatusCancelado(statusCancelado);
        bean.setNProt(nProt);
        bean.setDhProt(dhProt);
        bean.setXmlCustomizado(custom);

        TCTe.InfCte.Ide ide = tCte.getInfCte().getIde();

        // The key is computed once from the whole document. It is reused as the key field, the
        // main barcode text and the barcode image source.
        String chaveAcessoStr = ChaveAcessoUtil.montarChaveAcesso(tCte);
        preencherInformacoesIde(bean, ide, chaveAcessoStr);
        // The payer is resolved from ide.toma3 or ide.toma4, copying the chosen party's data into
        // the toma4* fields. It runs before the party sections but writes disjoint fields.
        preencherTomador(bean, tCte);

        // Depends on a bean flag rather than the XML. Whatever sets isContingenciaCodigoAdicional
        // must have done so before this call.
        preencherCodigoBarrasAdicional(bean, tCte);

        preencherDadosDeComplemento(bean, tCte.getInfCte().getCompl());

        // The emitter has no null guard. The sender, recipient, shipper and receiver sections each
        // return early when absent.
        preencherDadosDoEmitente(bean, tCte.getInfCte().getEmit());
        preencherDadosDoRemetente(bean, tCte.getInfCte().getRem());
        preencherDadosDoDestinatario(bean, tCte.getInfCte().getDest());

        preencherDadosDoExpeditor(bean, tCte.getInfCte().getExped());
        preencherDadosDoRecebedor(bean, tCte.getInfCte().getReceb());

        // Both the normal-document block and the annulment block may be absent; each method checks
        // for null itself.
        preencherDadosInfCTeNorm(bean, tCte.getInfCte().getInfCTeNorm());

        preencherDadosInfCTeAnu(bean, tCte.getInfCte().getInfCteAnu());

        // Unlike the sections above, vPrest and imp are dereferenced without a null check.
        preencherDadosValoresPrestacaoServico(bean, tCte.getInfCte().getVPrest());

        preencherDadosImposto(bean, tCte.getInfCte().getImp());

        preencherQrCodeConteudo(bean, tCte);
        preencherQrCodeInputStream(bean);
    }

    /**
     * Legacy entry point. mensagemFisco is not used, and the cancellation status is always null
     * here.
     */
    @Override
    protected void preencherBean(RDacteBean bean, TCTe tCte, Long nProt, Date dhProt, String custom, String mensagemFisco) {
        preencherBeanComum(bean, tCte, nProt, dhProt, custom, null);
    }

    private void preencherQrCodeConteudo(RDacteBean bean, TCTe cte) {
        // Prefers the ready-made qrCodCTe text from infCTeSupl. Without that element it falls back
        // to the access key stored earlier by preencherInformacoesIde.
        bean.setQrCode(cte.getInfCTeSupl() != null ? cte.getInfCTeSupl().getQrCodCTe() : bean.getChaveAcesso());
    }

    private void preencherQrCodeInputStream(RDacteBean bean) {
        // Renders the stored QR text as a 200 by 200 image. It must run after
        // preencherQrCodeConteudo, or the text would still be unset.
        bean.setQrCodeInputStream(QrCodeUtil.gerarQrCodeInputStream(bean.getQrCode(), 200, 200));
    }

    private void preencherDadosInfCTeAnu(RDacteBean bean, TCTe.InfCte.InfCteAnu infCteAnu) {
        // Only when the annulment group exists are the annulled document's key and issue date
        // copied.
        if (infCteAnu != null) {
            bean.setInfChCte(infCteAnu.getChCte());
            bean.setInfDEmi(Data.asDate(infCteAnu.getDEmi()));
        }
    }

    /**
     * At most one ICMS group is used: the first set one in the order 00, SN, 20, 45, 60, 90,
     * OutraUF. When none is set, CST, base, rate and value stay unset. The total tax and fisco
     * note are filled in every case.
     */
    private void preencherDadosImposto(RDacteBean bean, TCTe.InfCte.Imp imp) {
        TImp tImp = imp.getICMS();

        if (tImp.isSetICMS00()) {
            preencherDadosIcms00(bean, tImp.getICMS00());

        } else if (tImp.isSetICMSSN()) {
            preencherDadosIcmsSN(bean, tImp.getICMSSN());

        } else if (tImp.isSetICMS20()) {
            preencherDadosIcms20(bean, tImp.getICMS20());

        } else if (tImp.isSetICMS45()) {
            preencherDadosIcms45(bean, tImp.getICMS45());

        } else if (tImp.isSetICMS60()) {
            preencherDadosIcms60(bean, tImp.getICMS60());

        } else if (tImp.isSetICMS90()) {
            preencherDadosIcms90(bean, tImp.getICMS90());

        } else if (tImp.isSetICMSOutraUF()) {
            preencherDadosIcmsOutraUF(bean, tImp.getICMSOutraUF());
        }

        // vTotTrib is optional: a blank or absent value leaves the bean field as it was. A value
        // of "12.50" becomes 12.5.
        if (StringUtils.isNotBlank(imp.getVTotTrib())) {
            bean.setVTotTrib(Double.parseDouble(imp.getVTotTrib()));
        }
        bean.setInfoAdFisco(imp.getInfAdFisco());
    }

    private void preencherDadosIcmsOutraUF(RDacteBean bean, TImp.ICMSOutraUF outraUF) {
        // For example, CST 90 yields "90 - ICMS Outra UF". Base, rate and value are parsed with no
        // blank check, so a missing one makes Double.parseDouble throw and stops the whole fill.
        // Only the base reduction percentage is optional.
        bean.setCst(outraUF.getCST().toString() + " - ICMS Outra UF");
        bean.setBaseCalculoICMS(Double.parseDouble(outraUF.getVBCOutraUF()));
        bean.setAliquotaICMS(Double.parseDouble(outraUF.getPICMSOutraUF()));
        bean.setValorICMS(Double.parseDouble(outraUF.getVICMSOutraUF()));

        if (StringUtils.isNotBlank(outraUF.getPRedBCOutraUF())) {
            bean.setPRedBC(Double.parseDouble(outraUF.getPRedBCOutraUF()));
        }
    }

    private void preencherDadosIcms90(RDacteBean bean, TImp.ICMS90 icms90) {
        // Same three mandatory values as OutraUF. vCred and pRedBC are each copied only when
        // non-blank.
        bean.setCst(icms90.getCST().toString() + " - ICMS outros");
        bean.setBaseCalculoICMS(Double.parseDouble(icms90.getVBC()));
        bean.setAliquotaICMS(Double.parseDouble(icms90.getPICMS()));
        bean.setValorICMS(Double.parseDouble(icms90.getVICMS()));

        if(StringUtils.isNotBlank(icms90.getVCred())){
            bean.setVCred(Double.parseDouble(icms90.getVCred()));
        }
        if (StringUtils.isNotBlank(icms90.getPRedBC())) {
            bean.setPRedBC(Double.parseDouble(icms90.getPRedBC()));
        }

    }

    /**
     * The retained substitution values are written into the same base, rate and value slots the
     * other groups use. The printed ICMS columns therefore show the ST figures for this CST.
     */
    private void preencherDadosIcms60(RDacteBean bean, TImp.ICMS60 icms60) {
        bean.setCst(icms60.getCST().toString() + " - ICMS cobrado por substituição tributária");
        bean.setBaseCalculoICMS(Double.parseDouble(icms60.getVBCSTRet()));
        bean.setAliquotaICMS(Double.parseDouble(icms60.getPICMSSTRet()));
        bean.setValorICMS(Double.parseDouble(icms60.getVICMSSTRet()));

        if(StringUtils.isNotBlank(icms60.getVCred())){
            bean.setVCred(Double.parseDouble(icms60.getVCred()));
        }
    }

    /**
     * Only a label is set, with no amounts. CST 40, 41 and 51 get their own texts; any other CST
     * leaves the bean's cst untouched.
     */
    private void preencherDadosIcms45(RDacteBean bean, TImp.ICMS45 icms45) {
        String cst = icms45.getCST().toString();
        if (StringUtils.equals(cst, "40")) {
            bean.setCst(cst + " - ICMS isenção");
        } else if (StringUtils.equals(cst, "41")) {
            bean.setCst(cst + " - ICMS não tributada");
        } else if (StringUtils.equals(cst, "51")) {
            bean.setCst(cst + " - ICMS diferido");
        }
    }

    /**
     * Here the base reduction percentage is parsed unconditionally, unlike groups 90 and OutraUF
     * where it is optional.
     */
    private void preencherDadosIcms20(RDacteBean bean, TImp.ICMS20 icms20) {
        bean.setCst(icms20.getCST().toString() + " - tributação com BC reduzida do ICMS");
        bean.setBaseCalculoICMS(Double.parseDouble(icms20.getVBC()));
        bean.setAliquotaICMS(Double.parseDouble(icms20.getPICMS()));
        bean.setValorICMS(Double.parseDouble(icms20.getVICMS()));
        bean.setPRedBC(Double.parseDouble(icms20.getPRedBC()));
    }


    private void preencherDadosIcms00(RDacteBean bean, TImp.ICMS00 icms00) {
        bean.setCst(icms00.getCST().toString() + " - tributação normal ICMS");
        bean.setBaseCalculoICMS(Double.parseDouble(icms00.getVBC()));
        bean.setAliquotaICMS(Double.parseDouble(icms00.getPICMS()));
        bean.setValorICMS(Double.parseDouble(icms00.getVICMS()));
    }

    /**
     * indSN enum text is parsed as an int. The CST enum is rendered through %s, so a CST of 90
     * gives "90 - ICMS Simples Nacional".
     */
    private void preencherDadosIcmsSN(RDacteBean bean, TImp.ICMSSN icmssn) {
        bean.setSimplesNacional(Integer.parseInt(icmssn.getIndSN().toString()));
        bean.setCst(String.format("%s - ICMS Simples Nacional", icmssn.getCST()));

    }

    /**
     * The total and receivable amounts are parsed without checks. The component array is then
     * converted twice, once as text and once as typed objects.
     */
    private void preencherDadosValoresPrestacaoServico(RDacteBean bean, TCTe.InfCte.VPrest vPrest) {
        bean.setVTPrest(Double.parseDouble(vPrest.getVTPrest()));
        bean.setVRec(Double.parseDouble(vPrest.getVRec()));

        TCTe.InfCte.VPrest.Comp[] compArray = vPrest.getCompArray();

        preencherComp(bean, compArray);
        preencherComponentes(bean, compArray);
    }

    /**
     * Each component's value becomes a Double; for example "150.00" is stored as 150.0. The list
     * replaces any earlier list on the bean and keeps document order.
     */
    private void preencherComponentes(RDacteBean bean, TCTe.InfCte.VPrest.Comp[] compArray) {
        List<Componente> componentes = new ArrayList<Componente>();

        for (TCTe.InfCte.VPrest.Comp comp : compArray) {
            Componente componente = new Componente();
            componente.setNome(comp.getXNome());
            componente.setValor(Double.parseDouble(comp.getVComp()));
            componentes.add(componente);
        }

        bean.setComponentes(componentes);
    }

    /**
     * The raw XML text is kept, not reformatted. A component named FRETE PESO with value "150.00"
     * becomes "FRETE PESO/150.00". An empty array yields an empty list.
     */
    private void preencherComp(RDacteBean bean, TCTe.InfCte.VPrest.Comp[] compArray) {
        List<String> compList = new ArrayList<String>();
        for (TCTe.InfCte.VPrest.Comp comp : compArray) {
            StringBuilder sb = new StringBuilder();
            sb.append(comp.getXNome());
            sb.append("/");
            sb.append(comp.getVComp());
            compList.add(sb.toString());
        }
        bean.setComp(compList);
    }

    /**
     * When the normal-document block is absent, no cargo, document, modal, billing, substitution
     * or globalized fields are written.
     */
    private void preencherDadosInfCTeNorm(RDacteBean bean, TCTe.InfCte.InfCTeNorm infCTeNorm) {
        if (infCTeNorm != null) {

            // infCarga is dereferenced without a check, so a present block with no cargo group
            // fails here.
            preencherInformacoesCargaCTe(bean, infCTeNorm.getInfCarga());

            // Each document list also appends to bean.getDocumentosOriginarios(). The final order
            // in that shared list is paper NF entries, then NF-e, then other documents, then the
            // prior documents added below.
            if (infCTeNorm.getInfDoc() != null) {
                preencherListaInformacoesNF(bean, infCTeNorm.getInfDoc().getInfNFArray());
                preencherListaInformacoesNFe(bean, infCTeNorm.getInfDoc().getInfNFeArray());
                preencherInformacoesOutros(bean, infCTeNorm.getInfDoc().getInfOutrosArray());
            }

            preencherListaDocumentosAnteriores(bean, infCTeNorm.getDocAnt());

            preencherInfModal(bean, infCTeNorm.getInfModal());

            preencherDadosCobranca(bean, infCTeNorm.getCobr());

            preencherDadosCteSub(bean, infCTeNorm.getInfCteSub());

            // xObs is copied only when both the group and its text are present; otherwise
            // infGlobalizado stays unset.
            if(infCTeNorm.getInfGlobalizado() != null && infCTeNorm.getInfGlobalizado().getXObs() != null){
                bean.setInfGlobalizado(infCTeNorm.getInfGlobalizado().getXObs());
            }
        }

    }

    private void preencherDadosCteSub(RDacteBean bean, TCTe.InfCte.InfCTeNorm.InfCteSub infCteSub) {
        if (infCteSub != null) {
            // The substituted key and the annulment reference are copied as is. Either may be null
            // when the XML omits it.
            bean.setSubsChCte(infCteSub.getChCte());
            bean.setSubsRefCte(infCteSub.getRefCteAnu());


            // refNFe is read even if the payer group carries a paper NF instead, so it may be null
            // here. The paper details are filled in the next call.
            if (infCteSub.isSetTomaICMS()) {
                bean.setSubsRefNfe(infCteSub.getTomaICMS().getRefNFe());
                preencherInformacoesNfDeSubstituicao(bean, infCteSub);
            }
        }
    }

    private void preencherInformacoesNfDeSubstituicao(RDacteBean bean, TCTe.InfCte.InfCTeNorm.InfCteSub infCteSub) {
        // All seven paper NF fields are read together. The value is parsed without a blank check,
        // and the CNPJ is formatted for printing.
        if (infCteSub.getTomaICMS().isSetRefNF()) {
            TCTe.InfCte.InfCTeNorm.InfCteSub.TomaICMS.RefNF refNF = infCteSub.getTomaICMS().getRefNF();
            bean.setSubsCnpj(FormatadorCampo.formatarCNPJ(refNF.getCNPJ()));
            bean.setSubsMod(refNF.getMod().toString());
            bean.setSubsSerie(refNF.getSerie());
            bean.setSubsSubSerie(refNF.getSubserie());
            bean.setSubsNro(refNF.getNro());
            bean.setSubsValor(Double.parseDouble(refNF.getValor()));
            bean.setSubsDEmi(Data.asDate(refNF.getDEmi()));
        }
    }

    /**
     * A billing object is attached only when cobr exists. Its invoice is always a new Fatura,
     * which stays empty when fat is absent.
     */
    private void preencherDadosCobranca(RDacteBean bean, TCTe.InfCte.InfCTeNorm.Cobr cobr) {
        if (cobr != null) {
            InfCteNormCobranca cobranca = new InfCteNormCobranca();

            // newFatura and newDuplicata are called on the billing object itself, so the returned
            // items are created by the instance that will hold them.
            cobranca.setFatura(preencherFatura(cobr, cobranca));

            cobranca.setDups(preencherDuplicatas(cobr, cobranca));

            bean.setInfCteNormCobr(cobranca);
        }
    }

    private List<InfCteNormCobranca.Duplicata> preencherDuplicatas(TCTe.InfCte.InfCTeNorm.Cobr cobr, InfCteNormCobranca cobranca) {
        List<InfCteNormCobranca.Duplicata> duplicatas = new ArrayList<InfCteNormCobranca.Duplicata>();
        // One Duplicata per dup element, in document order. The due date goes through Data.asDate,
        // and the amount is parsed only when non-blank.
        for (TCTe.InfCte.InfCTeNorm.Cobr.Dup dup : cobr.getDupArray()) {
            InfCteNormCobranca.Duplicata duplicata = cobranca.newDuplicata();
            duplicata.setnDup(dup.getNDup());
            duplicata.setdVenc(Data.asDate(dup.getDVenc()));

            if (StringUtils.isNotBlank(dup.getVDup())) {
                duplicata.setvDup(Double.parseDouble(dup.getVDup()));
            }

            duplicatas.add(duplicata);

        }
        return duplicatas;
    }

    private InfCteNormCobranca.Fatura preencherFatura(TCTe.InfCte.InfCTeNorm.Cobr cobr, InfCteNormCobranca cobranca) {
        InfCteNormCobranca.Fatura fatura = cobranca.newFatura();
        TCTe.InfCte.InfCTeNorm.Cobr.Fat fat = cobr.getFat();
        // Each of vOrig, vDesc and vLiq is parsed only when non-null. The invoice number is copied
        // as text.
        if (fat != null) {
            fatura.setnFat(fat.getNFat());

            if(fat.getVOrig() != null){
                fatura.setvOrig(Double.parseDouble(fat.getVOrig()));
            }

            if(fat.getVDesc() != null){
                fatura.setvDesc(Double.parseDouble(fat.getVDesc()));
            }

            if(fat.getVLiq() != null){
                fatura.setvLiq(Double.parseDouble(fat.getVLiq()));
            }
        }
        return fatura;
    }

    /**
     * Modals are tried in the order rodo, aereo, aquav, multimodal, and the first that returns
     * true wins. The aquaviário step has no tag check, so multimodal is reached only when the
     * aquaviário parse throws XmlException or yields no aquav element.
     */
    private void preencherInfModal(RDacteBean bean, TCTe.InfCte.InfCTeNorm.InfModal infModal) {

        // Returns true if is modal rodoviário
        if (preencherRodo(bean, infModal)) {
            return;
        }

        // Returns true if is modal aereo
        if (preencherAereo(bean, infModal)) {
            return;
        }

        // Returns true if is modal aquaviário
        if (preencherAquav(bean, infModal)) {
            return;
        }

        // Returns true if is modal multimodal
        if (preencherMultimodal(bean, infModal)) {
            return;
        }

        // Não consegui identificar o modal. Tenta modal aéreo para descobrir o erro.
        try {
            // Nothing is written to the bean here. The aéreo parse is repeated only so that modal
            // text matching none of the four paths leaves a warning in the log; the parsed object
            // is discarded.
            AereoDocument aereoDocument = AereoDocument.Factory.parse(infModal.xmlText(), new XmlOptions().setDocumentType(AereoDocument.type));
            aereoDocument.getAereo();

        } catch (XmlException e) {
            // Exception esperada em alguns casos, não emitir ERROR
            LOG.warn("Não consegui parserar modal para modal Rodoviario");
        }

    }

    /**
     * Returns true only when the parse succeeds and getAquav() is not null.
     * It writes into the Aquaviario object already held by the bean.
     */
    private boolean preencherAquav(RDacteBean bean, TCTe.InfCte.InfCTeNorm.InfModal infModal) {
        try {
            AquavDocument aquavDocument = AquavDocument.Factory.parse(infModal.xmlText(), new XmlOptions().setDocumentType(AquavDocument.type));
            AquavDocument.Aquav modalAquav = aquavDocument.getAquav();

            if (modalAquav != null) {
                Aquaviario aquav = bean.getInfCteNormAquav();
                // vPrest and vAFRMM are parsed without checks. The ship name, voyage number and
                // IRIN are copied as text.
                aquav.setVPrest(Double.parseDouble(modalAquav.getVPrest()));
                aquav.setVAFRMM(Double.parseDouble(modalAquav.getVAFRMM()));
                aquav.setXNavio(modalAquav.getXNavio());
                aquav.setNViagem(modalAquav.getNViag());
                preencherDirecao(modalAquav, aquav);
                aquav.setIrin(modalAquav.getIrin());


                // The seals of all containers are joined with "; ", in document order.
                for (AquavDocument.Aquav.DetCont detCont : modalAquav.getDetContArray()) {
                    if (detCont.getLacreArray().length > 0) {
                        for (AquavDocument.Aquav.DetCont.Lacre lacre : detCont.getLacreArray()) {
                            // The join starts from whatever getLacres already holds. Seals "A" and
                            // "B" in the first container and "C" in the second give "A; B; C",
                            // appended after any earlier seals.
                            aquav.setLacres(aquav.getLacres() == null ? lacre.getNLacre() : aquav.getLacres() + "; " + lacre.getNLacre());
                        }
                    }
                }
            }

            return modalAquav != null;
        } catch (XmlException e) {
            LOG.warn("Não foi possível converter XML do MODAL em Modal Aquaviário");
        }

        return false;
    }

    /**
     * Maps the one-letter direction to a word, for example "L" to "LESTE". A value other than N,
     * L, S or O leaves direc as it was.
     */
    private void preencherDirecao(AquavDocument.Aquav modalAquav, Aquaviario aquav) {
        switch (modalAquav.getDirec().toString()) {
            case "N":
                aquav.setDirec("NORTE");
                break;
            case "L":
                aquav.setDirec("LESTE");
                break;
            case "S":
                aquav.setDirec("SUL");
                break;
            case "O":
                aquav.setDirec("OESTE");
                break;
        }
    }

    private boolean preencherAereo(RDacteBean bean, TCTe.InfCte.InfCTeNorm.InfModal infModal) {

        // A substring test on the raw XML text avoids a parse attempt. "aereo>" matches both the
        // opening and the closing tag text.
        if (!StringUtils.contains(infModal.xmlText(), "aereo>")) {
            return false;
        }

        try {
            AereoDocument aereoDocument = AereoDocument.Factory.parse(infModal.xmlText(), new XmlOptions().setDocumentType(AereoDocument.type));
            AereoDocument.Aereo modalAereo = aereoDocument.getAereo();

            // All writes go into the Aereo object the bean already holds, so that object must
            // exist before this runs. The tarifa group is dereferenced without a check.
            bean.getInfCteNormAereo().setNMinu(modalAereo.getNMinu());
            bean.getInfCteNormAereo().setNOCA(modalAereo.getNOCA());
            bean.getInfCteNormAereo().setDPrev(modalAereo.getDPrevAereo());
            bean.getInfCteNormAereo().setTarifaCL(modalAereo.getTarifa().getCL());
            bean.getInfCteNormAereo().setTarifaCTAR(modalAereo.getTarifa().getCTar());
            bean.getInfCteNormAereo().setTarifaVtar(modalAereo.getTarifa().getVTar());

            preencherNaturezaCargaAereo(bean, modalAereo.getNatCarga());

            return true;
        } catch (XmlException e) {
            LOG.warn("Não foi possível converter XML do modal em modal aereoviário");
        }

        return false;
    }

    /**
     * natCarga is optional. The handling-code list is replaced only when at least one code exists;
     * otherwise the bean keeps whatever list it had.
     */
    private void preencherNaturezaCargaAereo(RDacteBean bean, AereoDocument.Aereo.NatCarga natCarga) {
        if (natCarga != null) {
            bean.getInfCteNormAereo().setXDime(natCarga.getXDime());

            if (natCarga.getCInfManuArray().length > 0) {
                bean.getInfCteNormAereo().setcInfoManuseio(new ArrayList<Integer>());
            }

            for (AereoDocument.Aereo.NatCarga.CInfManu.Enum cInfManu : natCarga.getCInfManuArray()) {
                // Each cInfManu enum text is converted to an Integer and appended in document
                // order.
                bean.getInfCteNormAereo().getcInfoManuseio().add(new Integer(cInfManu.toString()));
            }
        }
    }

    private boolean preencherRodo(RDacteBean bean, TCTe.InfCte.InfCTeNorm.InfModal infModal) {
        String xmlAsString = infModal.xmlText();
        // Same substring pre-check as the aéreo path, here on "rodo>", before any parse is
        // attempted.
        if (!StringUtils.contains(xmlAsString, "rodo>")) {
            return false;
        }

        try {
            RodoDocument rodoDocument = RodoDocument.Factory.parse(xmlAsString, new XmlOptions().setDocumentType(RodoDocument.type));
            RodoDocument.Rodo modalRodo = rodoDocument.getRodo();
            bean.getInfCteNormRodo().setRntrc(modalRodo.getRNTRC());

            // Each occ entry is appended to the bean's existing Occ list rather than a new one.
            // Its emiOcc group is dereferenced without a check, and the CNPJ is formatted for
            // printing.
            for (RodoDocument.Rodo.Occ occ : modalRodo.getOccArray()) {
                Occ occDacte = new Occ();
                occDacte.setSerie(occ.getSerie());
                occDacte.setNOcc(occ.getNOcc());
                occDacte.setDEmi(Data.asDate(occ.getDEmi()));

                occDacte.setCnpj(FormatadorCampo.formatarCNPJ(occ.getEmiOcc().getCNPJ()));
                occDacte.setClnt(occ.getEmiOcc().getCInt());
                occDacte.setIe(occ.getEmiOcc().getIE());
                occDacte.setUf(occ.getEmiOcc().getUF().toString());
                occDacte.setFone(occ.getEmiOcc().getFone());

                bean.getInfCteNormRodo().getOcc().add(occDacte);

            }

            // Modelo Rodoviário
            return true;

        } catch (XmlException e) {
            // Exception esperada em alguns casos, não emitir ERROR

            LOG.warn("Não consegui parsear modal para modal Rodoviário.");
        }
        return false;
    }

    private boolean preencherMultimodal(RDacteBean bean, TCTe.InfCte.InfCTeNorm.InfModal infModal) {

        String xmlAsString = infModal.xmlText();
        // Pre-check on "multimodal>" text. A failing parse logs a warning and returns false.
        if (!StringUtils.contains(xmlAsString, "multimodal>")) {
            return false;
        }

        try {
            MultimodalDocument multimodalDocument = MultimodalDocument.Factory.parse(xmlAsString, new XmlOptions().setDocumentType(MultimodalDocument.type));
            MultimodalDocument.Multimodal multimodalXML = multimodalDocument.getMultimodal();
            // Unlike the other modals, a new Multimodal object is built and set on the bean,
            // replacing any earlier one. indNegociavel enum text becomes an Integer.
            Multimodal multimodalDACTE = new Multimodal();
            multimodalDACTE.setCOTM(multimodalXML.getCOTM());
            multimodalDACTE.setIndNegociavel(Integer.valueOf(multimodalXML.getIndNegociavel().toString()));

            // seg is optional; when present, its infSeg is required.
            MultimodalDocument.Multimodal.Seg seg = multimodalXML.getSeg();
            if (seg != null) {
                Seguro seguro = new Seguro();
                seguro.setXSeg(seg.getInfSeg().getXSeg());
                seguro.setCNPJ(seg.getInfSeg().getCNPJ());
                seguro.setNApol(seg.getNApol());
                seguro.setNAver(seg.getNAver());

                multimodalDACTE.setSeguro(seguro);
            }

            bean.setInfCteNormMultimodal(multimodalDACTE);

            return true;

        } catch (XmlException e) {
            // Exception esperada em alguns casos, não emitir ERROR

            LOG.warn("Não consegui parsear modal para modal Rodoviário.");
        }

        return false;

    }

    private void preencherListaDocumentosAnteriores(RDacteBean bean, TCTe.InfCte.InfCTeNorm.DocAnt docAnt) {
        if (docAnt != null) {
            // The raw emiDocAnt array is stored on the bean as is. The same array is then walked
            // to add converted entries to the shared originating-documents list.
            bean.setInfCteNormEmitAnt(docAnt.getEmiDocAntArray());

            preencherDocumentosOriginariosComDocAnteriores(bean, docAnt);
        }


    }

    private void preencherDocumentosOriginariosComDocAnteriores(RDacteBean bean, TCTe.InfCte.InfCTeNorm.DocAnt docAnt) {
        List<DocumentoOriginario> documentosOriginarios = new ArrayList<DocumentoOriginario>();

        // Entries are gathered in a local list and appended to the bean's list in one step, after
        // all prior-document emitters are processed.
        for (TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt emiDocAnt : docAnt.getEmiDocAntArray()) {
            preencherIdDocAnt(documentosOriginarios, emiDocAnt);
        }

        bean.getDocumentosOriginarios().addAll(documentosOriginarios);

    }

    /**
     * Only the electronic entries: the paper ones were already added by bean.setInfCteNormEmitAnt.
     */
    private void preencherIdDocAnt(List<DocumentoOriginario> documentosOriginarios, TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt emiDocAnt) {
        for (TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt idDocAnt : emiDocAnt.getIdDocAntArray()) {
            preencherIdDocAntEle(documentosOriginarios, emiDocAnt, idDocAnt);
        }
    }

    /**
     * Builds one non-electronic entry per paper reference. The emitter document is the CNPJ when
     * non-blank, else the CPF; series and number come from the paper item; the model label is the
     * CT-e description.
     */
    private void preencherIdDocAntPap(List<DocumentoOriginario> documentosOriginarios, TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt emiDocAnt, TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt idDocAnt) {
        for (TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntPap idDocAntPap : idDocAnt.getIdDocAntPapArray()) {

            DocumentoOriginario doc = new DocumentoOriginario();
            String cpfCnpj = StringUtils.isNotBlank(emiDocAnt.getCNPJ()) ? emiDocAnt.getCNPJ() : emiDocAnt.getCPF();
            doc.setCpfCnpjEmitente(new UCpfCnpj(cpfCnpj));
            doc.setSerie(idDocAntPap.getSerie());
            doc.setNumero(idDocAntPap.getNDoc());
            doc.setModelo(MODELO_ME.CTE.getDescricao());
            doc.setEletronico(false);

            documentosOriginarios.add(doc);

        }
    }

    private void preencherIdDocAntEle(List<DocumentoOriginario> documentosOriginarios, TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt emiDocAnt, TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt idDocAnt) {
        for (TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntEle idDocAntEle : idDocAnt.getIdDocAntEleArray()) {
            // The access key supplies the model, number and series through getDocumentoOriginario.
            // The emitter is then taken from the enclosing emiDocAnt: its CNPJ when non-blank,
            // else its CPF.
            DocumentoOriginario doc = getDocumentoOriginario(new ChaveAcesso(idDocAntEle.getChCTe()));

            String cpfCnpj = StringUtils.isNotBlank(emiDocAnt.getCNPJ()) ? emiDocAnt.getCNPJ() : emiDocAnt.getCPF();
            doc.setCpfCnpjEmitente(new UCpfCnpj(cpfCnpj));

            documentosOriginarios.add(doc);
        }
    }

    private void preencherInformacoesCargaCTe(RDacteBean bean, TCTe.InfCte.InfCTeNorm.InfCarga infCarga) {

        // The cargo value is optional and parsed only when non-blank. The predominant product and
        // other-category text are copied as is.
        if (StringUtils.isNotBlank(infCarga.getVCarga()))
            bean.setInfCteNormVMerc(Double.parseDouble(infCarga.getVCarga()));
        bean.setInfCteNormProdPred(infCarga.getProPred());
        bean.setInfCteNormXOutCat(infCarga.getXOutCat());
        // The same infQ array is handed to two setters; what each one builds from it is decided by
        // the bean.
        bean.setInfCteNormInfQMap(infCarga.getInfQArray());
        bean.setInfCteNormInfQ(infCarga.getInfQArray());
    }

    private void preencherInformacoesOutros(RDacteBean bean, TCTe.InfCte.InfCTeNorm.InfDoc.InfOutros[] infOutrosArray) {
        List<InformacoesOutros> informacoesOutrosList = new ArrayList<InformacoesOutros>();
        List<DocumentoOriginario> docsOutrosList = new ArrayList<DocumentoOriginario>();

        // Each infOutros produces two parallel records: an InformacoesOutros for the document list
        // and a DocumentoOriginario for the shared originating-documents list.
        for (TCTe.InfCte.InfCTeNorm.InfDoc.InfOutros infOutros : infOutrosArray) {

            InformacoesOutros informacoesOutros = new InformacoesOutros();
            DocumentoOriginario documentoOriginario = new DocumentoOriginario();

            // The raw tpDoc code is stored here. Only the originating-document entry gets a label,
            // so "59" becomes "CF-e SAT", while an unmapped code stays as its code.
            informacoesOutros.setTpDoc(infOutros.getTpDoc().toString());
            informacoesOutros.setDescOutros(infOutros.getDescOutros());
            informacoesOutros.setNDoc(infOutros.getNDoc());
            informacoesOutros.setDEmi(Data.asDate(infOutros.getDEmi()));

            if (StringUtils.isNotBlank(infOutros.getVDocFisc())) {
                informacoesOutros.setVDocDisc(Double.parseDouble(infOutros.getVDocFisc()));
            }
            informacoesOutrosList.add(informacoesOutros);

            // No emitter is known for these documents, so it is set to null explicitly. The key
            // slot is filled through a setter taking the issue date and value just stored.
            documentoOriginario.setCpfCnpjEmitente(null);
            documentoOriginario.setChaveAcesso(informacoesOutros.getDEmi(), informacoesOutros.getVDocDisc());
            documentoOriginario.setModelo(formatarTipoDocumentoOriginarioOutros(informacoesOutros.getTpDoc()));
            documentoOriginario.setNumero(informacoesOutros.getNDoc());

            docsOutrosList.add(documentoOriginario);
        }

        bean.getDocumentosOriginarios().addAll(docsOutrosList);
        bean.setInfOutros(informacoesOutrosList);
    }

    /**
     * For each paper NF, the six amounts from vBC through vNF are parsed without blank checks,
     * while the weight is optional. The resulting list replaces any earlier one on the bean.
     */
    private void preencherListaInformacoesNF(RDacteBean bean, TCTe.InfCte.InfCTeNorm.InfDoc.InfNF[] infNFArray) {
        List<InformacoesNF> informacoesNFList = new ArrayList<InformacoesNF>();

        for (TCTe.InfCte.InfCTeNorm.InfDoc.InfNF infNF : infNFArray) {
            InformacoesNF informacoesNF = new InformacoesNF();

            informacoesNF.setNRoma(infNF.getNRoma());
            informacoesNF.setNPed(infNF.getNPed());
            informacoesNF.setModelo(infNF.getMod().toString());
            informacoesNF.setSerie(infNF.getSerie());
            informacoesNF.setNDoc(infNF.getNDoc());
            informacoesNF.setDEmi(Data.asDate(infNF.getDEmi()));
            informacoesNF.setVBC(Double.parseDouble(infNF.getVBC()));
            informacoesNF.setVICMS(Double.parseDouble(infNF.getVICMS()));
            informacoesNF.setVBCST(Double.parseDouble(infNF.getVBCST()));
            informacoesNF.setVST(Double.parseDouble(infNF.getVST()));
            informacoesNF.setVProd(Double.parseDouble(infNF.getVProd()));
            informacoesNF.setVNF(Double.parseDouble(infNF.getVNF()));
            informacoesNF.setNCFOP(infNF.getNCFOP());

            if (infNF.getNPeso() != null) {
                informacoesNF.setNPeso(Double.parseDouble(infNF.getNPeso()));
            }

            informacoesNF.setPin(infNF.getPIN());

            informacoesNFList.add(informacoesNF);
        }
        bean.setInfNF(informacoesNFList);

        preencherDocumentosOriginariosComDocAnteriores(bean, infNFArray);
    }

    /**
     * This overload shares its name with the prior-documents one; the parameter type picks the
     * version. Entries carry only number, series and the fixed model "NF", with no key or emitter.
     */
    private void preencherDocumentosOriginariosComDocAnteriores(RDacteBean bean, TCTe.InfCte.InfCTeNorm.InfDoc.InfNF[] infNFArray) {
        List<DocumentoOriginario> documentosOriginarios = new ArrayList<DocumentoOriginario>();

        for (TCTe.InfCte.InfCTeNorm.InfDoc.InfNF infNF : infNFArray) {
            DocumentoOriginario documentoOriginario = new DocumentoOriginario();
            documentoOriginario.setNumero(infNF.getNDoc());
            documentoOriginario.setSerie(infNF.getSerie());
            documentoOriginario.setModelo("NF");

            documentosOriginarios.add(documentoOriginario);
        }
        bean.getDocumentosOriginarios().addAll(documentosOriginarios);
    }

    private void preencherListaInformacoesNFe(RDacteBean bean, TCTe.InfCte.InfCTeNorm.InfDoc.InfNFe[] infNFeArray) {
        List<InformacoesNFe> informacoesNFeList = new ArrayList<InformacoesNFe>();
        List<DocumentoOriginario> docs = new ArrayList<DocumentoOriginario>();

        for (TCTe.InfCte.InfCTeNorm.InfDoc.InfNFe infNFe : infNFeArray) {
            InformacoesNFe informacoesNFe = new InformacoesNFe();
            // The NF-e key is parsed once. Its unmasked form is stored for display, and the same
            // ChaveAcesso object is decoded again for the originating-document entry.
            ChaveAcesso chaveAcesso = new ChaveAcesso(infNFe.getChave());
            informacoesNFe.setChaveAcesso(chaveAcesso.getNoMask());
            informacoesNFe.setPin(infNFe.getPIN());

            informacoesNFeList.add(informacoesNFe);
            docs.add(getDocumentoOriginario(chaveAcesso));
        }
        bean.setInfNFe(informacoesNFeList);

        bean.getDocumentosOriginarios().addAll(docs);
    }


    private void preencherCodigoBarrasAdicional(RDacteBean bean, TCTe tCTe) {
        // Only in this contingency mode are the additional barcode text and its image set.
        // Otherwise both fields keep their previous values.
        if (bean.isContingenciaCodigoAdicional()) {
            String codigoBarrasAdicional = montarCodigoBarrasAdicional(tCTe);

            bean.setCodigoBarrasAdicional(codigoBarrasAdicional);
            bean.setCodigoBarrasAdicionalImagem(DameUtil.geraCodigoBarras(codigoBarrasAdicional));
        }
    }

    private String montarCodigoBarrasAdicional(TCTe tCTe) {
        // A new generator is obtained from the shared factory on each call. It computes the
        // barcode content from the whole TCTe.
        GeradorCodigoBarrasAdicionalCTeV3_00 gerarCodigoBarras = FactoryUtil.getFactory().create(GeradorCodigoBarrasAdicionalCTeV3_00.class);
        return gerarCodigoBarras.gerarCodigoDeBarrasAdicional(tCTe);
    }

    private void preencherDadosDoRecebedor(RDacteBean bean, TCTe.InfCte.Receb receb) {
        if (receb == null) {
            return;
        }

        // A non-null CNPJ wins, even if empty. This differs from the payer fillers, which test for
        // blank and would choose the CPF for an empty CNPJ.
        if (receb.getCNPJ() != null) {
            bean.setRecCnpjcpf(FormatadorCampo.formatarCNPJ(receb.getCNPJ()));
        } else {
            bean.setRecCnpjcpf(FormatadorCampo.formatarCPF(receb.getCPF()));
        }

        bean.setRecInscricaoEstadual(receb.getIE());
        bean.setRecRazaoSocial(receb.getXNome());
        bean.setRecFone(receb.getFone());
        bean.setRecEmail(receb.getEmail());

        TEndereco tEndereco = receb.getEnderReceb();
        // The full address line is composed from street, number, complement and district.
        // Complement and district are also stored separately. The municipality code must be
        // numeric for Long.parseLong, and the CEP is optional.
        bean.setRecEndereco(DameUtil.montarEndereco(tEndereco.getXLgr(), tEndereco.getNro(), tEndereco.getXCpl(), tEndereco.getXBairro()));
        bean.setRecxComplemento(tEndereco.getXCpl());
        bean.setRecXBairro(tEndereco.getXBairro());
        bean.setRecCMun(Long.parseLong(tEndereco.getCMun()));
        bean.setRecXMun(tEndereco.getXMun());
        if (tEndereco.getCEP() != null)
            bean.setRecCep(FormatadorCampo.formatarCEP(tEndereco.getCEP()));
        bean.setRecUf(tEndereco.getUF().toString());
        bean.setRecCPais(tEndereco.getCPais());
        bean.setRecXPais(tEndereco.getXPais());
    }

    /**
     * Same layout as the receiver section, writing the Ex* fields. It returns early when no
     * shipper is present.
     */
    private void preencherDadosDoExpeditor(RDacteBean bean, TCTe.InfCte.Exped exped) {
        if (exped == null) {
            return;
        }

        if (exped.getCNPJ() != null) {
            bean.setExCnpjcpf(FormatadorCampo.formatarCNPJ(exped.getCNPJ()));
        } else {
            bean.setExCnpjcpf(FormatadorCampo.formatarCPF(exped.getCPF()));
        }
        bean.setExInscricaoEstadual(exped.getIE());
        bean.setExRazaoSocial(exped.getXNome());
        bean.setExFone(exped.getFone());
        bean.setExEmail(exped.getEmail());

        TEndereco tEndereco = exped.getEnderExped();
        bean.setExEndereco(DameUtil.montarEndereco(tEndereco.getXLgr(), tEndereco.getNro(), tEndereco.getXCpl(), tEndereco.getXBairro()));
        bean.setExComplemento(tEndereco.getXCpl());
        bean.setExXBairro(tEndereco.getXBairro());
        bean.setExCMun(Long.parseLong(tEndereco.getCMun()));
        bean.setExXMun(tEndereco.getXMun());
        if (tEndereco.getCEP() != null) {
            bean.setExCep(FormatadorCampo.formatarCEP(tEndereco.getCEP()));
        }
        bean.setExUf(tEndereco.getUF().toString());
        bean.setExCPais(tEndereco.getCPais());
        bean.setExXPais(tEndereco.getXPais());
    }

    /**
     * Same pattern for the recipient, plus the ISUF field. An absent recipient leaves all Des*
     * fields unset.
     */
    private void preencherDadosDoDestinatario(RDacteBean bean, TCTe.InfCte.Dest dest) {
        if (dest == null) {
            return;
        }
        if (dest.getCNPJ() != null) {
            bean.setDesCnpjcpf(FormatadorCampo.formatarCNPJ(dest.getCNPJ()));
        } else {
            bean.setDesCnpjcpf(FormatadorCampo.formatarCPF(dest.getCPF()));
        }
        bean.setDesRazaoSocial(dest.getXNome());
        bean.setDesInscricaoEstadual(dest.getIE());
        bean.setDesFone(dest.getFone());
        bean.setDesISUF(dest.getISUF());
        bean.setDesEmail(dest.getEmail());

        TEndereco tEndereco = dest.getEnderDest();
        bean.setDesEndereco(DameUtil.montarEndereco(tEndereco.getXLgr(), tEndereco.getNro(), tEndereco.getXCpl(), tEndereco.getXBairro()));
        bean.setDesXCompl(tEndereco.getXCpl());
        bean.setDesCMun(Long.parseLong(tEndereco.getCMun()));
        bean.setDesXMunicipio(tEndereco.getXMun());
        bean.setDesBairroDistrito(tEndereco.getXBairro());
        if (tEndereco.getCEP() != null) {
            bean.setDesCep(FormatadorCampo.formatarCEP(tEndereco.getCEP()));
        }
        bean.setDesUf(tEndereco.getUF().toString());
        bean.setDesCPais(tEndereco.getCPais());
        bean.setDesXPais(tEndereco.getXPais());
    }

    /**
     * Same pattern for the sender, plus the trade name. An absent sender leaves all Rem* fields
     * unset.
     */
    private void preencherDadosDoRemetente(RDacteBean bean, TCTe.InfCte.Rem rem) {
        if (rem == null) {
            return;
        }

        if (rem.getCNPJ() != null) {
            bean.setRemCnpjcpf(FormatadorCampo.formatarCNPJ(rem.getCNPJ()));
        } else {
            bean.setRemCnpjcpf(FormatadorCampo.formatarCPF(rem.getCPF()));
        }
        bean.setRemIE(rem.getIE());
        bean.setRemRazaoSocial(rem.getXNome());
        bean.setRemXFant(rem.getXFant());
        bean.setRemFone(rem.getFone());
        bean.setRemEmail(rem.getEmail());

        TEndereco tEndereco = rem.getEnderReme();
        bean.setRemEndereco(DameUtil.montarEndereco(tEndereco.getXLgr(), tEndereco.getNro(), tEndereco.getXCpl(), tEndereco.getXBairro()));
        bean.setRemComplemento(tEndereco.getXCpl());
        bean.setRemBairro(tEndereco.getXBairro());
        bean.setRemCMun(Long.parseLong(tEndereco.getCMun()));
        bean.setRemXMun(tEndereco.getXMun());
        if (tEndereco.getCEP() != null) {
            bean.setRemCep(FormatadorCampo.formatarCEP(tEndereco.getCEP()));
        }
        bean.setRemUf(tEndereco.getUF().toString());
        bean.setRemCPais(tEndereco.getCPais());
        bean.setRemXPais(tEndereco.getXPais());
    }

    /**
     * Unlike the other parties, no null guard and no country fields. The document number is
     * formatted as CPF or CNPJ by the helper below.
     */
    private void preencherDadosDoEmitente(RDacteBean bean, TCTe.InfCte.Emit emit) {
        bean.setEmiCNPJ(getDocumentoEmitenteFormatado(emit));
        bean.setEmiIE(emit.getIE());
        bean.setEmiRazaoSocial(emit.getXNome());
        bean.setEmiXFant(emit.getXFant());

        TEndeEmi enderEmit = emit.getEnderEmit();
        bean.setEmiEndereco(DameUtil.montarEndereco(enderEmit.getXLgr(), enderEmit.getNro(), enderEmit.getXCpl(), enderEmit.getXBairro()));
        bean.setEmiComplemento(enderEmit.getXCpl());
        bean.setEmiBairro(enderEmit.getXBairro());
        bean.setEmiCMun(Long.parseLong(enderEmit.getCMun()));
        bean.setEmiXMun(enderEmit.getXMun());
        if (enderEmit.getCEP() != null) {
            bean.setEmiCep(FormatadorCampo.formatarCEP(enderEmit.getCEP()));
        }
        bean.setEmiUf(enderEmit.getUF().toString());
        bean.setEmiFone(enderEmit.getFone());
    }

    /**
     * isSetCPF decides, so the CNPJ is formatted whenever the CPF element is absent.
     */
    private String getDocumentoEmitenteFormatado(TCTe.InfCte.Emit emit) {
        if (emit.isSetCPF()) {
            return FormatadorCampo.formatarCPF(emit.getCPF());
        }
        return FormatadorCampo.formatarCNPJ(emit.getCNPJ());
    }

    private void preencherDadosDeComplemento(RDacteBean bean, TCTe.InfCte.Compl compl) {
        // Without a complement group none of the observation, flow or delivery fields are written,
        // so obsCont and obsFisco stay unset rather than empty.
        if (compl != null) {
            bean.setCaracAd(compl.getXCaracAd());
            bean.setCaracSer(compl.getXCaracSer());
            bean.setXFuncEmissor(compl.getXEmi());
            bean.setOrigCalc(compl.getOrigCalc());
            bean.setDestCalc(compl.getDestCalc());
            bean.setXObs(compl.getXObs());

            preencherInformacoesDoFluxo(bean, compl.getFluxo());
            preencherDadosEntrega(bean, compl.getEntrega());
            preencherObsCont(bean, compl.getObsContArray());
            preencherObsFisco(bean, compl.getObsFiscoArray());
        }
    }

    /**
     * Each text is followed by a newline: entries "A" and "B" give "A\nB\n". An empty array gives
     * "".
     */
    private void preencherObsFisco(RDacteBean bean, TCTe.InfCte.Compl.ObsFisco[] obsFiscoArray) {

        StringBuilder sb = new StringBuilder();
        for (TCTe.InfCte.Compl.ObsFisco obsFisco : obsFiscoArray) {
            sb.append(obsFisco.getXTexto());
            sb.append("\n");
        }

        bean.setObsFisco(sb.toString());
    }

    /**
     * Joined the same way as obsFisco. A new map keyed by xCampo replaces any earlier map, and a
     * repeated xCampo keeps the last text.
     */
    private void preencherObsCont(RDacteBean bean, TCTe.InfCte.Compl.ObsCont[] obsContArray) {
        StringBuilder sb = new StringBuilder();
        for (TCTe.InfCte.Compl.ObsCont obsCont : obsContArray) {
            sb.append(obsCont.getXTexto());
            sb.append("\n");
        }
        bean.setObsCont(sb.toString());
        bean.setMapObsCont(new HashMap<String, String>());
        for (TCTe.InfCte.Compl.ObsCont obsCont : obsContArray) {
            bean.getMapObsCont().put(obsCont.getXCampo(), obsCont.getXTexto());
        }
    }

    /**
     * Origin, destination and route are copied whenever the flow exists. The pass list is created
     * only when pass entries exist, so with none it keeps its previous value.
     */
    private void preencherInformacoesDoFluxo(RDacteBean bean, TCTe.InfCte.Compl.Fluxo fluxo) {
        if (fluxo != null) {
            bean.setOrig(fluxo.getXOrig());

            if (fluxo.getPassArray().length > 0) {
                preencherPass(bean, fluxo);
            }

            bean.setXDest(fluxo.getXDest());
            bean.setXRota(fluxo.getXRota());
        }
    }

    private void preencherPass(RDacteBean bean, TCTe.InfCte.Compl.Fluxo fluxo) {
        bean.setXPass(new ArrayList<String>());
        for (TCTe.InfCte.Compl.Fluxo.Pass pass : fluxo.getPassArray()) {
            bean.getXPass().add(pass.getXPass());
        }
    }

    private void preencherDadosEntrega(RDacteBean bean, TCTe.InfCte.Compl.Entrega entrega) {
        if (entrega != null) {
            // The date group is picked in the order semData, comData, then noPeriodo. The last
            // branch assumes noPeriodo is present when the other two are absent.
            if (entrega.getSemData() != null) {
                bean.setTpPer(entrega.getSemData().getTpPer().toString());
            } else if (entrega.getComData() != null) {
                bean.setTpPer(entrega.getComData().getTpPer().toString());
                bean.setDProg(Data.asDate(entrega.getComData().getDProg()));
            } else {
                bean.setTpPer(entrega.getNoPeriodo().getTpPer().toString());
                bean.setDIni(Data.asDate(entrega.getNoPeriodo().getDIni()));
                bean.setDFim(Data.asDate(entrega.getNoPeriodo().getDFim()));
            }

            // Same three-way choice for the hour groups. Time.valueOf needs "hh:mm:ss", for
            // example "14:30:00", and throws IllegalArgumentException for any other shape.
            if (entrega.getSemHora() != null) {
                bean.setTpHor(entrega.getSemHora().getTpHor().toString());
            } else if (entrega.getComHora() != null) {
                bean.setTpHor(entrega.getComHora().getTpHor().toString());
                bean.setHProg(Time.valueOf(entrega.getComHora().getHProg()));
            } else {
                bean.setTpHor(entrega.getNoInter().getTpHor().toString());
                bean.setHIni(Time.valueOf(entrega.getNoInter().getHIni()));
                bean.setHFim(Time.valueOf(entrega.getNoInter().getHFim()));
            }
        }
    }

    private void preencherInformacoesIde(final RDacteBean bean, final TCTe.InfCte.Ide ide, final String chaveAcessoStr) {
        bean.setCUF(Long.parseLong(ide.getCUF().toString()));
        bean.setChaveAcesso(chaveAcessoStr);
        // formPag is always set to an empty string, and the main barcode text is the access key
        // itself.
        bean.setFormPag("");
        bean.setModelo(ide.getMod().toString());
        bean.setSerie(Long.valueOf(ide.getSerie()));
        bean.setNumeroCTe(Long.valueOf(ide.getNCT()));
        bean.setDataEmissao(Data.parseDataXml(ide.getDhEmi()));
        bean.setCodigoBarras(chaveAcessoStr);
        bean.setCodigoBarrasImagem(DameUtil.geraCodigoBarras(chaveAcessoStr));
        bean.setNaturezaOperacao(ide.getNatOp());
        bean.setCfop(ide.getCFOP());
        bean.setCMunIni(Long.parseLong(ide.getCMunIni()));
        bean.setXMunIni(ide.getXMunIni());
        bean.setUfIni(ide.getUFIni().toString());
        bean.setCMunFim(Long.parseLong(ide.getCMunFim()));
        bean.setXMunFim(ide.getXMunFim());
        bean.setUfFim(ide.getUFFim().toString());
        bean.setTipoImp(ide.getTpImp().toString());
        bean.setTpEmis(ide.getTpEmis().toString());
        bean.setDigitoVerificador(Integer.parseInt(ide.getCDV()));
        // tpAmb enum text is parsed to an int here and again below for the test-environment flag.
        bean.setTpAmb(Integer.parseInt(ide.getTpAmb().toString()));
        bean.setTpCTe(Integer.parseInt(ide.getTpCTe().toString()));
        bean.setProcEmi(Integer.parseInt(ide.getProcEmi().toString()));
        bean.setVerProc(ide.getVerProc());
        bean.setCMunEmi(Long.parseLong(ide.getCMunEnv()));
        bean.setXMunEmi(ide.getXMunEnv());
        bean.setUfEmi(ide.getUFEnv().toString());
        bean.setRetira(Integer.parseInt(ide.getRetira().toString()));
        bean.setRetiraDet(ide.getXDetRetira());
        bean.setDhContingencia(Data.asDate(ide.getDhCont()));
        bean.setJustificativaContigencia(ide.getXJust());

        // Reads tpEmis back from the bean, so it must follow setTpEmis. The TIPO_EMISSAO value for
        // the CT-e model decides whether this is an earlier-print contingency.
        bean.setContingencia(TIPO_EMISSAO.fromValue(bean.getTpEmis(), MODELO_ME.CTE).isContingenciaImpressaoPrevia());

        // True only when tpAmb equals TIPO_AMBIENTE.HOMOLOGACAO's value. Any other environment
        // code gives false.
        bean.setHomologacao((TIPO_AMBIENTE.HOMOLOGACAO.getValue() == Integer.parseInt(ide.getTpAmb().toString())));

        // The globalized flag is only ever raised to 1, never cleared, so an absent element leaves
        // the bean's value as it was.
        if (ide.getIndGlobalizado() != null) {
            bean.setIndGlobalizado(1);
        }


        preencherTipoServicoNoBean(bean, ide);
        preecherModalNoBean(bean, ide);
    }

    private void preencherTomador(final RDacteBean bean, final TCTe tCte) {
        // toma3 takes precedence over toma4. With neither present, no payer fields are written.
        if (tCte.getInfCte().getIde().getToma3() != null) {
            preencherDadosDeToma3(bean, tCte);
        } else if (tCte.getInfCte().getIde().getToma4() != null) {
            preencherDadosDeToma4(bean, tCte);
        }
    }

    private void preencherDadosDeToma4(final RDacteBean bean, final TCTe tCte) {
        TCTe.InfCte.Ide.Toma4.Toma.Enum toma4 = tCte.getInfCte().getIde().getToma4().getToma();
        // The toma4 code is stored as an int. The label is fixed, and the party data comes from
        // the toma4 group itself.
        bean.setTomaCodigo(Integer.parseInt(toma4.toString()));
        bean.setToma("OUTROS");
        TCTe.InfCte.Ide.Toma4 toma = tCte.getInfCte().getIde().getToma4();
        preencherTomadorComDadosOutros(bean, toma);
    }

    private void preencherDadosDeToma3(final RDacteBean bean, final TCTe tCte) {
        TCTe.InfCte.Ide.Toma3.Toma.Enum toma3 = tCte.getInfCte().getIde().getToma3().getToma();
        // Codes 0 to 3 pick sender, shipper, receiver or recipient. For example, "2" sets
        // "RECEBEDOR" and copies receb. Every branch writes the same toma4* fields, and an
        // unmatched code sets only tomaCodigo.
        bean.setTomaCodigo(Integer.parseInt(toma3.toString()));
        if (toma3.toString().equals("0")) {
            bean.setToma("REMETENTE");
            TCTe.InfCte.Rem rem = tCte.getInfCte().getRem();
            preencherTomadorComDadosRemetente(bean, rem);
        } else if (toma3.toString().equals("1")) {
            bean.setToma("EXPEDIDOR");
            TCTe.InfCte.Exped exped = tCte.getInfCte().getExped();
            preencherTomadorComDadosExpedidor(bean, exped);
        } else if (toma3.toString().equals("2")) {
            bean.setToma("RECEBEDOR");
            TCTe.InfCte.Receb receb = tCte.getInfCte().getReceb();
            preencherTomadorComDadosDoRecebedor(bean, receb);
        } else if (toma3.toString().equals("3")) {
            bean.setToma("DESTINATARIO");
            TCTe.InfCte.Dest dest = tCte.getInfCte().getDest();
            preencherTomadorComDadosDestinatario(bean, dest);
        }
    }

    private void preencherTomadorComDadosOutros(RDacteBean bean, TCTe.InfCte.Ide.Toma4 toma) {
        // Blank CNPJ falls back to the CPF. The trade name is copied only in this variant and the
        // sender variant.
        if (StringUtils.isNotBlank(toma.getCNPJ())) {
            bean.setToma4CnpjCpf(FormatadorCampo.formatarCNPJ(toma.getCNPJ()));
        } else {
            bean.setToma4CnpjCpf(FormatadorCampo.formatarCPF(toma.getCPF()));
        }
        bean.setToma4IE(toma.getIE());
        bean.setToma4Xnome(toma.getXNome());
        bean.setToma4Xfant(toma.getXFant());
        bean.setToma4Fone(toma.getFone());

        TEndereco tEndereco = toma.getEnderToma();
        preencherEnderecoTomador(bean, tEndereco);
    }

    /**
     * Reads the recipient fetched from infCte without a null check. The recipient's trade name is
     * not copied.
     */
    private void preencherTomadorComDadosDestinatario(RDacteBean bean, TCTe.InfCte.Dest dest) {
        if (StringUtils.isNotBlank(dest.getCNPJ())) {
            bean.setToma4CnpjCpf(FormatadorCampo.formatarCNPJ(dest.getCNPJ()));
        } else {
            bean.setToma4CnpjCpf(FormatadorCampo.formatarCPF(dest.getCPF()));
        }
        bean.setToma4IE(dest.getIE());
        bean.setToma4Xnome(dest.getXNome());
        bean.setToma4Fone(dest.getFone());

        TEndereco tEndereco = dest.getEnderDest();
        preencherEnderecoTomador(bean, tEndereco);
    }

    private void preencherTomadorComDadosDoRecebedor(RDacteBean bean, TCTe.InfCte.Receb receb) {
        if (StringUtils.isNotBlank(receb.getCNPJ())) {
            bean.setToma4CnpjCpf(FormatadorCampo.formatarCNPJ(receb.getCNPJ()));
        } else {
            bean.setToma4CnpjCpf(FormatadorCampo.formatarCPF(receb.getCPF()));
        }
        bean.setToma4IE(receb.getIE());
        bean.setToma4Xnome(receb.getXNome());
        bean.setToma4Fone(receb.getFone());

        TEndereco tEndereco = receb.getEnderReceb();
        preencherEnderecoTomador(bean, tEndereco);
    }

    private void preencherTomadorComDadosExpedidor(RDacteBean bean, TCTe.InfCte.Exped exped) {
        if (StringUtils.isNotBlank(exped.getCNPJ())) {
            bean.setToma4CnpjCpf(FormatadorCampo.formatarCNPJ(exped.getCNPJ()));
        } else {
            bean.setToma4CnpjCpf(FormatadorCampo.formatarCPF(exped.getCPF()));
        }
        bean.setToma4IE(exped.getIE());
        bean.setToma4Xnome(exped.getXNome());
        bean.setToma4Fone(exped.getFone());

        TEndereco tEndereco = exped.getEnderExped();
        preencherEnderecoTomador(bean, tEndereco);
    }

    /**
     * Shared by all payer variants, so the toma4* address always reflects the chosen party. The
     * municipality code goes through Long.valueOf, and the CEP is optional.
     */
    private void preencherEnderecoTomador(RDacteBean bean, TEndereco tEndereco) {
        bean.setToma4Endereco(DameUtil.montarEndereco(tEndereco.getXLgr(), tEndereco.getNro(), tEndereco.getXCpl(), tEndereco.getXBairro()));
        bean.setToma4XCpl(tEndereco.getXCpl());
        bean.setToma4XMunicipio(tEndereco.getXMun());
        bean.setToma4CMunicipio(Long.valueOf(tEndereco.getCMun()));
        bean.setToma4BairroDistrito(tEndereco.getXBairro());
        if (tEndereco.getCEP() != null) {
            bean.setToma4Cep(FormatadorCampo.formatarCEP(tEndereco.getCEP()));
        }
        bean.setToma4UF(tEndereco.getUF().toString());
        bean.setToma4CPais(tEndereco.getCPais());
        bean.setToma4XPais(tEndereco.getXPais());
    }

    private void preencherTomadorComDadosRemetente(RDacteBean bean, TCTe.InfCte.Rem rem) {
        if (StringUtils.isNotBlank(rem.getCNPJ())) {
            bean.setToma4CnpjCpf(FormatadorCampo.formatarCNPJ(rem.getCNPJ()));
        } else {
            bean.setToma4CnpjCpf(FormatadorCampo.formatarCPF(rem.getCPF()));
        }

        bean.setToma4IE(rem.getIE());
        bean.setToma4Xnome(rem.getXNome());
        bean.setToma4Xfant(rem.getXFant());
        bean.setToma4Fone(rem.getFone());

        TEndereco tEndereco = rem.getEnderReme();
        preencherEnderecoTomador(bean, tEndereco);
    }

    /**
     * Labels come from the ide modal code, 01 to 06. Any other code leaves the modal label unset.
     * This is independent of the modal detection that parses infModal's XML text.
     */
    private void preecherModalNoBean(final RDacteBean bean, final TCTe.InfCte.Ide ide) {
        String modalTag = ide.getModal().toString();

        if (StringUtils.equals(modalTag, "01")) {
            bean.setModal("RODOVIÁRIO");
        } else if (StringUtils.equals(modalTag, "02")) {
            bean.setModal("AÉREO");
        } else if (StringUtils.equals(modalTag, "03")) {
            bean.setModal("AQUAVIÁRIO");
        } else if (StringUtils.equals(modalTag, "04")) {
            bean.setModal("FERROVIÁRIO");
        } else if (StringUtils.equals(modalTag, "05")) {
            bean.setModal("DUTOVIÁRIO");
        } else if (StringUtils.equals(modalTag, "06")) {
            bean.setModal("MULTIMODAL");
        }
    }

    /**
     * Codes 0 to 4 get labels. Any other code gets a fixed placeholder text rather than leaving
     * the field unset.
     */
    private void preencherTipoServicoNoBean(final RDacteBean bean, final TCTe.InfCte.Ide ide) {
        String tpServTag = ide.getTpServ().toString();

        if (StringUtils.equals(tpServTag, "0")) {
            bean.setTpServ("NORMAL");
        } else if (StringUtils.equals(tpServTag, "1")) {
            bean.setTpServ("SUBCONTRATAÇÃO");
        } else if (StringUtils.equals(tpServTag, "2")) {
            bean.setTpServ("REDESPACHO");
        } else if (StringUtils.equals(tpServTag, "3")) {
            bean.setTpServ("REDESPACHO INTERMEDIÁRIO");
        } else if (StringUtils.equals(tpServTag, "4")) {
            bean.setTpServ("SERVIÇO VINCULADO A MULTIMODAL");
        } else {
            bean.setTpServ("tpServ não mapeado");
        }
    }

    /**
     * Maps a few tpDoc codes to labels, for example "00" to "Declaração". Any unmapped code,
     * including null, is returned unchanged.
     */
    private String formatarTipoDocumentoOriginarioOutros(String tpDoc) {
        if (StringUtils.equals(tpDoc, "00")) {
            return "Declaração";
        } else if (StringUtils.equals(tpDoc, "10")) {
            return "Dutoviário";
        } else if (StringUtils.equals(tpDoc, "59")) {
            return "CF-e SAT";
        } else if (StringUtils.equals(tpDoc, "65")) {
            return "NFC-e";
        } else if (StringUtils.equals(tpDoc, "99")) {
            return "Outros";
        }
        return tpDoc;
    }

    /**
     * Everything is taken from the decoded key. Number and series are rendered with Long.toString,
     * so a series of 1 becomes "1" without leading zeros. The entry is marked electronic, and
     * callers set the emitter themselves.
     */
    private DocumentoOriginario getDocumentoOriginario(ChaveAcesso chaveAcesso) {
        DocumentoOriginario doc = new DocumentoOriginario();

        doc.setChaveAcesso(chaveAcesso.getNoMask());
        doc.setModelo(chaveAcesso.getModelo().getDescricao());
        doc.setNumero(Long.toString(chaveAcesso.getNumrDocFiscal()));
        doc.setSerie(Long.toString(chaveAcesso.getSerie()));
        doc.setEletronico(true);

        return doc;

    }
}

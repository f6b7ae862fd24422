/*
 * Fills a report bean for printing a CT-e OS (transport service document, schema 4.00) from its
 * parsed XML object, plugging into the generic report generator through the overridden hooks.
 * preencherBean is the entry point: it stores the protocol data, builds the access key once and
 * then calls one filler per XML section, each writing into the same bean. The filler for the modal
 * section re-parses that section as a road-modal document, while the tax filler picks one ICMS
 * group. Numeric text is converted with parseLong, parseInt or parseDouble, so malformed or
 * missing mandatory values raise exceptions instead of leaving fields empty.
 */
package br.com.zenmeren.cte.dacte;

import br.com.zenmeren.RGerarDame;
import br.com.zenmeren.dame.ConfigDame;
import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.model.xml.wrapper.support.ChaveAcessoUtil;
import br.com.zenmeren.nfe.util.DameUtil;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.FormatadorCampo;
import br.com.zenmeren.util.UCpfCnpj;
import br.inf.portalfiscal.cte4_00.RodoOSDocument;
import br.inf.portalfiscal.cte4_00.RodoOSDocument.RodoOS;
import br.inf.portalfiscal.cte4_00.RodoOSDocument.RodoOS.Veic;
import br.inf.portalfiscal.cte4_00.RodoOSDocument.RodoOS.Veic.Prop;
import br.inf.portalfiscal.cte4_00.TCTeOS;
import br.inf.portalfiscal.cte4_00.TCTeOS.InfCte;
import br.inf.portalfiscal.cte4_00.TCTeOS.InfCte.Compl;
import br.inf.portalfiscal.cte4_00.TCTeOS.InfCte.Emit;
import br.inf.portalfiscal.cte4_00.TCTeOS.InfCte.Ide.InfPercurso;
import br.inf.portalfiscal.cte4_00.TCTeOS.InfCte.Imp;
import br.inf.portalfiscal.cte4_00.TCTeOS.InfCte.InfCTeNorm;
import br.inf.portalfiscal.cte4_00.TCTeOS.InfCte.InfCTeNorm.InfModal;
import br.inf.portalfiscal.cte4_00.TCTeOS.InfCte.InfCTeNorm.InfServico;
import br.inf.portalfiscal.cte4_00.TCTeOS.InfCte.InfCTeNorm.Seg;
import br.inf.portalfiscal.cte4_00.TCTeOS.InfCte.Toma;
import br.inf.portalfiscal.cte4_00.TCTeOS.InfCte.VPrest;
import br.inf.portalfiscal.cte4_00.TCTeOS.InfCte.VPrest.Comp;
import br.inf.portalfiscal.cte4_00.TEndeEmi;
import br.inf.portalfiscal.cte4_00.TEndereco;
import br.inf.portalfiscal.cte4_00.TImpOS;
import br.inf.portalfiscal.cte4_00.TImpOS.ICMS00;
import br.inf.portalfiscal.cte4_00.TImpOS.ICMS20;
import br.inf.portalfiscal.cte4_00.TImpOS.ICMS45;
import br.inf.portalfiscal.cte4_00.TImpOS.ICMS90;
import br.inf.portalfiscal.cte4_00.TImpOS.ICMSOutraUF;
import br.inf.portalfiscal.cte4_00.TImpOS.ICMSSN;

import java.io.File;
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
 * Binds the generic generator to the TCTeOS XML type and the RDacteOSBean row type, and supplies
 * the bean factory, the issuer CNPJ and the subreport parameter name that the base class asks for.
 */
public class RGerarDacteOSV4_00 extends RGerarDame<TCTeOS, RDacteOSBean> {

    private final static Logger LOG = LoggerFactory.getLogger(RGerarDacteOSV4_00.class);

    public RGerarDacteOSV4_00(File dame, File subdame, File logoPadrao) {
        super(dame, subdame, logoPadrao);
    }

    public RGerarDacteOSV4_00(ConfigDame config) {
        super(config);
    }

    @Override
    public boolean deveUsarNovoJasper() {
        return false;
    }

    /**
     * Wraps the issuer CNPJ exactly as it appears in the XML, with no formatting applied here,
     * unlike the masked value later stored on the bean.
     */
    @Override
    protected UCpfCnpj getCnpj(TCTeOS cteV4) {
        return new UCpfCnpj(cteV4.getInfCte().getEmit().getCNPJ());
    }

    @Override
    protected RDacteOSBean newBean() {
        return new RDacteOSBean();
    }

    @Override
    protected String getNomeParametroSubRelatorio() {
        // Key under which the subreport location is handed over, returned as a constant for every
        // document.
        return "caminhoSubrelatorioDACTEOS";
    }

    @Override
    protected void preencherBean(RDacteOSBean bean, TCTeOS tcTeOs, Long nProt, Date dhProt, String custom, String mensagemFisco) {

        // Protocol number and timestamp come from the caller, not from the TCTeOS object, and may
        // be null when the document has no authorisation yet.
        bean.setNProt(nProt);
        bean.setDhProt(dhProt);

        InfCte.Ide ide = tcTeOs.getInfCte().getIde();
        // The access key is computed once and shared, since the ide filler uses it both as text
        // and as the source of the barcode image.
        String chaveAcessoStr = ChaveAcessoUtil.montarChaveAcesso(tcTeOs);

        // The section fillers are independent of each other, except that all of them write into
        // the one bean passed in.
        preencherInformacoesIde(bean, ide, chaveAcessoStr);
        preencherDadosDoEmitente(bean, tcTeOs.getInfCte().getEmit());
        preencherDadosTomador(bean, tcTeOs.getInfCte().getToma());
        preencherDadosDeComplemento(bean, tcTeOs.getInfCte().getCompl());
        preencherDadosInfCTeNorm(bean, tcTeOs.getInfCte().getInfCTeNorm());
        preencherDadosValoresPrestacaoServico(bean, tcTeOs.getInfCte().getVPrest());
        preencherDadosImposto(bean, tcTeOs.getInfCte().getImp());
        
    }

    private void preencherInformacoesIde(RDacteOSBean bean, InfCte.Ide ide, String chaveAcessoStr) {
        // Enum-typed XML codes are turned into text with toString before parsing, so a state code
        // such as "35" becomes 35L.
        bean.setCUF(Long.parseLong(ide.getCUF().toString()));
        bean.setChaveAcesso(chaveAcessoStr);
        bean.setModelo(ide.getMod().toString());
        bean.setSerie(Long.valueOf(ide.getSerie()));
        bean.setNumeroCTe(Long.valueOf(ide.getNCT()));
        bean.setDataEmissao(Data.parseDataXml(ide.getDhEmi()));
        // The barcode image is generated from the same key string stored just above, so the
        // printed key and the barcode always match.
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
        bean.setTpAmb(Integer.parseInt(ide.getTpAmb().toString()));
        bean.setTpCTe(Integer.parseInt(ide.getTpCTe().toString()));
        bean.setProcEmi(Integer.parseInt(ide.getProcEmi().toString()));
        bean.setVerProc(ide.getVerProc());
        bean.setcMunEnv(Long.parseLong(ide.getCMunEnv()));
        bean.setxMunEnv(ide.getXMunEnv());
        bean.setUfEnv(ide.getUFEnv().toString());
        // True only when the environment code parsed from tpAmb equals the homologation value of
        // TIPO_AMBIENTE; tpAmb is also stored as an int just above.
        bean.setHomologacao(TIPO_AMBIENTE.HOMOLOGACAO.getValue() == Integer.parseInt(ide.getTpAmb().toString()));
        bean.setModal(ide.getModal().toString());
        bean.setDhContingencia(Data.asDate(ide.getDhCont()));
        bean.setJustificativaContigencia(ide.getXJust());
        // Reads tpEmis back from the bean, so this line must stay after setTpEmis; the flag marks
        // emission types that TIPO_EMISSAO treats as contingency with prior printing for the CT-e
        // OS model.
        bean.setContingencia(TIPO_EMISSAO.fromValue(bean.getTpEmis(), MODELO_ME.CTE_OS).isContingenciaImpressaoPrevia());
        bean.setTpServ(ide.getTpServ().toString());

        InfCte.Ide.InfPercurso[] infPercursosArray = ide.getInfPercursoArray();
        preencherInformacoesDoPercurso(bean, infPercursosArray);
    }
    
    /**
     * Collects the UF of each route stop in XML order. With an empty array setUfPercursos is never
     * called and the bean keeps its previous value; otherwise each pass rebuilds the route text
     * from the growing list, so the last call holds all stops, e.g. SP then MG gives the list
     * built from ["SP", "MG"].
     */
    private void preencherInformacoesDoPercurso(RDacteOSBean bean, InfCte.Ide.InfPercurso[] infPercursosArray) {
        List<String> ufPercursos = new ArrayList<>();
        for (InfPercurso ufPercurso : infPercursosArray) {
            ufPercursos.add(ufPercurso.getUFPer().toString());
            bean.setUfPercursos(RDacteOSBean.montarListaUFPercurso(ufPercursos));
        }
    }

    private void preencherDadosDoEmitente(RDacteOSBean bean, Emit emitente) {
        // The issuer CNPJ is stored masked through FormatadorCampo, while getCnpj above keeps the
        // raw digits.
        bean.setEmiCNPJ(FormatadorCampo.formatarCNPJ(emitente.getCNPJ()));
        bean.setEmiIE(emitente.getIE());
        bean.setEmiRazaoSocial(emitente.getXNome());
        bean.setEmiXFant(emitente.getXFant());

        TEndeEmi enderEmit = emitente.getEnderEmit();

        // Street, number, complement and district are merged into one address line; city, CEP and
        // UF stay in separate fields.
        bean.setEmiEndereco(DameUtil.montarEndereco(enderEmit.getXLgr(), enderEmit.getNro(), enderEmit.getXCpl(), enderEmit.getXBairro()));
        bean.setEmiCMun(Long.parseLong(enderEmit.getCMun()));
        bean.setEmiXMun(enderEmit.getXMun());
        // CEP is optional in the address, so the bean field is left unset rather than formatting a
        // null value.
        if (enderEmit.getCEP() != null) {
            bean.setEmiCep(FormatadorCampo.formatarCEP(enderEmit.getCEP()));
        }
        bean.setEmiUf(enderEmit.getUF().toString());
        bean.setEmiFone(enderEmit.getFone());
    }

    private void preencherDadosTomador(RDacteOSBean bean, Toma toma) {
        // A non-blank CNPJ wins and is formatted as CNPJ; otherwise the CPF is formatted, so a
        // blank CNPJ and a missing CPF both fall through to formatarCPF.
        if (StringUtils.isNotBlank(toma.getCNPJ())) {
            bean.setTomaCnpjCpf(FormatadorCampo.formatarCNPJ(toma.getCNPJ()));
        } else {
            bean.setTomaCnpjCpf(FormatadorCampo.formatarCPF(toma.getCPF()));
        }
        bean.setTomaIE(toma.getIE());
        bean.setTomaXnome(toma.getXNome());
        bean.setTomaXfant(toma.getXFant());
        bean.setTomaFone(toma.getFone());

        TEndereco tEndereco = toma.getEnderToma();
        bean.setTomaEndereco(DameUtil.montarEndereco(tEndereco.getXLgr(), tEndereco.getNro(), tEndereco.getXCpl(), tEndereco.getXBairro()));
        bean.setTomaCMunicipio(Long.parseLong(tEndereco.getCMun()));
        bean.setTomaXMunicipio(tEndereco.getXMun());
        if (tEndereco.getCEP() != null) {
            bean.setTomaCep(FormatadorCampo.formatarCEP(tEndereco.getCEP()));
        }
        bean.setTomaUF(tEndereco.getUF().toString());
        bean.setTomaCPais(tEndereco.getCPais());
        bean.setTomaXPais(tEndereco.getXPais());
    }

    private void preencherDadosDeComplemento(RDacteOSBean bean, Compl complemento) {
        // The complement group is optional; when it is absent none of the observation fields are
        // touched.
        if (complemento != null) {
            bean.setXObs(complemento.getXObs());
            preencherObsCont(bean, complemento.getObsContArray());
            preencherObsFisco(bean, complemento.getObsFiscoArray());
        }
    }

    /**
     * Builds two views of the contributor notes: all texts joined with a newline after each one,
     * and a map from field name to text. An empty array gives an empty string and an empty map; a
     * repeated field name keeps the text of its last occurrence.
     */
    private void preencherObsCont(RDacteOSBean bean, Compl.ObsCont[] obsContArray) {
        StringBuilder sb = new StringBuilder();
        for (Compl.ObsCont obsCont : obsContArray) {
            sb.append(obsCont.getXTexto());
            sb.append("\n");
        }
        bean.setObsCont(sb.toString());
        // A fresh map replaces any earlier one, so entries from a previous fill never leak into
        // this document.
        bean.setMapObsCont(new HashMap<String, String>());

        for (Compl.ObsCont obsCont : obsContArray) {
            bean.getMapObsCont().put(obsCont.getXCampo(), obsCont.getXTexto());
        }
    }

    /**
     * Same joining rule as the contributor notes: each fiscal note is followed by a newline, so
     * two notes "A" and "B" give "A\nB\n".
     */
    private void preencherObsFisco(RDacteOSBean bean, Compl.ObsFisco[] obsFiscoArray) {
        StringBuilder sb = new StringBuilder();
        for (Compl.ObsFisco obsFisco : obsFiscoArray) {
            sb.append(obsFisco.getXTexto());
            sb.append("\n");
        }
        bean.setObsFisco(sb.toString());
    }

    private void preencherDadosInfCTeNorm(RDacteOSBean bean, InfCTeNorm infCTeNorm) {
        if (infCTeNorm != null) {
            preencherInformacoesDoServico(bean, infCTeNorm.getInfServico());
            Seg[] segurosArray = infCTeNorm.getSegArray();
            // The null checks let a normal-CT-e group without insurance or modal data still fill
            // the service description.
            if (segurosArray != null) {
                preencherSeguro(bean, segurosArray);
            }
            InfModal modal = infCTeNorm.getInfModal();
            if (modal != null) {
                preencherModalRodoOS(bean, modal);
            }
        }
    }

    private void preencherInformacoesDoServico(RDacteOSBean bean, InfServico infServico) {
        bean.setxDescServ(infServico.getXDescServ());
        // The quantity group is optional; without it qCarga stays unset.
        if (infServico.getInfQ() != null) {
            bean.setqCarga(infServico.getInfQ().getQCarga());
        }
    }

    /**
     * Adds one Seguro per insurance entry to the list already held by the bean; insurer name and
     * policy number are copied only when non-blank, while the responsible party is always copied.
     */
    private void preencherSeguro(RDacteOSBean bean, Seg[] segurosArray) {
        for (Seg seg : segurosArray) {
            Seguro seguro = new Seguro();
            seguro.setRespSeg(seg.getRespSeg().toString());
            if (StringUtils.isNotBlank(seg.getXSeg())) {
                seguro.setXSeg(seg.getXSeg());
            }
            if (StringUtils.isNotBlank(seg.getNApol())) {
                seguro.setNApol(seg.getNApol());
            }
            bean.getSeguros().add(seguro);
        }
    }

    /**
     * The modal content is an untyped XML block, so its text is parsed again as a RodoOSDocument
     * to reach the road fields. A parse failure is only logged at warn level and leaves the road
     * data unfilled, so the rest of the report is still produced.
     */
    private void preencherModalRodoOS(RDacteOSBean bean, InfModal infModal) {
        String xmlAsString = infModal.xmlText();
        try {
            RodoOSDocument rodoOSDocument = RodoOSDocument.Factory.parse(xmlAsString, new XmlOptions().setDocumentType(RodoOSDocument.type));
            RodoOS rodoOS = rodoOSDocument.getRodoOS();
            // TAF and state registration number are alternatives: a non-blank TAF is stored and
            // the registration number is then not read at all.
            if (StringUtils.isNotBlank(rodoOS.getTAF())) {
                bean.getInfCteNormRodo().setTaf(rodoOS.getTAF());
            } else {
                bean.getInfCteNormRodo().setNroRegEstadual(rodoOS.getNroRegEstadual());
            }
            if (rodoOS.getVeic() != null) {
                Veic veic = rodoOS.getVeic();
                preencherInformacoesDoVeiculo(bean, veic);
                // The owner is only looked at inside the vehicle branch because its filler
                // attaches the owner to the vehicle object created just before.
                if (veic.getProp() != null) {
                    Veic.Prop prop = veic.getProp();
                    preencherInformacoesDoProprietarioDoVeiculo(bean, prop);
                }
            }
        } catch (XmlException e) {
            LOG.warn("Não consegui parsear modal para modal Rodoviário.", e);
        }
    }

    /**
     * Replaces any vehicle already held by the road group with a new one carrying plate, RENAVAM
     * and UF.
     */
    private void preencherInformacoesDoVeiculo(RDacteOSBean bean, Veic veic) {
        Veiculo veiculo = new Veiculo();
        veiculo.setPlaca(veic.getPlaca());
        veiculo.setRenavam(veic.getRENAVAM());
        veiculo.setUf(veic.getUF().toString());
        bean.getInfCteNormRodo().setVeiculo(veiculo);
    }

    /**
     * Masks the owner's CNPJ when present, otherwise the CPF, and applies the same
     * TAF-or-registration choice as the road group. It must run after
     * preencherInformacoesDoVeiculo, because it fetches that vehicle from the bean to set the
     * owner on it.
     */
    private void preencherInformacoesDoProprietarioDoVeiculo(RDacteOSBean bean, Prop prop) {
        Proprietario proprietario = new Proprietario();
        if (StringUtils.isNotBlank(prop.getCNPJ())) {
            proprietario.setCnpj(UCpfCnpj.getWithMask(prop.getCNPJ()));
        } else {
            proprietario.setCpf(UCpfCnpj.getWithMask(prop.getCPF()));
        }
        if (StringUtils.isNotBlank(prop.getTAF())) {
            proprietario.setTaf(prop.getTAF());
        } else {
            proprietario.setNroRegEstadual(prop.getNroRegEstadual());
        }
        proprietario.setxNome(prop.getXNome());
        proprietario.setIe(prop.getIE());
        proprietario.setUf(prop.getUF().toString());
        proprietario.setTpProp(prop.getTpProp().toString());
        bean.getInfCteNormRodo().getVeiculo().setProprietario(proprietario);
    }

    private void preencherDadosValoresPrestacaoServico(RDacteOSBean bean, VPrest vPrest) {
        // Total service value and amount receivable arrive as decimal text, e.g. "1250.00" becomes
        // 1250.0.
        bean.setVTPrest(Double.parseDouble(vPrest.getVTPrest()));
        bean.setVRec(Double.parseDouble(vPrest.getVRec()));
        // The same component array feeds two bean fields: a list of "name/value" strings and a
        // list of Componente objects.
        Comp[] compArray = vPrest.getCompArray();
        preencherComp(bean, compArray);
        preencherComponentes(bean, compArray);
    }

    private void preencherComponentes(RDacteOSBean bean, Comp[] compArray) {
        // Builds a new list each time, so an empty array leaves the bean with an empty component
        // list rather than null.
        List<Componente> componentes = new ArrayList<>();
        for (Comp comp : compArray) {
            Componente componente = new Componente();
            componente.setNome(comp.getXNome());
            componente.setValor(Double.parseDouble(comp.getVComp()));
            componentes.add(componente);
        }
        bean.setComponentes(componentes);
    }

    private void preencherComp(RDacteOSBean bean, Comp[] compArray) {
        List<String> compList = new ArrayList<>();
        for (Comp comp : compArray) {
            // Keeps the value text as written in the XML, so a component "Frete" with vComp
            // "150.00" gives "Frete/150.00"; String.valueOf turns a null name into "null".
            String sb = String.valueOf(comp.getXNome()) + '/' + comp.getVComp();
            compList.add(sb);
        }
        bean.setComp(compList);
    }

    private void preencherDadosImposto(RDacteOSBean bean, Imp imp) {
        TImpOS tImpOS = imp.getICMS();
        // Only the first ICMS group found in this order is read; if none is set, CST and the ICMS
        // amounts stay unset on the bean.
        if (tImpOS.isSetICMS00()) {
            preencherDadosIcms00(bean, tImpOS.getICMS00());
        } else if (tImpOS.isSetICMS20()) {
            preencherDadosIcms20(bean, tImpOS.getICMS20());
        } else if (tImpOS.isSetICMS45()) {
            preencherDadosIcms45(bean, tImpOS.getICMS45());
        } else if (tImpOS.isSetICMS90()) {
            preencherDadosIcms90(bean, tImpOS.getICMS90());
        } else if (tImpOS.isSetICMSOutraUF()) {
            preencherDadosIcmsOutraUF(bean, tImpOS.getICMSOutraUF());
        } else if (tImpOS.isSetICMSSN()) {
            preencherDadosIcmsSN(bean, tImpOS.getICMSSN());
        }

        // The approximate total tax is optional and only parsed when non-blank, while the
        // additional fiscal text is copied even if null.
        if (StringUtils.isNotBlank(imp.getVTotTrib())) {
            bean.setVTotTrib(Double.parseDouble(imp.getVTotTrib()));
        }
        bean.setInfoAdFisco(imp.getInfAdFisco());
    }

    private void preencherDadosIcms00(RDacteOSBean bean, ICMS00 icms00) {
        bean.setCst(icms00.getCST().toString());
        bean.setBaseCalculoICMS(Double.parseDouble(icms00.getVBC()));
        bean.setAliquotaICMS(Double.parseDouble(icms00.getPICMS()));
        bean.setValorICMS(Double.parseDouble(icms00.getVICMS()));
    }

    private void preencherDadosIcms20(RDacteOSBean bean, ICMS20 icms20) {
        bean.setCst(icms20.getCST().toString());
        bean.setBaseCalculoICMS(Double.parseDouble(icms20.getVBC()));
        bean.setAliquotaICMS(Double.parseDouble(icms20.getPICMS()));
        bean.setValorICMS(Double.parseDouble(icms20.getVICMS()));
        // In this group the base reduction percentage is parsed unconditionally, whereas the ICMS
        // 90 and other-UF groups check for a blank value first.
        bean.setPRedBC(Double.parseDouble(icms20.getPRedBC()));
    }

    private void preencherDadosIcms45(RDacteOSBean bean, ICMS45 icms45) {
        // Only the CST is available for this group, so base, rate and value stay unset.
        bean.setCst(icms45.getCST().toString());

    }

    private void preencherDadosIcms90(RDacteOSBean bean, ICMS90 icms90) {
        bean.setCst(icms90.getCST().toString());
        bean.setBaseCalculoICMS(Double.parseDouble(icms90.getVBC()));
        bean.setAliquotaICMS(Double.parseDouble(icms90.getPICMS()));
        bean.setValorICMS(Double.parseDouble(icms90.getVICMS()));
        // Credit value and base reduction are optional here and parsed only when non-blank.
        if(StringUtils.isNotBlank(icms90.getVCred())){
            bean.setVCred(Double.parseDouble(icms90.getVCred()));
        }
        if(StringUtils.isNotBlank(icms90.getPRedBC())){
            bean.setPRedBC(Double.parseDouble(icms90.getPRedBC()));
        }
    }

    private void preencherDadosIcmsOutraUF(RDacteOSBean bean, ICMSOutraUF icmsOutraUF) {
        bean.setCst(icmsOutraUF.getCST().toString());
        // The other-UF group has its own field names, but the values land in the same base, rate
        // and ICMS bean fields as the other groups.
        bean.setBaseCalculoICMS(Double.parseDouble(icmsOutraUF.getVBCOutraUF()));
        bean.setAliquotaICMS(Double.parseDouble(icmsOutraUF.getPICMSOutraUF()));
        bean.setValorICMS(Double.parseDouble(icmsOutraUF.getVICMSOutraUF()));
        if(StringUtils.isNotBlank(icmsOutraUF.getPRedBCOutraUF())){
            bean.setPRedBC(Double.parseDouble(icmsOutraUF.getPRedBCOutraUF()));
        }
    }

    private void preencherDadosIcmsSN(RDacteOSBean bean, ICMSSN icmssn) {
        bean.setCst(icmssn.getCST().toString());
        // Stores the Simples Nacional indicator as an int parsed from its enum text; no base, rate
        // or value is filled for this group.
        bean.setSimplesNacional(Integer.parseInt(icmssn.getIndSN().toString()));
    }
    
}

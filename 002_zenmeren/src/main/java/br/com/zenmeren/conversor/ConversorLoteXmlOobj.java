/*
 * Converts an NFe batch from the system's own XML layout into the SEFAZ enviNFe document, and maps
 * a SEFAZ receipt-query reply into the system's return entities. converter normalises the text,
 * parses it with the system's own XMLBeans types, and settles the environment and emission type
 * from the batch and the subclass hooks. It then strips boletos, renames the namespace and
 * re-parses the text as the SEFAZ type. Last, it passes each NFe through aprumarNFE, which fills
 * ide defaults, the numeric code, the check digit and the Id, drops optional zero values, rewrites
 * the remaining values and normalises plates.
 */
package br.com.zenmeren.conversor;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.dfeholder.enums.TipoDocFiscal;
import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.nfe.CtesNFE;
import br.com.zenmeren.nfe.TEnviNFe;
import br.com.zenmeren.nfe.entidade.xml.EProtNFe;
import br.com.zenmeren.nfe.entidade.xml.ERetConsReciNFe;
import br.com.zenmeren.nfe.util.ChaveAcessoUtil;
import br.com.zenmeren.nfe.util.XmlBeanUtil;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.UCpfCnpj;
import br.inf.portalfiscal.nfe.EnviNFeDocument;
import br.inf.portalfiscal.nfe.RetConsReciNFeDocument;
import br.inf.portalfiscal.nfe.TAmb;
import br.inf.portalfiscal.nfe.TMod;
import br.inf.portalfiscal.nfe.TNFe;
import br.inf.portalfiscal.nfe.TNFe.InfNFe;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Cobr;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.COFINS.COFINSAliq;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.COFINS.COFINSOutr;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.COFINS.COFINSQtde;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.COFINSST;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS00;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS10;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS20;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS30;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS51;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS60;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS70;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS90;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ISSQN;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.PIS.PISAliq;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.PIS.PISOutr;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.PIS.PISQtde;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Prod;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Prod.DI;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Total;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Total.ICMSTot;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Total.ISSQNtot;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Total.RetTrib;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Transp;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Transp.Vol;
import br.inf.portalfiscal.nfe.TProcEmi;
import br.inf.portalfiscal.nfe.TProtNFe;
import br.inf.portalfiscal.nfe.TVeiculo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.log4j.Logger;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

/**
 * Abstract base: a subclass supplies the environment, the active contingency and the system
 * version, and converter is the entry point that uses all three. The instance holds no state of
 * its own, so each call to converter works only on its input string and on what the hooks return.
 */
public abstract class ConversorLoteXmlOobj
{
    private static final Logger log = Logger.getLogger(ConversorLoteXmlOobj.class);

    /**
     * Namespace URI of the system's own XMLBeans schema. The subsequence runs from 0 to the full
     * length, so it holds the whole string. In converter it is the search text of String.replace.
     */
    private static CharSequence namespaceOobj
            = "http://www.zenmeren.com.br/nfe".subSequence(0, "http://www.zenmeren.com.br/nfe".length());

    /**
     * Namespace URI of the SEFAZ schema. It replaces namespaceOobj in the serialized batch so that
     * the text parses as the SEFAZ EnviNFeDocument.
     */
    private static CharSequence namespaceNfe = "http://www.portalfiscal.inf.br/nfe".subSequence(0,
            "http://www.portalfiscal.inf.br/nfe".length());

    /**
     * Implemente aqui o ambiente conforme a configuração do MP.
     */
    protected abstract TIPO_AMBIENTE getAmbiente(UCpfCnpj cpfCnpj);

    /**
     * Returns the emission type a subclass wants when the batch does not ask for one other than
     * SEFAZ_NORMAL. A null return means no contingency, and tpEmis stays SEFAZ_NORMAL.
     */
    protected abstract TIPO_EMISSAO getContingenciaAtivada();

    /**
     * Implemente aqui a versão do sistema.
     */
    protected abstract String getVersaoSistema();

    /**
     * Returns a new SEFAZ document built from the text. The only thing changed outside this call
     * is what the subclass hooks do. Throws XmlException when either parse fails or when an NFe's
     * informed check digit does not match the computed one.
     */
    public EnviNFeDocument converter(String loteOobj) throws XmlException
    {
        log.debug("removendo indentacoes");
        // First collapses whitespace-only runs between tags, then deletes every remaining CR or LF
        // anywhere in the text, text content included. For example, "<a>\n  <b>x</b>" becomes
        // "<a><b>x</b>". The root rewrite that follows matches only an enviNFe start tag that has
        // something after the name, such as attributes.
        loteOobj = loteOobj.replaceAll(">[ \\t\\r\\n]+<", "><").replaceAll("[\\r\\n]+", "");
        // substitui o elemento raiz para usar o namespace esperado pelo xmlbean oobj
        loteOobj = loteOobj.replaceFirst("\\<enviNFe[^\\>]+\\>", "<enviNFe xmlns=\"http://www.zenmeren.com.br/nfe\">");
        log.debug("parseando xmlbean oobj");
        // The parse expects the namespace set on the root just above. Any attribute the original
        // root carried, such as versao, is gone at this point, and versao is set again on the
        // SEFAZ document after the second parse.
        br.com.zenmeren.nfe.EnviNFeDocument enviOobj = br.com.zenmeren.nfe.EnviNFeDocument.Factory.parse(loteOobj);

        log.debug("definindo ambiente");
        // The environment is looked up by the issuer CNPJ of the batch's NFe. The batch tpAmb is
        // examined only after this, so the configured value is always fetched first.
        TIPO_AMBIENTE ambienteConfig = this.getAmbiente(new UCpfCnpj(enviOobj.getEnviNFe().getNFe().getInfNFe()
                .getEmit().getCNPJ()));

        TEnviNFe tEnviOobj = enviOobj.getEnviNFe();

        // Precedence: a configured HOMOLOGACAO always wins. Otherwise a tpAmb in the batch
        // overrides the configuration, and failing that the configured value stands. The batch
        // tpAmb is removed in every branch, so it is not carried into the SEFAZ document.
        if (ambienteConfig == TIPO_AMBIENTE.HOMOLOGACAO) {
            log.debug("Forcando ambiente de homologacao, conforme configuracao do sistema");
            if (tEnviOobj.isSetTpAmb()) {
                tEnviOobj.unsetTpAmb();
            }
        }
        else if (tEnviOobj.isSetTpAmb()) {
            // ambiente especificado no lote
            ambienteConfig = TIPO_AMBIENTE.fromValue(tEnviOobj.getTpAmb().toString());
            log.debug("ERP especificou ambiente do lote: "
                    + ambienteConfig.getTexto());

            tEnviOobj.unsetTpAmb();
        }
        else {
            log.debug("Ambiente do lote obtido da configuracao do MP: "
                    + ambienteConfig.getTexto());
        }

        // Precedence: a batch tpEmis other than SEFAZ_NORMAL wins and is removed from the bean.
        // Otherwise the subclass contingency applies when non-null, and failing that SEFAZ_NORMAL.
        // A batch tpEmis equal to SEFAZ_NORMAL is removed too and does not block the subclass
        // contingency.
        log.debug("definindo tipo emissao");
        // forma de emissao
        TIPO_EMISSAO tpEmis = TIPO_EMISSAO.SEFAZ_NORMAL;

        // se tiver, entao so eh sobrescrito se for diferente do default
        if (tEnviOobj.isSetTpEmis()
                && TIPO_EMISSAO.fromValue(tEnviOobj.getTpEmis().toString(), MODELO_ME.NFE) != TIPO_EMISSAO.SEFAZ_NORMAL) {
            tpEmis = TIPO_EMISSAO.fromValue(tEnviOobj.getTpEmis().toString(), MODELO_ME.NFE);
            log.debug("ERP especificou forma de emissao do lote: "
                    + tpEmis.name());
            tEnviOobj.unsetTpEmis();
        }
        else {
            if (tEnviOobj.isSetTpEmis()) {
                tEnviOobj.unsetTpEmis();
            }
            TIPO_EMISSAO tpEmisAux;
            if ((tpEmisAux = this.getContingenciaAtivada()) != null) {
                tpEmis = tpEmisAux;
                log.debug("TpEmis do lote obtido da configuracao da subclasse: "
                        + tpEmis.name());
            }
        }

        // nunca envia boletos
        if (tEnviOobj.getNFe().isSetBoletos()) {
            tEnviOobj.getNFe().unsetBoletos();
        }

        log.debug("removendo boletos");
        // Serializes the adjusted oobj bean, so the tpAmb, tpEmis and boletos removed above are
        // absent from the text that is re-parsed.
        String loteNFE = XmlBeanUtil.xmlText(enviOobj);
        // Greedy match from the first "<boletos>" to the last "</boletos>". Because "." does not
        // cross line breaks by default, it removes only a boletos block serialized without a line
        // break.
        loteNFE = loteNFE.replaceAll("<boletos>.*</boletos>", "");

        // String.replace swaps every occurrence of the oobj URI, not only the root declaration.
        // Any element or attribute value that contains that URI is renamed too.
        log.debug("substituindo namespaces");
        // substitui namespace "padrao"
        loteNFE = loteNFE.replace(namespaceOobj, namespaceNfe);

        log.debug("parseando xmlbean SEFAZ");
        // The text now carries the portal fiscal namespace. setDocumentType tells XMLBeans to
        // parse it as the SEFAZ EnviNFeDocument.
        XmlOptions xmlOpts = new XmlOptions();
        xmlOpts.setDocumentType(EnviNFeDocument.type);
        EnviNFeDocument envi = EnviNFeDocument.Factory.parse(loteNFE, xmlOpts);
        xmlOpts = null;

        // The batch versao is always the current constant, whatever the source root declared.
        // aprumarNFE does the same for each infNFe.
        envi.getEnviNFe().setVersao(CtesNFE.VERSAO_ATUAL);

        // Each NFe receives the same environment and emission type decided for the whole batch
        // above. An empty array leaves the document unchanged apart from versao.
        TNFe[] nfes = envi.getEnviNFe().getNFeArray();
        for (int i = 0; i < nfes.length; i++) {
            aprumarNFE(nfes[i], ambienteConfig, tpEmis);
        }

        return envi;
    }

    /**
     * Parses a SEFAZ retConsReciNFe reply and copies the batch status and each protocol into an
     * ERetConsReciNFe. idLote, serie and numrDocFiscal come from the caller, not from the XML.
     * Every protocol gets the same serie and nNF, so the mapping suits one NFe per reply.
     */
    public static ERetConsReciNFe converterRetornoNFe(String loteNFE, long idLote, String serie, String numrDocFiscal)
            throws XmlException
    {
        XmlOptions xmlOpts = new XmlOptions();
        xmlOpts.setDocumentType(RetConsReciNFeDocument.type);
        // setDocumentType makes XMLBeans parse the text as a RetConsReciNFeDocument. Input of
        // another type or malformed XML raises XmlException.
        RetConsReciNFeDocument retConsReciNFe = RetConsReciNFeDocument.Factory.parse(loteNFE, xmlOpts);
        xmlOpts = null;

        ERetConsReciNFe eRetConsReciNFe = new ERetConsReciNFe();
        eRetConsReciNFe.setIdLote(idLote);
        // The origin of the reply is always marked as SEFAZ.
        eRetConsReciNFe.setContigencia(ERetConsReciNFe.ORIGEM_RESPOSTA.SEFAZ.getCodigoString());
        // cStat and cUF are parsed as integers, so a non-numeric value raises
        // NumberFormatException instead of XmlException.
        eRetConsReciNFe.setCStat(Integer.parseInt(retConsReciNFe.getRetConsReciNFe().getCStat()));
        eRetConsReciNFe.setCUf(Integer.parseInt(retConsReciNFe.getRetConsReciNFe().getCUF().toString()));
        eRetConsReciNFe.setXMotivo(retConsReciNFe.getRetConsReciNFe().getXMotivo());

        TProtNFe[] protNFeArray = retConsReciNFe.getRetConsReciNFe().getProtNFeArray();
        EProtNFe ePROT = null;
        List<EProtNFe> listaPROT = new ArrayList<EProtNFe>();

        // A new EProtNFe is built per protocol and added in reply order. A reply with no protNFe
        // yields an empty list, not null.
        for (int i = 0; i < protNFeArray.length; i++) {
            ePROT = new EProtNFe();
            ePROT.getInfProt().setChNFe(protNFeArray[i].getInfProt().getChNFe());
            // dhRecbto is read as a Calendar, converted to a Date and then formatted by
            // Data.formatarDataXmlRetorno.
            ePROT.getInfProt()
                    .setDhRecbto(
                            Data.formatarDataXmlRetorno(protNFeArray[i].getInfProt().getDhRecbto().getTime()));
            ePROT.getInfProt().setCStat(Integer.parseInt(protNFeArray[i].getInfProt().getCStat()));
            ePROT.getInfProt().setXMotivo(protNFeArray[i].getInfProt().getXMotivo());
            ePROT.getInfProt().setSerie(serie);
            ePROT.getInfProt().setNNF(numrDocFiscal);
            // A protocol without nProt, as in a rejection, is stored as an empty string rather
            // than null.
            ePROT.getInfProt().setNProt((protNFeArray[i].getInfProt().getNProt() != null
                    ? protNFeArray[i].getInfProt().getNProt() : ""));
            listaPROT.add(ePROT);
        }
        eRetConsReciNFe.setArrayProtNFe(listaPROT);

        return eRetConsReciNFe;
    }

    /**
     * Hook that supplies cNF when the batch has none. The default ignores infNFe and delegates to
     * ChaveAcesso.gerarCodigoNumerico, and a subclass may override it to derive the code from the
     * note.
     */
    protected String gerarCodigoNumerico(InfNFe infNFe)
    {
        return ChaveAcesso.gerarCodigoNumerico();
    }

    /**
     * Ensures ide has a cNF and a cDV that matches the access key built from infNFe. It must run
     * after every other ide field that the key uses is final, which aprumarNFE ensures by calling
     * it after setting mod, tpEmis and tpAmb.
     */
    protected void definirCodigoNumerico(InfNFe infNFe) throws XmlException
    {
        // atualiza o codigo numerico
        InfNFe.Ide ide = infNFe.getIde();

        // gera o cNF caso nao tenha sido informado
        String cnfOrig = ide.getCNF();

        // Only a missing cNF is generated. A supplied one is kept as is.
        if (cnfOrig == null) {
            ide.setCNF(this.gerarCodigoNumerico(infNFe));
        }

        // Verifica o digito verificador
        String cdvOrig = ide.getCDV();

        // With no cDV, or with a cNF generated just now, a 0 is written as a placeholder before
        // the key is built. cdvOrig is cleared so that a supplied cDV is never compared against a
        // key whose cNF was just generated.
        if (cdvOrig == null || cnfOrig == null) {
            // sem cdv, ou cnf gerado agora => o cdv precisa ser calculado
            ide.setCDV(String.valueOf(0));
            cdvOrig = null;
        }

        // Builds the key from the current infNFe fields and computes its check digit.
        String dv = XmlBeanUtil.calculaDigitoVerificador(XmlBeanUtil.montarChaveAcesso(infNFe));

        // An informed cDV that differs from the computed one aborts the whole conversion. For
        // example, a batch with cDV "7" whose computed digit is "3" throws with both values. When
        // cDV is absent or was discarded, the computed digit replaces the placeholder.
        if (cdvOrig != null && !dv.equals(cdvOrig)) {
            // se tiver o CDV e ele for diferente, dispara excecao
            throw new XmlException(
                    String.format(
                            "D_gito verificador da chave de acesso especificado no arquivo '%s' nao corresponde ao correto: '%s'. N_o informe o d_gito verificador para que o sistema calcule automaticamente.",
                            cdvOrig, dv));
        }
        else {
            ide.setCDV(dv);
        }
    }

    /**
     * Adjusts one NFe in place. The order matters: ide fields first, then cNF and cDV, then the
     * access key and Id, then removal of zero optional values, and only then the rewriting pass,
     * whose isSet guards skip the fields just removed.
     */
    private void aprumarNFE(TNFe nfe, TIPO_AMBIENTE ambiente, TIPO_EMISSAO tipoEmissao) throws XmlException
    {

        // The system version is fetched once per NFe and used only for verProc.
        String versaoOobjNfe = this.getVersaoSistema();
        InfNFe infNFe = nfe.getInfNFe();

        // atualiza a versao dos documentos
        nfe.getInfNFe().setVersao(CtesNFE.VERSAO_ATUAL);

        InfNFe.Ide ide = infNFe.getIde();

        // mod, dEmi and tpNF get defaults only when the batch left them out. tpEmis and tpAmb
        // below are always overwritten with the batch-level values.
        if (ide.getMod() == null) {
            ide.setMod(TMod.Enum.forString(MODELO_ME.NFE.getCodigoModelo()));
        }
        // dEmi defaults to the current date at conversion time.
        if (ide.getDEmi() == null) {
            ide.setDEmi(Data.formatarPadraoSefaz(new Date()));
        }
        if (ide.getTpNF() == null) {
            ide.setTpNF(InfNFe.Ide.TpNF.Enum.forString(TipoDocFiscal.SAIDA.getValue()));
        }
        ide.setTpEmis(InfNFe.Ide.TpEmis.Enum.forString(tipoEmissao.getValueString()));
        ide.setTpAmb(TAmb.Enum.forString(ambiente.getValueString()));
        // processo de emissao e versao do aplicativo emissor
        ide.setProcEmi(TProcEmi.Enum.forString(CtesNFE.ProcEmissao.APLIC_CONTRIBUINTE.getValue() + ""));
        String verProc = "Oobj-NFE_" + versaoOobjNfe;
        // verProc is capped at 20 characters. The prefix uses 9, so the version keeps at most 11:
        // for example, "Oobj-NFE_12.345.6789-beta" becomes "Oobj-NFE_12.345.6789".
        ide.setVerProc(verProc.length() > 20 ? verProc.substring(0, 20) : verProc);

        // atualiza o codigo numerico
        this.definirCodigoNumerico(infNFe);

        // calcula a chave de acesso
        String chNFe = ChaveAcessoUtil.montarChaveAcesso(nfe);
        // Id is "NFe" followed by the access key computed after cNF and cDV were settled.
        infNFe.setId("NFe" + chNFe);

        removerCamposOpcionaisZerados(nfe);
        alimentaCamposFormatados(nfe);
        tratarCamposDiversosNfe(nfe);
    }

    /**
     * Normalises the plate of the transport vehicle and of each trailer. getTransp is used without
     * a null check, so the NFe must carry a transp element.
     */
    private static void tratarCamposDiversosNfe(TNFe nfe)
    {
        Transp transp = nfe.getInfNFe().getTransp();

        if (transp.isSetVeicTransp()) {
            transp.getVeicTransp().setPlaca(trataPlaca(transp.getVeicTransp().getPlaca()));
        }
        // The list is a new container, but its elements are the document's own TVeiculo beans, so
        // setPlaca changes the document.
        if (ArrayUtils.isNotEmpty(transp.getReboqueArray())) {
            List<TVeiculo> rebs = new ArrayList<TVeiculo>(Arrays.asList(transp.getReboqueArray()));
            for (TVeiculo veic : rebs) {
                veic.setPlaca(trataPlaca(veic.getPlaca()));
            }
        }
    }

    /**
     * Removes spaces and hyphens and upper-cases the rest; for example, "abc-1234" and "abc 12 34"
     * both become "ABC1234". A null plate throws NullPointerException.
     */
    private static String trataPlaca(String placa)
    {
        return placa.replaceAll("[ \\-]+", "").toUpperCase();
    }

    /**
     * Automaticamente remove os campos opcionais de valores passados com zero. Esses campos sao avaliados somente se
     * preenchidos.
     */
    private static void removerCamposOpcionaisZerados(TNFe nfe)
    {
        // Unsets optional values that parse to zero and writes every other present value back
        // through its setter. The test parses the text, so "0", "0.00" and "0.0000" all count as
        // zero, and a non-numeric value throws NumberFormatException. Some fields are checked with
        // isSet and others with a non-null getter.
        Det det = null;
        for (int i = 0; i < nfe.getInfNFe().getDetArray().length; i++) {
            det = nfe.getInfNFe().getDetArray(i);
            Prod prod = det.getProd();
            if (prod.isSetVFrete()) {
                // For example, vFrete "0.00" is unset, while "12.50" is kept and rewritten.
                if (Double.valueOf(prod.getVFrete()) == 0) {
                    prod.unsetVFrete();
                }
                else {
                    prod.setVFrete(prod.getVFrete());
                }
            }
            if (prod.isSetVSeg()) {
                if (Double.valueOf(prod.getVSeg()) == 0) {
                    prod.unsetVSeg();
                }
                else {
                    prod.setVSeg(prod.getVSeg());
                }
            }

            if (prod.isSetVDesc()) {
                if (Double.valueOf(prod.getVDesc()) == 0) {
                    prod.unsetVDesc();
                }
                else {
                    prod.setVDesc(prod.getVDesc());
                }
            }

            // di
            Prod.DI[] dis = prod.getDIArray();

            // Only the vDescDI of each import addition is checked. A zero discount is unset, and
            // any other value is left untouched.
            if (dis.length > 0) {
                for (int j = 0; j < dis.length; j++) {
                    DI di = dis[j];

                    DI.Adi[] adis = di.getAdiArray();

                    for (int k = 0; k < adis.length; k++) {
                        if (adis[k].isSetVDescDI() && Float.parseFloat(adis[k].getVDescDI()) == 0) {
                            adis[k].unsetVDescDI();
                        }
                    }
                }
            }

            // combustivel
            if (prod.isSetComb()) {
                Prod.Comb comb = prod.getComb();
                // A zero temperature-adjusted fuel quantity is removed. Any other value is written
                // back.
                if (comb.isSetQTemp()) {
                    if (Float.parseFloat(comb.getQTemp()) == 0) {
                        comb.unsetQTemp();
                    }
                    else {
                        comb.setQTemp(comb.getQTemp());
                    }
                }
            }

            // imposto
            Imposto imposto = det.getImposto();
            // icms
            if (imposto.getICMS().getICMS10() != null) {
                // For ICMS groups 10, 30, 70 and 90, a zero MVA percentage or ST base reduction is
                // unset, so the element is omitted.
                if (imposto.getICMS().getICMS10().getPMVAST() != null) {
                    if (Double.valueOf(imposto.getICMS().getICMS10().getPMVAST()) == 0) {
                        imposto.getICMS().getICMS10().unsetPMVAST();
                    }
                    else {
                        imposto.getICMS().getICMS10().setPMVAST(imposto.getICMS().getICMS10().getPMVAST());
                    }
                }
                if (imposto.getICMS().getICMS10().getPRedBCST() != null) {
                    if (Double.valueOf(imposto.getICMS().getICMS10().getPRedBCST()) == 0) {
                        imposto.getICMS().getICMS10().unsetPRedBCST();
                    }
                    else {
                        imposto.getICMS().getICMS10().setPRedBCST(imposto.getICMS().getICMS10().getPRedBCST());
                    }
                }
            }
            if (imposto.getICMS().getICMS30() != null) {
                if (imposto.getICMS().getICMS30().getPMVAST() != null) {
                    if (Double.valueOf(imposto.getICMS().getICMS30().getPMVAST()) == 0) {
                        imposto.getICMS().getICMS30().unsetPMVAST();
                    }
                    else {
                        imposto.getICMS().getICMS30().setPMVAST(imposto.getICMS().getICMS30().getPMVAST());
                    }
                }
                if (imposto.getICMS().getICMS30() != null && imposto.getICMS().getICMS30().getPRedBCST() != null) {
                    if (Double.valueOf(imposto.getICMS().getICMS30().getPRedBCST()) == 0) {
                        imposto.getICMS().getICMS30().unsetPRedBCST();
                    }
                    else {
                        imposto.getICMS().getICMS30().setPRedBCST(imposto.getICMS().getICMS30().getPRedBCST());
                    }
                }
            }
            // In the CST 51 group the base reduction, base, rate and amount are all optional, so
            // each zero value among them is dropped separately.
            ICMS51 icms51 = imposto.getICMS().getICMS51();
            if (icms51 != null) {
                if (icms51.getPRedBC() != null) {
                    if (Double.valueOf(icms51.getPRedBC()) == 0) {
                        icms51.unsetPRedBC();
                    }
                    else {
                        icms51.setPRedBC(icms51.getPRedBC());
                    }

                }
                if (icms51.getVBC() != null) {
                    if (Double.valueOf(icms51.getVBC()) == 0) {
                        icms51.unsetVBC();
                    }
                    else {
                        icms51.setVBC(icms51.getVBC());
                    }
                }
                if (icms51.getPICMS() != null) {
                    if (Double.valueOf(icms51.getPICMS()) == 0) {
                        icms51.unsetPICMS();
                    }
                    else {
                        icms51.setPICMS(icms51.getPICMS());
                    }
                }
                if (icms51.getVICMS() != null) {
                    if (Double.valueOf(icms51.getVICMS()) == 0) {
                        icms51.unsetVICMS();
                    }
                    else {
                        icms51.setVICMS(icms51.getVICMS());
                    }
                }
            }
            if (imposto.getICMS().getICMS70() != null) {
                if (imposto.getICMS().getICMS70().getPMVAST() != null) {
                    if (Double.valueOf(imposto.getICMS().getICMS70().getPMVAST()) == 0) {
                        imposto.getICMS().getICMS70().unsetPMVAST();
                    }
                    else {
                        imposto.getICMS().getICMS70().setPMVAST(imposto.getICMS().getICMS70().getPMVAST());
                    }
                }
                if (imposto.getICMS().getICMS70().getPRedBCST() != null) {
                    if (Double.valueOf(imposto.getICMS().getICMS70().getPRedBCST()) == 0) {
                        imposto.getICMS().getICMS70().unsetPRedBCST();
                    }
                    else {
                        imposto.getICMS().getICMS70().setPRedBCST(imposto.getICMS().getICMS70().getPRedBCST());
                    }
                }
            }
            if (imposto.getICMS().getICMS90() != null) {
                if (imposto.getICMS().getICMS90().getPRedBC() != null) {
                    if (Double.valueOf(imposto.getICMS().getICMS90().getPRedBC()) == 0) {
                        imposto.getICMS().getICMS90().unsetPRedBC();
                    }
                    else {
                        imposto.getICMS().getICMS90().setPRedBC(imposto.getICMS().getICMS90().getPRedBC());
                    }
                }
                if (imposto.getICMS().getICMS90().getPMVAST() != null) {
                    if (Double.valueOf(imposto.getICMS().getICMS90().getPMVAST()) == 0) {
                        imposto.getICMS().getICMS90().unsetPMVAST();
                    }
                    else {
                        imposto.getICMS().getICMS90().setPMVAST(imposto.getICMS().getICMS90().getPMVAST());
                    }
                }
                if (imposto.getICMS().getICMS90().getPRedBCST() != null) {
                    if (Double.valueOf(imposto.getICMS().getICMS90().getPRedBCST()) == 0) {
                        imposto.getICMS().getICMS90().unsetPRedBCST();
                    }
                    else {
                        imposto.getICMS().getICMS90().setPRedBCST(imposto.getICMS().getICMS90().getPRedBCST());
                    }
                }
            }

            // COFINSST
            COFINSST cofinsst = imposto.getCOFINSST();
            // COFINS ST keeps only the fields that are non-zero, whether they belong to the
            // value-based pair or the quantity-based pair.
            if (cofinsst != null) {
                if (cofinsst.getVBC() != null) {
                    if (Double.valueOf(cofinsst.getVBC()) == 0) {
                        cofinsst.unsetVBC();
                    }
                    else {
                        cofinsst.setVBC(cofinsst.getVBC());
                    }
                }
                if (cofinsst.getPCOFINS() != null) {
                    if (Double.valueOf(cofinsst.getPCOFINS()) == 0) {
                        cofinsst.unsetPCOFINS();
                    }
                    else {
                        cofinsst.setPCOFINS(cofinsst.getPCOFINS());
                    }
                }
                if (cofinsst.getQBCProd() != null) {
                    if (Double.valueOf(cofinsst.getQBCProd()) == 0) {
                        cofinsst.unsetQBCProd();
                    }
                    else {
                        cofinsst.setQBCProd(cofinsst.getQBCProd());
                    }
                }
                if (cofinsst.getVAliqProd() != null) {
                    if (Double.valueOf(cofinsst.getVAliqProd()) == 0) {
                        cofinsst.unsetVAliqProd();
                    }
                    else {
                        cofinsst.setVAliqProd(cofinsst.getVAliqProd());
                    }
                }
            }
        }// fim for det

        // total
        ISSQNtot iSSQNtot = nfe.getInfNFe().getTotal().getISSQNtot();

        // The same zero removal applies to the ISSQN totals, one field at a time.
        if (iSSQNtot != null) {
            if (iSSQNtot.getVServ() != null) {

                if (Double.valueOf(iSSQNtot.getVServ()) == 0) {
                    iSSQNtot.unsetVServ();
                }
                else {
                    iSSQNtot.setVServ(iSSQNtot.getVServ());
                }
            }

            if (iSSQNtot.getVISS() != null) {

                if (Double.valueOf(iSSQNtot.getVISS()) == 0) {
                    iSSQNtot.unsetVISS();
                }
                else {
                    iSSQNtot.setVISS(iSSQNtot.getVISS());
                }

            }

            if (iSSQNtot.getVPIS() != null) {

                if (Double.valueOf(iSSQNtot.getVPIS()) == 0) {
                    iSSQNtot.unsetVPIS();
                }
                else {
                    iSSQNtot.setVPIS(iSSQNtot.getVPIS());
                }
            }

            if (iSSQNtot.getVBC() != null) {

                if (Double.valueOf(iSSQNtot.getVBC()) == 0) {
                    iSSQNtot.unsetVBC();
                }
                else {
                    iSSQNtot.setVBC(iSSQNtot.getVBC());
                }

            }

            if (iSSQNtot.getVCOFINS() != null) {

                if (Double.valueOf(iSSQNtot.getVCOFINS()) == 0) {
                    iSSQNtot.unsetVCOFINS();
                }
                else {
                    iSSQNtot.setVCOFINS(iSSQNtot.getVCOFINS());
                }

            }

        }

        RetTrib retTrib = nfe.getInfNFe().getTotal().getRetTrib();

        // Each withheld-tax total that is zero is removed from retTrib.
        if (retTrib != null) {
            if (retTrib.getVRetPIS() != null) {

                if (Double.valueOf(retTrib.getVRetPIS()) == 0) {
                    retTrib.unsetVRetPIS();
                }
                else {
                    retTrib.setVRetPIS(retTrib.getVRetPIS());
                }

            }

            if (retTrib.getVRetCOFINS() != null) {

                if (Double.valueOf(retTrib.getVRetCOFINS()) == 0) {
                    retTrib.unsetVRetCOFINS();
                }
                else {
                    retTrib.setVRetCOFINS(retTrib.getVRetCOFINS());
                }

            }

            if (retTrib.getVRetCSLL() != null) {

                if (Double.valueOf(retTrib.getVRetCSLL()) == 0) {
                    retTrib.unsetVRetCSLL();
                }
                else {
                    retTrib.setVRetCSLL(retTrib.getVRetCSLL());
                }

            }
            if (retTrib.getVIRRF() != null) {

                if (Double.valueOf(retTrib.getVIRRF()) == 0) {
                    retTrib.unsetVIRRF();
                }
                else {
                    retTrib.setVIRRF(retTrib.getVIRRF());
                }

            }
            if (retTrib.getVBCIRRF() != null) {

                if (Double.valueOf(retTrib.getVBCIRRF()) == 0) {
                    retTrib.unsetVBCIRRF();
                }
                else {
                    retTrib.setVBCIRRF(retTrib.getVBCIRRF());
                }

            }
            if (retTrib.getVBCRetPrev() != null) {

                if (Double.valueOf(retTrib.getVBCRetPrev()) == 0) {
                    retTrib.unsetVBCRetPrev();
                }
                else {
                    retTrib.setVBCRetPrev(retTrib.getVBCRetPrev());
                }

            }
            if (retTrib.getVRetPrev() != null) {

                if (Double.valueOf(retTrib.getVRetPrev()) == 0) {
                    retTrib.unsetVRetPrev();
                }
                else {
                    retTrib.setVRetPrev(retTrib.getVRetPrev());
                }

            }

        }

        // Zero net or gross weight on any volume is unset. getTransp is assumed non-null here as
        // in the other transport code.
        Vol[] volArray = nfe.getInfNFe().getTransp().getVolArray();
        for (int i = 0; i < volArray.length; i++) {
            if (volArray[i].isSetPesoL()) {
                if (Double.valueOf(volArray[i].getPesoL()) == 0) {
                    volArray[i].unsetPesoL();
                }
                else {
                    volArray[i].setPesoL(volArray[i].getPesoL());
                }
            }
            if (volArray[i].isSetPesoB()) {
                if (Double.valueOf(volArray[i].getPesoB()) == 0) {
                    volArray[i].unsetPesoB();
                }
                else {
                    volArray[i].setPesoB(volArray[i].getPesoB());
                }
            }
        }

        // Invoice and duplicate values that are zero are removed. A missing cobr or fat skips its
        // part.
        if (nfe.getInfNFe().getCobr() != null) {
            Cobr.Fat fat = nfe.getInfNFe().getCobr().getFat();

            if (fat != null) {
                if (fat.getVOrig() != null) {
                    if (Double.valueOf(fat.getVOrig()) == 0) {
                        fat.unsetVOrig();
                    }
                    else {
                        fat.setVOrig(fat.getVOrig());
                    }
                }

                if (fat.getVOrig() != null) {
                    if (Double.valueOf(fat.getVOrig()) == 0) {
                        fat.unsetVOrig();
                    }
                    else {
                        fat.setVOrig(fat.getVOrig());
                    }
                }

                if (fat.getVDesc() != null) {
                    if (Double.valueOf(fat.getVDesc()) == 0) {
                        fat.unsetVDesc();
                    }
                    else {
                        fat.setVDesc(fat.getVDesc());
                    }
                }

                if (fat.getVLiq() != null) {
                    if (Double.valueOf(fat.getVLiq()) == 0) {
                        fat.unsetVLiq();
                    }
                    else {
                        fat.setVLiq(fat.getVLiq());
                    }
                }
            }

            Cobr.Dup[] dupArray = nfe.getInfNFe().getCobr().getDupArray();
            Cobr.Dup dup = null;
            // Each duplicate is checked on its own, so one zero vDup does not affect the others.
            for (int j = 0; j < dupArray.length; j++) {
                dup = dupArray[j];
                if (dup.getVDup() != null) {
                    if (Double.valueOf(dup.getVDup()) == 0) {
                        dup.unsetVDup();
                    }
                    else {
                        dup.setVDup(dup.getVDup());
                    }
                }
            }
        }

    }

    /**
     * Writes each monetary and quantity value back through its own setter. The value read is the
     * value written, so any effect comes only from what the setter does with it. Mandatory fields
     * are written unconditionally, while optional ones are guarded by isSet, which skips fields
     * that removerCamposOpcionaisZerados already unset.
     */
    private static void alimentaCamposFormatados(TNFe nfe)
    {
        InfNFe infNFe = nfe.getInfNFe();

        if (infNFe.getAvulsa() != null) {
            // vDAR of the avulsa block is rewritten only when that block exists.
            infNFe.getAvulsa().setVDAR(infNFe.getAvulsa().getVDAR());

        }

        Prod prod = null;

        for (int i = 0; i < infNFe.getDetArray().length; i++) {
            prod = infNFe.getDetArray(i).getProd();

            // The commercial and taxable quantities and unit values, and the product value, are
            // rewritten for every item without a guard.
            prod.setQCom(prod.getQCom());
            prod.setVUnCom(prod.getVUnCom());
            prod.setVProd(prod.getVProd());

            prod.setQTrib(prod.getQTrib());
            prod.setVUnTrib(prod.getVUnTrib());

            if (prod.isSetVFrete()) {
                prod.setVFrete(prod.getVFrete());
            }

            if (prod.isSetVSeg()) {
                prod.setVSeg(prod.getVSeg());
            }

            if (prod.isSetVDesc()) {
                prod.setVDesc(prod.getVDesc());
            }

            // se tiver lote de medicamento
            Prod.Med[] medicamento = prod.getMedArray();
            // Every medicine lot is handled. An item without medicines has an empty array, and the
            // loop does nothing.
            for (int j = 0; j < medicamento.length; j++) {
                medicamento[j].setQLote(medicamento[j].getQLote());
                medicamento[j].setVPMC(medicamento[j].getVPMC());
            }

            // se tiver comb
            if (prod.isSetComb()) {
                // Fuel subgroups CIDE, ICMSComb, ICMSInter and ICMSCons are each rewritten only
                // when present.
                Prod.Comb comb = prod.getComb();
                if (comb.isSetQTemp()) {
                    comb.setQTemp(comb.getQTemp());
                }
                if (comb.getCIDE() != null) {
                    comb.getCIDE().setQBCProd(comb.getCIDE().getQBCProd());
                    comb.getCIDE().setVAliqProd(comb.getCIDE().getVAliqProd());
                    comb.getCIDE().setVCIDE(comb.getCIDE().getVCIDE());
                }

                if (comb.getICMSComb() != null) {
                    comb.getICMSComb().setVBCICMS(comb.getICMSComb().getVBCICMS());
                    comb.getICMSComb().setVICMS(comb.getICMSComb().getVICMS());
                    comb.getICMSComb().setVICMSST(comb.getICMSComb().getVICMSST());
                    comb.getICMSComb().setVBCICMSST(comb.getICMSComb().getVBCICMSST());
                }

                if (comb.getICMSInter() != null) {
                    comb.getICMSInter().setVBCICMSSTDest(comb.getICMSInter().getVBCICMSSTDest());
                    comb.getICMSInter().setVICMSSTDest(comb.getICMSInter().getVICMSSTDest());
                }

                if (comb.getICMSCons() != null) {
                    comb.getICMSCons().setVBCICMSSTCons(comb.getICMSCons().getVBCICMSSTCons());
                    comb.getICMSCons().setVICMSSTCons(comb.getICMSCons().getVICMSSTCons());
                }
            }

            // Imposto
            Imposto imposto = nfe.getInfNFe().getDetArray(i).getImposto();
            // ICMSxx
            ICMS00 icms00 = imposto.getICMS().getICMS00();
            ICMS10 icms10 = imposto.getICMS().getICMS10();
            ICMS20 icms20 = imposto.getICMS().getICMS20();
            ICMS30 icms30 = imposto.getICMS().getICMS30();
            ICMS51 icms51 = imposto.getICMS().getICMS51();
            ICMS60 icms60 = imposto.getICMS().getICMS60();
            ICMS70 icms70 = imposto.getICMS().getICMS70();
            ICMS90 icms90 = imposto.getICMS().getICMS90();

            // The else-if chain handles only the first non-null group in the order 00, 10, 20, 30,
            // 51, 60, 70, 90, matching one ICMS situation per item.
            if (icms00 != null) {
                icms00.setVBC(icms00.getVBC());
                icms00.setPICMS(icms00.getPICMS());
                icms00.setVICMS(icms00.getVICMS());
            }
            else if (icms10 != null) {
                icms10.setVBC(icms10.getVBC());
                icms10.setPICMS(icms10.getPICMS());
                icms10.setVICMS(icms10.getVICMS());

                if (icms10.isSetPMVAST()) {
                    icms10.setPMVAST(icms10.getPMVAST());
                }

                if (icms10.isSetPRedBCST()) {
                    icms10.setPRedBCST(icms10.getPRedBCST());
                }
                icms10.setVBCST(icms10.getVBCST());
                icms10.setPICMSST(icms10.getPICMSST());
                icms10.setVICMSST(icms10.getVICMSST());
            }
            else if (icms20 != null) {
                icms20.setPRedBC(icms20.getPRedBC());
                icms20.setVBC(icms20.getVBC());
                icms20.setPICMS(icms20.getPICMS());
                icms20.setVICMS(icms20.getVICMS());
            }
            else if (icms30 != null) {
                if (icms30.isSetPMVAST()) {
                    icms30.setPMVAST(icms30.getPMVAST());
                }

                if (icms30.isSetPRedBCST()) {
                    icms30.setPRedBCST(icms30.getPRedBCST());
                }
                icms30.setVBCST(icms30.getVBCST());
                icms30.setPICMSST(icms30.getPICMSST());
                icms30.setVICMSST(icms30.getVICMSST());
            }
            else if (icms51 != null) {
                // In the CST 51 group every field is guarded, since the zero-removal pass may have
                // unset any of them.
                if (icms51.isSetPRedBC()) {
                    icms51.setPRedBC(icms51.getPRedBC());
                }
                if (icms51.isSetVBC()) {
                    icms51.setVBC(icms51.getVBC());
                }
                if (icms51.isSetPICMS()) {
                    icms51.setPICMS(icms51.getPICMS());
                }
                if (icms51.isSetVICMS()) {
                    icms51.setVICMS(icms51.getVICMS());
                }
            }
            else if (icms60 != null) {
                icms60.setVBCST(icms60.getVBCST());
                icms60.setVICMSST(icms60.getVICMSST());
            }
            else if (icms70 != null) {
                icms70.setPRedBC(icms70.getPRedBC());
                icms70.setVBC(icms70.getVBC());
                icms70.setPICMS(icms70.getPICMS());
                icms70.setVICMS(icms70.getVICMS());
                if (icms70.isSetPMVAST()) {
                    icms70.setPMVAST(icms70.getPMVAST());
                }

                if (icms70.isSetPRedBCST()) {
                    icms70.setPRedBCST(icms70.getPRedBCST());
                }

                icms70.setVBCST(icms70.getVBCST());
                icms70.setPICMSST(icms70.getPICMSST());
                icms70.setVICMSST(icms70.getVICMSST());
            }
            else if (icms90 != null) {
                // In the CST 90 group every field is optional, so each write is guarded by isSet.
                if (icms90.isSetVBC()) {
                    icms90.setVBC(icms90.getVBC());
                }

                if (icms90.isSetPRedBC()) {
                    icms90.setPRedBC(icms90.getPRedBC());
                }

                if (icms90.isSetPICMS()) {
                    icms90.setPICMS(icms90.getPICMS());
                }

                if (icms90.isSetVICMS()) {
                    icms90.setVICMS(icms90.getVICMS());
                }

                if (icms90.isSetPMVAST()) {
                    icms90.setPMVAST(icms90.getPMVAST());
                }

                if (icms90.isSetPRedBCST()) {
                    icms90.setPRedBCST(icms90.getPRedBCST());
                }

                if (icms90.isSetVBCST()) {
                    icms90.setVBCST(icms90.getVBCST());
                }

                if (icms90.isSetPICMSST()) {
                    icms90.setPICMSST(icms90.getPICMSST());
                }

                if (icms90.isSetVICMSST()) {
                    icms90.setVICMSST(icms90.getVICMSST());
                }
            }

            // IPI
            if (imposto.isSetIPI()) {
                Imposto.IPI ipi = imposto.getIPI();
                if (ipi.isSetIPITrib()) {
                    Imposto.IPI.IPITrib ipiTrib = ipi
                            .getIPITrib();
                    // The rate-based and unit-based IPI pairs are each rewritten only when their
                    // leading field is set. vIPI is always rewritten.
                    if (ipiTrib.isSetPIPI()) {
                        ipiTrib.setPIPI(ipiTrib.getPIPI());
                        ipiTrib.setVBC(ipiTrib.getVBC());
                    }
                    if (ipiTrib.isSetQUnid()) {
                        ipiTrib.setQUnid(ipiTrib.getQUnid());
                        ipiTrib.setVUnid(ipiTrib.getVUnid());
                    }
                    ipiTrib.setVIPI(ipiTrib.getVIPI());
                }
            }

            // II
            if (imposto.isSetII()) {
                Imposto.II ii = imposto.getII();

                // The import tax fields are all rewritten when II is present.
                ii.setVBC(ii.getVBC());
                ii.setVDespAdu(ii.getVDespAdu());
                ii.setVII(ii.getVII());
                ii.setVIOF(ii.getVIOF());
            }

            // PIS principal
            Imposto.PIS pis = imposto.getPIS();
            // PISAliq
            PISAliq aliq = pis.getPISAliq();
            // The PIS alternatives Aliq, Qtde and Outr are checked one after another, and each
            // present one is rewritten. In PISOutr only vPIS is written without a guard.
            if (aliq != null) {
                aliq.setVBC(aliq.getVBC());
                aliq.setVPIS(aliq.getVPIS());
                aliq.setPPIS(aliq.getPPIS());
            }
            // PISQtde
            PISQtde qtde = pis.getPISQtde();
            if (qtde != null) {
                qtde.setQBCProd(qtde.getQBCProd());
                qtde.setVAliqProd(qtde.getVAliqProd());
                qtde.setVPIS(qtde.getVPIS());
            }
            // PISOutr
            PISOutr outr = pis.getPISOutr();
            if (outr != null) {
                if (outr.isSetVBC()) {
                    outr.setVBC(outr.getVBC());
                }
                if (outr.isSetPPIS()) {
                    outr.setPPIS(outr.getPPIS());
                }
                if (outr.isSetQBCProd()) {
                    outr.setQBCProd(outr.getQBCProd());
                }
                if (outr.isSetVAliqProd()) {
                    outr.setVAliqProd(outr.getVAliqProd());
                }
                outr.setVPIS(outr.getVPIS());
            }
            // PIS ST
            if (imposto.isSetPISST()) {
                // In PIS ST, vBC brings pPIS along and qBCProd brings vAliqProd. vPIS is always
                // rewritten.
                Imposto.PISST pisst = imposto.getPISST();
                if (pisst.isSetVBC()) {
                    pisst.setVBC(pisst.getVBC());
                    pisst.setPPIS(pisst.getPPIS());
                }
                if (pisst.isSetQBCProd()) {
                    pisst.setQBCProd(pisst.getQBCProd());
                    pisst.setVAliqProd(pisst.getVAliqProd());
                }
                pisst.setVPIS(pisst.getVPIS());
            }// PISST

            // COFINS Principal
            COFINSAliq cofinsAliq = imposto.getCOFINS().getCOFINSAliq();
            // COFINS follows the same pattern as PIS: Aliq and Qtde rewrite all their fields, and
            // Outr guards all but vCOFINS.
            if (cofinsAliq != null) {
                cofinsAliq.setVBC(cofinsAliq.getVBC());
                cofinsAliq.setPCOFINS(cofinsAliq.getPCOFINS());
                cofinsAliq.setVCOFINS(cofinsAliq.getVCOFINS());
            }
            // COFINSQtde
            COFINSQtde cofinsQtde = imposto.getCOFINS().getCOFINSQtde();
            if (cofinsQtde != null) {
                cofinsQtde.setQBCProd(cofinsQtde.getQBCProd());
                cofinsQtde.setVAliqProd(cofinsQtde.getVAliqProd());
                cofinsQtde.setVCOFINS(cofinsQtde.getVCOFINS());
            }
            // COFINSOutr
            COFINSOutr cofinsOutr = imposto.getCOFINS().getCOFINSOutr();
            if (cofinsOutr != null) {
                if (cofinsOutr.isSetVBC()) {
                    cofinsOutr.setVBC(cofinsOutr.getVBC());
                }
                if (cofinsOutr.isSetPCOFINS()) {
                    cofinsOutr.setPCOFINS(cofinsOutr.getPCOFINS());
                }
                if (cofinsOutr.isSetQBCProd()) {
                    cofinsOutr.setQBCProd(cofinsOutr.getQBCProd());
                }
                if (cofinsOutr.isSetVAliqProd()) {
                    cofinsOutr.setVAliqProd(cofinsOutr.getVAliqProd());
                }
                cofinsOutr.setVCOFINS(cofinsOutr.getVCOFINS());
            }
            // COFINSST
            COFINSST cofinsst = imposto.getCOFINSST();
            // COFINS ST uses the same paired guards as PIS ST. vCOFINS is always rewritten.
            if (cofinsst != null) {
                if (cofinsst.isSetVBC()) {
                    cofinsst.setVBC(cofinsst.getVBC());
                    cofinsst.setPCOFINS(cofinsst.getPCOFINS());
                }
                if (cofinsst.isSetQBCProd()) {
                    cofinsst.setQBCProd(cofinsst.getQBCProd());
                    cofinsst.setVAliqProd(cofinsst.getVAliqProd());
                }
                cofinsst.setVCOFINS(cofinsst.getVCOFINS());
            }
            // ISSQN
            ISSQN issqn = imposto.getISSQN();
            // ISSQN of the item, when present, has base, rate and amount rewritten together.
            if (issqn != null) {
                issqn.setVBC(issqn.getVBC());
                issqn.setVAliq(issqn.getVAliq());
                issqn.setVISSQN(issqn.getVISSQN());
            }
        }

        // totalizador geral
        Total total = infNFe.getTotal();
        // totalizador ICMS
        ICMSTot tot = total.getICMSTot();
        // Every field of the ICMS total is written unconditionally when the group exists.
        if (tot != null) {
            tot.setVBC(tot.getVBC());
            tot.setVICMS(tot.getVICMS());
            tot.setVBCST(tot.getVBCST());
            tot.setVST(tot.getVST());
            tot.setVProd(tot.getVProd());
            tot.setVFrete(tot.getVFrete());
            tot.setVSeg(tot.getVSeg());
            tot.setVDesc(tot.getVDesc());
            tot.setVII(tot.getVII());
            tot.setVIPI(tot.getVIPI());
            tot.setVPIS(tot.getVPIS());
            tot.setVCOFINS(tot.getVCOFINS());
            tot.setVOutro(tot.getVOutro());
            tot.setVNF(tot.getVNF());
        }// ICMS total
        // total de issqn
        ISSQNtot issqnTot = total.getISSQNtot();
        // The ISSQN totals are guarded field by field, since zero values may have been unset
        // earlier.
        if (issqnTot != null) {
            if (issqnTot.isSetVServ()) {
                issqnTot.setVServ(issqnTot.getVServ());
            }
            if (issqnTot.isSetVBC()) {
                issqnTot.setVBC(issqnTot.getVBC());
            }
            if (issqnTot.isSetVISS()) {
                issqnTot.setVISS(issqnTot.getVISS());
            }
            if (issqnTot.isSetVPIS()) {
                issqnTot.setVPIS(issqnTot.getVPIS());
            }
            if (issqnTot.isSetVCOFINS()) {
                issqnTot.setVCOFINS(issqnTot.getVCOFINS());
            }
        }// ISSQN total
        // Retencoes de tributos
        RetTrib retTrib = total.getRetTrib();
        // The withheld-tax totals are written back only when set.
        if (retTrib != null) {
            if (retTrib.isSetVRetPIS()) {
                retTrib.setVRetPIS(retTrib.getVRetPIS());
            }
            if (retTrib.isSetVRetCOFINS()) {
                retTrib.setVRetCOFINS(retTrib.getVRetCOFINS());
            }
            if (retTrib.isSetVRetCSLL()) {
                retTrib.setVRetCSLL(retTrib.getVRetCSLL());
            }
            if (retTrib.isSetVBCIRRF()) {
                retTrib.setVBCIRRF(retTrib.getVBCIRRF());
            }
            if (retTrib.isSetVRetCOFINS()) {
                retTrib.setVRetCOFINS(retTrib.getVRetCOFINS());
            }
            if (retTrib.isSetVRetPrev()) {
                retTrib.setVRetPrev(retTrib.getVRetPrev());
            }
            if (retTrib.isSetVBCRetPrev()) {
                retTrib.setVBCRetPrev(retTrib.getVBCRetPrev());
            }
        }

        // informacoes do transporte da carga
        Transp.RetTransp rettransp = infNFe.getTransp().getRetTransp();
        // The ICMS withheld on transport service has all four of its values rewritten together.
        if (rettransp != null) {

            rettransp.setVServ(rettransp.getVServ());
            rettransp.setVBCRet(rettransp.getVBCRet());
            rettransp.setPICMSRet(rettransp.getPICMSRet());
            rettransp.setVICMSRet(rettransp.getVICMSRet());
        }// fim rettransp

        // Volume
        Vol[] volArray = infNFe.getTransp().getVolArray();
        // Volume weights are rewritten only when set. The extra null check on pesoB guards its
        // getter.
        for (int i = 0; i < volArray.length; i++) {
            if (volArray[i].isSetPesoL()) {
                volArray[i].setPesoL(volArray[i].getPesoL());
            }
            if (volArray[i].isSetPesoB()) {
                if (volArray[i].getPesoB() != null)
                {
                    volArray[i].setPesoB(volArray[i].getPesoB());
                }
            }
        }

        // informacoes de cobranca da fatura
        if (infNFe.getCobr() != null) {
            // The invoice values are rewritten when set. A cobr without fat skips this block.
            Cobr.Fat fat = infNFe.getCobr().getFat();
            if (fat != null) {
                if (fat.isSetVOrig()) {
                    fat.setVOrig(fat.getVOrig());
                }
                if (fat.isSetVDesc()) {
                    fat.setVDesc(fat.getVDesc());
                }
                if (fat.isSetVLiq()) {
                    fat.setVLiq(fat.getVLiq());
                }
            }// cobr -> fat
        }// cobr

        // parcelas de cobranca - duplicatas
        if (infNFe.getCobr() != null) {
            // Each duplicate value still set after zero removal is rewritten.
            Cobr.Dup[] dup = infNFe.getCobr().getDupArray();
            for (int i = 0; i < dup.length; i++) {
                if (dup[i].isSetVDup()) {
                    dup[i].setVDup(dup[i].getVDup());
                }

            }

        }// fim cobr-> dup
    }
}

/*
 * Converts a Datasul invoice message into an NF-e batch for sending, and builds a Datasul-shaped
 * return message from an NF-e receipt response. The constructor repairs the raw text, validates it
 * against the Datasul schema and keeps the parsed DOM. getLoteNFe turns the NFe elements of that
 * DOM into an enviNFe batch. For the return, _gerarRetornoVazio rewrites the same DOM into a
 * template holding an empty retConsReciNFe placeholder, and montarRetDoc normalizes a receipt
 * response that is then spliced into that placeholder. The template step mutates the shared DOM,
 * so the access key must be read before it, and each instance produces at most one return.
 */
package br.com.zenmeren.conversor;

import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.mensagem.Mensagem;
import br.com.zenmeren.mensagem.MensagemBuilder;
import br.com.zenmeren.nfe.RetConsReciNFeDocument;
import br.com.zenmeren.nfe.TOrigemResp;
import br.com.zenmeren.nfe.TRetConsReciNFe;
import br.com.zenmeren.nfe.util.ChaveAcessoUtil;
import br.com.zenmeren.nfe.util.XmlBeanUtil;
import br.com.zenmeren.util.Arquivo;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.xml.DOMUtil;
import br.com.zenmeren.util.xml.JAXPValidate;
import br.inf.portalfiscal.nfe.EnviNFeDocument;
import br.inf.portalfiscal.nfe.NFeDocument;
import br.inf.portalfiscal.nfe.TAmb;
import br.inf.portalfiscal.nfe.TEnviNFe;
import br.inf.portalfiscal.nfe.TNFe;
import br.inf.portalfiscal.nfe.TProtNFe;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Each instance wraps one input message; subclasses can override montarEnviNFe, ajustarRetOobj,
 * montarRetDoc, tratarRetorno and getChild.
 */
public class ConversorLoteXmlDatasul {

    /**
     * Value of the Name attribute of the only keyField that survives in the return template.
     */
    private static final String KEY_FIELD_NUMR_NOTA = "nota-fiscal.nr-nota-fis";

    private static Logger log = Logger.getLogger(ConversorLoteXmlDatasul.class);

    /**
     * Static cache shared by all instances, resolved from the classpath on the first
     * getSchemaDatasul call and reused afterwards.
     */
    private static URL ARQ_SCHEMA_DATASUL;

    public URL getSchemaDatasul() {
        if (ARQ_SCHEMA_DATASUL == null) {
            ARQ_SCHEMA_DATASUL = Arquivo
                    .getURLRelativaClasspath("nfe/schemas/datasul/1.10/InvoiceNFe_204_000_v1.10.xsd");
        }
        return ARQ_SCHEMA_DATASUL;
    }

    /**
     * Rewrites each ICMS00 group whose CST is 09 into an ICMS90 group with CST 90, before schema
     * validation sees it.
     */
    private String preTratarXmlDatasul(String xml) {
        xml = xml.trim();
        log.debug("pre-tratamento Datasul");

        // Every rewrite swaps one character for another, so sb keeps the length of the trimmed xml
        // and offsets found in xml stay valid in sb.
        StringBuilder sb = new StringBuilder(xml);

        Pattern patternIcms = Pattern.compile("(<ICMS00>)(<orig>[0-9]</orig><CST>09</CST>)");
        Pattern patternFimIcms = Pattern.compile("</ICMS00>");
        Pattern patternCst09 = Pattern.compile("<CST>09</CST>");

        Matcher matcherIcms = patternIcms.matcher(xml);
        while (matcherIcms.find()) {
            log.debug("NFE com erro de geracao do CST do ICMS sera corrigida");

            int startIcms = matcherIcms.start();
            // Searching from the match start picks the first closing tag and the first CST 09
            // after this group's opening tag, which are this group's own.
            String sub = xml.substring(startIcms);
            Matcher matcherFimIcms = patternFimIcms.matcher(sub);
            Matcher matcherCst09 = patternCst09.matcher(sub);
            // Offsets in sub are relative to startIcms. In "<ICMS00>" offset 5 is the second 0; in
            // "</ICMS00>" offset 6 is the same digit; in "<CST>09</CST>" offsets 5 and 6 are the
            // two digits, so "09" becomes "90".
            if (matcherFimIcms.find() && matcherCst09.find()) {
                // <ICMS00> => <ICMS90>
                sb.setCharAt(startIcms + 5, '9');
                // </ICMS00> => </ICMS90>
                int startFim = matcherFimIcms.start();
                sb.setCharAt(startIcms + startFim + 6, '9');
                // <CST>09</CST> => <CST>90</CST>
                int startCst = matcherCst09.start();
                sb.setCharAt(startIcms + startCst + 5, '9');
                sb.setCharAt(startIcms + startCst + 6, '0');
            }

        }

        return sb.toString();
    }

    /**
     * Set by a successful schema validation, otherwise parsed lazily by getDoc; _gerarRetornoVazio
     * later rewrites it in place.
     */
    private Document doc;
    private boolean schemaValido = false;
    private String schemaErrorDetailMessage;
    /**
     * Holds the pretreated text, not the raw constructor argument.
     */
    private final String input;
    /**
     * Used as the idLote of the batch built by montarEnviNFe.
     */
    protected final long id;
    /**
     * Guard so that only one return is produced per instance.
     */
    private boolean gereiRetorno = false;

    /**
     * Leaves input null and id 0, with no document.
     */
    public ConversorLoteXmlDatasul() {
        input = null;
        id = 0;
    }

    /**
     * An invalid schema does not throw: the error message is kept and callers must check
     * isSchemaValido before getLoteNFe.
     */
    public ConversorLoteXmlDatasul(String input, long id) {
        // This assigns the parameter, so validation and the stored field both use the repaired
        // text.
        input = preTratarXmlDatasul(input);
        try {
            doc = JAXPValidate.getInstance().validateSchema(getSchemaDatasul(),
                    input, true);
            schemaValido = true;
            log.debug("schema valido");
        }
        catch (SAXException e) {
            log.debug("schema invalido");
            schemaErrorDetailMessage = e.getMessage();

        }
        catch (IOException e) {
            throw new RuntimeException(e);
        }
        this.id = id;
        this.input = input;
    }

    /**
     * Gives a DOM even when validation failed, by parsing the stored input without a schema.
     */
    private Document getDoc() throws SAXException {
        if (doc == null) {
            doc = DOMUtil.parse(input);
        }
        return doc;
    }

    public boolean isSchemaValido() {
        return schemaValido;
    }

    public String getSchemaErrorDetailMessage() {
        return schemaErrorDetailMessage;
    }

    /**
     * Fails fast on an invalid schema, because doc was only filled by a successful validation.
     */
    public XmlObject getLoteNFe() throws XmlException {
        if (!isSchemaValido()) {
            throw new IllegalStateException(
                    "Schema eh invalido, lote nao pode ser obtido: "
                            + schemaErrorDetailMessage);
        }

        // Only the first BusinessContent and its first Upsert are read; every NFe element under
        // that Upsert goes into the batch.
        Element businessContent = (Element) doc.getDocumentElement()
                .getElementsByTagName("BusinessContent").item(0);
        Element upsert = (Element) businessContent
                .getElementsByTagName("Upsert").item(0);
        NodeList nfes = upsert.getElementsByTagName("NFe");
        
        return montarEnviNFe(nfes);
    }

    /**
     * Each NFe element is serialized and reparsed as an NFeDocument bean, cleaned by tratarNFe,
     * and placed in the batch array in DOM order.
     */
    protected XmlObject montarEnviNFe(NodeList nfes) throws XmlException {
        EnviNFeDocument envi = EnviNFeDocument.Factory.newInstance();
        TEnviNFe tenvi = envi.addNewEnviNFe();
        tenvi.setIdLote(Long.toString(this.id));

        TNFe[] nfearr = new TNFe[nfes.getLength()];
        for (int i = 0; i < nfes.getLength(); i++) {
            Element nfe = (Element) nfes.item(i);

            nfe.setAttribute("xmlns", "http://www.portalfiscal.inf.br/nfe");

            NFeDocument nfeDoc;
            try {
                String str = DOMUtil.nodeToString(nfe);
                // Replaces every opening NFe tag with one carrying only the portal namespace,
                // dropping any other attributes so the text parses as the NFeDocument type.
                str = str.replaceAll("<NFe[^>]*>",
                        "<NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\">");
                XmlOptions xmlOpts = new XmlOptions();
                xmlOpts.setDocumentType(NFeDocument.type);
                nfeDoc = NFeDocument.Factory.parse(str, xmlOpts);
                xmlOpts = null;
            }
            catch (TransformerException e) {
                throw new RuntimeException(e);
            }
            nfearr[i] = nfeDoc.getNFe();
            
            tratarNFe(nfearr[i]);

            // Set once per note, so the batch version ends up as the last note's version; with no
            // notes it stays unset.
            tenvi.setVersao(nfeDoc.getNFe().getInfNFe().getVersao());
        }
        tenvi.setNFeArray(nfearr);
        return envi;
    }

    /**
     * Edits the note bean in place before it is sent.
     */
    private void tratarNFe(TNFe nfe) {
        // remove o CNPJ incompleto do local de entrega
        TNFe.InfNFe inf = nfe.getInfNFe();
        // Delivery counts as absent only when it is both unset and null.
        if (!inf.isSetEntrega() && (inf.getEntrega() == null)) {
            log.debug("nao tem entrega");
        } else {
            String cnpj = inf.getEntrega().getCNPJ();
            log.debug("tem entrega. CNPJ: " + cnpj);
            // A 7-character CNPJ such as "1234567" is blanked; blank values and values of 14 or
            // more characters are kept.
            if (StringUtils.isNotBlank(cnpj) && cnpj.length() < 14) {
                log.debug("removendo CNPJ");
                inf.getEntrega().setCNPJ("");
            } else {
                log.debug("mantendo CNPJ");
            }
        }
        
        if (ArrayUtils.isNotEmpty(inf.getIde().getNFrefArray())) {
            for (TNFe.InfNFe.Ide.NFref ref : inf.getIde().getNFrefArray()) {
                if (ref.isSetRefNFe()) {
                    ref.setRefNFe(ref.getRefNFe().trim());
                }
            }
        }
        
        // remover o sufixo NO de IE, IEST e ISUF
        String ieemit = inf.getEmit().getIE();
        // Only an uppercase trailing "NO" is removed, once: "123456789NO" becomes "123456789".
        if (ieemit.matches(".*NO")) {
            inf.getEmit().setIE(ieemit.substring(0, ieemit.length() - "NO".length()));
        }
        if (inf.getEmit().isSetIEST()) {
            String iestemit = inf.getEmit().getIEST();
            if (iestemit.matches(".*NO")) {
                inf.getEmit().setIEST(iestemit.substring(0, iestemit.length() - "NO".length()));
            }
        }
        
        String iedest = inf.getDest().getIE();
        if (iedest.matches(".*NO")) {
            inf.getDest().setIE(iedest.substring(0, iedest.length() - "NO".length()));
        }

        if (inf.getDest().isSetISUF()) {
            String isufdest = inf.getDest().getISUF();
            if (isufdest.matches(".*NO")) {
                inf.getDest().setISUF(isufdest.substring(0, isufdest.length() - "NO".length()));
            }
        }

    }

    /**
     * Public path for the template alone; it marks the instance as used only after the template is
     * built.
     */
    public String gerarRetornoVazio() throws SAXException {
        if (gereiRetorno) {
            throw new IllegalStateException(
                    "Ja foi gerado o retorno para esta instancia");
        }
        String ret = _gerarRetornoVazio();
        gereiRetorno = true;
        return ret;
    }
    
    /**
     * Turns the message header into a receiver-side ReturnInvoiceDocument header and swaps the
     * first note for an empty placeholder, then serializes.
     */
    private String _gerarRetornoVazio() throws SAXException {
        Document doc = getDoc();
        Element root = doc.getDocumentElement();

        Element mh = getChild(root, "MessageHeader");
        Element tid = getChild(mh, "TransactionId");
        Element child = getChild(tid, "Application");
        child.setTextContent("receiver");

        // ajustar o nome
        getChild(tid, "Name").setTextContent("ReturnInvoiceDocument");

        // limpar o Event
        getChild(tid, "Event").setTextContent(null);

        // remover o ServiceHeader
        Element sh = getChild(root, "ServiceHeader");
        // ServiceHeader is optional and removed only when present.
        if (sh != null) {
            root.removeChild(sh);
        }

        // remover outros keyField
        // manter o numero da NF
        Element lokf = getChild(tid, "ListOfKeyField");
        if (lokf != null) {
            NodeList kfs = lokf.getElementsByTagName("keyField");
            for (int i = 0; i < kfs.getLength(); i++) {
                Element kf = (Element) kfs.item(i);
                if (!KEY_FIELD_NUMR_NOTA.equals(kf.getAttribute("Name"))) {
                    lokf.removeChild(kf);
                    // The keyField list is live, so removing an item shifts the rest left;
                    // stepping back keeps the next item from being skipped.
                    i--;
                }
                
            }
        }

        Element bc = (Element) root.getElementsByTagName("BusinessContent")
                .item(0);
        Element upsert = (Element) bc.getElementsByTagName("Upsert").item(0);

        // substituir a nota por um elemento vazio para o retorno
        Node nfe = upsert.getElementsByTagName("NFe").item(0);
        Element retConsReci = doc.createElement("retConsReciNFe");
        // Serializes as the empty element that gerarRetorno later finds by the exact text
        // "<retConsReciNFe/>".
        upsert.replaceChild(retConsReci, nfe);

        String retorno;
        try {
            retorno = DOMUtil.documentToString(doc);
            // The root opening tag is replaced wholesale with fixed namespaces and schema
            // location, and every processing instruction, including the declaration, becomes a
            // UTF-8 declaration followed by CRLF.
            retorno = retorno
                                .replaceAll(
                                        "<DatasulMessage[^>]+>",
                                        Matcher.quoteReplacement("<DatasulMessage  xmlns=\"http://www.portalfiscal.inf.br/nfe\" xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.portalfiscal.inf.br/nfe C:\\servicos\\datasul\\ems204-ro\\xmlschema\\vd2\\ReturnInvoiceDocument_204_106.xsd\">"))
                                .replaceAll("<\\?[^\\?]*\\?>", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n");
        }
        catch (TransformerException e) {
            throw new RuntimeException(e);
        }

        return retorno;
    }

    /**
     * Does not touch this instance's DOM or its guard; the caller supplies the template and the
     * access key, for example from an earlier gerarRetornoVazio.
     */
    public String gerarRetorno(RetConsReciNFeDocument retOobjDoc,
            String retornoVazio,
            String chNFe) {

        br.inf.portalfiscal.nfe.RetConsReciNFeDocument retDoc = montarRetDoc(retOobjDoc.getRetConsReciNFe(), chNFe);
        return gerarRetorno(retornoVazio, retDoc);
    }

    public String gerarRetorno(RetConsReciNFeDocument retOobjDoc) throws SAXException {
        
        if (gereiRetorno) {
            throw new IllegalStateException(
                    "Ja foi gerado o retorno para esta instancia");
        }
        // Set before any work, so a failed attempt also blocks a retry on this instance.
        gereiRetorno = true;
        
        TRetConsReciNFe oret = retOobjDoc.getRetConsReciNFe();
        // Loads doc into the field because getChave reads the field directly.
        getDoc();
        // Must run before _gerarRetornoVazio, which replaces the NFe element the key is computed
        // from.
        String chave = getChave();
        String retornoVazio = _gerarRetornoVazio();
        
        br.inf.portalfiscal.nfe.RetConsReciNFeDocument retDoc = montarRetDoc(oret, chave);
        return gerarRetorno(retornoVazio, retDoc);
    }

    /**
     * For a Datasul message the key is computed from the first note's data; otherwise input is
     * treated as an enviNFe and the key is taken from the first note's Id.
     */
    private String getChave() {
        
        if (input.contains("<DatasulMessage")) {
            Element root = doc.getDocumentElement();
            
            Element bc = (Element) root.getElementsByTagName("BusinessContent").item(0);
            Element upsert = (Element) bc.getElementsByTagName("Upsert").item(0);
            Node nfe = upsert.getElementsByTagName("NFe").item(0);
            
            NFeDocument nfeDoc;
            try {
                XmlOptions xmlOpts = new XmlOptions();
                xmlOpts.setDocumentType(NFeDocument.type);
                nfeDoc = NFeDocument.Factory.parse(nfe, xmlOpts);
                xmlOpts = null;
            }
            catch (XmlException e) {
                throw new RuntimeException("Erro inesperado: " + e.getMessage(), e);
            }
            TNFe.InfNFe infNFe = nfeDoc.getNFe().getInfNFe();

            String chave;
            try {
                chave = ChaveAcessoUtil.montarChaveAcesso(infNFe);
            }
            catch (RuntimeException e) {
                // Any runtime failure while building the key yields an empty key instead of an
                // exception.
                log.error("Erro ao determinar chave de acesso, sera gerada vazia: " + e.getMessage());
                chave = "";
            }
            return chave;
        }
        else {
            String chave = null;
            try {
                XmlOptions xmlOpts = new XmlOptions();
                xmlOpts.setDocumentType(EnviNFeDocument.type);
                EnviNFeDocument envi = EnviNFeDocument.Factory.parse(input, xmlOpts);
                String infNfeId = envi.getEnviNFe().getNFeArray()[0].getInfNFe().getId();
                // An Id of "NFe" followed by 44 digits yields the 44 digits; a parse failure
                // leaves the key null.
                chave = infNfeId.replace("NFe", "");
            }
            catch (XmlException e1) {
                e1.printStackTrace();
            }
            return chave;
        }
    }

    /**
     * Truncates each reason text, splices the response into the template, then applies
     * tratarRetorno and indents the result.
     */
    private String gerarRetorno(String retornoVazio, br.inf.portalfiscal.nfe.RetConsReciNFeDocument retDoc) {

        final int LIMITE_XMOTIVO = 100;
        
        // limitar o tamanho dos xMotivo
        br.inf.portalfiscal.nfe.TRetConsReciNFe ret = retDoc.getRetConsReciNFe();
        // Applies to the top-level reason and to the reason of each protocol: a 150-character text
        // keeps its first 100 characters.
        ret.setXMotivo(limitar(ret.getXMotivo(), LIMITE_XMOTIVO));
        
        if (ArrayUtils.isNotEmpty(ret.getProtNFeArray())) {
            for (TProtNFe prot : ret.getProtNFeArray()) {
                TProtNFe.InfProt inf = prot.getInfProt();
                inf.setXMotivo(limitar( inf.getXMotivo(), LIMITE_XMOTIVO));
            }
        }

        // inserir no documento vazio
        String retorno = retornoVazio.replaceAll(
                "<retConsReciNFe/>",
                Matcher.quoteReplacement(XmlBeanUtil.xmlText(retDoc)
                        .replaceAll("<\\?[^\\?]*\\?>", "")
                        .replaceAll("<retConsReciNFe[^>]*>", "<retConsReciNFe versao=\"1.7\">")));
        
        // indentar
        try {
            // The response is inserted without its declaration and with its root tag reduced to
            // versao="1.7", and quoteReplacement keeps $ and \ literal. If the template lacks the
            // exact placeholder text, nothing is inserted. Parse failures while indenting become
            // RuntimeException.
            return DOMUtil.indentarXml(tratarRetorno(retorno));
        }
        catch (SAXException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Permite tratamento especial do retorno a ser enviado.
     * Este metodo pode ser redefinido conforme necessidade.
     */
    protected String tratarRetorno(String retorno) {
        // By default this normalizes the root tag again, so the version stays 1.7 even when an
        // override is not used.
        return retorno.replaceAll("<retConsReciNFe[^>]*>", "<retConsReciNFe versao=\"1.7\">");
    }

    /**
     * Null stays null, and strings no longer than tamanho are returned unchanged.
     */
    private static String limitar(String str, int tamanho) {
        if (str == null) {
            return null;
        }
        if (str.length() > tamanho) {
            return str.substring(0, tamanho);
        }
        return str;
    }
    
    /**
     * A ser redefinido em casos especiais.
     */
    protected void ajustarRetOobj(TRetConsReciNFe oret, String chNFe) {

        /*
         * caso a resposta tenha origem O (oobj), que seria uma excecao
         * disparada pela comunicacao ou tratador de retorno
         * entao vamos ajustar a mensagem
         */
        
        if (oret.getOrigemResp() == TOrigemResp.O) {
            // The message is interpreted for the model taken from the note's access key.
            Mensagem ocstat = MensagemBuilder.mensagem(oret.getCStat(), new ChaveAcesso(chNFe).getModelo());
            
            // Communication failures become the service-unavailable code; known codes are kept,
            // with the "cvc-pattern-valid: " prefix stripped on schema failures; all other codes
            // become the uncatalogued-error code. Only cStat is replaced; xMotivo is kept.
            if((ocstat.isRejeicaoFalhaComunicacaoMCOobj() ||
                    ocstat.isFalhaComunicacaoProblemaSefazOobj())) {
                ocstat = MensagemBuilder.mensagemServicoParalisado();
            }
            else if (ocstat.isCstatOobj()) {
                // remover cvc-pattern-valid
                if (ocstat.isRejeicaoFalhaSchema()) {
                    oret.setXMotivo(oret.getXMotivo().replaceAll("cvc-pattern-valid: ", ""));
                }
            }
            else {
                ocstat = MensagemBuilder.mensagemRejeicaoErroNaoCatalogado();
            }
            oret.setCStat(ocstat.getCodigoString());
        }
        

        // With no protocol in the response, one is synthesized from the key, status and reason,
        // stamped with the current time, so montarRetDoc always has a protocol to copy.
        if (oret.getProtNFeArray() == null || oret.getProtNFeArray().length == 0) {
            br.com.zenmeren.nfe.TProtNFe.InfProt oinf = oret.addNewProtNFe().addNewInfProt();
            oinf.setChNFe(chNFe);
            oinf.setCStat(oret.getCStat());
            oinf.setXMotivo(oret.getXMotivo());
            // neste nao podemos deixar em branco
            oinf.setDhRecbto(Data.formatarDataXmlRetorno(new Date()));
        }
    }

    /**
     * Copies the response into the portal bean type, filling fixed environment, application and
     * version values.
     */
    protected br.inf.portalfiscal.nfe.RetConsReciNFeDocument montarRetDoc(TRetConsReciNFe oRet, String chNFe) {
            // Must run first because it may replace cStat and add the protocol that the loop below
            // copies.
            ajustarRetOobj(oRet, chNFe);
    
            br.inf.portalfiscal.nfe.RetConsReciNFeDocument retDoc = br.inf.portalfiscal.nfe.RetConsReciNFeDocument.Factory.newInstance();
            br.inf.portalfiscal.nfe.TRetConsReciNFe ret = retDoc.addNewRetConsReciNFe();
            
            ret.setCStat(oRet.getCStat());
            ret.setXMotivo(oRet.getXMotivo());
            
            final String versao = "1.7";
            final TAmb.Enum amb = TAmb.X_1;
            final String verAplic = "token";
            ret.setTpAmb(amb);
            ret.setVerAplic(verAplic);
            ret.setVersao(versao);
            
            List<br.com.zenmeren.nfe.TProtNFe > prots = Arrays.asList(oRet.getProtNFeArray());
            
            for (br.com.zenmeren.nfe.TProtNFe oprot : prots) {
                br.com.zenmeren.nfe.TProtNFe.InfProt oinf = oprot.getInfProt(); 
                TProtNFe prot = ret.addNewProtNFe();
                prot.setVersao(versao);
                // prot/infProt
                TProtNFe.InfProt inf = prot.addNewInfProt();

                // Every copied protocol gets the same fixed Id.
                inf.setId("ID000000");
                inf.setTpAmb(amb);
                inf.setVerAplic(verAplic);
                inf.setChNFe(oinf.getChNFe());
                Calendar cal = Calendar.getInstance();
                try {
                    // Tries the timestamp format with timezone first; a
                    // StringIndexOutOfBoundsException falls back to the plain XML date format.
                    cal.setTime(Data.parseDataWithTimezone(oinf.getDhRecbto()));
                }
                catch (java.lang.StringIndexOutOfBoundsException e) {
                    cal.setTime(Data.parseDataXml(oinf.getDhRecbto()));
                }
                inf.setDhRecbto(cal);
                // Digest and protocol number are optional and copied only when present.
                if (oinf.isSetDigVal()) {
                    inf.setDigVal(oinf.getDigVal());
                }
                if (oinf.isSetNProt()) {
                    inf.setNProt(oinf.getNProt());
                }
                inf.setCStat(oinf.getCStat());
                inf.setXMotivo(oinf.getXMotivo());
            }
            return retDoc;
    }
    
    
    /**
     * Looks only at direct children and returns the first element whose node name equals tag, or
     * null when there is none.
     */
    protected Element getChild(Element parent, String tag) {
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element && node.getNodeName().equals(tag)) {
                return (Element) node;
            }
        }
        return null;
    }
}

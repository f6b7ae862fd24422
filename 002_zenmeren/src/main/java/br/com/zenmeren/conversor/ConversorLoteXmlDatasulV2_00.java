/*
 * Converts Datasul invoice messages into NF-e 2.00 submission batches and turns receipt query
 * responses back into Datasul-shaped return messages. The constructor repairs one ICMS tag pattern
 * in the raw text, validates it against the Datasul schema and keeps the parsed DOM, which
 * getLoteNFe then reads to build an enviNFe batch. For the return path, the same DOM is edited in
 * place into an empty return skeleton, and the converted 2.00 receipt is spliced into its
 * retConsReciNFe placeholder. The access key must be read from the DOM before that edit, and each
 * instance produces at most one return through the guarded entry points.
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
import br.inf.portalfiscal.nfe2_00.EnviNFeDocument;
import br.inf.portalfiscal.nfe2_00.NFeDocument;
import br.inf.portalfiscal.nfe2_00.TAmb;
import br.inf.portalfiscal.nfe2_00.TEnviNFe;
import br.inf.portalfiscal.nfe2_00.TNFe;
import br.inf.portalfiscal.nfe2_00.TProtNFe;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.transform.TransformerException;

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
 * Suporta mensagens Datasul e proprias (OOBJ). As mensagens da OOBJ tem a tag
 * raiz <code>enviNFe</code>.
 * 
 * <ul>
 * <li>Entrada DatasulMessage / Saida {@link EnviNFeDocument}</li>
 * <li>Entrada {@link RetConsReciNFeDocument} / Saida {@link String}</li>
 * </ul>
 */
public class ConversorLoteXmlDatasulV2_00
{
    /**
     * Name of the only keyField entry kept under ListOfKeyField when the empty return is built;
     * all other keyField entries are removed.
     */
    private static final String KEY_FIELD_NUMR_NOTA = "nota-fiscal.nr-nota-fis";

    private static Logger log = Logger.getLogger(ConversorLoteXmlDatasulV2_00.class);

    /**
     * Resolved on the first call to getSchemaDatasul and then reused by every instance.
     */
    private static URL ARQ_SCHEMA_DATASUL;

    /**
     * Holds the text after pre-treatment, not the caller's original string; getChave searches it
     * and getDoc parses it.
     */
    private final String input;

    /**
     * Written as the idLote of the generated enviNFe batch.
     */
    protected final long id;

    /**
     * Set by a successful schema validation or lazily by getDoc; _gerarRetornoVazio edits this
     * same DOM in place, so its NFe content is gone after a return has been built.
     */
    private Document doc;

    /**
     * Guards getLoteNFe, which reads doc directly and relies on validation having produced it.
     */
    private boolean schemaValido = false;

    private String schemaErrorDetailMessage;
    
    /**
     * Set by both guarded return methods so a second call on the same instance throws instead of
     * working on the already edited DOM.
     */
    private boolean gereiRetorno = false;

    public URL getSchemaDatasul()
    {
        if (ARQ_SCHEMA_DATASUL == null)
        {
            ARQ_SCHEMA_DATASUL = Arquivo.getURLRelativaClasspath("nfe/schemas/datasul/2.00/InvoiceNFe_204_000_v2.00.xsd");
        }
        return ARQ_SCHEMA_DATASUL;
    }

    
    /**
     * Rewrites each ICMS00 group whose CST is 09 into an ICMS90 group with CST 90, overwriting
     * characters in place so the text length and every offset stay unchanged.
     */
    private String preTratarXmlDatasul (String xml)
    {
        xml = xml.trim();
        
        log.debug("pre-tratamento Datasul");

        // Edits go into a copy while matching runs over the unchanged xml; since the replacements
        // keep the same length, offsets found in xml stay valid in buf.
        StringBuilder buf = new StringBuilder(xml);

        Pattern patErroCST01 = Pattern.compile("(<ICMS00>)(<orig>[0-9]</orig><CST>09</CST>)");
        Pattern patErroCST02 = Pattern.compile("</ICMS00>");
        Pattern patErroCST03 = Pattern.compile("<CST>09</CST>");

        Matcher matErroCST01 = patErroCST01.matcher(xml);
        while (matErroCST01.find())
        {
            // Solucao para corrigir o erro de geracao do CST do ICMS
            
            log.debug("NFE com erro de geracao do CST do ICMS sera corrigida");
            
            int start01 = matErroCST01.start();
            // The closing tag and the CST are searched from this group onward, so the first of
            // each found after it is taken as belonging to this group.
            String subBuf1 = xml.substring(start01);
            
            Matcher matErroCST02 = patErroCST02.matcher(subBuf1);
            Matcher matErroCST03 = patErroCST03.matcher(subBuf1);
            if (matErroCST02.find() && matErroCST03.find())
            {
                // Offset 5 inside "<ICMS00>" is the first '0' of the tag name, so it becomes
                // "<ICMS90>".
                buf.setCharAt(start01 + 5, '9');
                
                int start02 = matErroCST02.start();
                // Offset 6 inside "</ICMS00>" is again the first '0', giving "</ICMS90>"; start02
                // is relative to subBuf1, hence the added start01.
                buf.setCharAt(start01 + start02 + 6, '9');

                int start03 = matErroCST03.start();
                // Offsets 5 and 6 inside "<CST>09</CST>" are the two digits, so "09" becomes "90".
                buf.setCharAt(start01 + start03 + 5, '9');
                buf.setCharAt(start01 + start03 + 6, '0');
            }

        }
        return buf.toString();
    }
    
    /**
     * Leaves no input, id 0 and no document; schemaValido stays false, so getLoteNFe throws on
     * this instance.
     */
    public ConversorLoteXmlDatasulV2_00()
    {
        this.input = null;
        this.id = 0L;
    }

    /**
     * A schema failure does not abort construction: doc stays null, the message is kept and
     * isSchemaValido reports false, while I/O failures are rethrown unchecked.
     */
    public ConversorLoteXmlDatasulV2_00(String input, long id)
    {
        // pre-tratamento
        input = preTratarXmlDatasul(input);        
        try
        {
            this.doc = JAXPValidate.getInstance().validateSchema(getSchemaDatasul(), input, true);

            this.schemaValido = true;
            log.debug("schema valido");
        }
        catch (SAXException e)
        {
            log.debug("schema invalido");
            // trata-se de um erro de schema
            this.schemaErrorDetailMessage = e.getMessage();
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
        this.id = id;
        this.input = input;
    }

    /**
     * Valida a mensagem informada contra o schema Datasul.
     */
    public void validarSchema(String input) throws IOException, SAXException
    {
        JAXPValidate.getInstance().validateSchema(getSchemaDatasul(), input, true);
    }

    /**
     * Covers instances whose validation failed, so a return can still be built from input that did
     * not pass the schema.
     */
    private Document getDoc() throws SAXException
    {
        if (this.doc == null)
        {
            this.doc = DOMUtil.parse(this.input);
        }
        return doc;
    }

    public boolean isSchemaValido()
    {
        return schemaValido;
    }

    public String getSchemaErrorDetailMessage()
    {
        return schemaErrorDetailMessage;
    }

    /**
     * Takes every NFe element under the first Upsert inside the first BusinessContent and hands
     * them to montarEnviNFe.
     */
    public XmlObject getLoteNFe() throws XmlException
    {
        if (!isSchemaValido())
        {
            throw new IllegalStateException("Schema eh invalido, lote nao pode ser obtido: " + schemaErrorDetailMessage);
        }
        // Sim, tem-se que fazer isso para obter o lote NFe, pq a validacao
        // foi feita pelo Schema do Sistema Datasul
        Element businessContent = (Element) this.doc.getDocumentElement().getElementsByTagName("BusinessContent").item(0);
        Element upsert = (Element) businessContent.getElementsByTagName("Upsert").item(0);
        NodeList nfes = upsert.getElementsByTagName("NFe");

        return montarEnviNFe(nfes);
    }

    /**
     * protected para permitir customizar a montagem do lote.
     */
    protected XmlObject montarEnviNFe(NodeList nfes) throws XmlException
    {
        // Builds the batch from the NFe elements in document order, with the instance id as
        // idLote.
        EnviNFeDocument envi = EnviNFeDocument.Factory.newInstance(new XmlOptions().setDocumentType(EnviNFeDocument.type));
        TEnviNFe tenvi = envi.addNewEnviNFe();
        tenvi.setIdLote(Long.toString(id));

        TNFe[] nfearr = new TNFe[nfes.getLength()];

        for (int i = 0; i < nfes.getLength(); i++)
        {
            Element nfe = (Element) nfes.item(i);
            NFeDocument nfeDoc;
            // Each NFe is serialized on its own and reparsed as an NFe document; the opening tag
            // is then rewritten to carry only the NF-e namespace so the parser binds it to the
            // expected type.
            nfe.setAttribute("xmlns", "http://www.portalfiscal.inf.br/nfe");
            try
            {
                String str = DOMUtil.nodeToString(nfe);
                str = str.replaceAll("<NFe[^>]*>", "<NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\">");
                nfeDoc = NFeDocument.Factory.parse(str, new XmlOptions().setDocumentType(NFeDocument.type));
            }
            catch (TransformerException e)
            {
                throw new RuntimeException(e);
            }

            nfearr[i] = nfeDoc.getNFe();

            tratarNFe(nfearr[i]);

            // Set on every pass, so the batch version is that of the last NFe; with no NFe
            // elements the array is empty and no version is set.
            tenvi.setVersao(nfeDoc.getNFe().getInfNFe().getVersao());
        }
        tenvi.setNFeArray(nfearr);
        return envi;
    }

    /**
     * Normalizes a parsed NFe in place before it goes into the batch: delivery CNPJ, referenced
     * keys and registration numbers ending in "NO".
     */
    private void tratarNFe(TNFe nfe)
    {
        TNFe.InfNFe inf = nfe.getInfNFe();
        if (!inf.isSetEntrega() && inf.getEntrega() == null)
        {
            log.debug("nao tem entrega");
            // nao faz nada
        }
        else
        {
            String cnpj = inf.getEntrega().getCNPJ();
            log.debug("tem entrega. CNPJ: " + cnpj);
            // remove o documento quando for mais curto que um CNPJ
            if (StringUtils.isNotBlank(cnpj) && cnpj.length() < 14)
            {
                log.debug("removendo CNPJ");
                inf.getEntrega().setCNPJ("");
            }
            else
            {
                log.debug("mantendo CNPJ");
            }
        }

        // Ajustar Ide
        TNFe.InfNFe.Ide.NFref[] refs = inf.getIde().getNFrefArray();
        if (refs != null && refs.length > 0)
        {
            // tira espacos Strings da chave dos dados referenciados
            for (TNFe.InfNFe.Ide.NFref ref : refs)
            {
                if (ref.isSetRefNFe())
                {
                    ref.setRefNFe(ref.getRefNFe().trim());
                }
            }
        }

        // Ajustar Inscricao Estadual, que podem terminar em NO
        String ieemit = inf.getEmit().getIE();

        if (ieemit.matches(".*NO"))
        {
            inf.getEmit().setIE(ieemit.substring(0, ieemit.length() - "NO".length()));
        }

        if (inf.getEmit().isSetIEST())
        {
            String iestemit = inf.getEmit().getIEST();

            if (iestemit.matches(".*NO"))
            {
                inf.getEmit().setIEST(iestemit.substring(0, iestemit.length() - "NO".length()));
            }
        }

        String iedest = inf.getDest().getIE();

        if (iedest.matches(".*NO"))
        {
            inf.getDest().setIE(iedest.substring(0, iedest.length() - "NO".length()));
        }

        if (inf.getDest().isSetISUF())
        {
            String isufdest = inf.getDest().getISUF();

            if (isufdest.matches(".*NO"))
            {
                inf.getDest().setISUF(isufdest.substring(0, isufdest.length() - "NO".length()));
            }
        }
    }

    /**
     * Public one-shot variant; the flag is set only after the skeleton is built, so a failing
     * build can be retried.
     */
    public String gerarRetornoVazio() throws SAXException
    {
        if (this.gereiRetorno)
        {
            throw new IllegalStateException("Ja foi gerado o retorno para esta instancia");
        }
        String ret = _gerarRetornoVazio();
        this.gereiRetorno = true;
        return ret;
    }

    /**
     * Turns the parsed Datasul message into the return skeleton by renaming the transaction,
     * removing ServiceHeader and replacing the first NFe with an empty retConsReciNFe element.
     */
    private String _gerarRetornoVazio() throws SAXException
    {
        Document doc = getDoc();

        Element root = doc.getDocumentElement();

        Element mh = getChild(root, "MessageHeader");
        Element tid = getChild(mh, "TransactionId");
        getChild(tid, "Application").setTextContent("receiver");
        getChild(tid, "Name").setTextContent("ReturnInvoiceDocument");
        getChild(tid, "Event").setTextContent(null);

        Element sh = getChild(root, "ServiceHeader");
        if (sh != null)
        {
            root.removeChild(sh);
        }

        // Remover key field que nao seja o nr nota
        Element lokf = getChild(tid, "ListOfKeyField");
        if (lokf != null)
        {
            NodeList kfs = lokf.getElementsByTagName("keyField");
            // getElementsByTagName gives a live list, so removing an entry shifts the later ones
            // down and the index is stepped back to avoid skipping one.
            for (int i = 0; i < kfs.getLength(); i++)
            {
                Element kf = (Element) kfs.item(i);

                if (!KEY_FIELD_NUMR_NOTA.equals(kf.getAttribute("Name")))
                {
                    lokf.removeChild(kf);
                    --i;
                }
            }
        }

        Element bc = (Element) root.getElementsByTagName("BusinessContent").item(0);
        Element upsert = (Element) bc.getElementsByTagName("Upsert").item(0);
        Node nfe = upsert.getElementsByTagName("NFe").item(0);

        // This empty element is the placeholder that the private gerarRetorno later finds as
        // "<retConsReciNFe/>" and replaces with the converted receipt.
        Element retConsReci = doc.createElement("retConsReciNFe");
        upsert.replaceChild(retConsReci, nfe);

        try
        {
            // After serialization the DatasulMessage start tag is swapped for one with fixed
            // namespace and schemaLocation attributes, and every "<?...?>" instruction is replaced
            // by a UTF-8 declaration followed by CRLF.
            String retorno = DOMUtil.documentToString(doc)
                .replaceAll(
                    "<DatasulMessage[^>]+>",
                    Matcher.quoteReplacement("<DatasulMessage  xmlns=\"http://www.portalfiscal.inf.br/nfe\" xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.portalfiscal.inf.br/nfe C:\\servicos\\datasul\\ems204-ro\\xmlschema\\vd2\\ReturnInvoiceDocument_204_106.xsd\">"))
                .replaceAll("<\\?[^\\?]*\\?>", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n");
            return retorno;
        }
        catch (TransformerException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Unguarded variant for callers that already hold an empty return and an access key, so it
     * does not use this instance's DOM.
     */
    public String gerarRetorno(RetConsReciNFeDocument retOobjDoc, String retornoVazio, String chNFe)
    {
        br.inf.portalfiscal.nfe2_00.RetConsReciNFeDocument retDoc = montarRetDoc(retOobjDoc.getRetConsReciNFe(), chNFe);

        return gerarRetorno(retornoVazio, retDoc);
    }

    /**
     * The flag is set before any work, so even a failing call blocks further returns on this
     * instance.
     */
    public String gerarRetorno(RetConsReciNFeDocument retOobjDoc) throws SAXException
    {
        if (this.gereiRetorno)
        {
            throw new IllegalStateException("Ja foi gerado o retorno para esta instancia");
        }
        this.gereiRetorno = true;
        
        // getChave reads this.doc directly, so the DOM is forced to exist here even when
        // validation failed.
        this.getDoc();

        TRetConsReciNFe oret = retOobjDoc.getRetConsReciNFe();
        // The key has to be read before _gerarRetornoVazio, which removes the NFe element from the
        // shared DOM.
        String chave = getChave();

        String retornoVazio = _gerarRetornoVazio();
        br.inf.portalfiscal.nfe2_00.RetConsReciNFeDocument retDoc = montarRetDoc(oret, chave);

        return gerarRetorno(retornoVazio, retDoc);
    }

    /**
     * Input containing a DatasulMessage root yields a key built from the first NFe's infNFe; any
     * other input is parsed as an enviNFe batch, and the key comes from its first NFe's Id.
     */
    private String getChave()
    {
        if (this.input.contains("<DatasulMessage"))
        {
            Element root = this.doc.getDocumentElement();

            Element bc = (Element) root.getElementsByTagName("BusinessContent").item(0);
            Element upsert = (Element) bc.getElementsByTagName("Upsert").item(0);
            Node nfe = upsert.getElementsByTagName("NFe").item(0);

            NFeDocument nfeDoc;
            try
            {
                nfeDoc = NFeDocument.Factory.parse(nfe, new XmlOptions().setDocumentType(NFeDocument.type));
            }
            catch (XmlException e)
            {
                throw new RuntimeException("Erro inesperado: " + e.getMessage(), e);
            }
            TNFe.InfNFe infNFe = nfeDoc.getNFe().getInfNFe();

            String chave;
            try
            {
                chave = ChaveAcessoUtil.montarChaveAcesso(infNFe);
            }
            catch (RuntimeException e)
            {
                // configura a chave vazia porem nao sera gerado erro pois a NFe
                // pode nao ter sido autorizada
                log.error("Erro ao determinar chave de acesso, sera gerada vazia: " + e.getMessage());
                // An empty key lets the return still be produced when the key cannot be built from
                // the NFe data.
                chave = "";
            }
            return chave;
        }
        else
        // trata a msg como proprietaria da OOBJ
        {
            EnviNFeDocument envi = null;
            try
            {
                envi = EnviNFeDocument.Factory.parse(this.input, new XmlOptions().setDocumentType(EnviNFeDocument.type));
            }
            catch (XmlException e)
            {
                throw new RuntimeException(e);
            }
            String infNFe_id = envi.getEnviNFe().getNFeArray(0).getInfNFe().getId();
            // Every "NFe" occurrence is removed from the Id, so an Id of "NFe" followed by the
            // key's digits yields just the digits.
            return infNFe_id.replace("NFe", "");
        }
    }

    /**
     * Insere o retorno da consulta no retorno vazio no modelo Datasul.
     */
    private String gerarRetorno(String retornoVazio, br.inf.portalfiscal.nfe2_00.RetConsReciNFeDocument retDoc)
    {
        // O xMotivo eh limitado a 100 caracteres para ser aceito pelo Datasul
        int LIMITE_XMOTIVO = 100;

        br.inf.portalfiscal.nfe2_00.TRetConsReciNFe ret = retDoc.getRetConsReciNFe();
        // Limitar o motivo do lote
        ret.setXMotivo(limitar(ret.getXMotivo(), LIMITE_XMOTIVO));

        // limitar os motivos dos protocolos
        for (TProtNFe prot : ret.getProtNFeArray())
        {
            TProtNFe.InfProt inf = prot.getInfProt();
            // Limita o Xmotivo
            inf.setXMotivo(limitar(inf.getXMotivo(), LIMITE_XMOTIVO));
        }

        // The receipt is serialized without its XML declaration and with its root start tag
        // reduced to versao="2.00", then replaces the placeholder in the skeleton; tratarRetorno
        // and indentation follow.
        String retorno = tratarRetorno(retornoVazio.replaceAll(
            "<retConsReciNFe/>", Matcher.quoteReplacement(XmlBeanUtil.xmlText(retDoc).replaceAll("<\\?[^\\?]*\\?>", "").replaceAll("<retConsReciNFe[^>]*>",
                "<retConsReciNFe versao=\"2.00\">"))));

        try
        {
            return DOMUtil.indentarXml(retorno);
        }
        catch (SAXException e)
        {
            throw new RuntimeException(e);
        }
    }


    /**
     * Overridable last step on the combined text; the default again reduces every retConsReciNFe
     * start tag to a versao="2.00" attribute.
     */
    protected String tratarRetorno(String retorno)
    {
        return retorno.replaceAll("<retConsReciNFe[^>]*>", "<retConsReciNFe versao=\"2.00\">");
    }


    /**
     * Returns null for null input and truncates only when the text is longer than the limit, so a
     * string of exactly that length is returned unchanged.
     */
    private static String limitar(String str, int tamanho)
    {
        if (str == null)
        {
            return null;
        }
        if (str.length() > tamanho)
        {
            return str.substring(0, tamanho);
        }
        return str;
    }

    /**
     * Mutates the response in place before it is copied into the 2.00 types.
     */
    protected void ajustarRetOobj(TRetConsReciNFe oret, String chNFe)
    {
        // Resposta de origem OOBJ: ajusta o cStat
        if (oret.getOrigemResp() == TOrigemResp.O)
        {
            // For responses of origin O, the cStat is remapped: communication failures become the
            // service-paused message, catalogued codes are kept, and any other code becomes the
            // uncatalogued-error rejection.
            Mensagem ocstat = MensagemBuilder.mensagem(oret.getCStat(), new ChaveAcesso(chNFe).getModelo());

            if (ocstat.isRejeicaoFalhaComunicacaoMCOobj() || ocstat.isFalhaComunicacaoProblemaSefazOobj())
            {
                ocstat = MensagemBuilder.mensagemServicoParalisado();
            }
            else if (ocstat.isCstatOobj())
            {
                if (ocstat.isRejeicaoFalhaSchema())
                {
                    // Ajusta para enviar para a Datasul o xmotivo sem o
                    // prefixo cvc-pattern-valid
                    oret.setXMotivo(oret.getXMotivo().replaceAll("cvc-pattern-valid: ", ""));
                }
            }
            else
            { // rejeicao nao catalogada
                ocstat = MensagemBuilder.mensagemRejeicaoErroNaoCatalogado();
            }
            oret.setCStat(ocstat.getCodigoString());
        }

        // garantir a existencia do prot
        if (oret.getProtNFeArray() == null || oret.getProtNFeArray().length == 0)
        {
            br.com.zenmeren.nfe.TProtNFe.InfProt oinf = oret.addNewProtNFe().addNewInfProt();
            oinf.setChNFe(chNFe);
            oinf.setCStat(oret.getCStat());
            oinf.setXMotivo(oret.getXMotivo());
            oinf.setDhRecbto(Data.formatarDataXmlRetorno(new Date()));
        }
    }

    /**
     * Copies the adjusted response into an NF-e 2.00 receipt document, filling environment,
     * application version and version with fixed values rather than those of the source response.
     */
    protected br.inf.portalfiscal.nfe2_00.RetConsReciNFeDocument montarRetDoc(TRetConsReciNFe oret, String chNFe)
    {
        ajustarRetOobj(oret, chNFe);

        br.inf.portalfiscal.nfe2_00.RetConsReciNFeDocument retDoc = br.inf.portalfiscal.nfe2_00.RetConsReciNFeDocument.Factory.newInstance(new XmlOptions()
            .setDocumentType(br.inf.portalfiscal.nfe2_00.RetConsReciNFeDocument.type));

        br.inf.portalfiscal.nfe2_00.TRetConsReciNFe ret = retDoc.addNewRetConsReciNFe();
        ret.setCStat(oret.getCStat());
        ret.setXMotivo(oret.getXMotivo());

        String versao = "2.00";
        TAmb.Enum amb = TAmb.X_1; // PRODUCAO
        ret.setTpAmb(amb);
        String VER_APLIC = "token";
        ret.setVerAplic(VER_APLIC);
        ret.setVersao(versao);

        List<br.com.zenmeren.nfe.TProtNFe> prots = Arrays.asList(oret.getProtNFeArray());

        for (br.com.zenmeren.nfe.TProtNFe oprot : prots)
        {
            br.com.zenmeren.nfe.TProtNFe.InfProt oinf = oprot.getInfProt();

            TProtNFe prot = ret.addNewProtNFe();
            prot.setVersao(versao);

            TProtNFe.InfProt inf = prot.addNewInfProt();
            // Every protocol gets the same fixed Id instead of one derived from the source
            // protocol.
            inf.setId("ID000000");
            inf.setTpAmb(amb);
            inf.setVerAplic(VER_APLIC);
            inf.setChNFe(oinf.getChNFe());

            Calendar cal = Calendar.getInstance();
            // The source receipt time is text and is reparsed into a Calendar, so it must be in
            // the format Data.parseDataXml accepts.
            cal.setTime(Data.parseDataXml(oinf.getDhRecbto()));
            inf.setDhRecbto(cal);

            // digVal and nProt are optional and copied only when set, so rejected protocols
            // without them stay valid.
            if (oinf.isSetDigVal())
            {
                inf.setDigVal(oinf.getDigVal());
            }
            if (oinf.isSetNProt())
            {
                inf.setNProt(oinf.getNProt());
            }

            inf.setCStat(oinf.getCStat());
            inf.setXMotivo(oinf.getXMotivo());
        }
        return retDoc;
    }

    /**
     * Returns the first direct child element whose name equals tag exactly, or null when none
     * matches; unlike getElementsByTagName it does not search deeper descendants.
     */
    protected Element getChild(Element parent, String tag)
    {
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++)
        {
            Node node = nodes.item(i);
            if (node instanceof Element)
            {
                if (node.getNodeName().equals(tag))
                {
                    return (Element) node;
                }
            }
        }
        return null;
    }
}

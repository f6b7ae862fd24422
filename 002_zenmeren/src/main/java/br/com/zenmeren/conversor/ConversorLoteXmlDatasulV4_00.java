/*
 * Turns a DatasulMessage envelope carrying NF-e 4.00 documents into an EnviNFe lote, and builds
 * the matching return message around a retConsReciNFe result. The constructor pre-treats the XML
 * text, validates it against the envelope schema and keeps the parsed DOM. getLoteNFe reparses
 * each NFe under BusinessContent/Upsert as XmlBeans and applies in-place corrections. On the
 * return side, _gerarRetornoVazio rewrites that same DOM into a template with an empty
 * retConsReciNFe placeholder, and montarRetDoc converts the br.com.zenmeren.nfe receipt into the
 * 4.00 type. Because the DOM is shared and changed in place, the key is read before the template
 * is built, and gereiRetorno allows one return per instance.
 */
package br.com.zenmeren.conversor;

import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.mensagem.Mensagem;
import br.com.zenmeren.mensagem.MensagemBuilder;
import br.com.zenmeren.model.xml.wrapper.support.DataRecebimentoSetterUtil;
import br.com.zenmeren.nfe.RetConsReciNFeDocument;
import br.com.zenmeren.nfe.TOrigemResp;
import br.com.zenmeren.nfe.TRetConsReciNFe;
import br.com.zenmeren.nfe.util.ChaveAcessoUtil;
import br.com.zenmeren.nfe.util.XmlBeanUtil;
import br.com.zenmeren.util.Arquivo;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.Timezone;
import br.com.zenmeren.util.xml.DOMUtil;
import br.com.zenmeren.util.xml.JAXPValidate;
import br.inf.portalfiscal.nfe4_00.EnviNFeDocument;
import br.inf.portalfiscal.nfe4_00.NFeDocument;
import br.inf.portalfiscal.nfe4_00.TAmb;
import br.inf.portalfiscal.nfe4_00.TEnviNFe;
import br.inf.portalfiscal.nfe4_00.TNFe;
import br.inf.portalfiscal.nfe4_00.TProtNFe;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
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

public class ConversorLoteXmlDatasulV4_00 {
    /**
     * Name attribute value of the only keyField kept in ListOfKeyField when the empty return is
     * built.
     */
    private static final String KEY_FIELD_NUMR_NOTA = "nota-fiscal.nr-nota-fis";
    private static Logger log = Logger.getLogger(ConversorLoteXmlDatasulV4_00.class);
    /**
     * Schema URL resolved from the classpath on the first getSchemaDatasul call and then shared by
     * all instances through this static field.
     */
    private static URL ARQ_SCHEMA_DATASUL;

    public URL getSchemaDatasul() {
    	if (ARQ_SCHEMA_DATASUL == null) {
            ARQ_SCHEMA_DATASUL = Arquivo.getURLRelativaClasspath("nfe/schemas/datasul/4.00/InvoiceNFe_204_000_v4.00.xsd");
    	}
        return ARQ_SCHEMA_DATASUL;
    }
    
    /**
     * Pre-treated XML text; getChave checks it for the DatasulMessage envelope and otherwise
     * reparses it as an EnviNFe.
     */
    private final String input;
    protected final long id;
    /**
     * DOM of input, set by the constructor when schema validation passes and otherwise parsed
     * lazily by getDoc; montarEnviNFe and _gerarRetornoVazio modify it in place.
     */
    private Document doc;
	private boolean schemaValido = false;
	private String schemaErrorDetailMessage;
	/**
	 * Set once a return has been produced; the guarded return methods refuse a second call because
	 * the template step has already rewritten doc.
	 */
	private boolean gereiRetorno = false;
	
    /*
     * Quando o grupo ICMS00 vem com CST=09, troca o grupo para ICMS90
     * (abertura e fechamento) e o CST para "90".
     */
    private String preTratarXmlDatasul(String xml) {
        xml = xml.trim();
        log.debug("pre-tratamento Datasul");
    
        StringBuilder sb = new StringBuilder(xml);
        
        // Edits are made by character position in a StringBuilder copy while the matcher scans the
        // unchanged string; offsets stay aligned only because each replacement keeps the same
        // length.
        Pattern p1 = Pattern.compile("(<ICMS00>)(<orig>[0-9]</orig><CST>09</CST>)");
        Pattern p2 = Pattern.compile("</ICMS00>");
        Pattern p3 = Pattern.compile("<CST>09</CST>");
        
        Matcher m = p1.matcher(xml);
        // For each match, the first closing ICMS00 tag and the first CST 09 at or after the match
        // start are located; that CST is the one inside the match itself, since the pattern
        // contains it.
        while (m.find()) {
            log.debug("NFE com erro de geracao do CST do ICMS sera corrigida");
            int start1 = m.start(); 
            String sub = xml.substring(start1);
            Matcher m2 = p2.matcher(sub);
            Matcher m3 = p3.matcher(sub);
            // If no closing tag is found, the match is left unchanged.
            if (m2.find() && m3.find()) {
                // In "<ICMS00>" index 5 is the first '0', so it becomes "<ICMS90>"; in "</ICMS00>"
                // index 6 is that digit, giving "</ICMS90>".
                sb.setCharAt(start1 + 5, '9');
                int start2 = m2.start();
                sb.setCharAt(start1 + start2 + 6 , '9');
                
                int start3 = m3.start();
                // In "<CST>09</CST>" indexes 5 and 6 hold "09", rewritten to "90".
                sb.setCharAt(start1 + start3 + 5 , '9');
                sb.setCharAt(start1 + start3 + 6 , '0');
            }
        }
        
        return sb.toString();
    }

    /**
     * Leaves input null, id zero, doc null and schemaValido false, so getLoteNFe throws
     * IllegalStateException on such an instance.
     */
    public ConversorLoteXmlDatasulV4_00() {
        input = null;
        id = 0;
    }
    public ConversorLoteXmlDatasulV4_00(String input, long id) {
        // Assigns the parameter, not the field, so both validation and the stored this.input see
        // the pre-treated text.
        input = preTratarXmlDatasul(input);
        try {
            // A schema failure still yields an object: schemaValido stays false, the message is
            // kept, and doc stays null until getDoc parses it; an IOException is rethrown
            // unchecked.
            doc = JAXPValidate.getInstance().validateSchema(getSchemaDatasul(), input, true);
            schemaValido = true;
            log.debug("schema valido");
    	} catch (SAXException e) {
    		log.debug("schema invalido");
            schemaErrorDetailMessage = e.getMessage();
    	} catch (IOException e) {
    		throw new RuntimeException(e);
        } 
        this.id = id;
        this.input = input;
    }

    /**
     * Checks any string against the same schema, discarding the parsed document and leaving this
     * instance's state untouched; failures surface as the checked exceptions.
     */
    public void validarSchema(String input) throws IOException, SAXException {
    	JAXPValidate.getInstance().validateSchema(getSchemaDatasul(), input, true);
    }

	/**
	 * Parses input without schema validation, so the return path works even when the schema check
	 * failed.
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
	 * Reads doc directly, so it depends on the constructor's successful validation. It takes the
	 * first BusinessContent and its first Upsert, then every NFe descendant of that Upsert.
	 */
	public XmlObject getLoteNFe() throws XmlException {
    	if (!isSchemaValido()) {
            throw new IllegalStateException("Schema eh invalido, lote nao pode ser obtido: " + 
                    schemaErrorDetailMessage);
        }
        Element businessContent = (Element)doc.getDocumentElement().getElementsByTagName("BusinessContent").item(0);
        Element upsert = (Element)businessContent.getElementsByTagName("Upsert").item(0);
        NodeList nfes = upsert.getElementsByTagName("NFe");
        XmlObject enviNFe = montarEnviNFe(nfes);
        return enviNFe;
    }

    /**
     * The lote's idLote is the constructor id. Each NFe element is serialized, its opening tag is
     * forced to carry only the NF-e namespace, and it is reparsed as an NFeDocument before the
     * corrections run.
     */
    protected XmlObject montarEnviNFe(NodeList nfes) throws XmlException {
        EnviNFeDocument envi = EnviNFeDocument.Factory.newInstance(new XmlOptions().setDocumentType(EnviNFeDocument.type));
        TEnviNFe tenvi = envi.addNewEnviNFe();
        tenvi.setIdLote(Long.toString(id));
        TNFe[] nfearr = new TNFe[nfes.getLength()];
        for (int i = 0; i < nfes.getLength(); i++) {
            Element nfe = (Element)nfes.item(i);
            // This also changes the element inside the shared doc.
            nfe.setAttribute("xmlns", "http://www.portalfiscal.inf.br/nfe");
            NFeDocument nfeDoc;
            try {
                String str = DOMUtil.nodeToString(nfe);
                str = str.replaceAll("<NFe[^>]*>", "<NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\">");
                nfeDoc = NFeDocument.Factory.parse(str, new XmlOptions().setDocumentType(NFeDocument.type));
            } catch (TransformerException e) {
                throw new RuntimeException(e);
            }
            nfearr[i] = nfeDoc.getNFe();
            tratarNFe(nfearr[i]);
            // Overwritten on each pass, so the lote ends up with the infNFe version of the last
            // NFe.
            tenvi.setVersao(nfeDoc.getNFe().getInfNFe().getVersao());
        }
        tenvi.setNFeArray(nfearr);
        return envi;
    }

	private void tratarNFe(TNFe nfe) {
		TNFe.InfNFe inf = nfe.getInfNFe();
		
		// correcao CNPJ incompleto na entrega
		if (!inf.isSetEntrega() && inf.getEntrega() == null) {
			log.debug("nao tem entrega");
		} else {
			// Example: a 13-character CNPJ in entrega is cleared to an empty string, while a blank
			// value or one of 14 or more characters is kept.
			String cnpj = inf.getEntrega().getCNPJ();
			log.debug("tem entrega. CNPJ: " + cnpj);
			if (!StringUtils.isNotBlank(cnpj) || cnpj.length() >= 14) {
				log.debug("mantendo CNPJ");
			} else {
				log.debug("removendo CNPJ");
				inf.getEntrega().setCNPJ("");
			}
		}
		
		// correcao espaco na chave de acesso
		TNFe.InfNFe.Ide.NFref[] refs = inf.getIde().getNFrefArray();
		if (refs != null && refs.length > 0) {
		    for (TNFe.InfNFe.Ide.NFref ref : refs) { 
				if (ref.isSetRefNFe()) {
					// Removes surrounding whitespace from each referenced access key that is
					// present.
					ref.setRefNFe(ref.getRefNFe().trim());
				}
		    }
		}
		
		// correcao IE NO
		String ieemit = inf.getEmit().getIE();
		if (ieemit.matches(".*NO")) {
			inf.getEmit().setIE(ieemit.substring(0, ieemit.length() - "NO".length()));
		}
		
		if (inf.getEmit().isSetIEST()) {
			String iestemit = inf.getEmit().getIEST();
			if (iestemit.matches(".*NO")) {
				inf.getEmit().setIEST(iestemit.substring(0, iestemit.length() - "NO".length()));
			}
		}
		
		if (inf.getDest().isSetIE()) {
			String iedest = inf.getDest().getIE();
			if (iedest.matches(".*NO")) {
				inf.getDest().setIE(iedest.substring(0, iedest.length() - "NO".length()));
			}
		}
		
		if (inf.getDest().isSetISUF()) {
			String isufdest = inf.getDest().getISUF();
			if (isufdest.matches(".*NO")) {
				inf.getDest().setISUF(isufdest.substring(0, isufdest.length() - "NO".length()));
			}
		}
	}

    /**
     * The flag is set only after the template is built, so a call that throws can be retried.
     */
    public String gerarRetornoVazio() throws SAXException {
    	if (gereiRetorno) {
    		throw new IllegalStateException("Ja foi gerado o retorno para esta instancia");
    	}
        String ret = _gerarRetornoVazio();
        gereiRetorno = true;
        return ret;
    }

    /**
     * Rewrites the shared doc into the return template: transaction header renamed, ServiceHeader
     * dropped, key fields trimmed, and the first NFe replaced by an empty retConsReciNFe that the
     * private gerarRetorno later finds as the literal "<retConsReciNFe/>".
     */
    private String _gerarRetornoVazio() throws SAXException {
        Document doc = getDoc();
        Element root = doc.getDocumentElement();
        
        // getChild searches direct children only.
        Element mh = getChild(root, "MessageHeader");
        Element tid = getChild(mh, "TransactionId");
        getChild(tid, "Application").setTextContent("receiver"); 
        getChild(tid, "Name").setTextContent("ReturnInvoiceDocument");
        // Under DOM rules, null text content removes all children of Event.
        getChild(tid, "Event").setTextContent(null); 
        
        Element sh = getChild(root, "ServiceHeader");
        if (sh != null) {
           root.removeChild(sh);
        }

        Element lokf = getChild(tid, "ListOfKeyField");
        if (lokf != null) {
           NodeList kfs =  lokf.getElementsByTagName("keyField");
           // kfs is a live list, so removing a node shifts later items down and i-- keeps the next
           // one from being skipped. Example: with fields A, nota, B, removing A at i=0 moves nota
           // to index 0, which the decrement revisits.
           for(int i=0; i<kfs.getLength(); i++) { 
              Element kf = (Element)kfs.item(i);
              if (!KEY_FIELD_NUMR_NOTA.equals(kf.getAttribute("Name"))) {  // mantem apenas o numero da nota
                 lokf.removeChild(kf);
                 i--;
              }
           }
        }
        
        Element bc = (Element)root.getElementsByTagName("BusinessContent").item(0);
        Element upsert = (Element)bc.getElementsByTagName("Upsert").item(0);
        Node nfe = upsert.getElementsByTagName("NFe").item(0);
        Element retConsReci = doc.createElement("retConsReciNFe");
        // Only the first NFe under Upsert is replaced.
        upsert.replaceChild(retConsReci, nfe);
        
        try {
            // The root opening tag is replaced whole with fixed namespace and schemaLocation
            // declarations, and quoteReplacement keeps the backslashes in the path literal. Any
            // processing instruction, including the XML declaration, becomes a UTF-8 declaration
            // followed by CRLF.
            String retorno = DOMUtil.documentToString(doc)
                   .replaceAll("<DatasulMessage[^>]+>", Matcher.quoteReplacement("<DatasulMessage  "
                   + "xmlns=\"http://www.portalfiscal.inf.br/nfe\" "
                   + "xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" "
                   + "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
                   + "xsi:schemaLocation=\"http://www.portalfiscal.inf.br/nfe C:\\servicos\\datasul\\ems204-ro\\xmlschema\\vd2\\ReturnInvoiceDocument_204_106.xsd\">"))
                   .replaceAll("<\\?[^\\?]*\\?>", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n");
                   
            return retorno;
        } catch (TransformerException e) {
            throw new RuntimeException(e);
        }
    }

	/**
	 * Serves callers that already hold a gerarRetornoVazio result and the key. It has no once-only
	 * guard and does not touch doc.
	 */
	public String gerarRetorno(RetConsReciNFeDocument retOobjDoc, String retornoVazio, String chNFe) {
		TRetConsReciNFe oret = retOobjDoc.getRetConsReciNFe();
		br.inf.portalfiscal.nfe4_00.RetConsReciNFeDocument retDoc = montarRetDoc(oret, chNFe);
		return gerarRetorno(retornoVazio, retDoc);
	}
	
	/**
	 * The flag is set before any work, so even a failing call blocks later ones.
	 */
	public String gerarRetorno(RetConsReciNFeDocument retOobjDoc) throws SAXException {
		if (gereiRetorno) {
			throw new IllegalStateException("Ja foi gerado o retorno para esta instancia");
		}
		gereiRetorno = true;
        // Makes sure doc is parsed, because getChave reads the field directly.
        getDoc();
        
        TRetConsReciNFe oret = retOobjDoc.getRetConsReciNFe();
        // The key must be read before _gerarRetornoVazio, which replaces the NFe element that
        // getChave parses.
        String chave = getChave();
        String retornoVazio = _gerarRetornoVazio();
        br.inf.portalfiscal.nfe4_00.RetConsReciNFeDocument retDoc = montarRetDoc(oret, chave);
        return gerarRetorno(retornoVazio, retDoc);
	}

	/**
	 * Handles two input shapes. For the envelope, the key is built from the first NFe under
	 * Upsert, and an empty key is used if that throws a RuntimeException. Otherwise input is
	 * parsed as an EnviNFe and the key is the first infNFe Id with every "NFe" removed, so "NFe"
	 * followed by digits becomes just the digits.
	 */
	private String getChave() {
    	if (input.contains("<DatasulMessage")) {
            Element root = doc.getDocumentElement();
	        Element bc = (Element)root.getElementsByTagName("BusinessContent").item(0);
	        Element upsert = (Element)bc.getElementsByTagName("Upsert").item(0);
	        Node nfe = upsert.getElementsByTagName("NFe").item(0);
	
	        NFeDocument nfeDoc;
	        try {
	            nfeDoc = NFeDocument.Factory.parse(nfe, new XmlOptions().setDocumentType(NFeDocument.type));
	        } catch (XmlException e) {
	            throw new RuntimeException("Erro inesperado: " + e.getMessage(), e);
	        }
	        TNFe.InfNFe infNFe = nfeDoc.getNFe().getInfNFe();
	        String chave;
	        try {
	            chave = ChaveAcessoUtil.montarChaveAcesso(infNFe);
	        } catch (RuntimeException e) {
	            log.error("Erro ao determinar chave de acesso, sera gerada vazia: " + e.getMessage());
	            chave = "";
	        }
	        return chave;
    	} else {
    		// chave obtida a partir do Id da infNFe
    		EnviNFeDocument envi = null;
			try {
    			envi = EnviNFeDocument.Factory.parse(input, new XmlOptions().setDocumentType(EnviNFeDocument.type)); 
			} catch (XmlException e1) {
				throw new RuntimeException(e1);
			}
    		String infNFe_id = envi.getEnviNFe().getNFeArray(0).getInfNFe().getId();
    		return infNFe_id.replace("NFe", "");
    	}
	}

	/**
	 * Caps xMotivo at 100 characters for the lote and for each protocol. It then serializes retDoc
	 * without its declaration, resets the root tag to versao 4.00 alone and substitutes it for the
	 * placeholder; quoteReplacement stops $ or \ in reason texts from acting as group references.
	 */
	private String gerarRetorno(String retornoVazio, br.inf.portalfiscal.nfe4_00.RetConsReciNFeDocument retDoc) {
		final int LIMITE_XMOTIVO = 100;
        br.inf.portalfiscal.nfe4_00.TRetConsReciNFe ret = retDoc.getRetConsReciNFe();
        ret.setXMotivo(limitar(ret.getXMotivo(), LIMITE_XMOTIVO));
        for (TProtNFe prot : ret.getProtNFeArray()) {
            TProtNFe.InfProt inf = prot.getInfProt();
            inf.setXMotivo(limitar(inf.getXMotivo(), LIMITE_XMOTIVO));
        }

        String retorno = retornoVazio
                .replaceAll("<retConsReciNFe/>", Matcher.quoteReplacement(
                        XmlBeanUtil.xmlText(retDoc)
                        .replaceAll("<\\?[^\\?]*\\?>", "") // header xml
                        .replaceAll("<retConsReciNFe[^>]*>", "<retConsReciNFe versao=\"4.00\">") // correcao tag raiz
                        ));
        	
        try {
			// tratarRetorno is an overridable step applied to the merged text before indentation;
			// by default it repeats the root-tag rewrite.
			return DOMUtil.indentarXml(tratarRetorno(retorno));
		} catch (SAXException e) {
			throw new RuntimeException(e);
		}
	}
	
	protected String tratarRetorno(String retorno) {
		return retorno.replaceAll("<retConsReciNFe[^>]*>", "<retConsReciNFe versao=\"4.00\">"); // correcao tag raiz
	}

	/**
	 * A null value passes through. With tamanho 100, a 150-character text keeps its first 100
	 * characters, and shorter or equal texts return unchanged.
	 */
	private static String limitar(String str, int tamanho) {
		if (str == null) {
			return null;
		} else if (str.length() > tamanho) {
			return str.substring(0, tamanho);
		} else {
			return str;
		}
	}
	
	/**
	 * Changes oret in place. For origin O, the status is mapped through Mensagem using the model
	 * taken from chNFe. Communication failures become the service-paralyzed status and recognized
	 * codes keep their code, with schema rejections also stripped of the "cvc-pattern-valid: "
	 * prefix. Anything else becomes the uncatalogued-error status. Only cStat is replaced; xMotivo
	 * is kept.
	 */
	protected void ajustarRetOobj(TRetConsReciNFe oret, String chNFe) {
		if (oret.getOrigemResp() == TOrigemResp.O) {
			Mensagem ocstat = MensagemBuilder.mensagem(oret.getCStat(), new ChaveAcesso(chNFe).getModelo());
			if (ocstat.isRejeicaoFalhaComunicacaoMCOobj() || ocstat.isFalhaComunicacaoProblemaSefazOobj()) {
				ocstat = MensagemBuilder.mensagemServicoParalisado();
			} else if (ocstat.isCstatOobj()) {
                if (ocstat.isRejeicaoFalhaSchema()) {
                	// correcao erro XMotivo
        	        oret.setXMotivo(oret.getXMotivo().replaceAll("cvc-pattern-valid: ", ""));
                }
			} else {
                ocstat = MensagemBuilder.mensagemRejeicaoErroNaoCatalogado();
			}
			oret.setCStat(ocstat.getCodigoString());
		}
		// When no protocol came back, one is synthesized from the already-mapped lote status,
		// keyed by chNFe and stamped with the current time, so montarRetDoc has at least one
		// protocol to copy.
		if (oret.getProtNFeArray() == null || oret.getProtNFeArray().length == 0) {
			br.com.zenmeren.nfe.TProtNFe.InfProt oinf = oret.addNewProtNFe().addNewInfProt();
	    	oinf.setChNFe(chNFe);
	    	oinf.setCStat(oret.getCStat());
	    	oinf.setXMotivo(oret.getXMotivo());
	    	oinf.setDhRecbto(Data.formatarDataXmlRetorno(new Date()));
		}
	}

	/**
	 * Runs ajustarRetOobj first, then copies the lote cStat and xMotivo with fixed tpAmb, verAplic
	 * and versao. Each protocol is copied with a fixed Id, and digVal and nProt are copied only
	 * when set.
	 */
	protected br.inf.portalfiscal.nfe4_00.RetConsReciNFeDocument montarRetDoc(TRetConsReciNFe oret, String chNFe) {
		ajustarRetOobj(oret, chNFe);
		br.inf.portalfiscal.nfe4_00.RetConsReciNFeDocument retDoc = br.inf.portalfiscal.nfe4_00.RetConsReciNFeDocument.Factory.newInstance(new XmlOptions().setDocumentType(
                br.inf.portalfiscal.nfe4_00.RetConsReciNFeDocument.type));
        br.inf.portalfiscal.nfe4_00.TRetConsReciNFe ret = retDoc.addNewRetConsReciNFe();
        ret.setCStat(oret.getCStat());
        ret.setXMotivo(oret.getXMotivo());
        final String versao = "4.00";
        final TAmb.Enum amb = TAmb.X_1;
        ret.setTpAmb(amb);
        final String verAplic = "token";
        ret.setVerAplic(verAplic);
        ret.setVersao(versao);
        List<br.com.zenmeren.nfe.TProtNFe> prots = Arrays.asList(oret.getProtNFeArray());
        for (br.com.zenmeren.nfe.TProtNFe oprot : prots) {
        	br.com.zenmeren.nfe.TProtNFe.InfProt oinf = oprot.getInfProt();
            TProtNFe prot = ret.addNewProtNFe();
            prot.setVersao(versao);
            TProtNFe.InfProt inf = prot.addNewInfProt();
            inf.setId("ID000000");
            inf.setTpAmb(amb);
            inf.setVerAplic(verAplic);
            inf.setChNFe(oinf.getChNFe());
            
            // dhRecbto is split into its timezone part and a date parsed without timezone, and
            // both are passed to DataRecebimentoSetterUtil together with inf's class.
            String timeZoneDhRecbto = Timezone.getTimezone(oinf.getDhRecbto());
            DataRecebimentoSetterUtil.setDhRecebimento(inf, inf.getClass(), Data.parseDataXmlWithNoTimezone(oinf.getDhRecbto()), timeZoneDhRecbto);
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
	 * Returns the first direct child Element whose node name equals tag, or null when there is
	 * none; deeper descendants are not searched.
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

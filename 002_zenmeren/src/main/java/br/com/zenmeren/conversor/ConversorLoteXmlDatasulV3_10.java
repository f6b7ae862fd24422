/*
 * Converts a Datasul integration message carrying NFe 3.10 invoices into an enviNFe batch, and
 * later builds a Datasul-shaped reply from a receipt-query result using the same message. The
 * constructor patches the raw XML, validates it against the Datasul schema and keeps the parsed
 * DOM. getLoteNFe pulls the NFe elements out of that DOM, cleans each one and assembles the batch.
 * Reply generation rewrites the same DOM into a template with an empty retConsReciNFe placeholder,
 * and montarRetDoc maps the receipt into 3.10 types before it is spliced in. Reply generation
 * replaces the DOM's first NFe, so getLoteNFe must run first, and each instance produces at most
 * one reply through gerarRetornoVazio or the one-argument gerarRetorno.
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
import br.inf.portalfiscal.nfe3_10.EnviNFeDocument;
import br.inf.portalfiscal.nfe3_10.NFeDocument;
import br.inf.portalfiscal.nfe3_10.TAmb;
import br.inf.portalfiscal.nfe3_10.TEnviNFe;
import br.inf.portalfiscal.nfe3_10.TNFe;
import br.inf.portalfiscal.nfe3_10.TProtNFe;

import java.io.IOException;
import java.lang.reflect.Method;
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

public class ConversorLoteXmlDatasulV3_10 {
	/**
	 * The only keyField Name that _gerarRetornoVazio keeps inside ListOfKeyField.
	 */
	private static final String KEY_FIELD_NUMR_NOTA = "nota-fiscal.nr-nota-fis";

	private static Logger log = Logger
			.getLogger(ConversorLoteXmlDatasulV3_10.class);

	/**
	 * Resolved on the first getSchemaDatasul call and then shared by every instance.
	 */
	private static URL ARQ_SCHEMA_DATASUL;

	/**
	 * Holds the pre-treated text, not the caller's original string, so getChave's checks see the
	 * patched XML.
	 */
	private final String input;
	/**
	 * Used as the enviNFe idLote in montarEnviNFe.
	 */
	protected final long id;

	/**
	 * Set by a successful schema validation, otherwise parsed lazily by getDoc; reply generation
	 * edits it in place.
	 */
	private Document doc;

	private boolean schemaValido = false;
	private String schemaErrorDetailMessage;
	/**
	 * Guards against producing a second reply, because the first one already rewrote doc.
	 */
	private boolean gereiRetorno = false;

	public URL getSchemaDatasul() {
		if (ARQ_SCHEMA_DATASUL == null) {
			ARQ_SCHEMA_DATASUL = Arquivo
					.getURLRelativaClasspath("nfe/schemas/datasul/3.10/InvoiceNFe_204_000_v3.10.xsd");
		}
		return ARQ_SCHEMA_DATASUL;
	}

	/**
	 * corrige as NFe do Datasul com ICMS00 e CST 09, convertendo-as para
	 * ICMS90 com CST 90
	 */
	private String preTratarXmlDatasul(String xml) {
		// The replacements below keep every length unchanged, so offsets found in xml stay valid
		// in sb. For "<ICMS00>" at i1, index i1+5 turns it into "<ICMS90>". The first "</ICMS00>"
		// after it at offset i2 becomes "</ICMS90>" through i1+i2+6. The first "<CST>09</CST>" at
		// offset i3 becomes "<CST>90</CST>" through i1+i3+5 and i1+i3+6.
		xml = xml.trim();
		log.debug("pre-tratamento Datasul");
		StringBuilder sb = new StringBuilder(xml);
		Pattern p1 = Pattern.compile("(<ICMS00>)(<orig>[0-9]</orig><CST>09</CST>)");
		Pattern p2 = Pattern.compile("</ICMS00>");
		Pattern p3 = Pattern.compile("<CST>09</CST>");
		
		Matcher m = p1.matcher(xml);
		// Matching runs on the unmodified xml, so each occurrence is found even after earlier ones
		// were patched in sb.
		while(m.find()){
			log.debug("NFE com erro de geracao do CST do ICMS sera corrigida");
			int i1 = m.start();
			
			String sub = xml.substring(i1);
			Matcher m2 = p2.matcher(sub);
			Matcher m3 = p3.matcher(sub);
			if (m2.find() && m3.find()){
					sb.setCharAt(i1+5, '9');
					int i2 = m2.start();
					sb.setCharAt(i1+i2+6, '9');
					int i3 = m3.start();
					sb.setCharAt(i1+i3+5, '9');
					sb.setCharAt(i1+i3+6, '0');
			}
		}
		return sb.toString();
	}

	/**
	 * Leaves input null, id 0 and schemaValido false, so getLoteNFe throws. The three-argument
	 * gerarRetorno needs no parsed message.
	 */
	public ConversorLoteXmlDatasulV3_10() {
		super();
		this.input = null;
		this.id = 0;
	}

	public ConversorLoteXmlDatasulV3_10(String input, long id) {
		// Pre-treatment runs before validation, so a CST 09 under ICMS00 cannot fail the schema
		// check.
		input = preTratarXmlDatasul(input);
		try {
			doc = JAXPValidate.getInstance().validateSchema(
					getSchemaDatasul(), input, true, new String[] {});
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
	 * Validates the given string as-is, with no pre-treatment, and changes no instance state. Any
	 * failure propagates as an exception.
	 */
	public void validarSchema(String input) throws IOException, SAXException {
		JAXPValidate.getInstance().validateSchema(
				getSchemaDatasul(), input, true, new String[] {});
	}

	/**
	 * Lets reply generation work even when validation failed and doc was never set.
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
	 * Reads the field doc directly, so it depends on the schema check having succeeded. Only the
	 * first BusinessContent and first Upsert are used, but every NFe descendant of that Upsert is
	 * included.
	 */
	public XmlObject getLoteNFe() throws XmlException {
		if (!isSchemaValido()) {
			throw new IllegalStateException("Schema eh invalido, lote nao pode ser obtido: "
					+ this.schemaErrorDetailMessage);
		}
		Element businessContent = (Element) doc.getDocumentElement()
				.getElementsByTagName("BusinessContent").item(0);
		Element upsert = (Element) businessContent.getElementsByTagName(
				"Upsert").item(0);
		NodeList nfes = upsert.getElementsByTagName("NFe");
		return montarEnviNFe(nfes);
	}

	protected XmlObject montarEnviNFe(NodeList nfes) throws XmlException {
		EnviNFeDocument envi = EnviNFeDocument.Factory
				.newInstance(new XmlOptions().setDocumentType(
						 EnviNFeDocument.type));
		TEnviNFe tenvi = envi.addNewEnviNFe();
		// The batch id comes from the constructor's id argument.
		tenvi.setIdLote(Long.toString(id));

		TNFe[] nfearr = new TNFe[nfes.getLength()];
		for (int i = 0; i < nfes.getLength(); i++) {
			Element nfe = (Element) nfes.item(i);
			// The xmlns attribute is set on the DOM node, and the opening tag is also rewritten
			// after serialization. This ensures the XmlBeans parse sees the NFe element in the
			// portalfiscal namespace.
			nfe.setAttribute("xmlns", "http://www.portalfiscal.inf.br/nfe");
			NFeDocument nfeDoc;
			try {
				String str = DOMUtil.nodeToString(nfe);
				str = str
						.replaceAll(
								"<NFe[^>]*>",
								"<NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\">");
				nfeDoc = NFeDocument.Factory.parse(str, new XmlOptions()
						.setDocumentType(NFeDocument.type));
			} catch (TransformerException e) {
				throw new RuntimeException(e);
			}

			// The cleaned TNFe is the same object stored in the array, so tratarNFe's edits reach
			// the batch.
			nfearr[i] = nfeDoc.getNFe();
			// trata bugs do Datasul
			tratarNFe(nfearr[i]);
			/*
			 * a versao eh extraida da NFe. Nao eh a do lote.
			 */
			tenvi.setVersao(nfeDoc.getNFe().getInfNFe().getVersao());
		}
		tenvi.setNFeArray  (nfearr);
		return envi;
	}

	/**
	 * Edits the XmlBeans object in place. A non-blank delivery CNPJ shorter than 14 characters is
	 * blanked, and a 14-character or blank one is left alone. Referenced keys are trimmed. A
	 * trailing "NO" is stripped from the issuer IE and IEST and from the recipient IE and ISUF, so
	 * "123456NO" becomes "123456".
	 */
	private void tratarNFe(TNFe nfe) {
		TNFe.InfNFe inf = nfe.getInfNFe();
		// CNPJ de entrega com menos de 14 digitos eh esvaziado
		if (inf.isSetEntrega() || inf.getEntrega() != null) {
			String cnpj = inf.getEntrega().getCNPJ();
			log.debug("tem entrega. CNPJ: " + cnpj);
			if (StringUtils.isNotBlank(cnpj) && cnpj.length() < 14) {
				log.debug("removendo CNPJ");
				inf.getEntrega().setCNPJ("");
			} else {
				log.debug("mantendo CNPJ");
			}
		} else {
			log.debug("nao tem entrega");
		}
		TNFe.InfNFe.Ide.NFref[] refs = inf.getIde().getNFrefArray();
		if (refs != null && refs.length > 0) {
			for (TNFe.InfNFe.Ide.NFref ref : refs) {
				if (ref.isSetRefNFe()) {
					ref.setRefNFe(ref.getRefNFe().trim());
				}
			}
		}

		// remove o sufixo NO (sem informacao) das inscricoes
		String ieemit = inf.getEmit().getIE();
		// Unlike the other registrations, the issuer IE is read without an isSet check.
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
	 * The flag is set only after _gerarRetornoVazio returns, so a failure there leaves the
	 * instance able to try again.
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
	 * Rewrites the shared doc into the reply template. TransactionId is renamed to a
	 * ReturnInvoiceDocument from receiver, and ServiceHeader is dropped. Only the nr-nota-fis
	 * keyField is kept. The first NFe under Upsert is replaced by an empty retConsReciNFe element,
	 * which later serves as the splice point.
	 */
	private String _gerarRetornoVazio() throws SAXException {
		Document doc = getDoc();
		Element root = doc.getDocumentElement();
		Element mh = getChild(root, "MessageHeader");
		Element tid = getChild(mh, "TransactionId");
		// muda application/name para receiver/ReturnInvoiceDocument
		getChild(tid, "Application").setTextContent("receiver");
		getChild(tid, "Name").setTextContent("ReturnInvoiceDocument");
		// Setting null text content empties Event but keeps the element.
		getChild(tid, "Event").setTextContent(null);

		// remove o ServiceHeader
		Element sh = getChild(root, "ServiceHeader");
		if (sh != null) {
			root.removeChild(sh);
		}

		Element lokf = getChild(tid, "ListOfKeyField");
		if (lokf != null) {
			// remove os field que nao sejam nr-nota-fis
			NodeList kfs = lokf.getElementsByTagName("keyField");
			// getElementsByTagName returns a live list, so a removal shifts later items down. The
			// i-- re-reads the same index so that no keyField is skipped.
			for (int i = 0; i < kfs.getLength(); i++) {
				Element kf = (Element) kfs.item(i);
				if (!KEY_FIELD_NUMR_NOTA.equals(kf.getAttribute("Name"))) {
					lokf.removeChild(kf);
					i--;
				}
			}
		}

		Element bc = (Element) root.getElementsByTagName("BusinessContent")
				.item(0);
		Element upsert = (Element) bc.getElementsByTagName("Upsert").item(0);
		Node nfe = upsert.getElementsByTagName("NFe").item(0);
		// cria um elemento para o retorno que sera colocado no retorno final do
		// Datasul
		Element retConsReci = doc.createElement("retConsReciNFe");
		upsert.replaceChild(retConsReci, nfe);

		try {
			String retorno = DOMUtil
					.documentToString(doc)
					.replaceAll(
							"<DatasulMessage[^>]+>",
							Matcher.quoteReplacement("<DatasulMessage  xmlns=\"http://www.portalfiscal.inf.br/nfe\" xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.portalfiscal.inf.br/nfe C:\\servicos\\datasul\\ems204-ro\\xmlschema\\vd2\\ReturnInvoiceDocument_204_106.xsd\">"))
					.replaceAll("<\\?[^\\?]*\\?>",
							"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n");
			return retorno;
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Works only from its arguments and does not touch doc or the once-only flag, so the caller
	 * supplies both the template and the access key.
	 */
	public String gerarRetorno(
			RetConsReciNFeDocument retOobjDoc,
			String retornoVazio, String chNFe) {
		br.inf.portalfiscal.nfe3_10.RetConsReciNFeDocument retDoc = montarRetDoc(
				retOobjDoc.getRetConsReciNFe(), chNFe);
		return gerarRetorno(retornoVazio, retDoc);
	}

	public String gerarRetorno(RetConsReciNFeDocument retOobjDoc) throws SAXException {
		if (gereiRetorno) {
			throw new IllegalStateException("Ja foi gerado o retorno para esta instancia");
		}
		// The flag is set before any work, so this instance cannot produce a second reply even if
		// this call fails.
		gereiRetorno = true;

		// Makes sure doc is loaded, because getChave reads the field directly.
		getDoc();

		TRetConsReciNFe oret = retOobjDoc.getRetConsReciNFe();
		// The key must be read before _gerarRetornoVazio replaces the NFe it is taken from.
		String chave = getChave();

		String retornoVazio = _gerarRetornoVazio();
		br.inf.portalfiscal.nfe3_10.RetConsReciNFeDocument retDoc = montarRetDoc(
				oret, chave);
		return gerarRetorno(retornoVazio, retDoc);
	}

	private String getChave() {
		// A Datasul envelope yields a key computed from the first NFe's fields. If that
		// computation throws a RuntimeException, an empty key is logged and returned. Any other
		// input is parsed as an enviNFe, and the key is the first NFe's Id with "NFe" removed, so
		// "NFe123…" gives "123…".
		if (input.contains("<DatasulMessage")) {
			Element root = doc.getDocumentElement();
			Element bc = (Element) root
					.getElementsByTagName("BusinessContent").item(0);
			Element upsert = (Element) bc
					.getElementsByTagName("Upsert").item(0);
			Node nfe = upsert.getElementsByTagName("NFe").item(0);
			NFeDocument nfeDoc;
			try {
				nfeDoc = NFeDocument.Factory.parse(nfe, new XmlOptions()
						.setDocumentType( NFeDocument.type ));
			} catch (XmlException e) {
				throw new RuntimeException("Erro inesperado: " + e.getMessage(), e);
			}
			TNFe.InfNFe infNFe = nfeDoc.getNFe().getInfNFe();
			String chave;
			try {
				chave = ChaveAcessoUtil.montarChaveAcesso(infNFe);
			} catch (RuntimeException e) {
				log.error("Erro ao determinar chave de acesso, sera gerada vazia: "
								+ e.getMessage());
				chave = "";
			}
			return chave;
		} else {
			// trabalha sobre o input, nao sobre o doc
			EnviNFeDocument envi = null;
			try {
				envi = EnviNFeDocument.Factory.parse(input,
						new XmlOptions().setDocumentType( EnviNFeDocument.type ));
			} catch (XmlException e) {
				throw new RuntimeException(e);
			}
			String infNFe_id = envi.getEnviNFe().getNFeArray(0)
					.getInfNFe().getId();
			String chave = infNFe_id.replace("NFe", "");
			return chave;
		}
	}

	/**
	 * Both lot-level and protocol-level xMotivo are cut to 100 characters. The receipt is
	 * serialized without its declaration, and its opening tag is reduced to versao="3.10". It then
	 * replaces the literal "<retConsReciNFe/>" placeholder; if the template does not contain
	 * exactly that text, nothing is inserted.
	 */
	private String gerarRetorno(String retornoVazio,
			br.inf.portalfiscal.nfe3_10.RetConsReciNFeDocument retDoc) {
		int LIMITE_XMOTIVO = 100;
		br.inf.portalfiscal.nfe3_10.TRetConsReciNFe ret = retDoc.getRetConsReciNFe();
		ret.setXMotivo(limitar(ret.getXMotivo(), LIMITE_XMOTIVO));
		TProtNFe[] lista = ret.getProtNFeArray();
		for (TProtNFe prot : lista) {
			TProtNFe.InfProt inf = prot.getInfProt();
			inf.setXMotivo(limitar(inf.getXMotivo(), LIMITE_XMOTIVO));
		}
		String retorno = tratarRetorno(retornoVazio
						.replace(
								"<retConsReciNFe/>",
								XmlBeanUtil
										.xmlText(retDoc)
										.replaceAll("<\\?[^\\?]*\\?>", "")
										.replaceAll("<retConsReciNFe[^>]*>",
												"<retConsReciNFe versao=\"3.10\">")
								));
		try {
			return DOMUtil.indentarXml(retorno);
		} catch (SAXException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A subclass hook, run on the whole reply, that forces every retConsReciNFe opening tag to the
	 * 3.10 form.
	 */
	protected String tratarRetorno(String retorno){
		return retorno.replaceAll("<retConsReciNFe[^>]*>",
		"<retConsReciNFe versao=\"3.10\">");
	}

	/**
	 * A null input stays null. A 150-character input with a limit of 100 returns its first 100
	 * characters, and shorter strings come back unchanged.
	 */
	private static String limitar(String str, int tamanho) {
		if (str == null) {
			return null;
		} else {
			if (str.length() > tamanho) {
				return str.substring(0, tamanho);
			} else {
				return str;
			}
		}
	}

	/**
	 * Mutates oret in place. For responses with origin O, communication failures become the
	 * service-paralysed message and unknown codes become a non-catalogued rejection. Known schema
	 * rejections keep their code but lose the "cvc-pattern-valid: " prefix. If there is no
	 * protocol at all, one is added with the key, the lot's status and reason, and the current
	 * time.
	 */
	protected void ajustarRetOobj(TRetConsReciNFe oret, String chNFe) {
		if (oret.getOrigemResp() == TOrigemResp.O) {
			// caso em que a resposta tem origem O
			Mensagem ocstat = MensagemBuilder.mensagem(oret.getCStat(),
					new ChaveAcesso(chNFe).getModelo());
			if (ocstat.isRejeicaoFalhaComunicacaoMCOobj()
					|| ocstat.isFalhaComunicacaoProblemaSefazOobj()) {
				ocstat = MensagemBuilder.mensagemServicoParalisado();
			} else {
				if (ocstat.isCstatOobj()) {
					if (ocstat.isRejeicaoFalhaSchema()) {
						// remove o prefixo cvc-pattern-valid do motivo
						oret.setXMotivo(oret.getXMotivo().replaceAll(
								"cvc-pattern-valid: ", ""));
					}
				} else {
					ocstat = MensagemBuilder
							.mensagemRejeicaoErroNaoCatalogado();
				}
			}
			oret.setCStat(ocstat.getCodigoString());
		}
		if (oret.getProtNFeArray() == null || oret.getProtNFeArray().length==0) {
			br.com.zenmeren.nfe.TProtNFe.InfProt oinf = oret.addNewProtNFe()
					.addNewInfProt();
			oinf.setChNFe(chNFe);
			oinf.setCStat(oret.getCStat());
			oinf.setXMotivo(oret.getXMotivo());
			oinf.setDhRecbto(Data.formatarDataXmlRetorno(new Date()));
		}
	}

	private static Method metodoSetDhRecbto = null;

	private static final String METODO_SETDHRECBTO = "setDhRecbto";

	protected  br.inf.portalfiscal.nfe3_10.RetConsReciNFeDocument montarRetDoc(
			TRetConsReciNFe oret, String chNFe) {
		// Adjustment must run first so that the lot status, and any synthesized protocol, are in
		// place before copying.
		ajustarRetOobj(oret, chNFe);
		br.inf.portalfiscal.nfe3_10.RetConsReciNFeDocument retDoc = br.inf.portalfiscal.nfe3_10.RetConsReciNFeDocument.Factory
				.newInstance(new XmlOptions()
						.setDocumentType( br.inf.portalfiscal.nfe3_10.RetConsReciNFeDocument.type ));
		br.inf.portalfiscal.nfe3_10.TRetConsReciNFe ret = retDoc.addNewRetConsReciNFe();
		ret.setCStat(oret.getCStat());
		ret.setXMotivo(oret.getXMotivo());

		// valores 'estaticos'
		String versao = "3.10";
		// Environment, application version and document version are fixed values, not copied from
		// oret.
		TAmb.Enum amb = TAmb.X_1;
		ret.setTpAmb( amb);
		String verAplic = "token";
		ret.setVerAplic(verAplic);
		ret.setVersao(versao);

		List<br.com.zenmeren.nfe.TProtNFe> prots = Arrays.asList(oret.getProtNFeArray());
		for (br.com.zenmeren.nfe.TProtNFe oprot : prots) {
			br.com.zenmeren.nfe.TProtNFe.InfProt oinf = oprot.getInfProt();
			TProtNFe prot = ret.addNewProtNFe();
			prot.setVersao(versao);
			TProtNFe.InfProt inf = prot.addNewInfProt();
			// Every protocol gets the same fixed Id.
			inf.setId("ID000000");
			inf.setTpAmb( amb );
			inf.setVerAplic( verAplic );
			inf.setChNFe(oinf.getChNFe());
			// determina o timezone
			String timeZoneDhRecbto = Timezone.getTimezone(oinf.getDhRecbto());
			DataRecebimentoSetterUtil.setDhRecebimento(inf, inf.getClass(), Data
							.parseDataXmlWithNoTimezone(oinf
									.getDhRecbto()), timeZoneDhRecbto);
			// digVal and nProt are copied only when present, so absent optional fields stay
			// absent.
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
	 * Only direct children are checked, unlike getElementsByTagName, and the first element with
	 * the exact name wins. Returns null when there is none.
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

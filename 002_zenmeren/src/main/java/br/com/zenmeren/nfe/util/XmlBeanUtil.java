/*
 * Converts NF-e and CT-e XmlBeans data in four ways. It flattens whichever ICMS tax group an item
 * carries into a DadosICMS, and it builds an nfeProc document by joining a signed NFe with the
 * authorization data held by an entity. It also finds a document's schema version in its raw XML
 * text to choose the matching XmlBeans parser, and forces the default namespace onto the root CTe
 * or NFe tag. The converterProc overloads first get an NFeDocument, from the entity or from a
 * batch string, and then hand it to the two-argument form that builds the protocol part.
 */
package br.com.zenmeren.nfe.util;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.OPERACAO;
import br.com.zenmeren.dfeholder.enums.VERSAO_ME;
import br.com.zenmeren.me.reader.TIPO_DOCUMENTO;
import br.com.zenmeren.mensagem.Mensagem;
import br.com.zenmeren.nfe.entidade.ENfe;
import br.com.zenmeren.nfe.entidade.IENfe;
import br.inf.portalfiscal.cte.CteProcDocument;
import br.inf.portalfiscal.nfe.NFeDocument;
import br.inf.portalfiscal.nfe.NfeProcDocument;
import br.inf.portalfiscal.nfe.TAmb;
import br.inf.portalfiscal.nfe.TNFe;
import br.inf.portalfiscal.nfe.TNfeProc;
import br.inf.portalfiscal.nfe.TProtNFe;

import java.util.regex.Matcher;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Extends the support class with the same simple name, so the inherited converterXml overloads and
 * patternVersao are used here without qualification.
 */
@Deprecated
public class XmlBeanUtil extends br.com.zenmeren.model.xml.wrapper.support.XmlBeanUtil {
	
	/**
	 * Tests the ICMS choice groups in the fixed order 00, 10, 20, 30, 40, 60, 70, 90 and copies
	 * only the first one that is set; with none set an empty DadosICMS is returned. Coded fields
	 * (orig, CST, modBC, modBCST) are parsed from their string form, so CST "60" becomes 60, and
	 * text that is not a number makes parseInt throw NumberFormatException.
	 */
	public static DadosICMS getDadosICMS(TNFe.InfNFe.Det.Imposto.ICMS icms) {
    	DadosICMS dados = new DadosICMS();
	    if (icms.isSetICMS00()) {
		    	TNFe.InfNFe.Det.Imposto.ICMS.ICMS00 i = icms.getICMS00();
	    	
	    		dados.setOrig(Integer.parseInt(i.getOrig().toString()));
	    		dados.setCST(Integer.parseInt(i.getCST().toString()));
	    		dados.setModBC(Integer.parseInt(i.getModBC().toString()));
	    		dados.setVBC(i.getVBC());
	    		dados.setPICMS(i.getPICMS());
	    		dados.setVICMS(i.getVICMS());
	    } else if (icms.isSetICMS10()) {
		    TNFe.InfNFe.Det.Imposto.ICMS.ICMS10 i = icms.getICMS10();
		    
		    dados.setOrig(Integer.parseInt(i.getOrig().toString()));
	    		dados.setCST(Integer.parseInt(i.getCST().toString()));
	    		dados.setModBC(Integer.parseInt(i.getModBC().toString()));
	    		dados.setVBC(i.getVBC());
	    		dados.setPICMS(i.getPICMS());
	    		dados.setVICMS(i.getVICMS());
	    		dados.setModBCST(Integer.parseInt(i.getModBCST().toString()));
	    		// pMVAST and pRedBCST are optional in the schema, so they are copied only when
	    		// present and otherwise keep whatever DadosICMS holds by default.
	    		if (i.isSetPMVAST())
	    			dados.setPMVAST(i.getPMVAST());
	    		if (i.isSetPRedBCST())
	    			dados.setPRedBCST(i.getPRedBCST());
	    		dados.setVBCST(i.getVBCST());
	    		dados.setPICMSST(i.getPICMSST());
	    		dados.setVICMSST(i.getVICMSST());
	    } else if (icms.isSetICMS20()) {
		    TNFe.InfNFe.Det.Imposto.ICMS.ICMS20 i = icms.getICMS20();
		    
		    dados.setOrig(Integer.parseInt(i.getOrig().toString()));
	    		dados.setCST(Integer.parseInt(i.getCST().toString()));
	    		dados.setModBC(Integer.parseInt(i.getModBC().toString()));
	    		dados.setPRedBC(i.getPRedBC());
	    		dados.setVBC(i.getVBC());
	    		dados.setPICMS(i.getPICMS());
	    		dados.setVICMS(i.getVICMS());
	    } else if (icms.isSetICMS30()) {
		    TNFe.InfNFe.Det.Imposto.ICMS.ICMS30 i = icms.getICMS30();
		
		    dados.setOrig(Integer.parseInt(i.getOrig().toString()));
	    		dados.setCST(Integer.parseInt(i.getCST().toString()));
	    		dados.setModBCST(Integer.parseInt(i.getModBCST().toString()));
	    		if (i.isSetPMVAST())
	    			dados.setPMVAST(i.getPMVAST());
	    		if (i.isSetPRedBCST())
	    			dados.setPRedBCST(i.getPRedBCST());
	    		dados.setVBCST(i.getVBCST());
	    		dados.setPICMSST(i.getPICMSST());
	    		dados.setVICMSST(i.getVICMSST());
	    } else if (icms.isSetICMS40()) {
		    TNFe.InfNFe.Det.Imposto.ICMS.ICMS40 i = icms.getICMS40();
		    
		    dados.setOrig(Integer.parseInt(i.getOrig().toString()));
	    		dados.setCST(Integer.parseInt(i.getCST().toString()));
	    } else if (icms.isSetICMS60()) {
		    TNFe.InfNFe.Det.Imposto.ICMS.ICMS60 i = icms.getICMS60();
		    
		    dados.setOrig(Integer.parseInt(i.getOrig().toString()));
	    		dados.setCST(Integer.parseInt(i.getCST().toString()));
	    		dados.setVBCST(i.getVBCST());
	    		dados.setVICMSST(i.getVICMSST());
	    } else if (icms.isSetICMS70()) {
		    TNFe.InfNFe.Det.Imposto.ICMS.ICMS70 i = icms.getICMS70();
		    
		    dados.setOrig(Integer.parseInt(i.getOrig().toString()));
	    		dados.setCST(Integer.parseInt(i.getCST().toString()));
	    		dados.setModBC(Integer.parseInt(i.getModBC().toString()));
	    		dados.setPRedBC(i.getPRedBC().toString());
	    		dados.setVBC(i.getVBC());
	    		dados.setPICMS(i.getPICMS());
	    		dados.setVICMS(i.getVICMS());
	    		dados.setModBCST(Integer.parseInt(i.getModBCST().toString()));
	    		if (i.isSetPMVAST())
	    			dados.setPMVAST(i.getPMVAST());
	    		if (i.isSetPRedBCST())
	    			dados.setPRedBCST(i.getPRedBCST());
	    		dados.setVBCST(i.getVBCST());
	    		dados.setPICMSST(i.getPICMSST());
	    		dados.setVICMSST(i.getVICMSST());
	    } else if (icms.isSetICMS90()) {
		    TNFe.InfNFe.Det.Imposto.ICMS.ICMS90 i = icms.getICMS90();
		    
		    dados.setOrig(Integer.parseInt(i.getOrig().toString()));
	    		dados.setCST(Integer.parseInt(i.getCST().toString()));
	    		// In group 90 the own-operation block and the substitution block are each
	    		// optional, keyed on modBC and modBCST, so either block may be left empty.
	    		if (i.isSetModBC()) {
		    		dados.setModBC(Integer.parseInt(i.getModBC().toString()));
		    		dados.setPRedBC(i.getPRedBC());
		    		dados.setVBC(i.getVBC());
		    		dados.setPICMS(i.getPICMS());
		    		dados.setVICMS(i.getVICMS());
	    		}
	    		if (i.isSetModBCST()) {
		    		dados.setModBCST(Integer.parseInt(i.getModBCST().toString()));
		    		if (i.isSetPMVAST())
		    			dados.setPMVAST(i.getPMVAST());
		    		if (i.isSetPRedBCST())
		    			dados.setPRedBCST(i.getPRedBCST());
		    		dados.setVBCST(i.getVBCST());
		    		dados.setPICMSST(i.getPICMSST());
		    		dados.setVICMSST(i.getVICMSST());
	    		}
	    }
	    return dados;
    }
	
	public static NFeDocument converterXml(ENfe enfe) {
		return converterXml(enfe.getTNFe());
	}
	
	public static NfeProcDocument converterProc(IENfe enfe, String xmlLote) throws XmlException {
		// Picks the NFe at the entity's batch position out of the batch XML; a null position fails
		// in intValue().
		NFeDocument nfedoc = converterXml(xmlLote, enfe.getPosicaoLote().intValue());
		return converterProc(enfe, nfedoc);
	}
	
	public static NfeProcDocument converterProc(ENfe enfe) {
		NFeDocument nfedoc = converterXml(enfe);
		return converterProc(enfe, nfedoc);
	}
	
	public static NfeProcDocument converterProc(IENfe enfe, NFeDocument nfedoc) {
		// The version is read from infNFe and written to both nfeProc and protNFe, so the wrapper
		// and its protocol always match the embedded NFe.
		NfeProcDocument procdoc = NfeProcDocument.Factory.newInstance();
		TNfeProc proc = procdoc.addNewNfeProc();
		proc.setNFe(nfedoc.getNFe());
		String versao = nfedoc.getNFe().getInfNFe().getVersao();
		proc.setVersao(versao);
		TProtNFe prot = proc.addNewProtNFe();
	    	prot.setVersao(versao);
		TProtNFe.InfProt inf = prot.addNewInfProt();
		// The environment enum is mapped through its string value, so it must equal a TAmb literal
		// or forString yields null.
		inf.setTpAmb(TAmb.Enum.forString(enfe.getAmbiente().getValueString()));
		inf.setVerAplic("1.0");
		inf.setChNFe(enfe.getChaveAcesso());
		inf.xsetDhRecbto(DFeUtil.getXmlDateTime(enfe.getDataHoraAutoriz()));
		inf.setNProt(enfe.getNumrProtocoloAutoriz().toString());
		// digVal is copied from the NFe's own signature digest, so nfedoc must already be signed
		// when this runs.
		inf.setDigVal(nfedoc.getNFe().getSignature().getSignedInfo().getReference().getDigestValue());
		// Status code and reason both come from the entity's stored return message, not from any
		// service call here.
		Mensagem cstat = enfe.getRetornoNFE();
		inf.setCStat(cstat.getCodigoString());
		inf.setXMotivo(cstat.getDescricao());
		return procdoc;
	}
	
	@Override
	public XmlObject parseProcDocument(String proc) throws XmlException {
		// A null result is rejected as an unrecognised document before the switch.
		VERSAO_ME versao = determinarVersaoPreferidaFromXml(proc);
		if (versao == null)
			throw new IllegalArgumentException("Documento proc nao reconhecido");
		// Each version maps to its own generated schema package. NFe and NFC-e of one version
		// share a parser, as do CT-e 1.02 and 1.03, and any other version is rejected.
		switch (versao) {
			case NFE_1_10: {
				return NfeProcDocument.Factory.parse(proc, new XmlOptions().setDocumentType(NfeProcDocument.type));
			}
			case NFE_2_00: {
				return br.inf.portalfiscal.nfe2_00.NfeProcDocument.Factory.parse(proc, new XmlOptions().setDocumentType(br.inf.portalfiscal.nfe2_00.NfeProcDocument.type));
			}
			case NFE_3_00: 
			case NFCE_3_00: {
				return br.inf.portalfiscal.nfe3_00.NfeProcDocument.Factory.parse(proc, new XmlOptions().setDocumentType(br.inf.portalfiscal.nfe3_00.NfeProcDocument.type));
			}
			case NFE_3_10: 
			case NFCE_3_10: {
				return br.inf.portalfiscal.nfe3_10.NfeProcDocument.Factory.parse(proc, new XmlOptions().setDocumentType(br.inf.portalfiscal.nfe3_10.NfeProcDocument.type));
			}
			case CTE_1_02: 
			case CTE_1_03: {
				return CteProcDocument.Factory.parse(proc, new XmlOptions().setDocumentType(CteProcDocument.type));
			}
			default: throw new IllegalArgumentException("Documento proc nao reconhecido");
		}
	}
	
	/**
	 * Tells the document type apart by plain substring search. "<infNFe" is checked first, so text
	 * with both markers counts as NFe, and text with neither returns null.
	 */
	public VERSAO_ME determinarVersaoPreferidaFromXml(String xml) {
		Matcher m = patternVersao.matcher(xml);
		
		if (xml.indexOf("<infNFe") >= 0) {
			// The version text is group 2 of the first patternVersao match. For NFe a missing
			// match passes null on to determinarVersaoPreferidaNfe.
			return determinarVersaoPreferidaNfe(m.find() ? m.group(2) : null);
		} else if (xml.indexOf("<infCte") >= 0) {
			// For CT-e with no version found, the preferred CT-e version for sending is used
			// instead.
			return (m.find() ? VERSAO_ME.from(m.group(2), MODELO_ME.CTE, OPERACAO.ENVIO) : DFeUtil.getVersaoPreferida(MODELO_ME.CTE, OPERACAO.ENVIO));
		}
		
		return null;
	}

	// Retorna null quando nenhuma substituicao de namespace foi feita
	public static String garantirNamespace(String xmlDfe, TIPO_DOCUMENTO tipoDocumento) {
		String newXmlDfe = null;
		// Models other than CT-e and NF-e fall through and leave the result null.
		if (tipoDocumento.getModelo().isCte()) {
			if (!xmlDfe.contains("<CTe xmlns=\"http://www.portalfiscal.inf.br/cte\">"))
				newXmlDfe = xmlDfe.replaceAll("<CTe[^>]*>", "<CTe xmlns=\"http://www.portalfiscal.inf.br/cte\">");
		} else if (tipoDocumento.getModelo().isNfe()) {
			if (!xmlDfe.contains("<NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\">"))
				newXmlDfe = xmlDfe.replaceAll("<NFe[^>]*>", "<NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\">");
		}
		return newXmlDfe;
	}
}

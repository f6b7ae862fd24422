/*
 * Converts a batch XML in a proprietary namespace into a Sefaz EnviNFeDocument, and converts a
 * Sefaz receipt-query reply into an ERetConsReciNFe. converter strips whitespace between tags and
 * parses the batch. It then settles the environment and emission type from the batch and the
 * abstract getters, and removes the batch-level tpAmb and tpEmis. Next it swaps the namespace
 * text, reparses the batch as the Sefaz type and passes each NFe to aprumarNFE. aprumarNFE fills
 * the ide fields, the check digit and the Id, then calls removerCamposOpcionaisZerados and
 * alimentaCamposFormatados in that order. converterRetornoNFe is static and uses no subclass
 * state.
 */
package br.com.zenmeren.conversor.cte;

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
import br.inf.portalfiscal.nfe.EnviNFeDocument;
import br.inf.portalfiscal.nfe.RetConsReciNFeDocument;
import br.inf.portalfiscal.nfe.TAmb;
import br.inf.portalfiscal.nfe.TMod;
import br.inf.portalfiscal.nfe.TNFe;
import br.inf.portalfiscal.nfe.TProcEmi;
import br.inf.portalfiscal.nfe.TProtNFe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

/**
 * Conversor de lote entre namespaces. Recebe um lote no namespace proprietário
 * e o converte num documento de lote (EnviNFeDocument) do namespace da Sefaz.
 *
 */
public abstract class ConversorLoteCteOobj {

    /**
     * Shared logger. converter writes debug lines through it that record where the batch's
     * environment and emission type came from.
     */
    private static final Logger log = Logger
	    .getLogger(ConversorLoteCteOobj.class);

    /**
     * Source namespace URI. subSequence from 0 to the full length yields the whole string, so the
     * value equals the literal. converter hands it to String.replace, which swaps every occurrence
     * in the serialized batch.
     */
    private static CharSequence namespaceOobj = "http://www.zenmeren.com.br/nfe"
	    .subSequence(0, "http://www.zenmeren.com.br/nfe".length());

    /**
     * Target namespace URI that replaces namespaceOobj. After the swap, the text parses as the
     * generated Sefaz types, whose elements are declared in this namespace.
     */
    private static CharSequence namespaceNfe = "http://www.portalfiscal.inf.br/nfe"
	    .subSequence(0, "http://www.portalfiscal.inf.br/nfe".length());

    /**
     * Getter do ambiente. Cada aplicação figura se o lote será transmitido
     * em ambiente de homologação (teste) ou de produção.<br>
     * <br>
     * Observe que talvez o ambiente seja modificado por outro método.
     * 
     * @return
     */
    protected abstract TIPO_AMBIENTE getAmbiente();
    
    /**
     * Tipo de emissão configurado na aplicação, usado quando o ERP não
     * especifica a forma de emissão do lote.
     * 
     * @return Tipo de emissão configurado ou null para emissão normal
     */
    protected abstract TIPO_EMISSAO getContingenciaAtivada();

    /**
     * Getter da versão de geração do documento (numero, #.#.#, do build)
     * @return String com o número da versão
     */
    protected abstract String getVersaoSistema();

    /**
     * Converte um lote no namespace proprietário num bean EnviNFeDocument
     * @param loteOobj String com o lote para conversão
     * @return EnviNFeDocument correspondente ao lote
     * @throws XmlException
     */
    public EnviNFeDocument converter(String loteOobj) throws XmlException {
		// Whitespace between tags is collapsed first, then any remaining CR or LF anywhere is
		// dropped, including inside text content. Example: "<a>\n  <b>x</b>" becomes
		// "<a><b>x</b>". The argument must be non-null, or the first replaceAll throws.
		loteOobj = loteOobj.replaceAll(">[ \t\r\n]+<", "><").replaceAll(
			"[\r\n]+", "");
		// Parsed as the proprietary document type. XML that is malformed or does not fit that type
		// makes parse throw XmlException, which converter passes on to its caller.
		br.com.zenmeren.nfe.EnviNFeDocument enviOobj = br.com.zenmeren.nfe.EnviNFeDocument.Factory.parse(loteOobj);

		// Obtemos os parâmetros tpAmb e tpEmis para aprumar as NFes
		TIPO_AMBIENTE ambiente = getAmbiente();
		// tEnviOobj is the bean held inside enviOobj, so the unset calls below change the document
		// that is serialized later.
		TEnviNFe tEnviOobj = enviOobj.getEnviNFe();
		
		// Environment precedence: a HOMOLOGACAO setting always wins, then a tpAmb sent by the ERP,
		// then whatever getAmbiente returned. The ERP can only override a setting that is not
		// homologation. The lote-level tpAmb is removed in every branch.
		if (ambiente == TIPO_AMBIENTE.HOMOLOGACAO) {
		    log.debug("Forcando ambiente de homologacao, conforme "
			    + "configuracao do sistema");
		    // Guarded by isSetTpAmb, so unset is called only when the element exists. The tpAmb
		    // later written into each NFe comes from the ambiente variable, not from this element.
		    if (tEnviOobj.isSetTpAmb()) {
			tEnviOobj.unsetTpAmb();
		    }
		}
		else if (tEnviOobj.isSetTpAmb()) {
		    // The ERP's tpAmb enum is turned into text and looked up with TIPO_AMBIENTE.fromValue.
		    // The result replaces what getAmbiente returned and is what every NFe of this batch
		    // receives.
		    ambiente = TIPO_AMBIENTE.fromValue(tEnviOobj.getTpAmb()
			    .toString());
		    log.debug("ERP especificou ambiente do lote: "
			    + ambiente.getTexto());
		    tEnviOobj.unsetTpAmb();
		}
		else {
		    log.debug("Ambiente do lote obtido da configuracao do MP: "
			    + ambiente.getTexto());
		}
	
		// Emission type precedence: a tpEmis in the batch comes first, then
		// getContingenciaAtivada, then SEFAZ_NORMAL when the getter returns null. Unlike the
		// environment, a configured contingency never overrides a value the ERP sent.
		TIPO_EMISSAO tpEmis = null;
		if (tEnviOobj.isSetTpEmis()) {
		    // The code is looked up against the CT-e model through MODELO_ME.CTE. The batch-level
		    // element is then unset, so tpEmis appears only inside each NFe's ide.
		    tpEmis = TIPO_EMISSAO.fromValue(tEnviOobj.getTpEmis()
			    .toString(), MODELO_ME.CTE);
		    log.debug("ERP especificou forma de emissao do lote: "
			    + tpEmis.name());
		    tEnviOobj.unsetTpEmis();
		}
		else {
		    TIPO_EMISSAO tpEmisAux = null;
		    // The getter is called once and its result kept, so a subclass that computes the value
		    // on each call is consulted only once per batch.
		    if ((tpEmisAux = getContingenciaAtivada()) != null) {
		        tpEmis = tpEmisAux;
		        log.debug("TpEmis do lote obtido da configuracao "
		            + "da subclasse: " + tpEmis.name());
		    }
		    else {
		    	tpEmis = TIPO_EMISSAO.SEFAZ_NORMAL;
		    }
		}

		// The batch is serialized only after the batch-level tpAmb and tpEmis were unset, so those
		// removals carry into the new document. The textual replace changes every occurrence of
		// the proprietary URI, in namespace declarations and anywhere else it appears in the text.
		String loteNFE = XmlBeanUtil.xmlText(enviOobj).replace(
			namespaceOobj, namespaceNfe);
		XmlOptions xmlOpts = new XmlOptions();
		// setDocumentType makes the parser build an EnviNFeDocument from the rewritten text. If
		// the swapped content does not fit that type, parse throws XmlException.
		xmlOpts.setDocumentType(EnviNFeDocument.type);
		EnviNFeDocument envi = EnviNFeDocument.Factory.parse(loteNFE, xmlOpts);
		xmlOpts = null;

		// The batch version here, and each NFe's version in aprumarNFE, are both set to
		// CtesNFE.VERSAO_ATUAL, overwriting any version present in the input.
		envi.getEnviNFe().setVersao(CtesNFE.VERSAO_ATUAL);

		// Aprumar NFEs do lote
		TNFe nfes[] = envi.getEnviNFe().getNFeArray();
		// Each NFe gets the same environment and emission type chosen above. A batch with no NFe
		// returns the reparsed document with nothing adjusted.
		for (int i = 0; i < nfes.length; i++) {
		    aprumarNFE(nfes[i], ambiente, tpEmis);
		}
	
		// The returned value is the bean parsed in the Sefaz namespace. enviOobj, the proprietary
		// bean, is not returned.
		return envi;
    }

  /**
   * Recebe um lote no formato de retorno obtido da Sefaz e preenche o
   * FORMULARIO DE LEITURA DE LOTE (ERetConsReciNFe) de acordo com o
   * formato de retorno esperado pelo ERP. A origem da resposta é sempre
   * ORIGEM_RESPOSTA.SEFAZ.
   *
   * @param loteNFE Um XML String do tipo RetConsReciNFeDocument válido.
   * @return ERetConsReciNFe - o resultado do parsing do XML RetConsReciNFeDocument.
   * @throws XmlException
   */
    public static ERetConsReciNFe converterRetornoNFe(String loteNFE,
			long idLote, String serie, String numrDocFiscal)
			throws XmlException {
	
		// Parsing is forced to RetConsReciNFeDocument. A reply that does not fit that type makes
		// parse throw XmlException.
		XmlOptions xmlOpts = new XmlOptions();
		xmlOpts.setDocumentType(RetConsReciNFeDocument.type);
		RetConsReciNFeDocument retConsReciNFe = RetConsReciNFeDocument.Factory
				.parse(loteNFE, xmlOpts);
		xmlOpts = null;

		ERetConsReciNFe eRetConsReciNFe = new ERetConsReciNFe();

		// idLote comes from the caller and is stored as given. This method does not read any batch
		// identifier from the reply itself.
		eRetConsReciNFe.setIdLote(idLote);

		// The origin is fixed to SEFAZ and stored as its code string through setContigencia.
		eRetConsReciNFe.setContigencia(ERetConsReciNFe.ORIGEM_RESPOSTA.SEFAZ
	    	.getCodigoString());

		// cStat arrives as text and is converted with Integer.parseInt, so a non-numeric status
		// throws NumberFormatException. Example: "104" is stored as 104.
		eRetConsReciNFe.setCStat(Integer.parseInt(retConsReciNFe
			.getRetConsReciNFe().getCStat()));
		// cUF is an enum value turned into text and then parsed as an integer, so its string form
		// must consist of digits.
		eRetConsReciNFe.setCUf(Integer.parseInt(retConsReciNFe.getRetConsReciNFe().getCUF()
			.toString()));

		eRetConsReciNFe.setXMotivo(retConsReciNFe.getRetConsReciNFe()
			.getXMotivo());

		// One EProtNFe is built per protNFe element, in document order. A reply with no protNFe
		// yields an empty list rather than null.
		TProtNFe[] protNFeArray = retConsReciNFe.getRetConsReciNFe()
			.getProtNFeArray();

		// eProt is declared outside the loop but gets a new object on each pass, so the entries in
		// the list never share state.
		EProtNFe eProt = null;
		List<EProtNFe> listaProt = new ArrayList<EProtNFe>();
	
		for (int i = 0; i < protNFeArray.length; i++) {
	
		    // The fields below are written straight into getInfProt() without a null check, so the
		    // code relies on a new EProtNFe already holding an infProt. dhRecbto is turned into a
		    // Date with getTime before Data.formatarDataXmlRetorno formats it.
		    eProt = new EProtNFe();

		    // Seta o campo chave acesso
		    eProt.getInfProt().setChNFe(
			    protNFeArray[i].getInfProt().getChNFe());
	
		    // Seta o campo dhRecbto
		    eProt.getInfProt().setDhRecbto(
			    Data.formatarDataXmlRetorno(protNFeArray[i].getInfProt()
			    	.getDhRecbto().getTime()));
	
		    // Seta os campos status e motivo
		    eProt.getInfProt().setCStat(
			    Integer.parseInt(protNFeArray[i].getInfProt().getCStat()));
		    // xMotivo is copied as text. cStat above goes through Integer.parseInt and fails like
		    // the batch-level status on non-numeric input.
		    eProt.getInfProt().setXMotivo(
			    protNFeArray[i].getInfProt().getXMotivo());
	
		    // serie and numrDocFiscal come from the arguments, so every protocol in the list
		    // carries the same series and number, whatever chNFe it has.
		    eProt.getInfProt().setSerie(serie);
		    eProt.getInfProt().setNNF(numrDocFiscal);

		    // A missing nProt is stored as "" so that the result always holds a non-null protocol
		    // number.
		    eProt.getInfProt().setNProt(
			    protNFeArray[i].getInfProt().getNProt() != null ? protNFeArray[i]
			    	.getInfProt().getNProt() : "");

		    listaProt.add(eProt);
		}
	
		// The list is attached only after the loop. An exception on any protocol means no result
		// is returned at all.
		eRetConsReciNFe.setArrayProtNFe(listaProt);
	
		return eRetConsReciNFe;
    }

    /**
     * "Aprumar" uma NFE: Ajustar campos IDE, para que conformem com o esperado pela
     * Sefaz.
     * 
     * @param nfe NFE para aprumar
     * @param ambiente Ambiente (produção/homologação)
     * @param tipoEmissao Tipo de emissão (normal/contingência)
     */
    private void aprumarNFE(TNFe nfe, TIPO_AMBIENTE ambiente, 
    	TIPO_EMISSAO tipoEmissao) {
		// The system version is read once per NFe and used only to build verProc below.
		String versaoOobjNfe = getVersaoSistema();
		TNFe.InfNFe infNFe = nfe.getInfNFe();
		// ajustar versão da NFe interna
		nfe.getInfNFe().setVersao(CtesNFE.VERSAO_ATUAL);
	
		////////////////////////////////////////
		// Aprumar itens dentro de IDE
		////////////////////////////////////////
		TNFe.InfNFe.Ide ide = infNFe.getIde();
	
		//Atribuir código numérico aleatório
		ide.setCNF(ChaveAcesso.gerarCodigoNumerico());
	
		// Preencher modelo, data de emissão e tipo (se valor anterior nao existir)
		if (ide.getMod() == null)
		    ide.setMod(TMod.Enum.forString(MODELO_ME.NFE.getCodigoModelo()));
	
		// dEmi is filled with the current time, formatted by Data.formatarPadraoSefaz, only when
		// it is absent. A date sent by the ERP is kept. mod above and tpNF below follow the same
		// fill-if-absent rule.
		if (ide.getDEmi() == null) {
		    ide.setDEmi(Data.formatarPadraoSefaz(new Date()));
		}
	
		// When absent, tpNF defaults to the value of TipoDocFiscal.SAIDA.
		if (ide.getTpNF() == null)
		    ide.setTpNF(TNFe.InfNFe.Ide.TpNF.Enum
		    	.forString(TipoDocFiscal.SAIDA.getValue()));
		
		// tpEmis and tpAmb are always overwritten with the values converter chose for the batch,
		// whatever each NFe carried in the input.
		ide.setTpEmis(TNFe.InfNFe.Ide.TpEmis.Enum.forString(tipoEmissao
			.getValueString()));
	
		// Ambiente de destino (produção/homologação)
		ide.setTpAmb(TAmb.Enum.forString(ambiente.getValueString()));
	
		//Programa que processou a NFE
		ide.setProcEmi(TProcEmi.Enum.forString(CtesNFE.ProcEmissao.APLIC_CONTRIBUINTE.getValue() + ""));
	
		//Versão do sistema/build que gerou esta NFe
		String verProc = "Emissor-NFE_" + versaoOobjNfe;
		// verProc is cut to 20 characters. The prefix "Emissor-NFE_" takes 12 of them, leaving 8
		// for the version. Example: "1.2.3" gives "Emissor-NFE_1.2.3" (17 characters, kept), while
		// "10.20.300" gives 21 characters and is cut to "Emissor-NFE_10.20.30".
		ide.setVerProc(verProc.length() > 20 ? verProc.substring(0, 20): verProc);
		
		//zerar o dígito verificador antes do cálculo
		ide.setCDV(String.valueOf(0)); 
		// The digit is computed from the key that montarChaveAcesso builds out of infNFe, so it
		// must run after cNF, mod, tpEmis and the other ide fields above have their final values.
		// Because a fresh random cNF is drawn on every call, running this twice on the same NFe
		// yields a different key and digit.
		String dv = XmlBeanUtil.calculaDigitoVerificador(XmlBeanUtil
				.montarChaveAcesso(infNFe));
		// The computed digit replaces the temporary "0" set just before. The Id built next
		// therefore uses it.
		ide.setCDV(dv);
		
		//----------------
		//reset ID da NFE.
		//----------------
		String chNFe = ChaveAcessoUtil.montarChaveAcesso(nfe);
	    // The Id is rebuilt from the completed NFe, now holding the final cDV, as "NFe" followed
	    // by the key. It replaces whatever Id the input had.
	    infNFe.setId("NFe" + chNFe);
		
		// Zero-valued optional fields are removed before formatting. That way the isSet checks in
		// alimentaCamposFormatados skip them, and only the remaining values are rewritten.
		removerCamposOpcionaisZerados(nfe);
		
		// Formatar campos conforme esperado na saída para a Sefaz
		alimentaCamposFormatados(nfe);
    }
    
    /**
     * Walks every det, then the totals, transport volumes and billing of one NFe. It removes each
     * listed optional numeric field whose text parses to zero and writes nonzero ones back through
     * their own setter. Values are parsed with Double.valueOf or Float.parseFloat, so "0", "0.00"
     * and "0.0000" are all removed, while non-numeric text throws NumberFormatException. Each det
     * must carry imposto with ICMS, and the NFe must carry total and transp, since these are
     * dereferenced without checks.
     */
    private static void removerCamposOpcionaisZerados(TNFe nfe) {
        TNFe.InfNFe.Det det = null;
        // getDetArray() is re-read on each pass. Removal only touches children of a det, never the
        // det list, so the count stays fixed during the loop.
        for (int i = 0; i < nfe.getInfNFe().getDetArray().length; i++) {
            det = nfe.getInfNFe().getDetArray(i);
  
            TNFe.InfNFe.Det.Prod prod = det.getProd();
  
            // Example: vFrete "0.00" parses to 0.0 and is unset, while "12.50" is set back
            // unchanged through setVFrete.
            if (prod.isSetVFrete()) {
                if (Double.valueOf(prod.getVFrete()) == 0) {
                    prod.unsetVFrete();
                }
                else {
                    // Nonzero values are written back through their own setter, the same rewrite
                    // alimentaCamposFormatados applies to this field later.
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
  
            // For every DI of the product, each Adi whose vDescDI parses to 0 has it unset. Unlike
            // the product fields above, nonzero values are not rewritten here. A product with no
            // DI skips the block.
            if ((prod.getDIArray().length) > 0) {
                TNFe.InfNFe.Det.Prod.DI[] dis = prod.getDIArray();
                for (int j = 0; j < dis.length; j++) {
                    TNFe.InfNFe.Det.Prod.DI di = dis[j];
                    TNFe.InfNFe.Det.Prod.DI.Adi[] adis = di.getAdiArray();
                    for (int k = 0; k < adis.length; k++) {
                        if (adis[k].isSetVDescDI()
                            && Float.parseFloat(adis[k].getVDescDI()) == 0f) {
                            adis[k].unsetVDescDI();
                        }
                    }
                }
            }
  
            // Comb is optional. Only its qTemp is checked here, with the same zero rule parsed as
            // a float.
            if (prod.isSetComb()) {
                TNFe.InfNFe.Det.Prod.Comb comb = prod.getComb();
                if (comb.isSetQTemp()) {
                    if (Float.parseFloat(comb.getQTemp()) == 0f) {
                        comb.unsetQTemp();
                    }
                    else {
                        comb.setQTemp(comb.getQTemp());
                    }
                }
            }
  
            // From here on, presence of each optional value is tested with a non-null getter
            // rather than isSet. ICMS10, ICMS30, ICMS70 and ICMS90 have only their percentage
            // fields checked.
            TNFe.InfNFe.Det.Imposto imposto = det.getImposto();
  
            if (imposto.getICMS().getICMS10() != null) {
                if (imposto.getICMS().getICMS10().getPMVAST() != null) {
                    // The boxed Double is unboxed for the == 0 comparison, so both "0" and "-0.0"
                    // count as zero and are unset.
                    if (Double.valueOf(imposto.getICMS().getICMS10().getPMVAST()) == 0) {
                        imposto.getICMS().getICMS10().unsetPMVAST();
                    }
                    else {
                        imposto.getICMS().getICMS10().setPMVAST(
                            imposto.getICMS().getICMS10().getPMVAST());
                    }
                }
                if (imposto.getICMS().getICMS10().getPRedBCST() != null) {
                    if (Double.valueOf(imposto.getICMS().getICMS10()
                        .getPRedBCST()) == 0) {
                        imposto.getICMS().getICMS10().unsetPRedBCST();
                    }
                    else {
                        imposto.getICMS().getICMS10().setPRedBCST(
                            imposto.getICMS().getICMS10().getPRedBCST());
                    }
                }
            }
  
            if (imposto.getICMS().getICMS30() != null) {
                if (imposto.getICMS().getICMS30().getPMVAST() != null) {
                    if (Double.valueOf(imposto.getICMS().getICMS30().getPMVAST()) == 0) {
                        imposto.getICMS().getICMS30().unsetPMVAST();
                    }
                    else {
                        imposto.getICMS().getICMS30().setPMVAST(
                            imposto.getICMS().getICMS30().getPMVAST());
                    }
                }
                if (imposto.getICMS().getICMS30() != null) {
                    if (imposto.getICMS().getICMS30().getPRedBCST() != null) {
                        if (Double.valueOf(imposto.getICMS().getICMS30()
                            .getPRedBCST()) == 0) {
                            imposto.getICMS().getICMS30().unsetPRedBCST();
                        }
                        else {
                            imposto.getICMS().getICMS30().setPRedBCST(
                                imposto.getICMS().getICMS30().getPRedBCST());
                        }
                    }
                }
            }
  
            // Of the ICMS groups handled here, ICMS51 is the only one whose base and tax amount,
            // not just percentages, can be removed when zero.
            TNFe.InfNFe.Det.Imposto.ICMS.ICMS51 icms51 = imposto.getICMS().getICMS51();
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
            // ICMS70 repeats the pMVAST and pRedBCST checks of ICMS10. ICMS90 below also checks
            // pRedBC.
            if (imposto.getICMS().getICMS70() != null) {
                if (imposto.getICMS().getICMS70().getPMVAST() != null) {
                    if (Double.valueOf(imposto.getICMS().getICMS70().getPMVAST()) == 0) {
                        imposto.getICMS().getICMS70().unsetPMVAST();
                    }
                    else {
                        imposto.getICMS().getICMS70().setPMVAST(
                            imposto.getICMS().getICMS70().getPMVAST());
                    }
                }
                if (imposto.getICMS().getICMS70().getPRedBCST() != null) {
                    if (Double.valueOf(imposto.getICMS().getICMS70()
                        .getPRedBCST()) == 0) {
                        imposto.getICMS().getICMS70().unsetPRedBCST();
                    }
                    else {
                        imposto.getICMS().getICMS70().setPRedBCST(
                            imposto.getICMS().getICMS70().getPRedBCST());
                    }
                }
            }
  
            if (imposto.getICMS().getICMS90() != null) {
                if (imposto.getICMS().getICMS90().getPRedBC() != null) {
                    if (Double.valueOf(imposto.getICMS().getICMS90().getPRedBC()) == 0) {
                        imposto.getICMS().getICMS90().unsetPRedBC();
                    }
                    else {
                        imposto.getICMS().getICMS90().setPRedBC(
                            imposto.getICMS().getICMS90().getPRedBC());
                    }
                }
                if (imposto.getICMS().getICMS90().getPMVAST() != null) {
                    if (Double.valueOf(imposto.getICMS().getICMS90().getPMVAST()) == 0) {
                        imposto.getICMS().getICMS90().unsetPMVAST();
                    }
                    else {
                        imposto.getICMS().getICMS90().setPMVAST(
                            imposto.getICMS().getICMS90().getPMVAST());
                    }
                }
                if (imposto.getICMS().getICMS90().getPRedBCST() != null) {
                    if (Double.valueOf(imposto.getICMS().getICMS90()
                        .getPRedBCST()) == 0) {
                        imposto.getICMS().getICMS90().unsetPRedBCST();
                    }
                    else {
                        imposto.getICMS().getICMS90().setPRedBCST(
                            imposto.getICMS().getICMS90().getPRedBCST());
                    }
                }
            }
  
            // COFINSST is optional per item. Its vBC, pCOFINS, qBCProd and vAliqProd are removed
            // when zero, while vCOFINS is not touched in this method.
            TNFe.InfNFe.Det.Imposto.COFINSST cofinsst = imposto.getCOFINSST();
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
        }
  
        // Totals are handled once per NFe, after the det loop. ISSQNtot is optional, but
        // getTotal() itself is dereferenced without a check.
        TNFe.InfNFe.Total.ISSQNtot ntot = nfe.getInfNFe().getTotal()
            .getISSQNtot();
  
        if (ntot != null) {
            if (ntot.getVServ() != null) {
                if (Double.valueOf(ntot.getVServ()) == 0) {
                    ntot.unsetVServ();
                }
                else {
                    ntot.setVServ(ntot.getVServ());
                }
            }
            if (ntot.getVISS() != null) {
                if (Double.valueOf(ntot.getVISS()) == 0) {
                    ntot.unsetVISS();
                }
                else {
                    ntot.setVISS(ntot.getVISS());
                }
            }
            if (ntot.getVPIS() != null) {
                if (Double.valueOf(ntot.getVPIS()) == 0) {
                    ntot.unsetVPIS();
                }
                else {
                    ntot.setVPIS(ntot.getVPIS());
                }
            }
            if (ntot.getVBC() != null) {
                if (Double.valueOf(ntot.getVBC()) == 0) {
                    ntot.unsetVBC();
                }
                else {
                    ntot.setVBC(ntot.getVBC());
                }
            }
            if (ntot.getVCOFINS() != null) {
                if (Double.valueOf(ntot.getVCOFINS()) == 0) {
                    ntot.unsetVCOFINS();
                }
                else {
                    ntot.setVCOFINS(ntot.getVCOFINS());
                }
            }
        }
  
        // RetTrib follows the same rule. A RetTrib whose values are all zero ends up with those
        // children removed, but the element itself is kept.
        TNFe.InfNFe.Total.RetTrib retTrib = nfe.getInfNFe().getTotal()
            .getRetTrib();
  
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
  
        // Each volume's net and gross weight is removed when zero. Example: pesoL "0.000" is
        // unset, while pesoB "1.500" is kept. getTransp() is dereferenced without a check.
        TNFe.InfNFe.Transp.Vol[] volArray = nfe.getInfNFe().getTransp()
            .getVolArray();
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
  
        // Billing is optional. Inside it, fat is checked only when present, and each dup is
        // checked separately.
        if (nfe.getInfNFe().getCobr() != null) {
            TNFe.InfNFe.Cobr.Fat fat = nfe.getInfNFe().getCobr().getFat();
  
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
  
            TNFe.InfNFe.Cobr.Dup[] dupArray = nfe.getInfNFe().getCobr()
                .getDupArray();
            TNFe.InfNFe.Cobr.Dup dup = null;
  
            // Each dup loses vDup when its value parses to zero. The dup element itself stays in
            // the list.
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
   * Alimenta os Campos Formatados da NFE passada de acordo com o formato
   * esperado pela Sefaz
   *
   * @param nfe NFe a formatar
   */
    private static void alimentaCamposFormatados(TNFe nfe) {
        // Rewrites, through its own setter, each numeric value of one NFe: product, ICMS, IPI, II,
        // PIS, COFINS and ISSQN values per item, then totals, transport and billing. Required
        // values are rewritten without checks, while optional ones are guarded by isSet. Fields
        // just removed by removerCamposOpcionaisZerados are therefore not written back.
        TNFe.InfNFe infNFe = nfe.getInfNFe();

        // Avulsa is optional, and only its vDAR is rewritten.
        if (infNFe.getAvulsa() != null) {
            infNFe.getAvulsa().setVDAR(infNFe.getAvulsa().getVDAR());
        }

        TNFe.InfNFe.Det.Prod prod = null;
        ////////////////////////////////////////
        // Aprumar os campos do DET (Det.Prod)
        ////////////////////////////////////////
        for (int j = 0; j < infNFe.getDetArray().length; j++) {
            // prod is re-read for each det. qCom, vUnCom, vProd, qTrib and vUnTrib are rewritten
            // without presence checks.
            prod = infNFe.getDetArray(j).getProd();

            // formatar campos numéricos no padrao Sefaz
            prod.setQCom(prod.getQCom());
            prod.setVUnCom(prod.getVUnCom());
            prod.setVProd(prod.getVProd());

            // alimenta campos formatados qtrib e vUnTrib
            prod.setQTrib(prod.getQTrib());
            prod.setVUnTrib(prod.getVUnTrib());

            // Setar campo formatado Valor do frete, seguro, desconto
            // Verifica se tem frete para formatar
            if (prod.isSetVFrete()) {
                prod.setVFrete(prod.getVFrete());
            }

            // Verifica se tem seguro para formatar
            if (prod.isSetVSeg()) {
                prod.setVSeg(prod.getVSeg());
            }

            // Verifica se tem desconto para formatar
            if (prod.isSetVDesc()) {
                prod.setVDesc(prod.getVDesc());
            }

            // alimentar campos formatados do medicamento
            TNFe.InfNFe.Det.Prod.Med[] medicamento = prod.getMedArray();
            // Each Med entry has qLote and vPMC rewritten. A product with no Med skips the loop.
            for (int r = 0; r < medicamento.length; r++) {
                medicamento[r].setQLote(medicamento[r].getQLote());
                medicamento[r].setVPMC(medicamento[r].getVPMC());
            }

            // alimentar campos formatados da tag COMB
            if (prod.isSetComb()) {
                // Within Comb, the CIDE, ICMSComb, ICMSInter and ICMSCons groups are each tested
                // for null before their values are rewritten.
                TNFe.InfNFe.Det.Prod.Comb comb = prod.getComb();

                if (comb.isSetQTemp()) {
                    comb.setQTemp(comb.getQTemp());
                }

                if (comb.getCIDE() != null) {
                    comb.getCIDE().setQBCProd(comb.getCIDE().getQBCProd());
                    comb.getCIDE().setVAliqProd(comb.getCIDE().getVAliqProd());
                    comb.getCIDE().setVCIDE(comb.getCIDE().getVCIDE());
                }

                if (comb.getICMSComb() != null) {
                    comb.getICMSComb().setVBCICMS(
                        comb.getICMSComb().getVBCICMS());
                    comb.getICMSComb().setVICMS(comb.getICMSComb().getVICMS());
                    comb.getICMSComb().setVICMSST(
                        comb.getICMSComb().getVICMSST());
                    comb.getICMSComb().setVBCICMSST(
                        comb.getICMSComb().getVBCICMSST());
                }

                if (comb.getICMSInter() != null) {
                    comb.getICMSInter().setVBCICMSSTDest(
                        comb.getICMSInter().getVBCICMSSTDest());
                    comb.getICMSInter().setVICMSSTDest(
                        comb.getICMSInter().getVICMSSTDest());
                }

                if (comb.getICMSCons() != null) {
                    comb.getICMSCons().setVBCICMSSTCons(
                        comb.getICMSCons().getVBCICMSSTCons());
                    comb.getICMSCons().setVICMSSTCons(
                        comb.getICMSCons().getVICMSSTCons());
                }
            }

            // Campos dentro de IMPOSTO
            TNFe.InfNFe.Det.Imposto imposto = nfe.getInfNFe().getDetArray(j).getImposto();

            // Campos dentro de ICMS
            TNFe.InfNFe.Det.Imposto.ICMS.ICMS00 icms00 = imposto.getICMS().getICMS00();
            // All eight ICMS groups are fetched, but the else-if chain below handles only the
            // first non-null one, in the order 00, 10, 20, 30, 51, 60, 70, 90. A det whose ICMS
            // holds none of these has no ICMS value rewritten.
            TNFe.InfNFe.Det.Imposto.ICMS.ICMS10 icms10 = imposto.getICMS().getICMS10();
            TNFe.InfNFe.Det.Imposto.ICMS.ICMS20 icms20 = imposto.getICMS().getICMS20();
            TNFe.InfNFe.Det.Imposto.ICMS.ICMS30 icms30 = imposto.getICMS().getICMS30();
            TNFe.InfNFe.Det.Imposto.ICMS.ICMS51 icms51 = imposto.getICMS().getICMS51();
            TNFe.InfNFe.Det.Imposto.ICMS.ICMS60 icms60 = imposto.getICMS().getICMS60();
            TNFe.InfNFe.Det.Imposto.ICMS.ICMS70 icms70 = imposto.getICMS().getICMS70();
            TNFe.InfNFe.Det.Imposto.ICMS.ICMS90 icms90 = imposto.getICMS().getICMS90();

            // formatar campos dentro de ICMS
            if (icms00 != null) {
                // ICMS00 has base, rate and amount rewritten unconditionally, as do the required
                // values in the groups that follow.
                icms00.setVBC(icms00.getVBC());
                icms00.setPICMS(icms00.getPICMS());
                icms00.setVICMS(icms00.getVICMS());
            } else if (icms10 != null) {
                icms10.setVBC(icms10.getVBC());
                icms10.setPICMS(icms10.getPICMS());
                icms10.setVICMS(icms10.getVICMS());
                // Campo nao obrigatorio
                if (icms10.isSetPMVAST()) {
                    icms10.setPMVAST(icms10.getPMVAST());
                }
                // Campo nao obrigatorio
                if (icms10.isSetPRedBCST()) {
                    icms10.setPRedBCST(icms10.getPRedBCST());
                }
                icms10.setVBCST(icms10.getVBCST());
                icms10.setPICMSST(icms10.getPICMSST());
                icms10.setVICMSST(icms10.getVICMSST());
            } else if (icms20 != null) {
                icms20.setPRedBC(icms20.getPRedBC());
                icms20.setVBC(icms20.getVBC());
                icms20.setPICMS(icms20.getPICMS());
                icms20.setVICMS(icms20.getVICMS());
            } else if (icms30 != null) {
                // Campo nao obrigatorio
                if (icms30.isSetPMVAST()) {
                    icms30.setPMVAST(icms30.getPMVAST());
                }
                // Campo nao obrigatorio
                if (icms30.isSetPRedBCST()) {
                    icms30.setPRedBCST(icms30.getPRedBCST());
                }
                icms30.setVBCST(icms30.getVBCST());
                icms30.setPICMSST(icms30.getPICMSST());
                icms30.setVICMSST(icms30.getVICMSST());
            } else if (icms51 != null) {
                // Campo nao obrigatorio
                if (icms51.isSetPRedBC()) {
                    // In ICMS51 all four values are guarded by isSet, because
                    // removerCamposOpcionaisZerados may have unset any of them when zero.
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
            } else if (icms60 != null) {
                // ICMS60 has only vBCST and vICMSST rewritten.
                icms60.setVBCST(icms60.getVBCST());
                icms60.setVICMSST(icms60.getVICMSST());
            } else if (icms70 != null) {
                icms70.setPRedBC(icms70.getPRedBC());
                icms70.setVBC(icms70.getVBC());
                icms70.setPICMS(icms70.getPICMS());
                icms70.setVICMS(icms70.getVICMS());
                // Campo nao obrigatorio
                if (icms70.isSetPMVAST()) {
                    icms70.setPMVAST(icms70.getPMVAST());
                }
                // Campo nao obrigatorio
                if (icms70.isSetPRedBCST()) {
                    icms70.setPRedBCST(icms70.getPRedBCST());
                }
                icms70.setVBCST(icms70.getVBCST());
                icms70.setPICMSST(icms70.getPICMSST());
                icms70.setVICMSST(icms70.getVICMSST());
            } else if (icms90 != null) {
                // Campo nao obrigatorio
                if (icms90.isSetVBC()) {
                    // In ICMS90 every value is optional, so each one is guarded separately.
                    icms90.setVBC(icms90.getVBC());
                }
                // Campo nao obrigatorio
                if (icms90.isSetPRedBC()) {
                    icms90.setPRedBC(icms90.getPRedBC());
                }
                // Campo nao obrigatorio
                if (icms90.isSetPICMS()) {
                    icms90.setPICMS(icms90.getPICMS());
                }
                // Campo nao obrigatorio
                if (icms90.isSetVICMS()) {
                    icms90.setVICMS(icms90.getVICMS());
                }
                // Campo nao obrigatorio
                if (icms90.isSetPMVAST()) {
                    icms90.setPMVAST(icms90.getPMVAST());
                }
                // Campo nao obrigatorio
                if (icms90.isSetPRedBCST()) {
                    icms90.setPRedBCST(icms90.getPRedBCST());
                }
                // Campo nao obrigatorio
                if (icms90.isSetVBCST()) {
                    icms90.setVBCST(icms90.getVBCST());
                }
                // Campo nao obrigatorio
                if (icms90.isSetPICMSST()) {
                    icms90.setPICMSST(icms90.getPICMSST());
                }
                // Campo nao obrigatorio
                if (icms90.isSetVICMSST()) {
                    icms90.setVICMSST(icms90.getVICMSST());
                }
            }

            // formatar campos dentro de IPI
            if (imposto.isSetIPI()) {
                // Within IPITrib, pIPI and vBC are rewritten together when pIPI is set, and qUnid
                // and vUnid together when qUnid is set. vIPI is always rewritten. IPI without
                // IPITrib is left alone.
                TNFe.InfNFe.Det.Imposto.IPI ipi = imposto.getIPI();
                if (ipi.isSetIPITrib()) {
                    TNFe.InfNFe.Det.Imposto.IPI.IPITrib ipitrib = ipi.getIPITrib();
                    if (ipitrib.isSetPIPI()) {
                        ipitrib.setPIPI(ipitrib.getPIPI());
                        ipitrib.setVBC(ipitrib.getVBC());
                    }
                    if (ipitrib.isSetQUnid()) {
                        ipitrib.setQUnid(ipitrib.getQUnid());
                        ipitrib.setVUnid(ipitrib.getVUnid());
                    }
                    ipitrib.setVIPI(ipitrib.getVIPI());
                }
            }

            // formatar campos dentro de II
            if (imposto.isSetII()) {
                // II is optional. When present, its four values are rewritten with no further
                // checks.
                TNFe.InfNFe.Det.Imposto.II ii = imposto.getII();
                ii.setVBC(ii.getVBC());
                ii.setVDespAdu(ii.getVDespAdu());
                ii.setVII(ii.getVII());
                ii.setVIOF(ii.getVIOF());
            }

            // formatando campos dentro de PIS
            TNFe.InfNFe.Det.Imposto.PIS pis = imposto.getPIS();

            // verifica cada PISAliq
            TNFe.InfNFe.Det.Imposto.PIS.PISAliq aliq = pis.getPISAliq();
            // getPIS() is dereferenced without a check, so each det must carry PIS. PISAliq,
            // PISQtde and PISOutr are tested independently, and each one that is non-null is
            // handled.
            if (aliq != null) {
                aliq.setVBC(aliq.getVBC());
                aliq.setVPIS(aliq.getVPIS());
                aliq.setPPIS(aliq.getPPIS());
            }

            // verifica cada PISQtde
            TNFe.InfNFe.Det.Imposto.PIS.PISQtde qtde = pis.getPISQtde();
            if (qtde != null) {
                qtde.setQBCProd(qtde.getQBCProd());
                qtde.setVAliqProd(qtde.getVAliqProd());
                qtde.setVPIS(qtde.getVPIS());
            }

            // verificar cada PISOutr
            TNFe.InfNFe.Det.Imposto.PIS.PISOutr outr = pis.getPISOutr();
            // In PISOutr the base, rate and quantity fields are optional, while vPIS is always
            // rewritten.
            if (outr != null) {
                // Campo nao obrigatorio
                if (outr.isSetVBC()) {
                    outr.setVBC(outr.getVBC());
                }
                // Campo nao obrigatorio
                if (outr.isSetPPIS()) {
                    outr.setPPIS(outr.getPPIS());
                }
                // Campo nao obrigatorio
                if (outr.isSetQBCProd()) {
                    outr.setQBCProd(outr.getQBCProd());
                }
                // Campo nao obrigatorio
                if (outr.isSetVAliqProd()) {
                    outr.setVAliqProd(outr.getVAliqProd());
                }
                outr.setVPIS(outr.getVPIS());
            }

            // PISST
            if (imposto.isSetPISST()) {
                // PISST pairs vBC with pPIS and qBCProd with vAliqProd. The second value of each
                // pair is rewritten only when the first one is set. vPIS is always rewritten.
                TNFe.InfNFe.Det.Imposto.PISST pISST = imposto.getPISST();
                if (pISST.isSetVBC()) {
                    pISST.setVBC(pISST.getVBC());
                    pISST.setPPIS(pISST.getPPIS());
                }
                if (pISST.isSetQBCProd()) {
                    pISST.setQBCProd(pISST.getQBCProd());
                    pISST.setVAliqProd(pISST.getVAliqProd());
                }
                pISST.setVPIS(pISST.getVPIS());
            }

            // COFINSAliq
            TNFe.InfNFe.Det.Imposto.COFINS.COFINSAliq cofinsAliq = imposto.getCOFINS().getCOFINSAliq();
            // getCOFINS() is also dereferenced without a check. Its three alternatives are handled
            // like the PIS ones above.
            if (cofinsAliq != null) {
                cofinsAliq.setVBC(cofinsAliq.getVBC());
                cofinsAliq.setPCOFINS(cofinsAliq.getPCOFINS());
                cofinsAliq.setVCOFINS(cofinsAliq.getVCOFINS());
            }

            // verifica cada COFINSQtde
            TNFe.InfNFe.Det.Imposto.COFINS.COFINSQtde cofinsQtde = imposto.getCOFINS().getCOFINSQtde();
            if (cofinsQtde != null) {
                cofinsQtde.setQBCProd(cofinsQtde.getQBCProd());
                cofinsQtde.setVAliqProd(cofinsQtde.getVAliqProd());
                cofinsQtde.setVCOFINS(cofinsQtde.getVCOFINS());
            }

            //verificar COFINSOutr
            TNFe.InfNFe.Det.Imposto.COFINS.COFINSOutr cofinsOutr = imposto.getCOFINS().getCOFINSOutr();
            if (cofinsOutr != null) {
                // Campo nao obrigatorio
                if (cofinsOutr.isSetVBC()) {
                    cofinsOutr.setVBC(cofinsOutr.getVBC());
                }
                // Campo nao obrigatorio
                if (cofinsOutr.isSetPCOFINS()) {
                    cofinsOutr.setPCOFINS(cofinsOutr.getPCOFINS());
                }
                // Campo nao obrigatorio
                if (cofinsOutr.isSetQBCProd()) {
                    cofinsOutr.setQBCProd(cofinsOutr.getQBCProd());
                }
                // Campo nao obrigatorio
                if (cofinsOutr.isSetVAliqProd()) {
                    cofinsOutr.setVAliqProd(cofinsOutr.getVAliqProd());
                }
                cofinsOutr.setVCOFINS(cofinsOutr.getVCOFINS());
            }

            // COFINSST
            TNFe.InfNFe.Det.Imposto.COFINSST cofinsst = imposto.getCOFINSST();
            // COFINSST uses the PISST pairing. When removerCamposOpcionaisZerados unset a zero
            // vBC, a nonzero pCOFINS is skipped here too, because the guard tests only vBC.
            if (cofinsst != null) {
                // Campo nao obrigatorio
                if (cofinsst.isSetVBC()) {
                    cofinsst.setVBC(cofinsst.getVBC());
                    cofinsst.setPCOFINS(cofinsst.getPCOFINS());
                }

                // Campo nao obrigatorio
                if (cofinsst.isSetQBCProd()) {
                    cofinsst.setQBCProd(cofinsst.getQBCProd());
                    cofinsst.setVAliqProd(cofinsst.getVAliqProd());
                }
                cofinsst.setVCOFINS(cofinsst.getVCOFINS());
            }

            // ISSQN
            TNFe.InfNFe.Det.Imposto.ISSQN issqn = imposto.getISSQN();
            // ISSQN per item is tested for null, then its base, rate and amount are rewritten.
            if (issqn != null) {
                issqn.setVBC(issqn.getVBC());
                issqn.setVAliq(issqn.getVAliq());
                issqn.setVISSQN(issqn.getVISSQN());
            }
        }

        /**
         * Formatando campos de Total: tag total ICMS (dentro de total)
         */
        TNFe.InfNFe.Total total = infNFe.getTotal();
        // ICMSTot values are all rewritten unconditionally when the group exists. getTotal() is
        // assumed present.
        TNFe.InfNFe.Total.ICMSTot tot = total.getICMSTot();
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
        }

        /**
         * IssQN total: tag ISSQNtot (dentro de total)
         */
        TNFe.InfNFe.Total.ISSQNtot tot1 = total.getISSQNtot();
        // ISSQNtot values are guarded by isSet. Zeros in these five fields were already removed,
        // so only nonzero values reach these setters.
        if (tot1 != null) {
            // Campo nao obrigatorio
            if (tot1.isSetVServ()) {
                tot1.setVServ(tot1.getVServ());
            }
            // Campo nao obrigatorio
            if (tot1.isSetVBC()) {
                tot1.setVBC(tot1.getVBC());
            }
            // Campo nao obrigatorio
            if (tot1.isSetVISS()) {
                tot1.setVISS(tot1.getVISS());
            }
            // Campo nao obrigatorio
            if (tot1.isSetVPIS()) {
                tot1.setVPIS(tot1.getVPIS());
            }
            // Campo nao obrigatorio
            if (tot1.isSetVCOFINS()) {
                tot1.setVCOFINS(tot1.getVCOFINS());
            }
        }
        /**
         * RetTrib (dentro de total)
         */
        TNFe.InfNFe.Total.RetTrib retTrib = total.getRetTrib();

        // RetTrib values are rewritten only when set, after the zero values were removed earlier.
        if (retTrib != null) {
            // Campo nao obrigatorio
            if (retTrib.isSetVRetPIS()) {
                retTrib.setVRetPIS(retTrib.getVRetPIS());
            }
            // Campo nao obrigatorio
            if (retTrib.isSetVRetCOFINS()) {
                retTrib.setVRetCOFINS(retTrib.getVRetCOFINS());
            }
            // Campo nao obrigatorio
            if (retTrib.isSetVRetCSLL()) {
                retTrib.setVRetCSLL(retTrib.getVRetCSLL());
            }
            // Campo nao obrigatorio
            if (retTrib.isSetVBCIRRF()) {
                retTrib.setVBCIRRF(retTrib.getVBCIRRF());
            }
            // Campo nao obrigatorio
            if (retTrib.isSetVRetCOFINS()) {
                retTrib.setVRetCOFINS(retTrib.getVRetCOFINS());
            }
            // Campo nao obrigatorio
            if (retTrib.isSetVRetPrev()) {
                retTrib.setVRetPrev(retTrib.getVRetPrev());
            }
            // Campo nao obrigatorio
            if (retTrib.isSetVBCRetPrev()) {
                retTrib.setVBCRetPrev(retTrib.getVBCRetPrev());
            }
        }

        /**
         * RetTransp (dentro de transp)
         */
        TNFe.InfNFe.Transp.RetTransp retTransp = infNFe.getTransp().getRetTransp();
        // RetTransp is optional. When present, its four values are rewritten without isSet checks.
        if (retTransp != null) {
            retTransp.setVServ(retTransp.getVServ());
            retTransp.setVBCRet(retTransp.getVBCRet());
            retTransp.setPICMSRet(retTransp.getPICMSRet());
            retTransp.setVICMSRet(retTransp.getVICMSRet());
        }

        /**
         * Vol
         */

        TNFe.InfNFe.Transp.Vol[] volArray = infNFe.getTransp().getVolArray();
        // Weights are rewritten only when present, which after the earlier removal means only
        // nonzero ones.
        for (int i = 0; i < volArray.length; i++) {
            // Campo nao obrigatorio
            if (volArray[i].isSetPesoL()) {
                volArray[i].setPesoL(volArray[i].getPesoL());
            }
            if (volArray[i].isSetPesoB()) {
                volArray[i].setPesoB(volArray[i].getPesoB());
            }
        }

        /**
         * De cobranca: tag cobr e dup
         */
        if (infNFe.getCobr() != null) {
            // fat is optional inside Cobr. Each of its values is rewritten only when set.
            TNFe.InfNFe.Cobr.Fat fat = infNFe.getCobr().getFat();
            if (fat != null) {
                // Campo nao obrigatorio
                if (fat.isSetVOrig()) {
                    fat.setVOrig(fat.getVOrig());
                }
                // Campo nao obrigatorio
                if (fat.isSetVDesc()) {
                    fat.setVDesc(fat.getVDesc());
                }
                // Campo nao obrigatorio
                if (fat.isSetVLiq()) {
                    fat.setVLiq(fat.getVLiq());
                }
            }
        }

        // dup
        if (infNFe.getCobr() != null) {
            // Cobr is tested again for the dup block. Each dup's vDup is rewritten only when set,
            // so a dup whose vDup was removed stays without it.
            TNFe.InfNFe.Cobr.Dup[] dup = infNFe.getCobr().getDupArray();

            for (int i = 0; i < dup.length; i++) {
                // Campo nao obrigatorio
                if (dup[i].isSetVDup()) {
                    dup[i].setVDup(dup[i].getVDup());
                }
            }
        }
    }

    public static void main(String[] args) throws XmlException {
	return;
    }
}

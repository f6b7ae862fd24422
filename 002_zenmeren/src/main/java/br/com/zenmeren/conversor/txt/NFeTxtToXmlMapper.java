/*
 * Builds a fixed tree of Tag objects that pairs each NFe txt record identifier (such as B, C05 or
 * N02) with an XML element name and a list of fields separated by "|". init first creates the
 * nodes as locals. It then links them with addGrupo and addCampos, and finally places the infNFe
 * subtree and the boleto group under the NFe root. Callers reach infNFe through getTag and the
 * boleto group through getTagBoleto, and setTag swaps only the reference that getTag returns.
 */
package br.com.zenmeren.conversor.txt;

/**
 * Classe para manter o mapeamento entre o txt e o xml da NFe.
 */
class NFeTxtToXmlMapper {
	
	/**
	 * Root of the infNFe subtree; getTag returns it and setTag can replace it.
	 */
	private Tag tagInf;
	/**
	 * Outermost node, holding tagInf and gOOBJBOL as its groups; no method in this class returns
	 * it.
	 */
	private Tag tagNFe;
	/**
	 * Boleto group, a child of tagNFe placed beside infNFe rather than inside it.
	 */
	private Tag gOOBJBOL;
	
	NFeTxtToXmlMapper() {
		init();
	}
	
	/**
	 * Reassigns all three fields to freshly built trees, so calling it again after setTag discards
	 * the tag that setTag installed.
	 */
	public void init() {
		tagNFe = new Tag("NOTA FISCAL", "NFe", null);
		tagInf = new Tag("A","infNFe", null);
		// Each Tag gets the txt record identifier, the XML element name and its fields in txt
		// order; ide gets only its first eleven fields here, and tpImp, cDV and finNFe are added
		// after the two NFref groups.
		Tag gB = new Tag("B","ide",
				"cUF|cNF|natOp|indPag|mod|serie|nNF|dEmi|dSaiEnt|tpNF|cMunFG");
		Tag gB13 = new Tag("B13","NFref", "refNFe");
		gB.addGrupo(gB13);
		Tag gB14 = new Tag("B14","NFref", null);
		gB.addGrupo(gB14);
		gB.addCampos("tpImp|cDV|finNFe");
		gB.addGrupo(new Tag("B15", "emailCopia", "listaEmails|enviarDanfe|tipo" ));
		// Built here with identifier 999 but attached to B14 only further down, after the boleto
		// group has been defined.
		Tag gB15 = new Tag("999","refNF", "cUF|AAMM|CNPJ|mod|serie|nNF");
		
		Tag gC = new Tag("C","emit", null);
		// CNPJ and CPF are separate groups with no field list of their own, added before xNome in
		// the call sequence.
		gC.addGrupo(new Tag("C02","CNPJ", null));
		gC.addGrupo(new Tag("C02a","CPF", null));
		gC.addCampos("xNome|xFant");
		gC.addGrupo(new Tag("C05","enderEmit", "xLgr|nro|xCpl|xBairro|cMun|xMun|UF|CEP|cPais|xPais|fone"));
		gC.addCampos("IE|IEST|IM|CNAE");
		
		Tag gE = new Tag("E","dest", null);
		gE.addGrupo(new Tag("E02","CNPJ", null));
		gE.addGrupo(new Tag("E03","CPF", null));
		gE.addCampos("xNome");
		gE.addGrupo(new Tag("E05","enderDest", "xLgr|nro|xCpl|xBairro|cMun|xMun|UF|CEP|cPais|xPais|fone"));
		gE.addCampos("IE|ISUF");
		
		Tag gF = new Tag("F","retirada", "CNPJ|xLgr|nro|xCpl|xBairro|cMun|xMun|UF");
		
		Tag gG = new Tag("G","entrega", "CNPJ|xLgr|nro|xCpl|xBairro|cMun|xMun|UF");
		
		// det is one of three Tags built with a fourth argument, here nItem; the other two are
		// obsCont and obsFisco, both with xCampo.
		Tag gH = new Tag("H","det", null, "nItem");
		Tag gI = new Tag("I","prod", 
				"cProd|cEAN|xProd|NCM|EXTIPI|genero|CFOP|uCom|qCom|vUnCom|vProd|cEANTrib|uTrib|qTrib|vUnTrib|vFrete|vSeg|vDesc");
		Tag gI18 = new Tag("I18","DI", "nDI|dDI|xLocDesemb|UFDesemb|dDesemb|cExportador");
		Tag gI25 = new Tag("I25", "adi", "nAdicao|nSeqAdic|cFabricante|vDescDI");
		Tag gJ = new Tag("J","veicProd", 
				"tpOp|chassi|cCor|xCor|pot|CM3|pesoL|pesoB|nSerie|tpComb|nMotor|CMKG|dist|RENAVAM|anoMod|anoFab|tpPint|tpVeic|espVeic|VIN|condVeic|cMod");
		Tag gK = new Tag("K","med", "nLote|qLote|dFab|dVal|vPMC");
		Tag gL = new Tag("L","arma", "tpArma|nSerie|nCano|descr");
		Tag gL1 = new Tag("L1","comb", "cProdANP|CODIF|qTemp");
		Tag gL105 = new Tag("L105","CIDE", "qBCProd|vAliqProd|vCIDE");
		Tag gL109 = new Tag("L109","ICMSComb", "vBCICMS|vICMS|vBCICMSST|vICMSST");
		Tag gL114 = new Tag("L114","ICMSInter","vBCICMSSTDest|vICMSSTDest");
		Tag gL117 = new Tag("L117","ICMSCons", "vBCICMSSTCons|vICMSSTCons|UFCons");
		
		// Groups given null as their field list, such as imposto and ICMS here, receive only
		// subgroups or fields added by later calls.
		Tag gM = new Tag("M","imposto", null);
		Tag gN = new Tag("N","ICMS", null);
		Tag gN02 = new Tag("N02","ICMS00", "orig|CST|modBC|vBC|pICMS|vICMS");
		Tag gN03 = new Tag("N03","ICMS10", "orig|CST|modBC|vBC|pICMS|vICMS|modBCST|pMVAST|pRedBCST|vBCST|pICMSST|vICMSST");
		Tag gN04 = new Tag("N04","ICMS20", "orig|CST|modBC|pRedBC|vBC|pICMS|vICMS");
		Tag gN05 = new Tag("N05","ICMS30", "orig|CST|modBCST|pMVAST|pRedBCST|vBCST|pICMSST|vICMSST");
		Tag gN06 = new Tag("N06","ICMS40", "orig|CST");
		Tag gN07 = new Tag("N07","ICMS51", "orig|CST|modBC|pRedBC|vBC|pICMS|vICMS");
		Tag gN08 = new Tag("N08","ICMS60", "orig|CST|vBCST|vICMSST");
		Tag gN09 = new Tag("N09","ICMS70", "orig|CST|modBC|pRedBC|vBC|pICMS|vICMS|modBCST|pMVAST|pRedBCST|vBCST|pICMSST|vICMSST");
		Tag gN010 = new Tag("N10","ICMS90", "orig|CST|modBC|vBC|pRedBC|pICMS|vICMS|modBCST|pMVAST|pRedBCST|vBCST|pICMSST|vICMSST");
		
		Tag gO = new Tag("O","IPI", "clEnq|CNPJProd|cSelo|qSelo|cEnq");
		Tag gO07 = new Tag("O07", "IPITrib", "CST");
		// O10 and O11 pass null as the element name, as do the similar pairs under PISOutr, PISST,
		// COFINSOutr and COFINSST; vIPI is added after both.
		gO07.addGrupo(new Tag("O10", null, "vBC|pIPI"));
		gO07.addGrupo(new Tag("O11", null, "qUnid|vUnid"));
		gO07.addCampos("vIPI");
		Tag gO08 = new Tag("O08", "IPINT", "CST");
		
		Tag gP = new Tag("P", "II", "vBC|vDespAdu|vII|vIOF");
		
		Tag gQ = new Tag("Q","PIS", null);
		Tag gQ02 = new Tag("Q02", "PISAliq", "CST|vBC|pPIS|vPIS");
		Tag gQ03 = new Tag("Q03", "PISQtde", "CST|qBCProd|vAliqProd|vPIS");
		Tag gQ04 = new Tag("Q04", "PISNT", "CST");
		Tag gQ05 = new Tag("Q05", "PISOutr", "CST");
		gQ05.addGrupo(new Tag("Q07", null, "vBC|pPIS"));
		gQ05.addGrupo(new Tag("Q10", null, "qBCProd|vAliqProd"));
		gQ05.addCampos("vPIS");
		
		Tag gR = new Tag("R", "PISST", null);
		gR.addGrupo(new Tag("R02", null, "vBC|pPIS"));
		gR.addGrupo(new Tag("R04", null, "qBCProd|vAliqProd"));
		gR.addCampos("vPIS");
		
		Tag gS = new Tag("S","COFINS", null);
		Tag gS02 = new Tag("S02", "COFINSAliq", "CST|vBC|pCOFINS|vCOFINS");
		Tag gS03 = new Tag("S03", "COFINSQtde", "CST|qBCProd|vAliqProd|vCOFINS");
		Tag gS04 = new Tag("S04", "COFINSNT", "CST");
		Tag gS05 = new Tag("S05", "COFINSOutr", "CST");
		gS05.addGrupo(new Tag("S07", null, "vBC|pCOFINS"));
		gS05.addGrupo(new Tag("S09", null, "qBCProd|vAliqProd"));
		gS05.addCampos("vCOFINS");
		
		Tag gT = new Tag("T", "COFINSST", null);
		gT.addGrupo(new Tag("T02", null, "vBC|pCOFINS"));
		gT.addGrupo(new Tag("T04", null, "qBCProd|vAliqProd"));
		gT.addCampos("vCOFINS");
		
		Tag gU = new Tag("U", "ISSQN", "vBC|vAliq|vISSQN|cMunFG|cListServ");
		
		Tag gW = new Tag("W","total", null);
		Tag gW02 = new Tag("W02", "ICMSTot", "vBC|vICMS|vBCST|vST|vProd|vFrete|vSeg|vDesc|vII|vIPI|vPIS|vCOFINS|vOutro|vNF");
		Tag gW17 = new Tag("W17", "ISSQNtot", "vServ|vBC|vISS|vPIS|vCOFINS");
		Tag gW23 = new Tag("W23", "retTrib", "vRetPIS|vRetCOFINS|vRetCSLL|vBCIRRF|vIRRF|vBCRetPrev|vRetPrev");

		Tag gX = new Tag("X", "transp", "modFrete");
		Tag gX03 = new Tag("X03", "transporta", null);
		gX03.addGrupo(new Tag("X04", "CNPJ", null));
		gX03.addGrupo(new Tag("X05", "CPF", null));
		gX03.addCampos("xNome|IE|xEnder|xMun|UF");
		
		Tag gX11 = new Tag("X11", "retTransp", "vServ|vBCRet|pICMSRet|vICMSRet|CFOP|cMunFG");
		Tag gX18 = new Tag("X18", "veicTransp", "placa|UF|RNTC");
		Tag gX22 = new Tag("X22", "reboque", "placa|UF|RNTC");
		Tag gX26 = new Tag("X26", "vol", "qVol|esp|marca|nVol|pesoL|pesoB");
		Tag gX33 = new Tag("X33", "lacres", "nLacre");
		
		Tag gY = new Tag("Y", "cobr", null);
		Tag gY02 = new Tag("Y02", "fat", "nFat|vOrig|vDesc|vLiq");
		Tag gY07 = new Tag("Y07", "dup", "nDup|dVenc|vDup");
		
		Tag gZ = new Tag("Z","infAdic", "infAdFisco|infCpl");
		Tag gZ04 = new Tag("Z04", "obsCont", "xTexto", "xCampo");
		Tag gZ05 = new Tag("Z05", "obsFisco", "xTexto", "xCampo");
		Tag gZ10 = new Tag("Z10", "procRef", "nProc|indProc");
		
		Tag gZA = new Tag("ZA", "exporta", "UFEmbarq|xLocEmbarq");
		Tag gZB = new Tag("ZB", "compra", "xNEmp|xPed|xCont");
		
		// Linking begins here: ide is attached to infNFe before the boleto group is defined, and
		// the other top-level groups follow in the order C, E, F, G, H, W, X, Y, Z, ZA, ZB.
		tagInf.addGrupo(gB);
		
		// Boletos
		gOOBJBOL = new Tag("OOBJBOL", "boletos", null);
		// The boleto child receives all of its fields as one concatenated string separated by "|".
		gOOBJBOL.addGrupo(new Tag("OOBJBOL01","boleto", "nomeBanco|" +
				"codigoBanco|" +
				"codigoBarras|" +
				"codigoBarrasFormatado|" +
				"localPgto|" +
				"dataVencimento|" +
				"cedente|" +
				"agenciaCodigoCedente|" +
				"numeroDocumento|" +
				"especie|" +
				"aceite|" +
				"dataProcessamento|" +
				"nossoNumero|" +
				"cip|" +
				"carteira|" +
				"moeda|"+
				"valorDuplicata|"+
				"cndRepresentante|"+
				"cdCliente|"+
				"nnfe|"+
				"instrucao1|"+
				"instrucao2|"+
				"instrucao3|"+
				"instrucao4|"+
				"instrucao5|"+
				"instrucao6|"+
				"instrucao7|"+
				"instrucao8|"+
				"sacadoIdentificacao|"+
				"sacadoEndereco|"+
				"sacadoTelefone|"+
				"descontoAbatimento|"));
		
		
		// Places refNF (999) under the second NFref group, B14.
		gB14.addGrupo(gB15);
		tagInf.addGrupo(gC);
		tagInf.addGrupo(gE);
		tagInf.addGrupo(gF);
		tagInf.addGrupo(gG);
		// det receives prod and imposto as groups and then infAdProd as a field, which is added
		// only after the whole imposto block.
		tagInf.addGrupo(gH);
		gH.addGrupo(gI);
		gI.addGrupo(gI18);
		gI18.addGrupo(gI25);
		gI.addGrupo(gJ);
		gI.addGrupo(gK);
		gI.addGrupo(gL);
		gI.addGrupo(gL1);
		gL1.addGrupo(gL105);
		gL1.addGrupo(gL109);
		gL1.addGrupo(gL114);
		gL1.addGrupo(gL117);
		gH.addGrupo(gM);
		gM.addGrupo(gN);
		// ICMS receives nine groups, N02 through N10, each with its own field list.
		gN.addGrupo(gN02);
		gN.addGrupo(gN03);
		gN.addGrupo(gN04);
		gN.addGrupo(gN05);
		gN.addGrupo(gN06);
		gN.addGrupo(gN07);
		gN.addGrupo(gN08);
		gN.addGrupo(gN09);
		gN.addGrupo(gN010);
		gM.addGrupo(gO);
		gO.addGrupo(gO07);
		gO.addGrupo(gO08);
		gM.addGrupo(gP);
		gM.addGrupo(gQ);
		gQ.addGrupo(gQ02);
		gQ.addGrupo(gQ03);
		gQ.addGrupo(gQ04);
		gQ.addGrupo(gQ05);
		gM.addGrupo(gR);
		gM.addGrupo(gS);
		gS.addGrupo(gS02);
		gS.addGrupo(gS03);
		gS.addGrupo(gS04);
		gS.addGrupo(gS05);
		gM.addGrupo(gT);
		gM.addGrupo(gU);
		gH.addCampos("infAdProd");
		tagInf.addGrupo(gW);
		gW.addGrupo(gW02);
		gW.addGrupo(gW17);
		gW.addGrupo(gW23);
		tagInf.addGrupo(gX);
		gX.addGrupo(gX03);
		gX.addGrupo(gX11);
		gX.addGrupo(gX18);
		gX.addGrupo(gX22);
		gX.addGrupo(gX26);
		// lacres is nested inside vol, not directly under transp.
		gX26.addGrupo(gX33);
		tagInf.addGrupo(gY);
		gY.addGrupo(gY02);
		gY.addGrupo(gY07);
		tagInf.addGrupo(gZ);
		gZ.addGrupo(gZ04);
		gZ.addGrupo(gZ05);
		gZ.addGrupo(gZ10);
		tagInf.addGrupo(gZA);
		tagInf.addGrupo(gZB);

		// The root receives infNFe and the boleto group last, after every subtree is complete.
		tagNFe.addGrupo(tagInf);
		tagNFe.addGrupo(gOOBJBOL);
	}
	
	/**
	 * Returns the infNFe subtree, not the outer NFe root.
	 */
	public Tag getTag() {
		return tagInf;
	}
	
	public Tag getTagBoleto() {
		return gOOBJBOL;
	}

	/**
	 * Replaces only the reference that getTag returns; tagNFe still holds the subtree that init
	 * built.
	 */
	public void setTag(Tag tag) {
		tagInf = tag;
	}
}

/*
 * Holds string constants in two sets: group tags prefixed GRUPO_ and field names prefixed CAMPO_.
 * UpdateXml.update compares each trimmed input line with some of the group tags using
 * String.equals, so a tag matches only on exact, case-sensitive text; a line such as b never
 * matches GRUPO_B. Interface fields are implicitly public, static and final. These are
 * compile-time constants that the compiler copies into every class that reads them, so changing a
 * value means recompiling those classes.
 */
package br.com.zenmeren.conversor.txt;

/**
 * Constantes
 *
 */
public interface TxtSPConstants {

	// ******************************************************
	//                      GRUPOS
	// ******************************************************

	public final static String GRUPO_NOTA_FISCAL = "NOTA FISCAL";
	/**
	 * Differs from GRUPO_NOTA_FISCAL only by the missing space, so an equals test against one
	 * never matches the other.
	 */
	public final static String GRUPO_NOTAFISCAL = "NOTAFISCAL";

	/**
	 * In UpdateXml.update a line equal to A is copied, and the two entries after it are skipped
	 * without being written.
	 */
	public final static String GRUPO_A = "A";
	/**
	 * A line equal to B opens a block of 19 entries in UpdateXml.update, counting the tag itself:
	 * four of the entries are dropped and the eighth loses its leading zeros.
	 */
	public final static String GRUPO_B = "B";
	public final static String GRUPO_B13 = "B13";
	public final static String GRUPO_BA = "BA";
	public final static String GRUPO_BA01 = "BA01";
	public final static String GRUPO_BA02 = "BA02";
	public final static String GRUPO_BA02A = "BA02a";
	public final static String GRUPO_B14 = "B14";
	/**
	 * B15 is one of the two tags that end the scan after the B block; lines met before it are
	 * written ahead of the last three kept B values.
	 */
	public final static String GRUPO_B15 = "B15";
	public final static String GRUPO_BA03 = "BA03";
	public final static String GRUPO_B20a = "B20a";
	public final static String GRUPO_BA10 = "BA10";
	public final static String GRUPO_B20d = "B20d";
	public final static String GRUPO_BA13 = "BA13";
	public final static String GRUPO_B20e = "B20e";
	public final static String GRUPO_BA14 = "BA14";
	public final static String GRUPO_B20i = "B20i";
	public final static String GRUPO_BA19 = "BA19";
	public final static String GRUPO_B20j = "B20j";
	public final static String GRUPO_BA20 = "BA20";
	/**
	 * C is the other tag that ends that scan, and a C line itself falls through to a plain copy.
	 */
	public final static String GRUPO_C = "C";
	/**
	 * C02 and C02a trigger the same move in UpdateXml.update: the six entries written just before
	 * the tag are held, the first two are put back before C05, and the other four before D or E.
	 */
	public final static String GRUPO_C02 = "C02";
	public final static String GRUPO_C02a = "C02a";
	/**
	 * The copy from C02 or C02a stops only on C05, so C05 must follow them; otherwise the scan
	 * runs off the array and raises ArrayIndexOutOfBoundsException.
	 */
	public final static String GRUPO_C05 = "C05";
	/**
	 * A D line is dropped together with the eleven entries after it, and D also stops the second
	 * scan after C02.
	 */
	public final static String GRUPO_D = "D";
	public final static String GRUPO_E = "E";
	/**
	 * E02 and E03 each hold the three entries written before them; the first comes back just
	 * before E05, and the other two before the next F, G or H, or at the array end.
	 */
	public final static String GRUPO_E02 = "E02";
	public final static String GRUPO_E03 = "E03";
	public final static String GRUPO_E03a = "E03a";
	/**
	 * The scan that starts at E02 or E03 stops only on E05, so E05 must follow them.
	 */
	public final static String GRUPO_E05 = "E05";
	/**
	 * F, G and H end the scan after E05.
	 */
	public final static String GRUPO_F = "F";
	public final static String GRUPO_F02 = "F02";
	public final static String GRUPO_F02a = "F02a";
	public final static String GRUPO_G = "G";
	public final static String GRUPO_G02 = "G02";
	public final static String GRUPO_G02a = "G02a";
	public final static String GRUPO_GA = "GA";
	public final static String GRUPO_GA02 = "GA02";
	public final static String GRUPO_GA03 = "GA03";
	/**
	 * Each H writes its tag and next value and keeps the third entry back until the next H or W.
	 */
	public final static String GRUPO_H = "H";
	public final static String GRUPO_H01 = "H01";
	public final static String GRUPO_H02 = "H02";
	public final static String GRUPO_I = "I";
	public final static String GRUPO_I18 = "I18";
	public final static String GRUPO_I25 = "I25";
	public final static String GRUPO_I50 = "I50";
	public final static String GRUPO_I52 = "I52";
	public final static String GRUPO_I80 = "I80";
	public final static String GRUPO_I05a = "I05a";
	public final static String GRUPO_I05c = "I05c";
	public final static String GRUPO_I05g = "I05g";
	/**
	 * The value begins with the digit 1, so it is a different tag from GRUPO_I05a and does not
	 * match an I05a line.
	 */
	public final static String GRUPO_105a = "105a";

	public final static String GRUPO_J = "J";
	public final static String GRUPO_K = "K";
	public final static String GRUPO_L = "L";
	public final static String GRUPO_L01 = "L01";

	public final static String GRUPO_L105 = "L105";
	public final static String GRUPO_LA = "LA";
	public final static String GRUPO_LA07 = "LA07";
	public final static String GRUPO_LA11 = "LA11";
	public final static String GRUPO_LA17 = "LA17";
	public final static String GRUPO_LA18 = "LA18";
	public final static String GRUPO_LB = "LB";

	public final static String GRUPO_M = "M";
	public final static String GRUPO_N = "N";
	public final static String GRUPO_N02 = "N02";
	public final static String GRUPO_N02A = "N02a";
	public final static String GRUPO_N03 = "N03";
	public final static String GRUPO_N03A = "N03a";
	public final static String GRUPO_N04 = "N04";
	public final static String GRUPO_N05 = "N05";
	public final static String GRUPO_N06 = "N06";
	public final static String GRUPO_N07 = "N07";
	public final static String GRUPO_N07A = "N07a";
	public final static String GRUPO_N08 = "N08";
	public final static String GRUPO_N08A = "N08a";
	public final static String GRUPO_N09 = "N09";
	public final static String GRUPO_N10 = "N10";
	public final static String GRUPO_N10a = "N10a";
	public final static String GRUPO_N10b = "N10b";
	public final static String GRUPO_N10c = "N10c";
	public final static String GRUPO_N10d = "N10d";
	public final static String GRUPO_N10e = "N10e";
	public final static String GRUPO_N10f = "N10f";
	public final static String GRUPO_N10g = "N10g";
	public final static String GRUPO_N10h = "N10h";
	public final static String GRUPO_NA = "NA";
	public final static String GRUPO_O = "O";
	public final static String GRUPO_O07 = "O07";
	public final static String GRUPO_O08 = "O08";
	/**
	 * O10, O11, Q07, Q10, R02, R04, S07, S09, T02 and T04 each move the one entry written before
	 * them so that it comes after the tag and its next two entries.
	 */
	public final static String GRUPO_O10 = "O10";
	public final static String GRUPO_O11 = "O11";
	public final static String GRUPO_OOBJBOL = "OOBJBOL";
	public final static String GRUPO_OOBJBOL01 = "OOBJBOL01";
	public final static String GRUPO_OOBJTRANSP = "OOBJTRANSP";
	public final static String GRUPO_P = "P";
	public final static String GRUPO_Q = "Q";
	public final static String GRUPO_Q02 = "Q02";
	public final static String GRUPO_Q03 = "Q03";
	public final static String GRUPO_Q04 = "Q04";
	public final static String GRUPO_Q05 = "Q05";
	public final static String GRUPO_Q07 = "Q07";
	public final static String GRUPO_Q10 = "Q10";
	public final static String GRUPO_R = "R";
	public final static String GRUPO_R02 = "R02";
	public final static String GRUPO_R04 = "R04";
	public final static String GRUPO_S = "S";
	public final static String GRUPO_S02 = "S02";
	public final static String GRUPO_S03 = "S03";
	public final static String GRUPO_S04 = "S04";
	public final static String GRUPO_S05 = "S05";
	public final static String GRUPO_S07 = "S07";
	public final static String GRUPO_S09 = "S09";
	public final static String GRUPO_T = "T";
	public final static String GRUPO_T02 = "T02";
	public final static String GRUPO_T04 = "T04";
	public final static String GRUPO_U = "U";
	public final static String GRUPO_UA = "UA";
	/**
	 * W writes the entry held back by the last H just before the W tag, then clears it.
	 */
	public final static String GRUPO_W = "W";
	public final static String GRUPO_W02 = "W02";
	public final static String GRUPO_W04c = "W04c";
	public final static String GRUPO_W04e = "W04e";
	public final static String GRUPO_W04g = "W04g";
	public final static String GRUPO_W17 = "W17";
	public final static String GRUPO_W23 = "W23";
	public final static String GRUPO_X = "X";
	public final static String GRUPO_X03 = "X03";
	/**
	 * X04 and X05 pull back the five entries before them and write them after the tag and its next
	 * entry, with the last two of the five swapped.
	 */
	public final static String GRUPO_X04 = "X04";
	public final static String GRUPO_X05 = "X05";
	public final static String GRUPO_X11 = "X11";
	public final static String GRUPO_X18 = "X18";
	public final static String GRUPO_X22 = "X22";
	public final static String GRUPO_X25a = "X25a";
	public final static String GRUPO_X26 = "X26";
	public final static String GRUPO_X33 = "X33";
	public final static String GRUPO_Y = "Y";
	public final static String GRUPO_Y02 = "Y02";
	public final static String GRUPO_Y07 = "Y07";
	public final static String GRUPO_YA = "YA";
	public final static String GRUPO_YB = "YB";
	public final static String GRUPO_Z = "Z";
	public final static String GRUPO_Z04 = "Z04";
	public final static String GRUPO_Z07 = "Z07";
	public final static String GRUPO_Z10 = "Z10";
	public final static String GRUPO_ZA = "ZA";
	public final static String GRUPO_ZB = "ZB";
	public final static String GRUPO_ZC = "ZC";
	public final static String GRUPO_ZC01 = "ZC01";
	public final static String GRUPO_ZC04 = "ZC04";
	public final static String GRUPO_ZC10 = "ZC10";
	public final static String GRUPO_ZD = "ZD";
	public final static String GRUPO_ZE = "ZE";

	// ******************************************************
	//                      CAMPOS
	// ******************************************************

	public final static String CAMPO_C_LIST_SERV = "cListServ";
	/**
	 * CAMPO_ values keep their mixed case exactly as written, such as cPais with a lowercase c and
	 * UFPag in capitals, so equals tests against them are case-sensitive.
	 */
	public final static String CAMPO_C_PAIS = "cPais";
	public final static String CAMPO_C_PROD_ANP = "cProdANP";
	public final static String CAMPO_C_REG_TRIB = "cRegTrib";
	public final static String CAMPO_C_UF = "cUF";
	public final static String CAMPO_CFOP = "CFOP";
	public final static String CAMPO_COND_VEIC = "condVeic";
	public final static String CAMPO_CRT = "CRT";
	public final static String CAMPO_CSOSN = "CSOSN";
	public final static String CAMPO_CST = "CST";
	public final static String CAMPO_FIN_NFE = "finNFe";
	public final static String CAMPO_ID_DEST = "idDest";
	public final static String CAMPO_IND_ESCALA = "indEscala";
	public final static String CAMPO_IND_FINAL = "indFinal";
	public final static String CAMPO_IND_IE_DEST = "indIEDest";
	public final static String CAMPO_IND_INCENTIVO = "indIncentivo";
	public final static String CAMPO_IND_ISS = "indISS";
	public final static String CAMPO_IND_PAG = "indPag";
	public final static String CAMPO_IND_PRES = "indPres";
	public final static String CAMPO_IND_PROC = "indProc";
	public final static String CAMPO_IND_TOT = "indTot";
	public final static String CAMPO_MOD = "mod";
	public final static String CAMPO_MOD_BC = "modBC";
	public final static String CAMPO_MOD_BC_ST = "modBCST";
	public final static String CAMPO_MOD_FRETE = "modFrete";
	public final static String CAMPO_MOT_DES_ICMS = "motDesICMS";
	public final static String CAMPO_IND_DEDUZ_DESON = "indDeduzDeson";
	public final static String CAMPO_ORIG = "orig";
	public final static String CAMPO_P_ICMS_INTER = "pICMSInter";
	/**
	 * Holds tipo alone, so a comparison with this constant matches only that text.
	 */
	public final static String CAMPO_TIPO_EMAIL = "tipo";
	public final static String CAMPO_T_BAND = "tBand";
	public final static String CAMPO_T_PAG = "tPag";
	public final static String CAMPO_UF_PAG = "UFPag";
	public final static String CAMPO_TP_INTEGRA = "tpIntegra";
	public final static String CAMPO_TP_AMB = "tpAmb";
	public final static String CAMPO_TP_ARMA = "tpArma";
	public final static String CAMPO_TP_EMIS = "tpEmis";

	public final static String CAMPO_TP_IMP = "tpImp";
	public final static String CAMPO_TP_INTERMEDIO = "tpIntermedio";
	public final static String CAMPO_TP_NF = "tpNF";
	public final static String CAMPO_TP_OP = "tpOp";
	public final static String CAMPO_TP_REST = "tpRest";
	public final static String CAMPO_TP_VIA_TRANSP = "tpViaTransp";
	public final static String CAMPO_UF = "UF";
	public final static String CAMPO_UF_CONS = "UFCons";
	public final static String CAMPO_UF_DESEMB = "UFDesemb";
	public final static String CAMPO_UF_SAIDA_PAIS = "UFSaidaPais";
	public final static String CAMPO_UF_TERCEIRO = "UFTerceiro";
	public final static String CAMPO_UFST = "UFST";
	public final static String CAMPO_VIN = "VIN";
	public final static String CAMPO_X_PAIS = "xPais";

	/**
	 * B01 and B02 sit among the field names but hold group tags, like the GRUPO_ block above.
	 */
	public static final String GRUPO_B01 = "B01";
	public static final String GRUPO_B02 = "B02";
	public static final String CAMPO_IND_INTERMED = "indIntermed";
	/**
	 * motDesICMSST starts with the motDesICMS value of CAMPO_MOT_DES_ICMS; equals keeps the two
	 * apart, but a prefix test would not.
	 */
	public static final String CAMPO_MOT_DES_ICMS_ST = "motDesICMSST";
	public static final String CAMPO_MOT_RED_AD_REM = "motRedAdRem";
	public static final String CAMPO_IND_IMPORT = "indImport";
	/**
	 * The value is ufOrig, without the leading c that the other CAMPO_C_ values carry.
	 */
	public static final String CAMPO_C_UF_ORIG = "ufOrig";

}

/*
 * Produces DameData for a parsed fiscal XML object by choosing one shared helper from the object's
 * runtime type and forwarding generation and template lookup to it. For NF-e 3.00, 3.10 and 4.00
 * the helper also depends on the object's model code. Alongside that dispatch it offers stateless
 * helpers used when filling the reports: address concatenation, the 36-digit
 * additional-information barcode string with its modulus-11 check digit, splitting of delimited
 * observation keys, and PNG barcode rendering into in-memory streams.
 */
package br.com.zenmeren.nfe.util;

import br.com.zenmeren.DameAbstractUtil;
import br.com.zenmeren.DameData;
import br.com.zenmeren.cte.util.DacteUtil;
import br.com.zenmeren.cte.util.DacteUtil1_04;
import br.com.zenmeren.cte.util.DacteUtil2_00;
import br.com.zenmeren.cte.util.DacteUtil3_00;
import br.com.zenmeren.cte.util.DacteUtil4_00;
import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.mdfe.damdfe.DamdfeUtil;
import br.com.zenmeren.mdfe.damdfe.DamdfeUtilV3_00;
import br.com.zenmeren.nfe.entidade.EFilial;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.UF;
import br.inf.portalfiscal.cte1_04.TCTe;
import br.inf.portalfiscal.mdfe.TMDFe;

import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeException;
import net.sourceforge.barbecue.BarcodeFactory;
import net.sourceforge.barbecue.BarcodeImageHandler;

import org.apache.commons.lang3.NotImplementedException;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xmlbeans.XmlObject;

public class DameUtil {

	private static final Logger LOGGER = Logger.getLogger(DameUtil.class);
	/**
	 * One helper per document type and layout version is built once when the class loads and
	 * reused by every call; getDameUtil only picks among them.
	 */
	private static final DacteUtil DACTEUTIL = new DacteUtil();
	private static final DacteUtil1_04 DACTEUTIL1_04 = new DacteUtil1_04();
	private static final DacteUtil2_00 DACTEUTIL2_00 = new DacteUtil2_00();
	private static final DacteUtil3_00 DACTEUTIL3_00 = new DacteUtil3_00();
	private static final DacteUtil4_00 DACTEUTIL4_00 = new DacteUtil4_00();
	private static final DanfeUtil DANFEUTIL = new DanfeUtil();
	private static final DanfeUtil2_00 DANFEUTIL2 = new DanfeUtil2_00();
	private static final DanfeUtil3_00 DANFEUTIL3_00 = new DanfeUtil3_00();
	private static final DanfeUtil3_10 DANFEUTIL3_10 = new DanfeUtil3_10();
	private static final DanfeUtil4_00 DANFEUTIL4_00 = new DanfeUtil4_00();
	/**
	 * The two MDF-e helpers come from their getInstance methods instead of being constructed here.
	 */
	private static final DamdfeUtil DAMDFEUTIL1_00 = DamdfeUtil.getInstance();
	private static final DamdfeUtilV3_00 DAMDFEUTIL3_00 = DamdfeUtilV3_00
			.getInstance();
	private static final DanfceUtil DANFCEUTIL = new DanfceUtil();
	private static final DanfceUtil3_10 DANFCEUTIL3_10 = new DanfceUtil3_10();
	private static final DanfceUtil4_00 DANFCEUTIL4_00 = new DanfceUtil4_00();

	/**
	 * Picks the helper by testing the runtime class against each supported generated type in turn.
	 * For NF-e 4.00, 3.00 and 3.10 the ide mod value also decides: an NF-e model yields the DANFE
	 * helper, an NFC-e model yields the DANFCE helper, and any other model throws
	 * NotImplementedException. Older NF-e, every CT-e version and both MDF-e types map straight to
	 * one helper. An unmatched type is logged and null is returned.
	 */
	@SuppressWarnings("rawtypes")
	private static DameAbstractUtil getDameUtil(XmlObject xmlObject) {
		if (xmlObject instanceof br.inf.portalfiscal.nfe4_00.TNFe) {
			br.inf.portalfiscal.nfe4_00.TNFe nfe = (br.inf.portalfiscal.nfe4_00.TNFe) xmlObject;
			String modelo = nfe.getInfNFe().getIde().getMod().toString();
			if (MODELO_ME.fromString(modelo).isNfe()) {
				return DANFEUTIL4_00;
			} else if (MODELO_ME.fromString(modelo).isNfce()) {
				return DANFCEUTIL4_00;
			}
			throw new NotImplementedException(String.format(
					"nfe 3.0 %s ainda nao suportado", modelo));
		} else if (xmlObject instanceof br.inf.portalfiscal.nfe3_00.TNFe) {
			br.inf.portalfiscal.nfe3_00.TNFe nfe = (br.inf.portalfiscal.nfe3_00.TNFe) xmlObject;
			String modelo = nfe.getInfNFe().getIde().getMod().toString();
			if (MODELO_ME.fromString(modelo).isNfe()) {
				return DANFEUTIL3_00;
			} else if (MODELO_ME.fromString(modelo).isNfce()) {
				// NFC-e on layout 3.00 is served by DanfceUtil, which is typed on nfe3_00.TNFe.
				return DANFCEUTIL;
			}
			throw new NotImplementedException(String.format(
					"nfe 3.0 %s ainda nao suportado", modelo));
		} else if (xmlObject instanceof br.inf.portalfiscal.nfe3_10.TNFe) {
			br.inf.portalfiscal.nfe3_10.TNFe nfe = (br.inf.portalfiscal.nfe3_10.TNFe) xmlObject;
			String modelo = nfe.getInfNFe().getIde().getMod().toString();
			if (MODELO_ME.fromString(modelo).isNfe()) {
				return DANFEUTIL3_10;
			} else if (MODELO_ME.fromString(modelo).isNfce()) {
				return DANFCEUTIL3_10;
			}
			throw new NotImplementedException(String.format(
					"nfe 3.0 %s ainda nao suportado", modelo));
		} else if (xmlObject instanceof br.inf.portalfiscal.nfe2_00.TNFe) {
			return DANFEUTIL2;
		} else if (xmlObject instanceof br.inf.portalfiscal.nfe.TNFe) {
			return DANFEUTIL;
		} else if (xmlObject instanceof TCTe) {
			return DACTEUTIL1_04;
		} else if (xmlObject instanceof br.inf.portalfiscal.cte2_00.TCTe) {
			return DACTEUTIL2_00;
		} else if (xmlObject instanceof br.inf.portalfiscal.cte3_00.TCTe) {
			LOGGER.info("Criando DACTE da versão 3.00 do CT-e");
			return DACTEUTIL3_00;
		} else if (xmlObject instanceof br.inf.portalfiscal.cte4_00.TCTe) {
			LOGGER.info("Criando DACTE da versão 4.00 do CT-e");
			return DACTEUTIL4_00;
		} else if (xmlObject instanceof br.inf.portalfiscal.cte.TCTe) {
			return DACTEUTIL;
		} else if (xmlObject instanceof TMDFe) {
			return DAMDFEUTIL1_00;
		} else if (xmlObject instanceof br.inf.portalfiscal.mdfe3_00.TMDFe) {
			return DAMDFEUTIL3_00;
		} else {
			LOGGER.error("Tipo nao reconhecido (retornarei null): "
					+ xmlObject.getClass().getName());
			return null;
		}
	}

	public static DameData gerarDame(File jasperDir, XmlObject xmlObject,
			Long nProt, Date dhProt) {
		// Same as the full overload with no xmlCustom and no mensagemFisco.
		return gerarDame(jasperDir, xmlObject, nProt, dhProt, null, null);
	}

	public static DameData gerarDame(File jasperDir, XmlObject xmlObject,
			Long nProt, Date dhProt, String xmlCustom, String mensagemFisco) {
		// The chosen helper does the generation; xmlObject must be of a type getDameUtil
		// recognises, since its result is used without a null check.
		return getDameUtil(xmlObject).gerarDame(jasperDir, xmlObject, nProt,
				dhProt, xmlCustom, mensagemFisco);
	}

	public static DameData gerarDame(File logo, File dame, File subdame,
			XmlObject xmlObject, Long nProt, Date dhProt, String xmlCustom,
			String mensagemFisco) {
		// Variant for callers that already hold the logo, main template and subreport files; they
		// go straight to the helper instead of a template directory.
		return getDameUtil(xmlObject).gerarDame(logo, dame, subdame, xmlObject,
				nProt, dhProt, xmlCustom, mensagemFisco);
	}

	public static File getLogo(File dirJasper, EFilial efilial,
			XmlObject xmlObject) {
		// getLogo, getDame and getSubDame each resolve a file for efilial through the helper
		// matching xmlObject's type, so the lookup depends on the document kind and version.
		return getDameUtil(xmlObject).getLogo(dirJasper, efilial);
	}

	public static File getDame(File dirJasper, EFilial efilial,
			XmlObject xmlObject) {
		return getDameUtil(xmlObject).getDame(dirJasper, efilial);
	}

	public static File getSubDame(File dirJasper, EFilial efilial,
			XmlObject xmlObject) {
		return getDameUtil(xmlObject).getSubDame(dirJasper, efilial);
	}

	/**
	 * Monta o endereço concatenando os parametros informados acrescentando , e
	 * espaços dentro da concatenação
	 *
	 * @param xLgr
	 * @param nro
	 * @param xCpl
	 * @return endereco
	 */
	public static String montarEndereco(String xLgr, String nro, String xCpl) {
		// Same as the four-argument form without a neighbourhood.
		return montarEndereco(xLgr, nro, xCpl, null);
	}

	/**
	 * Monta o endereço concatenando os parametros informados acrescentando , e
	 * espaços dentro da concatenação
	 *
	 * @param xLgr
	 * @param nro
	 * @param xCpl
	 * @param xBairro
	 * @return endereco
	 */
	public static String montarEndereco(String xLgr, String nro, String xCpl,
			String xBairro) {
		// xLgr always opens the result, and each later part is added after ", " only when present.
		// Example: ("Rua A", "0", "Sala 2", "Centro") gives "Rua A, Sala 2, Centro" because "0" is
		// not significant.
		StringBuilder sb = new StringBuilder();
		sb.append(xLgr);
		// nro must not be null; unlike the other parts it is filtered by its value rather than by
		// blankness.
		if (isNumeroEnderecoSignificativo(nro)) {
			sb.append(", ").append(nro);
		}
		if (StringUtils.isNotBlank(xCpl)) {
			sb.append(", ").append(xCpl);
		}
		if (StringUtils.isNotBlank(xBairro)) {
			sb.append(", ").append(xBairro);
		}
		return sb.toString();
	}

	/**
	 * Verificar se o número do endereço deve ser considerado como significativo
	 * para a montagem do endereço
	 */
	private static boolean isNumeroEnderecoSignificativo(String nro) {
		// matches requires the whole string to be exactly one of the characters 0, -, . or , so
		// only single-character placeholders such as "0" or "-" are dropped; "00" or "s/n" still
		// count.
		return !nro.matches("[0\\-\\.,]");
	}

	/**
	 * Monta o código de barras das informações adicionais da nota fiscal:
	 *
	 * 2 posições - Cod Estado (99 para exterior)
	 * 1 posição - Tipo de emissão
	 * 14 posições - CNPJ/CPF destinatário
	 * 14 posições - Valor total da nota
	 * 1 posição - ICMS próprio: 1 - tem ICMS, 2 - não tem ICMS
	 * 1 posição - ICMS substituição: 1 - tem ST, 2 - não tem ST
	 * 2 dígitos - dia da emissão
	 * 1 dígito - dígito verificador: Módulo 11 com pesos de 2 a 9
	 *
	 * @param nfe
	 * @return código de barras das informações adicionais da nota fiscal
	 */
	public static String montarCodigoBarrasInfoAdic(br.inf.portalfiscal.nfe.TNFe nfe) {
		// Fields are appended in the layout order above: 2+1+14+14+1+1+2 = 35 digits, and the
		// check digit makes 36, the builder's initial capacity.
		StringBuilder sb = new StringBuilder(36);

		br.inf.portalfiscal.nfe.TNFe.InfNFe inf = nfe.getInfNFe();
		br.inf.portalfiscal.nfe.TNFe.InfNFe.Ide ide = inf.getIde();
		br.inf.portalfiscal.nfe.TNFe.InfNFe.Dest dest = inf.getDest();

		// The destination UF decides the first two digits: "EX" gives 99, and any other sigla
		// gives its IBGE code string from UF.fromSigla.
		String uf = dest.getEnderDest().getUF().toString();
		if ("EX".equals(uf)) {
			sb.append("99");
		} else {
			sb.append(UF.fromSigla(uf).getCodIbgeString());
		}

		// tpEmis is appended as its int value, which fills one position in the layout.
		sb.append(ide.getTpEmis().intValue());

		String cnpj;

		// A CNPJ element that is present but blank becomes fourteen zeros; without a CNPJ element
		// the CPF is used and is left-padded to 14 like a CNPJ.
		if (dest.isSetCNPJ()) {
			if (StringUtils.isNotBlank(dest.getCNPJ())) {
				cnpj = dest.getCNPJ();
			} else {
				cnpj = "00000000000000";
			}
		} else {
			cnpj = dest.getCPF();
		}

		// vNF loses its '.' and ',' before padding, e.g. "1234.56" becomes "123456" and then
		// "00000000123456". A vICMS or vST that parses to zero yields 2, and anything else yields
		// 1. The day of month of dEmi is padded to two digits, e.g. 5 becomes "05".
		sb.append(StringUtils.leftPad(cnpj, 14, "0"))
				.append(StringUtils.leftPad(inf.getTotal().getICMSTot().getVNF()
						.replaceAll("[\\.,]", ""), 14, "0"))
				.append(Double.parseDouble(inf.getTotal().getICMSTot().getVICMS()) == 0D ? "2"
						: "1")
				.append(Double.parseDouble(inf.getTotal().getICMSTot().getVST()) == 0D ? "2"
						: "1")
				.append(StringUtils.leftPad(Data.toCalendar(Data.asDate(ide.getDEmi())).get(Calendar.DATE)+"", 2, "0"));

		// Eleven leading zeros are added only for the checksum loop. Zeros add nothing to the sum,
		// so the digit depends only on the 35 digits in sb, which alone is returned.
		String vNum_SemDigito = "00000000000" + sb.toString();
		int vSomaProduto = 0;
		int vMultiplicador = 2;
		// Weights run 2, 3, …, 9 from the rightmost digit leftward and then restart at 2. Index 0
		// is skipped, but it is always one of the padding zeros. Example: a string ending in "15"
		// gets 5*2 + 1*3 = 13 from its last two digits.
		for (int x = vNum_SemDigito.length() - 1; x > 0; x--) {
			int vProduto = Integer.parseInt(vNum_SemDigito.charAt(x) + "")
					* vMultiplicador;
			vSomaProduto += vProduto;
			if (vMultiplicador < 9) {
				vMultiplicador += 1;
			} else {
				vMultiplicador = 2;
			}
		}

		// Integer division makes this the sum modulo 11, e.g. 100 - 9*11 = 1.
		int vResto = vSomaProduto - (vSomaProduto / 11) * 11;

		// Remainders 0 and 1 would give 11 and 10, which are not single digits, so both become 0;
		// remainder 3 gives 8.
		int vDigito = 11 - vResto;
		if ((vDigito == 11) || (vDigito == 10)) {
			vDigito = 0;
		}

		String dv = String.valueOf(vDigito);

		sb.append(dv);

		return sb.toString();
	}

	/**
	 * Separa chaves e valores compostos pelo delimitador em entradas
	 * individuais do mapa.
	 *
	 * @param mapObsCont
	 * @param delimitador
	 * @return map
	 */
	public static Map<String, String> getMapObsContCamposMultiplos(
			Map<String, String> mapObsCont, String delimitador) {
		// Builds a new map and leaves mapObsCont untouched. A key with the delimiter after its
		// first character is split, its value is split the same way, and tokens are paired by
		// position: key "a;b;c" with value "1;2" gives a=1 and b=2 and drops c. Other keys are
		// copied with key and value trimmed. When two entries give the same trimmed key, the one
		// iterated last wins.
		Map<String, String> map = new HashMap<String, String>();

		for (Map.Entry<String, String> obsMap : mapObsCont.entrySet()) {
			String key = obsMap.getKey();
			String value = obsMap.getValue();

			// indexOf > 0 sends a key that starts with the delimiter to the single-entry branch.
			if (key.indexOf(delimitador) > 0) {
				// splitPreserveAllTokens keeps empty tokens, so "a;;c" stays three positions and
				// the values stay aligned with the keys.
				String[] keys = StringUtils.splitPreserveAllTokens(key,
						delimitador);
				String[] values = StringUtils.splitPreserveAllTokens(value,
						delimitador);

				int qtde = Math.min(keys.length, values.length);
				for (int i = 0; i < qtde; i++) {
					map.put(keys[i].trim(), values[i].trim());
				}
			} else {
				map.put(key.trim(), value.trim());
			}
		}

		return map;
	}

	public static String getValorObsContCamposMultiplos(
			Map<String, String> mapObsCont, String delimitador, String chave) {
		// Rebuilds the whole split map on every call and looks chave up in it; the result is null
		// when no trimmed key equals chave.
		return getMapObsContCamposMultiplos(mapObsCont, delimitador).get(chave);
	}

	/**
	 * Renders value as a Code 128-C barcode, the default branch of getBarcode, into PNG bytes in
	 * memory. If getBarcode returns null the stream is empty; if writing throws, the trace is
	 * printed and null is returned.
	 */
	public static InputStream geraCodigoBarras(String value) {
		try {
			Barcode b = getBarcode(value, 5);

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if ((b != null) && (out != null)) {
				BarcodeImageHandler.writePNG(b, out);
			}
			byte[] byteArray = out.toByteArray();
			out.close();

			ByteArrayInputStream bais = new ByteArrayInputStream(byteArray);
			// Closing a ByteArrayInputStream has no effect, so the returned stream still yields
			// the PNG bytes.
			bais.close();

			return bais;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same flow as geraCodigoBarras, but type 13 encodes the value as Interleaved 2 of 5.
	 */
	public static InputStream geraCodigoBarrasBoleto(String value) {
		try {
			Barcode b = getBarcode(value, 13);

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if ((b != null) && (out != null)) {
				BarcodeImageHandler.writePNG(b, out);
			}
			byte[] byteArray = out.toByteArray();
			out.close();

			ByteArrayInputStream bais = new ByteArrayInputStream(byteArray);
			bais.close();

			return bais;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Type 13 selects Interleaved 2 of 5 and every other value selects Code 128-C. Each barcode
	 * gets the same look: no human-readable text, bar width 1, bar height 52, a fixed 208x39 size
	 * set as current, minimum, maximum and preferred size, and a quiet zone. Any failure is logged
	 * and yields null.
	 */
	private static Barcode getBarcode(String value, int type) {
		try {
			Barcode b;
			switch (type) {
			case 13:
				b = BarcodeFactory.createInt2of5(value);
				break;
			default:
				b = BarcodeFactory.createCode128C(value);
				break;
			}

			b.setDrawingText(false);
			b.setBarWidth(1);
			b.setBarHeight(52);

			Dimension d = new Dimension();
			d.setSize(208, 39);

			b.setSize(d);
			b.setMaximumSize(d);
			b.setPreferredSize(d);
			b.setMinimumSize(d);

			b.setDrawingQuietSection(true);

			return b;
		} catch (BarcodeException e) {
			LOGGER.info("Problema ao gerar Barcode.");
		} catch (Exception e) {
			LOGGER.info("Ocorreu um erro inesperado ao gerar o Codigo de Barras");
			e.printStackTrace();
		}
		return null;
	}
}

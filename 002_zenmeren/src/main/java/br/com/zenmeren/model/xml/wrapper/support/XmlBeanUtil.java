package br.com.zenmeren.model.xml.wrapper.support;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.OPERACAO;
import br.com.zenmeren.dfeholder.enums.VERSAO_ME;
import br.com.zenmeren.nfe.util.DFeUtil;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.xmlcustom.ObsContOobjDocument;
import br.com.zenmeren.xmlcustom.ObsContOobjDocument.ObsContOobj;
import br.inf.portalfiscal.nfe.EnviNFeDocument;
import br.inf.portalfiscal.nfe.NFeDocument;
import br.inf.portalfiscal.nfe.TNFe;

import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Conversoes entre os tipos XMLBeans dos documentos fiscais, o texto XML e os tipos Java (datas dos
 * leiautes, versao do leiaute, chave de acesso).
 */
public class XmlBeanUtil {

	private static final Logger LOG = Logger.getLogger(XmlBeanUtil.class);

	/** O atributo versao de um XML de documento fiscal; o grupo 2 e a versao (ex.: 4.00). */
	protected static final Pattern patternVersao = Pattern.compile("(versao\\s*=\\s*[\"'])([0-9]+\\.[0-9]+)[\"']");

	private static final String INICIO_OBS_CONT_OOBJ = "<obsContOobj";
	private static final String FIM_OBS_CONT_OOBJ = "</obsContOobj>";

	/**
	 * Le uma data (yyyy-MM-dd) ou data e hora (yyyy-MM-ddTHH:mm:ss, com ou sem fuso) do XML. A hora
	 * fica como escrita no documento (o fuso e desprezado).
	 *
	 * @return a data, ou null se o texto for vazio
	 */
	public static Date getDataXmlDate(String data) {
		if (StringUtils.isBlank(data)) {
			return null;
		}
		String s = data.trim();
		return s.length() > 10 ? Data.parseDataXmlWithNoTimezone(s) : Data.toDate(s, "yyyy-MM-dd");
	}

	/** @see #getDataXmlDate(String) */
	public static Date getDataHoraXmlDate(String dataHora) {
		return getDataXmlDate(dataHora);
	}

	/** @see #getDataXmlDate(String) */
	public static Calendar getDataXmlCalendar(String data) {
		Date date = getDataXmlDate(data);
		if (date == null) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

	/**
	 * Le a observacao customizada (elemento obsContOobj) contida no XML customizado.
	 *
	 * @return a observacao, ou null quando o conteudo nao a tem ou ela nao e valida
	 */
	public static ObsContOobj parseToObsContOobj(String conteudo) {
		if (StringUtils.isBlank(conteudo)) {
			return null;
		}
		int inicio = conteudo.indexOf(INICIO_OBS_CONT_OOBJ);
		int fim = conteudo.indexOf(FIM_OBS_CONT_OOBJ, inicio);
		if (inicio < 0 || fim < 0) {
			return null;
		}
		try {
			return ObsContOobjDocument.Factory.parse(conteudo.substring(inicio, fim + FIM_OBS_CONT_OOBJ.length())).getObsContOobj();
		} catch (XmlException e) {
			LOG.warn("Observacao customizada invalida: " + e.getMessage());
			return null;
		}
	}

	/** A NF-e (leiaute 1.10) como documento. */
	public static NFeDocument converterXml(TNFe nfe) {
		NFeDocument doc = NFeDocument.Factory.newInstance();
		doc.setNFe(nfe);
		return doc;
	}

	/**
	 * A NF-e de um lote enviNFe (leiaute 1.10).
	 *
	 * @param posicao a posicao da NF-e no lote, a partir de 0
	 */
	public static NFeDocument converterXml(String xmlLote, int posicao) throws XmlException {
		EnviNFeDocument lote = EnviNFeDocument.Factory.parse(xmlLote, new XmlOptions().setDocumentType(EnviNFeDocument.type));
		return converterXml(lote.getEnviNFe().getNFeArray(posicao));
	}

	/**
	 * A versao de leiaute de NF-e de um texto de versao (ex.: 4.00); sem versao, a versao preferida
	 * de envio configurada.
	 */
	public VERSAO_ME determinarVersaoPreferidaNfe(String versao) {
		if (StringUtils.isBlank(versao)) {
			return DFeUtil.getVersaoPreferida(MODELO_ME.NFE, OPERACAO.ENVIO);
		}
		return VERSAO_ME.from(versao, MODELO_ME.NFE);
	}

	/**
	 * Le um documento proc (documento autorizado com o protocolo). As subclasses escolhem o tipo
	 * pela versao.
	 */
	public XmlObject parseProcDocument(String proc) throws XmlException {
		return XmlObject.Factory.parse(proc);
	}

	/** A versao (ex.: 4.00) do primeiro atributo versao do XML, ou null. */
	public static String lerVersaoXmlQualquer(String xml) {
		Matcher m = patternVersao.matcher(xml);
		return m.find() ? m.group(2) : null;
	}

	/** O texto XML do objeto. */
	public static String xmlText(XmlObject xmlObject) {
		return xmlObject.xmlText();
	}

	/** A chave de acesso do documento; ver {@link ChaveAcessoUtil#montarChaveAcesso(XmlObject)}. */
	public static String montarChaveAcesso(XmlObject documento) {
		return ChaveAcessoUtil.montarChaveAcesso(documento);
	}

	/**
	 * Digito verificador (modulo 11, pesos 2 a 9 da direita para a esquerda) dos 43 primeiros
	 * digitos da chave de acesso: resto 0 ou 1 da DV 0, senao 11 - resto.
	 */
	public static String calculaDigitoVerificador(String chave) {
		String base = chave.length() > 43 ? chave.substring(0, 43) : chave;
		int soma = 0;
		int peso = 2;
		for (int i = base.length() - 1; i >= 0; i--) {
			soma += (base.charAt(i) - '0') * peso;
			peso = peso == 9 ? 2 : peso + 1;
		}
		int resto = soma % 11;
		return String.valueOf(resto < 2 ? 0 : 11 - resto);
	}

	/** O DigestValue (bytes) em Base64, como no XML. */
	public static String getDigestValue(byte[] digestValue) {
		return Base64.getEncoder().encodeToString(digestValue);
	}
}

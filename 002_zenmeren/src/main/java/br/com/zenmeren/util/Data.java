package br.com.zenmeren.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

/**
 * Conversoes de datas nas formas que os leiautes usam: yyyy-MM-dd (data), yyyy-MM-dd'T'HH:mm:ss
 * (data e hora, com ou sem o fuso, ex.: -03:00) e as formas de exibicao (dd/MM/yyyy...).
 */
public final class Data {
	/** Formas aceitas por {@link #asDate(String)}, da mais completa para a mais simples. */
	private static final String[] FORMAS = { "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX",
			"yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd HH:mm:ss",
			"yyyy-MM-dd", "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm", "dd/MM/yyyy" };

	private static final String XML_DATA_HORA = "yyyy-MM-dd'T'HH:mm:ss";

	private Data() {
	}

	/**
	 * Le uma data em qualquer das formas dos leiautes ou de exibicao (o texto inteiro deve casar).
	 *
	 * @return a data, ou null se o texto for vazio
	 * @throws IllegalArgumentException se o texto nao estiver em nenhuma das formas
	 */
	public static Date asDate(String data) {
		if (StringUtils.isBlank(data))
			return null;
		String s = data.trim();
		for (String forma : FORMAS) {
			SimpleDateFormat sdf = new SimpleDateFormat(forma);
			sdf.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			Date d = sdf.parse(s, pos);
			if (d != null && pos.getIndex() == s.length())
				return d;
		}
		throw new IllegalArgumentException("Data em formato desconhecido: " + data);
	}

	/** @return a propria data (ja convertida) */
	public static Date asDate(Date data) {
		return data;
	}

	/**
	 * Le a data e hora de um XML (yyyy-MM-dd'T'HH:mm:ss, com ou sem fuso; o fuso, se houver, e
	 * respeitado).
	 *
	 * @see #asDate(String)
	 */
	public static Date parseDataXml(String dataXml) {
		return asDate(dataXml);
	}

	/**
	 * Le yyyy-MM-dd'T'HH:mm:ss seguido do fuso (6 caracteres, ex.: -03:00), no fuso informado.
	 *
	 * @throws StringIndexOutOfBoundsException se o texto nao tiver o fuso
	 */
	public static Date parseDataWithTimezone(String dataXml) {
		String fuso = dataXml.substring(19, 25);
		SimpleDateFormat sdf = new SimpleDateFormat(XML_DATA_HORA);
		sdf.setLenient(false);
		sdf.setTimeZone(TimeZone.getTimeZone("GMT" + fuso));
		try {
			return sdf.parse(dataXml.substring(0, 19));
		} catch (ParseException e) {
			throw new IllegalArgumentException("Data invalida: " + dataXml, e);
		}
	}

	/** Le yyyy-MM-dd'T'HH:mm:ss desprezando o fuso que vier depois (hora local). */
	public static Date parseDataXmlWithNoTimezone(String dataXml) {
		if (StringUtils.isBlank(dataXml))
			return null;
		String s = dataXml.trim();
		return toDate(s.length() > 19 ? s.substring(0, 19) : s, XML_DATA_HORA);
	}

	/**
	 * @return a data no padrao informado (texto que sobrar depois do padrao e ignorado; ver
	 *         {@link #parse(String, String)})
	 * @throws IllegalArgumentException se o texto for null ou nao estiver no padrao
	 */
	public static Date toDate(String data, String padrao) {
		try {
			if (data == null)
				throw new ParseException("data nula", 0);
			return parse(data, padrao);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Data '" + data + "' fora do padrao " + padrao, e);
		}
	}

	/** @return a data no padrao informado, ou null se o texto for vazio */
	public static Date parseData(String data, String padrao) {
		return StringUtils.isBlank(data) ? null : toDate(data, padrao);
	}

	/**
	 * O separador "T" da data e hora dos XML vale pelo espaco do padrao (ex.: "yyyy-MM-dd HH:mm:ss"
	 * le "2014-01-01T10:00:00-02:00" como 10:00 locais).
	 *
	 * @return a data no padrao informado, ou null se o texto for null
	 * @throws ParseException se o texto nao estiver no padrao
	 */
	public static Date parse(String data, String padrao) throws ParseException {
		if (data == null)
			return null;
		SimpleDateFormat sdf = new SimpleDateFormat(padrao);
		sdf.setLenient(false);
		String s = data.trim();
		try {
			return sdf.parse(s);
		} catch (ParseException e) {
			if (s.indexOf('T') < 0 || padrao.indexOf('\'') >= 0)
				throw e;
			return sdf.parse(s.replace('T', ' '));
		}
	}

	/**
	 * @return a data reduzida a precisao do padrao (ex.: "dd/MM/yyyy" descarta a hora), ou null
	 */
	public static Date parse(Date data, String padrao) throws ParseException {
		return data == null ? null : parse(formatar(data, padrao), padrao);
	}

	/** @return a data no padrao informado, ou null se a data for null */
	public static String formatar(Date data, String padrao) {
		return data == null ? null : new SimpleDateFormat(padrao).format(data);
	}

	/** @return yyyy-MM-dd'T'HH:mm:ss (hora local, sem fuso), como os retornos gravam a data */
	public static String formatarDataXmlRetorno(Date data) {
		return formatar(data, XML_DATA_HORA);
	}

	/** @return yyyy-MM-dd, a forma das datas (sem hora) dos leiautes */
	public static String formatarPadraoSefaz(Date data) {
		return formatar(data, "yyyy-MM-dd");
	}

	/** @return o mesmo dia as 23:59:59.999 */
	public static Date ultimaHora(Date data) {
		Calendar c = toCalendar(data);
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);
		c.set(Calendar.MILLISECOND, 999);
		return c.getTime();
	}

	public static Calendar toCalendar(Date data) {
		Calendar c = Calendar.getInstance();
		c.setTime(data);
		return c;
	}

	/**
	 * @return quantos dias de calendario vao de inicio ate fim (negativo se fim for anterior); as
	 *         horas nao contam
	 */
	public static int calculaDiasDiferencaEntreDatas(Date inicio, Date fim) {
		ZoneId zona = ZoneId.systemDefault();
		return (int) ChronoUnit.DAYS.between(inicio.toInstant().atZone(zona).toLocalDate(),
				fim.toInstant().atZone(zona).toLocalDate());
	}
}

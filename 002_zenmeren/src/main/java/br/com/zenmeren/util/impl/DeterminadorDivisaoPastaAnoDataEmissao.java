/*
 * Names the folder by the year of the emission date, which is read from the dhEmi message property
 * as epoch milliseconds.
 */
package br.com.zenmeren.util.impl;

import br.com.zenmeren.util.IDeterminadorDivisaoPastas;
import br.com.zenmeren.util.exception.DeterminarDivisaoPastasException;

import java.util.Calendar;
import java.util.Date;

import javax.jms.JMSException;
import javax.jms.Message;

public class DeterminadorDivisaoPastaAnoDataEmissao implements IDeterminadorDivisaoPastas {

	@Override
	public String determinarDivisaoPastas(Date lastModified, Message message) {
		try {
			// A missing dhEmi property yields an empty folder name, while a non-numeric value
			// throws NumberFormatException, which is not caught here.
			if (message.getStringProperty("dhEmi") == null) {
				return "";
			}
			
			Long dataEmissaoMilis = Long.parseLong(message.getStringProperty("dhEmi"));
			return getYear(dataEmissaoMilis);
		} catch (JMSException e) {
			throw new DeterminarDivisaoPastasException(e.getMessage());
		}
	}

	/**
	 * Uses the JVM default time zone, so an instant close to midnight on the year's first day can
	 * map to different years on servers in different zones.
	 */
	private String getYear(Long dataEmissao) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(dataEmissao);
		int year = calendar.get(Calendar.YEAR);
		return String.valueOf(year);
	}
	
}

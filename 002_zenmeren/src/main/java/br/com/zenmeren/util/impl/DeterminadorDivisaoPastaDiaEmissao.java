/*
 * Names the folder by the two-digit day of month of the emission date, which is read from dhEmi as
 * epoch milliseconds.
 */
package br.com.zenmeren.util.impl;

import br.com.zenmeren.util.IDeterminadorDivisaoPastas;
import br.com.zenmeren.util.exception.DeterminarDivisaoPastasException;

import java.util.Calendar;
import java.util.Date;

import javax.jms.JMSException;
import javax.jms.Message;

public class DeterminadorDivisaoPastaDiaEmissao implements IDeterminadorDivisaoPastas {

	@Override
	public String determinarDivisaoPastas(Date lastModified, Message message) {
		try {
			// A missing dhEmi yields an empty name, while a non-numeric value throws
			// NumberFormatException, which is not caught here.
			if (message.getStringProperty("dhEmi") == null) {
				return "";
			}

			Long dataEmissaoMilis = Long.parseLong(message.getStringProperty("dhEmi"));
			return getDayOfMonth(dataEmissaoMilis);
		} catch (JMSException e) {
			throw new DeterminarDivisaoPastasException(e.getMessage());
		}
	}

	/**
	 * The day is taken in the default time zone and zero-padded, so day 7 becomes "07" and day 25
	 * stays "25".
	 */
	private String getDayOfMonth(Long dataEmissao) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(dataEmissao);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		String dayString = String.format("%02d", day);
		return String.valueOf(dayString);
	}

}

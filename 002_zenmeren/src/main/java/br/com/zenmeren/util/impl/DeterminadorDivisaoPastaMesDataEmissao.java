/*
 * Names the folder by the two-digit month of the emission date, which is read from dhEmi as epoch
 * milliseconds.
 */
package br.com.zenmeren.util.impl;

import br.com.zenmeren.util.IDeterminadorDivisaoPastas;
import br.com.zenmeren.util.exception.DeterminarDivisaoPastasException;

import java.util.Calendar;
import java.util.Date;

import javax.jms.JMSException;
import javax.jms.Message;

public class DeterminadorDivisaoPastaMesDataEmissao implements IDeterminadorDivisaoPastas {

	@Override
	public String determinarDivisaoPastas(Date lastModified, Message message) {
		try {
			// Without dhEmi the name is empty, and a value that does not parse as a long throws
			// NumberFormatException, which is not caught here.
			if (message.getStringProperty("dhEmi") == null) {
				return "";
			}
			Long dataEmissaoMilis = Long.parseLong(message.getStringProperty("dhEmi"));
			
			return getMonth(dataEmissaoMilis);
			
		} catch (JMSException e) {
			throw new DeterminarDivisaoPastasException(e.getMessage());
		}
	}

	private String getMonth(Long dataEmissao) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(dataEmissao);
		// Calendar.MONTH is zero-based, so one is added: January is 0, becomes 1 and is formatted
		// as "01", and December is 11 and becomes "12".
		int month = calendar.get(Calendar.MONTH) + 1;
		String monthString = String.format("%02d", month);
		return String.valueOf(monthString);
	}

}

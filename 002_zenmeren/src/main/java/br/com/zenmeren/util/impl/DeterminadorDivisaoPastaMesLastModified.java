/*
 * Names the folder by the month of lastModified, formatted by Data.formatar with the pattern MM.
 * The message is ignored.
 */
package br.com.zenmeren.util.impl;

import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.IDeterminadorDivisaoPastas;

import java.util.Date;

import javax.jms.Message;

public class DeterminadorDivisaoPastaMesLastModified implements IDeterminadorDivisaoPastas {
	
	private static final String MM = "MM";

	@Override
	public String determinarDivisaoPastas(Date lastModified, Message message) {
		
		return Data.formatar(lastModified, MM);
	
	}
	
}

/*
 * Default strategy that formats lastModified through Data.formatar with one pattern giving year,
 * month and day separated by slashes. The message is ignored.
 */
package br.com.zenmeren.util.impl;

import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.IDeterminadorDivisaoPastas;

import java.util.Date;

import javax.jms.Message;

public class DeterminadorDivisaoPastaPadrao implements IDeterminadorDivisaoPastas {

	private static final String PADRAO = "yyyy/MM/dd";
	
	@Override
	public String determinarDivisaoPastas(Date lastModified, Message message) {
		
		return Data.formatar(lastModified, PADRAO);
	
	}
	
}

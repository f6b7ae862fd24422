/*
 * Names the folder by the year of lastModified, formatted by Data.formatar with the pattern yyyy.
 * The message is ignored.
 */
package br.com.zenmeren.util.impl;

import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.IDeterminadorDivisaoPastas;

import java.util.Date;

import javax.jms.Message;

public class DeterminadorDivisaoPastaAnoLastModified implements IDeterminadorDivisaoPastas {
	
	private static final String YYYY = "yyyy";

	@Override
	public String determinarDivisaoPastas(Date lastModified, Message message) {
		
		return Data.formatar(lastModified, YYYY);
	
	}
	
}

/*
 * Strategy that turns a modification date or JMS message properties into a folder name.
 */
package br.com.zenmeren.util;

import java.util.Date;

import javax.jms.Message;

public interface IDeterminadorDivisaoPastas {

	public String determinarDivisaoPastas(Date lastModified, Message message);
	
}

/*
 * Names the folder by the document model code carried in the access key from the chaveAcesso
 * message property.
 */
package br.com.zenmeren.util.impl;

import br.com.zenmeren.dfeholder.util.IChaveAcesso;
import br.com.zenmeren.dfeholder.util.IChaveAcessoFactory;
import br.com.zenmeren.util.IDeterminadorDivisaoPastas;
import br.com.zenmeren.util.exception.DeterminarDivisaoPastasException;

import java.util.Date;

import javax.jms.JMSException;
import javax.jms.Message;

public class DeterminadorDivisaoPastaModeloChaveAcesso implements IDeterminadorDivisaoPastas {

	@Override
	public String determinarDivisaoPastas(Date lastModified, Message message) {
		try {
			IChaveAcesso chAcesso = IChaveAcessoFactory.createChaveAcessoValida(message.getStringProperty("chaveAcesso"));
			
			// No valid key object gives an empty folder name. JMS read failures become
			// DeterminarDivisaoPastasException.
			if (chAcesso == null) {
				return "";
			}
			
			return chAcesso.getModelo().getCodigoModelo();
			
		} catch (JMSException e) {
			throw new DeterminarDivisaoPastasException(e.getMessage());
		}
	}

}

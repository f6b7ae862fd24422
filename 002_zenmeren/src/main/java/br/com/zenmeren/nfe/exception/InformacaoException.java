/*
 * Exception pairing a system Mensagem with free text, kept apart from the superclass message.
 */
package br.com.zenmeren.nfe.exception;

import br.com.zenmeren.mensagem.Mensagem;
import br.com.zenmeren.util.exception.ErroException;

public class InformacaoException extends ErroException {
	
	private static final long serialVersionUID = 100179028386711421L;
	private Mensagem codigo;
	private String	mensagem;
	
	public Mensagem getMensagemSistema() {
		return codigo;
	}

	public String getMensagem() {
		return mensagem;
	}

	/**
	 * The superclass message is only the code as text; the free text lives only in mensagem.
	 */
	public InformacaoException(Mensagem msg, String mensagem) {
		super(msg.getCodigo()+"");
		this.codigo = msg;
		this.mensagem = mensagem;
	}

	public InformacaoException(Mensagem msg, String mensagem, Throwable cause) {
		// Here the superclass message joins code, colon, space and text.
		super(msg.getCodigo()+": "+mensagem, cause);
		this.codigo = msg;
		this.mensagem = mensagem;
	}

}

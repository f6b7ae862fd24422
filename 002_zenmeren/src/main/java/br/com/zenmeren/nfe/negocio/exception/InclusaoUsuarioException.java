/*
 * Extends ValidacaoException with a MOTIVO value fixed at construction, so one exception type can
 * carry which of several rejection reasons applied and handlers can branch on getMotivo().
 */
package br.com.zenmeren.nfe.negocio.exception;

import br.com.zenmeren.util.exception.ValidacaoException;

public class InclusaoUsuarioException extends ValidacaoException {

	private static final long serialVersionUID = -2240167757432784811L;

	public enum MOTIVO {
		LOGIN_JA_EXISTE, SENHA_DIFERE_CONFIRMACAO,SENHA_ANTIGA_SEMELHANTE_SENHA_NOVA,
		/**
		 * Uma senha deve ser informada.
		 */
		SENHA_VAZIA
	};

	/**
	 * Final and set by every constructor; no constructor checks it, so it is null if a caller
	 * passes null.
	 */
	private final MOTIVO motivo;

	public InclusaoUsuarioException(MOTIVO motivo) {
		super();
		this.motivo = motivo;
	}

	public InclusaoUsuarioException(MOTIVO motivo, String message, Throwable cause) {
		super(message, cause);
		this.motivo = motivo;
	}

	public InclusaoUsuarioException(MOTIVO motivo, String message) {
		super(message);
		this.motivo = motivo;
	}

	public InclusaoUsuarioException(MOTIVO motivo, Throwable cause) {
		super(cause);
		this.motivo = motivo;
	}

	public MOTIVO getMotivo() {
		return motivo;
	}



}

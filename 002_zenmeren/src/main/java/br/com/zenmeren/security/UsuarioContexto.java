/*
 * Holds the current user per thread in a static ThreadLocal. A value set on one thread is seen
 * only by later calls on that same thread, until it is removed.
 */
package br.com.zenmeren.security;

import br.com.zenmeren.nfe.entidade.EUsuario;

public class UsuarioContexto {

	private static final ThreadLocal<EUsuario> CURRENT_USER = new ThreadLocal<EUsuario>();

	public static void setUsuarioCorrente(EUsuario usuario) {
		CURRENT_USER.set(usuario);
	}

	public static EUsuario getUsuarioCorrente() {
		return CURRENT_USER.get();
	}

	public static void removeUsuarioCorrente() {
		CURRENT_USER.remove();
		CURRENT_USER.set(null);
	}

}

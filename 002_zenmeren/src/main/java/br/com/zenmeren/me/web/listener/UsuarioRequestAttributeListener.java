/*
 * Request-attribute counterpart of the session cleanup: calls destroy on an EUsuario removed from
 * request attributes, or replaced there by a different object.
 */
package br.com.zenmeren.me.web.listener;

import br.com.zenmeren.nfe.entidade.EUsuario;

import javax.servlet.ServletRequestAttributeEvent;
import javax.servlet.ServletRequestAttributeListener;

public class UsuarioRequestAttributeListener implements ServletRequestAttributeListener {

	@Override
	public void attributeAdded(ServletRequestAttributeEvent evento) {}

	@Override
	public void attributeRemoved(ServletRequestAttributeEvent sbe) {
		Object value = sbe.getValue ();
		destroy (value);
	}

	private void destroy(Object value) {
		if (value instanceof EUsuario) {
			EUsuario user = (EUsuario)value;
			user.destroy ();
		}
	}

	@Override
	public void attributeReplaced(ServletRequestAttributeEvent sbe) {
		Object value = sbe.getValue ();
		// getValue is the old value; replacing an attribute with the same instance skips destroy.
		if (value != sbe.getServletRequest ().getAttribute (sbe.getName ()))
			destroy (value);
	}

}

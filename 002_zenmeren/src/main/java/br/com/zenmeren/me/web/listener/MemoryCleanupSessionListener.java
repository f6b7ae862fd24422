/*
 * Calls destroy on any EUsuario that is removed from a session, or replaced there by a different
 * object; other attribute types are ignored.
 */
package br.com.zenmeren.me.web.listener;

import br.com.zenmeren.nfe.entidade.EUsuario;

import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;

public class MemoryCleanupSessionListener implements HttpSessionAttributeListener {

	@Override
	public void attributeAdded(HttpSessionBindingEvent arg0) {}

	@Override
	public void attributeRemoved(HttpSessionBindingEvent sbe) {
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
	public void attributeReplaced(HttpSessionBindingEvent sbe) {
		Object value = sbe.getValue ();
		// On replacement, getValue returns the old value; it is destroyed only when the new value
		// is a different instance, so setting the same user again leaves it intact.
		if (value != sbe.getSession ().getAttribute (sbe.getName ())) {
			destroy (value);
		}
	}

}

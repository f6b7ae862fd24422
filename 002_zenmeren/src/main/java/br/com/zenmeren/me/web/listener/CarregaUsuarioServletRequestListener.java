/*
 * On each request with an authenticated principal and no user yet held, finds the matching
 * EUsuario through the DAO and stores it under the USUARIO_LOGADO key. When the request ends,
 * destroy is called on the held user. All storage goes through getAttributeFromHolder and
 * setAttributeToHolder, which use the session here and are overridden by subclasses to use other
 * holders.
 */
package br.com.zenmeren.me.web.listener;

import br.com.zenmeren.me.web.ConstantesWeb;
import br.com.zenmeren.nfe.entidade.EUsuario;

import java.security.Principal;

import javax.servlet.ServletRequestEvent;
import javax.servlet.ServletRequestListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.utils.core.dao.DaoConsultable;
import org.utils.core.dao.DaoServiceImpl;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;

public class CarregaUsuarioServletRequestListener implements ServletRequestListener {
	/**
	 * One DAO per listener instance, shared by every request the listener handles.
	 */
	private DaoConsultable daoConsultable = new DaoServiceImpl (new JpaDaoImplJse ());

	public void requestInitialized (ServletRequestEvent servletRequestEvent) {
		HttpServletRequest request = (HttpServletRequest) servletRequestEvent.getServletRequest ();
		Principal userPrincipal = request.getUserPrincipal ();
		// The lookup is skipped when no user is logged in or one is already held, so with session
		// storage the database is queried once per session.
		if (userPrincipal != null && getAttributeFromHolder (request, ConstantesWeb.USUARIO_LOGADO.getValue ()) == null) {
			String name = userPrincipal.getName ();
			EUsuario usuarioLogado = new EUsuario ();
			usuarioLogado.setLogin (name);
			// The query is by example, with only one field set; a null result moves on to username
			// and then email, stopping at the first match.
			usuarioLogado = (EUsuario) daoConsultable.consultarObjeto (usuarioLogado);
			if (usuarioLogado == null) {
				usuarioLogado = new EUsuario ();
				usuarioLogado.setUsername (name);
				usuarioLogado = (EUsuario) daoConsultable.consultarObjeto (usuarioLogado);
			}
			if (usuarioLogado == null) {
				usuarioLogado = new EUsuario ();
				usuarioLogado.setEmail (name);
				usuarioLogado = (EUsuario) daoConsultable.consultarObjeto (usuarioLogado);
			}
			// When all three lookups fail, nothing is stored and the next request tries again.
			if (usuarioLogado != null) {
				setAttributeToHolder (request, ConstantesWeb.USUARIO_LOGADO.getValue (), usuarioLogado);
			}
		}
	}

	/**
	 * getSession(false) creates no session; with none, null is returned.
	 */
	protected Object getAttributeFromHolder(HttpServletRequest request, String name) {
		HttpSession session = request.getSession (false);
		return session == null ? null : session.getAttribute (name);
	}

	protected void setAttributeToHolder(HttpServletRequest request, String name, Object value) {
		// Values must be EUsuario because of this cast; getSession(true) creates a session when
		// none exists.
		System.out.println (((EUsuario)value).getFiliaisPapeis ().toString ());
		request.getSession (true).setAttribute (name, value);
	}

	public void requestDestroyed (ServletRequestEvent sre) {
		// With the session holder, this reaches the user kept in the session, so destroy runs at
		// the end of every request that has one, not only when the session ends.
		EUsuario usuarioLogado = (EUsuario) getAttributeFromHolder ((HttpServletRequest)sre.getServletRequest(), ConstantesWeb.USUARIO_LOGADO.getValue ());
		if (usuarioLogado != null) {
			usuarioLogado.destroy ();
		}
	}
}

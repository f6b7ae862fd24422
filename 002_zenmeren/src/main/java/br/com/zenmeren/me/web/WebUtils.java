/*
 * Static helpers for finding the logged-in EUsuario of a request. getEUsuario reads only the
 * request attribute set by the user-loading filter. getEUsuarioPeriferico falls back to the
 * session and then to a database lookup by principal name, without caching the result.
 */
package br.com.zenmeren.me.web;

import br.com.zenmeren.nfe.entidade.EUsuario;

import java.security.Principal;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.utils.core.dao.DaoConsultable;
import org.utils.core.dao.DaoServiceImpl;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;

public class WebUtils {
	
	private static DaoConsultable daoConsultable = new DaoServiceImpl(new JpaDaoImplJse());
	private static Logger log = Logger.getLogger(WebUtils.class);

	public static EUsuario getEUsuario(HttpServletRequest request) {
		EUsuario usuario = (EUsuario) request.getAttribute(ConstantesWeb.USUARIO_LOGADO.getValue());
		return usuario;
	}

	/**
	 * Busca o usuario no request, na sessao ou, pelo principal, no banco.
	 * @param request
	 * @return o usuario encontrado ou null
	 */
	public static EUsuario getEUsuarioPeriferico(HttpServletRequest request) {
		EUsuario user = (EUsuario) request.getAttribute(ConstantesWeb.USUARIO_LOGADO.getValue());
		// The no-argument getSession() creates a session when none exists yet.
		user = user != null ? user : (EUsuario) request.getSession().getAttribute(ConstantesWeb.USUARIO_LOGADO.getValue());
		if (user == null) {
			Principal userPrincipal = request.getUserPrincipal();
			if (userPrincipal != null) {
				String name = userPrincipal.getName();
				log.debug("Procurando usuario " + userPrincipal.getName());
				EUsuario usuarioLogado;
				usuarioLogado = new EUsuario();
				usuarioLogado.setLogin(name);
				// Uses the same login, username, then email order as the user-loading filter, but
				// does not initialize the roles collection and stores nothing in the request or
				// session.
				usuarioLogado = (EUsuario) daoConsultable.consultarObjeto(usuarioLogado);
				if (usuarioLogado == null) {
					usuarioLogado = new EUsuario();
					usuarioLogado.setUsername(name);
					usuarioLogado = (EUsuario) daoConsultable.consultarObjeto(usuarioLogado);
				}
				if (usuarioLogado == null) {
					usuarioLogado = new EUsuario();
					usuarioLogado.setEmail(name);
					usuarioLogado = (EUsuario) daoConsultable.consultarObjeto(usuarioLogado);
				}
				if (usuarioLogado != null) {
					user = usuarioLogado;
				} else {
					log.error("Nao encontrei usuario " + name);
				}
			}
		}
		return user;
	}
	
	public void setUsuarioFalhaLogin(HttpServletRequest request) {
		// Logs the submitted form-login user name at debug level; unlike the other members, this
		// is an instance method.
		log.debug("Usu\u00e1rio com falha de login: " + request.getParameter("j_username"));	
	}
}

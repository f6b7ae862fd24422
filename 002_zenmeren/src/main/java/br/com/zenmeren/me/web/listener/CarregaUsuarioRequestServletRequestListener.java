/*
 * Reuses the parent's user lookup but keeps the logged-in user in request attributes instead of
 * the session, so the lookup runs for every request.
 */
package br.com.zenmeren.me.web.listener;

import javax.servlet.http.HttpServletRequest;

public class CarregaUsuarioRequestServletRequestListener extends CarregaUsuarioServletRequestListener {

	@Override
	protected Object getAttributeFromHolder(HttpServletRequest request, String name) {
		return request.getAttribute (name);
	}

	@Override
	protected void setAttributeToHolder(HttpServletRequest request, String name, Object value) {
		request.setAttribute (name, value);
	}
}

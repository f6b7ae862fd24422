/*
 * When SSL is required by configuration, redirects any request that did not arrive over HTTPS to
 * the same path and query on an https URL; otherwise the request passes down the chain. init reads
 * the flag and port from MEConfig once, and doFilter relies on both fields, which the container
 * sets up by calling init first. isSecure also accepts the forwarded-proto header, so a request
 * relayed with that header set to https counts as secure even when the connection to this server
 * is plain.
 */
package br.com.zenmeren.me.web.filter;

import br.com.zenmeren.nfe.MEConfig;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class SecureConnectionFilter implements Filter {
	protected static final Logger log = Logger.getLogger (SecureConnectionFilter.class);
	
	private boolean requireSecure;
	private int sslPort;

	@Override
	public void destroy() {}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain filterChain) throws IOException, ServletException {
		HttpServletRequest httpRequest = (HttpServletRequest)request;
		if (requireSecure && ! isSecure (httpRequest)) {
			HttpServletResponse httpResponse = (HttpServletResponse)response;
			String url = "https://"
				+ httpRequest.getServerName()
				+ (sslPort == 443 ? "" : (":" + sslPort))
				+ httpRequest.getContextPath()
				+ httpRequest.getServletPath();
			// Path info and query string are appended only when present, so the text "null" never
			// enters the URL.
			if (httpRequest.getPathInfo() != null) {
				url += httpRequest.getPathInfo();
			}
			if (httpRequest.getQueryString() != null) {
				url += "?" + httpRequest.getQueryString();
			}
			httpResponse.sendRedirect (url);
		} else {
			filterChain.doFilter (request, response);
		}
	}

	private boolean isSecure(HttpServletRequest request) {
		// StringUtils.equals yields false for a missing header, and the match is case-sensitive,
		// so "HTTPS" falls through to request.isSecure.
		if (StringUtils.equals (request.getHeader ("x-forwarded-proto"), "https")) {
			return true;
		}
		return request.isSecure();
	}

	@Override
	public void init(FilterConfig config) throws ServletException {
		requireSecure = MEConfig.getInstance ().getBoolean (MEConfig.ME_KEYS.PAINEL_IMPRESSAO_USAR_SSL);
		sslPort = MEConfig.getInstance ().getInt (MEConfig.ME_KEYS.PAINEL_IMPRESSAO_PORTA_SSL);
		log.info ("Secure connection? " + requireSecure);
	}

}

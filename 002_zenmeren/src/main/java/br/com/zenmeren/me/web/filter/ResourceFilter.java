/*
 * Times each request through the rest of the filter chain and prints the request URL and the
 * elapsed milliseconds to standard output; init and destroy do nothing.
 */
package br.com.zenmeren.me.web.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class ResourceFilter implements Filter {
	
	protected static final Logger log = Logger.getLogger (ResourceFilter.class);

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain filterChain) throws IOException, ServletException {
		//Mede o tempo de processamento da requisição
		long startTimeMillis = System.currentTimeMillis ();
		// The URL is read before the chain runs, so the printed URL is the one the request arrived
		// with.
		StringBuffer requestURL = ((HttpServletRequest)request).getRequestURL();
		filterChain.doFilter (request, response);
		// Despite its name, this holds the elapsed time, not an end time: a start of 1000 ms and a
		// finish at 1250 ms give 250.
		long endTimeMillis = System.currentTimeMillis() - startTimeMillis;
		// If the chain throws, this line is never reached, so failed requests print nothing.
		System.out.println (requestURL + ": " + endTimeMillis + " milisegundos");
	}

	@Override
	public void destroy() {}

}

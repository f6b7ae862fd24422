/*
 * When the cloud reception setting is on, this servlet filter keeps users whose cloud account is
 * expired on the account page. It reads the user that an earlier filter stored as a request
 * attribute and compares its expired state with the expirado query parameter. It then redirects to
 * add or drop that flag, or lets the request continue down the chain.
 */
package br.com.zenmeren.me.web;

import br.com.zenmeren.nfe.MEConfig;
import br.com.zenmeren.nfe.entidade.EUsuario;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AcessoCloudExpiradoRequestFilter implements Filter {

	private static final String REDIRECT_URL = "administracao/minha-conta";
	private boolean ambienteCloud = false;

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		// The setting is read once at init, so a change takes effect only when the filter is
		// initialized again.
		ambienteCloud = MEConfig.getInstance().getBoolean(MEConfig.ME_KEYS.IS_RECEBE_DFE_CLOUD);
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest httpRequest = (HttpServletRequest) request;
		HttpServletResponse httpResponse = (HttpServletResponse) response;

		if (ambienteCloud) {
			EUsuario usuarioLogado = (EUsuario) httpRequest.getAttribute(ConstantesWeb.USUARIO_LOGADO.getValue());
			if (usuarioLogado != null && usuarioLogado.getVencimentoAcessoCloud() != null) {
				boolean expirado = usuarioLogado.getTipoContaCloud() == EUsuario.TIPO_CONTA.EXPIRADA;
				// The flag marks a request that was already redirected, so an expired user
				// reaching the account page passes through instead of being redirected in a loop.
				boolean redirecionado = "true".equals(request.getParameter("expirado"));
				if (expirado && !redirecionado) {
					httpResponse.sendRedirect(REDIRECT_URL + "?expirado=true");
					return;
				} else if (!expirado && redirecionado) {
					httpResponse.sendRedirect(REDIRECT_URL);
					return;
				}
			}
		}
		chain.doFilter(httpRequest, response);
	}

	@Override
	public void destroy() {
	}
}

/*
 * This servlet filter resolves the authenticated principal to an EUsuario entity and publishes it
 * for the rest of the request. It checks the request attribute first, then a shared in-memory
 * cache keyed by principal name, and only then the database, caching what it finds. The user is
 * also set into UsuarioContexto while the chain runs and removed in a finally block, so the thread
 * does not keep it afterwards.
 */
package br.com.zenmeren.me.web;

import br.com.zenmeren.nfe.entidade.EUsuario;
import br.com.zenmeren.security.UsuarioContexto;

import java.io.IOException;
import java.security.Principal;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;
import net.sf.ehcache.config.CacheConfiguration;
import net.sf.ehcache.store.MemoryStoreEvictionPolicy;

import org.hibernate.Hibernate;
import org.utils.core.dao.DaoConsultable;
import org.utils.core.dao.DaoServiceImpl;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;

public class CarregaUsuarioRequestFilter implements Filter {
	private DaoConsultable daoConsultable;
	private Cache cache;

	public CarregaUsuarioRequestFilter() {
		daoConsultable = new DaoServiceImpl(new JpaDaoImplJse());
		// The cache name comes from the class name, so every instance of this filter looks up the
		// same named cache in the singleton CacheManager.
		String cacheName = CarregaUsuarioRequestFilter.class.getSimpleName() + "$cacheConfig";
		cache = CacheManager.getInstance().getCache(cacheName);
		if (cache == null) {
			// Holds up to 50 entries in memory only, evicting the least frequently used when full.
			cache = new Cache(new CacheConfiguration(cacheName, 50)
			        .memoryStoreEvictionPolicy(MemoryStoreEvictionPolicy.LFU).overflowToDisk(false).eternal(false)
			        .timeToLiveSeconds(600) // 10min
			        .timeToIdleSeconds(600) // 10min a partir do ultimo acesso
			        .diskPersistent(false));
			CacheManager.getInstance().addCacheIfAbsent(cache);
		}
	}

	@Override
	public void destroy() {
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException,
	        ServletException {
		HttpServletRequest httpRequest = (HttpServletRequest) request;

		Principal userPrincipal = httpRequest.getUserPrincipal();
		EUsuario usuarioLogado = (EUsuario) httpRequest.getAttribute(ConstantesWeb.USUARIO_LOGADO.getValue());

		// The lookup runs only when a user is authenticated and no earlier step already set the
		// request attribute.
		if (userPrincipal != null && usuarioLogado == null) {
			String name = userPrincipal.getName();
			// tenta recuperar do cache
			usuarioLogado = getInCache(name);
			if (usuarioLogado == null) {
				usuarioLogado = getFromDatabase(name);
				// A null result is not cached, so a name with no matching user reaches the
				// database on every request.
				if (usuarioLogado != null) {
					setInCache(name, usuarioLogado);
				}
			}
			if (usuarioLogado != null) {
				httpRequest.setAttribute(ConstantesWeb.USUARIO_LOGADO.getValue(), usuarioLogado);
			}
		}

		try {
			// This runs even when usuarioLogado is null, so anonymous requests see null in the
			// context.
			UsuarioContexto.setUsuarioCorrente(usuarioLogado);
			chain.doFilter(request, response);
		} finally {
			UsuarioContexto.removeUsuarioCorrente();
		}
	}

	private void setInCache(String name, EUsuario usuarioLogado) {
		cache.put(new Element(name, usuarioLogado));
	}

	private EUsuario getInCache(String name) {
		Element element = cache.get(name);
		if (element != null) {
			return (EUsuario) element.getObjectValue();
		}
		return null;
	}

	private EUsuario getFromDatabase(String name) {
		EUsuario usuarioLogado;
		usuarioLogado = new EUsuario();
		usuarioLogado.setLogin(name);
		// Tries login, then username, then email, each as a query by example on a fresh EUsuario
		// with only that field set; the first match wins.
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

		// inicializa atributos preguicosos
		if (usuarioLogado != null && !usuarioLogado.isAdmin()) {
			// Loads the roles collection before the entity is cached, so later requests can read
			// it without a lazy fetch; admins skip this load.
			Hibernate.initialize(usuarioLogado.getFiliaisPapeis());
		}
		return usuarioLogado;
	}

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
	}

}

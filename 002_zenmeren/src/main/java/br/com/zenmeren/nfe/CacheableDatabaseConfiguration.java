/*
 * Database-backed configuration whose reads and writes also go through an Ehcache cache named
 * after this class and the configuration name. getProperty answers from the cache when the
 * container reports it active; otherwise it reads the database and caches the result. setProperty
 * writes to both the cache and the database, and removerPropriedadeDoCache evicts one key from the
 * cache only.
 */
package br.com.zenmeren.nfe;

import javax.sql.DataSource;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.apache.commons.configuration.DatabaseConfiguration;
import org.apache.log4j.Logger;

public class CacheableDatabaseConfiguration extends DatabaseConfiguration {

	private static final Logger LOG = Logger.getLogger (CacheableDatabaseConfiguration.class);
	private final String cacheName;

	public CacheableDatabaseConfiguration(DataSource datasource, String table, String nameColumn, String keyColumn, String valueColumn, String name) {
		super (datasource, table, nameColumn, keyColumn, valueColumn, name);
		// With the name "geral", the cache is "CacheableDatabaseConfiguration$geral"; distinct
		// names give distinct caches.
		this.cacheName = CacheableDatabaseConfiguration.class.getSimpleName () + "$"+ name;
	}

	@Override
	public Object getProperty(String key) {
		// The cache reports inactive until getCache has registered it, so the first call reads the
		// database, and the getCache call below then creates the cache.
		if (CacheableDatabaseContainer.isCacheActive (cacheName)) {
			Element element = getCache ().get (key);
			if (element != null) {
				Object property = element.getObjectValue ();
				LOG.trace (String.format ("Cacheable property '%s' returned for key '%s'", property, key));
				return property;
			}
		}
		Object property = super.getProperty (key);
		LOG.trace (String.format ("Property '%s' not in cache with value '%s'", key, property));
		// The result is cached even when null, so later reads of a missing key are also answered
		// from the cache until the entry expires.
		getCache ().put (new Element (key, property));
		return property;
	}

	@Override
	public void setProperty(String key, Object value) {
		// The cache is written before the database, so if super.setProperty throws, the cache
		// still holds the new value.
		getCache ().put (new Element (key, value));
		super.setProperty (key, value);
		LOG.debug (String.format ("New property set at cache and database '%s':'%s'", key, value));
	}

	public Boolean removerPropriedadeDoCache(String key) {
		// Ehcache's remove reports whether an entry was present; the database row is left
		// untouched.
		return getCache ().remove (key);
	}

	private Cache getCache() {
		return CacheableDatabaseContainer.getCache (cacheName);
	}

}

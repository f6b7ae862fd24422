/*
 * Static registry of Ehcache caches by name, building each on first request under a class-wide
 * lock with a re-check, so concurrent first callers end up sharing one entry. A new cache holds up
 * to 1000 elements in memory with LRU eviction and a 500-second live and idle limit. isCacheActive
 * lets callers skip the cache when it was never created or its manager is not running.
 */
package br.com.zenmeren.nfe;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.concurrent.ThreadSafe;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Status;
import net.sf.ehcache.config.CacheConfiguration;
import net.sf.ehcache.store.MemoryStoreEvictionPolicy;

@ThreadSafe
public final class CacheableDatabaseContainer {
	
	private static final Map<String, Cache> CACHES = new ConcurrentHashMap<> ();
	
	private static final int MIL_ELEMENTOS_MEMORIA = 1000;
	
	private static final int QUINHENTOS_SEGUNDOS = 500;

	private CacheableDatabaseContainer() {}

	public static Cache getCache(String cacheName) {
		if (! CACHES.containsKey (cacheName)) {
			synchronized (CacheableDatabaseContainer.class) {
				// Inside the lock the map has no entry for this name, so isCacheNotActive is true
				// and a new cache is configured.
				if (! CACHES.containsKey (cacheName)) {
					Cache cache = CacheManager.getInstance ().getCache (cacheName);
					if (isCacheNotActive (cacheName)) {
						cache = new Cache (new CacheConfiguration (cacheName, MIL_ELEMENTOS_MEMORIA)
												.memoryStoreEvictionPolicy (MemoryStoreEvictionPolicy.LRU)
												.overflowToDisk (false)
												.eternal (false)
												.timeToLiveSeconds (QUINHENTOS_SEGUNDOS)
												.timeToIdleSeconds (QUINHENTOS_SEGUNDOS)
												.diskPersistent(false));
						CacheManager.getInstance ().addCacheIfAbsent (cache);
					}
					// Threads that find the key already present outside the lock never enter this
					// block and read the stored cache below.
					CACHES.putIfAbsent (cacheName, cache);
				}
			}
		}
		return CACHES.get (cacheName);
	}

	public static boolean isCacheActive(String cacheName) {
		Cache cache = CACHES.get (cacheName);
		if (cache == null) {
			return false;
		} else if (cache.getCacheManager () != null && cache.getCacheManager ().getStatus ().intValue () == Status.STATUS_ALIVE.intValue ()) {
			return true;
		} else {
			return false;
		}
	}

	private static boolean isCacheNotActive(String cacheName) {
		return ! isCacheActive (cacheName);
	}

}

package br.com.zenmeren.lock;

import com.hazelcast.config.Config;
import com.hazelcast.config.JoinConfig;
import com.hazelcast.core.Hazelcast;
import com.hazelcast.core.HazelcastInstance;
import com.hazelcast.map.IMap;

/**
 * Fornece o {@link LockManager} de cada {@link LockProvider}.
 * <p>
 * HAZELCAST: um único membro embutido (Hazelcast 5), criado no primeiro uso, ligado só a
 * 127.0.0.1 e sem descoberta de outros membros (multicast, tcp-ip e auto-detecção desligados). As
 * travas são as de um IMap: reentrantes e da thread que as obtém.
 */
public final class LockManagerFactory {

	private static final String MAPA_TRAVAS = "br.com.zenmeren.lock";

	private static LockManagerFactory hazelcast;

	private final LockManager lockManager;

	private LockManagerFactory(LockManager lockManager) {
		this.lockManager = lockManager;
	}

	public static synchronized LockManagerFactory getFactory(LockProvider provider) {
		switch (provider) {
			case HAZELCAST:
				if (hazelcast == null) {
					hazelcast = new LockManagerFactory(criarLockManagerHazelcast());
				}
				return hazelcast;
			default:
				throw new IllegalArgumentException("LockProvider nao suportado: " + provider);
		}
	}

	public LockManager getLockManager() {
		return lockManager;
	}

	private static LockManager criarLockManagerHazelcast() {
		Config config = new Config();
		config.setClusterName("zenmeren-lock");
		config.setProperty("hazelcast.phone.home.enabled", "false");
		config.setProperty("hazelcast.logging.type", "slf4j");
		config.getNetworkConfig().getInterfaces().setEnabled(true).addInterface("127.0.0.1");
		config.getNetworkConfig().setPublicAddress("127.0.0.1");
		JoinConfig join = config.getNetworkConfig().getJoin();
		join.getMulticastConfig().setEnabled(false);
		join.getTcpIpConfig().setEnabled(false);
		join.getAutoDetectionConfig().setEnabled(false);
		HazelcastInstance hz = Hazelcast.newHazelcastInstance(config);
		final IMap<String, Boolean> travas = hz.getMap(MAPA_TRAVAS);
		return new LockManager() {
			@Override
			public boolean tryLock(String nome) {
				return travas.tryLock(nome);
			}

			@Override
			public void unlock(String nome) {
				travas.unlock(nome);
			}
		};
	}
}

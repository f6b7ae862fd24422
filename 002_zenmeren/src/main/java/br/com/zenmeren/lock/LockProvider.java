package br.com.zenmeren.lock;

/**
 * Implementações de trava disponíveis.
 */
public enum LockProvider {
	/** Trava num membro Hazelcast embutido, restrito a esta máquina. */
	HAZELCAST
}

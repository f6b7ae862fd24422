package br.com.zenmeren.lock;

/**
 * Trava nomeada entre execuções concorrentes.
 */
public interface LockManager {

	/** Tenta travar o nome sem esperar; true se a trava foi obtida. */
	boolean tryLock(String nome);

	/** Libera a trava obtida por esta thread. */
	void unlock(String nome);
}

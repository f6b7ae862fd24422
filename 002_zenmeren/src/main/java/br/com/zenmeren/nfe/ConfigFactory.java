/*
 * Factory for KeyedConfigAmbiente instances, by default or by identifier and flag, plus a
 * database-access check.
 */
package br.com.zenmeren.nfe;

public interface ConfigFactory<I> {
    KeyedConfigAmbiente getInstance();

    KeyedConfigAmbiente getInstance(I identificador);

    KeyedConfigAmbiente getInstance(I identificador, boolean hierarquica);

    boolean hasDatabaseAccess();
}

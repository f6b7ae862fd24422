/*
 * Static facade that forwards to a replaceable ConfigFactory, which is LocalDbConfigFactory at
 * start. setDelegate swaps it, and reset installs a fresh default. A null cnpj falls back to the
 * instance with no identifier.
 */
package br.com.zenmeren.nfe;

import br.com.zenmeren.util.UCpfCnpj;

public class ConfigFactoryDelegate {
    private static ConfigFactory delegate = new LocalDbConfigFactory();

    private ConfigFactoryDelegate() {
    }

    public static void setDelegate(ConfigFactory delegate) {
        // Rejecting null keeps every forwarding call from failing on a missing delegate.
        if(delegate == null) {
            throw new IllegalArgumentException("O delegate nao pode ser null");
        }
        ConfigFactoryDelegate.delegate = delegate;
    }

    public static KeyedConfigAmbiente getInstance() {
        return delegate.getInstance();
    }

    public static KeyedConfigAmbiente getInstance(UCpfCnpj cnpj, boolean hierarquica) {
        // The hierarquica flag is passed on only when a cnpj is given; with null it is ignored.
        return cnpj == null?getInstance():delegate.getInstance(cnpj, hierarquica);
    }

    @Deprecated
    public static KeyedConfigAmbiente getInstance(UCpfCnpj cnpj) {
        return cnpj == null?getInstance():delegate.getInstance(cnpj);
    }

    public static ConfigFactory getDelegate() {
        return delegate;
    }

    public static boolean hasDatabaseAccess() {
        return delegate.hasDatabaseAccess();
    }

    public static void reset() {
        delegate = new LocalDbConfigFactory();
    }
}

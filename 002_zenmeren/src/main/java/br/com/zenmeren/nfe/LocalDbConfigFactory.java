/*
 * Serves configuration from the local database: the unscoped instance is the global MEConfig,
 * CNPJ-scoped ones come from EmpresaConfig's per-CNPJ cache, and database access is reported as
 * available.
 */
package br.com.zenmeren.nfe;

import br.com.zenmeren.util.UCpfCnpj;

public class LocalDbConfigFactory implements ConfigFactory<UCpfCnpj> {

    @Override
    public KeyedConfigAmbiente getInstance() {
        return MEConfig._getInstance();
    }

    @Override
    public KeyedConfigAmbiente getInstance(UCpfCnpj scopeKey) {
        // Delegates to the flat, non-hierarchical EmpresaConfig.
        return EmpresaConfig.getInstance(scopeKey);
    }

    @Override
    public KeyedConfigAmbiente getInstance(UCpfCnpj scopeKey, boolean hierarquica) {
        return EmpresaConfig.getInstance(scopeKey, hierarquica);
    }

    @Override
    public boolean hasDatabaseAccess() {
        return true;
    }
}

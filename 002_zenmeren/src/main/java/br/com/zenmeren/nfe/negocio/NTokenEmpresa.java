/*
 * Returns a company's tokens straight from the EEmpresa entity's own list, without running any
 * query.
 */
package br.com.zenmeren.nfe.negocio;

import br.com.zenmeren.nfe.entidade.EEmpresa;
import br.com.zenmeren.nfe.entidade.ETokenEmpresa;

import java.util.List;

public class NTokenEmpresa extends ObjetoNegocio<ETokenEmpresa> {

    private static final long serialVersionUID = 832359405586060504L;

    public List<ETokenEmpresa> listarTokensDeEmpresa(EEmpresa empresa) {
        return empresa.getListaTokens();
    }

}

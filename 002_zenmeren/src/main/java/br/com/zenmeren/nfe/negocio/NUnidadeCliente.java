/*
 * Finds a client unit by filling a blank EUnidadeCliente with the CNPJ and owning client, then
 * passing it to the DAO's consultarObjeto as the lookup criteria.
 */
package br.com.zenmeren.nfe.negocio;

import br.com.zenmeren.nfe.entidade.ECliente;
import br.com.zenmeren.nfe.entidade.EUnidadeCliente;
import br.com.zenmeren.util.UCpfCnpj;

public class NUnidadeCliente extends ObjetoNegocio<EUnidadeCliente> {

    private static final long serialVersionUID = 3874263403510439914L;
    
    public EUnidadeCliente consultaPorCpfCnpjAndCliente(UCpfCnpj cpfCnpj, ECliente cliente) {

        EUnidadeCliente unidadeCliente = new EUnidadeCliente();
        unidadeCliente.setCnpj(cpfCnpj);
        unidadeCliente.setCliente(cliente);

        return (EUnidadeCliente) this.getDaoService().consultarObjeto(unidadeCliente);
    }

}

/*
 * Business object for EParametrosCliente that adds nothing to inherited ObjetoNegocio behaviour.
 */
package br.com.zenmeren.nfe.negocio;

import br.com.zenmeren.nfe.entidade.EParametrosCliente;

public class NParametrosCliente extends ObjetoNegocio<EParametrosCliente> {

    private static final long serialVersionUID = 2399055698870751323L;

}

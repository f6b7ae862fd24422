/*
 * A single-method contract that exposes an application version string, implemented by
 * EntidadeRetNFe.
 */
package br.com.zenmeren.nfe.entidade;

public interface EntidadeVersionada {
	String getVersaoAplicativo();
}

/*
 * Pairs a branch CNPJ with its state. Both are parsed once in the constructor through
 * UCpfCnpj.parse and UF.fromSigla and then kept in final fields with no setters.
 */
package br.com.zenmeren.nfe.entidade;

import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.UF;

public class FilialHolder {
	private final UCpfCnpj cnpj;
	private final UF uf;

	public FilialHolder(String cnpj, String uf) {
		super();
		this.cnpj = UCpfCnpj.parse(cnpj);
		this.uf = UF.fromSigla(uf);
	}

	public UCpfCnpj getCnpj() {
		return cnpj;
	}

	public UF getUf() {
		return uf;
	}

	/**
	 * Prints both parsed values using their own toString.
	 */
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("FilialHolder [cnpj=").append(cnpj).append(", uf=").append(uf).append("]");
		return builder.toString();
	}

}

package br.com.zenmeren.nfe.entidade;

import java.util.ArrayList;
import java.util.List;

/**
 * Filial lida pelo JDBC (PEmpresa) com os nomes dos papeis que o usuario tem nela.
 */
public class EFilialPapel extends EFilial {

	private static final long serialVersionUID = 1L;

	private final List<String> papeis = new ArrayList<String>();

	public List<String> getPapeis() {
		return papeis;
	}
}

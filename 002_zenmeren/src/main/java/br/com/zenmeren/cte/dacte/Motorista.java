package br.com.zenmeren.cte.dacte;

/**
 * Motorista (condutor) do veiculo: CPF e nome.
 */
public class Motorista {

	private String cpf;
	private String xNome;

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getXNome() {
		return xNome;
	}

	public void setXNome(String xNome) {
		this.xNome = xNome;
	}
}

package br.com.zenmeren.cte.dacte;

/**
 * Componente do valor da prestacao do servico (xNome, vComp) impresso no DACTE.
 */
public class Componente {

	private String nome;
	private double valor;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public double getValor() {
		return valor;
	}

	public void setValor(double valor) {
		this.valor = valor;
	}
}

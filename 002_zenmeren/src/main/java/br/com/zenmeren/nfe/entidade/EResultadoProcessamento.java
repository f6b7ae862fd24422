package br.com.zenmeren.nfe.entidade;

import br.com.zenmeren.mensagem.Mensagem;

/**
 * Uma linha de NFE_RESULTADO_PROCESSAMENTO: a mensagem (pelo CODIGO), a descricao e o tipo (primeiro
 * caractere de NAMESPACE).
 */
public class EResultadoProcessamento {

	private long id;
	private Mensagem mensagem;
	private String descricao;
	private char tipo;

	public void setId(long id) {
		this.id = id;
	}

	public Mensagem getMensagem() {
		return mensagem;
	}

	public void setMensagem(Mensagem mensagem) {
		this.mensagem = mensagem;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public char getTipo() {
		return tipo;
	}

	public void setTipo(char tipo) {
		this.tipo = tipo;
	}
}

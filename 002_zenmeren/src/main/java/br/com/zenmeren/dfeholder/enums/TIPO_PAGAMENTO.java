package br.com.zenmeren.dfeholder.enums;

/** Meio de pagamento (tPag) do grupo de pagamento da NF-e/NFC-e. */
public enum TIPO_PAGAMENTO {
	DINHEIRO(1, "Dinheiro"),
	CHEQUE(2, "Cheque"),
	CARTAO_CREDITO(3, "Cartão de Crédito"),
	CARTAO_DEBITO(4, "Cartão de Débito"),
	CREDITO_LOJA(5, "Crédito Loja"),
	VALE_ALIMENTACAO(10, "Vale Alimentação"),
	VALE_REFEICAO(11, "Vale Refeição"),
	VALE_PRESENTE(12, "Vale Presente"),
	VALE_COMBUSTIVEL(13, "Vale Combustível"),
	DUPLICATA_MERCANTIL(14, "Duplicata Mercantil"),
	BOLETO_BANCARIO(15, "Boleto Bancário"),
	DEPOSITO_BANCARIO(16, "Depósito Bancário"),
	PIX(17, "Pagamento Instantâneo (PIX)"),
	TRANSFERENCIA_BANCARIA(18, "Transferência bancária, Carteira Digital"),
	PROGRAMA_FIDELIDADE(19, "Programa de fidelidade, Cashback, Crédito Virtual"),
	SEM_PAGAMENTO(90, "Sem pagamento"),
	OUTROS(99, "Outros");

	private final int codigo;
	private final String descricao;

	private TIPO_PAGAMENTO(int codigo, String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
	}

	public String getDescricao() {
		return this.descricao;
	}

	/** @return o meio do codigo tPag; um codigo desconhecido (ou null) e tratado como OUTROS */
	public static TIPO_PAGAMENTO fromCodigo(Integer codigo) {
		if (codigo != null)
			for (TIPO_PAGAMENTO t : values())
				if (t.codigo == codigo.intValue())
					return t;
		return OUTROS;
	}
}

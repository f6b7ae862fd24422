/*
 * A deprecated enum of NF-e status codes. Each constant pairs a numeric code with its text,
 * exposes the code as a number and as a string, and reports NFE as its model. fromCodigo maps a
 * number back to its constant.
 */
package br.com.zenmeren.nfe.util;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;

/**
 * Codigos de status (cStat) da SEFAZ para a NF-e usados pelo sistema, com os textos do manual de
 * orientacao do contribuinte.
 *
 * @deprecated use {@link br.com.zenmeren.mensagem.MensagemBuilder}
 */
@Deprecated
public enum MensagensNFE implements Mensagem {
	/**
	 * The codes are distinct across the 19 constants, so fromCodigo can match at most one of them.
	 */
	AUTORIZADO_USO_NFE(100, "Autorizado o uso da NF-e"),
	CANCELAMENTO_HOMOLOGADO(101, "Cancelamento de NF-e homologado"),
	INUTILIZACAO_HOMOLOGADA(102, "Inutilização de número homologado"),
	LOTE_RECEBIDO_COM_SUCESSO(103, "Lote recebido com sucesso"),
	LOTE_PROCESSADO(104, "Lote processado"),
	LOTE_EM_PROCESSAMENTO(105, "Lote em processamento"),
	SERVICO_PARALISADO_MOMENTANEAMENTE(108, "Serviço Paralisado Momentaneamente (curto prazo)"),
	SERVICO_PARALISADO_SEM_PREVISAO(109, "Serviço Paralisado sem Previsão"),
	REJEICAO_NUMERO_MAXIMO_INUTILIZACAO_ULTRAPASSADO(201,
			"Rejeição: O numero máximo de numeração de NF-e a inutilizar ultrapassou o limite"),
	REJEICAO_CNPJ_EMITENTE_INVALIDO(207, "Rejeição: CNPJ do emitente inválido"),
	REJEICAO_TAMANHO_MENSAGEM_EXCEDEU_LIMITE(214, "Rejeição: Tamanho da mensagem excedeu o limite estabelecido"),
	REJEICAO_FALHA_SCHEMA_XML(215, "Rejeição: Falha no schema XML"),
	REJEICAO_CHAVE_ACESSO_DIFERE_CADASTRADA(216, "Rejeição: Chave de Acesso difere da cadastrada"),
	REJEICAO_FAIXA_INICIAL_MAIOR_FINAL(224, "Rejeição: A faixa inicial é maior que a faixa final"),
	REJEICAO_IRREGULARIDADE_FISCAL_EMITENTE(240,
			"Rejeição: Cancelamento/Inutilização - Irregularidade Fiscal do Emitente"),
	REJEICAO_NUMERO_FAIXA_JA_UTILIZADO(241, "Rejeição: Um número da faixa já foi utilizado"),
	REJEICAO_AMBIENTE_DIVERGE(252, "Rejeição: Ambiente informado diverge do Ambiente de recebimento"),
	REJEICAO_NFE_DA_FAIXA_JA_INUTILIZADA(256,
			"Rejeição: Uma NF-e da faixa já está inutilizada na Base de dados da SEFAZ"),
	REJEICAO_ERRO_NAO_CATALOGADO(999, "Rejeição: Erro não catalogado");

	private final int codigo;
	private final String descricao;

	/**
	 * The enum constructor runs once for each constant, and both values are final, so a constant's
	 * code and text never change after that.
	 */
	private MensagensNFE(int codigo, String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
	}

	@Override
	public int getCodigo() {
		return this.codigo;
	}

	@Override
	public String getCodigoString() {
		// Builds the string with Integer.toString and no padding; for example, LOTE_PROCESSADO
		// gives "104".
		return Integer.toString(this.codigo);
	}

	@Override
	public String getDescricao() {
		return this.descricao;
	}

	@Override
	public MODELO_ME getModelo() {
		// Returns NFE for every constant, whatever its code.
		return MODELO_ME.NFE;
	}

	/** @return a mensagem do codigo, ou null se nao estiver na lista */
	public static MensagensNFE fromCodigo(int codigo) {
		// A linear scan over values(), which builds a new copy of the array on each call; for
		// example, 215 returns REJEICAO_FALHA_SCHEMA_XML.
		for (MensagensNFE m : values())
			if (m.codigo == codigo)
				return m;
		// A code that is not listed, such as 106, falls through to null, so callers must check the
		// result before they use it.
		return null;
	}
}

package br.com.zenmeren.dfeholder.enums;

/** Operacoes (servicos) de um documento fiscal eletronico. */
public enum OPERACAO {
	ENVIO,
	CANCELAMENTO,
	INUTILIZACAO,
	EVENTO,
	DISTRIBUICAO,
	DOWNLOAD_DEST,
	CONSULTA_DEST,
	CONSULTA_CADASTRO,
	CONSULTA_SITUACAO
}

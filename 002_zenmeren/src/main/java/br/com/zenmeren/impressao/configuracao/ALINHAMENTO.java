package br.com.zenmeren.impressao.configuracao;

/**
 * Alinhamento do texto dentro de uma coluna.
 */
public enum ALINHAMENTO {
	ESQUERDA,
	CENTRO,
	DIREITA
}

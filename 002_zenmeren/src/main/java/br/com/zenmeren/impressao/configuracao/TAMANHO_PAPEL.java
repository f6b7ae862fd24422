package br.com.zenmeren.impressao.configuracao;

/**
 * Largura do papel da impressora de cupom, em colunas de texto na fonte normal e na condensada.
 */
public enum TAMANHO_PAPEL {

	/** Bobina de 80 mm: 48 colunas na fonte normal, 64 na condensada. */
	MM_80(48, 64);

	private final int quantidadeColunas;
	private final int quantidadeColunasCondensado;

	TAMANHO_PAPEL(int quantidadeColunas, int quantidadeColunasCondensado) {
		this.quantidadeColunas = quantidadeColunas;
		this.quantidadeColunasCondensado = quantidadeColunasCondensado;
	}

	public int getQuantidadeColunas() {
		return quantidadeColunas;
	}

	public int getQuantidadeColunasCondensado() {
		return quantidadeColunasCondensado;
	}
}

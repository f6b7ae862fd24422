package br.com.zenmeren.dfeholder.util;

/** Cria chaves de acesso sem lancar excecao. */
public interface IChaveAcessoFactory {
	/**
	 * @param chave texto da chave (44 digitos)
	 * @return a chave, ou null se o texto nao for uma chave valida (tamanho ou digito verificador)
	 */
	static IChaveAcesso createChaveAcessoValida(String chave) {
		try {
			return chave == null ? null : new ChaveAcesso(chave);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}

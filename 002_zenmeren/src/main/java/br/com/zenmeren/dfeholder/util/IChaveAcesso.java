package br.com.zenmeren.dfeholder.util;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.util.UCpfCnpj;

/** Chave de acesso de 44 digitos de um DF-e. */
public interface IChaveAcesso {
	/** @return os 44 digitos */
	String getNoMask();

	/** @return o CNPJ (ou CPF) do emitente, posicoes 7-20 */
	UCpfCnpj getCnpjEmitente();

	/** @return o modelo, posicoes 21-22; null se o codigo nao for conhecido */
	MODELO_ME getModelo();
}

/*
 * Contract for choosing a batch schema version, either from ERP-supplied content or a version
 * string, or from configured preferences for an operation.
 */
package br.com.zenmeren.dfe.versao;

import br.com.zenmeren.dfeholder.enums.OPERACAO;
import br.com.zenmeren.dfeholder.enums.VERSAO_ME;

public interface DeterminadorVersaoLote {

	public VERSAO_ME getVersaoLoteExtrairVersaoErpFromConteudo(String conteudo,
			OPERACAO operacao);

	public VERSAO_ME getVersaoLote(String versaoInformadaERP, OPERACAO operacao);

	public VERSAO_ME getVersaoPreferida(OPERACAO operacao);

	public VERSAO_ME getVersaoEmissaoPreferida();

	public VERSAO_ME getVersaoEventoPreferida();
}

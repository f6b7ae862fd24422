/*
 * Maps a text key to the strategy that names a folder level. Each constant pairs a descricao with
 * one shared IDeterminadorDivisaoPastas instance, created when the enum loads. getTipoDivisaoPasta
 * resolves a key such as "mes" to MES_DATA_EMISSAO, and callers then use getDivisaoPastas to
 * compute the folder name.
 */
package br.com.zenmeren.util;

import br.com.zenmeren.util.impl.DeterminadorDivisaoPastaAnoDataEmissao;
import br.com.zenmeren.util.impl.DeterminadorDivisaoPastaAnoLastModified;
import br.com.zenmeren.util.impl.DeterminadorDivisaoPastaCnpjEmitChaveAcesso;
import br.com.zenmeren.util.impl.DeterminadorDivisaoPastaDiaEmissao;
import br.com.zenmeren.util.impl.DeterminadorDivisaoPastaDiaLastModified;
import br.com.zenmeren.util.impl.DeterminadorDivisaoPastaMesDataEmissao;
import br.com.zenmeren.util.impl.DeterminadorDivisaoPastaMesLastModified;
import br.com.zenmeren.util.impl.DeterminadorDivisaoPastaModeloChaveAcesso;
import br.com.zenmeren.util.impl.DeterminadorDivisaoPastaPadrao;

public enum TipoDivisaoPasta {

	ANO_MES_DIA_LAST_MODIFIED("padrao", new DeterminadorDivisaoPastaPadrao()),
	ANO_DATA_EMISSAO("ano", new DeterminadorDivisaoPastaAnoDataEmissao()),
	MES_DATA_EMISSAO("mes", new DeterminadorDivisaoPastaMesDataEmissao()),
	DIA_DATA_EMISSAO("dia", new DeterminadorDivisaoPastaDiaEmissao()),
	MODELO("modelo", new DeterminadorDivisaoPastaModeloChaveAcesso()),
	CNPJ("cnpjEmit", new DeterminadorDivisaoPastaCnpjEmitChaveAcesso()),
	ANO_LAST_MODIFIED("yyyy", new DeterminadorDivisaoPastaAnoLastModified()),
	MES_LAST_MODIFIED("MM", new DeterminadorDivisaoPastaMesLastModified()),
	DIA_LAST_MODIFIED("dd", new DeterminadorDivisaoPastaDiaLastModified());
	
	
	/**
	 * Lookup key. Matching is exact and case-sensitive, so "MM" selects MES_LAST_MODIFIED while
	 * "mes" selects MES_DATA_EMISSAO.
	 */
	private String descricao;

	private IDeterminadorDivisaoPastas divisaoPastas;

	private TipoDivisaoPasta(String descricao, IDeterminadorDivisaoPastas divisaoPastas) {
		this.descricao = descricao;
		this.divisaoPastas = divisaoPastas;
	}
	
	/**
	 * Linear scan over values(). A null descricao matches nothing, because equals is called on
	 * each constant's key rather than on the argument.
	 */
	public static TipoDivisaoPasta getTipoDivisaoPasta(String descricao) {
		
		for (TipoDivisaoPasta value : values()) {
			if (value.getDescricao().equals(descricao)) {
				return value;
			}
		}
		
		// An unknown key gives null instead of an exception, so callers must check the result.
		return null;
	}
 	
	public String getDescricao() {
		return descricao;
	}
	
	public IDeterminadorDivisaoPastas getDivisaoPastas() {
		return divisaoPastas;
	}
	
}

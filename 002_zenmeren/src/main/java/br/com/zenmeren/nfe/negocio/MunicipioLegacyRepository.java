/*
 * Declares lookups of IBGE municipality codes by name or search name, with or without UF.
 */
package br.com.zenmeren.nfe.negocio;

import java.util.List;

public interface MunicipioLegacyRepository {

    Integer findCodIbgeByUfAndNomeMunicipioOrNomeMunicipioPesquisa(String uf, String municipio);

    List<Integer> findCodIbgeByNomeMunicipioOrNomeMunicipioPesquisa(String municipio);

}

/*
 * Looks up municipality IBGE codes through named queries run by the inherited DAO service, and
 * serves as the MunicipioLegacyRepository implementation. Both lookups uppercase their name inputs
 * before binding them, so a null state or name throws NullPointerException before any query runs.
 */
package br.com.zenmeren.nfe.negocio;

import br.com.zenmeren.nfe.entidade.EMunicipio;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.utils.core.listagem.ValueList;

public class NMunicipio extends ObjetoNegocio<EMunicipio> implements MunicipioLegacyRepository {

    @Override
    @SuppressWarnings("unchecked")
    public Integer findCodIbgeByUfAndNomeMunicipioOrNomeMunicipioPesquisa(String uf, String nomeMunicipio) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("uf", uf.toUpperCase());
        parameters.put("nomeMunicipio", nomeMunicipio.toUpperCase());
        ValueList<Integer> result = (ValueList<Integer>) getDaoService()
            .executarNamedQuery("findCodIbgeByUfAndNomeMunicipioOrNomeMunicipioPesquisa", parameters);
        List<Integer> codsIbge = result.getList();
        // An empty or null result list gives null; otherwise only the first code is returned, even
        // when several rows match.
        return CollectionUtils.isNotEmpty(codsIbge) ? codsIbge.get(0) : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Integer> findCodIbgeByNomeMunicipioOrNomeMunicipioPesquisa(String nomeMunicipio) {

        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("nomeMunicipio", nomeMunicipio.toUpperCase());
        ValueList<Integer> result = (ValueList<Integer>) getDaoService()
            .executarNamedQuery("findCodIbgeByNomeMunicipioOrNomeMunicipioPesquisa", parameters);

        // The list is returned as the query produced it, and may be empty.
        return result.getList();
    }

}

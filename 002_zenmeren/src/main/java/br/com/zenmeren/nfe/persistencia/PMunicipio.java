/*
 * Copies the four municipality columns of the current row into an EMunicipio; the caller's query
 * must select them under these names, and NULLs become 0 or null.
 */
package br.com.zenmeren.nfe.persistencia;

import br.com.zenmeren.nfe.entidade.EMunicipio;

import java.sql.ResultSet;
import java.sql.SQLException;

public class PMunicipio {

	public static void mapearLinha(ResultSet rs, EMunicipio emun) throws SQLException {
		emun.setId(rs.getLong("ID_MUNICIPIO"));
		emun.setNomeMunicipio(rs.getString("NOME_MUNICIPIO"));
		emun.setUfString(rs.getString("SIGLA_UF"));
		emun.setCodgIbge(rs.getInt("CODG_IBGE"));
	}

}

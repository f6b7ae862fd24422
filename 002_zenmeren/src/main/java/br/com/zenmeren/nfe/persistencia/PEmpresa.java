/*
 * Reads branch rows joined with municipality, company and, in the two listings, emission
 * parameters, and turns each row into an EFilialPapel through the private static mappers, with
 * PMunicipio.mapearLinha filling the municipality. Every query runs on the connection of the
 * Transacao given to the constructor. Each method closes only its own statement and result set, so
 * the connection and its commit stay with the caller. SQL failures are wrapped in
 * ConsultarException.
 */
package br.com.zenmeren.nfe.persistencia;

import br.com.zenmeren.nfe.entidade.EEmpresa;
import br.com.zenmeren.nfe.entidade.EFilial;
import br.com.zenmeren.nfe.entidade.EFilialPapel;
import br.com.zenmeren.nfe.entidade.EMunicipio;
import br.com.zenmeren.nfe.entidade.EParametrosFilial;
import br.com.zenmeren.nfe.entidade.EUsuario;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.exception.ConsultarException;
import br.com.zenmeren.util.exception.NaoEncontradoException;

import gov.sefaz.persistencia.Transacao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbutils.DbUtils;

public class PEmpresa {

	/**
	 * Supplies the connection for every query; it is held but never closed here.
	 */
	private final Transacao transacao;

	public PEmpresa(Transacao transacao) {
		this.transacao = transacao;
	}

	/**
	 * Returns one EFilialPapel per branch on which the user's login holds a role, with all of that
	 * branch's role names gathered into getPapeis(). The role ppl_adm is skipped, so a branch
	 * whose only role is ppl_adm does not appear; an empty list comes back when nothing matches.
	 */
	public List<EFilialPapel> listarFiliais(EUsuario eusuario) throws ConsultarException, NaoEncontradoException {
		final String sql = "SELECT F.ID_FILIAL, CNPJ_FILIAL, M.ID_MUNICIPIO, NOME_MUNICIPIO, SIGLA_UF, CODG_IBGE, E.ID_EMPRESA, E.RAZAO_SOCIAL, "
				+ "E.NOME_FANTASIA, E.CNPJ_BASE, E.NOME_EXIBICAO, UPF.NOME_PAPEL, PF.ID_PARAMETROS_FILIAL, PF.TIPO_EMISSAO_NFE, PF.TIPO_EMISSAO_CTE, PF.TIPO_EMISSAO_NFCE "
				+ "FROM NFE_USUARIO_PAPEL_FILIAL UPF " + "INNER JOIN NFE_FILIAL F ON F.ID_FILIAL = UPF.ID_FILIAL "
				+ "INNER JOIN PARAMETROS_FILIAL PF ON PF.ID_FILIAL = F.ID_FILIAL "
				+ "INNER JOIN USUARIO U ON U.NOME_USUARIO = UPF.NOME_USUARIO "
				+ "LEFT JOIN GEN_MUNICIPIO M ON F.ID_MUNICIPIO = M.ID_MUNICIPIO "
				+ "LEFT JOIN NFE_EMPRESA E ON E.ID_EMPRESA = F.ID_EMPRESA "
				+ "WHERE UPF.NOME_USUARIO = ? ORDER BY E.NOME_EXIBICAO, M.NOME_MUNICIPIO ASC ";
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = transacao.getConnection().prepareStatement(sql);
			ps.setString(1, eusuario.getLogin());
			rs = ps.executeQuery();
			List<EFilialPapel> lista = new ArrayList<EFilialPapel>();
			while (rs.next()) {
				if (rs.getString("NOME_PAPEL").equalsIgnoreCase("ppl_adm")) {
					// O papel de administrador do portal não é listado.
					continue;
				}
				boolean completar = true;
				// The query yields one row per role, and rows of different branches that share
				// display name and city sort in no set order, so the whole list is scanned by ID;
				// e.g. rows (7, A), (9, B), (7, C) give two entries, branch 7 with roles A and C.
				for (EFilialPapel filial : lista) {
					if (rs.getLong("ID_FILIAL") == filial.getId()) {
						filial.getPapeis().add(rs.getString("NOME_PAPEL"));
						completar = false;
						break;
					}
				}
				// First row of a branch: mapearPapel=true records this row's role, and the
				// parameter object is linked both ways with the branch.
				if (completar) {
					EFilialPapel efilial = new EFilialPapel();
					mapearLinhaFilial(rs, efilial, true, true);

					EParametrosFilial parametros = new EParametrosFilial();
					mapearParametrosFilial(rs, parametros);
					efilial.setParametros(parametros);
					parametros.setFilial(efilial);

					lista.add(efilial);
				}
			}
			return lista;
		} catch (SQLException t) {
			throw new ConsultarException(t);
		} finally {
			DbUtils.closeQuietly(ps);
			DbUtils.closeQuietly(rs);
		}
	}

	/**
	 * Lists every branch that has a PARAMETROS_FILIAL row, regardless of user; the inner join
	 * drops branches without one. This query selects no NOME_PAPEL, so roles must not be mapped
	 * (mapearPapel=false).
	 */
	public List<EFilialPapel> listarFiliais() throws ConsultarException, NaoEncontradoException {
		final String sql = "SELECT F.ID_FILIAL, CNPJ_FILIAL, M.ID_MUNICIPIO, NOME_MUNICIPIO, SIGLA_UF, CODG_IBGE, E.ID_EMPRESA, E.RAZAO_SOCIAL, "
				+ "E.NOME_FANTASIA, E.CNPJ_BASE, E.NOME_EXIBICAO, PF.ID_PARAMETROS_FILIAL, PF.TIPO_EMISSAO_NFE, PF.TIPO_EMISSAO_CTE, PF.TIPO_EMISSAO_NFCE FROM NFE_FILIAL F "
				+ "INNER JOIN PARAMETROS_FILIAL PF ON PF.ID_FILIAL = F.ID_FILIAL "
				+ "LEFT JOIN GEN_MUNICIPIO M ON F.ID_MUNICIPIO = M.ID_MUNICIPIO "
				+ "LEFT JOIN NFE_EMPRESA E ON E.ID_EMPRESA = F.ID_EMPRESA "
				+ "ORDER BY E.NOME_EXIBICAO, M.NOME_MUNICIPIO ASC ";
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = transacao.getConnection().prepareStatement(sql);
			rs = ps.executeQuery();
			List<EFilialPapel> lista = new ArrayList<EFilialPapel>();
			while (rs.next()) {
				EFilialPapel efilial = new EFilialPapel();
				mapearLinhaFilial(rs, efilial, true, false);

				EParametrosFilial parametros = new EParametrosFilial();
				mapearParametrosFilial(rs, parametros);
				efilial.setParametros(parametros);
				parametros.setFilial(efilial);

				lista.add(efilial);
			}
			return lista;
		} catch (SQLException t) {
			throw new ConsultarException(t);
		} finally {
			DbUtils.closeQuietly(ps);
			DbUtils.closeQuietly(rs);
		}
	}

	/**
	 * Looks up a branch by exact CNPJ_FILIAL text and maps only the first matching row, with
	 * company and municipality but no roles or parameters, since those columns are not selected;
	 * no row gives NaoEncontradoException.
	 */
	public EFilial consultarFilial(String cnpj) throws ConsultarException, NaoEncontradoException {
		final String sql = "SELECT F.ID_FILIAL, CNPJ_FILIAL, M.ID_MUNICIPIO, NOME_MUNICIPIO, SIGLA_UF, CODG_IBGE, E.ID_EMPRESA, E.RAZAO_SOCIAL, "
				+ "E.NOME_FANTASIA, E.CNPJ_BASE, E.NOME_EXIBICAO FROM NFE_FILIAL F "
				+ "LEFT JOIN GEN_MUNICIPIO M ON F.ID_MUNICIPIO = M.ID_MUNICIPIO "
				+ "LEFT JOIN NFE_EMPRESA E ON E.ID_EMPRESA = F.ID_EMPRESA "
				+ "WHERE CNPJ_FILIAL = ? ";
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = transacao.getConnection().prepareStatement(sql);
			ps.setString(1, cnpj);
			rs = ps.executeQuery();
			if (rs.next()) {
				EFilialPapel efilial = new EFilialPapel();
				mapearLinhaFilial(rs, efilial, true, false);
				return efilial;
			} else {
				throw new NaoEncontradoException();
			}
		} catch (SQLException t) {
			throw new ConsultarException();
		} finally {
			DbUtils.closeQuietly(ps);
			DbUtils.closeQuietly(rs);
		}
	}

	/**
	 * Mapeia a linha de uma EFilialPapel.
	 * 
	 * @param mapearPapel
	 *            TRUE = Apenas um papel na linha que deve ser mapeado. FALSE =
	 *            Não pode mapear o papel na linha. Vários podem aparecer.
	 */
	private static void mapearLinhaFilial(ResultSet rs, EFilialPapel efilial, boolean mapearEmpresa,
			boolean mapearPapel) throws SQLException {
		// Company and municipality come from LEFT JOINs, so their columns may be SQL NULL; getLong
		// and getInt then yield 0 and getString yields null.
		efilial.setId(rs.getLong("ID_FILIAL"));
		efilial.setCnpj(new UCpfCnpj(rs.getString("CNPJ_FILIAL")));
		// Only callers whose query selects NOME_PAPEL may pass true; otherwise reading that column
		// raises SQLException.
		if (mapearPapel) {
			efilial.getPapeis().add(rs.getString("NOME_PAPEL"));
		}
		EMunicipio emun = new EMunicipio();
		// PMunicipio reads ID_MUNICIPIO, NOME_MUNICIPIO, SIGLA_UF and CODG_IBGE, so every query
		// using this mapper must select those columns.
		PMunicipio.mapearLinha(rs, emun);
		efilial.setEMunicipio(emun);
		if (mapearEmpresa) {
			EEmpresa eemp = new EEmpresa();
			PEmpresa.mapearLinhaEmpresa(rs, eemp, false);
			efilial.setEEmpresa(eemp);
		}
	}

	/**
	 * Needs the PF columns that only the two listing queries select; the three emission types are
	 * passed on as the raw integers from the database.
	 */
	private static void mapearParametrosFilial(ResultSet rs, EParametrosFilial parametros) throws SQLException {
		parametros.setId(rs.getLong("ID_PARAMETROS_FILIAL"));
		parametros.setTipoEmissaoNFeInt(rs.getInt("TIPO_EMISSAO_NFE"));
		parametros.setTipoEmissaoCTeInt(rs.getInt("TIPO_EMISSAO_CTE"));
		parametros.setTipoEmissaoNFCeInt(rs.getInt("TIPO_EMISSAO_NFCE"));
	}

	/**
	 * Reads the five E.* columns of the current row, so the caller's query must select all of
	 * them.
	 */
	private static void mapearLinhaEmpresa(ResultSet rs, EEmpresa eempresa, boolean mapearFiliais)
			throws SQLException {
		eempresa.setId(rs.getLong("ID_EMPRESA"));
		eempresa.setRazaoSocial(rs.getString("RAZAO_SOCIAL"));
		eempresa.setNomeFantasia(rs.getString("NOME_FANTASIA"));
		eempresa.setCnpjBase(new UCpfCnpj(rs.getString("CNPJ_BASE")));
		eempresa.setNomeExibicao(rs.getString("NOME_EXIBICAO"));
	}

	/**
	 * Conta o total de Filiais cadastradas.
	 */
	public Long contar() throws ConsultarException {
		// Returns the row count of NFE_FILIAL; COUNT(*) yields one row, so the RuntimeException
		// branch is reached only if the driver returns none.
		StringBuilder sb = new StringBuilder(100);
		sb.append("SELECT count(*) FROM NFE_FILIAL ");
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = transacao.getConnection().prepareStatement(sb.toString());
			rs = ps.executeQuery();
			if (rs.next()) {
				return rs.getLong(1);
			} else {
				throw new RuntimeException("Erro inesperado");
			}
		} catch (SQLException t) {
			throw new ConsultarException(t);
		} finally {
			DbUtils.closeQuietly(ps);
			DbUtils.closeQuietly(rs);
		}
	}
}

/*
 * Reads and writes rows of the AUDITORIA_USUARIO table through the JDBC connection of a shared
 * Transacao, so inserts join whatever transaction the caller has open. inserir writes one access
 * record. contar counts records for one login or for everyone. listarAuditoria builds a query from
 * whichever filters are present and turns each row into an EAuditoria through mapearLinha. Each
 * method closes its statement and result set in a finally block and wraps SQLException in the
 * project's checked exceptions.
 */
package br.com.zenmeren.nfecentral.persistencia;

import br.com.zenmeren.nfe.entidade.EUsuario;
import br.com.zenmeren.nfecentral.entidade.EAuditoria;
import br.com.zenmeren.nfecentral.entidade.EAuditoria.Acao;
import br.com.zenmeren.util.exception.ConsultarException;
import br.com.zenmeren.util.exception.IncluirException;
import br.com.zenmeren.util.exception.NaoEncontradoException;

import gov.sefaz.persistencia.Transacao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.dbutils.DbUtils;

public class PAuditoria {
	/**
	 * Supplies the connection for every statement; nothing in this class commits, rolls back or
	 * closes it.
	 */
	private final Transacao transacao;

	public PAuditoria(Transacao transacao) {
		this.transacao = transacao;
	}

	public void inserir(EAuditoria eauditoria) throws IncluirException {
		String sql = "INSERT INTO AUDITORIA_USUARIO ("
				+ "IP_ACESSO, NOME_USUARIO, DATA_ACESSO, ACAO, DESCRICAO)"
				+ "VALUES (?, ?, ?, ?, ?);";
		PreparedStatement ps = null;
		try {
			ps = transacao.getConnection().prepareStatement(sql);
			int i = 1;

			ps.setString(i++, eauditoria.getIp());
			// NOME_USUARIO holds the login, which contar and listarAuditoria filter on.
			ps.setString(i++, eauditoria.getEusuario().getLogin());
			// getData must be non-null; its full milliseconds are kept as a timestamp, not
			// truncated to a date.
			ps.setTimestamp(i++, new Timestamp(eauditoria.getData().getTime()));
			// The action is stored by its code, which mapearLinha later matches back to an Acao
			// constant.
			ps.setString(i++, eauditoria.getAcao().getCodigo());
			ps.setString(i++, eauditoria.getDescricao());
			ps.execute();

		} catch (SQLException e) {
			throw new IncluirException(e);
		} finally {
			DbUtils.closeQuietly(ps);
		}
	}

	public Long contar(String loginUsuario) throws ConsultarException {
		StringBuilder sb = new StringBuilder(100);
		sb.append("SELECT count(*) FROM AUDITORIA_USUARIO ");
		// A null login leaves out the WHERE clause, so the total of all audit rows is returned.
		if (loginUsuario != null) {
			sb.append("WHERE NOME_USUARIO = ?");
		}
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = transacao.getConnection().prepareStatement(sb.toString());
			if (loginUsuario != null)
				ps.setString(1, loginUsuario);
			rs = ps.executeQuery();
			// count(*) yields one row even on an empty table, so the else branch only covers an
			// unexpected empty result.
			if (rs.next()) {
				return rs.getLong(1);
			} else {
				throw new RuntimeException("Erro inesperado");
			}
		} catch (SQLException e) {
			throw new ConsultarException(e);
		} finally {
			DbUtils.closeQuietly(ps);
			DbUtils.closeQuietly(rs);
		}
	}

	public List<EAuditoria> listarAuditoria(String loginUsuario, Date dataInicial, Date dataFinal, Acao acao)
			throws ConsultarException, NaoEncontradoException {
		StringBuilder sb = new StringBuilder(100);
		sb.append("SELECT * FROM AUDITORIA_USUARIO ");
		// The date filter applies only when both bounds are given; one bound alone is ignored.
		// With login and acao set and no dates, the text becomes SELECT * FROM AUDITORIA_USUARIO
		// WHERE NOME_USUARIO = ? AND ACAO = ?.
		if (loginUsuario != null || (dataInicial != null && dataFinal != null) || acao != null) {
			sb.append("WHERE ");
		}
		if (loginUsuario != null) {
			sb.append("NOME_USUARIO = ? ");
			if ((dataInicial != null && dataFinal != null) || acao != null) {
				sb.append("AND ");
			}
		}
		if (dataInicial != null && dataFinal != null) {
			// Both bounds are inclusive.
			sb.append("DATA_ACESSO >= ? AND DATA_ACESSO <= ? ");
			if (acao != null) {
				sb.append("AND ");
			}
		}
		if (acao != null) {
			sb.append("ACAO = ? ");
		}
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = transacao.getConnection().prepareStatement(sb.toString());
			// Parameters are bound in the same order the clauses were appended, so i stays in step
			// with the placeholders.
			int i = 1;
			if (loginUsuario != null)
				ps.setString(i++, loginUsuario);
			if (dataInicial != null && dataFinal != null) {
				ps.setTimestamp(i++, new Timestamp(dataInicial.getTime()));
				ps.setTimestamp(i++, new Timestamp(dataFinal.getTime()));
			}
			if (acao != null)
				ps.setString(i++, acao.getCodigo());

			rs = ps.executeQuery();
			// No matching rows yields an empty list, not NaoEncontradoException.
			List<EAuditoria> lista = new ArrayList<EAuditoria>();
			while (rs.next()) {
				lista.add(mapearLinha(rs));
			}

			return lista;
		} catch (SQLException e) {
			throw new ConsultarException(e);
		} finally {
			DbUtils.closeQuietly(ps);
			DbUtils.closeQuietly(rs);
		}
	}

	private EAuditoria mapearLinha(ResultSet rs) throws ConsultarException, SQLException, NaoEncontradoException {
		EAuditoria eauditoria = new EAuditoria();
		eauditoria.setIdAuditoria(rs.getLong("ID_AUDITORIA"));
		eauditoria.setIp(rs.getString("IP_ACESSO"));

		EUsuario eusuario = new EUsuario();
		// The stored NOME_USUARIO value goes into the username field of a fresh EUsuario; no
		// USUARIO lookup is made.
		eusuario.setUsername(rs.getString("NOME_USUARIO"));
		eauditoria.setEusuario(eusuario);

		eauditoria.setData(rs.getTimestamp("DATA_ACESSO"));
		String acao = rs.getString("ACAO");
		// Codes are compared ignoring case; if none matches, acao is left unset on the entity.
		for (Acao acaoAtual : Acao.values()) {
			if (acaoAtual.getCodigo().equalsIgnoreCase(acao)) {
				eauditoria.setAcao(acaoAtual);
				break;
			}
		}
		eauditoria.setDescricao(rs.getString("DESCRICAO"));

		return eauditoria;
	}
}

/*
 * Stores users in the USUARIO table and their role-per-branch links in NFE_USUARIO_PAPEL_FILIAL,
 * all through one shared Transacao. Reads go through mapearLinhaUsuario, which fills an EUsuario
 * from a row and then issues further queries for the admin flag and, via the PEmpresa built in the
 * constructor, the branch list. update falls back to inserir when consultar finds no user, and
 * both write link rows with inserirPapelFilial. Deletion works per branch: excluirUsuario with a
 * list removes links first and drops the user row only when no links remain.
 */
package br.com.zenmeren.nfecentral.persistencia;

import br.com.zenmeren.nfe.entidade.EFilial;
import br.com.zenmeren.nfe.entidade.EFilialPapel;
import br.com.zenmeren.nfe.entidade.EUsuario;
import br.com.zenmeren.nfe.persistencia.PEmpresa;
import br.com.zenmeren.util.exception.AlterarException;
import br.com.zenmeren.util.exception.ConsultarException;
import br.com.zenmeren.util.exception.ExcluirException;
import br.com.zenmeren.util.exception.IncluirException;
import br.com.zenmeren.util.exception.NaoEncontradoException;

import gov.sefaz.persistencia.Transacao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbutils.DbUtils;

public class PUsuario {
	private final Transacao transacao;
	/**
	 * Created in the constructor from the same Transacao this class uses.
	 */
	private final PEmpresa pempresa;

	public PUsuario(Transacao transacao) {
		this.transacao = transacao;
		this.pempresa = new PEmpresa(transacao);
	}

	/**
	 * isAll loads all branches instead of only the user's, and senha controls whether the password
	 * is read; an unknown login raises NaoEncontradoException.
	 */
	public EUsuario consultar(String loginUsuario, boolean isAll,
			boolean senha) throws ConsultarException, NaoEncontradoException {
		String sql = "SELECT * FROM USUARIO WHERE NOME_USUARIO = ? ";
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = transacao.getConnection().prepareStatement(sql);
			ps.setString(1, loginUsuario);
			rs = ps.executeQuery();

			if (rs.next()) {
				EUsuario eusuario = new EUsuario();
				// mapearLinhaUsuario runs more queries on the same connection while rs is still
				// open.
				mapearLinhaUsuario(rs, eusuario, true, isAll, senha);
				return eusuario;
			} else {
				throw new NaoEncontradoException();
			}
		} catch (SQLException e) {
			throw new ConsultarException(e);
		} finally {
			DbUtils.closeQuietly(ps);
			DbUtils.closeQuietly(rs);
		}
	}

	public void inserir(EUsuario eusuario) throws IncluirException {

		String sql = "INSERT INTO USUARIO (" + "NOME_USUARIO, "
				+ "SENHA, EMAIL_USUARIO, TELEFONE_USUARIO, NOME, DATA_SENHA)"
				+ "VALUES (?, ?, ?, ?, ?, ?);";
		PreparedStatement ps = null;
		try {
			ps = transacao.getConnection().prepareStatement(sql);
			int i = 1;
			ps.setString(i++, eusuario.getLogin());
			ps.setString(i++, eusuario.getSenha());
			ps.setString(i++, eusuario.getEmail());
			ps.setString(i++, eusuario.getTelefone());
			ps.setString(i++, eusuario.getUsername());
			ps.setTimestamp(i++, new Timestamp(eusuario.getDataSenha().getTime()));
			ps.execute();

			// The user row is written before the link rows on the same connection, so undoing a
			// partial insert is left to whoever controls the transaction; getDataSenha must be
			// non-null.
			inserirPapelFilial(eusuario);
		} catch (SQLException e) {
			throw new IncluirException();
		} finally {
			DbUtils.closeQuietly(ps);
		}
	}

	public void update(EUsuario eusuario, boolean insertFilial) throws IncluirException, AlterarException, ConsultarException {
		try {
			// Serves only as an existence check: NaoEncontradoException skips the update and lands
			// in the outer catch, which inserts instead.
			consultar(eusuario.getLogin(),false,false);

			// The login is both the new NOME_USUARIO and the WHERE key, so this statement cannot
			// rename a user.
			String sql = "UPDATE USUARIO SET NOME_USUARIO = ?, SENHA = ?, EMAIL_USUARIO = ?, TELEFONE_USUARIO = ?, NOME = ?, DATA_SENHA = ? WHERE NOME_USUARIO = ? ";
			PreparedStatement ps = null;
			try {
				ps = transacao.getConnection().prepareStatement(sql);
				int i = 1;
				ps.setString(i++, eusuario.getLogin());
				ps.setString(i++, eusuario.getSenha());
				ps.setString(i++, eusuario.getEmail());
				ps.setString(i++, eusuario.getTelefone());
				ps.setString(i++, eusuario.getUsername());
				ps.setTimestamp(i++, new Timestamp(eusuario.getDataSenha().getTime()));
				ps.setString(i++, eusuario.getLogin());

				int afetados = ps.executeUpdate();
				// Exactly one row must change; zero or several raise AlterarException.
				if (afetados != 1) {
					throw new AlterarException("Registros afetados difere de 1: " + afetados);
				}

				// Link rows are only added here; existing links are not removed first.
				if (insertFilial) {
					inserirPapelFilial(eusuario);
				}

			} catch (SQLException e) {
				throw new IncluirException();
			} finally {
				DbUtils.closeQuietly(ps);
			}

		} catch (NaoEncontradoException e1) {
			// usuario ainda nao existe: inclui em vez de alterar
			inserir(eusuario);
		}

	}

	private void inserirPapelFilial(EUsuario eusuario) throws IncluirException {

		String sql = "INSERT INTO NFE_USUARIO_PAPEL_FILIAL ("
				+ "NOME_USUARIO, NOME_PAPEL, ID_FILIAL) VALUES (?, ?, ?);";
		PreparedStatement ps = null;
		try {

			// One row per branch and role pair: two branches with three and one roles give four
			// inserts; an empty list inserts nothing.
			for (EFilialPapel filial : eusuario.getListaFiliais()) {
				for (String papel : filial.getPapeis()) {
					// Closes the previous iteration's statement before preparing the next; the
					// finally block closes the last one.
					DbUtils.closeQuietly(ps);
					ps = transacao.getConnection().prepareStatement(sql);
					int i = 1;
					ps.setString(i++, eusuario.getLogin());
					ps.setString(i++, papel);
					ps.setLong(i, filial.getId());
					ps.execute();
				}
			}
		} catch (SQLException e) {
			throw new IncluirException();
		} finally {
			DbUtils.closeQuietly(ps);
		}

	}
	
	
	/**
	 * Removes every role the user has on that branch, not a single role.
	 */
	public void excluirPapelFilial(EUsuario eusuario, EFilialPapel filial) throws ExcluirException {

		String sql = "DELETE FROM NFE_USUARIO_PAPEL_FILIAL WHERE "
				+ "NOME_USUARIO = ?"
						+ " AND ID_FILIAL = ? ";
		PreparedStatement ps = null;
		try {

			
					ps = transacao.getConnection().prepareStatement(sql);
					ps.setString(1, eusuario.getLogin());
					ps.setObject(2, filial.getId());
					ps.execute();
				
		} catch (SQLException e) {
			e.printStackTrace();
			throw new ExcluirException();
		} finally {
			DbUtils.closeQuietly(ps);
		}	

	}

	/**
	 * Removes the links of all users to the given branch.
	 */
	public void excluirUsuarioPapelFilial(EFilial filial) throws ExcluirException {

		String sql = "DELETE FROM NFE_USUARIO_PAPEL_FILIAL WHERE "
				+ "ID_FILIAL = ? ";
		PreparedStatement ps = null;
		try {

			ps = transacao.getConnection().prepareStatement(sql);
			ps.setLong(1, filial.getId());
			ps.execute();

		} catch (Exception e) {
			e.printStackTrace();
			throw new ExcluirException();
		} finally {
			DbUtils.closeQuietly(ps);
		}	

	}
	
	public void excluirUsuario(EUsuario eusuario, List<EFilialPapel> listaFilial) throws ExcluirException, ConsultarException {
				
		for (EFilialPapel filial : listaFilial) {
			excluirPapelFilial(eusuario, filial);
		}
		 // Runs after the per-branch deletes, so the count reflects what remains; with an empty
		 // list nothing is deleted and the user row stays.
		 if (contarUsuarioPapel(eusuario) == 0 &&  listaFilial.size()> 0) {
			   excluirUsuario(eusuario);
		  }
	}

	
	public void excluirUsuario(EUsuario eusuario) throws ExcluirException {

		String sql = "DELETE FROM USUARIO WHERE NOME_USUARIO = ?";
		PreparedStatement ps = null;
		try {

			
					ps = transacao.getConnection().prepareStatement(sql);
					ps.setString(1, eusuario.getLogin());
					ps.execute();
				
		} catch (SQLException e) {
			e.printStackTrace();
			throw new ExcluirException();
		} finally {
			DbUtils.closeQuietly(ps);
		}	
	}

	public List<EUsuario> filtrarUsuario(Integer start, Integer limit)
			throws ConsultarException, NaoEncontradoException {
		// start and limit must both be null or both be set; exactly one null throws
		// IllegalArgumentException.
		if ((start == null || limit == null) && !(start == null && limit == null)) {
			throw new IllegalArgumentException("start e limit devem ser especificados ambos ou nenhum");
		}

		StringBuilder sb = new StringBuilder(100);
		sb.append("SELECT * FROM USUARIO ");
		if (start != null) {
			sb.append(" LIMIT ? OFFSET ?");
		}
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = transacao.getConnection().prepareStatement(sb.toString());
			if (start != null) {
				// LIMIT precedes OFFSET in the SQL, so limit binds first: start 20 and limit 10
				// skip 20 rows and return up to 10.
				ps.setInt(1, limit);
				ps.setInt(2, start);
			}
			rs = ps.executeQuery();
			List<EUsuario> list = new ArrayList<EUsuario>(50);
			while (rs.next()) {
				EUsuario eusuario = new EUsuario();
				// Each row carries the password and only the user's own branches.
				mapearLinhaUsuario(rs, eusuario, true, false, true);
				list.add(eusuario);
			}
			return list;
		} catch (SQLException e) {
			throw new ConsultarException(e);
		} finally {
			DbUtils.closeQuietly(ps);
			DbUtils.closeQuietly(rs);
		}

	}

	/**
	 * Counts every user, without the paging of filtrarUsuario.
	 */
	public Long contar() throws ConsultarException {
		StringBuilder sb = new StringBuilder(100);
		sb.append("SELECT count(*) FROM USUARIO ");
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
		} catch (SQLException e) {
			throw new ConsultarException(e);
		} finally {
			DbUtils.closeQuietly(ps);
			DbUtils.closeQuietly(rs);
		}
	}

	public Long contarUsuarioPapel(EUsuario eusuario) throws ConsultarException {
		StringBuilder sb = new StringBuilder(100);
		// Counts link rows across all branches and roles; excluirUsuario uses zero to decide
		// whether the user row goes.
		sb.append("SELECT count(*) FROM NFE_USUARIO_PAPEL_FILIAL WHERE NOME_USUARIO = ?");
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = transacao.getConnection().prepareStatement(sb.toString());
			ps.setString(1, eusuario.getLogin());
			rs = ps.executeQuery();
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

	public boolean isUsuarioAdm(EUsuario eusuario) throws ConsultarException {
		StringBuilder sb = new StringBuilder(100);
		// The ppl_adm role on any branch makes the user an administrator.
		sb.append("SELECT * FROM NFE_USUARIO_PAPEL_FILIAL WHERE NOME_USUARIO = ?"
				+ " AND NOME_PAPEL = 'ppl_adm'");
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = transacao.getConnection().prepareStatement(sb.toString());
			ps.setString(1, eusuario.getLogin());
			rs = ps.executeQuery();
			if (rs.next()) {
				return true;
			} 
		} catch (SQLException e) {
			throw new ConsultarException(e);
		} finally {
			DbUtils.closeQuietly(ps);
			DbUtils.closeQuietly(rs);
		}
		return false;
	}


	public List<EUsuario> listarUsuarios() throws ConsultarException, NaoEncontradoException {
		StringBuilder sb = new StringBuilder(100);
		sb.append("SELECT * FROM USUARIO ");
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = transacao.getConnection().prepareStatement(sb.toString());
			rs = ps.executeQuery();
			List<EUsuario> lista = new ArrayList<EUsuario>();
			while (rs.next()) {
				EUsuario eusuario = new EUsuario();
				// Every user gets the password and the full branch list from pempresa, adding
				// queries per row.
				mapearLinhaUsuario(rs, eusuario, true, true,true);
				lista.add(eusuario);
			}
			return lista;
		} catch (SQLException e) {
			throw new ConsultarException(e);
		} finally {
			DbUtils.closeQuietly(ps);
			DbUtils.closeQuietly(rs);
		}
	}

	/**
	 * mapearFilial is true in every call made in this class.
	 */
	private void mapearLinhaUsuario(ResultSet rs, EUsuario eusuario,
			boolean mapearFilial, boolean todasFiliais, boolean trazerSenha) throws ConsultarException,
			SQLException, NaoEncontradoException {
		eusuario.setUsername(rs.getString("NOME"));
		if(trazerSenha) {
			eusuario.setSenha(rs.getString("SENHA"));
		}
		eusuario.setEmail(rs.getString("EMAIL_USUARIO"));
		eusuario.setTelefone(rs.getString("TELEFONE_USUARIO"));
		// The login must be set before isUsuarioAdm, which queries by getLogin.
		eusuario.setLogin(rs.getString("NOME_USUARIO"));
		// Written as a Timestamp by inserir and update but read back through getDate as a
		// java.sql.Date.
		eusuario.setDataSenha(rs.getDate("DATA_SENHA"));
		eusuario.setAdm(isUsuarioAdm(eusuario));
		if (mapearFilial) {
			if(todasFiliais){
				eusuario.setListaFiliais(pempresa.listarFiliais());
			} else {
				eusuario.setListaFiliais(pempresa.listarFiliais(eusuario));
			}			
			}
		}
	}

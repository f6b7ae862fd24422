/*
 * Reads, inserts and deletes NFE_RESULTADO_PROCESSAMENTO rows on the connection of a
 * caller-supplied Transacao. Each row becomes an EResultadoProcessamento whose Mensagem is built
 * from CODIGO with the NFE model and whose tipo is the first character of NAMESPACE. Single
 * lookups go through the private consultar, while getListaResultadosProcessamento loads the whole
 * table into a map keyed by Mensagem. Statements and result sets are closed here; the connection
 * is left to the Transacao.
 */
package br.com.zenmeren.nfe.persistencia;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.mensagem.Mensagem;
import br.com.zenmeren.mensagem.MensagemBuilder;
import br.com.zenmeren.nfe.entidade.EResultadoProcessamento;
import br.com.zenmeren.util.exception.ConsultarException;
import br.com.zenmeren.util.exception.IncluirException;
import br.com.zenmeren.util.exception.NaoEncontradoException;

import gov.sefaz.persistencia.Transacao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.dbutils.DbUtils;
import org.apache.log4j.Logger;

public class PResultadoProcessamento {

	private static Logger log = Logger.getLogger(PResultadoProcessamento.class);

	private Transacao objTransacao;

	public PResultadoProcessamento(Transacao objTransacao) {
		this.objTransacao = objTransacao;
	}

	/**
	 * Lookup by primary key; e.g. consultarID(5) calls consultar(5, 0), which filters on
	 * ID_RESULTADO_PROCESSAMENTO = 5, while an id of 0 raises IllegalArgumentException.
	 */
	public EResultadoProcessamento consultarID(int id) throws ConsultarException, NaoEncontradoException {
		return consultar(id, 0);
	}

	/**
	 * Lookup by CODIGO; consultarCodigo(0) fails with IllegalArgumentException because 0 means not
	 * given.
	 */
	public EResultadoProcessamento consultarCodigo(int codigo) throws ConsultarException, NaoEncontradoException {
		return consultar(0, codigo);
	}

	private EResultadoProcessamento consultar(int id, int codigo) throws ConsultarException, NaoEncontradoException {
		String sql = "SELECT ID_RESULTADO_PROCESSAMENTO, CODIGO, DESCRICAO, NAMESPACE FROM NFE_RESULTADO_PROCESSAMENTO WHERE ";
		// Zero means absent: a nonzero id wins even if codigo is also set, and with both zero the
		// call fails before touching the database.
		if (id != 0) {
			sql += " ID_RESULTADO_PROCESSAMENTO = ?";
		} else if (codigo != 0) {
			sql += " CODIGO = ?";
		} else {
			throw new IllegalArgumentException("Algum dos parametros deve ser diferente de 0");
		}

		ResultSet rset = null;
		PreparedStatement pstmt = null;
		try {
			pstmt = objTransacao.getConnection().prepareStatement(sql);
			if (id != 0) {
				pstmt.setInt(1, id);
			} else if (codigo == 0) {
				throw new IllegalArgumentException("Informe o id ou o c_digo");
			} else {
				pstmt.setInt(1, codigo);
			}
			rset = pstmt.executeQuery();
			// Only the first matching row is read; with no row, NaoEncontradoException is thrown.
			if (rset.next()) {
				EResultadoProcessamento entidade = new EResultadoProcessamento();
				entidade.setId(rset.getLong("ID_RESULTADO_PROCESSAMENTO"));
				int codg = rset.getInt("CODIGO");
				Mensagem mensagem = MensagemBuilder.mensagem(codg, MODELO_ME.NFE);

				entidade.setMensagem(mensagem);
				entidade.setDescricao(rset.getString("DESCRICAO"));
				// An empty NAMESPACE makes charAt(0) throw, and a NULL one gives a
				// NullPointerException; both escape as runtime exceptions.
				entidade.setTipo(rset.getString("NAMESPACE").charAt(0));
				return entidade;
			} else {
				throw new NaoEncontradoException("Nenhum registro encontrado.");
			}
		} catch (SQLException ex) {
			throw new ConsultarException(ex);
		} finally {
			DbUtils.closeQuietly(pstmt);
			DbUtils.closeQuietly(rset);
		}
	}

	/**
	 * Retorna o mapa de EResultadoProcessamento onde a chave é a mensagem.
	 */
	public Map<Mensagem, EResultadoProcessamento> getListaResultadosProcessamento() throws ConsultarException {
		String sql = "SELECT * FROM NFE_RESULTADO_PROCESSAMENTO";
		PreparedStatement ps = null;
		ResultSet rset = null;
		try {
			ps = objTransacao.getConnection().prepareStatement(sql);
			rset = ps.executeQuery();
			Map<Mensagem, EResultadoProcessamento> mapa = new HashMap<Mensagem, EResultadoProcessamento>(300);
			while (rset.next()) {
				// A row that fails to convert, through a bad NAMESPACE or any RuntimeException
				// from MensagemBuilder, is logged and skipped rather than aborting the load.
				try {
					EResultadoProcessamento eres = new EResultadoProcessamento();
					eres.setId(rset.getLong("ID_RESULTADO_PROCESSAMENTO"));
					eres.setMensagem(MensagemBuilder.mensagem(rset.getInt("CODIGO"), MODELO_ME.NFE));
					eres.setDescricao(rset.getString("DESCRICAO"));
					eres.setTipo(rset.getString("NAMESPACE").charAt(0));
					// A row whose Mensagem equals an earlier key replaces that entry, so the map
					// can hold fewer entries than the table has rows.
					mapa.put(eres.getMensagem(), eres);
				} catch (RuntimeException e) {
					log.error(e.getMessage(), e);
				}
			}
			// The map is never returned empty: a table with no usable row gives
			// ConsultarException.
			if (mapa.size() == 0) {
				throw new ConsultarException("Nenhum registro encontrado.");
			}
			return mapa;
		} catch (SQLException ex) {
			throw new ConsultarException(ex);
		} finally {
			DbUtils.closeQuietly(ps);
			DbUtils.closeQuietly(rset);
		}
	}

	/**
	 * Inserts the code, the description and the one-character tipo; ID_RESULTADO_PROCESSAMENTO is
	 * not set here, and any update count other than 1 is reported as IncluirException.
	 */
	public void incluir(EResultadoProcessamento eres) throws IncluirException {
		String sql = "INSERT INTO NFE_RESULTADO_PROCESSAMENTO (CODIGO, DESCRICAO, NAMESPACE) VALUES (?, ?, ?)";
		PreparedStatement ps = null;
		try {
			ps = objTransacao.getConnection().prepareStatement(sql);
			int i = 1;
			ps.setInt(i++, eres.getMensagem().getCodigo());
			ps.setString(i++, eres.getDescricao());
			ps.setString(i++, Character.toString(eres.getTipo()));
			int afetados = ps.executeUpdate();
			if (afetados != 1) {
				throw new IncluirException("Afetados diferente de 1: " + afetados);
			}
		} catch (SQLException e) {
			throw new IncluirException(e);
		} finally {
			DbUtils.closeQuietly(ps);
		}
	}

	/**
	 * Deletes rows matching both the message code and the tipo, returning how many were removed (0
	 * when none); SQL errors also come back as IncluirException.
	 */
	public int excluir(EResultadoProcessamento eres) throws IncluirException {
		String sql = "DELETE FROM NFE_RESULTADO_PROCESSAMENTO WHERE CODIGO = ? AND NAMESPACE = ? ";
		PreparedStatement ps = null;
		try {
			ps = objTransacao.getConnection().prepareStatement(sql);
			int i = 1;
			ps.setInt(i++, eres.getMensagem().getCodigo());
			ps.setString(i++, Character.toString(eres.getTipo()));
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new IncluirException(e);
		} finally {
			DbUtils.closeQuietly(ps);
		}
	}

}

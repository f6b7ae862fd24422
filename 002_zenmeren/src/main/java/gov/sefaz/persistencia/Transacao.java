/*
 * Stand-in for the outside library gov.sefaz.persistencia (not served by any package registry): one
 * JDBC connection, opened on first use with the settings of ConfiguracaoBanco. It sits in this module,
 * not in stubs/, because its close() throws the project's own ErroException.
 */
package gov.sefaz.persistencia;

import br.com.zenmeren.util.exception.ErroException;

import java.sql.Connection;
import java.sql.SQLException;

import org.utils.core.dao.jpa.jse.ConfiguracaoBanco;

public class Transacao {

	private Connection conexao;

	public Connection getConnection() throws SQLException {
		if (conexao == null || conexao.isClosed()) {
			conexao = ConfiguracaoBanco.abrirConexao();
		}
		return conexao;
	}

	public void setAutoCommit(boolean autoCommit) throws SQLException {
		getConnection().setAutoCommit(autoCommit);
	}

	/** Confirma; com fechar, fecha a conexao em seguida. */
	public void commit(boolean fechar) throws SQLException {
		getConnection().commit();
		if (fechar) {
			fechar();
		}
	}

	public void close() throws ErroException {
		try {
			fechar();
		} catch (SQLException e) {
			throw new ErroException("Erro ao fechar a conexao", e);
		}
	}

	public void closeQuietly() {
		try {
			fechar();
		} catch (SQLException e) {
			// fechando sem reclamar
		}
	}

	private void fechar() throws SQLException {
		if (conexao != null) {
			try {
				conexao.close();
			} finally {
				conexao = null;
			}
		}
	}
}

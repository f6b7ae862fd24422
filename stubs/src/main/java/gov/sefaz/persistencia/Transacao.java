/*
 * Stand-in for the outside library gov.sefaz.persistencia (not served by any package registry): one
 * JDBC connection, opened on first use with the settings of ConfiguracaoBanco.
 */
package gov.sefaz.persistencia;

import java.sql.Connection;
import java.sql.SQLException;

import org.utils.core.dao.jpa.jse.ConfiguracaoBanco;

public class Transacao {

  private Connection conexao;

  public Connection getConnection() throws SQLException {
    if ( conexao == null || conexao.isClosed() ) {
      conexao = ConfiguracaoBanco.abrirConexao();
    }
    return conexao;
  }

  public void setAutoCommit( boolean autoCommit ) throws SQLException {
    getConnection().setAutoCommit( autoCommit );
  }

  /** Confirma; com fechar, fecha a conexao em seguida. */
  public void commit( boolean fechar ) throws SQLException {
    getConnection().commit();
    if ( fechar ) {
      close();
    }
  }

  public void close() throws SQLException {
    if ( conexao != null ) {
      try {
        conexao.close();
      } finally {
        conexao = null;
      }
    }
  }

  public void closeQuietly() {
    try {
      close();
    } catch ( SQLException e ) {
      // fechando sem reclamar
    }
  }
}

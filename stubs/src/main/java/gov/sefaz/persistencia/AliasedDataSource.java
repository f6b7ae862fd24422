/*
 * Stand-in for the outside library gov.sefaz.persistencia (not served by any package registry): a
 * DataSource known by an alias ("MC" is the main database); every alias opens plain JDBC
 * connections with the settings of ConfiguracaoBanco.
 */
package gov.sefaz.persistencia;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.DataSource;

import org.utils.core.dao.jpa.jse.ConfiguracaoBanco;

/**
 * In this stub the alias only names the getParentLogger exception; every instance connects through
 * ConfiguracaoBanco, and the log writer and login timeout are DriverManager's global settings.
 */
public class AliasedDataSource implements DataSource {

  private final String alias;

  public AliasedDataSource( String alias ) {
    this.alias = alias;
  }

  @Override
  public Connection getConnection() throws SQLException {
    return ConfiguracaoBanco.abrirConexao();
  }

  @Override
  public Connection getConnection( String usuario, String senha ) throws SQLException {
    return DriverManager.getConnection( ConfiguracaoBanco.getUrl(), usuario, senha );
  }

  @Override
  public PrintWriter getLogWriter() {
    return DriverManager.getLogWriter();
  }

  @Override
  public void setLogWriter( PrintWriter out ) {
    DriverManager.setLogWriter( out );
  }

  @Override
  public void setLoginTimeout( int seconds ) {
    DriverManager.setLoginTimeout( seconds );
  }

  @Override
  public int getLoginTimeout() {
    return DriverManager.getLoginTimeout();
  }

  @Override
  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new SQLFeatureNotSupportedException( alias );
  }

  @Override
  public <T> T unwrap( Class<T> iface ) throws SQLException {
    if ( iface.isInstance( this ) ) {
      return iface.cast( this );
    }
    throw new SQLException( "Nao e um " + iface.getName() );
  }

  @Override
  public boolean isWrapperFor( Class<?> iface ) {
    return iface.isInstance( this );
  }
}

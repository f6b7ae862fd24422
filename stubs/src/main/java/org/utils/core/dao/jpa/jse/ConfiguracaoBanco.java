/*
 * Part of the stand-ins for the outside libraries org.utils.core and gov.sefaz.persistencia (not
 * served by any package registry): the one place where the database connection settings are read,
 * shared by JpaDaoImplJse (JPA) and Transacao/AliasedDataSource (JDBC). Nothing is fixed in code:
 * the system properties zenmeren.jdbc.url, zenmeren.jdbc.user and zenmeren.jdbc.password, with
 * local defaults.
 */
package org.utils.core.dao.jpa.jse;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public final class ConfiguracaoBanco {

  public static final String PROP_URL = "zenmeren.jdbc.url";
  public static final String PROP_USUARIO = "zenmeren.jdbc.user";
  public static final String PROP_SENHA = "zenmeren.jdbc.password";

  private ConfiguracaoBanco() {
  }

  public static String getUrl() {
    return System.getProperty( PROP_URL, "jdbc:postgresql://127.0.0.1:5432/zenmeren" );
  }

  public static String getUsuario() {
    return System.getProperty( PROP_USUARIO, "postgres" );
  }

  public static String getSenha() {
    return System.getProperty( PROP_SENHA, "" );
  }

  public static Connection abrirConexao() throws SQLException {
    return DriverManager.getConnection( getUrl(), getUsuario(), getSenha() );
  }

  /** A conexao que completa a unidade de persistencia. */
  public static Map<String, Object> propriedadesJpa() {
    Map<String, Object> props = new HashMap<String, Object>();
    props.put( "javax.persistence.jdbc.url", getUrl() );
    props.put( "javax.persistence.jdbc.user", getUsuario() );
    props.put( "javax.persistence.jdbc.password", getSenha() );
    return props;
  }
}

/*
 * Runs an activation key renewal for one branch against a local substitute activation server that
 * refuses it. The server is started first so that its bound port can go into the service URL
 * stored in the global parameters. A minimal municipality, company, parameters and branch chain is
 * then inserted, and a JDBC query afterwards checks that the stored key is left as it was. The
 * server and the thread's entity manager are released after the test.
 */
package br.com.zenmeren.nfe.util.ativacao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import br.com.zenmeren.geradorchaveativacao.ServidorAtivacao;
import br.com.zenmeren.nfe.entidade.EFilial;
import br.com.zenmeren.persistencia.BancoDeTeste;

import com.sun.net.httpserver.HttpServer;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import net.sf.ehcache.CacheManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.utils.core.dao.jpa.jse.ConfiguracaoBanco;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;

/**
 * A renovação da chave de ativação de uma filial, com o serviço de ativação substituto (que
 * recusa), não troca a chave guardada: nenhuma chave é aceita.
 */
class AtivacaoBatchExecutorTest {

  /**
   * Kept as a field so fechar can stop it even when the test fails.
   */
  private HttpServer servidor;

  @AfterEach
  void fechar() {
    JpaDaoImplJse.closeCurrentEntityManager();
    if ( servidor != null ) {
      servidor.stop( 0 );
    }
  }

  @Test
  void renovacaoDeixaAChaveComoEstava() throws Exception {
    // Started with port 0; the port actually bound is read back from getAddress to build the URL.
    servidor = ServidorAtivacao.iniciar( 0 );
    BancoDeTeste.recriarEsquema();
    // Clears cached parameters so the URL inserted next is the one that is read.
    CacheManager.getInstance().clearAll();
    // Inserts the smallest chain a branch needs, all linked by id 1: municipality, company, branch
    // parameters holding the current key, and the branch itself.
    BancoDeTeste.executar(
        "INSERT INTO nfe_parametro (nome, chave, valor) VALUES ('GLOBAL', 'URL_SERVICO_ATIVACAO',"
            + " 'http://127.0.0.1:" + servidor.getAddress().getPort() + "/ativacao')",
        "INSERT INTO gen_municipio (id_municipio, nome_municipio, sigla_uf, codg_ibge) VALUES (1, 'CURITIBA', 'PR', 4106902)",
        "INSERT INTO nfe_empresa (id_empresa, razao_social, nome_exibicao, cnpj_base, habilitada) VALUES (1, 'Um', 'Um', '11222333', TRUE)",
        "INSERT INTO parametros_filial (id_parametros_filial, id_filial, chave_ativacao) VALUES (1, 1, 'CHAVE-ATUAL')",
        "INSERT INTO nfe_filial (id_filial, cnpj_filial, id_empresa, id_municipio, id_parametros_filial, habilitada)"
            + " VALUES (1, '11222333000181', 1, 1, 1, TRUE)" );
    // Opens the thread's current entity manager before the executor runs; the branch object
    // carries only its id.
    JpaDaoImplJse.openCurrentEntityManager();
    EFilial filial = new EFilial();
    filial.setId( 1L );

    // The refusal must surface from executarBusca as a RuntimeException.
    assertThrows( RuntimeException.class, () -> new AtivacaoBatchExecutor( "ME", filial ).executarBusca() );

    // Reads the key over a separate JDBC connection, outside the entity manager, so the check sees
    // what is in the table.
    try ( Connection c = ConfiguracaoBanco.abrirConexao(); Statement st = c.createStatement();
        ResultSet rs = st.executeQuery( "SELECT chave_ativacao FROM parametros_filial WHERE id_parametros_filial = 1" ) ) {
      rs.next();
      assertEquals( "CHAVE-ATUAL", rs.getString( 1 ) );
    }
  }
}

package br.com.zenmeren.nfe.util.ativacao;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zenmeren.geradorchaveativacao.ServidorAtivacao;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

/**
 * Renovação da chave de ativação contra o servidor de ativação substituto, que sempre recusa.
 */
class AtivacaoRecusadaTest {

  private HttpServer servidor;

  @BeforeEach
  void iniciar() throws Exception {
    servidor = ServidorAtivacao.iniciar( 0 );
  }

  @AfterEach
  void parar() {
    servidor.stop( 0 );
  }

  @Test
  void respostaDeRecusaValidaNoSchemaNaoTrazChaveNova() {
    String url = "http://127.0.0.1:" + servidor.getAddress().getPort() + "/ativacao";
    ProxyAtivacaoDTO semProxy = new ProxyAtivacaoDTO( false, 0, false, "", "", "", false, false );
    XmlAtivacaoDTO dto = new XmlAtivacaoDTO( "CHAVE-ATUAL", "11222333000181", "ME", url, semProxy );

    Document resposta = AtivacaoHttpClient.getInstance().obterXMLAtivacao( dto );

    assertNotNull( resposta );
    BuscarChaveAtivacaoDTO busca = AtivacaoUtils.obterNovaChaveAtivacaoEncriptada( resposta, "11222333000181", "ME" );
    assertNull( busca.getChaveAtivacaoNova() );
    assertTrue( busca.getErroFalha().startsWith( "Não existe chave de ativação" ), busca.getErroFalha() );
  }
}

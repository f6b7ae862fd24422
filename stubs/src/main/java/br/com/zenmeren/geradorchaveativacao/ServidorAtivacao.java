/*
 * Stand-in for the licence (activation) web service that AtivacaoHttpClient posts to (ME setting
 * URL_SERVICO_ATIVACAO). It answers every request with a refusal: codResp 202 ("no activation key
 * for this CNPJ/system"), a reply valid against ativacao/schemas/respAtivacao.xsd. It never hands
 * out a key. Start: java br.com.zenmeren.geradorchaveativacao.ServidorAtivacao <port>
 */
package br.com.zenmeren.geradorchaveativacao;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class ServidorAtivacao {

  static final String RESPOSTA_RECUSA =
      "<?xml version=\"1.0\" encoding=\"UTF-8\"?><respAtivacao><codResp>202</codResp></respAtivacao>";

  private ServidorAtivacao() {
  }

  /** Sobe o servidor em 127.0.0.1 na porta dada (0: porta livre qualquer). */
  public static HttpServer iniciar( int porta ) throws IOException {
    HttpServer server = HttpServer.create( new InetSocketAddress( "127.0.0.1", porta ), 0 );
    server.createContext( "/", troca -> {
      try ( InputStream in = troca.getRequestBody() ) {
        while ( in.read() != -1 ) {
          // descarta o pedido
        }
      }
      byte[] corpo = RESPOSTA_RECUSA.getBytes( StandardCharsets.UTF_8 );
      troca.getResponseHeaders().set( "Content-Type", "text/xml; charset=UTF-8" );
      troca.sendResponseHeaders( 200, corpo.length );
      try ( OutputStream out = troca.getResponseBody() ) {
        out.write( corpo );
      }
    } );
    server.start();
    return server;
  }

  public static void main( String[] args ) throws IOException {
    int porta = args.length > 0 ? Integer.parseInt( args[0] ) : 8099;
    HttpServer server = iniciar( porta );
    System.out.println( "Servidor de ativacao (recusa) em http://127.0.0.1:" + server.getAddress().getPort() + "/" );
  }
}

/*
 * Checks that two certificate-change messages published back to back on the topic each lead to a
 * cleanup of their own company. The test seeds two enabled companies with A1 certificates, starts
 * the consumer, and publishes both base CNPJs on one JMS connection. It then watches the
 * consumer's logger through an in-memory appender: a "Fazendo limpeza da empresa" line records
 * which company a consumer thread is working on, and a later "SocketFactory" line from that same
 * thread marks that company as done. Polling ends once two distinct companies are done or the wait
 * runs out.
 */
package br.com.zenmeren.certificado;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.zenmeren.nfe.entidade.TipoCertificado;
import br.com.zenmeren.persistencia.BancoDeTeste;
import br.com.zenmeren.util.fila.jms.admin.JmsConnectionFactoryPool;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.jms.Connection;
import javax.jms.MessageProducer;
import javax.jms.Session;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.jupiter.api.Test;

class ConsumidorTopicoAlteracaoCertificadoTest {

  @Test
  void duasEmpresasComCertificadoSeguidasSaoLimpas() throws Exception {
    BancoDeTeste.recriarEsquema();
    String a1 = TipoCertificado.A1.getKeystoreType();
    // The cnpj_base values here, 10000001 and 20000002, are the exact texts published to the topic
    // below, so each message refers to one of these two rows.
    BancoDeTeste.executar(
        "INSERT INTO parametros_empresa (id_parametros_empresa, id_empresa, tipo_certificado, validade_certificado) VALUES"
            + " (1, 1, '" + a1 + "', CURRENT_DATE + 10), (2, 2, '" + a1 + "', CURRENT_DATE + 300)",
        "INSERT INTO nfe_empresa (id_empresa, razao_social, nome_exibicao, cnpj_base, habilitada, id_parametros_empresa) VALUES"
            + " (1, 'Um', 'Um', '10000001', TRUE, 1), (2, 'Dois', 'Dois', '20000002', TRUE, 2)" );
    // a empresa que cada thread de consumo esta limpando, e as que chegaram ao fim (a SocketFactory)
    Map<String, String> empresaDaThread = new ConcurrentHashMap<String, String>();
    // This is a concurrent set because append runs on the consumer threads. Repeated entries
    // collapse, so a size of 2 means two different companies were finished.
    Set<String> limpas = ConcurrentHashMap.newKeySet();
    Logger log = Logger.getLogger( ConsumidorTopicoAlteracaoCertificado.class );
    AppenderSkeleton appender = new AppenderSkeleton() {
      @Override
      protected void append( LoggingEvent event ) {
        String mensagem = event.getRenderedMessage();
        if ( mensagem.startsWith( "Fazendo limpeza da empresa" ) ) {
          // The map is keyed by thread name, so a later SocketFactory line can only be credited to
          // a company when it is logged on the same thread that logged the cleanup start.
          empresaDaThread.put( event.getThreadName(), mensagem );
        } else if ( mensagem.startsWith( "SocketFactory" ) ) {
          limpas.add( empresaDaThread.get( event.getThreadName() ) );
        }
      }

      @Override
      public void close() {
      }

      @Override
      public boolean requiresLayout() {
        return false;
      }
    };
    // The appender is attached before the consumer starts, so no log line from the first message
    // is missed.
    log.addAppender( appender );
    try {
      ConsumidorTopicoAlteracaoCertificado.inicializarConsumidorAlteracaoCertificado();

      Connection conn = JmsConnectionFactoryPool.borrowConn( null );
      // The connection is closed in finally even when creating the session or sending fails.
      try {
        Session session = conn.createSession( false, Session.AUTO_ACKNOWLEDGE );
        MessageProducer produtor = session.createProducer( session.createTopic( "oobj_topico_alteracao_certificado" ) );
        produtor.send( session.createTextMessage( "10000001" ) );
        produtor.send( session.createTextMessage( "20000002" ) );
      } finally {
        conn.close();
      }

      // The loop waits at most 100 rounds of 100 ms, about 10 seconds, and stops early as soon as
      // both companies are recorded.
      for ( int i = 0; i < 100 && limpas.size() < 2; i++ ) {
        Thread.sleep( 100 );
      }
      assertEquals( 2, limpas.size(), "as duas mensagens do topico nao foram tratadas: " + limpas );
    } finally {
      // The logger is shared by the whole JVM, so the appender is removed even on failure to keep
      // it from capturing lines in later tests.
      log.removeAppender( appender );
    }
  }
}

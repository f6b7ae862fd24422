package br.com.zenmeren.certificado;

import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zenmeren.util.fila.jms.admin.JmsConnectionFactoryPool;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.jms.Connection;
import javax.jms.Session;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.jupiter.api.Test;

class ConsumidorTopicoAlteracaoCertificadoTest {

  @Test
  void mensagemPublicadaNoTopicoChegaAoConsumidor() throws Exception {
    CountDownLatch recebida = new CountDownLatch( 1 );
    Logger log = Logger.getLogger( ConsumidorTopicoAlteracaoCertificado.class );
    AppenderSkeleton appender = new AppenderSkeleton() {
      @Override
      protected void append( LoggingEvent event ) {
        if ( event.getLevel() == Level.ERROR && String.valueOf( event.getMessage() ).matches( "Cnpj +inválido" ) ) {
          recebida.countDown();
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
    log.addAppender( appender );
    try {
      ConsumidorTopicoAlteracaoCertificado.inicializarConsumidorAlteracaoCertificado();

      Connection conn = JmsConnectionFactoryPool.borrowConn( null );
      try {
        Session session = conn.createSession( false, Session.AUTO_ACKNOWLEDGE );
        session.createProducer( session.createTopic( "oobj_topico_alteracao_certificado" ) )
            .send( session.createTextMessage( " " ) );
      } finally {
        conn.close();
      }

      assertTrue( recebida.await( 10, TimeUnit.SECONDS ), "a mensagem do topico nao chegou ao consumidor" );
    } finally {
      log.removeAppender( appender );
    }
  }
}

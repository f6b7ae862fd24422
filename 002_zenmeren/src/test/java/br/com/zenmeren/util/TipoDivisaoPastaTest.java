/*
 * Resolves each TipoDivisaoPasta strategy by its description through pasta and checks the folder
 * name it builds. The date patterns work from the modification date; the other strategies work
 * from JMS message properties, the emission date or the access key.
 */
package br.com.zenmeren.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Calendar;
import java.util.Date;

import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.activemq.command.ActiveMQMessage;
import org.junit.jupiter.api.Test;

/** Nome da pasta de arquivamento dado por cada estrategia de TipoDivisaoPasta. */
class TipoDivisaoPastaTest
{
  private static final String CHAVE = "52060433009911002506550120000007800267301615";

  /**
   * 7 March 2023 at noon in the default zone; the expected folders are its year, its zero-padded
   * month and its day.
   */
  private static final Date DATA = new Calendar.Builder().setDate( 2023, Calendar.MARCH, 7 ).setTimeOfDay( 12, 0, 0 ).build().getTime();

  private static String pasta( String descricao, Date lastModified, Message message )
  {
    return TipoDivisaoPasta.getTipoDivisaoPasta( descricao ).getDivisaoPastas().determinarDivisaoPastas( lastModified, message );
  }

  private static Message mensagem( String propriedade, String valor ) throws JMSException
  {
    ActiveMQMessage m = new ActiveMQMessage();
    // A null value leaves the property unset, which is how the empty-folder cases are built.
    if ( valor != null )
      m.setStringProperty( propriedade, valor );
    return m;
  }

  @Test
  void pastasPelaDataDeModificacao()
  {
    assertEquals( "2023/03/07", pasta( "padrao", DATA, null ) );
    assertEquals( "2023", pasta( "yyyy", DATA, null ) );
    assertEquals( "03", pasta( "MM", DATA, null ) );
    assertEquals( "07", pasta( "dd", DATA, null ) );
  }

  @Test
  void pastasPelaDataDeEmissaoDaMensagem() throws JMSException
  {
    // dhEmi carries the same instant as DATA, as epoch milliseconds in text form.
    Message m = mensagem( "dhEmi", String.valueOf( DATA.getTime() ) );
    assertEquals( "2023", pasta( "ano", null, m ) );
    assertEquals( "03", pasta( "mes", null, m ) );
    assertEquals( "07", pasta( "dia", null, m ) );
    assertEquals( "", pasta( "ano", null, mensagem( "dhEmi", null ) ) );
  }

  @Test
  void pastasPelaChaveDeAcesso() throws JMSException
  {
    Message m = mensagem( "chaveAcesso", CHAVE );
    assertEquals( "55", pasta( "modelo", null, m ) );
    // In the 44-digit CHAVE, '33009911002506' is characters 7 to 20 and '55' is characters 21 and
    // 22.
    assertEquals( "33009911002506", pasta( "cnpjEmit", null, m ) );
    // chave com digito verificador errado ou sem os 44 digitos: pasta vazia
    assertEquals( "", pasta( "modelo", null, mensagem( "chaveAcesso", CHAVE.substring( 0, 43 ) + "0" ) ) );
    assertEquals( "", pasta( "modelo", null, mensagem( "chaveAcesso", CHAVE.substring( 1 ) ) ) );
  }
}

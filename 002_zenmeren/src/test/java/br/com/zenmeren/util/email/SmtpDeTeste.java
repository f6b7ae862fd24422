package br.com.zenmeren.util.email;

import br.com.zenmeren.persistencia.BancoDeTeste;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

/**
 * Um servidor SMTP GreenMail por JVM de teste (porta livre) e as configurações globais
 * (NFE_PARAMETRO) que apontam o SMTP padrão do sistema (ContextoME) para ele. Os MailManagers do
 * pool leem essas configurações ao serem criados, por isso um só servidor serve a todos os testes.
 */
public final class SmtpDeTeste {

  private static GreenMail greenMail;

  private SmtpDeTeste() {
  }

  public static synchronized GreenMail servidor() {
    if ( greenMail == null ) {
      greenMail = new GreenMail( ServerSetupTest.SMTP.dynamicPort() );
      greenMail.start();
    }
    return greenMail;
  }

  /**
   * Esvazia o servidor e grava as chaves EMAIL_* globais que apontam para ele (depois de
   * BancoDeTeste.recriarEsquema).
   */
  public static void configurarSmtpPadrao() throws Exception {
    servidor().purgeEmailFromAllMailboxes();
    BancoDeTeste.executar( "INSERT INTO nfe_parametro (nome, chave, valor) VALUES"
        + " ('GLOBAL', 'EMAIL_HOST', '127.0.0.1'),"
        + " ('GLOBAL', 'EMAIL_PORTA', '" + servidor().getSmtp().getPort() + "'),"
        + " ('GLOBAL', 'EMAIL_REMETENTE', 'sistema@zenmeren.test')" );
  }
}

/*
 * Checks the two e-mails the client business object sends through the default SMTP. One is the
 * invitation on inclusion, which must carry the generated password, the activation key and the
 * configured server address. The other is the password reminder. Each test starts from a recreated
 * schema, cleared caches and the test SMTP server with portal parameters inserted, and the
 * thread's current entity manager is closed after each test.
 */
package br.com.zenmeren.nfe.negocio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zenmeren.nfe.entidade.ECliente;
import br.com.zenmeren.persistencia.BancoDeTeste;
import br.com.zenmeren.util.email.SmtpDeTeste;

import com.icegreen.greenmail.util.GreenMail;

import javax.mail.internet.MimeMessage;

import net.sf.ehcache.CacheManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;

/**
 * E-mails do portal de clientes (convite na inclusão, lembrete de senha) pelo SMTP padrão.
 */
class NClienteEmailTest {

  @BeforeEach
  void preparar() throws Exception {
    BancoDeTeste.recriarEsquema();
    // Cached parameters are cleared so the rows inserted next are read instead of values cached by
    // an earlier test.
    CacheManager.getInstance().clearAll();
    SmtpDeTeste.configurarSmtpPadrao();
    // Turns the portal on and sets the server address that the invitation body must contain.
    BancoDeTeste.executar( "INSERT INTO nfe_parametro (nome, chave, valor) VALUES ('GLOBAL', 'PORTAL_ATIVO', 'true'),"
        + " ('GLOBAL', 'ENDERECO_SERVIDOR', 'http://portal.zenmeren.test')" );
  }

  @AfterEach
  void fechar() {
    JpaDaoImplJse.closeCurrentEntityManager();
  }

  private static MimeMessage unicaMensagem() throws Exception {
    GreenMail smtp = SmtpDeTeste.servidor();
    // Waits up to 15 seconds for one message; only the first received message is inspected, and
    // its first recipient must be the client's administrative address.
    assertTrue( smtp.waitForIncomingEmail( 15000, 1 ), "o e-mail nao chegou ao SMTP" );
    MimeMessage msg = smtp.getReceivedMessages()[0];
    assertEquals( "cliente@zenmeren.test", msg.getAllRecipients()[0].toString() );
    return msg;
  }

  @Test
  void inclusaoEnviaConviteComSenhaEChaveGeradas() throws Exception {
    ECliente cliente = new ECliente();
    cliente.setRazaoSocial( "Cliente Teste" );
    cliente.setCpfCnpjBase( "12.345.678" );
    cliente.setEmailAdministrativo( "cliente@zenmeren.test" );

    // incluir fills in the client's password and activation key on this same object, which is why
    // they are read back from cliente below.
    NCliente.getInstance().incluir( cliente );

    MimeMessage msg = unicaMensagem();
    assertEquals( "Cadastro no portal de documentos fiscais", msg.getSubject() );
    // The cast expects the body to be a single text part.
    String corpo = (String) msg.getContent();
    assertTrue( corpo.contains( cliente.getSenha() ), corpo );
    assertTrue( corpo.contains( cliente.getChaveAtivacao() ), corpo );
    assertTrue( corpo.contains( "http://portal.zenmeren.test" ), corpo );
  }

  @Test
  void lembreteLevaASenhaDoCliente() throws Exception {
    ECliente cliente = new ECliente();
    cliente.setRazaoSocial( "Cliente Teste" );
    cliente.setEmailAdministrativo( "cliente@zenmeren.test" );
    cliente.setSenha( "x7Kp2q" );

    // The client's own password must reach the body; the three strings are passed through as
    // given.
    NCliente.getInstance().relembrarSenha( cliente, "homologacao", "10.0.0.1", "portal.zenmeren.test" );

    MimeMessage msg = unicaMensagem();
    assertEquals( "Lembrar Senha de cliente", msg.getSubject() );
    assertTrue( ( (String) msg.getContent() ).contains( "x7Kp2q" ) );
  }
}

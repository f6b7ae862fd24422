package br.com.zenmeren.util.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zenmeren.exception.FalhaEmailException;
import br.com.zenmeren.util.enuns.ModoEnvioEmail;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MailManagerTest {

  private GreenMail greenMail;

  @BeforeEach
  void iniciar() {
    greenMail = new GreenMail( ServerSetupTest.SMTP.dynamicPort() );
    greenMail.start();
  }

  @AfterEach
  void parar() {
    greenMail.stop();
  }

  private SimpleMail smtpGreenMail() {
    return new SimpleMail( "127.0.0.1", "painel@zenmeren.test", null, null, greenMail.getSmtp().getPort(), false, false, false );
  }

  private static SimpleMail smtpFora() throws Exception {
    int porta;
    try ( ServerSocket s = new ServerSocket( 0 ) ) {
      porta = s.getLocalPort();
    }
    return new SimpleMail( "127.0.0.1", "empresa@zenmeren.test", null, null, porta, false, false, false );
  }

  private static IEmailAdapter email( String assunto ) {
    IEmailAdapter iemail = new IEmailAdapter();
    iemail.setAssunto( assunto );
    iemail.setTo( new String[] { "suporte@zenmeren.test" } );
    iemail.setTipo( IEmail.TipoEmail.HTML );
    iemail.setIsAutomatico( true );
    return iemail;
  }

  @Test
  void enviaAvisoDeVencimentoRenderizadoPeloThymeleaf() throws Exception {
    MailManager mailManager = new MailManager( smtpGreenMail() );
    mailManager.setModoEnvioEmail( ModoEnvioEmail.ASSINCRONO_FILA );
    Map<String, Object> params = new HashMap<String, Object>();
    params.put( "diasRestantes", 12 );
    params.put( "dataVencimento", "20-01-2027" );
    params.put( "empresa_razaoSocial", "Empresa Teste Ltda" );

    mailManager.enviarEmail( email( "Vencimento de Certificado digital" ), "certificadoIraVencer.html", null, params );

    assertTrue( greenMail.waitForIncomingEmail( 10000, 1 ) );
    MimeMessage msg = greenMail.getReceivedMessages()[0];
    assertEquals( "Vencimento de Certificado digital", msg.getSubject() );
    assertEquals( "suporte@zenmeren.test", msg.getAllRecipients()[0].toString() );
    String corpo = (String) msg.getContent();
    assertTrue( corpo.contains( "20-01-2027" ), corpo );
    assertTrue( corpo.contains( ">12<" ), corpo );
    assertTrue( corpo.contains( "Empresa Teste Ltda" ), corpo );
  }

  @Test
  void smtpDaEmpresaFalhandoUsaOPadraoSomenteSeConfigurado() throws Exception {
    IEmailAdapter iemail = email( "Aviso" );
    iemail.setSimpleMail( smtpFora() );
    Map<String, Object> params = new HashMap<String, Object>();
    params.put( "dataVencimento", "01-01-2027" );

    MailManager semPadrao = new MailManager( smtpGreenMail() );
    assertThrows( FalhaEmailException.class, () -> semPadrao.enviarEmail( iemail, "certificadoVencido.html", null, params ) );
    assertEquals( 0, greenMail.getReceivedMessages().length );

    MailManager comPadrao = new MailManager( smtpGreenMail() );
    comPadrao.setEnviarSimpleMailPadraoSeFalhar( true );
    comPadrao.enviarEmail( iemail, "certificadoVencido.html", null, params );
    assertEquals( 1, greenMail.getReceivedMessages().length );
  }
}

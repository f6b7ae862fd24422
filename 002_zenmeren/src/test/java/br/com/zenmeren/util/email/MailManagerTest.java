package br.com.zenmeren.util.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import br.com.zenmeren.exception.FalhaEmailException;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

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

/*
 * Exercises the expiry warning for a company's A1 certificate from end to end. keytool builds a
 * real PKCS#12 file with a chosen start date and validity, the bytes are stored in the database as
 * the company's certificate, and the listener chain is fired for that company so the test can read
 * the resulting e-mail from the test SMTP server. Two more tests cover EmpresaComCertificadoJob: a
 * receiver that throws must not leave the job's EntityManager open, and the job must refuse to run
 * while another thread holds its lock.
 */
package br.com.zenmeren.certificado;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zenmeren.lock.LockManager;
import br.com.zenmeren.lock.LockManagerFactory;
import br.com.zenmeren.lock.LockProvider;
import br.com.zenmeren.persistencia.BancoDeTeste;
import br.com.zenmeren.util.EmpresaEvent;
import br.com.zenmeren.util.email.SmtpDeTeste;

import com.icegreen.greenmail.util.GreenMail;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import javax.mail.internet.MimeMessage;
import javax.persistence.EntityManager;

import net.sf.ehcache.CacheManager;

import oobj.nfe.util.LocalizadorCertCliente;

import org.apache.commons.codec.binary.Hex;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.quartz.JobExecutionException;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;

/**
 * Aviso de vencimento do certificado A1 da empresa (VencimentoCertificadoListener ->
 * TrataVencimentoCertificadoListener), do certificado guardado no banco até o e-mail no SMTP.
 */
class VencimentoCertificadoTest {

  /**
   * JUnit gives each test a fresh directory, so the fixed name a1.p12 cannot clash with a file
   * from another test.
   */
  @TempDir
  File dir;

  @AfterEach
  void fechar() {
    // Closes the thread's current EntityManager that avisar or the job opened, so the next test
    // starts without one.
    JpaDaoImplJse.closeCurrentEntityManager();
  }

  /** Certificado A1 (PKCS#12, senha "senha123") gerado pelo keytool do JDK. */
  private byte[] gerarCertificado( String inicio, int diasValidade ) throws Exception {
    File p12 = new File( dir, "a1.p12" );
    // Uses the keytool of the JDK running the tests, so nothing depends on PATH.
    String keytool = System.getProperty( "java.home" ) + File.separator + "bin" + File.separator + "keytool";
    // -startdate is relative to now. With "-1d" and 11 days the certificate ends 10 days from now,
    // which the first test expects as "faltam <b>10</b>". With "-20d" and 10 days it ended about
    // 10 days ago.
    Process p = new ProcessBuilder( keytool, "-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-alias", "a1",
        "-dname", "CN=EMPRESA TESTE:10000001000110", "-startdate", inicio, "-validity", String.valueOf( diasValidade ),
        "-storetype", "PKCS12", "-keystore", p12.getPath(), "-storepass", "senha123", "-keypass", "senha123" )
        .redirectErrorStream( true ).start();
    // A non-zero exit fails the test here, before any attempt is made to read a keystore that may
    // be missing.
    assertEquals( 0, p.waitFor() );
    return Files.readAllBytes( p12.toPath() );
  }

  /** Empresa habilitada com o certificado A1 dado. */
  private static void cadastrar( byte[] certificado ) throws Exception {
    BancoDeTeste.recriarEsquema();
    // The schema is rebuilt on every call, so all Ehcache entries are cleared to keep an earlier
    // test's cached rows from being served.
    CacheManager.getInstance().clearAll();
    // The certificate bytes go in as hex and are turned back into bytes by decode(..., 'hex').
    // parametros_empresa points at arquivo row 1 and holds the same password keytool used.
    // EMAIL_SUPORTE is the recipient that avisar checks.
    BancoDeTeste.executar(
        "INSERT INTO nfe_parametro (nome, chave, valor) VALUES ('GLOBAL', 'AMBIENTE', '1'),"
            + " ('GLOBAL', 'EMAIL_SUPORTE', 'suporte@zenmeren.test')",
        "INSERT INTO arquivo (id_arquivo, arquivo) VALUES (1, decode('" + Hex.encodeHexString( certificado ) + "', 'hex'))",
        "INSERT INTO parametros_empresa (id_parametros_empresa, id_empresa, tipo_certificado, senha_protecao,"
            + " arquivo_certificado_a1) VALUES (1, 1, 'PKCS12', 'senha123', 1)",
        "INSERT INTO nfe_empresa (id_empresa, razao_social, nome_exibicao, cnpj_base, habilitada, id_parametros_empresa)"
            + " VALUES (1, 'Empresa Teste', 'Teste', '10000001', TRUE, 1)" );
  }

  private MimeMessage avisar( byte[] certificado ) throws Exception {
    cadastrar( certificado );
    SmtpDeTeste.configurarSmtpPadrao();
    // The listeners run with this thread's current EntityManager, which is opened before fire and
    // closed in @AfterEach.
    JpaDaoImplJse.openCurrentEntityManager();

    Map<String, Object> params = new HashMap<String, Object>();
    params.put( "empresa_razaoSocial", "Empresa Teste" );
    params.put( "empresa_cnpjBase", "10000001" );
    new VencimentoCertificadoListener( new LocalizadorCertCliente(), new TrataVencimentoCertificadoListener() )
        .fire( new EmpresaEvent( "10000001", params ) );

    GreenMail smtp = SmtpDeTeste.servidor();
    // Waits up to 15 seconds for at least one message, and only the first received message is
    // inspected.
    assertTrue( smtp.waitForIncomingEmail( 15000, 1 ), "o aviso nao chegou ao SMTP" );
    MimeMessage msg = smtp.getReceivedMessages()[0];
    assertEquals( "Vencimento de Certificado digital", msg.getSubject() );
    assertEquals( "suporte@zenmeren.test", msg.getAllRecipients()[0].toString() );
    return msg;
  }

  @Test
  void certificadoAVencerGeraAvisoComOsDiasRestantes() throws Exception {
    String corpo = (String) avisar( gerarCertificado( "-1d", 11 ) ).getContent();
    assertTrue( corpo.contains( "Empresa Teste" ), corpo );
    assertTrue( corpo.contains( "faltam <b>10</b>" ), corpo );
  }

  @Test
  void certificadoVencidoGeraAvisoDeVencido() throws Exception {
    String corpo = (String) avisar( gerarCertificado( "-20d", 10 ) ).getContent();
    assertTrue( corpo.contains( "venceu em" ), corpo );
  }

  /** Um receptor que falha nao deixa aberto o EntityManager que o job abriu. */
  @Test
  void receptorQueFalhaNaoDeixaOEntityManagerAberto() throws Exception {
    cadastrar( gerarCertificado( "-1d", 11 ) );
    AtomicReference<EntityManager> doJob = new AtomicReference<EntityManager>();
    EmpresaComCertificadoJob.addListener( evento -> {
      // compareAndSet succeeds only on the first call, so only the first event opens an
      // EntityManager and throws. The reference keeps that EntityManager so the test can check
      // afterwards that the job closed it.
      if ( doJob.compareAndSet( null, JpaDaoImplJse.openCurrentEntityManager() ) ) {
        throw new IllegalStateException( "receptor falhou" );
      }
    } );
    // execute receives a null context, so the job is called directly, not through a Quartz
    // scheduler.
    assertThrows( IllegalStateException.class, () -> new EmpresaComCertificadoJob().execute( null ) );
    assertFalse( doJob.get().isOpen() );
  }

  /** Com a trava do job tomada por outra execucao, o job nao roda. */
  @Test
  void jobEmAndamentoNaoRodaDeNovo() throws Exception {
    // The lock key is the job's canonical class name. Taking it here makes the job's run below
    // find it already held.
    LockManager lm = LockManagerFactory.getFactory( LockProvider.HAZELCAST ).getLockManager();
    String job = EmpresaComCertificadoJob.class.getCanonicalName();
    // The job runs on another thread because a lock held by the test thread could be taken again
    // by that same thread.
    ExecutorService outra = Executors.newSingleThreadExecutor();
    assertTrue( lm.tryLock( job ) );
    try {
      ExecutionException e = assertThrows( ExecutionException.class, () -> outra.submit( () -> {
        new EmpresaComCertificadoJob().execute( null );
        return null;
      } ).get() );
      // Future.get wraps whatever the job threw in an ExecutionException, so the cause is what
      // must be a JobExecutionException.
      assertTrue( e.getCause() instanceof JobExecutionException, e.getCause().toString() );
    } finally {
      // The lock is released in finally so a failed assertion does not leave it held for the other
      // tests.
      lm.unlock( job );
      outra.shutdown();
    }
  }
}

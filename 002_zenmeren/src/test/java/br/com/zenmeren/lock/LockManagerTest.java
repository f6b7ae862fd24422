package br.com.zenmeren.lock;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

class LockManagerTest {

  private static boolean tentarEmOutraThread( LockManager lm, String nome ) throws Exception {
    return CompletableFuture.supplyAsync( () -> {
      boolean obteve = lm.tryLock( nome );
      if ( obteve ) {
        lm.unlock( nome );
      }
      return obteve;
    } ).get();
  }

  @Test
  void execucaoConcorrenteDoJobNaoObtemATravaAteOUnlock() throws Exception {
    LockManager lm = LockManagerFactory.getFactory( LockProvider.HAZELCAST ).getLockManager();
    String job = "br.com.zenmeren.certificado.EmpresaComCertificadoJob";

    assertTrue( lm.tryLock( job ) );
    try {
      assertFalse( tentarEmOutraThread( lm, job ) );
    } finally {
      lm.unlock( job );
    }
    assertTrue( tentarEmOutraThread( lm, job ) );
  }
}

/*
 * Checks how each document model chooses its lot layout version, using settings seeded into
 * nfe_parametro before each test. Every test starts with a fresh schema and an emptied Ehcache, so
 * parameter values cached by earlier tests cannot leak in. The clock the determiner sees is forced
 * through the static setDataAtualToTest, and the current thread's JPA entity manager is closed
 * after each test.
 */
package br.com.zenmeren.dfe.versao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.OPERACAO;
import br.com.zenmeren.dfeholder.enums.VERSAO_ME;
import br.com.zenmeren.persistencia.BancoDeTeste;
import br.com.zenmeren.util.Data;

import net.sf.ehcache.CacheManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;

/**
 * A versao do lote e a informada pelo ERP; sem ela, a mais nova depois da data limite da empresa; antes
 * dela, a preferida da configuracao (NFE_PARAMETRO).
 */
class DeterminadorVersaoLoteTest
{
  @BeforeEach
  void preparar() throws Exception
  {
    BancoDeTeste.recriarEsquema();
    CacheManager.getInstance().clearAll();
    // Three rows: the preferred NF-e version, the limit day for the older layout as yyyyMMdd, and
    // the preferred MDF-e version. Every expectation below follows from them.
    BancoDeTeste.executar( "INSERT INTO nfe_parametro (nome, chave, valor) VALUES ('GLOBAL', 'NFE_VERSAO_PREFERIDA', '3.10'),"
        + " ('GLOBAL', 'NFE4_DATA_LIMITE_NFE_VERSAO_3_10_AAAAMMDD', '20180802'), ('GLOBAL', 'MDFE_VERSAO_PREFERIDA', '1.00')" );
  }

  @AfterEach
  void fechar()
  {
    JpaDaoImplJse.closeCurrentEntityManager();
  }

  @Test
  void versaoDoErpDataLimiteEPreferencia()
  {
    DeterminadorVersaoLote nfe = DeterminadorVersaoLoteFactory.getInstance().getDeterminadorVersaoLote( MODELO_ME.NFE );

    // A version sent by the ERP wins even after the limit day. The override is cleared right
    // after, so the next call does not run with the forced date.
    AbstractDeterminadorVersaoLote.setDataAtualToTest( Data.toDate( "20190101", "yyyyMMdd" ) );
    assertEquals( VERSAO_ME.NFE_2_00, nfe.getVersaoLote( "2.00", OPERACAO.ENVIO ) );
    AbstractDeterminadorVersaoLote.setDataAtualToTest( null );

    // Here the version is read from the versao attribute of the enviNFe root in the content
    // instead of being passed in.
    assertEquals( VERSAO_ME.NFE_3_10, nfe.getVersaoLoteExtrairVersaoErpFromConteudo( "<enviNFe versao=\"3.10\"/>", OPERACAO.ENVIO ) );

    // o proprio dia limite ainda vale a preferencia
    AbstractDeterminadorVersaoLote.setDataAtualToTest( Data.toDate( "20180802", "yyyyMMdd" ) );
    assertEquals( VERSAO_ME.NFE_3_10, nfe.getVersaoLote( null, OPERACAO.ENVIO ) );

    AbstractDeterminadorVersaoLote.setDataAtualToTest( Data.toDate( "20180803", "yyyyMMdd" ) );
    // One day past the limit, an empty string is treated like null and the newest NF-e version is
    // chosen.
    assertEquals( VERSAO_ME.NFE_4_00, nfe.getVersaoLote( "", OPERACAO.ENVIO ) );

    // For events the result is the event layout, even with the clock past the limit.
    assertEquals( VERSAO_ME.NFE_EVENTO_1_00, nfe.getVersaoLote( null, OPERACAO.EVENTO ) );
  }

  @Test
  void modelosSemDataLimiteSeguemAPreferencia()
  {
    // The clock is set far past the NF-e limit, yet MDF-e still returns its configured preference,
    // so no date rule applies to it.
    AbstractDeterminadorVersaoLote.setDataAtualToTest( Data.toDate( "20300101", "yyyyMMdd" ) );
    assertEquals( VERSAO_ME.MDFE_1_00,
        DeterminadorVersaoLoteFactory.getInstance().getDeterminadorVersaoLote( MODELO_ME.MDFE ).getVersaoLote( null, OPERACAO.ENVIO ) );
    assertEquals( VERSAO_ME.NFCE_4_00, DeterminadorVersaoLoteFactory.getInstance().getDeterminadorVersaoLote( MODELO_ME.NFCE )
        .getVersaoEmissaoPreferida() );
    // a NFC-e usa o leiaute de evento da NF-e
    assertEquals( VERSAO_ME.NFE_EVENTO_1_00, DeterminadorVersaoLoteFactory.getInstance().getDeterminadorVersaoLote( MODELO_ME.NFCE )
        .getVersaoEventoPreferida() );
  }
}

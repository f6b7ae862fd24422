package br.com.zenmeren.dfeholder.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.util.UF;

import org.junit.jupiter.api.Test;

/** Chave de acesso: posicoes e digito verificador (modulo 11). */
class ChaveAcessoTest
{
  /** exemplo de chave do manual de orientacao do contribuinte da NF-e */
  static final String CHAVE = "52060433009911002506550120000007800267301615";

  @Test
  void decompoeAsPosicoesDaChave()
  {
    ChaveAcesso chave = new ChaveAcesso( CHAVE );
    assertEquals( UF.GOIAS, chave.getUfEmitente() );
    assertEquals( "33009911002506", chave.getCnpjEmitente().getNoMask() );
    assertEquals( MODELO_ME.NFE, chave.getModelo() );
    assertEquals( 12, chave.getSerie() );
    assertEquals( 780, chave.getNumrDocFiscal() );
    assertEquals( CHAVE.substring( 0, 43 ), chave.getChaveParcial() );
  }

  @Test
  void rejeitaDigitoVerificadorErradoETamanhoErrado()
  {
    String dvErrado = CHAVE.substring( 0, 43 ) + "4";
    assertThrows( IllegalArgumentException.class, () -> new ChaveAcesso( dvErrado ) );
    assertThrows( IllegalArgumentException.class, () -> new ChaveAcesso( CHAVE.substring( 1 ) ) );
    assertNull( IChaveAcessoFactory.createChaveAcessoValida( dvErrado ) );
    // a forma tolerante (documentos de terceiros) aceita o digito errado
    assertEquals( dvErrado, new ChaveAcesso( dvErrado, null, true ).getNoMask() );
  }

  @Test
  void mascaraDoDanfeEmBlocosDeQuatro()
  {
    assertEquals( "5206 0433 0099 1100 2506 5501 2000 0007 8002 6730 1615", ChaveAcesso.getDanfeMask( CHAVE ) );
  }
}

package br.com.zenmeren.dfeholder.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Codigos dos leiautes: tipo de emissao, modelo, ambiente e versoes. */
class EnumsDfeTest
{
  @Test
  void tipoEmissaoPorCodigoEModelo()
  {
    assertEquals( TIPO_EMISSAO.OFF_NFCE, TIPO_EMISSAO.fromValue( 9 ) );
    assertTrue( TIPO_EMISSAO.OFF_NFCE.isContingenciaImpressaoPrevia() );
    assertEquals( TIPO_EMISSAO.SVC_SP, TIPO_EMISSAO.fromValue( "8", MODELO_ME.CTE ) );
    assertTrue( TIPO_EMISSAO.SVC_SP.isContingenciaSvc() );
    assertFalse( TIPO_EMISSAO.SVC_SP.isContingenciaImpressaoPrevia() );
    assertNull( TIPO_EMISSAO.fromValue( 8, MODELO_ME.NFE ) );
    assertEquals( TIPO_EMISSAO.FSDA, TIPO_EMISSAO.fromValue( 5, MODELO_ME.NFE ) );
    assertFalse( TIPO_EMISSAO.fromValue( 1, MODELO_ME.MDFE ).isContingencia() );
    assertEquals( "4", TIPO_EMISSAO.EPC.getValueString() );
  }

  @Test
  void modeloEAmbientePorCodigo()
  {
    assertEquals( MODELO_ME.NFCE, MODELO_ME.fromString( "65" ) );
    assertTrue( MODELO_ME.fromString( "57" ).isCte() );
    assertEquals( "58", MODELO_ME.MDFE.getCodigoModelo() );
    assertNull( MODELO_ME.fromString( "00" ) );
    assertEquals( MODELO_ME.NFCE, MODELO_ME.determinarModelo( "<NFe><infNFe><ide><mod>65</mod></ide></infNFe></NFe>" ) );
    assertEquals( TIPO_AMBIENTE.HOMOLOGACAO, TIPO_AMBIENTE.fromValue( "2" ) );
    assertEquals( 1, TIPO_AMBIENTE.PRODUCAO.getValue() );
  }

  @Test
  void versaoPorNumeroModeloEOperacao()
  {
    assertEquals( VERSAO_ME.NFE_1_10, VERSAO_ME.from( "1.07", MODELO_ME.NFE, OPERACAO.CANCELAMENTO ) );
    assertEquals( "1.07", VERSAO_ME.NFE_1_10.getVersaoEspecifica( OPERACAO.INUTILIZACAO ) );
    assertEquals( VERSAO_ME.NFE_EVENTO_1_00, VERSAO_ME.from( "1.00", MODELO_ME.NFE, OPERACAO.EVENTO ) );
    assertNull( VERSAO_ME.from( "1.00", MODELO_ME.NFE, OPERACAO.ENVIO ) );
    assertEquals( VERSAO_ME.NFCE_4_00, VERSAO_ME.from( "4.00", MODELO_ME.NFCE ) );
    assertEquals( VERSAO_ME.NFE_4_00, VERSAO_ME.getUltimaVersao( MODELO_ME.NFE, OPERACAO.ENVIO ) );
    assertEquals( VERSAO_ME.CTE_4_00, VERSAO_ME.getUltimaVersao( MODELO_ME.CTE, OPERACAO.EVENTO ) );
  }
}

package br.com.zenmeren.mensagem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.nfe.util.MensagemUtil;

import org.junit.jupiter.api.Test;

/** Codigos de status: os do sistema (5xxx), os da SEFAZ e os nao catalogados. */
class MensagemBuilderTest
{
  @Test
  void classificaOsCodigos()
  {
    Mensagem mc = MensagemBuilder.mensagem( "5003", MODELO_ME.NFE );
    assertTrue( mc.isCstatOobj() );
    assertTrue( mc.isRejeicaoFalhaComunicacaoMCOobj() );
    Mensagem schema = MensagemBuilder.mensagem( 215, MODELO_ME.NFE );
    assertTrue( schema.isRejeicaoFalhaSchema() );
    assertFalse( schema.isCstatOobj() );
    assertEquals( "Rejeição: Falha no schema XML", schema.getDescricao() );
    assertEquals( "108", MensagemBuilder.mensagemServicoParalisado().getCodigoString() );
    // nao catalogado: mantem o codigo, e iguais entre si
    Mensagem desconhecida = MensagemBuilder.mensagem( 4321, MODELO_ME.NFE );
    assertEquals( 4321, desconhecida.getCodigo() );
    assertEquals( desconhecida, MensagemBuilder.mensagem( "4321", MODELO_ME.NFE ) );
  }

  @Test
  void mensagemUtilSemModeloOuSemCodigo()
  {
    assertEquals( 5999, MensagemUtil.mensagem( 5003, null ).getCodigo() );
    assertNull( MensagemUtil.mensagem( " ", MODELO_ME.NFE ) );
  }
}

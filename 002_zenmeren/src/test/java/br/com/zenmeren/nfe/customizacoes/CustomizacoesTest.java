/*
 * Exercises static helpers from the customer-specific print customizations and the DAMDFE getters,
 * each with small fixed inputs and expected outputs.
 */
package br.com.zenmeren.nfe.customizacoes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.zenmeren.cte.dacte.Veiculo;
import br.com.zenmeren.mdfe.damdfe.DamdfeUtil;
import br.com.zenmeren.nfe.danfe.RDanfeProdutosBean;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Ajudantes dos modelos de clientes (nfe/customizacoes) e getters do DAMDFE.
 */
class CustomizacoesTest
{
  /**
   * Vencimento 15/04/2010: fator 4573 dias desde 07/10/1997 (o codigo trazia 4572); DV geral
   * modulo 11 = 1; campos da linha digitavel com DV modulo 10 = 6, 9 e 7 (calculados a mao).
   */
  @Test
  void uni5ImprimeCodigoBarrasComFatorCorrigido()
  {
    // main prints the barcode line to System.out, so stdout is captured in a buffer and restored
    // in finally, even when main throws.
    PrintStream original = System.out;
    ByteArrayOutputStream saida = new ByteArrayOutputStream();
    System.setOut( new PrintStream( saida, true ) );
    try {
      CustomizacoesUni5.main( new String[0] );
    }
    finally {
      System.setOut( original );
    }
    // The last group is the factor 4573 followed by the ten-digit amount 0000015580, that is
    // 155,80; the single 1 before it is the general check digit.
    assertEquals( "34191.09016 03927.810659 41300.040007 1 45730000015580", saida.toString().trim() );
  }

  @Test
  void onuSeparaDescricaoNoMarcador()
  {
    assertEquals( "Tinta", CustomizacoesOnu.getDescricaoProdOnuLinha1( "Tinta onu: 1263" ) );
    assertEquals( "onu: 1263", CustomizacoesOnu.getDescricaoProdOnuLinha2( "Tinta onu: 1263" ) );
    assertEquals( "Tinta", CustomizacoesOnu.getDescricaoProdOnuLinha1( "Tinta" ) );
    assertEquals( "", CustomizacoesOnu.getDescricaoProdOnuLinha2( "Tinta" ) );
  }

  @Test
  void milenioDescontoPercentualArredondado()
  {
    RDanfeProdutosBean bean = new RDanfeProdutosBean();
    bean.setDesconto( 1.0 );
    bean.setQuantidade( 3.0 );
    bean.setValorUnitario( 10.0 );
    // A discount of 1.0 on a gross of 3 × 10.0 = 30.0 is 3.33%, rounded to 3; an empty bean gives
    // 0.
    assertEquals( Long.valueOf( 3 ), CustomizacoesMilenio.getDesconto( bean ) );
    assertEquals( Long.valueOf( 0 ), CustomizacoesMilenio.getDesconto( new RDanfeProdutosBean() ) );
  }

  @Test
  void damdfeGettersDevolvemVazioForaDaLista()
  {
    DamdfeUtil util = DamdfeUtil.getInstance();
    Veiculo veiculo = new Veiculo();
    veiculo.setPlaca( "ABC1234" );
    // Index 0 returns the plate; an index past the end of the list and a null list both return an
    // empty string.
    assertEquals( "ABC1234", util.getPlaca( Arrays.asList( veiculo ), 0 ) );
    assertEquals( "", util.getPlaca( Arrays.asList( veiculo ), 1 ) );
    assertEquals( "", util.getPlaca( null, 0 ) );
  }

  /** Campos vazios no fim do texto contam como campos. */
  @Test
  void textoComCamposVaziosNoFim()
  {
    // The fourth field is returned with a space after it.
    assertEquals( "1263 ", CustomizacoesTempo.getNumeroONU( "X|3|II|1263|" ) );
    // With a limit of 5, adding "def" would pass the limit, so only "abc" is kept and the trailing
    // spaces are dropped.
    assertEquals( "abc", CustomizacoesBeiraRio.removePalavrasExcedentes( "abc def  ", 5 ) );
  }
}

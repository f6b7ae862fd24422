package br.com.zenmeren.impressao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zenmeren.impressao.configuracao.ALINHAMENTO;
import br.com.zenmeren.impressao.configuracao.TAMANHO_PAPEL;
import br.com.zenmeren.impressao.model.ColunaComTexto;
import br.com.zenmeren.impressao.processador.ProcessadorTexto;
import br.com.zenmeren.impressao.processador.estilo.Estilizador;

import org.junit.jupiter.api.Test;

/**
 * Colunas do DANFCE em texto numa bobina de 80 mm (48 colunas), como o GeradorDanfceTextoV4_00 as
 * monta.
 */
class ProcessadorTextoTest {

  private static final String QUEBRA = System.lineSeparator();

  private final ProcessadorTexto processador = new ProcessadorTexto( TAMANHO_PAPEL.MM_80 );

  @Test
  void linhaDeTotalOcupaAsQuarentaEOitoColunas() {
    String linha = processador.criarTextoEmColunas( new ColunaComTexto( 0.7, "Valor Total R$" ),
        new ColunaComTexto( 0.3, "1.234,50", ALINHAMENTO.DIREITA, true ) );

    assertEquals( 48, linha.length() );
    assertTrue( linha.startsWith( "Valor Total R$ " ) );
    assertTrue( linha.endsWith( " 1.234,50" ) );
  }

  @Test
  void descricaoLongaQuebraEmLinhasDeQuarentaEOito() {
    // as cinco colunas do item (0.17 + 0.23 + 0.2 + 0.2 + 0.2): so a descricao quebra
    String item = processador.criarTextoEmColunas( new ColunaComTexto( 0.17, "7891234567890" ),
        new ColunaComTexto( 0.23, "CABO USB TIPO C 2 METROS", true ), new ColunaComTexto( 0.2, "2,00UN", ALINHAMENTO.DIREITA ),
        new ColunaComTexto( 0.2, "25,00", ALINHAMENTO.DIREITA ), new ColunaComTexto( 0.2, "50,00", ALINHAMENTO.DIREITA ) );

    String[] linhas = item.split( QUEBRA );
    assertEquals( 3, linhas.length );
    for ( String linha : linhas ) {
      assertEquals( 48, linha.length() );
    }
    // colunas de 8, 11, 9, 9 e 11 (a ultima fica com o resto); cada uma, menos a ultima, deixa um
    // espaco de separacao; o codigo e cortado e os valores ficam so na primeira linha
    assertEquals( "7891234 CABO USB     2,00UN    25,00       50,00", linhas[0] );
    assertEquals( "        TIPO C 2", linhas[1].substring( 0, 16 ) );
    assertEquals( "        METROS", linhas[2].substring( 0, 14 ) );
    assertEquals( "", linhas[2].substring( 14 ).trim() );
  }

  @Test
  void centralizaNaLarguraCondensadaSemContarAsTags() {
    String negrito = new Estilizador().aplicarEstiloNegrito( "NFC-e" );
    String linha = processador.alinharAoCentro( negrito, TAMANHO_PAPEL.MM_80.getQuantidadeColunasCondensado() );

    assertEquals( 64 + "<b></b>".length(), linha.length() );
    assertEquals( "<b>NFC-e</b>", linha.trim() );
    assertEquals( ( 64 - 5 ) / 2, linha.indexOf( '<' ) );
  }
}

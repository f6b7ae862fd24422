/*
 * Checks the error responses that GeradorReposta builds in the project's own namespace: one for a
 * batch receipt query, including an unexpected exception, and one for a cancellation with and
 * without an access key. It also checks the lookup of messages by status code and model. The last
 * case builds a two-note 1.10 enviNFe from one stored proc, changing the number and the ICMS group
 * of the copy, then reads each note and its ICMS fields back by position.
 */
package br.com.zenmeren.nfe.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.nfe.RetCancNFeDocument;
import br.com.zenmeren.nfe.RetConsReciNFeDocument;
import br.com.zenmeren.nfe.TOrigemResp;
import br.com.zenmeren.nfe.TRetCancNFe;
import br.com.zenmeren.nfe.TRetConsReciNFe;
import br.com.zenmeren.util.UF;
import br.inf.portalfiscal.nfe.TNFe;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.junit.jupiter.api.Test;

/**
 * Respostas de erro proprias (retConsReciNFe e retCancNFe do namespace proprio) e as mensagens pelo codigo.
 */
class GeradorRepostaTest
{
  @Test
  void respostaDeErroDoLote()
  {
    // Batch 7, the schema failure message, São Paulo, and a detail string that ends up appended to
    // the reason.
    RetConsReciNFeDocument doc = GeradorReposta.gerarRespostaErro( 7L, MensagensOobj.REJEICAO_FALHA_NO_SCHEMA_XML, UF.SAO_PAULO, "node x" );

    TRetConsReciNFe ret = doc.getRetConsReciNFe();
    assertEquals( "7", ret.getIdLote() );
    // Origin O, the message's status code, and UF code 35 for São Paulo are written into the
    // response.
    assertEquals( TOrigemResp.O, ret.getOrigemResp() );
    assertEquals( "5215", ret.getCStat() );
    assertEquals( "Rejeição: arquivo com conteúdo inválido: node x", ret.getXMotivo() );
    assertEquals( "35", ret.getCUF().toString() );

    // With a null batch id the idLote element is left unset, and the exception message ends the
    // reason after ": ".
    TRetConsReciNFe inesperada = GeradorReposta.gerarRespostaExcecaoInesperada( null, new IllegalStateException( "falhou" ) ).getRetConsReciNFe();
    assertFalse( inesperada.isSetIdLote() );
    assertEquals( MensagensOobj.REJEICAO_ERRO_INTERNO.getCodigoString(), inesperada.getCStat() );
    assertTrue( inesperada.getXMotivo().endsWith( ": falhou" ) );
  }

  @Test
  void respostaDeErroDoCancelamento()
  {
    // A cancellation rejection built with a key echoes that key in chNFe.
    RetCancNFeDocument doc = GeradorReposta.gerarRespostaErroCanc( MensagensOobj.REJEICAO_CHAVE_ACESSO_DIFERE_CADASTRADA,
        "35090511222333000181550010000001011234567893" );

    TRetCancNFe.InfCanc inf = doc.getRetCancNFe().getInfCanc();
    assertEquals( "5216", inf.getCStat() );
    assertEquals( "35090511222333000181550010000001011234567893", inf.getChNFe() );
    // The overload without a key leaves chNFe unset.
    assertFalse( GeradorReposta.gerarRespostaErroCanc( MensagensOobj.REJEICAO_CHAVE_ACESSO_DIFERE_CADASTRADA ).getRetCancNFe().getInfCanc()
        .isSetChNFe() );
  }

  @Test
  void mensagemPeloCodigoEModelo()
  {
    // Code 135 with model CTE resolves to the CT-e linked-event message, and 5003 with a null
    // model still resolves to the internal error rejection.
    assertEquals( MensagensStatusEventosDFE.CSTAT_135_EVENTO_REGISTRADO_E_VINCULADO_A_CT_E, MensagemUtil.mensagem( 135, MODELO_ME.CTE ) );
    assertEquals( MensagensOobj.REJEICAO_ERRO_INTERNO, MensagemUtil.mensagem( 5003, null ) );
  }

  @Test
  void nfe110DoLotePelaPosicaoEIcmsPeloCodigo() throws Exception
  {
    String proc;
    try ( InputStream in = GeradorRepostaTest.class.getResourceAsStream( "/nfeantigas/procNFe_v1.10.xml" ) ) {
      proc = IOUtils.toString( in, StandardCharsets.UTF_8 );
    }
    // DOTALL lets .* cross line breaks; being greedy, it spans from the first <NFe> to the last
    // </NFe> in the proc.
    Matcher m = Pattern.compile( "<NFe>.*</NFe>", Pattern.DOTALL ).matcher( proc );
    assertTrue( m.find() );
    // The copy gets number 102, and replaceFirst swaps the greedy span from the first <ICMS10> to
    // the last </ICMS10> for an ICMS00 group with CST 00 and modBC 3.
    String segunda = m.group().replace( "<nNF>101</nNF>", "<nNF>102</nNF>" ).replaceFirst( "<ICMS10>.*</ICMS10>",
        "<ICMS00><orig>0</orig><CST>00</CST><modBC>3</modBC><vBC>100.00</vBC><pICMS>12.00</pICMS><vICMS>12.00</vICMS></ICMS00>" );
    // Wraps both notes in a version 1.10 enviNFe in the portal namespace, so converterXml can take
    // a note by its index.
    String lote = "<enviNFe xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"1.10\"><idLote>7</idLote>" + m.group() + segunda + "</enviNFe>";

    // Index 0 is the unchanged note (101), and index 1 is the copy (102).
    assertEquals( "101", XmlBeanUtil.converterXml( lote, 0 ).getNFe().getInfNFe().getIde().getNNF() );
    TNFe nfe = XmlBeanUtil.converterXml( lote, 1 ).getNFe();
    assertEquals( "102", nfe.getInfNFe().getIde().getNNF() );
    // getDadosICMS reads whichever group the ICMS element holds into numeric fields: CST 00 of the
    // copy becomes 0.
    DadosICMS icms = XmlBeanUtil.getDadosICMS( nfe.getInfNFe().getDetArray( 0 ).getImposto().getICMS() );
    assertEquals( 0, icms.getCST() );
    assertEquals( 3, icms.getModBC() );
    // The original's ICMS10 group gives CST 10 and also its ST base mode, modBCST 4, alongside
    // origin 0 and modBC 3.
    DadosICMS icms10 = XmlBeanUtil.getDadosICMS( XmlBeanUtil.converterXml( lote, 0 ).getNFe().getInfNFe().getDetArray( 0 ).getImposto().getICMS() );
    assertEquals( 0, icms10.getOrig() );
    assertEquals( 10, icms10.getCST() );
    assertEquals( 3, icms10.getModBC() );
    assertEquals( 4, icms10.getModBCST() );
  }
}

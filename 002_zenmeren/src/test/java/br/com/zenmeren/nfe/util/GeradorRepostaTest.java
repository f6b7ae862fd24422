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

import org.junit.jupiter.api.Test;

/**
 * Respostas de erro proprias (retConsReciNFe e retCancNFe do namespace proprio) e as mensagens pelo codigo.
 */
class GeradorRepostaTest
{
  @Test
  void respostaDeErroDoLote()
  {
    RetConsReciNFeDocument doc = GeradorReposta.gerarRespostaErro( 7L, MensagensOobj.REJEICAO_FALHA_NO_SCHEMA_XML, UF.SAO_PAULO, "node x" );

    TRetConsReciNFe ret = doc.getRetConsReciNFe();
    assertEquals( "7", ret.getIdLote() );
    assertEquals( TOrigemResp.O, ret.getOrigemResp() );
    assertEquals( "5215", ret.getCStat() );
    assertEquals( "Rejeição: arquivo com conteúdo inválido: node x", ret.getXMotivo() );
    assertEquals( "35", ret.getCUF().toString() );

    TRetConsReciNFe inesperada = GeradorReposta.gerarRespostaExcecaoInesperada( null, new IllegalStateException( "falhou" ) ).getRetConsReciNFe();
    assertFalse( inesperada.isSetIdLote() );
    assertEquals( MensagensOobj.REJEICAO_ERRO_INTERNO.getCodigoString(), inesperada.getCStat() );
    assertTrue( inesperada.getXMotivo().endsWith( ": falhou" ) );
  }

  @Test
  void respostaDeErroDoCancelamento()
  {
    RetCancNFeDocument doc = GeradorReposta.gerarRespostaErroCanc( MensagensOobj.REJEICAO_CHAVE_ACESSO_DIFERE_CADASTRADA,
        "35090511222333000181550010000001011234567893" );

    TRetCancNFe.InfCanc inf = doc.getRetCancNFe().getInfCanc();
    assertEquals( "5216", inf.getCStat() );
    assertEquals( "35090511222333000181550010000001011234567893", inf.getChNFe() );
    assertFalse( GeradorReposta.gerarRespostaErroCanc( MensagensOobj.REJEICAO_CHAVE_ACESSO_DIFERE_CADASTRADA ).getRetCancNFe().getInfCanc()
        .isSetChNFe() );
  }

  @Test
  void mensagemPeloCodigoEModelo()
  {
    assertEquals( MensagensStatusEventosDFE.CSTAT_135_EVENTO_REGISTRADO_E_VINCULADO_A_CT_E, MensagemUtil.mensagem( 135, MODELO_ME.CTE ) );
    assertEquals( MensagensOobj.REJEICAO_ERRO_INTERNO, MensagemUtil.mensagem( 5003, null ) );
  }
}

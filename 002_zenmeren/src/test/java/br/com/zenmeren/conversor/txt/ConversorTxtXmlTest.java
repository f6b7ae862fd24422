/*
 * Checks three things on the SP 1.10 sample: conversion of the TXT batch into own-format XML,
 * conversion of an own-format return back into pipe-delimited TXT, and the normalization helper
 * that pads each record to the fields listed in map-campos-txtsp and escapes text. Most checks use
 * string contains on the raw XML, so element order is asserted as well as content.
 */
package br.com.zenmeren.conversor.txt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zenmeren.nfe.EnviNFeDocument;
import br.com.zenmeren.nfe.RetConsReciNFeDocument;
import br.com.zenmeren.nfe.TNFe;
import br.com.zenmeren.util.config.Config;
import br.com.zenmeren.util.config.ConfigPool;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.junit.jupiter.api.Test;

/**
 * Lote TXT no leiaute SP (NF-e 1.10) vira o XML do formato proprio (namespace http://www.zenmeren.com.br/nfe),
 * com os grupos nas posicoes do XML e os campos completados pelo mapa map-campos-txtsp; o retorno vira TXT.
 */
class ConversorTxtXmlTest
{
  static String txt() throws Exception
  {
    try ( InputStream in = ConversorTxtXmlTest.class.getResourceAsStream( "/conversor/loteSP_v1.10.txt" ) ) {
      return IOUtils.toString( in, StandardCharsets.UTF_8 );
    }
  }

  @Test
  void loteTxtSpViraXmlProprio() throws Exception
  {
    String xml = ConversorTxtXml.converter( txt(), 7L );

    // The XML is parsed with XMLBeans so the idLote passed in (7), tpEmis and tpAmb can be read as
    // values.
    EnviNFeDocument envi = EnviNFeDocument.Factory.parse( xml );
    assertEquals( "7", envi.getEnviNFe().getIdLote() );
    assertEquals( "1", envi.getEnviNFe().getTpEmis().toString() );
    assertEquals( "2", envi.getEnviNFe().getTpAmb().toString() );
    TNFe.InfNFe inf = envi.getEnviNFe().getNFe().getInfNFe();
    // ide sem tpEmis/tpAmb/procEmi/verProc; emit com CNPJ antes do nome; dest com o endereco antes da IE
    assertTrue( xml.contains( "<tpImp>1</tpImp><finNFe>1</finNFe></ide>" ), xml );
    assertTrue( xml.contains( "<emit><CNPJ>11222333000181</CNPJ><xNome>EMITENTE TESTE LTDA</xNome><enderEmit>" ), xml );
    assertTrue( xml.contains( "</enderDest><IE>0620001234567</IE></dest>" ), xml );
    assertTrue( xml.contains( "<nNF>101</nNF>" ), xml );
    assertEquals( "11222333000181", inf.getEmit().getCNPJ() );
    assertTrue( xml.contains( "<det nItem=\"1\"><prod><cProd>P001</cProd><cEAN></cEAN>" ), xml );
    // The weight comes out with three decimals, 10.000, and pesoB is not among the vol children in
    // this output.
    assertTrue( xml.contains( "<vol><qVol>2</qVol><esp>VOLUME</esp><pesoL>10.000</pesoL></vol>" ), xml );
  }

  @Test
  void loteComDuasNotasTrazAsDuas() throws Exception
  {
    String um = txt();
    // Builds a two-note batch: the note count in the header goes from 1 to 2, and everything from
    // the first "A|" record onward is appended again with nNF 101 changed to 102.
    String lote = um.replace( "NOTA FISCAL|1|", "NOTA FISCAL|2|" ) + um.substring( um.indexOf( "A|" ) ).replace( "|101|", "|102|" );

    String xml = ConversorTxtXml.converter( lote, 7L );

    // split with limit −1 keeps trailing empty pieces, so the number of pieces minus one is the
    // exact number of "<NFe>" occurrences.
    assertEquals( 2, xml.split( "<NFe>", -1 ).length - 1, xml );
    assertTrue( xml.contains( "<nNF>101</nNF>" ) && xml.contains( "<nNF>102</nNF>" ), xml );
    assertEquals( 2, xml.split( "<det nItem=\"1\"><prod><cProd>P001</cProd>", -1 ).length - 1, xml );
  }

  @Test
  void grupoForaDoMapaEhRecusado() throws Exception
  {
    // Renaming Q04 to Q99 makes a group that the map does not list, so the conversion must fail.
    assertThrows( FalhaArquivoException.class, () -> ConversorTxtXml.converter( txt().replace( "Q04|07|", "Q99|07|" ), 7L ) );
  }

  @Test
  void retornoViraTxt() throws Exception
  {
    RetConsReciNFeDocument ret = RetConsReciNFeDocument.Factory.parse( "<retConsReciNFe xmlns=\"http://www.zenmeren.com.br/nfe\">"
        + "<idLote>7</idLote><origemResp>S</origemResp><cStat>104</cStat><xMotivo>Lote processado</xMotivo><cUF>35</cUF>"
        + "<protNFe><infProt><tpAmb>2</tpAmb><verAplic>SP</verAplic><chNFe>35090511222333000181550010000001011234567893</chNFe>"
        + "<serie>1</serie><nNF>101</nNF><dhRecbto>2009-05-04T10:00:00</dhRecbto><nProt>135090000000101</nProt>"
        + "<digVal>EfatjsUqKYSrqv18O1FlA3hcIHI=</digVal><cStat>100</cStat><xMotivo>Autorizado|uso</xMotivo></infProt></protNFe>"
        + "</retConsReciNFe>" );

    // Line A holds idLote, origemResp, cStat, xMotivo and cUF and ends in CRLF. Line B holds the
    // protocol, with empty fields before nProt. The "|" inside xMotivo becomes "(ou)" so it cannot
    // split a field, and B has no line break at the end.
    assertEquals( "A|7|S|104|Lote processado|35|\r\n"
        + "B|35090511222333000181550010000001011234567893|1|101|2009-05-04T10:00:00|100|Autorizado(ou)uso|||135090000000101|"
        + "EfatjsUqKYSrqv18O1FlA3hcIHI=|", ConversorTxtXml.gerarTxtRetorno( ret ) );
  }

  @Test
  void normalizacaoCompletaOsCamposDoMapaEEscapaOTexto() throws Exception
  {
    Config mapa = ConfigPool.getConfig( "map-campos-txtsp" );

    // The tolerant variant pads "D|" with empty fields up to the count the map gives for D, drops
    // the unknown Q99 record, escapes "&" to "&amp;", ends each line with "|" and LF, and turns
    // CRLF into LF.
    assertEquals( "D||||||||||||\nX|1 &amp; 2|\n", ConversorTxtUtil.normalizarTxtEsperandoInconsistencia( "D|\r\nQ99|x|\r\nX|1 & 2", "|", mapa ) );
    // The strict variant throws on the same unknown Q99 record instead of dropping it.
    assertThrows( FalhaArquivoException.class, () -> ConversorTxtUtil.normalizarTxt( "D|\r\nQ99|x|", "|", mapa ) );
  }
}

/*
 * Drives each version of the Datasul batch converter through reflection, treating the four
 * converter classes as plain Object and calling their methods by name. A Datasul envelope is built
 * around the NFe element cut from an authorized sample. The converter must report the envelope as
 * schema-valid, and its enviNFe must pass that version's XSD and carry idLote 7. An own-format
 * retConsReciNFe built by hand with the same access key is then turned back into a Datasul
 * ReturnInvoiceDocument, whose content is asserted. A second test removes natOp so the schema
 * check fails, and the error response must still come back in Datasul form.
 */
package br.com.zenmeren.conversor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zenmeren.nfe.RetConsReciNFeDocument;
import br.com.zenmeren.nfe.util.GeradorReposta;
import br.com.zenmeren.nfe.util.MensagensOobj;
import br.com.zenmeren.util.UF;
import br.com.zenmeren.util.xml.JAXPValidate;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.apache.xmlbeans.XmlObject;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Lote do ERP Datasul (DatasulMessage) de cada versao, montado com a NF-e autorizada das amostras, vira um
 * enviNFe valido pelo XSD da versao; o retConsReciNFe (formato proprio) vira o retorno Datasul; um lote sem campo
 * obrigatorio e rejeitado com a mensagem do schema.
 */
class ConversorLoteXmlDatasulTest
{
  private static String recurso( String caminho ) throws Exception
  {
    // try-with-resources closes the stream once the whole resource has been read as UTF-8.
    try ( InputStream in = ConversorLoteXmlDatasulTest.class.getResourceAsStream( caminho ) ) {
      return IOUtils.toString( in, StandardCharsets.UTF_8 );
    }
  }

  /** DatasulMessage com a NFe da amostra (nfeProc) */
  static String loteDatasul( String amostra ) throws Exception
  {
    // DOTALL lets .* run across lines. Being greedy, it spans from the first NFe start tag to the
    // last </NFe>. The [ >] keeps the match on the NFe tag itself and not on longer tag names that
    // begin with NFe.
    Matcher m = Pattern.compile( "<NFe[ >].*</NFe>", Pattern.DOTALL ).matcher( recurso( amostra ) );
    assertTrue( m.find() );
    // Drops the attributes of the opening tag, such as its xmlns and versao, so NFe falls under
    // the envelope's default namespace.
    String nfe = m.group().replaceFirst( "<NFe[^>]*>", "<NFe>" );
    // The header carries two keyFields. The return is later expected to keep nr-nota-fis and to
    // drop cod-estabel and ServiceHeader.
    return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><DatasulMessage xmlns=\"http://www.portalfiscal.inf.br/nfe\">"
        + "<MessageHeader><TransactionId><Application>ems2</Application><Name>InvoiceNFe</Name><Event>upsert</Event>"
        + "<ListOfKeyField><keyField Name=\"nota-fiscal.cod-estabel\">1</keyField>"
        + "<keyField Name=\"nota-fiscal.nr-nota-fis\">0000101</keyField></ListOfKeyField></TransactionId></MessageHeader>"
        + "<ServiceHeader><Id>1</Id></ServiceHeader><BusinessContent><Upsert>" + nfe + "</Upsert></BusinessContent></DatasulMessage>";
  }

  private static RetConsReciNFeDocument retornoProprio( String chave ) throws Exception
  {
    // The access key is inserted so the return matches the NF-e in the batch. The batch cStat is
    // 104 and the protocol cStat is 100. The "R$1" in xMotivo checks that a "$" is passed on
    // without being treated as a regex group reference.
    return RetConsReciNFeDocument.Factory.parse( "<retConsReciNFe xmlns=\"http://www.zenmeren.com.br/nfe\"><idLote>7</idLote>"
        + "<origemResp>S</origemResp><cStat>104</cStat><xMotivo>Lote processado</xMotivo><cUF>35</cUF><protNFe><infProt>"
        + "<tpAmb>2</tpAmb><verAplic>SP_NFE</verAplic><chNFe>" + chave + "</chNFe><serie>1</serie><nNF>101</nNF>"
        + "<dhRecbto>2019-05-04T10:00:00-03:00</dhRecbto><nProt>135190000000101</nProt>"
        + "<digVal>EfatjsUqKYSrqv18O1FlA3hcIHI=</digVal><cStat>100</cStat><xMotivo>Autorizado o uso da NF-e, taxa R$1</xMotivo>"
        + "</infProt></protNFe></retConsReciNFe>" );
  }

  /**
   * Lot id 7 is the same for every converter, and any version other than the three named ones gets
   * the 4.00 converter.
   */
  private static Object conversor( String versao, String lote )
  {
    switch ( versao ) {
      case "1.10":
        return new ConversorLoteXmlDatasul( lote, 7L );
      case "2.00":
        return new ConversorLoteXmlDatasulV2_00( lote, 7L );
      case "3.10":
        return new ConversorLoteXmlDatasulV3_10( lote, 7L );
      default:
        return new ConversorLoteXmlDatasulV4_00( lote, 7L );
    }
  }

  /**
   * Takes the first public method whose name and argument count match. Parameter types are not
   * compared, so overloads with the same arity would be ambiguous.
   */
  private static Object chamar( Object conversor, String metodo, Object... args ) throws Exception
  {
    for ( java.lang.reflect.Method m : conversor.getClass().getMethods() )
      if ( m.getName().equals( metodo ) && m.getParameterCount() == args.length ) {
        try {
          return m.invoke( conversor, args );
        }
        catch ( java.lang.reflect.InvocationTargetException e ) {
          // Unwraps the reflection wrapper so assertions and assertThrows see the converter's own
          // exception.
          throw (Exception) e.getCause();
        }
      }
    throw new NoSuchMethodException( metodo );
  }

  @ParameterizedTest
  @CsvSource( { "1.10, nfe/motor/1.10, /nfeantigas/procNFe_v1.10.xml", "2.00, nfe/motor/2.00, /nfeantigas/procNFe_v2.00.xml",
      "3.10, nfe/motor/3.10, /nfe/nfeProc_v3.10.xml", "4.00, nfe/motor/4.00, /nfe/nfeProc_v4.00.xml" } )
  void loteDatasulViraEnviNFeValidoERetornoDatasul( String versao, String pasta, String amostra ) throws Exception
  {
    Object conversor = conversor( versao, loteDatasul( amostra ) );
    // The message supplier runs only when the assertion fails, and then it shows the converter's
    // schema error detail.
    assertTrue( (Boolean) chamar( conversor, "isSchemaValido" ), () -> {
      try {
        return (String) chamar( conversor, "getSchemaErrorDetailMessage" );
      }
      catch ( Exception e ) {
        return e.toString();
      }
    } );

    XmlObject envi = (XmlObject) chamar( conversor, "getLoteNFe" );
    String enviXml = envi.xmlText();
    // Plain string comparison suffices for these four versions: "1.10" and "2.00" sort below
    // "3.10", while "4.00" sorts above it.
    if ( versao.compareTo( "3.10" ) >= 0 )
      // indSinc (sincrono ou nao) e escolha de quem envia o lote, nao do conversor
      enviXml = enviXml.replaceFirst( "(</(\\w+:)?idLote>)", "$1<$2indSinc>0</$2indSinc>" );
    // The XSD path is built from the CSV values, for example
    // /xsd/nfe/motor/4.00/enviNFe_v4.00.xsd.
    JAXPValidate.getInstance().validateSchema( getClass().getResource( "/xsd/" + pasta + "/enviNFe_v" + versao + ".xsd" ), enviXml, true );
    assertTrue( Pattern.compile( "idLote>7</" ).matcher( enviXml ).find(), enviXml );

    // The Id attribute is "NFe" followed by 44 digits, and group 1 captures those 44 digits as the
    // access key passed into the return.
    Matcher id = Pattern.compile( "Id=\"NFe(\\d{44})\"" ).matcher( enviXml );
    assertTrue( id.find() );
    String retorno = (String) chamar( conversor, "gerarRetorno", retornoProprio( id.group( 1 ) ) );

    assertTrue( retorno.contains( "<Name>ReturnInvoiceDocument</Name>" ), retorno );
    assertTrue( retorno.contains( "nota-fiscal.nr-nota-fis" ) && !retorno.contains( "nota-fiscal.cod-estabel" ), retorno );
    assertFalse( retorno.contains( "ServiceHeader" ), retorno );
    assertTrue( retorno.contains( "chNFe>" + id.group( 1 ) + "</" ), retorno );
    assertTrue( retorno.contains( "cStat>100</" ) && retorno.contains( "nProt>135190000000101</" ), retorno );
    // o texto do retorno e o caminho do schema, com "$" e barras invertidas, entram como estao
    assertTrue( retorno.contains( "taxa R$1</" ), retorno );
    // The Java literal doubles each backslash, so this checks that single backslashes in the
    // schema path reach the output unchanged.
    assertTrue( retorno.contains( "C:\\servicos\\datasul\\ems204-ro\\xmlschema\\vd2\\ReturnInvoiceDocument_204_106.xsd" ), retorno );
    // cada protocolo leva a versao do leiaute do lote
    Matcher prot = Pattern.compile( "protNFe[^>]*versao=\"([0-9.]+)\"" ).matcher( retorno );
    assertTrue( prot.find(), retorno );
    // For 1.10 the test only checks that the attribute exists. For the other versions it must
    // equal the batch version.
    if ( !"1.10".equals( versao ) )
      assertEquals( versao, prot.group( 1 ), retorno );
  }

  @ParameterizedTest
  @CsvSource( { "1.10, /nfeantigas/procNFe_v1.10.xml", "4.00, /nfe/nfeProc_v4.00.xml" } )
  void loteSemCampoObrigatorioEhRejeitadoPeloSchemaERecebeRetorno( String versao, String amostra ) throws Exception
  {
    // Removes the first natOp element, a field the schema requires, so validation must fail and
    // name it.
    String lote = loteDatasul( amostra ).replaceFirst( "<natOp>[^<]*</natOp>", "" );
    Object conversor = conversor( versao, lote );

    assertFalse( (Boolean) chamar( conversor, "isSchemaValido" ) );
    assertTrue( ( (String) chamar( conversor, "getSchemaErrorDetailMessage" ) ).contains( "natOp" ) );

    // a rejeicao de schema (resposta propria, origem O) tambem volta ao ERP no formato Datasul
    RetConsReciNFeDocument erro = GeradorReposta.gerarRespostaErro( 7L, MensagensOobj.REJEICAO_FALHA_NO_SCHEMA_XML, UF.SAO_PAULO,
        (String) chamar( conversor, "getSchemaErrorDetailMessage" ) );
    String retorno = (String) chamar( conversor, "gerarRetorno", erro );
    assertTrue( retorno.contains( "<Name>ReturnInvoiceDocument</Name>" ) && retorno.contains( "protNFe" ), retorno );
    assertTrue( retorno.contains( "Rejei" ), retorno );
  }
}

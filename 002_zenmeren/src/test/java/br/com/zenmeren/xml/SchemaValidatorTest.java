/*
 * Drives SchemaValidator and TIPO_DOCUMENTO over sample documents read from the classpath by
 * recurso. The parameterized test pairs each sample with its expected type and version, validates
 * it, then strips the first serie element to force a schema error. Other tests cut the NFe element
 * out of a proc to build an enviNFe and run validarArquivo with XML_SEFAZ. The rest cover
 * documents without a schema and an enumerated value outside its list.
 */
package br.com.zenmeren.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zenmeren.conversor.txt.FalhaArquivoException;
import br.com.zenmeren.dfeholder.enums.VERSAO_ME;
import br.com.zenmeren.me.reader.TIPO_DOCUMENTO;
import br.com.zenmeren.model.xml.wrapper.XmlWrapperFactory;
import br.com.zenmeren.model.xml.wrapper.dfe.IXmlEnviDFe;
import br.inf.portalfiscal.nfe4_00.TAmb;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * O validador reconhece o tipo e a versao do documento e o valida contra o XSD da versao no classpath
 * (xsd/&lt;modelo&gt;/motor/&lt;versao&gt;); aceita o documento autorizado e recusa o mesmo documento sem um campo obrigatorio.
 */
class SchemaValidatorTest
{
  static String recurso( String caminho ) throws Exception
  {
    // The resource is read as UTF-8, and the try block closes the stream.
    try ( InputStream in = SchemaValidatorTest.class.getResourceAsStream( caminho ) ) {
      return IOUtils.toString( in, StandardCharsets.UTF_8 );
    }
  }

  /**
   * Each row gives the resource, the expected TIPO_DOCUMENTO and the expected VERSAO_ME, converted
   * from their names.
   */
  @ParameterizedTest
  @CsvSource( { "/nfeantigas/procNFe_v1.10.xml, NFE_PROC, NFE_1_10", "/nfeantigas/procNFe_v2.00.xml, NFE_PROC, NFE_2_00",
      "/nfeantigas/procNFe_v3.00.xml, NFE_PROC, NFE_3_00", "/nfe/nfeProc_v3.10.xml, NFE_PROC, NFE_3_10",
      "/nfe/nfeProc_v4.00.xml, NFE_PROC, NFE_4_00", "/nfe/nfceProc_v3.10.xml, NFCE_PROC, NFCE_3_10",
      "/nfe/nfceProc_v4.00.xml, NFCE_PROC, NFCE_4_00", "/cte/cteProc_v1.03.xml, CTE_PROC, CTE_1_03",
      "/cte/cteProc_v1.04.xml, CTE_PROC, CTE_1_04", "/cte/cteProc_v2.00.xml, CTE_PROC, CTE_2_00",
      "/cte/cteProc_v3.00.xml, CTE_PROC, CTE_3_00", "/cte/cteProc_v4.00.xml, CTE_PROC, CTE_4_00",
      "/cte/cteOSProc_v3.00.xml, CTE_OS_PROC, CTE_3_00", "/cte/cteOSProc_v4.00.xml, CTE_OS_PROC, CTE_4_00",
      "/mdfe/mdfeProc-1_00.xml, MDFE_PROC, MDFE_1_00", "/mdfe/mdfeProc-3_00.xml, MDFE_PROC, MDFE_3_00" } )
  void aceitaODocumentoERecusaSemCampoObrigatorio( String amostra, TIPO_DOCUMENTO tipo, VERSAO_ME versao ) throws Exception
  {
    String xml = recurso( amostra );
    assertEquals( tipo, TIPO_DOCUMENTO.identificaTipoDocumento( xml ) );
    assertEquals( versao, tipo.identificaVersaoType( xml ) );

    SchemaValidator.validate( xml, true );

    // The pattern removes only the first serie element that holds plain text; for example
    // '<serie>1</serie>' becomes nothing, which leaves a document the schema rejects.
    String semSerie = xml.replaceFirst( "<serie>[^<]*</serie>", "" );
    SchemaValidatorException e = assertThrows( SchemaValidatorException.class, () -> SchemaValidator.validate( semSerie, true ) );
    // The exception must carry a cause, the underlying validation error.
    assertNotNull( e.getCause() );
  }

  @Test
  void nfeAvulsaViraEnviNFeValido() throws Exception
  {
    // The greedy .* with DOTALL spans from the first NFe start tag to the last closing tag, and '[
    // >]' requires the tag name to end right after NFe.
    Matcher m = Pattern.compile( "<NFe[ >].*</NFe>", Pattern.DOTALL ).matcher( recurso( "/nfe/nfeProc_v4.00.xml" ) );
    assertTrue( m.find() );
    assertEquals( TIPO_DOCUMENTO.NFE, TIPO_DOCUMENTO.identificaTipoDocumento( m.group() ) );

    // getXmlDFe wraps the bare NFe and getXmlEnviDFe turns it into an enviNFe, which the next
    // lines check by its type and by validating its text.
    IXmlEnviDFe envi = XmlWrapperFactory.getInstance().getXmlEnviDFe( XmlWrapperFactory.getInstance().getXmlDFe( m.group() ) );

    assertEquals( TIPO_DOCUMENTO.NFE_ENVI, envi.getTipoDocumentoType() );
    assertEquals( TIPO_DOCUMENTO.NFE_ENVI, TIPO_DOCUMENTO.identificaTipoDocumento( envi.getXmlText() ) );
    SchemaValidator.validate( envi.getXmlText(), true );
  }

  @Test
  void validarArquivoSefazAceitaOValidoERecusaOInvalido() throws Exception
  {
    String proc = recurso( "/nfe/nfeProc_v4.00.xml" );
    SchemaValidator.validarArquivo( proc, "XML_SEFAZ" );
    // a NF-e 1.10 avulsa e validada como enviNFe 1.10
    Matcher m = Pattern.compile( "<NFe[ >].*</NFe>", Pattern.DOTALL ).matcher( recurso( "/nfeantigas/procNFe_v1.10.xml" ) );
    assertTrue( m.find() );
    SchemaValidator.validarArquivo( m.group(), "XML_SEFAZ" );

    SchemaValidatorException e = assertThrows( SchemaValidatorException.class,
        () -> SchemaValidator.validarArquivo( proc.replaceFirst( "<serie>[^<]*</serie>", "" ), "XML_SEFAZ" ) );
    // The cause's message must name the missing field; it also serves as the failure text.
    assertTrue( e.getCause().getMessage().contains( "serie" ), e.getCause().getMessage() );
  }

  @Test
  void tiposSemSchemaNaoSaoValidados() throws Exception
  {
    // A CFe document is refused with the exception.
    assertThrows( SchemaValidatorException.class, () -> SchemaValidator.validate( "<CFe><infCFe versao=\"0.07\"/></CFe>", true ) );

    // The root name is the same as an NF-e batch but the namespace differs, so the document is
    // recognised as NFE_OOBJ.
    TIPO_DOCUMENTO proprio = TIPO_DOCUMENTO.identificaTipoDocumento( "<enviNFe xmlns=\"http://www.zenmeren.com.br/nfe\"><idLote>1</idLote></enviNFe>" );
    assertEquals( TIPO_DOCUMENTO.NFE_OOBJ, proprio );
    assertEquals( "XML_OOBJ", proprio.getExtensaoDocumento().name() );
    assertFalse( proprio.isPermiteValidacaoSchema() );
    assertEquals( TIPO_DOCUMENTO.UNKNOWN, TIPO_DOCUMENTO.identificaTipoDocumento( "<qualquer/>" ) );
  }

  @Test
  void campoEnumeradoSemValorCorrespondenteListaOsValoresDoSchema()
  {
    FalhaArquivoException e = assertThrows( FalhaArquivoException.class,
        () -> ApacheXmlbeansUtil.validarCampoEnumerado( TAmb.Enum.forString( "3" ), TAmb.class, "3", "B", "tpAmb" ) );
    assertTrue( e.getMessage().contains( "[1, 2]" ), e.getMessage() );
  }
}

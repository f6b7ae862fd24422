/*
 * Renders the DANFSE and DADD reports to PDF through their public generators and checks the text
 * of the first page. The `.jrxml` models are compiled into a temporary directory once, before any
 * test. The input XML is a dynamic proxy that answers each getter from its return type, so every
 * field prints a predictable value. Each test fills only the entity fields the header needs and
 * searches the extracted text for those values as the model formats them.
 */
package br.com.zenmeren.nfse.danfse;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Date;

import javax.imageio.ImageIO;

import org.apache.xmlbeans.XmlObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import br.com.zenmeren.documentodiverso.dadd.RGerarDadd;
import br.com.zenmeren.model.entidades.doc.diverso.DocumentoDiverso;
import br.com.zenmeren.model.entidades.nfse.NFSe;
import br.com.zenmeren.model.xml.wrapper.doc.diverso.IXmlDocumentoDiverso;
import br.com.zenmeren.model.xml.wrapper.nfse.IXmlNFSe;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.UF;
import net.sf.jasperreports.engine.JasperCompileManager;

/**
 * DANFSE e DADD pelas chamadas publicas dos geradores, com os modelos de src/main/jasper
 * compilados aqui.
 */
class DanfseDaddTest
{
  @TempDir
  static File dir;
  static File logo;

  /**
   * Runs before either test because both generators load a `.jasper` file and the logo from `dir`.
   */
  @BeforeAll
  static void modelos() throws Exception
  {
    for ( String nome : new String[] { "danfse", "dadd" } ) {
      // The path is relative, so the tests must run from the project directory where
      // `src/main/jasper` exists.
      JasperCompileManager.compileReportToFile( "src/main/jasper/" + nome + ".jrxml", new File( dir, nome + ".jasper" ).getPath() );
    }
    logo = new File( dir, "logo.png" );
    // A 1x1 PNG is enough for the logo parameter; only the report text is checked.
    ImageIO.write( new BufferedImage( 1, 1, BufferedImage.TYPE_INT_RGB ), "png", logo );
  }

  /** Leitor de XML de exemplo: valores 1234.5, ISS nao retido, prestador CNPJ, tomador CPF, UF SP. */
  @SuppressWarnings( "unchecked" )
  private static <T> T xml( Class<T> tipo )
  {
    // Every getter is answered by its return type, and `substring(3)` drops a three-letter prefix
    // such as `get`. `getRazaoSocialEmitente` returns "RazaoSocialEmitente X". Doubles return
    // 1234.5, except `DescontoCondicionado`, which returns null. UCpfCnpj returns the CNPJ when
    // the name contains "Emitente" and the CPF otherwise. Callers must only invoke getters whose
    // return type is String or one of the listed types.
    return (T) Proxy.newProxyInstance( tipo.getClassLoader(), new Class<?>[] { tipo }, ( p, m, a ) -> {
      Class<?> r = m.getReturnType();
      String nome = m.getName().substring( 3 );
      if ( r == Double.class ) {
        return nome.equals( "DescontoCondicionado" ) ? null : 1234.5;
      }
      if ( r == Integer.class ) {
        return 2;
      }
      if ( r == Date.class ) {
        return new Date( 0L );
      }
      if ( r == UCpfCnpj.class ) {
        return new UCpfCnpj( nome.contains( "Emitente" ) ? "11222333000181" : "12345678909" );
      }
      if ( r == UF.class ) {
        return UF.fromSigla( "SP" );
      }
      return nome + " X";
    } );
  }

  private static String texto( byte[] pdf ) throws Exception
  {
    // Only page 1 is read, so every asserted value must appear on the first page.
    return new PdfTextExtractor( new PdfReader( pdf ) ).getTextFromPage( 1 );
  }

  @Test
  void danfse() throws Exception
  {
    NFSe nfse = new NFSe();
    nfse.setNumero( 123L );
    nfse.setSerie( 1 );
    nfse.setRpsNumero( 45L );
    nfse.setRpsSerie( "A" );
    nfse.setDataEmissao( new Date() );
    nfse.setCodigoVerificacao( "AB12CD34" );
    String t = texto( new RGerarDanfse<XmlObject>( new File( dir, "danfse.jasper" ), null, logo )
        .geraRelatorio( xml( IXmlNFSe.class ), nfse ) );
    // Number 123 and series 1 are printed as "123 / 1".
    assertTrue( t.contains( "123 / 1" ), t );
    assertTrue( t.contains( "AB12CD34" ), t );
    assertTrue( t.contains( "RazaoSocialEmitente X" ), t );
    // This is the CNPJ "11222333000181" that the proxy returns for the issuer getter, with the
    // mask applied.
    assertTrue( t.contains( "11.222.333/0001-81" ), t );
    // This is the CPF "12345678909" that the proxy returns for every UCpfCnpj getter without
    // "Emitente" in its name.
    assertTrue( t.contains( "123.456.789-09" ), t );
    // desconto condicionado ausente sai como zero; valores em formato brasileiro
    assertTrue( t.contains( "0,00" ) && t.contains( "1.234,50" ), t );
  }

  @Test
  void dadd() throws Exception
  {
    DocumentoDiverso doc = new DocumentoDiverso();
    doc.setNumeroDocDiverso( 77L );
    doc.setSerie( 2 );
    doc.setDataEmissao( new Date() );
    doc.setCodigoVerificacao( "XY98" );
    String t = texto( new RGerarDadd<XmlObject>( new File( dir, "dadd.jasper" ), null, logo )
        .geraRelatorio( xml( IXmlDocumentoDiverso.class ), doc ) );
    // Number 77 and series 2 are joined the same way as in the DANFSE.
    assertTrue( t.contains( "77 / 2" ), t );
    assertTrue( t.contains( "XY98" ), t );
    // Both strings come from the proxy's fallback, which returns the property name plus " X".
    assertTrue( t.contains( "ClassificacaoDocumento X" ), t );
    assertTrue( t.contains( "RazaoSocialDestinatario X" ), t );
  }
}

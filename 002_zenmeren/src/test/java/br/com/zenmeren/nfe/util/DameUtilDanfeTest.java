/*
 * Generates the DANFE or DANFCE for each layout version through DameUtil.gerarDame and checks that
 * each result is a PDF carrying the expected access key. The 1.10 case also renders a page to an
 * image and decodes its barcode. The 3.00 case reuses one note as an NFC-e by rewriting its XML.
 * The 4.00 cases cover RTF output, a DANFCE rendered with a second protocol whose first page must
 * contain the folder logo, and 80 mm text DANFCEs, both full and reduced. The schema is recreated
 * once before all tests, and the jasper folder is shared by every test.
 */
package br.com.zenmeren.nfe.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zenmeren.DameData;
import br.com.zenmeren.dame.ConfigDame;
import br.com.zenmeren.impressao.model.ImpressaoDFeEmTexto;
import br.com.zenmeren.nfe.entidade.EFilial;
import br.com.zenmeren.nfe.danfe.geradores.jasper.RGerarDanfce4_00;
import br.com.zenmeren.nfe.danfe.geradores.texto.GeradorDanfceTextoV4_00;
import br.com.zenmeren.persistencia.BancoDeTeste;
import br.inf.portalfiscal.nfe4_00.NfeProcDocument;
import br.inf.portalfiscal.nfe4_00.TNfeProc;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintImage;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.renderers.DataRenderable;

import org.apache.commons.io.IOUtils;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * DANFE/DANFCE de cada leiaute pelo DameUtil, com os modelos compilados no build (jasper/ do
 * classpath); RTF e DANFCE 4.00 cancelada (com a logo); DANFCE 4.00 em texto (80 mm).
 */
class DameUtilDanfeTest {

  /**
   * Set once in banco and read by every test and helper call.
   */
  private static File jasperDir;

  @BeforeAll
  static void banco() throws Exception {
    BancoDeTeste.recriarEsquema(); // sem filial cadastrada: modelos e logo da pasta jasper
    // new File(URI) accepts only file: URIs, so the jasper resource must be a directory on disk
    // rather than an entry inside a jar.
    jasperDir = new File( DameUtilDanfeTest.class.getResource( "/jasper" ).toURI() );
  }

  /**
   * Keeps only the first 19 characters, dropping any fraction or zone offset, so
   * "2024-12-10T10:15:05-03:00" parses as 10:15:05 in the default time zone.
   */
  private static Date data( String dh ) throws Exception {
    return new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss" ).parse( dh.substring( 0, 19 ) );
  }

  /** Le o nfeProc do recurso com o tipo do leiaute (todos usam o mesmo namespace). */
  private static XmlObject ler( String recurso, SchemaType tipo ) throws Exception {
    // Forcing the document type makes XMLBeans build that layout's generated class, which the
    // callers then cast to.
    return XmlObject.Factory.parse( DameUtilDanfeTest.class.getResourceAsStream( recurso ),
        new XmlOptions().setDocumentType( tipo ) );
  }

  /**
   * Compares the first five bytes, read as ISO-8859-1, with the %PDF header, and compares the
   * access key without its formatting mask.
   */
  private static void assertPdf( DameData dame, String chave ) throws Exception {
    assertTrue( new String( dame.getBytes(), 0, 5, "ISO-8859-1" ).startsWith( "%PDF" ) );
    assertEquals( chave, dame.getChaveAcesso().getNoMask() );
  }

  @Test
  void danfeDaNFe400EmPdf() throws Exception {
    // In 4.00, nProt and dhRecbto are strings, turned into a Long and a Date by Long.valueOf and
    // data.
    TNfeProc proc = NfeProcDocument.Factory.parse( getClass().getResourceAsStream( "/nfe/nfeProc_v4.00.xml" ) ).getNfeProc();

    assertPdf( DameUtil.gerarDame( jasperDir, proc.getNFe(), Long.valueOf( proc.getProtNFe().getInfProt().getNProt() ),
        data( proc.getProtNFe().getInfProt().getDhRecbto() ) ), "35241211222333000181550010000012341123456780" );
  }

  @Test
  void danfeDaNFe110EmPdf() throws Exception {
    br.inf.portalfiscal.nfe.TNfeProc proc = ( (br.inf.portalfiscal.nfe.NfeProcDocument) ler( "/nfeantigas/procNFe_v1.10.xml",
        br.inf.portalfiscal.nfe.NfeProcDocument.type ) ).getNfeProc();

    // In 1.10, dhRecbto is already a Calendar, so getTime gives the Date directly.
    assertPdf( DameUtil.gerarDame( jasperDir, proc.getNFe(), Long.valueOf( proc.getProtNFe().getInfProt().getNProt() ),
        proc.getProtNFe().getInfProt().getDhRecbto().getTime() ), "35090511222333000181550010000001011234567890" );

    // o gerador 1.10 so da o texto do codigo de barras: o modelo desenha a barra a partir dele
    DanfeUtil util = new DanfeUtil();
    // A second rendering, built directly from DanfeUtil with protocol 1 and the current date, so
    // that the page can be inspected as an image.
    JasperPrint jp = util.getGeradorDame( util.getLogo( jasperDir, (EFilial) null ), util.getDame( jasperDir ),
        util.getSubDame( jasperDir ) ).gerarJasperPrint( proc.getNFe(), 1L, new Date(), null, null, null );
    // Page 0 at scale 3 gives MultiFormatReader enough resolution to find the barcode.
    BufferedImage pagina = (BufferedImage) JasperPrintManager.printPageToImage( jp, 0, 3f );
    // The decoded barcode must be the note's 44-digit access key.
    assertEquals( "35090511222333000181550010000001011234567890", new MultiFormatReader().decode( new BinaryBitmap(
        new HybridBinarizer( new BufferedImageLuminanceSource( pagina ) ) ), Collections.singletonMap( DecodeHintType.TRY_HARDER,
        (Object) Boolean.TRUE ) ).getText() );
  }

  @Test
  void danfeDaNFe200EmPdf() throws Exception {
    br.inf.portalfiscal.nfe2_00.TNfeProc proc = ( (br.inf.portalfiscal.nfe2_00.NfeProcDocument) ler(
        "/nfeantigas/procNFe_v2.00.xml", br.inf.portalfiscal.nfe2_00.NfeProcDocument.type ) ).getNfeProc();

    // Same Calendar handling as 1.10 for dhRecbto.
    assertPdf( DameUtil.gerarDame( jasperDir, proc.getNFe(), Long.valueOf( proc.getProtNFe().getInfProt().getNProt() ),
        proc.getProtNFe().getInfProt().getDhRecbto().getTime() ), "35120511222333000181550010000001232123456781" );
  }

  @Test
  void danfeEDanfceDa300EmPdf() throws Exception {
    br.inf.portalfiscal.nfe3_00.TNfeProc proc = ( (br.inf.portalfiscal.nfe3_00.NfeProcDocument) ler(
        "/nfeantigas/procNFe_v3.00.xml", br.inf.portalfiscal.nfe3_00.NfeProcDocument.type ) ).getNfeProc();

    // The 3.00 model-55 note; its receipt date is a string and goes through data.
    assertPdf( DameUtil.gerarDame( jasperDir, proc.getNFe(), Long.valueOf( proc.getProtNFe().getInfProt().getNProt() ),
        data( proc.getProtNFe().getInfProt().getDhRecbto() ) ), "35130911222333000181550010000004561876543210" );

    // NFC-e 3.00: a mesma nota como modelo 65 (chave com o digito refeito)
    String xml = IOUtils.toString( getClass().getResourceAsStream( "/nfeantigas/procNFe_v3.00.xml" ), "UTF-8" )
        .replace( "<mod>55</mod>", "<mod>65</mod>" ).replace( "<cDV>0</cDV>", "<cDV>3</cDV>" )
        .replace( "000181550010000004561876543210", "000181650010000004561876543213" );
    // Parsed from the rewritten string, with the document type forced in the same way as in ler.
    br.inf.portalfiscal.nfe3_00.TNfeProc nfce = br.inf.portalfiscal.nfe3_00.NfeProcDocument.Factory.parse( xml,
        new XmlOptions().setDocumentType( br.inf.portalfiscal.nfe3_00.NfeProcDocument.type ) ).getNfeProc();
    // Protocol number and receipt date are taken from the original proc; the expected key is the
    // rewritten one, so the check shows the model-65 copy is what was rendered.
    assertPdf( DameUtil.gerarDame( jasperDir, nfce.getNFe(), Long.valueOf( proc.getProtNFe().getInfProt().getNProt() ),
        data( proc.getProtNFe().getInfProt().getDhRecbto() ) ), "35130911222333000181650010000004561876543213" );
  }

  @Test
  void danfeEDanfceDa310EmPdf() throws Exception {
    br.inf.portalfiscal.nfe3_10.TNfeProc nfe = ( (br.inf.portalfiscal.nfe3_10.NfeProcDocument) ler(
        "/nfe/nfeProc_v3.10.xml", br.inf.portalfiscal.nfe3_10.NfeProcDocument.type ) ).getNfeProc();
    br.inf.portalfiscal.nfe3_10.TNfeProc nfce = ( (br.inf.portalfiscal.nfe3_10.NfeProcDocument) ler(
        "/nfe/nfceProc_v3.10.xml", br.inf.portalfiscal.nfe3_10.NfeProcDocument.type ) ).getNfeProc();

    // The same gerarDame call handles both the model-55 and the model-65 3.10 notes; each asserted
    // key comes from its own proc.
    assertPdf( DameUtil.gerarDame( jasperDir, nfe.getNFe(), Long.valueOf( nfe.getProtNFe().getInfProt().getNProt() ),
        data( nfe.getProtNFe().getInfProt().getDhRecbto() ) ), "35180311222333000181550010000009871234567898" );
    assertPdf( DameUtil.gerarDame( jasperDir, nfce.getNFe(), Long.valueOf( nfce.getProtNFe().getInfProt().getNProt() ),
        data( nfce.getProtNFe().getInfProt().getDhRecbto() ) ), "35180344555666000181650010000006541345678901" );
  }

  /** RTF do DANFE 4.00 e DANFCE 4.00 cancelada, pelos geradores do DanfeUtil4_00/DanfceUtil4_00. */
  @Test
  void rtfEDanfceCancelada() throws Exception {
    TNfeProc nfe = NfeProcDocument.Factory.parse( getClass().getResourceAsStream( "/nfe/nfeProc_v4.00.xml" ) ).getNfeProc();
    DanfeUtil4_00 danfe = new DanfeUtil4_00();
    // RTF generation takes the logo, model and submodel files explicitly, then the note, protocol
    // number, receipt date and a null last argument.
    DameData rtf = danfe.gerarDameRTF( danfe.getLogo( jasperDir, (EFilial) null ),
        danfe.getDame( jasperDir, null ), danfe.getSubDame( jasperDir, null ), nfe.getNFe(), 135240000123456L, data( "2024-12-10T10:15:05" ), null );
    // The whole output is decoded, and it must begin with the {\rtf control word.
    assertTrue( new String( rtf.getBytes(), "ISO-8859-1" ).startsWith( "{\\rtf" ) );

    TNfeProc nfce = NfeProcDocument.Factory.parse( getClass().getResourceAsStream( "/nfe/nfceProc_v4.00.xml" ) ).getNfeProc();
    DanfceUtil4_00 danfce = new DanfceUtil4_00();
    RGerarDanfce4_00 gerador = (RGerarDanfce4_00) danfce.getGeradorDame( danfce.getLogo( jasperDir, (EFilial) null ),
        danfce.getDame( jasperDir ), danfce.getSubDame( jasperDir ) );
    // After the four nulls, a second protocol number and a later date follow the authorization
    // pair.
    JasperPrint cancelada = gerador.gerarJasperPrint( nfce.getNFe(), 135240000987654L, data( "2024-12-11T18:42:12" ), null,
        null, null, null, 135240000999999L, data( "2024-12-11T18:50:00" ) );
    assertTrue( cancelada.getPages().size() > 0 );
    // a logo achada pela busca (sem filial: a padrao da pasta jasper) sai na pagina
    byte[] logo = Files.readAllBytes( danfce.getLogo( jasperDir, (EFilial) null ).toPath() );
    boolean temLogo = false;
    for ( JRPrintElement e : cancelada.getPages().get( 0 ).getElements() ) {
      // The && stops non-image elements before the casts; |= keeps temLogo true once any image
      // renderer's data equals the logo bytes.
      temLogo |= e instanceof JRPrintImage && Arrays.equals( logo, ( (DataRenderable) ( (JRPrintImage) e ).getRenderer() )
          .getData( DefaultJasperReportsContext.getInstance() ) );
    }
    assertTrue( temLogo );
  }

  /** DANFCE 4.00 em texto numa bobina de 80 mm (48 colunas), completa e reduzida. */
  @Test
  void danfceTexto400() throws Exception {
    TNfeProc nfce = NfeProcDocument.Factory.parse( getClass().getResourceAsStream( "/nfe/nfceProc_v4.00.xml" ) ).getNfeProc();
    ConfigDame config = new ConfigDame();
    // Full layout, with a null fourth argument and the closing message as the fifth.
    ImpressaoDFeEmTexto texto = new GeradorDanfceTextoV4_00( config ).gerarImpressaoTexto( nfce.getNFe(),
        135240000987654L, data( "2024-12-11T18:42:12" ), null, "VOLTE SEMPRE" );
    // The closing block must hold the tax authority message label, the closing message and the
    // approximate taxes with their source.
    assertTrue( texto.getFinalizacao().contains( "Mensagem Fisco: " ), texto.getFinalizacao() );
    assertTrue( texto.getFinalizacao().contains( "VOLTE SEMPRE" ), texto.getFinalizacao() );
    assertTrue( texto.getFinalizacao().contains( "Tributos aproximados: R$ 7,73 (Fonte: IBPT)" ), texto.getFinalizacao() );

    assertTrue( texto.getProdutos().contains( "REFRIGERANTE LATA 350ML" ), texto.getProdutos() );
    String total = null;
    // Same last-match line search as the 3.10 text test, keyed on "Valor Total R$".
    for ( String linha : texto.getTotalizadoresEEmissao().split( System.lineSeparator() ) ) {
      if ( linha.startsWith( "Valor Total R$" ) ) {
        total = linha;
      }
    }
    assertEquals( 48, total.length(), total );
    // The amount sits right-aligned at the end of the padded 48-column line.
    assertTrue( total.endsWith( " 26,30" ), total );
    // The printed key is split into groups of four digits, while the QR content below holds it
    // unbroken.
    assertTrue( texto.getTotalizadoresEEmissao().contains( "3524 1244 5556 6600 0181 6500 1000 0003 2118 7654 3210" ) );
    assertTrue( texto.getConteudoQrCode().contains( "35241244555666000181650010000003211876543210" ) );
    // The label ends with a bold closing tag, so the text output keeps its markup.
    assertTrue( texto.getTotalizadoresEEmissao().contains( "Protocolo de autorização: </b>" ), texto.getTotalizadoresEEmissao() );

    // The same config object is reused with the reduced flag on; reduced output exposes its QR
    // data through getDadosQrCodeReduzido.
    config.setGerarDanfceReduzida( true );
    ImpressaoDFeEmTexto reduzida = new GeradorDanfceTextoV4_00( config ).gerarImpressaoTexto( nfce.getNFe(),
        135240000987654L, data( "2024-12-11T18:42:12" ), null, null );
    assertTrue( reduzida.getProdutos().contains( "REFRIGERANTE LATA 350ML" ), reduzida.getProdutos() );
    assertTrue( reduzida.getTotalizadoresEEmissao().contains( "26,30" ) );
    assertTrue( reduzida.getDadosQrCodeReduzido().contains( "35241244555666000181650010000003211876543210" ),
        reduzida.getDadosQrCodeReduzido() );
  }
}

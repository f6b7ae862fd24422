/*
 * Renders DANFE and DANFCE output end to end against the models in the classpath jasper folder. It
 * covers a 4.00 DANFE carrying a Pix QR code, a 4.00 DANFE marked cancelled through the DTO, and a
 * 3.10 DANFCE as 48-column text. It also checks the additional-data barcode string and the choice
 * of DANFE model file. JASPER is resolved once when the class loads. nfe400 gives each test a
 * freshly parsed note, and gerador400 gives a generator built from the folder's logo, model and
 * submodel with no branch.
 */
package br.com.zenmeren.nfe.danfe;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zenmeren.dame.ConfigDame;
import br.com.zenmeren.dto.RGerarDameDto;
import br.com.zenmeren.impressao.model.ImpressaoDFeEmTexto;
import br.com.zenmeren.nfe.danfe.builder.DanfeV4_00BeanBuilder;
import br.com.zenmeren.nfe.danfe.geradores.jasper.RGerarDanfeV4_00;
import br.com.zenmeren.nfe.danfe.geradores.texto.GeradorDanfceTextoV3_10;
import br.com.zenmeren.nfe.entidade.EArquivo;
import br.com.zenmeren.nfe.entidade.EFilial;
import br.com.zenmeren.nfe.util.DameUtil;
import br.com.zenmeren.nfe.util.DanfeUtil4_00;
import br.com.zenmeren.util.UCpfCnpj;
import br.inf.portalfiscal.nfe4_00.NfeProcDocument;
import br.inf.portalfiscal.nfe4_00.TNFe;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Date;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;

import org.apache.xmlbeans.XmlOptions;
import org.junit.jupiter.api.Test;

/** DANFE com Pix e DANFE 4.00 cancelada pelo DTO; DANFCE 3.10 em texto; regras do codigo de barras e dos modelos. */
class DanfeSaidasTest {

  /**
   * Resolved during class initialization; a missing or non-file resource makes jasperDir throw
   * IllegalStateException, which fails class loading for every test here.
   */
  private static final File JASPER = jasperDir();

  private static File jasperDir() {
    try {
      return new File( DanfeSaidasTest.class.getResource( "/jasper" ).toURI() );
    } catch ( Exception e ) {
      throw new IllegalStateException( e );
    }
  }

  private static TNFe nfe400() throws Exception {
    return NfeProcDocument.Factory.parse( DanfeSaidasTest.class.getResourceAsStream( "/nfe/nfeProc_v4.00.xml" ) ).getNfeProc().getNFe();
  }

  /**
   * With a null branch the logo and both models come from the folder; the cast is needed because
   * getGeradorDame's result is used as the 4.00 generator.
   */
  private static RGerarDanfeV4_00 gerador400() {
    DanfeUtil4_00 util = new DanfeUtil4_00();
    return (RGerarDanfeV4_00) util.getGeradorDame( util.getLogo( JASPER, (EFilial) null ), util.getDame( JASPER, null ),
        util.getSubDame( JASPER, null ) );
  }

  @Test
  void danfeComPix() throws Exception {
    DanfeUtil4_00 util = new DanfeUtil4_00();
    // A one-element array lets the anonymous subclass hand back the bean it creates, since an
    // inner class cannot assign a captured local.
    RDanfeBean[] bean = new RDanfeBean[1];
    // This constructor takes model, submodel and logo in that order, unlike getGeradorDame, which
    // takes the logo first.
    RGerarDanfeV4_00 gerador = new RGerarDanfeV4_00( util.getDame( JASPER, null ), util.getSubDame( JASPER, null ),
        util.getLogo( JASPER, (EFilial) null ) ) {
      @Override
      protected RDanfeBean newBean() {
        // Stores the bean built by the superclass and returns it unchanged, so rendering is not
        // affected.
        return bean[0] = super.newBean();
      }
    };
    // The Pix payload is the last argument; the three nulls before it stay empty.
    JasperPrint jp = gerador.gerarJasperPrintComPix( nfe400(), 135240000123456L, new Date(), null, null, null,
        "00020126360014BR.GOV.BCB.PIX0114+5511999990000520400005303986540533500" );
    assertNotNull( bean[0].getQrCodePixImagem() );
    // Renders the last page at scale 3 so ZXing has enough pixels; TRY_HARDER makes the reader
    // search the whole image more thoroughly.
    BufferedImage pagina = (BufferedImage) JasperPrintManager.printPageToImage( jp, jp.getPages().size() - 1, 3f );
    // The decoded text must equal the payload character for character, proving the printed image
    // encodes it.
    assertEquals( "00020126360014BR.GOV.BCB.PIX0114+5511999990000520400005303986540533500", new QRCodeReader().decode(
        new BinaryBitmap( new HybridBinarizer( new BufferedImageLuminanceSource( pagina ) ) ),
        Collections.singletonMap( DecodeHintType.TRY_HARDER, Boolean.TRUE ) ).getText() );
  }

  @Test
  void danfe400CanceladaPeloDto() throws Exception {
    // The DTO carries the note, the protocol number and date, and the cancelled flag into
    // geraRelatorio.
    RGerarDameDto dto = new RGerarDameDto();
    dto.setTme( nfe400() );
    dto.setnProt( 135240000123456L );
    dto.setDhProt( new Date() );
    dto.setStatusCancelado( Boolean.TRUE );
    // geraRelatorio returns the PDF bytes and also leaves the bean it built on the DTO, which is
    // how the cancelled status is read back below.
    byte[] pdf = gerador400().geraRelatorio( dto );
    // ISO-8859-1 maps each byte to one char, so decoding five bytes is enough to match the %PDF
    // header.
    assertTrue( new String( pdf, 0, 5, "ISO-8859-1" ).startsWith( "%PDF" ) );
    assertEquals( Boolean.TRUE, ( (RDanfeBean) dto.getBean() ).getStatusCancelado() );
  }

  /** DANFCE 3.10 em texto numa bobina de 80 mm (48 colunas). */
  @Test
  void danfceTexto310() throws Exception {
    br.inf.portalfiscal.nfe3_10.TNfeProc proc = br.inf.portalfiscal.nfe3_10.NfeProcDocument.Factory
        .parse( getClass().getResourceAsStream( "/nfe/nfceProc_v3.10.xml" ),
            new XmlOptions().setDocumentType( br.inf.portalfiscal.nfe3_10.NfeProcDocument.type ) ).getNfeProc();
    // Default config, a fixed protocol number, the current date and two null trailing arguments.
    ImpressaoDFeEmTexto texto = new GeradorDanfceTextoV3_10( new ConfigDame() ).gerarImpressaoTexto( proc.getNFe(),
        135180000654321L, new Date(), null, null );

    // The products block itself is the failure message, so a mismatch shows what was printed.
    assertTrue( texto.getProdutos().contains( "NOTA FISCAL EMITIDA" ), texto.getProdutos() );
    String total = null;
    // Keeps the last line of the totals block that starts with "Valor Total "; if none matches,
    // total stays null and the length check throws a NullPointerException.
    for ( String linha : texto.getTotalizadoresEEmissao().split( System.lineSeparator() ) ) {
      if ( linha.startsWith( "Valor Total " ) ) {
        total = linha;
      }
    }
    // The line fills all 48 columns, with the amount right-aligned at its end.
    assertEquals( 48, total.length(), total );
    assertTrue( total.endsWith( "R$ 8,00" ), total );
    // The QR content carries the 44-digit access key as the chNFe parameter.
    assertTrue( texto.getConteudoQrCode().contains( "chNFe=35180344555666000181650010000006541345678901" ) );
  }

  /**
   * UF SP 35, tpEmis 1, CNPJ dest 22333444000181, vNF 335.00 -> 00000000033500, vICMS "54.00" -> 1,
   * vST "0.00" -> 2, dia 10; soma modulo 11 com pesos 2..9 = 292, resto 6, DV 5.
   */
  @Test
  void codigoDeBarrasDosDadosAdicionais() throws Exception {
    assertEquals( "351223334440001810000000003350012105", DanfeV4_00BeanBuilder.montarCodigoBarrasInfoAdic( nfe400() ) );
  }

  /** Modelo do DANFE: filial sem modelo -> modelo da empresa; sem nenhum -> pasta jasper. */
  @Test
  void modeloDaEmpresaAntesDaPastaJasper() throws Exception {
    // A branch built only from a CNPJ has no model of its own and neither does its company, so the
    // folder's danfe.jasper is expected.
    TNFe nfe = nfe400();
    EFilial filial = new EFilial( new UCpfCnpj( "11222333000181" ) );
    assertEquals( new File( JASPER, "danfe.jasper" ), DameUtil.getDame( JASPER, filial, nfe ) );

    // Once the company's parameters hold model bytes, getDame returns a different file whose
    // content is exactly those bytes.
    byte[] modelo = { 7, 8, 9 };
    EArquivo arquivo = new EArquivo();
    arquivo.setArquivo( modelo );
    filial.getEEmpresa().getParametros().setBytesDanfe( arquivo );
    assertArrayEquals( modelo, Files.readAllBytes( DameUtil.getDame( JASPER, filial, nfe ).toPath() ) );
  }
}

/*
 * Renders DACTE, DAMDFE and DACTE-OS PDFs from sample proc XMLs and checks the text extracted from
 * their first page. A @BeforeAll step compiles the six jrxml templates into a shared temporary
 * folder and writes a logo image. Each test reads a sample through ler, sometimes rewriting a
 * fragment of it first, and passes the inner document to one of three places: DameUtil.gerarDame,
 * a version-specific geraRelatorio, or preencherBean when the filled bean itself is inspected. The
 * helper dame bundles the common PDF checks: the key, the protocol with its time, and any extra
 * expected strings.
 */
package br.com.zenmeren.cte.dacte;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import br.com.zenmeren.DameData;
import br.com.zenmeren.nfe.util.DameUtil;
import br.com.zenmeren.persistencia.BancoDeTeste;
import br.com.zenmeren.util.FormatadorCampo;

/**
 * DACTE de cada versao do CT-e, DAMDFE 1.00 e 3.00 (sem banco: logo e modelos dados) e DACTE-OS
 * 3.00 e 4.00 com as amostras de src/test/resources e os modelos de src/main/jasper compilados aqui.
 */
class DameCteMdfeTest
{
  /**
   * Static, so the folder is created once and shared by every test; it holds the compiled .jasper
   * files and the logo that all renderings read.
   */
  @TempDir
  static File dir;
  static File logo;
  /**
   * Fixed authorization time given to every generator, so the printed time that dame expects after
   * the protocol number does not depend on the clock.
   */
  static final Date DH_PROT = new Date( 1700000000000L );

  @BeforeAll
  static void modelos() throws Exception
  {
    // Each template is paired with a subreport carrying the "sub" prefix; dame relies on that
    // naming to find both files from a single modelo name.
    for ( String nome : new String[] { "dacte", "subdacte", "dacteos", "subdacteos", "damdfe", "subdamdfe" } ) {
      // Compiled from src/main/jasper into dir; these compiled files are the ones that dame and
      // the generator tests open.
      net.sf.jasperreports.engine.JasperCompileManager.compileReportToFile( "src/main/jasper/" + nome + ".jrxml",
          new File( dir, nome + ".jasper" ).getPath() );
    }
    // A 1x1 RGB PNG fills the templates' logo slot; the image content is never asserted.
    logo = new File( dir, "logo.png" );
    ImageIO.write( new BufferedImage( 1, 1, BufferedImage.TYPE_INT_RGB ), "png", logo );
  }

  /**
   * Parses a resource from the classpath root with the given XMLBeans document type, so the caller
   * can cast the result to that version's generated Document class.
   */
  private static XmlObject ler( String amostra, SchemaType tipo ) throws Exception
  {
    try ( InputStream in = DameCteMdfeTest.class.getResourceAsStream( "/" + amostra ) ) {
      return XmlObject.Factory.parse( in, new XmlOptions().setDocumentType( tipo ) );
    }
  }

  /**
   * Variant that edits the sample before parsing: de is a regex, it must occur in the text, and
   * only its first match is replaced by para. Patterns such as (?s)<rodo>.*</rodo> use a greedy
   * .*, so the match runs to the last closing tag.
   */
  private static XmlObject ler( String amostra, SchemaType tipo, String de, String para ) throws Exception
  {
    try ( InputStream in = DameCteMdfeTest.class.getResourceAsStream( "/" + amostra ) ) {
      String xml = IOUtils.toString( in, StandardCharsets.UTF_8 );
      // Stops with the pattern as the message when the sample no longer contains the fragment,
      // instead of parsing an unchanged document that would give a misleading result.
      assertTrue( xml.matches( "(?s).*" + de + ".*" ), de );
      return XmlObject.Factory.parse( xml.replaceFirst( de, para ), new XmlOptions().setDocumentType( tipo ) );
    }
  }

  private static String texto( byte[] pdf ) throws Exception
  {
    // Only page 1 is read, so every string a test expects must be printed on the first page.
    return new PdfTextExtractor( new PdfReader( pdf ) ).getTextFromPage( 1 );
  }

  /** Chave, protocolo com data e hora, emitente e tomador/remetente impressos. */
  private static void dame( String modelo, XmlObject doc, String chave, String nProt, String... textos ) throws Exception
  {
    // nProt is parsed with Long.valueOf, so a non-numeric protocol throws NumberFormatException
    // before rendering; the two trailing nulls are passed through as given.
    String t = texto( DameUtil.gerarDame( logo, new File( dir, modelo + ".jasper" ), new File( dir, "sub" + modelo + ".jasper" ),
        doc, Long.valueOf( nProt ), DH_PROT, null, null ).getBytes() );
    // Spaces are stripped before looking for the key because the printed key can come out in
    // separated groups; the message is the whole page text, to help diagnose a failure.
    assertTrue( t.replace( " ", "" ).contains( chave ), t );
    // The protocol and the time must be separated by exactly two spaces in the extracted text, so
    // a change to how the template lays out that field breaks this match.
    assertTrue( t.contains( nProt + "  " + new SimpleDateFormat( "dd/MM/yyyy HH:mm:ss" ).format( DH_PROT ) ), t );
    for ( String s : textos ) {
      assertTrue( t.contains( s ), s + " em " + t );
    }
  }

  @Test
  void dacte() throws Exception
  {
    // Each CT-e layout version has its own XMLBeans package and CteProcDocument type, but every
    // version is rendered with the same dacte template through gerarDame.
    br.inf.portalfiscal.cte.CteProcDocument v103 = (br.inf.portalfiscal.cte.CteProcDocument) ler( "cte/cteProc_v1.03.xml",
        br.inf.portalfiscal.cte.CteProcDocument.type );
    dame( "dacte", v103.getCteProc().getCTe(), v103.getCteProc().getProtCTe().getInfProt().getChCTe(),
        v103.getCteProc().getProtCTe().getInfProt().getNProt(), "TRANSPORTES EXEMPLO LTDA", "INDUSTRIA DE MOVEIS MODELO SA" );
    br.inf.portalfiscal.cte1_04.CteProcDocument v104 = (br.inf.portalfiscal.cte1_04.CteProcDocument) ler( "cte/cteProc_v1.04.xml",
        br.inf.portalfiscal.cte1_04.CteProcDocument.type );
    dame( "dacte", v104.getCteProc().getCTe(), v104.getCteProc().getProtCTe().getInfProt().getChCTe(),
        v104.getCteProc().getProtCTe().getInfProt().getNProt(), "TRANSPORTES EXEMPLO LTDA" );
    br.inf.portalfiscal.cte2_00.CteProcDocument v200 = (br.inf.portalfiscal.cte2_00.CteProcDocument) ler( "cte/cteProc_v2.00.xml",
        br.inf.portalfiscal.cte2_00.CteProcDocument.type );
    dame( "dacte", v200.getCteProc().getCTe(), v200.getCteProc().getProtCTe().getInfProt().getChCTe(),
        v200.getCteProc().getProtCTe().getInfProt().getNProt(), "TRANSPORTES EXEMPLO LTDA" );
    br.inf.portalfiscal.cte3_00.CteProcDocument v300 = (br.inf.portalfiscal.cte3_00.CteProcDocument) ler( "cte/cteProc_v3.00.xml",
        br.inf.portalfiscal.cte3_00.CteProcDocument.type );
    dame( "dacte", v300.getCteProc().getCTe(), v300.getCteProc().getProtCTe().getInfProt().getChCTe(),
        v300.getCteProc().getProtCTe().getInfProt().getNProt(), "TRANSPORTES EXEMPLO LTDA" );
    br.inf.portalfiscal.cte4_00.CteProcDocument v400 = (br.inf.portalfiscal.cte4_00.CteProcDocument) ler( "cte/cteProc_v4.00.xml",
        br.inf.portalfiscal.cte4_00.CteProcDocument.type );
    // The 4.00 sample also checks a CPF with its mask and an amount printed in the Brazilian
    // format, 1500 shown as 1.500,00.
    dame( "dacte", v400.getCteProc().getCTe(), v400.getCteProc().getProtCTe().getInfProt().getChCTe(),
        v400.getCteProc().getProtCTe().getInfProt().getNProt(), "TRANSPORTES EXEMPLO LTDA", "MARIA DA SILVA", "123.456.789-09",
        "1.500,00" );
  }

  @Test
  void damdfe() throws Exception
  {
    // MDF-e 1.00 and 3.00 also share one template pair; 1.00 is checked only by a numeric string,
    // while 3.00 checks the issuer, a plate and a driver.
    br.inf.portalfiscal.mdfe.MdfeProcDocument v100 = (br.inf.portalfiscal.mdfe.MdfeProcDocument) ler( "mdfe/mdfeProc-1_00.xml",
        br.inf.portalfiscal.mdfe.MdfeProcDocument.type );
    dame( "damdfe", v100.getMdfeProc().getMDFe(), v100.getMdfeProc().getProtMDFe().getInfProt().getChMDFe(),
        v100.getMdfeProc().getProtMDFe().getInfProt().getNProt(), "123456789012" );
    br.inf.portalfiscal.mdfe3_00.MdfeProcDocument v300 = (br.inf.portalfiscal.mdfe3_00.MdfeProcDocument) ler( "mdfe/mdfeProc-3_00.xml",
        br.inf.portalfiscal.mdfe3_00.MdfeProcDocument.type );
    dame( "damdfe", v300.getMdfeProc().getMDFe(), v300.getMdfeProc().getProtMDFe().getInfProt().getChMDFe(),
        v300.getMdfeProc().getProtMDFe().getInfProt().getNProt(), "TRANSPORTES EXEMPLO LTDA", "QBA1C23", "JOAO DA SILVA" );
  }

  @Test
  void dacteOs() throws Exception
  {
    // DACTE-OS does not go through gerarDame: each version class is built directly with the same
    // template pair and logo, and geraRelatorio returns the PDF bytes.
    File dm = new File( dir, "dacteos.jasper" );
    File sub = new File( dir, "subdacteos.jasper" );
    br.inf.portalfiscal.cte4_00.CteOSProcDocument v400 = (br.inf.portalfiscal.cte4_00.CteOSProcDocument) ler(
        "cte/cteOSProc_v4.00.xml", br.inf.portalfiscal.cte4_00.CteOSProcDocument.type );
    String t = texto( new RGerarDacteOSV4_00( dm, sub, logo ).geraRelatorio( v400.getCteOSProc().getCTeOS(),
        Long.valueOf( v400.getCteOSProc().getProtCTe().getInfProt().getNProt() ), DH_PROT, null, null, null ) );
    // Unlike dame, this searches for the key without stripping spaces.
    assertTrue( t.contains( v400.getCteOSProc().getProtCTe().getInfProt().getChCTe() ), t );
    assertTrue( t.contains( "FRETAMENTO EVENTUAL DE ONIBUS" ), t );
    // The vehicle strings common to both versions are fixed inside modalRodoviario; only the owner
    // fields differ, so they are passed as varargs: five for 4.00 and three for 3.00.
    modalRodoviario( t, "LOCADORA DE ONIBUS LTDA", "33.444.555/0001-81", "555666777888", "1234567890123456789012345", "TAC AGREGADO" );
    br.inf.portalfiscal.cte3_00.CteOSProcDocument v300 = (br.inf.portalfiscal.cte3_00.CteOSProcDocument) ler(
        "cte/cteOSProc_v3.00.xml", br.inf.portalfiscal.cte3_00.CteOSProcDocument.type );
    t = texto( new RGerarDacteOSV3_00( dm, sub, logo ).geraRelatorio( v300.getCteOSProc().getCTeOS(),
        Long.valueOf( v300.getCteOSProc().getProtCTe().getInfProt().getNProt() ), DH_PROT, null, null, null ) );
    assertTrue( t.contains( v300.getCteOSProc().getProtCTe().getInfProt().getChCTe() ), t );
    modalRodoviario( t, "JOSE PROPRIETARIO", "123.456.789-09", "210987654321", "OUTROS" );
  }

  /** Veiculo (placa/UF, RENAVAM) e proprietario do rodoOS, modal e tipo de servico pela descricao. */
  private static void modalRodoviario( String t, String... proprietario )
  {
    // Both OS samples must contain these same strings, so changing the vehicle in either sample
    // file breaks the matching call.
    for ( String s : new String[] { "ABC1D23 / SP", "98765432100", "123456789012", "RODOVIÁRIO", "TRANSPORTE DE PESSOAS" } ) {
      assertTrue( t.contains( s ), s + " em " + t );
    }
    for ( String s : proprietario ) {
      assertTrue( t.contains( s ), s + " em " + t );
    }
  }
  /** procEmi 0 (aplicativo do contribuinte) sai 0, pelo codigo e nao pela posicao na enumeracao. */
  @Test
  void procEmiPeloCodigo() throws Exception
  {
    File dm = new File( dir, "dacte.jasper" );
    File sub = new File( dir, "subdacte.jasper" );
    RDacteBean b103 = new RDacteBean();
    // preencherBean fills the bean without rendering a PDF, so the assertions read exactly what
    // the template would receive.
    new RGerarDacte( dm, sub, logo ).preencherBean( b103, ( (br.inf.portalfiscal.cte.CteProcDocument) ler( "cte/cteProc_v1.03.xml",
        br.inf.portalfiscal.cte.CteProcDocument.type ) ).getCteProc().getCTe(), 1L, DH_PROT, null, null );
    RDacteBean b104 = new RDacteBean();
    new RGerarDacteV1_04( dm, sub, logo ).preencherBean( b104, ( (br.inf.portalfiscal.cte1_04.CteProcDocument) ler(
        "cte/cteProc_v1.04.xml", br.inf.portalfiscal.cte1_04.CteProcDocument.type ) ).getCteProc().getCTe(), 1L, DH_PROT, null, null );
    RDacteBean b200 = new RDacteBean();
    new RGerarDacteV2_00( dm, sub, logo ).preencherBean( b200, ( (br.inf.portalfiscal.cte2_00.CteProcDocument) ler(
        "cte/cteProc_v2.00.xml", br.inf.portalfiscal.cte2_00.CteProcDocument.type ) ).getCteProc().getCTe(), 1L, DH_PROT, null, null );
    assertEquals( 0, b103.getProcEmi() );
    assertEquals( 0, b104.getProcEmi() );
    assertEquals( 0, b200.getProcEmi() );
  }
  /** Observacoes do fisco ao lado das do contribuinte (2.00) e o modal multimodal sem seguro (4.00). */
  @Test
  void observacoesDoFiscoEModalMultimodal() throws Exception
  {
    File dm = new File( dir, "dacte.jasper" );
    File sub = new File( dir, "subdacte.jasper" );
    RDacteBean b200 = new RDacteBean();
    // The first closing ObsCont tag is the anchor, so ObsFisco is inserted right after it; if the
    // sample has no ObsCont, ler fails its precondition assertion.
    new RGerarDacteV2_00( dm, sub, logo ).preencherBean( b200, ( (br.inf.portalfiscal.cte2_00.CteProcDocument) ler( "cte/cteProc_v2.00.xml",
        br.inf.portalfiscal.cte2_00.CteProcDocument.type, "</ObsCont>", "</ObsCont><ObsFisco xCampo=\"F\"><xTexto>FISCO</xTexto></ObsFisco>" ) )
        .getCteProc().getCTe(), 1L, DH_PROT, null, null );
    assertTrue( b200.getObsFisco().contains( "FISCO" ), b200.getObsFisco() );

    RDacteBean b400 = new RDacteBean();
    // The whole rodo block is replaced by a multimodal block holding only COTM and indNegociavel,
    // with no insurance; the bean must expose COTM through getInfCteNormMultimodal.
    new RGerarDacteV4_00( dm, sub, logo ).preencherBean( b400, ( (br.inf.portalfiscal.cte4_00.CteProcDocument) ler( "cte/cteProc_v4.00.xml",
        br.inf.portalfiscal.cte4_00.CteProcDocument.type, "(?s)<rodo>.*</rodo>", "<multimodal><COTM>123</COTM><indNegociavel>1</indNegociavel></multimodal>" ) )
        .getCteProc().getCTe(), 1L, DH_PROT, null, null );
    assertEquals( "123", b400.getInfCteNormMultimodal().getCOTM() );
  }
  /** Modal dutoviario 1.04 com as datas de inicio e fim; CT-e complementar 1.03 e 1.04 com a chave e o valor complementados. */
  @Test
  void dutoviarioEComplementar() throws Exception
  {
    RDacteBean duto = new RDacteBean();
    // Here rodo becomes a duto block: vTar 12.50 must come back as the Double 12.5, and the ISO
    // yyyy-MM-dd dates must come back as dd/MM/yyyy joined by " - ".
    new RGerarDacteV1_04( new File( dir, "dacte.jasper" ), new File( dir, "subdacte.jasper" ), logo ).preencherBean( duto,
        ( (br.inf.portalfiscal.cte1_04.CteProcDocument) ler( "cte/cteProc_v1.04.xml", br.inf.portalfiscal.cte1_04.CteProcDocument.type,
            "(?s)<rodo>.*</rodo>", "<duto><vTar>12.50</vTar><dIni>2012-06-18</dIni><dFim>2012-06-21</dFim></duto>" ) ).getCteProc().getCTe(),
        1L, DH_PROT, null, null );
    assertEquals( Double.valueOf( 12.5 ), duto.getInfCteNormDuto().getVTar() );
    assertEquals( "18/06/2012 - 21/06/2012", duto.getInfCteNormDuto().getDIni() + " - " + duto.getInfCteNormDuto().getDFim() );

    String chave = "35120611222333000181570010000000991099001009";
    // One template serves both layouts: %1$s becomes CST for 1.03 and ICMS for 1.04, which gives
    // the element names CST00 and ICMS00 inside ICMSComp.
    String comp = "<infCteComp><chave>" + chave + "</chave><vPresComp><vTPrest>250.00</vTPrest></vPresComp><impComp><ICMSComp>"
        + "<%1$s00><CST>00</CST><vBC>250.00</vBC><pICMS>12.00</pICMS><vICMS>30.00</vICMS></%1$s00></ICMSComp></impComp></infCteComp>";
    // Replacing the whole infCTeNorm block turns the sample into a complementary CT-e. The page
    // must then show the complemented key in its formatted form and 250.00 printed as 250,00.
    br.inf.portalfiscal.cte.CteProcDocument v103 = (br.inf.portalfiscal.cte.CteProcDocument) ler( "cte/cteProc_v1.03.xml",
        br.inf.portalfiscal.cte.CteProcDocument.type, "(?s)<infCTeNorm>.*</infCTeNorm>", String.format( comp, "CST" ) );
    dame( "dacte", v103.getCteProc().getCTe(), v103.getCteProc().getProtCTe().getInfProt().getChCTe(),
        v103.getCteProc().getProtCTe().getInfProt().getNProt(), "CT-E COMPLEMENTADO", FormatadorCampo.formatarChaveAcesso( chave ), "250,00" );
    br.inf.portalfiscal.cte1_04.CteProcDocument v104 = (br.inf.portalfiscal.cte1_04.CteProcDocument) ler( "cte/cteProc_v1.04.xml",
        br.inf.portalfiscal.cte1_04.CteProcDocument.type, "(?s)<infCTeNorm>.*</infCTeNorm>", String.format( comp, "ICMS" ) );
    dame( "dacte", v104.getCteProc().getCTe(), v104.getCteProc().getProtCTe().getInfProt().getChCTe(),
        v104.getCteProc().getProtCTe().getInfProt().getNProt(), "CT-E COMPLEMENTADO", FormatadorCampo.formatarChaveAcesso( chave ), "250,00" );
  }
  /**
   * Pela pasta de modelos, como o servlet chama: a filial do emitente e procurada no banco (nao ha),
   * entao modelo, submodelo e logo vem da pasta que o build monta (target/classes/jasper).
   */
  @Test
  void pelaPastaDeModelos() throws Exception
  {
    // With a freshly recreated schema, the branch lookup finds no row, so the fallback to the
    // template folder is the path that runs.
    BancoDeTeste.recriarEsquema();
    // This test depends on the build having copied the templates into target/classes/jasper,
    // unlike the others, which use dir.
    File pasta = new File( "target/classes/jasper" );
    br.inf.portalfiscal.cte4_00.CteProcDocument cte = (br.inf.portalfiscal.cte4_00.CteProcDocument) ler( "cte/cteProc_v4.00.xml",
        br.inf.portalfiscal.cte4_00.CteProcDocument.type );
    String chave = cte.getCteProc().getProtCTe().getInfProt().getChCTe();
    // The four-argument overload takes only the folder and works out the template, subtemplate and
    // logo itself; the DameData it returns carries both the PDF bytes and the key.
    DameData dacte = DameUtil.gerarDame( pasta, cte.getCteProc().getCTe(), 1L, DH_PROT );
    // getNoMask gives the key without formatting, so it must equal the chCTe from the protocol
    // character for character.
    assertEquals( chave, dacte.getChaveAcesso().getNoMask() );
    assertTrue( texto( dacte.getBytes() ).replace( " ", "" ).contains( chave ) );
    br.inf.portalfiscal.mdfe3_00.MdfeProcDocument mdfe = (br.inf.portalfiscal.mdfe3_00.MdfeProcDocument) ler( "mdfe/mdfeProc-3_00.xml",
        br.inf.portalfiscal.mdfe3_00.MdfeProcDocument.type );
    chave = mdfe.getMdfeProc().getProtMDFe().getInfProt().getChMDFe();
    DameData damdfe = DameUtil.gerarDame( pasta, mdfe.getMdfeProc().getMDFe(), 1L, DH_PROT );
    assertEquals( chave, damdfe.getChaveAcesso().getNoMask() );
    assertTrue( texto( damdfe.getBytes() ).replace( " ", "" ).contains( chave ) );
  }
}

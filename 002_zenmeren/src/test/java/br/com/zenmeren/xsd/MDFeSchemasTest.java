package br.com.zenmeren.xsd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.apache.commons.io.IOUtils;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.junit.jupiter.api.Test;
import org.xml.sax.SAXException;

import br.com.zenmeren.mdfe.EnviMDFeDocument;
import br.com.zenmeren.mdfe.TCodUfIBGE;
import br.com.zenmeren.mdfe.TUf;
import br.com.zenmeren.xmlcustom.ObsContOobjDocument;
import br.inf.portalfiscal.mdfe.MdfeProcDocument;
import br.inf.portalfiscal.mdfe.RodoDocument;
import br.inf.portalfiscal.mdfe.TMDFe;

/**
 * Tipos XMLBeans do MDF-e (1.00 e 3.00), do lote proprio de MDF-e e da observacao customizada, lidos
 * como o DAMDFE, o gerador de lotes e o DANFE 4.00 os leem, e os XSD do classpath (xsd/mdfe/...).
 */
public class MDFeSchemasTest {

  private static String ler( String recurso ) throws Exception {
    try( InputStream in = MDFeSchemasTest.class.getResourceAsStream( recurso ) ) {
      assertNotNull( in, recurso );
      return IOUtils.toString( in, StandardCharsets.UTF_8 );
    }
  }

  private static <T extends XmlObject> T parse( String xml, SchemaType tipo ) throws Exception {
    return (T) XmlObject.Factory.parse( xml, new XmlOptions().setDocumentType( tipo ) );
  }

  private static void assertValido( XmlObject xml ) {
    List<XmlError> erros = new ArrayList<XmlError>();
    assertTrue( xml.validate( new XmlOptions().setErrorListener( erros ) ), erros.toString() );
  }

  private static void validarXsd( String xsd, String xml ) throws Exception {
    URL url = MDFeSchemasTest.class.getResource( "/xsd/" + xsd );
    assertNotNull( url, xsd );
    SchemaFactory.newInstance( XMLConstants.W3C_XML_SCHEMA_NS_URI ).newSchema( url ).newValidator()
        .validate( new StreamSource( new StringReader( xml ) ) );
  }

  @Test
  public void mdfe100AutorizadoLidoComoODamdfe() throws Exception {
    String xml = ler( "/mdfe/mdfeProc-1_00.xml" );
    MdfeProcDocument proc = parse( xml, MdfeProcDocument.type );
    assertValido( proc );
    validarXsd( "mdfe/motor/1.00/procMDFe_v1.00.xsd", xml );
    // the 1.00 system keeps no QName index: without the document type the 3.00 types answer
    assertTrue( XmlObject.Factory.parse( xml ) instanceof br.inf.portalfiscal.mdfe3_00.MdfeProcDocument );

    TMDFe.InfMDFe inf = proc.getMdfeProc().getMDFe().getInfMDFe();
    assertEquals( "MDFe" + proc.getMdfeProc().getProtMDFe().getInfProt().getChMDFe(), inf.getId() );
    TMDFe.InfMDFe.Ide ide = inf.getIde();
    assertEquals( 1, ide.getTpAmb().intValue() );
    assertEquals( 1, ide.getTpEmis().intValue() );
    assertEquals( 58, Integer.parseInt( ide.getMod().toString() ) );
    assertEquals( 1, Integer.parseInt( ide.getModal().toString() ) );
    assertEquals( "MT", ide.getUFIni().toString() );
    assertEquals( "SP", ide.getUFFim().toString() );
    assertEquals( 1523L, Long.parseLong( ide.getNMDF() ) );
    assertEquals( "2014-06-10T08:30:00", ide.getDhEmi() );
    assertEquals( "11222333000181", inf.getEmit().getCNPJ() );
    assertEquals( "MT", inf.getEmit().getEnderEmit().getUF().toString() );
    assertEquals( "78050000", inf.getEmit().getEnderEmit().getCEP() );
    assertEquals( "35140633445566000186550010000055011112233441",
        inf.getInfDoc().getInfMunDescargaArray( 0 ).getInfNFeArray( 0 ).getChNFe() );
    assertEquals( 12000.0, Double.parseDouble( inf.getTot().getQCarga() ) );
    assertEquals( 1, Integer.parseInt( inf.getTot().getQCTe() ) );
    assertEquals( "ENTREGA NO PERIODO DA MANHA", inf.getInfAdic().getInfCpl() );

    // the modal is parsed again from infModal's text, as RGerarDamdfeV1_00 does
    String modal = inf.getInfModal().xmlText();
    assertTrue( modal.contains( "rodo>" ) );
    RodoDocument.Rodo rodo = ( (RodoDocument) parse( modal, RodoDocument.type ) ).getRodo();
    assertValido( rodo );
    assertEquals( "NJK1234", rodo.getVeicTracao().getPlaca() );
    assertNull( rodo.getVeicTracao().getProp() );
    assertEquals( "12345678", rodo.getRNTRC() );
    assertEquals( "12345678909", rodo.getVeicTracao().getCondutorArray( 0 ).getCPF() );
    assertEquals( "87654321", rodo.getVeicReboqueArray( 0 ).getProp().getRNTRC() );
    assertEquals( "900112233", rodo.getValePed().getDispArray( 0 ).getNCompra() );
  }

  @Test
  public void mdfe300AutorizadoLidoComoODamdfe() throws Exception {
    String xml = ler( "/mdfe/mdfeProc-3_00.xml" );
    br.inf.portalfiscal.mdfe3_00.MdfeProcDocument proc = parse( xml, br.inf.portalfiscal.mdfe3_00.MdfeProcDocument.type );
    assertValido( proc );
    validarXsd( "mdfe/motor/3.00/procMDFe_v3.00.xsd", xml );

    br.inf.portalfiscal.mdfe3_00.TMDFe mdfe = proc.getMdfeProc().getMDFe();
    br.inf.portalfiscal.mdfe3_00.TMDFe.InfMDFe inf = mdfe.getInfMDFe();
    assertEquals( 1, inf.getIde().getTpAmb().intValue() );
    assertEquals( "2024-03-12T07:45:00-04:00", inf.getIde().getDhEmi() );
    assertNull( inf.getEmit().getCPF() );
    assertEquals( 2, Integer.parseInt( inf.getTot().getQNFe() ) );
    assertEquals( 2, inf.getInfDoc().getInfMunDescargaArray( 0 ).getInfNFeArray().length );
    assertTrue( mdfe.getInfMDFeSupl().getQrCodMDFe().contains( "chMDFe=51240311222333000181580010000482111564738297" ) );
    assertNotNull( mdfe.getSignature() );

    br.inf.portalfiscal.mdfe3_00.RodoDocument.Rodo rodo = ( (br.inf.portalfiscal.mdfe3_00.RodoDocument) parse(
        inf.getInfModal().xmlText(), br.inf.portalfiscal.mdfe3_00.RodoDocument.type ) ).getRodo();
    assertValido( rodo );
    assertNull( rodo.getVeicTracao().getProp() );
    assertEquals( "12345678", rodo.getInfANTT().getRNTRC() );
    assertEquals( 2, rodo.getInfANTT().getInfCIOTArray().length );
    assertEquals( "210987654321", rodo.getInfANTT().getInfCIOTArray( 1 ).getCIOT() );
    assertEquals( "PEDRO SOUZA", rodo.getVeicTracao().getCondutorArray( 1 ).getXNome() );
    assertEquals( "11222333000181", rodo.getInfANTT().getValePed().getDispArray( 0 ).getCNPJPg() );
    assertEquals( "87654321", rodo.getVeicReboqueArray( 0 ).getProp().getRNTRC() );
  }

  @Test
  public void mdfe300ForaDoLayoutRecusado() throws Exception {
    String xml = ler( "/mdfe/mdfeProc-3_00.xml" ).replace( "<modal>1</modal>", "<modal>5</modal>" );
    assertFalse( parse( xml, br.inf.portalfiscal.mdfe3_00.MdfeProcDocument.type ).validate() );
    assertThrows( SAXException.class, () -> validarXsd( "mdfe/motor/3.00/procMDFe_v3.00.xsd", xml ) );
  }

  @Test
  public void loteProprioSementeDoGerador() throws Exception {
    String xml = ler( "/xml/sementes/modelo-mdfe-oobj-1_00.xml" );
    // parsed without options, as GeradorMdfeXmlOobj does
    EnviMDFeDocument lote = EnviMDFeDocument.Factory.parse( xml );
    assertValido( lote );
    validarXsd( "mdfe/1.00/enviMDFe_v1.00.xsd", xml );
    br.com.zenmeren.mdfe.TMDFe.InfMDFe inf = lote.getEnviMDFe().getMDFe().getInfMDFe();
    assertEquals( 18, Integer.parseInt( inf.getIde().getSerie() ) );
    assertTrue( inf.getEmit().isSetXFant() );

    // the values the generator writes into each copy keep the lot valid
    EnviMDFeDocument copia = (EnviMDFeDocument) lote.copy();
    br.com.zenmeren.mdfe.TMDFe.InfMDFe infCopia = copia.getEnviMDFe().getMDFe().getInfMDFe();
    copia.getEnviMDFe().setIdLote( "424242" );
    infCopia.getIde().setCUF( TCodUfIBGE.Enum.forString( "35" ) );
    infCopia.getIde().setNMDF( "424242" );
    infCopia.getIde().setDhEmi( "2024-03-12T07:45:00-03:00" );
    infCopia.getEmit().getEnderEmit().setCMun( "3550308" );
    infCopia.getEmit().getEnderEmit().setUF( TUf.Enum.forString( "SP" ) );
    assertValido( copia );
    assertEquals( "51", inf.getIde().getCUF().toString() );
  }

  @Test
  public void observacaoCustomizadaDoDanfe() throws Exception {
    String xml = "<obsContOobj xCampo=\"QRCodeImg\"><xTexto>https://exemplo.com.br/pix/123</xTexto></obsContOobj>";
    ObsContOobjDocument.ObsContOobj obs = ObsContOobjDocument.Factory.parse( xml ).getObsContOobj();
    assertEquals( "QRCodeImg", obs.getXCampo() );
    assertEquals( "https://exemplo.com.br/pix/123", obs.getXTexto() );
    assertTrue( XmlObject.Factory.parse( xml ) instanceof ObsContOobjDocument );
  }
}

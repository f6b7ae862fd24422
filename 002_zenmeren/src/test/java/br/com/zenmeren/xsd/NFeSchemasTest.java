package br.com.zenmeren.xsd;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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

import br.inf.portalfiscal.nfe4_00.TNFe;

/**
 * Tipos XMLBeans e XSDs da NF-e / NFC-e 3.10 e 4.00 (src/main/xsd/nfe/motor/3.10 e 4.00): documentos
 * autorizados lidos pelos campos que o DANFE / DANFCE usa e validados.
 */
class NFeSchemasTest
{

  @Test
  void nfe400LidaEValidada() throws Exception
  {
    br.inf.portalfiscal.nfe4_00.NfeProcDocument doc = (br.inf.portalfiscal.nfe4_00.NfeProcDocument) ler(
        "nfeProc_v4.00.xml", br.inf.portalfiscal.nfe4_00.NfeProcDocument.type );
    br.inf.portalfiscal.nfe4_00.TNfeProc proc = doc.getNfeProc();
    TNFe.InfNFe inf = proc.getNFe().getInfNFe();
    assertEquals( "NFe" + proc.getProtNFe().getInfProt().getChNFe(), inf.getId() );
    assertEquals( "55", inf.getIde().getMod().toString() );
    assertEquals( "1234", inf.getIde().getNNF() );
    // o codigo de barras adicional do DANFE usa intValue(), a posicao do valor na enumeracao
    assertEquals( 1, inf.getIde().getTpEmis().intValue() );
    assertEquals( "SP", inf.getEmit().getEnderEmit().getUF().toString() );
    assertEquals( "CAMPINAS", inf.getDest().getEnderDest().getXMun() );
    assertEquals( 2, inf.getDetArray().length );
    TNFe.InfNFe.Det det = inf.getDetArray( 0 );
    assertEquals( "2.0000", det.getProd().getQCom() );
    assertEquals( "54.00", det.getImposto().getICMS().getICMS00().getVICMS() );
    assertEquals( "5.00", det.getImposto().getIPI().getIPITrib().getPIPI() );
    assertEquals( "40", inf.getDetArray( 1 ).getImposto().getICMS().getICMS40().getCST().toString() );
    assertEquals( "335.00", inf.getTotal().getICMSTot().getVNF() );
    // modFrete "0" ocupa a 1a posicao: RDanfeBean.tipoFrete = modFrete + 1
    assertEquals( 1, inf.getTransp().getModFrete().intValue() );
    assertEquals( "L0001", inf.getTransp().getVolArray( 0 ).getLacresArray( 0 ).getNLacre() );
    assertEquals( 2, inf.getCobr().getDupArray().length );
    assertEquals( "15", inf.getPag().getDetPagArray( 0 ).getTPag().toString() );
    assertEquals( "Vendedor", inf.getInfAdic().getObsContArray( 0 ).getXCampo() );
    assertEquals( "135240000123456", proc.getProtNFe().getInfProt().getNProt() );
    assertNull( proc.getNFe().getSignature() );
    assertValido( doc );
  }

  @Test
  void nfce400LidaEValidada() throws Exception
  {
    br.inf.portalfiscal.nfe4_00.NfeProcDocument doc = (br.inf.portalfiscal.nfe4_00.NfeProcDocument) ler(
        "nfceProc_v4.00.xml", br.inf.portalfiscal.nfe4_00.NfeProcDocument.type );
    TNFe nfce = doc.getNfeProc().getNFe();
    TNFe.InfNFe inf = nfce.getInfNFe();
    assertEquals( "65", inf.getIde().getMod().toString() );
    assertEquals( "12345678909", inf.getDest().getCPF() );
    assertEquals( "102", inf.getDetArray( 0 ).getImposto().getICMS().getICMSSN102().getCSOSN().toString() );
    assertEquals( "3.70", inf.getPag().getVTroco() );
    assertTrue( nfce.isSetInfNFeSupl() );
    assertTrue( nfce.getInfNFeSupl().getQrCode().contains( "?p=" + inf.getId().substring( 3 ) + "|2|2|1|" ) );
    assertEquals( "https://www.homologacao.nfce.fazenda.sp.gov.br/consulta", nfce.getInfNFeSupl().getUrlChave() );
    // o DANFCE leva o DigestValue da assinatura ao QR Code: o mesmo do protocolo
    assertArrayEquals( doc.getNfeProc().getProtNFe().getInfProt().getDigVal(),
        nfce.getSignature().getSignedInfo().getReference().getDigestValue() );
    assertValido( doc );
  }

  @Test
  void nfe310LidaEValidada() throws Exception
  {
    br.inf.portalfiscal.nfe3_10.NfeProcDocument doc = (br.inf.portalfiscal.nfe3_10.NfeProcDocument) ler(
        "nfeProc_v3.10.xml", br.inf.portalfiscal.nfe3_10.NfeProcDocument.type );
    br.inf.portalfiscal.nfe3_10.TNFe.InfNFe inf = doc.getNfeProc().getNFe().getInfNFe();
    assertEquals( "NFe" + doc.getNfeProc().getProtNFe().getInfProt().getChNFe(), inf.getId() );
    assertEquals( "1", inf.getIde().getIndPag().toString() );
    assertEquals( "2018-03-05T09:30:00-03:00", inf.getIde().getDhEmi() );
    assertEquals( "MG", inf.getDest().getEnderDest().getUF().toString() );
    br.inf.portalfiscal.nfe3_10.TNFe.InfNFe.Det.Imposto imposto = inf.getDetArray( 0 ).getImposto();
    assertEquals( "39.60", imposto.getICMS().getICMS10().getVICMSST() );
    assertEquals( "15.00", imposto.getIPI().getIPITrib().getVIPI() );
    assertEquals( "22.80", imposto.getCOFINS().getCOFINSAliq().getVCOFINS() );
    assertEquals( "354.60", inf.getTotal().getICMSTot().getVNF() );
    assertEquals( 2, inf.getTransp().getModFrete().intValue() );
    assertEquals( "ABC1234", inf.getTransp().getVeicTransp().getPlaca() );
    assertEquals( "2018-04-04", inf.getCobr().getDupArray( 0 ).getDVenc() );
    assertEquals( "ICMS ST RECOLHIDO CONFORME PROTOCOLO", inf.getInfAdic().getInfAdFisco() );
    assertValido( doc );
  }

  @Test
  void nfce310LidaEValidada() throws Exception
  {
    br.inf.portalfiscal.nfe3_10.NfeProcDocument doc = (br.inf.portalfiscal.nfe3_10.NfeProcDocument) ler(
        "nfceProc_v3.10.xml", br.inf.portalfiscal.nfe3_10.NfeProcDocument.type );
    br.inf.portalfiscal.nfe3_10.TNFe nfce = doc.getNfeProc().getNFe();
    assertEquals( "65", nfce.getInfNFe().getIde().getMod().toString() );
    assertEquals( "10.00", nfce.getInfNFe().getPagArray( 0 ).getVPag() );
    assertTrue( nfce.getInfNFeSupl().getQrCode().contains( "chNFe=" + nfce.getInfNFe().getId().substring( 3 ) + "&nVersao=100" ) );
    assertValido( doc );
  }

  /** Sem opcoes o XMLBeans resolve o namespace pelos indices: so os da 4.00 sao mantidos. */
  @Test
  void semTipoDeDocumentoResolveA400() throws Exception
  {
    assertTrue( XmlObject.Factory.parse( texto( "nfeProc_v4.00.xml" ) ) instanceof br.inf.portalfiscal.nfe4_00.NfeProcDocument );
    XmlObject nfe310 = XmlObject.Factory.parse( texto( "nfeProc_v3.10.xml" ) );
    assertTrue( nfe310 instanceof br.inf.portalfiscal.nfe4_00.NfeProcDocument );
    assertFalse( nfe310.validate() );
  }

  @Test
  void ordemOuValorForaDoLeiauteInvalida() throws Exception
  {
    String xml = texto( "nfeProc_v4.00.xml" );
    String foraDeOrdem = xml.replace( "<xNome>COMERCIAL EXEMPLO DE INFORMATICA LTDA</xNome><xFant>EXEMPLO INFO</xFant>",
        "<xFant>EXEMPLO INFO</xFant><xNome>COMERCIAL EXEMPLO DE INFORMATICA LTDA</xNome>" );
    String tPagInexistente = xml.replace( "<tPag>15</tPag>", "<tPag>14</tPag>" );
    for ( String invalido : new String[] { foraDeOrdem, tPagInexistente } ) {
      assertFalse( invalido.equals( xml ) );
      assertFalse( br.inf.portalfiscal.nfe4_00.NfeProcDocument.Factory.parse( invalido,
          new XmlOptions().setDocumentType( br.inf.portalfiscal.nfe4_00.NfeProcDocument.type ) ).validate() );
      assertThrows( SAXException.class, () -> validarJaxp( "xsd/nfe/motor/4.00/procNFe_v4.00.xsd", invalido ) );
    }
  }

  /** O validador de schema carrega os XSDs do classpath, em xsd/nfe/motor/<versao>/<arquivo>. */
  @Test
  void xsdsDoClasspathValidamAsAmostras() throws Exception
  {
    validarJaxp( "xsd/nfe/motor/4.00/procNFe_v4.00.xsd", texto( "nfeProc_v4.00.xml" ) );
    validarJaxp( "xsd/nfe/motor/4.00/procNFe_v4.00.xsd", texto( "nfceProc_v4.00.xml" ) );
    validarJaxp( "xsd/nfe/motor/3.10/procNFe_v3.10.xsd", texto( "nfeProc_v3.10.xml" ) );
    validarJaxp( "xsd/nfe/motor/3.10/procNFe_v3.10.xsd", texto( "nfceProc_v3.10.xml" ) );
  }

  private static void validarJaxp( String xsd, String xml ) throws Exception
  {
    URL url = NFeSchemasTest.class.getClassLoader().getResource( xsd );
    SchemaFactory.newInstance( XMLConstants.W3C_XML_SCHEMA_NS_URI ).newSchema( url ).newValidator()
        .validate( new StreamSource( new StringReader( xml ) ) );
  }

  private static XmlObject ler( String amostra, SchemaType tipo ) throws Exception
  {
    return XmlObject.Factory.parse( texto( amostra ), new XmlOptions().setDocumentType( tipo ) );
  }

  private static void assertValido( XmlObject doc )
  {
    List<XmlError> erros = new ArrayList<XmlError>();
    assertTrue( doc.validate( new XmlOptions().setErrorListener( erros ) ), erros.toString() );
  }

  private static String texto( String amostra ) throws Exception
  {
    try ( InputStream in = NFeSchemasTest.class.getResourceAsStream( "/nfe/" + amostra ) ) {
      return IOUtils.toString( in, StandardCharsets.UTF_8 );
    }
  }
}

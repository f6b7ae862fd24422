package br.com.zenmeren.xsd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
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

/**
 * NF-e processadas dos leiautes 1.10, 2.00 e 3.00 lidas pelos tipos XMLBeans gerados de
 * src/main/xsd/nfe/motor/1.10, 2.00 e 3.00 (como o DANFE le) e validadas pelo XMLBeans e pelo JAXP com
 * o schema do classpath (xsd/nfe/motor/&lt;versao&gt;/procNFe_v&lt;versao&gt;.xsd).
 */
public class NFeSchemasAntigosTest
{
  private static String ler( final String nome ) throws Exception
  {
    try( InputStream in = NFeSchemasAntigosTest.class.getResourceAsStream( "/nfeantigas/" + nome ) )
    {
      return IOUtils.toString( in, StandardCharsets.UTF_8 );
    }
  }

  private static XmlOptions tipo( final SchemaType tipo )
  {
    return new XmlOptions().setDocumentType( tipo );
  }

  private static void assertValido( final XmlObject doc, final String schema, final String xml ) throws Exception
  {
    final List<XmlError> erros = new ArrayList<XmlError>();
    assertTrue( doc.validate( new XmlOptions().setErrorListener( erros ) ), erros.toString() );
    final URL xsd = NFeSchemasAntigosTest.class.getResource( "/xsd/" + schema );
    SchemaFactory.newInstance( XMLConstants.W3C_XML_SCHEMA_NS_URI ).newSchema( xsd ).newValidator()
        .validate( new StreamSource( IOUtils.toInputStream( xml, StandardCharsets.UTF_8 ) ) );
  }

  @Test
  public void nfe110() throws Exception
  {
    final String xml = ler( "procNFe_v1.10.xml" );
    final br.inf.portalfiscal.nfe.NfeProcDocument doc = br.inf.portalfiscal.nfe.NfeProcDocument.Factory.parse( xml,
        tipo( br.inf.portalfiscal.nfe.NfeProcDocument.type ) );
    final br.inf.portalfiscal.nfe.TNFe.InfNFe inf = doc.getNfeProc().getNFe().getInfNFe();
    assertEquals( "1.10", inf.getVersao() );
    assertEquals( "101", inf.getIde().getNNF() );
    assertEquals( "2009-05-04", inf.getIde().getDEmi() );
    assertEquals( 1, inf.getIde().getTpEmis().intValue() );
    assertEquals( "SP", inf.getEmit().getEnderEmit().getUF().toString() );
    assertTrue( inf.getDest().isSetCNPJ() );
    assertEquals( "PRODUTO TESTE", inf.getDetArray( 0 ).getProd().getXProd() );
    // XmlBeanUtil.getDadosICMS guarda intValue(), a posicao 1-based do valor na enumeracao
    final br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS10 icms = inf.getDetArray( 0 ).getImposto().getICMS()
        .getICMS10();
    assertEquals( 4, icms.getModBC().intValue() );
    assertEquals( 5, icms.getModBCST().intValue() );
    assertTrue( icms.isSetPMVAST() );
    assertFalse( icms.isSetPRedBCST() );
    assertEquals( "13.20", icms.getVICMSST() );
    assertEquals( "113.20", inf.getTotal().getICMSTot().getVNF() );
    assertEquals( 2, inf.getTransp().getModFrete().intValue() );
    assertEquals( "1", br.inf.portalfiscal.nfe.TNFe.InfNFe.Transp.ModFrete.Enum.forInt( 2 ).toString() );
    assertEquals( "2009-06-04", inf.getCobr().getDupArray( 0 ).getDVenc() );
    assertEquals( "ICMS ST RETIDO", inf.getInfAdic().getInfAdFisco() );
    assertEquals( 20, doc.getNfeProc().getProtNFe().getInfProt().getDigVal().length );
    assertValido( doc, "nfe/motor/1.10/procNFe_v1.10.xsd", xml );
  }

  @Test
  public void nfe200() throws Exception
  {
    final String xml = ler( "procNFe_v2.00.xml" );
    final br.inf.portalfiscal.nfe2_00.NfeProcDocument doc = br.inf.portalfiscal.nfe2_00.NfeProcDocument.Factory.parse(
        xml, tipo( br.inf.portalfiscal.nfe2_00.NfeProcDocument.type ) );
    final br.inf.portalfiscal.nfe2_00.TNFe.InfNFe inf = doc.getNfeProc().getNFe().getInfNFe();
    final br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Ide ide = inf.getIde();
    assertEquals( "08:30:00", ide.getHSaiEnt() );
    // tpEmis 2 (contingencia FS) entra no codigo de barras adicional por intValue()
    assertEquals( 2, ide.getTpEmis().intValue() );
    assertEquals( "2012-05-10T08:00:00", ide.getDhCont() );
    assertEquals( "3", inf.getEmit().getCRT().toString() );
    assertEquals( "12345678909", inf.getDest().getCPF() );
    assertEquals( "RJ", inf.getDest().getEnderDest().getUF().toString() );
    final br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto imposto = inf.getDetArray( 0 ).getImposto();
    assertEquals( "12.00", imposto.getICMS().getICMS00().getVICMS() );
    assertEquals( "5.00", imposto.getIPI().getIPITrib().getPIPI() );
    assertEquals( "7.60", imposto.getCOFINS().getCOFINSAliq().getVCOFINS() );
    assertEquals( "105.00", inf.getTotal().getICMSTot().getVNF() );
    assertEquals( 2, inf.getTransp().getModFrete().intValue() );
    assertEquals( "TRANSPORTADORA TESTE", inf.getTransp().getTransporta().getXNome() );
    assertEquals( "2.000", inf.getTransp().getVolArray( 0 ).getPesoB() );
    assertEquals( "105.00", inf.getCobr().getFat().getVLiq() );
    assertEquals( "VENDEDOR", inf.getInfAdic().getObsContArray( 0 ).getXCampo() );
    assertEquals( "135120000000123", doc.getNfeProc().getProtNFe().getInfProt().getNProt() );
    assertValido( doc, "nfe/motor/2.00/procNFe_v2.00.xsd", xml );

    // nNF e obrigatorio
    final XmlObject semNumero = br.inf.portalfiscal.nfe2_00.NfeProcDocument.Factory.parse(
        xml.replace( "<nNF>123</nNF>", "" ), tipo( br.inf.portalfiscal.nfe2_00.NfeProcDocument.type ) );
    assertFalse( semNumero.validate() );
  }

  @Test
  public void nfe300() throws Exception
  {
    final String xml = ler( "procNFe_v3.00.xml" );
    final br.inf.portalfiscal.nfe3_00.NfeProcDocument doc = br.inf.portalfiscal.nfe3_00.NfeProcDocument.Factory.parse(
        xml, tipo( br.inf.portalfiscal.nfe3_00.NfeProcDocument.type ) );
    final br.inf.portalfiscal.nfe3_00.TNFe.InfNFe inf = doc.getNfeProc().getNFe().getInfNFe();
    assertEquals( "2013-09-02T14:30:00-03:00", inf.getIde().getDhEmi() );
    assertEquals( "0", inf.getIde().getIndPag().toString() );
    assertEquals( "CONSUMIDOR TESTE", inf.getDest().getXNome() );
    final br.inf.portalfiscal.nfe3_00.TNFe.InfNFe.Det det = inf.getDetArray( 0 );
    assertEquals( "1.00", det.getProd().getVDesc() );
    assertEquals( "102", det.getImposto().getICMS().getICMSSN102().getCSOSN().toString() );
    assertEquals( "14.00", inf.getTotal().getICMSTot().getVNF() );
    // modFrete 9 e o quarto valor da enumeracao (0, 1, 2, 9)
    assertEquals( 4, inf.getTransp().getModFrete().intValue() );
    assertEquals( "14.00", inf.getCobr().getFat().getVLiq() );
    assertEquals( "01", inf.getPagArray( 0 ).getTPag().toString() );
    assertEquals( "OBRIGADO", inf.getInfAdic().getInfCpl() );
    assertValido( doc, "nfe/motor/3.00/procNFe_v3.00.xsd", xml );
  }
}

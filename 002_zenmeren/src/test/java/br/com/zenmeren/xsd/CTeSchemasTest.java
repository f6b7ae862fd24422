package br.com.zenmeren.xsd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.junit.jupiter.api.Test;

/**
 * Tipos CT-e gerados dos XSD de src/main/xsd/cte/motor (1.03 a 4.00): um CT-e autorizado de cada
 * versao (amostras em src/test/resources/cte) e lido como o DACTE le (documentType, infModal reparseado) e validado
 * contra os XSD carregados do classpath (xsd/cte/motor/&lt;versao&gt;/&lt;arquivo&gt;), como faz o validador de schema.
 */
class CTeSchemasTest
{
  private static XmlObject ler( String amostra, SchemaType tipo ) throws Exception
  {
    try ( InputStream in = CTeSchemasTest.class.getResourceAsStream( "/cte/" + amostra ) ) {
      return XmlObject.Factory.parse( in, new XmlOptions().setDocumentType( tipo ) );
    }
  }

  /** Valida a amostra com o XSD do classpath (JAXP) e com o sistema de tipos XMLBeans. */
  private static void validar( XmlObject doc, String xsd, String amostra ) throws Exception
  {
    URL url = CTeSchemasTest.class.getResource( "/xsd/" + xsd );
    assertNotNull( url, xsd );
    SchemaFactory.newInstance( XMLConstants.W3C_XML_SCHEMA_NS_URI ).newSchema( url ).newValidator()
        .validate( new StreamSource( CTeSchemasTest.class.getResource( "/cte/" + amostra ).toString() ) );
    List<Object> erros = new ArrayList<>();
    assertTrue( doc.validate( new XmlOptions().setErrorListener( erros ) ), erros.toString() );
  }

  private static XmlOptions tipo( SchemaType t )
  {
    return new XmlOptions().setDocumentType( t );
  }

  @Test
  void cteSemVersaoComModalDireto() throws Exception
  {
    br.inf.portalfiscal.cte.CteProcDocument doc = (br.inf.portalfiscal.cte.CteProcDocument) ler( "cteProc_v1.03.xml",
        br.inf.portalfiscal.cte.CteProcDocument.type );
    br.inf.portalfiscal.cte.TCTe.InfCte inf = doc.getCteProc().getCTe().getInfCte();
    assertEquals( "1.03", inf.getVersao() );
    assertEquals( "SP", inf.getIde().getUFEmi().toString() );
    assertEquals( br.inf.portalfiscal.cte.TCTe.InfCte.Ide.Toma03.Toma.X_0, inf.getIde().getToma03().getToma() );
    assertEquals( 1, inf.getIde().getProcEmi().intValue() ); // procEmi 0: posicao 1 da enumeracao
    assertEquals( "4321", inf.getRem().getInfNFArray( 0 ).getNDoc() );
    assertEquals( "180.00", inf.getImp().getICMS().getCST00().getVICMS() );
    assertEquals( "25000.00", inf.getInfCTeNorm().getInfCarga().getVMerc() );
    assertEquals( "12345678", inf.getInfCTeNorm().getRodo().getRNTRC() );
    assertEquals( "135100000000103", doc.getCteProc().getProtCTe().getInfProt().getNProt() );
    validar( doc, "cte/motor/1.03/procCTe_v1.03.xsd", "cteProc_v1.03.xml" );
  }

  @Test
  void cte104ComInfModalReparseado() throws Exception
  {
    br.inf.portalfiscal.cte1_04.CteProcDocument doc = (br.inf.portalfiscal.cte1_04.CteProcDocument) ler(
        "cteProc_v1.04.xml", br.inf.portalfiscal.cte1_04.CteProcDocument.type );
    br.inf.portalfiscal.cte1_04.TCTe.InfCte inf = doc.getCteProc().getCTe().getInfCte();
    assertEquals( br.inf.portalfiscal.cte1_04.TAmb.X_2, inf.getIde().getTpAmb() );
    assertEquals( "1", inf.getIde().getForPag().toString() );
    assertEquals( "35120614200166000187550010000043211432112060", inf.getRem().getInfNFeArray( 0 ).getChave() );
    assertEquals( "180.00", inf.getImp().getICMS().getICMS00().getVICMS() );
    br.inf.portalfiscal.cte1_04.RodoDocument rodo = br.inf.portalfiscal.cte1_04.RodoDocument.Factory.parse(
        inf.getInfCTeNorm().getInfModal().xmlText(), tipo( br.inf.portalfiscal.cte1_04.RodoDocument.type ) );
    assertEquals( "12345678", rodo.getRodo().getRNTRC() );
    assertEquals( "0", rodo.getRodo().getLota().toString() );
    validar( doc, "cte/motor/1.04/procCTe_v1.04.xsd", "cteProc_v1.04.xml" );
  }

  @Test
  void cte200ComInfDoc() throws Exception
  {
    br.inf.portalfiscal.cte2_00.CteProcDocument doc = (br.inf.portalfiscal.cte2_00.CteProcDocument) ler(
        "cteProc_v2.00.xml", br.inf.portalfiscal.cte2_00.CteProcDocument.type );
    br.inf.portalfiscal.cte2_00.TCTe.InfCte inf = doc.getCteProc().getCTe().getInfCte();
    assertEquals( "MARIA DA SILVA", inf.getDest().getXNome() );
    assertEquals( "35150314200166000187550010000043211432115039",
        inf.getInfCTeNorm().getInfDoc().getInfNFeArray( 0 ).getChave() );
    assertEquals( "4", inf.getInfCTeNorm().getSegArray( 0 ).getRespSeg().toString() );
    br.inf.portalfiscal.cte2_00.RodoDocument rodo = br.inf.portalfiscal.cte2_00.RodoDocument.Factory.parse(
        inf.getInfCTeNorm().getInfModal().xmlText(), tipo( br.inf.portalfiscal.cte2_00.RodoDocument.type ) );
    assertEquals( "2015-03-18", rodo.getRodo().getDPrev() );
    validar( doc, "cte/motor/2.00/procCTe_v2.00.xsd", "cteProc_v2.00.xml" );
  }

  @Test
  void cte300LidoComoODacteLe() throws Exception
  {
    br.inf.portalfiscal.cte3_00.CteProcDocument doc = (br.inf.portalfiscal.cte3_00.CteProcDocument) ler(
        "cteProc_v3.00.xml", br.inf.portalfiscal.cte3_00.CteProcDocument.type );
    br.inf.portalfiscal.cte3_00.TCTe.InfCte inf = doc.getCteProc().getCTe().getInfCte();
    br.inf.portalfiscal.cte3_00.TCTe.InfCte.Ide ide = inf.getIde();
    assertEquals( "CTe35191111222333000181570010000003001300003004", inf.getId() );
    assertEquals( br.inf.portalfiscal.cte3_00.TModTransp.X_01, ide.getModal() );
    assertEquals( br.inf.portalfiscal.cte3_00.TCTe.InfCte.Ide.Toma3.Toma.X_0, ide.getToma3().getToma() );
    assertEquals( "11222333000181", inf.getEmit().getCNPJ() );
    assertEquals( "SP", inf.getEmit().getEnderEmit().getUF().toString() );
    assertEquals( 2, inf.getVPrest().getCompArray().length );
    assertEquals( "1500.00", inf.getVPrest().getVTPrest() );
    assertTrue( inf.getImp().getICMS().isSetICMS00() );
    assertEquals( "850.0000", inf.getInfCTeNorm().getInfCarga().getInfQArray( 0 ).getQCarga() );

    String modal = inf.getInfCTeNorm().getInfModal().xmlText();
    br.inf.portalfiscal.cte3_00.RodoDocument rodo = br.inf.portalfiscal.cte3_00.RodoDocument.Factory.parse( modal,
        tipo( br.inf.portalfiscal.cte3_00.RodoDocument.type ) );
    assertEquals( "5521", rodo.getRodo().getOccArray( 0 ).getNOcc() );
    // Com documentType o XMLBeans nao confere o elemento raiz: outro modal nao falha, so vem nulo.
    assertNull( br.inf.portalfiscal.cte3_00.AquavDocument.Factory.parse( modal,
        tipo( br.inf.portalfiscal.cte3_00.AquavDocument.type ) ).getAquav() );
    validar( doc, "cte/motor/3.00/procCTe_v3.00.xsd", "cteProc_v3.00.xml" );
  }

  @Test
  void cte400ComQrCode() throws Exception
  {
    br.inf.portalfiscal.cte4_00.CteProcDocument doc = (br.inf.portalfiscal.cte4_00.CteProcDocument) ler(
        "cteProc_v4.00.xml", br.inf.portalfiscal.cte4_00.CteProcDocument.type );
    br.inf.portalfiscal.cte4_00.TCTe cte = doc.getCteProc().getCTe();
    br.inf.portalfiscal.cte4_00.TCTe.InfCte inf = cte.getInfCte();
    assertTrue( cte.getInfCTeSupl().getQrCodCTe().contains( "chCTe=" + inf.getId().substring( 3 ) ) );
    assertEquals( "20.00", inf.getImp().getICMS().getICMS20().getPRedBC() );
    assertEquals( "RJ", inf.getDest().getEnderDest().getUF().toString() );
    br.inf.portalfiscal.cte4_00.RodoDocument rodo = br.inf.portalfiscal.cte4_00.RodoDocument.Factory.parse(
        inf.getInfCTeNorm().getInfModal().xmlText(), tipo( br.inf.portalfiscal.cte4_00.RodoDocument.type ) );
    assertEquals( "12345678", rodo.getRodo().getRNTRC() );
    validar( doc, "cte/motor/4.00/procCTe_v4.00.xsd", "cteProc_v4.00.xml" );
  }

  @Test
  void cteOS300e400() throws Exception
  {
    br.inf.portalfiscal.cte3_00.CteOSProcDocument os3 = (br.inf.portalfiscal.cte3_00.CteOSProcDocument) ler(
        "cteOSProc_v3.00.xml", br.inf.portalfiscal.cte3_00.CteOSProcDocument.type );
    br.inf.portalfiscal.cte3_00.TCTeOS.InfCte inf3 = os3.getCteOSProc().getCTeOS().getInfCte();
    assertEquals( "6", inf3.getIde().getTpServ().toString() );
    assertEquals( "14200166000187", inf3.getToma().getCNPJ() );
    assertEquals( "384.00", inf3.getImp().getICMS().getICMS00().getVICMS() );
    br.inf.portalfiscal.cte3_00.RodoOSDocument rodoOS = br.inf.portalfiscal.cte3_00.RodoOSDocument.Factory.parse(
        inf3.getInfCTeNorm().getInfModal().xmlText(), tipo( br.inf.portalfiscal.cte3_00.RodoOSDocument.type ) );
    assertEquals( "ABC1D23", rodoOS.getRodoOS().getVeic().getPlaca() );
    validar( os3, "cte/motor/3.00/procCTeOS_v3.00.xsd", "cteOSProc_v3.00.xml" );

    br.inf.portalfiscal.cte4_00.CteOSProcDocument os4 = (br.inf.portalfiscal.cte4_00.CteOSProcDocument) ler(
        "cteOSProc_v4.00.xml", br.inf.portalfiscal.cte4_00.CteOSProcDocument.type );
    br.inf.portalfiscal.cte4_00.TCTeOS.InfCte inf4 = os4.getCteOSProc().getCTeOS().getInfCte();
    assertEquals( "FRETAMENTO EVENTUAL DE ONIBUS", inf4.getInfCTeNorm().getInfServico().getXDescServ() );
    assertEquals( "123456789012", br.inf.portalfiscal.cte4_00.RodoOSDocument.Factory.parse(
        inf4.getInfCTeNorm().getInfModal().xmlText(), tipo( br.inf.portalfiscal.cte4_00.RodoOSDocument.type ) )
        .getRodoOS().getTAF() );
    validar( os4, "cte/motor/4.00/procCTeOS_v4.00.xsd", "cteOSProc_v4.00.xml" );
  }
}

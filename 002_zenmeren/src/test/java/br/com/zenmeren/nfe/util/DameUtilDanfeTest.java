package br.com.zenmeren.nfe.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zenmeren.DameData;
import br.com.zenmeren.persistencia.BancoDeTeste;
import br.inf.portalfiscal.nfe4_00.NfeProcDocument;
import br.inf.portalfiscal.nfe4_00.TNfeProc;

import java.io.File;
import java.text.SimpleDateFormat;

import org.junit.jupiter.api.Test;

/** D1: DANFE (NF-e 4.00) pelo DameUtil, com os modelos compilados no build (jasper/ do classpath). */
class DameUtilDanfeTest {

  @Test
  void danfeDaNFe400EmPdf() throws Exception {
    BancoDeTeste.recriarEsquema(); // sem filial cadastrada: modelos e logo da pasta jasper
    TNfeProc proc = NfeProcDocument.Factory.parse( getClass().getResourceAsStream( "/nfe/nfeProc_v4.00.xml" ) ).getNfeProc();
    File jasperDir = new File( getClass().getResource( "/jasper" ).toURI() );

    DameData danfe = DameUtil.gerarDame( jasperDir, proc.getNFe(), Long.valueOf( proc.getProtNFe().getInfProt().getNProt() ),
        new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss" ).parse( proc.getProtNFe().getInfProt().getDhRecbto().substring( 0, 19 ) ) );

    assertTrue( new String( danfe.getBytes(), 0, 5, "ISO-8859-1" ).startsWith( "%PDF" ) );
    assertEquals( "35241211222333000181550010000012341123456780", danfe.getChaveAcesso().getNoMask() );
  }
}

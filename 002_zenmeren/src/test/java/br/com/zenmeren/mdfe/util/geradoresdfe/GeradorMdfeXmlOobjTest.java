package br.com.zenmeren.mdfe.util.geradoresdfe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import br.com.zenmeren.mdfe.EnviMDFeDocument;
import br.com.zenmeren.mdfe.TMDFe;
import br.com.zenmeren.util.UF;

/**
 * C4: lotes de entrada MDF-e gerados a partir da semente; o ultimo regrava a semente em
 * src/main/resources (restaurada ao fim do teste).
 */
class GeradorMdfeXmlOobjTest
{
  @TempDir
  File saida;

  @Test
  void geraLotesEntrada() throws Exception
  {
    Path semente = new File( "src/main/resources/xml/sementes/modelo-mdfe-oobj-1_00.xml" ).toPath();
    byte[] original = Files.readAllBytes( semente );
    File modelo = new File( saida, "modelo.xml" );
    Files.write( modelo.toPath(), original );
    try {
      GeradorMdfeXmlOobj.geraLotesEntrada( new DescricaoLote( modelo, "TRANSPORTES TESTE LTDA", "11222333000181",
          "987654321", UF.MATO_GROSSO, 5103403 ), saida );

      File[] lotes = saida.listFiles( ( d, n ) -> n.startsWith( "lotemdfe-" ) );
      assertEquals( 10, lotes.length );
      Arrays.sort( lotes );
      for ( File lote : lotes ) {
        EnviMDFeDocument.EnviMDFe envi = EnviMDFeDocument.Factory.parse( lote ).getEnviMDFe();
        TMDFe.InfMDFe inf = envi.getMDFe().getInfMDFe();
        assertEquals( "lotemdfe-" + envi.getIdLote() + ".xml", lote.getName() );
        assertEquals( envi.getIdLote(), inf.getIde().getNMDF() );
        assertEquals( "51", inf.getIde().getCUF().toString() );
        assertEquals( "11222333000181", inf.getEmit().getCNPJ() );
        assertEquals( "987654321", inf.getEmit().getIE() );
        assertEquals( "TRANSPORTES TESTE LTDA", inf.getEmit().getXNome() );
        assertEquals( "5103403", inf.getEmit().getEnderEmit().getCMun() );
        assertEquals( "MT", inf.getEmit().getEnderEmit().getUF().toString() );
      }
      // a semente regravada leva o numero seguinte ao do ultimo lote
      TMDFe.InfMDFe nova = EnviMDFeDocument.Factory.parse( semente.toFile() ).getEnviMDFe().getMDFe().getInfMDFe();
      assertNotEquals( new String( original, "UTF-8" ), new String( Files.readAllBytes( semente ), "UTF-8" ) );
      EnviMDFeDocument.EnviMDFe ultimo = EnviMDFeDocument.Factory.parse( lotes[lotes.length - 1] ).getEnviMDFe();
      assertEquals( Long.parseLong( ultimo.getIdLote() ) + 1, Long.parseLong( nova.getIde().getNMDF() ) );
    } finally {
      Files.write( semente, original );
    }
  }
}

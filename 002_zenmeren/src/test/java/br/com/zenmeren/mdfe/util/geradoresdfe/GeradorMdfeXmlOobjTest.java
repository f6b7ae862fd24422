/*
 * Runs the MDF-e input-lot generator on a copy of the seed file, then checks the ten lots it
 * writes and the seed it rewrites. The generator writes the seed to the working directory plus a
 * private static path. The test points that field at the temporary folder through reflection and
 * restores the old value in finally, so the seed under src/main/resources is not overwritten.
 */
package br.com.zenmeren.mdfe.util.geradoresdfe;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import br.com.zenmeren.mdfe.EnviMDFeDocument;
import br.com.zenmeren.mdfe.TMDFe;
import br.com.zenmeren.util.UF;

/**
 * Lotes de entrada MDF-e gerados a partir da semente; o ultimo regrava a semente, aqui na pasta
 * temporaria (a de src/main/resources fica como esta).
 */
class GeradorMdfeXmlOobjTest
{
  @TempDir
  File saida;

  @Test
  void geraLotesEntrada() throws Exception
  {
    File modelo = new File( saida, "modelo.xml" );
    Files.copy( new File( "src/main/resources/xml/sementes/modelo-mdfe-oobj-1_00.xml" ).toPath(), modelo.toPath() );
    // o gerador regrava a semente em <diretorio de trabalho> + caminhoLoteModelo: aqui, a pasta temporaria
    Field pasta = GeradorMdfeXmlOobj.class.getDeclaredField( "caminhoLoteModelo" );
    pasta.setAccessible( true );
    Object original = pasta.get( null );
    // The field expects a path relative to the working directory, wrapped in slashes, so the
    // temporary folder is relativized against the absolute working directory; Path.relativize
    // throws if the two are on different roots.
    pasta.set( null, "/" + new File( "" ).getAbsoluteFile().toPath().relativize( saida.toPath() ) + "/" );
    try {
      // The description carries the issuer's name, CNPJ, IE, UF and municipality code, and each
      // must appear unchanged in every lot written to saida.
      GeradorMdfeXmlOobj.geraLotesEntrada( new DescricaoLote( modelo, "TRANSPORTES TESTE LTDA", "11222333000181",
          "987654321", UF.MATO_GROSSO, 5103403 ), saida );

      File[] lotes = saida.listFiles( ( d, n ) -> n.startsWith( "lotemdfe-" ) );
      assertEquals( 10, lotes.length );
      // Sorted by file name, so the final entry is the one the seed check compares against.
      Arrays.sort( lotes );
      for ( File lote : lotes ) {
        EnviMDFeDocument.EnviMDFe envi = EnviMDFeDocument.Factory.parse( lote ).getEnviMDFe();
        TMDFe.InfMDFe inf = envi.getMDFe().getInfMDFe();
        // The file name, the lot id and the MDF-e number must all agree, so each lot file
        // identifies its own document.
        assertEquals( "lotemdfe-" + envi.getIdLote() + ".xml", lote.getName() );
        assertEquals( envi.getIdLote(), inf.getIde().getNMDF() );
        // The UF given as an enum reaches the XML twice: as the numeric cUF and as the two-letter
        // UF of the issuer's address.
        assertEquals( "51", inf.getIde().getCUF().toString() );
        assertEquals( "11222333000181", inf.getEmit().getCNPJ() );
        assertEquals( "987654321", inf.getEmit().getIE() );
        assertEquals( "TRANSPORTES TESTE LTDA", inf.getEmit().getXNome() );
        assertEquals( "5103403", inf.getEmit().getEnderEmit().getCMun() );
        assertEquals( "MT", inf.getEmit().getEnderEmit().getUF().toString() );
      }
      // a semente regravada leva o numero seguinte ao do ultimo lote
      TMDFe.InfMDFe nova = EnviMDFeDocument.Factory.parse( new File( saida, "modelo-mdfe-oobj-1_00.xml" ) ).getEnviMDFe()
          .getMDFe().getInfMDFe();
      EnviMDFeDocument.EnviMDFe ultimo = EnviMDFeDocument.Factory.parse( lotes[lotes.length - 1] ).getEnviMDFe();
      assertEquals( Long.parseLong( ultimo.getIdLote() ) + 1, Long.parseLong( nova.getIde().getNMDF() ) );
    } finally {
      pasta.set( null, original );
    }
  }
}

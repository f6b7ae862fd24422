package br.com.zenmeren.cte.dacte;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import br.com.zenmeren.nfe.customizacoes.CustomizacoesDacte;

/**
 * Regras do DACTE que nao dependem do banco: o emitente dos documentos originarios e o ajudante dos
 * modelos de cliente.
 */
class DacteRegrasTest
{
  /** Documento em papel ou "outros": sem chave real nao ha emitente (antes: excecao ao ler). */
  @Test
  void emitenteDoDocumentoOriginario()
  {
    DocumentoOriginario outros = new DocumentoOriginario();
    outros.setChaveAcesso( new Date( 0L ), 10.5 );
    assertNull( outros.getCpfCnpjEmitente() );
    assertNull( new DocumentoOriginario().getCpfCnpjEmitente() );

    DocumentoOriginario nfe = new DocumentoOriginario();
    nfe.setChaveAcesso( "35240311222333000181570010000004001400004001" );
    assertEquals( "11222333000181", nfe.getCpfCnpjEmitente().getNoMask() );
  }

  /** D5: documento originario pelo indice, vazio ("-") fora da lista. */
  @Test
  void documentoOriginarioPeloIndice()
  {
    DocumentoOriginario doc = new DocumentoOriginario();
    List<DocumentoOriginario> docs = Arrays.asList( doc, null );
    assertSame( doc, CustomizacoesDacte.getDocOrig( docs, 0 ) );
    assertEquals( "-", CustomizacoesDacte.getDocOrig( docs, 1 ).getNumero() );
    assertEquals( "-", CustomizacoesDacte.getDocOrig( docs, 5 ).getNumero() );
  }
}

package br.com.zenmeren.cte.dacte;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.junit.jupiter.api.Test;

import br.com.zenmeren.nfe.customizacoes.CustomizacoesDacte;
import br.inf.portalfiscal.cte4_00.CteProcDocument;
import br.inf.portalfiscal.cte4_00.TCTe;

/**
 * Regras do DACTE que nao dependem do banco: o codigo de barras adicional (contingencia) e o emitente
 * dos documentos originarios.
 */
class DacteRegrasTest
{
  private static TCTe cte400() throws Exception
  {
    try ( InputStream in = DacteRegrasTest.class.getResourceAsStream( "/cte/cteProc_v4.00.xml" ) ) {
      CteProcDocument doc = (CteProcDocument) XmlObject.Factory.parse( in,
          new XmlOptions().setDocumentType( CteProcDocument.type ) );
      return doc.getCteProc().getCTe();
    }
  }

  /** Destinatario com CPF: o CPF entra com zeros a esquerda nas 14 posicoes do documento. */
  @Test
  void codigoBarrasAdicionalComDestinatarioCpf() throws Exception
  {
    String codigo = new GeradorCodigoBarrasAdicionalCTeV4_00().gerarCodigoDeBarrasAdicional( cte400() );
    // cUF RJ, tpEmis, CPF, vTPrest 1500.00, ICMS proprio, sem ST, dia 11, cDV
    assertEquals( "33" + "1" + "00012345678909" + "00000000150000" + "1" + "2" + "11" + "1", codigo );
    assertEquals( 36, codigo.length() );
  }

  /** Documento em papel ou "outros": sem chave real nao ha emitente. */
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
  /** Ajudantes chamados pelos modelos de cliente. */
  @Test
  void ajudantesDosModelos()
  {
    DocumentoOriginario doc = new DocumentoOriginario();
    List<DocumentoOriginario> docs = Arrays.asList( doc, null );
    assertSame( doc, CustomizacoesDacte.getDocOrig( docs, 0 ) );
    assertEquals( "-", CustomizacoesDacte.getDocOrig( docs, 1 ).getNumero() );
    assertEquals( "-", CustomizacoesDacte.getDocOrig( docs, 5 ).getNumero() );

    assertTrue( RDacteBean.isShowLotacaoInformation( 1, true ) );
    assertFalse( RDacteBean.isShowLotacaoInformation( 2, true ) );
    assertTrue( RDacteBean.isShowNotLotacaoInformation( 1, true ) );
    assertFalse( RDacteBean.isShowExpedidorRecebedor( null, null, 1 ) );
    assertTrue( RDacteBean.isShowExpedidorRecebedor( null, "RECEBEDOR", 1 ) );
    assertFalse( RDacteBean.isShowExpedidorRecebedor( "EXPEDIDOR", null, 2 ) );
  }
}

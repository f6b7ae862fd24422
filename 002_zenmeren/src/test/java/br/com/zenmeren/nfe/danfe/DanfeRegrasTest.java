/*
 * Checks printing rules for the DANFE and DANFCE beans. It covers which value feeds the NFC-e 3.10
 * QR code, that the 3.00 DANFCE keeps the protocol date, which logo a branch's DANFCE uses, how
 * NF-e 4.00 volumes are counted and summed, and the Portuguese due-date texts. The QR-code case
 * swaps a reflective proxy into the builder singleton's private field and restores it in a finally
 * block, so other tests that use the same singleton see the original helper. ICMS is a static slot
 * that the proxy overwrites on each gerarValorQRCodeNFCe call, so it holds only the last value
 * passed.
 */
package br.com.zenmeren.nfe.danfe;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.zenmeren.dame.ConfigDame;
import br.com.zenmeren.me.util.qrcode.IQRCode;
import br.com.zenmeren.nfe.customizacoes.CustomizacoesCesp;
import br.com.zenmeren.nfe.customizacoes.CustomizacoesCouroada;
import br.com.zenmeren.nfe.customizacoes.CustomizacoesUtils;
import br.com.zenmeren.nfe.danfe.builder.DanfceV3_10BeanBuilder;
import br.com.zenmeren.nfe.danfe.builder.DanfeV4_00BeanBuilder;
import br.com.zenmeren.nfe.danfe.geradores.jasper.RGerarDanfce;
import br.com.zenmeren.nfe.entidade.EArquivo;
import br.com.zenmeren.nfe.entidade.EFilial;
import br.com.zenmeren.nfe.entidade.EParametrosFilial;
import br.com.zenmeren.nfe.util.DanfceUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.xmlbeans.XmlOptions;
import org.junit.jupiter.api.Test;

/** Regras do DANFE/DANFCE: QR Code, protocolo, logo da DANFCE, volumes e textos impressos. */
class DanfeRegrasTest {

  /** IQRCode que guarda o valor do ICMS recebido (8o argumento). */
  private static final Object[] ICMS = new Object[1];
  /**
   * Dynamic proxy standing in for the QR helper. It copies argument index 7 of
   * gerarValorQRCodeNFCe into ICMS, answers any method returning String with "qr", and returns
   * null for every other method, so no real QR content is produced.
   */
  private static final IQRCode QR = (IQRCode) Proxy.newProxyInstance( IQRCode.class.getClassLoader(), new Class<?>[] { IQRCode.class },
      ( p, m, a ) -> {
        if ( m.getName().equals( "gerarValorQRCodeNFCe" ) )
          ICMS[0] = a[7];
        return m.getReturnType() == String.class ? "qr" : null;
      } );

  @Test
  void qrCodeV1DaNfce310LevaOValorDoIcmsENaoOsTributos() throws Exception {
    // The document type is forced so XMLBeans returns the 3.10 NfeProcDocument class for this
    // NFC-e proc.
    br.inf.portalfiscal.nfe3_10.TNFe nfe = br.inf.portalfiscal.nfe3_10.NfeProcDocument.Factory
        .parse( getClass().getResourceAsStream( "/nfe/nfceProc_v3.10.xml" ),
            new XmlOptions().setDocumentType( br.inf.portalfiscal.nfe3_10.NfeProcDocument.type ) ).getNfeProc().getNFe();
    nfe.unsetInfNFeSupl(); // sem QR Code no XML: gerado pelos parametros
    // Gives the note a Signature, SignedInfo and Reference chain with a 20-byte DigestValue before
    // the bean is built.
    nfe.addNewSignature().addNewSignedInfo().addNewReference().setDigestValue( new byte[20] );
    DanfceV3_10BeanBuilder builder = DanfceV3_10BeanBuilder.getInstance();
    // The builder is a shared singleton, so its private qrCodeUtil is replaced by reflection and
    // the original is kept to put back afterwards.
    Field campo = DanfceV3_10BeanBuilder.class.getDeclaredField( "qrCodeUtil" );
    campo.setAccessible( true );
    Object original = campo.get( builder );
    campo.set( builder, QR );
    // Turns on QR generation from parameters, the path this test expects to reach
    // gerarValorQRCodeNFCe now that infNFeSupl is gone.
    builder.setGerarQrCodeComParametros( true );
    try {
      builder.criarBean( nfe, 1L, new Date(), null, null );
    } finally {
      // Runs even if criarBean throws, so the singleton leaves the test with its own helper and
      // the flag off.
      campo.set( builder, original );
      builder.setGerarQrCodeComParametros( false );
    }
    assertEquals( 0.0, ICMS[0] ); // vICMS 0.00; vTotTrib seria 2.20
  }

  @Test
  void danfce300GuardaADataDoProtocolo() throws Exception {
    br.inf.portalfiscal.nfe3_00.TNFe nfe = br.inf.portalfiscal.nfe3_00.NfeProcDocument.Factory
        .parse( getClass().getResourceAsStream( "/nfeantigas/procNFe_v3.00.xml" ),
            new XmlOptions().setDocumentType( br.inf.portalfiscal.nfe3_00.NfeProcDocument.type ) ).getNfeProc().getNFe();
    nfe.addNewSignature().addNewSignedInfo().addNewReference().setDigestValue( new byte[20] );
    // preencherBean is private, so it is looked up by its exact parameter list and invoked
    // reflectively.
    Method preencher = RGerarDanfce.class.getDeclaredMethod( "preencherBean", RDanfceBean.class, br.inf.portalfiscal.nfe3_00.TNFe.class,
        Long.class, Date.class, String.class, String.class );
    preencher.setAccessible( true );
    RDanfceBean bean = new RDanfceBean();
    Date dhProt = new Date( 1378143000000L );
    // The generator gets the recording proxy as its QR helper and a default ConfigDame, and the
    // two trailing strings are null.
    preencher.invoke( new RGerarDanfce( QR, new ConfigDame() ), bean, nfe, 1L, dhProt, null, null );
    assertEquals( dhProt, bean.getDhProt() );
  }

  @Test
  void logoDaDanfce300EhALogoPropriaDaDanfce() throws Exception {
    byte[] danfce = { 1, 2 };
    // The parameters and the branch point at each other, and the custom DANFCE logo flag is on
    // with two known bytes as the logo.
    EParametrosFilial par = new EParametrosFilial();
    par.setUsarLogoDanfcePersonalizado( true );
    par.setBytesLogoDanfcePersonalizado( arquivo( danfce ) );
    EFilial filial = new EFilial();
    filial.setCnpjString( "11222333000181" );
    filial.setParametros( par );
    par.setFilial( filial );

    // getLogo returns a File, and reading it back compares its content with the two stored bytes.
    assertArrayEquals( danfce, Files.readAllBytes( new DanfceUtil().getLogo( filial ).toPath() ) );
  }

  @Test
  void totalDeVolumesDaNfe400SomaTodosOsVolumes() throws Exception {
    br.inf.portalfiscal.nfe4_00.TNFe nfe = br.inf.portalfiscal.nfe4_00.NfeProcDocument.Factory
        .parse( getClass().getResourceAsStream( "/nfe/nfeProc_v4.00.xml" ) ).getNfeProc().getNFe();
    for ( int i = 0; i < 4; i++ )
      nfe.getInfNFe().getTransp().addNewVol().setQVol( "2" ); // 5 volumes: 1 + 4 x 2; so 4 sao listados
    // Same criarBean shape as the NFC-e builder: protocol 1, the current date and two nulls.
    RDanfeBean bean = DanfeV4_00BeanBuilder.getInstance().criarBean( nfe, 1L, new Date(), null, null );
    assertEquals( 4, bean.getVolumes().size() );
    assertEquals( Integer.valueOf( 9 ), bean.getVolumeQuantidadeSomatorio() );
  }

  @Test
  void pagamentoAVistaEComApresentacaoImpressosEmPortugues() {
    // A single duplicate due on the issue date must read À VISTA in all three customization
    // helpers.
    Date emissao = new Date( 1378143000000L );
    Duplicata dup = new Duplicata();
    dup.setDuplicataVencimento( emissao );
    List<Duplicata> dups = Arrays.asList( dup );
    assertEquals( "À VISTA", CustomizacoesUtils.getVencDup1( dups, emissao ) );
    assertEquals( "À VISTA", CustomizacoesCesp.getVencDup1( dups, emissao ) );
    assertEquals( "À VISTA", CustomizacoesCouroada.getVencDupComApresentacao( dups, emissao, 0 ) );
    // Moving the due date one day (86400000 ms) past the issue date makes the presentation helper,
    // called with 0 as its last argument, print COM APRESENTAÇÃO instead.
    dup.setDuplicataVencimento( new Date( emissao.getTime() + 86400000L ) );
    assertEquals( "COM APRESENTAÇÃO", CustomizacoesCouroada.getVencDupComApresentacao( dups, emissao, 0 ) );
  }

  /**
   * Wraps raw bytes in the EArquivo holder that the branch parameters take for a custom logo.
   */
  private static EArquivo arquivo( byte[] bytes ) {
    EArquivo a = new EArquivo();
    a.setArquivo( bytes );
    return a;
  }
}

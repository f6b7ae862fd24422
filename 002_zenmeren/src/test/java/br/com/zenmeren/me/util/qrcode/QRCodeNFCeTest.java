/*
 * Builds the NFC-e QR Code content and the consultation URL through an anonymous
 * AbstractQRCodeUtil. Its token lookup must never run, because the CSC is passed in the call.
 */
package br.com.zenmeren.me.util.qrcode;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.dfeholder.enums.VERSAO_ME;
import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.me.util.TokenModel;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.UF;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.Test;

/**
 * Conteudo do QR Code da NFC-e 4.00 (versao 2 do QR Code) com o CSC informado, e a URL de consulta
 * pela chave, ambas com as URLs publicas da UF.
 */
class QRCodeNFCeTest {

  private static final String CHAVE = "35241211222333000181650010000012341123456783";

  /**
   * getToken throws, so the test fails if the generator ignores the CSC it was given and looks one
   * up; the preferred NFC-e version is fixed at 4.00.
   */
  private final IQRCode qrCode = new AbstractQRCodeUtil() {
    @Override
    protected TokenModel getToken( UCpfCnpj cnpjEmit, UF ufReceptora, int anoEmissao, TIPO_AMBIENTE ambiente ) {
      throw new AssertionError( "o CSC foi informado" );
    }

    @Override
    protected String getVersaoPreferidaNFCe() {
      return "4.00";
    }
  };

  @Test
  void qrCodeDeEmissaoNormalEmHomologacaoEmSaoPaulo() throws Exception {
    // The emission time, the two amounts and the 20-byte digest are passed too, but none of them
    // appears in the expected content for normal emission.
    String conteudo = qrCode.gerarValorQRCodeNFCe( new UCpfCnpj( "11222333000181" ), "2024-12-10T10:15:00-03:00", UF.SAO_PAULO,
        new ChaveAcesso( CHAVE ), TIPO_AMBIENTE.HOMOLOGACAO, null, 335.0, 54.0, new byte[20], "CSC0123456789", 1,
        VERSAO_ME.NFCE_4_00 );

    // The parameters are the key, QR Code version 2, 2 for the homologation environment, and the
    // int 1 passed after the CSC. The hash is SHA-1 of those parameters with the CSC appended, in
    // upper-case hex, joined by a final pipe.
    String parametros = CHAVE + "|2|2|1";
    assertEquals( "https://www.homologacao.nfce.fazenda.sp.gov.br/NFCeConsultaPublica/Paginas/ConsultaQRCode.aspx?p="
        + parametros + "|" + DigestUtils.sha1Hex( parametros + "CSC0123456789" ).toUpperCase(), conteudo );
    assertEquals( "https://www.nfce.fazenda.sp.gov.br/NFCeConsultaPublica",
        qrCode.getUrlConsultaChAcessoNFCe( UF.SAO_PAULO, TIPO_AMBIENTE.PRODUCAO, VERSAO_ME.NFCE_4_00 ) );
  }
}

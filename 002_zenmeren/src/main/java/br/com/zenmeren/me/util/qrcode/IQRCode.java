/*
 * Defines how NFC-e QR code values are built, along with the consultation URLs they point to. The
 * first generator overload takes the token text and its sequence number directly. The other two
 * leave the token to the implementation, and the third also adds an emission type and a version.
 */
package br.com.zenmeren.me.util.qrcode;

import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.dfeholder.enums.VERSAO_ME;
import br.com.zenmeren.dfeholder.util.IChaveAcesso;
import br.com.zenmeren.exception.TokenNaoEncontradoException;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.UF;

public interface IQRCode {

    /**
     * In AbstractQRCodeUtil, a null token here still triggers the token lookup, and a null versao
     * uses the preferred version.
     */
    String gerarValorQRCodeNFCe(UCpfCnpj cnpjEmit, String dhEmissaoTimezone, UF ufReceptora, IChaveAcesso chAcesso, TIPO_AMBIENTE ambiente, String cIdDestinatario, Double valorTotalNota,
                                Double valorTotalICMS, byte[] digestValue, String token, int sec, VERSAO_ME versao) throws TokenNaoEncontradoException;

    /**
     * Uses the preferred version and no emission type.
     */
    String gerarValorQRCodeNFCe(UCpfCnpj cnpjEmit, String dhEmissaoTimezone, UF ufReceptora, IChaveAcesso chAcesso, TIPO_AMBIENTE ambiente, String cIdDestinatario, Double valorTotalNota,
                                Double valorTotalICMS, byte[] digestValue) throws TokenNaoEncontradoException;

    String gerarValorQRCodeNFCe(UCpfCnpj cnpjEmit, String dhEmissaoTimezone, UF ufReceptora, IChaveAcesso chAcesso, TIPO_AMBIENTE ambiente, String cIdDestinatario, Double valorTotalNota,
                                Double valorTotalICMS, byte[] digestValue, TIPO_EMISSAO tpEmis, VERSAO_ME versao) throws TokenNaoEncontradoException;

    /**
     * Url base de consulta via QrCode
     */
    String getUrlConsultaQrCodeNFCe(UF ufReceptora, TIPO_AMBIENTE ambiente, VERSAO_ME versao);

    /**
     * Url base de consulta via Chave de Acesso
     */
    String getUrlConsultaChAcessoNFCe(UF ufReceptora, TIPO_AMBIENTE ambiente, VERSAO_ME versao);
}

/*
 * Builds the NFC-e QR code value. The three public overloads all feed the protected
 * thirteen-argument gerarValorQRCodeNFCe, which parses the emission time and looks up the
 * consultation URL. It then gets a TokenModel either from the caller's token text or from the
 * subclass's getToken, packs everything into a QRCodeParamsDTO and hands it to the calculator for
 * the matching QR code version. Subclasses supply getToken and getVersaoPreferidaNFCe; the latter
 * is used whenever no VERSAO_ME is given.
 */
package br.com.zenmeren.me.util.qrcode;

import br.com.zenmeren.cte3.client.ambiente.CTE3_00AmbienteFactory;
import br.com.zenmeren.cte4.client.ambiente.Cte4_00AmbienteFactory;
import br.com.zenmeren.dfe.client.IAmbienteConfig;
import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.dfeholder.enums.VERSAO_ME;
import br.com.zenmeren.dfeholder.util.IChaveAcesso;
import br.com.zenmeren.exception.TokenNaoEncontradoException;
import br.com.zenmeren.mdfe3_00.client.ambiente.MDFE3_00AmbienteFactory;
import br.com.zenmeren.me.util.TokenModel;
import br.com.zenmeren.nfe3_10.client.ambiente.NFCE3_10AmbienteFactory;
import br.com.zenmeren.nfe4_00.client.ambiente.NFCE4_00AmbienteFactory;
import br.com.zenmeren.nfe4_00.client.ambiente.NFE4_00AmbienteConfig;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.UF;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

public abstract class AbstractQRCodeUtil implements IQRCode {
    private static final Logger LOG = Logger.getLogger(AbstractQRCodeUtil.class);

    /**
     * Reorders its arguments for the internal method and fixes the emission type to SEFAZ_NORMAL.
     * A null token still falls back to getToken.
     */
    @Override
    public String gerarValorQRCodeNFCe(UCpfCnpj cnpjEmit, String dhEmissaoTimezone, UF ufReceptora
            , IChaveAcesso chAcesso, TIPO_AMBIENTE ambiente, String cIdDestinatario, Double valorTotalNota
            , Double valorTotalICMS, byte[] digestValue, String token, int sec, VERSAO_ME versao) throws TokenNaoEncontradoException {

        return gerarValorQRCodeNFCe(cnpjEmit, dhEmissaoTimezone, ufReceptora
                , chAcesso, ambiente, cIdDestinatario, valorTotalNota, valorTotalICMS, digestValue, TIPO_EMISSAO.SEFAZ_NORMAL, versao, token, sec);
    }

    @Override
    public String gerarValorQRCodeNFCe(UCpfCnpj cnpjEmit, String dhEmissaoTimezone, UF ufReceptora
            , IChaveAcesso chAcesso, TIPO_AMBIENTE ambiente, String cIdDestinatario, Double valorTotalNota
            , Double valorTotalICMS, byte[] digestValue) throws TokenNaoEncontradoException {
        // Passes no token, version or emission type, so the token comes from getToken and the
        // preferred version is used for both the URL and the calculator.
        return gerarValorQRCodeNFCe(cnpjEmit, dhEmissaoTimezone, ufReceptora
                , chAcesso, ambiente, cIdDestinatario, valorTotalNota, valorTotalICMS, digestValue, null, null, null, 0);
    }

    @Override
    public String gerarValorQRCodeNFCe(UCpfCnpj cnpjEmit, String dhEmissaoTimezone, UF ufReceptora
            , IChaveAcesso chAcesso, TIPO_AMBIENTE ambiente, String cIdDestinatario, Double valorTotalNota
            , Double valorTotalICMS, byte[] digestValue, TIPO_EMISSAO tpEmis, VERSAO_ME versaoMe) throws TokenNaoEncontradoException {
        // Uses the caller's emission type and version, with the token coming from getToken.
        return gerarValorQRCodeNFCe(cnpjEmit, dhEmissaoTimezone, ufReceptora
                , chAcesso, ambiente, cIdDestinatario, valorTotalNota, valorTotalICMS, digestValue, tpEmis
                , versaoMe, null, 0);
    }

    protected String gerarValorQRCodeNFCe(UCpfCnpj cnpjEmit, String dhEmissaoTimezone, UF ufReceptora
            , IChaveAcesso chAcesso, TIPO_AMBIENTE ambiente, String cIdDestinatario, Double valorTotalNota
            , Double valorTotalICMS, byte[] digestValue, TIPO_EMISSAO tpEmis, VERSAO_ME versao, String token, int sec) throws TokenNaoEncontradoException {

        Date dataEmissaoSemTimezone = null;

        try {
            // The pattern has no offset, and DateFormat.parse(String) ignores unparsed trailing
            // text. An offset suffix is therefore dropped, and the local date-time is read in the
            // JVM default zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            dataEmissaoSemTimezone = simpleDateFormat.parse(dhEmissaoTimezone);
        } catch (ParseException e) {
            // A parse failure only writes a log entry; Data.asDate is then tried on the full
            // string.
            LOG.error("Erro ao realizar parse de data sem Timezone: " + e.getMessage());
        }

        // The URL lookup receives the raw versao, so a null value is resolved there separately
        // from versaoCalculo below.
        String url = getUrlConsultaQrCodeNFCe(ufReceptora, ambiente, versao);

        Date dataHoraEmissao = dataEmissaoSemTimezone != null ? dataEmissaoSemTimezone : Data.asDate(dhEmissaoTimezone);
        TokenModel tokenModel;
        // An explicit token is wrapped with sec as its sequence and the emission time as its
        // registration date, so its validade falls one year after emission.
        if (token != null) {
            tokenModel = new TokenModel(ufReceptora, sec, token, dataHoraEmissao, ambiente);
        } else {
            Calendar calDataEmissao = Calendar.getInstance();
            calDataEmissao.setTime(dataHoraEmissao);
            // Only the emission year reaches getToken, taken in the default Calendar zone.
            int anoEmissao = calDataEmissao.get(Calendar.YEAR);
            tokenModel = getToken(cnpjEmit, ufReceptora, anoEmissao, ambiente);
        }

        QRCodeParamsDTO dto = new QRCodeParamsDTOBuilder()
                .comUrlBase(url)
                .comDhEmissaoTimezone(dhEmissaoTimezone)
                .comUfReceptora(ufReceptora)
                .comChaveAcesso(chAcesso)
                .comTipoAmbiente(ambiente)
                .comCIdDestinatario(cIdDestinatario)
                .comValorNota(valorTotalNota)
                .comValorTotalICMS(valorTotalICMS)
                .comDigestValue(digestValue)
                .comTipoEmissao(tpEmis)
                .comTokenModel(tokenModel)
                .comDhEmiSemTimezone(dataHoraEmissao)
                .build();

        // Calculator version comes from the versao argument. A null versao resolves to the
        // preferred version, the same as in the URL lookup.
        VERSAO_ME versaoCalculo = versao != null ? versao : VERSAO_ME.from(getVersaoPreferidaNFCe(), MODELO_ME.NFCE);
        return QRCODE_VERSAO.getQRCodeVersao(versaoQrcode(versaoCalculo)).getCalculadorQrCode().calcularQrCode(dto);
    }



    private String versaoQrcode(VERSAO_ME versao){
        // Only NFCE_4_00 selects QR code version 2; any other value, including NFCE_3_10 and null,
        // selects version 1.
        return versao == VERSAO_ME.NFCE_4_00 ? "2" : "1";
    }

    /**
     * Called only when no token text was passed; it may throw TokenNaoEncontradoException.
     */
    protected abstract TokenModel getToken(UCpfCnpj cnpjEmit, UF ufReceptora, int anoEmissao, TIPO_AMBIENTE ambiente) throws TokenNaoEncontradoException;

    @Override
    public String getUrlConsultaQrCodeNFCe(UF ufReceptora, TIPO_AMBIENTE ambiente, VERSAO_ME versao) {
        // Performs the same lookup as the next method and differs only in the service requested:
        // QR code consultation here, web consultation by access key there.
        return getUrlConsultaNFCe(ufReceptora, ambiente, true, versao);
    }

    @Override
    public String getUrlConsultaChAcessoNFCe(UF ufReceptora, TIPO_AMBIENTE ambiente, VERSAO_ME versao) {
        return getUrlConsultaNFCe(ufReceptora, ambiente, false, versao);
    }

    protected String getUrlConsultaNFCe(UF ufReceptora, TIPO_AMBIENTE ambiente, boolean isQrCode, VERSAO_ME versao) {
        // Dereferences ufReceptora and ambiente for logging, so both must be non-null even when
        // versao is unsupported.
        LOG.info("Obtendo url de consulta para a UF " + ufReceptora.getSigla()
                + ", ambiente " + ambiente.getTexto()
                + " e versao " + (versao != null ? versao.name() : "null")
                + " (isQrCode=" + isQrCode + ")");

        if (versao == null)
            versao = VERSAO_ME.from(getVersaoPreferidaNFCe(), MODELO_ME.NFCE);

        IAmbienteConfig config = null;
        // Each supported VERSAO_ME goes to its own environment factory; a version with no branch
        // leaves config null.
        if (versao == VERSAO_ME.NFCE_4_00) {
            config = NFCE4_00AmbienteFactory.getAmbiente(ufReceptora, ambiente);
        } else if (versao == VERSAO_ME.NFCE_3_10) {
            config = NFCE3_10AmbienteFactory.getAmbiente(ufReceptora, ambiente);
        } else if (versao == VERSAO_ME.NFCE_3_00) {
            config = NFCE3_10AmbienteFactory.getAmbiente(ufReceptora, ambiente);
        } else if (versao == VERSAO_ME.CTE_3_00) {
            config = CTE3_00AmbienteFactory.getAmbiente(ufReceptora, ambiente);
        } else if (versao == VERSAO_ME.CTE_4_00) {
            config = Cte4_00AmbienteFactory.getAmbiente(ufReceptora, ambiente);
        } else if (versao == VERSAO_ME.MDFE_3_00) {
            config = MDFE3_00AmbienteFactory.getAmbiente(ufReceptora, ambiente);
        }

        // An unsupported version yields an empty URL rather than an exception.
        String url = "";

        if (config != null) {
            if (isQrCode) {
                url = config.getURL(NFE4_00AmbienteConfig.Servicos.CONSULTA_QRCODE);
            } else {
                url = config.getURL(NFE4_00AmbienteConfig.Servicos.CONSULTA_WEB);
            }
        }

        LOG.debug("URL QR Code obtida: " + url);
        return url;
    }

    /**
     * Returns the raw configuration string for the preferred NFC-e version, which is converted
     * with VERSAO_ME.from for MODELO_ME.NFCE.
     */
    protected abstract String getVersaoPreferidaNFCe();
}

/*
 * Maps the QR code version strings "1" and "2" to their calculators. Each constant holds one
 * calculator instance, shared by every call.
 */
package br.com.zenmeren.me.util.qrcode;

import br.com.zenmeren.me.util.qrcode.impl.CalculadorQrCodeVersao1;
import br.com.zenmeren.me.util.qrcode.impl.CalculadorQrCodeVersao2;

import org.apache.commons.lang3.StringUtils;

public enum QRCODE_VERSAO {
    VERSAO_1_00("1", new CalculadorQrCodeVersao1()),
    VERSAO_2_00("2", new CalculadorQrCodeVersao2());

    private final String versao;
    private final CalculadorQrCode calculadorQrCode;

    QRCODE_VERSAO(String versao, CalculadorQrCode calculadorQrCode) {
        this.versao = versao;
        this.calculadorQrCode = calculadorQrCode;
    }

    public String getVersao() {
        return versao;
    }

    public CalculadorQrCode getCalculadorQrCode() {
        return calculadorQrCode;
    }

    /**
     * Matches the version string in a null-safe way. Anything unmatched, including null, falls
     * back to VERSAO_1_00 instead of failing.
     */
    public static QRCODE_VERSAO getQRCodeVersao(String versaoString){
        for (QRCODE_VERSAO qrCodeVersao : values()) {
            if (StringUtils.equals(qrCodeVersao.getVersao(), versaoString ))
                return qrCodeVersao;
        }
        return VERSAO_1_00;
    }
}

/*
 * Turns a QRCodeParamsDTO into the QR code string; QRCODE_VERSAO picks the implementation.
 */
package br.com.zenmeren.me.util.qrcode;

public interface CalculadorQrCode {

    String calcularQrCode(QRCodeParamsDTO qrCodeParamsDTO);
}

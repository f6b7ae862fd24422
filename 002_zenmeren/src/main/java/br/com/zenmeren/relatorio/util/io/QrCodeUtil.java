/*
 * Turns a text into a PNG image of a QR code held in memory. ZXing encodes the text into a
 * BitMatrix using the given hints, and MatrixToImageWriter then writes that matrix as PNG into a
 * byte buffer. The caller gets a stream over those bytes. Checked encoding and I/O errors are
 * rethrown as IllegalStateException.
 */
package br.com.zenmeren.relatorio.util.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

/**
 * Gera a imagem (PNG) de um QR Code para os relatorios.
 */
public final class QrCodeUtil {

	/**
	 * The private constructor stops the class from being instantiated, because it only has static
	 * members.
	 */
	private QrCodeUtil() {
	}

	/**
	 * @return o PNG do QR Code com o conteudo dado, na largura e altura dadas (pixels)
	 */
	public static InputStream gerarQrCodeInputStream(String conteudo, int largura, int altura) {
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		// Sets UTF-8 so that accented characters in the content are encoded as UTF-8 bytes.
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// Level M, which lets a reader recover about 15% of damaged codewords.
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
		// Sets the quiet zone to one module, instead of ZXing's default of four.
		hints.put(EncodeHintType.MARGIN, 1);
		try {
			// ZXing scales the matrix up to the requested size, but if that size is smaller than
			// the code needs, the image comes out larger.
			BitMatrix matriz = new QRCodeWriter().encode(conteudo, BarcodeFormat.QR_CODE, largura, altura, hints);
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			MatrixToImageWriter.writeToStream(matriz, "PNG", png);
			// The stream reads from memory, so leaving it unclosed holds no system resource.
			return new ByteArrayInputStream(png.toByteArray());
		} catch (WriterException | IOException e) {
			throw new IllegalStateException("Erro ao gerar o QR Code: " + e.getMessage(), e);
		}
	}
}

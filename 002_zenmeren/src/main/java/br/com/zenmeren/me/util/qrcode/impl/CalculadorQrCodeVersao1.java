/*
 * Builds a version "100" QR code URL as an ampersand query string. It is made from the access key,
 * environment, optional recipient id, hex-encoded emission date, note and ICMS totals, hex digest
 * and cIdToken. A SHA-1 of that query text with the secret token appended is uppercased and added
 * as cHashQRCode. Finally urlBase and a separator are put in front.
 */
package br.com.zenmeren.me.util.qrcode.impl;

import br.com.zenmeren.me.util.qrcode.CalculadorQrCode;
import br.com.zenmeren.me.util.qrcode.QRCodeParamsDTO;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.Texto;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class CalculadorQrCodeVersao1 implements CalculadorQrCode {

	private static final Logger LOG = Logger.getLogger(CalculadorQrCodeVersao1.class);
	
	@Override
	public String calcularQrCode(QRCodeParamsDTO dto) {

		Date dataEmissao = Data.asDate(dto.getDhEmissaoTimezone());
		Calendar calDataEmissao = Calendar.getInstance();
		calDataEmissao.setTime(dataEmissao);

		String urlBase = dto.getUrlBase();
		String chaveAcesso = dto.getChaveAcesso().getNoMask();
		String tpAmbiente = dto.getTipoAmbiente().getValueString();
		String idDest = dto.getcIdDestinatario();
		// getBytes uses the platform default charset. Each character becomes two lowercase hex
		// digits, so "20" becomes "3230".
		String dhEmissaoHex = toHex(dto.getDhEmissaoTimezone());
		// The English locale forces a dot separator: 10.5 becomes "10.50" whatever the JVM locale.
		String valorNF = formatDecimalXml(dto.getValorNota());
		String valorICMS = formatDecimalXml(dto.getValorTotalICMS());
		LOG.debug(new StringBuilder("Utilizando digestVal (plain): ").append(new String(dto.getDigestValue())).toString());
		// The digest bytes become lowercase hex, twice their length, for example 20 bytes give 40
		// characters.
		String digestVal = Hex.encodeHexString(dto.getDigestValue());
		LOG.debug(new StringBuilder("Utilizando digestVal (hexa): ").append(digestVal).toString());
		String cIdToken = dto.getTokenModel().getCIdToken();

		StringBuilder conteudo = new StringBuilder();
		conteudo.append("chNFe=").append(chaveAcesso)
				.append("&nVersao=").append("100")
				.append("&tpAmb=").append(tpAmbiente);
		// A null or empty id omits the whole cDest pair. Only ids of 5 characters or fewer go
		// through the width-5 call.
		if (StringUtils.isNotEmpty(idDest)) {
			if (idDest.length() > 5) {
				conteudo.append("&cDest=").append(idDest);
			} else {
				conteudo.append("&cDest=").append(Texto.alinhaDireitaTruncado(idDest, 5, "0"));
			}
		}
		conteudo.append("&dhEmi=").append(dhEmissaoHex)
				.append("&vNF=").append(valorNF)
				.append("&vICMS=").append(valorICMS)
				.append("&digVal=").append(digestVal)
				.append("&cIdToken=").append(cIdToken);
		// The token follows the query text with no separator, and urlBase is not yet in front. The
		// hash therefore covers only the parameters, and the token itself never reaches the URL.
		String baseCalculoHash = new StringBuilder(conteudo.toString()).append(dto.getTokenModel().getToken()).toString();

		String hashQR = toHash(baseCalculoHash).toUpperCase();
		LOG.debug(String.format("HashQRCode [ %s ]", hashQR));
		
		// The hash is appended before the prefixes. The two inserts at index 0 run in order, so
		// urlBase ends up ahead of the separator, and a base that already contains "?" is joined
		// with "&".
		conteudo.append("&cHashQRCode=").append(hashQR)
				.insert(0, urlBase.contains("?") ? "&" : "?")
				.insert(0, urlBase);

		String resultado = conteudo.toString();
		
		LOG.debug(String.format("Conteudo QRCode [ %s ]", resultado));

		return resultado;
	}

	private String toHex(String valor){
		return Hex.encodeHexString(valor.getBytes());
	}
	
	private String formatDecimalXml(Double valor){
		return String.format(Locale.ENGLISH, "%.2f", valor);
	}
	
	/**
	 * Método responsável por calcular o hash com a regra de negócio inserida
	 *  
	 * @param valor base para ser calculado o hash
	 * @return hash resultado do calculo do conteudo
	 */
	protected String toHash(String valor){
		// sha1Hex hashes the UTF-8 bytes and returns 40 lowercase hex characters, which the caller
		// uppercases.
		return DigestUtils.sha1Hex(valor);
	}
}

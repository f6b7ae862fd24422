/*
 * Builds a version 2 QR code URL whose single p parameter is a pipe-separated payload ending in an
 * uppercase SHA-1 hex hash. tpEmis picks the shape. OFF_NFCE adds the day of month, note total and
 * hex digest, and every other value, null included, uses only key, version, environment and
 * cIdToken. In both branches the secret token is appended to the payload only for hashing. Unlike
 * version 1, "?p=" is always used, even when urlBase already has a "?".
 */
package br.com.zenmeren.me.util.qrcode.impl;

import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.me.util.TokenModel;
import br.com.zenmeren.me.util.qrcode.CalculadorQrCode;
import br.com.zenmeren.me.util.qrcode.QRCodeParamsDTO;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.Texto;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.log4j.Logger;

public class CalculadorQrCodeVersao2  implements CalculadorQrCode {

	private static final Logger LOG = Logger.getLogger(CalculadorQrCodeVersao2.class);

	/**
	 * Written as the second payload field in both branches.
	 */
	private static final String VERSAO_QRCODE_STRING = "2";

	@Override
	public String calcularQrCode(QRCodeParamsDTO dto) {
		String urlBase = dto.getUrlBase();
		String chaveAcesso = dto.getChaveAcesso().getNoMask();
		String tpAmbiente = dto.getTipoAmbiente().getValueString();
		String valorNF = formatDecimalXml(dto.getValorNota());
		// The result of Texto.removerZeroAEsquerda is what both the payload and the hash input
		// carry.
		String cIdToken = Texto.removerZeroAEsquerda(dto.getTokenModel().getCIdToken());

		// A null tpEmis fails this test and takes the normal branch, which never touches the date
		// or digest.
		if(dto.getTpEmis() == TIPO_EMISSAO.OFF_NFCE){
			Date dataEmissao = Data.asDate(dto.getDhEmissaoSemTimezone());
			Calendar calDataEmissao = Calendar.getInstance();
			calDataEmissao.setTime(dataEmissao);

			LOG.debug(new StringBuilder("Utilizando digestVal (plain): ").append(new String(dto.getDigestValue())).toString());
			String digestVal = Hex.encodeHexString(dto.getDigestValue());
			LOG.debug(new StringBuilder("Utilizando digestVal (hexa): ").append(digestVal).toString());

			// The digest, date and value are computed only here, so non-offline emissions may
			// leave them unset.
			return calcularUrlContingenciaOffline(calDataEmissao, urlBase, chaveAcesso, tpAmbiente, valorNF, digestVal, dto.getTokenModel(), cIdToken);
		} else {
			return calcularUrlEmissaoNormal(urlBase, chaveAcesso, tpAmbiente, dto.getTokenModel(), cIdToken);
		}
	}

	/**
	 * With key K, environment 1 and cIdToken 1, the hash input is "K|2|1|1" plus the token, and
	 * the URL ends "?p=K|2|1|1|" plus the uppercase hash.
	 */
	private String calcularUrlEmissaoNormal(String urlBase, String chaveAcesso, String tpAmbiente, TokenModel token, String cIdToken){

		String qrCodeBase = new StringBuilder().append(chaveAcesso)
												.append("|").append(VERSAO_QRCODE_STRING)
												.append("|").append(tpAmbiente)
												.append("|").append(cIdToken).toString();
		
		// The token is joined directly after cIdToken with no "|", and it never appears in the
		// URL.
		String params = new StringBuilder(qrCodeBase).append(token.getToken()).toString();

		String hash = calcularHash(params);
		
		return urlBase + "?p=" + qrCodeBase + "|" + hash.toUpperCase();
	}

	private String calcularHash(String params) {
		// sha1(String) hashes the UTF-8 bytes. Hex encoding yields 40 lowercase characters, which
		// the callers uppercase.
		return Hex.encodeHexString(DigestUtils.sha1(params));
	}

	private String calcularUrlContingenciaOffline(Calendar calDataEmissao, String urlBase, String chaveAcesso, String tpAmbiente, String valorNF, String digestVal, TokenModel token, String cIdToken){

		String qrCodeBase =  new StringBuilder().append(chaveAcesso)
													.append("|").append(VERSAO_QRCODE_STRING)
													.append("|").append(tpAmbiente)
													.append("|").append(Texto.alinhaDireitaTruncado(String.valueOf(calDataEmissao.get(Calendar.DAY_OF_MONTH)), 2, "0"))
													.append("|").append(valorNF)
													.append("|").append(digestVal)
													.append("|").append(cIdToken).toString();
		
		// As in the normal branch, the token directly follows cIdToken and is left out of the
		// returned URL.
		String params = new StringBuilder(qrCodeBase).append(token.getToken()).toString();

		String hash = calcularHash(params);
		
		return urlBase + "?p=" + qrCodeBase + "|" + hash.toUpperCase();
	}

	/**
	 * Same two-decimal, dot-separated formatting as version 1, for example 7.0 becomes "7.00".
	 */
	private String formatDecimalXml(Double valor){
		return String.format(Locale.ENGLISH, "%.2f", valor);
	}
}

/*
 * Holds, in plain mutable fields, the inputs that CalculadorQrCodeVersao1 and
 * CalculadorQrCodeVersao2 read to build a QR code URL. It is usually filled through
 * QRCodeParamsDTOBuilder and has no validation, so any field may be null. The two calculators read
 * different subsets: version 1 uses the string emission date, the recipient id and the ICMS total,
 * while version 2 uses tpEmis and the Date emission field. The getters return the stored
 * references directly, so the digest array handed in is the one the calculators read.
 */
package br.com.zenmeren.me.util.qrcode;

import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.dfeholder.util.IChaveAcesso;
import br.com.zenmeren.me.util.TokenModel;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.UF;

import java.util.Date;

public class QRCodeParamsDTO {
	
	private String urlBase;
	private UCpfCnpj cnpjEmit;
	/**
	 * Version 1 hex-encodes the raw characters of this string for dhEmi and also passes it to
	 * Data.asDate.
	 */
	private String dhEmissaoTimezone;
	private UF ufReceptora;
	private IChaveAcesso chaveAcesso;
	private TIPO_AMBIENTE tipoAmbiente;
	/**
	 * Read only by version 1. It is left out when empty, and values of 5 characters or fewer go
	 * through Texto.alinhaDireitaTruncado with width 5 and fill "0".
	 */
	private String cIdDestinatario;
	private Double valorNota;
	private Double valorTotalICMS;
	/**
	 * Logged as text and hex-encoded into the digest field by version 1 always, and by version 2
	 * only for OFF_NFCE.
	 */
	private byte[] digestValue;
	/**
	 * Read only by version 2, where OFF_NFCE selects the longer offline payload.
	 */
	private TIPO_EMISSAO tpEmis;
	/**
	 * Supplies cIdToken, which appears in the URL, and the token, which is only appended to the
	 * hash input.
	 */
	private TokenModel tokenModel;
	/**
	 * Version 2's offline branch converts this with Data.asDate and keeps only its day of month.
	 */
	private Date dhEmissaoSemTimezone;

	public String getUrlBase() {
		return urlBase;
	}

	public void setUrlBase(String urlBase) {
		this.urlBase = urlBase;
	}

	public UCpfCnpj getCnpjEmit() {
		return cnpjEmit;
	}

	public void setCnpjEmit(UCpfCnpj cnpjEmit) {
		this.cnpjEmit = cnpjEmit;
	}

	public String getDhEmissaoTimezone() {
		return dhEmissaoTimezone;
	}

	public void setDhEmissaoTimezone(String dhEmissaoTimezone) {
		this.dhEmissaoTimezone = dhEmissaoTimezone;
	}

	public UF getUfReceptora() {
		return ufReceptora;
	}

	public void setUfReceptora(UF ufReceptora) {
		this.ufReceptora = ufReceptora;
	}

	public IChaveAcesso getChaveAcesso() {
		return chaveAcesso;
	}

	public void setChaveAcesso(IChaveAcesso chaveAcesso) {
		this.chaveAcesso = chaveAcesso;
	}

	public TIPO_AMBIENTE getTipoAmbiente() {
		return tipoAmbiente;
	}

	public void setTipoAmbiente(TIPO_AMBIENTE tipoAmbiente) {
		this.tipoAmbiente = tipoAmbiente;
	}

	public String getcIdDestinatario() {
		return cIdDestinatario;
	}

	public void setcIdDestinatario(String cIdDestinatario) {
		this.cIdDestinatario = cIdDestinatario;
	}

	public Double getValorNota() {
		return valorNota;
	}

	public void setValorNota(Double valorNota) {
		this.valorNota = valorNota;
	}

	public Double getValorTotalICMS() {
		return valorTotalICMS;
	}

	public void setValorTotalICMS(Double valorTotalICMS) {
		this.valorTotalICMS = valorTotalICMS;
	}

	public byte[] getDigestValue() {
		return digestValue;
	}

	public void setDigestValue(byte[] digestValue) {
		this.digestValue = digestValue;
	}

	public TIPO_EMISSAO getTpEmis() {
		return tpEmis;
	}

	public void setTpEmis(TIPO_EMISSAO tpEmis) {
		this.tpEmis = tpEmis;
	}

	public TokenModel getTokenModel() {
		return tokenModel;
	}

	public void setTokenModel(TokenModel tokenModel) {
		this.tokenModel = tokenModel;
	}

	public Date getDhEmissaoSemTimezone() {
		return dhEmissaoSemTimezone;
	}

	public void setDhEmissaoSemTimezone(Date dhEmissaoSemTimezone) {
		this.dhEmissaoSemTimezone = dhEmissaoSemTimezone;
	}
}

/*
 * Fills one QRCodeParamsDTO step by step through chained com* calls, each of which sets one field
 * and returns the same builder. The constructor creates the single DTO instance that every call
 * mutates, and build hands back that same object rather than a copy. Calling build twice therefore
 * returns one shared instance, and com* calls made after build still change it. No field is
 * required, but the calculators dereference the access key, environment, token model and, in some
 * branches, the digest, so those must be set before calculating.
 */
package br.com.zenmeren.me.util.qrcode;

import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.dfeholder.util.IChaveAcesso;
import br.com.zenmeren.me.util.TokenModel;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.UF;

import java.util.Date;

public class QRCodeParamsDTOBuilder {

	/**
	 * Created once per builder. All setters write here and build returns it as is.
	 */
	private QRCodeParamsDTO instance;
	
	public QRCodeParamsDTOBuilder(){
		this.instance = new QRCodeParamsDTO();
	}
	
	public QRCodeParamsDTOBuilder comUrlBase(String url){
		this.instance.setUrlBase(url);
		return this;
	}
	
	public QRCodeParamsDTOBuilder comUCpfCnpjEmit(UCpfCnpj uCpfCnpj){
		this.instance.setCnpjEmit(uCpfCnpj);
		return this;
	}
	
	public QRCodeParamsDTOBuilder comDhEmissaoTimezone(String dhEmissaoTimezone){
		this.instance.setDhEmissaoTimezone(dhEmissaoTimezone);
		return this;
	}
	
	public QRCodeParamsDTOBuilder comUfReceptora(UF uf){
		this.instance.setUfReceptora(uf);
		return this;
	}
	
	public QRCodeParamsDTOBuilder comChaveAcesso(IChaveAcesso chaveAcesso){
		this.instance.setChaveAcesso(chaveAcesso);
		return this;
	}

	public QRCodeParamsDTOBuilder comTipoAmbiente(TIPO_AMBIENTE tipoAmbiente) {
		this.instance.setTipoAmbiente(tipoAmbiente);
		return this;
	}

	public QRCodeParamsDTOBuilder comCIdDestinatario(String cIdDestinatario) {
		this.instance.setcIdDestinatario(cIdDestinatario);
		return this;
	}

	public QRCodeParamsDTOBuilder comValorNota(Double valorNota) {
		this.instance.setValorNota(valorNota);
		return this;
	}

	public QRCodeParamsDTOBuilder comValorTotalICMS(Double valorTotalICMS) {
		this.instance.setValorTotalICMS(valorTotalICMS);
		return this;
	}

	public QRCodeParamsDTOBuilder comDigestValue(byte[] digestValue) {
		this.instance.setDigestValue(digestValue);
		return this;
	}

	/**
	 * The method name says tipoEmissao, but the value lands in the DTO's tpEmis field, which
	 * version 2 branches on.
	 */
	public QRCodeParamsDTOBuilder comTipoEmissao(TIPO_EMISSAO tipoEmissao) {
		this.instance.setTpEmis(tipoEmissao);
		return this;
	}

	public QRCodeParamsDTOBuilder comTokenModel(TokenModel tokenModel) {
		this.instance.setTokenModel(tokenModel);
		return this;
	}

	/**
	 * Stores into dhEmissaoSemTimezone, the Date used only by version 2's offline branch.
	 */
	public QRCodeParamsDTOBuilder comDhEmiSemTimezone(Date dhEmiSemTimezone) {
		this.instance.setDhEmissaoSemTimezone(dhEmiSemTimezone);
		return this;
	}

	/**
	 * Returns the live instance, so reusing the builder for a second DTO overwrites the first.
	 */
	public QRCodeParamsDTO build(){
		return this.instance;
	}
}

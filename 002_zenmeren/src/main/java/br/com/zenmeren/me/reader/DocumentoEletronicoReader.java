/*
 * Common read-only view of an electronic fiscal document. It exposes emitter and recipient
 * identity, model, number, series, environment, emission type, access key, version and id. The
 * nested XPathKey enum pairs each field with a key string such as xpath.serie, which an
 * implementation can look up to find where that field lies in the document.
 */
package br.com.zenmeren.me.reader;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.UF;

public interface DocumentoEletronicoReader {

	String getRazaoSocialEmitente();

	UCpfCnpj getDocEmitente();

	UCpfCnpj getDocDestinatario();

	String getDigestValue();

	MODELO_ME getModelo();

	String getNaturezaOperacao();

	String getNumDocFiscal();

	String getSerie();

	TIPO_AMBIENTE getTipoAmbiente();

	TIPO_EMISSAO getTipoEmissao();

	ChaveAcesso getChaveAcesso();

	String getMunicipioEmitente();

	UF getUfEmitente();

	String getVersaoDocumento();

	String getIdDocumento();

	/**
	 * Each constant only carries its key string, read back through getKey; the enum holds no XPath
	 * expressions itself.
	 */
	public enum XPathKey {

		CHAVE_ACESSO("xpath.chave_acesso"),

		DIGEST_VALUE_IN_SIGNATURE("xpath.digest_value_in_signature"),

		/**
		 * The recipient has three keys (CNPJ, CPF, foreign id), while getDocDestinatario returns
		 * one UCpfCnpj, so an implementation must choose among them.
		 */
		DOC_DESTINATARIO_CNPJ("xpath.doc_destinatario_cnpj"),

		DOC_DESTINATARIO_CPF("xpath.doc_destinatario_cpf"),

		DOC_DESTINATARIO_ID_ESTRANGEIRO("xpath.doc_destinatario_id_estrangeiro"),

		DOC_EMITENTE_CNPJ("xpath.doc_emitente"),

		DOC_EMITENTE_CPF("xpath.doc_emitente_cpf"),

		MODELO("xpath.modelo"),

		NUM_DOC_FISCAL("xpath.num_doc_fiscal"),

		SERIE("xpath.serie"),

		TIPO_AMBIENTE("xpath.tipo_ambiente"),

		UF_EMITENTE("xpath.uf_emitente"),

		VERSAO_DOC("xpath.versao_doc"),

		/**
		 * This key and DIGEST_VALUE_IN_SIGNATURE both point at a digest, and both back the single
		 * getDigestValue getter.
		 */
		DIGEST_VALUE("xpath.digest_value"),

		/**
		 * The two date keys have no getter here; MEReader declares getDataEmissao and
		 * getDataProcessamento.
		 */
		DATA_EMISSAO("xpath.data_emissao"),

		DATA_PROCESSAMENTO("xpath.data_processamento"),

		MUNICIPIO_EMITENTE("xpath.municipio_emitente"),

		NATUREZA_OPERACAO("xpath.natureza_operacao"),

		RAZAO_SOCIAL_EMITENTE("xpath.razao_social_emitente"),

		TIPO_EMISSAO("xpath.tipo_emissao"),

		/**
		 * TIPO_DOCUMENTO has no matching getter on this interface.
		 */
		TIPO_DOCUMENTO("xpath.tipo_documento"),

		ID_ME("xpath.id_me");

		private final String key;

		private XPathKey(String key) {
			this.key = key;
		}

		public String getKey() {
			return key;
		}

	}

}

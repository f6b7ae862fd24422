/*
 * Defines accessors for an electronic invoice record: batch position, access key, access info,
 * authorization date and protocol number, return message, issue date, number, series, model,
 * issuer CNPJ, recipient CNPJ or CPF, and digest value. Recipient CNPJ and CPF have separate
 * accessors.
 */
package br.com.zenmeren.nfe.entidade;

import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.mensagem.Mensagem;
import br.com.zenmeren.util.UCpfCnpj;

import java.util.Date;

public interface IENfe {
	Integer getPosicaoLote();

	void setPosicaoLote(Integer posicaoLote);

	String getChaveAcesso();

	void setChaveAcesso(String chaveAcesso);

	String getInfoAcessoNFE();

	void setDataHoraAutoriz(final Date dataHoraAutoriz);

	void setInfoAcessoNFE(String infoAcessoNFE);

	Date getDataHoraAutoriz();

	void setRetornoNFE(Mensagem retornoNFE);

	Mensagem getRetornoNFE();

	Date getDataEmissao();

	void setDataEmissao(Date dataEmissao);

	Long getNumeroNota();

	void setNumeroNota(Long numeroNota);

	UCpfCnpj getCnpjDest();

	void setCnpjDest(UCpfCnpj cnpjDest);

	UCpfCnpj getCpfDest();

	void setCpfDest(UCpfCnpj cpfDest);

	String getModelo();

	void setModelo(String modelo);

	Integer getSerie();

	void setSerie(Integer serie);

	/**
	 * Unlike the other properties, the environment has a getter but no setter in this contract.
	 */
	TIPO_AMBIENTE getAmbiente();

	UCpfCnpj getCnpjEmit();

	void setCnpjEmit(UCpfCnpj cnpjEmit);

	String getDigestValue();

	void setDigestValue(String digestValue);

	Long getNumrProtocoloAutoriz();

	void setNumrProtocoloAutoriz(Long numrProtocoloAutoriz);

}

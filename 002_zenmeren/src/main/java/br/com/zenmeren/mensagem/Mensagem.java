package br.com.zenmeren.mensagem;

/**
 * Mensagem de status (cStat) de um DF-e: da SEFAZ ou do proprio sistema (faixa 5001-5999). A
 * interface deprecated br.com.zenmeren.nfe.util.Mensagem estende esta.
 */
public interface Mensagem {
	/** @return o codigo do status */
	int getCodigo();

	/** @return o codigo em texto */
	String getCodigoString();

	/** @return a descricao (motivo) */
	String getDescricao();

	/** @return se e um codigo do proprio sistema (5001 a 5999) */
	default boolean isCstatOobj() {
		return getCodigo() >= 5001 && getCodigo() <= 5999;
	}

	/** @return se e a falha de comunicacao com o modulo central (5003) */
	default boolean isRejeicaoFalhaComunicacaoMCOobj() {
		return getCodigo() == 5003;
	}

	/** @return se e a falha de comunicacao por problemas na SEFAZ (5005) */
	default boolean isFalhaComunicacaoProblemaSefazOobj() {
		return getCodigo() == 5005;
	}

	/** @return se e a rejeicao por falha no schema XML (215 da SEFAZ ou 5215 do sistema) */
	default boolean isRejeicaoFalhaSchema() {
		return getCodigo() == 215 || getCodigo() == 5215;
	}
}

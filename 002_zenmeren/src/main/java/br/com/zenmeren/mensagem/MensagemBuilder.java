package br.com.zenmeren.mensagem;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.nfe.util.MensagensNFE;
import br.com.zenmeren.nfe.util.MensagensOobj;
import br.com.zenmeren.nfe.util.MensagensStatusEventosDFE;

import java.util.Objects;

/** Obtem a {@link Mensagem} de um codigo de status. */
@SuppressWarnings("deprecation")
public final class MensagemBuilder {
	private MensagemBuilder() {
	}

	/**
	 * Procura o codigo, nesta ordem: mensagens do sistema (5001-5999), mensagens da NF-e/NFC-e
	 * (modelos NFE e NFCE), mensagens de eventos do modelo. Um codigo nao catalogado da uma mensagem
	 * com esse codigo e descricao vazia (nunca null).
	 */
	public static Mensagem mensagem(Integer codigo, MODELO_ME modelo) {
		int c = codigo.intValue();
		Mensagem m = null;
		if (c >= 5001 && c <= 5999)
			m = MensagensOobj.fromCodigo(c);
		if (m == null && (modelo == MODELO_ME.NFE || modelo == MODELO_ME.NFCE))
			m = MensagensNFE.fromCodigo(c);
		if (m == null && modelo != null)
			m = MensagensStatusEventosDFE.fromCodigo(c, modelo);
		return m != null ? m : new MensagemNaoCatalogada(c);
	}

	/** @see #mensagem(Integer, MODELO_ME) */
	public static Mensagem mensagem(String codigo, MODELO_ME modelo) {
		return mensagem(Integer.valueOf(codigo.trim()), modelo);
	}

	/** @return 108, servico paralisado momentaneamente */
	public static Mensagem mensagemServicoParalisado() {
		return MensagensNFE.SERVICO_PARALISADO_MOMENTANEAMENTE;
	}

	/** @return 999, rejeicao por erro nao catalogado (SEFAZ) */
	public static Mensagem mensagemRejeicaoErroNaoCatalogado() {
		return MensagensNFE.REJEICAO_ERRO_NAO_CATALOGADO;
	}

	/** @return 5999, erro interno do sistema */
	public static Mensagem mensagemRejeicaoErroNaoCatalogadoOobj() {
		return MensagensOobj.REJEICAO_ERRO_INTERNO;
	}

	/** Codigo sem mensagem catalogada; igual a outra do mesmo codigo. */
	private static final class MensagemNaoCatalogada implements Mensagem {
		private final int codigo;

		MensagemNaoCatalogada(int codigo) {
			this.codigo = codigo;
		}

		@Override
		public int getCodigo() {
			return this.codigo;
		}

		@Override
		public String getCodigoString() {
			return Integer.toString(this.codigo);
		}

		@Override
		public String getDescricao() {
			return "";
		}

		@Override
		public boolean equals(Object obj) {
			return obj instanceof MensagemNaoCatalogada && ((MensagemNaoCatalogada) obj).codigo == this.codigo;
		}

		@Override
		public int hashCode() {
			return Objects.hash(this.codigo);
		}
	}
}

package br.com.zenmeren;

import br.com.zenmeren.dfeholder.util.ChaveAcesso;

/** Resultado da geracao de um DAME: o documento gerado e a chave de acesso do DF-e. */
public class DameData {
	private byte[] bytes;
	private ChaveAcesso chaveAcesso;

	public byte[] getBytes() {
		return this.bytes;
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	public ChaveAcesso getChaveAcesso() {
		return this.chaveAcesso;
	}

	public void setChaveAcesso(ChaveAcesso chaveAcesso) {
		this.chaveAcesso = chaveAcesso;
	}
}

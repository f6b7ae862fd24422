package br.com.zenmeren.cte.dacte;

/**
 * NF-e transportada (chave de acesso e PIN SUFRAMA) impressa no DACTE.
 */
public class InformacoesNFe {

	private String chaveAcesso;
	private String pin;

	public String getChaveAcesso() {
		return chaveAcesso;
	}

	public void setChaveAcesso(String chaveAcesso) {
		this.chaveAcesso = chaveAcesso;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}
}

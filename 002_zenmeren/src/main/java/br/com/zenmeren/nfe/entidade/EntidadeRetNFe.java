/*
 * Holds the status code, reason text, environment type and application version from a return.
 * xMotivo starts as an empty string, while cStat and tipoAmbiente start at 0.
 */
package br.com.zenmeren.nfe.entidade;

public class EntidadeRetNFe implements EntidadeVersionada {
	private int cStat;
	private String xMotivo = "";
	private int tipoAmbiente;
	private String versaoAplicativo;

	public int getTipoAmbiente() {
		return tipoAmbiente;
	}

	public void setTipoAmbiente(int tipoAmbiente) {
		this.tipoAmbiente = tipoAmbiente;
	}

	public int getCStat() {
		return cStat;
	}

	public void setCStat(int stat) {
		cStat = stat;
	}

	public String getXMotivo() {
		return xMotivo;
	}

	public void setXMotivo(String motivo) {
		xMotivo = motivo;
	}

	/**
	 * Both version accessors are final, so subclasses cannot change how the version required by
	 * EntidadeVersionada is stored or read.
	 */
	@Override
	public final String getVersaoAplicativo() {
		return versaoAplicativo;
	}

	public final void setVersaoAplicativo(String versaoAplicativo) {
		this.versaoAplicativo = versaoAplicativo;
	}
}

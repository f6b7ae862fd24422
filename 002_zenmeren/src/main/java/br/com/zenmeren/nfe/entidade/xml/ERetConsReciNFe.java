/*
 * Carries the answer to a batch receipt query: batch id, status code and reason text, state code,
 * the protocol entries, and origin and contingency strings. It is a plain bean whose setters store
 * values as given, except setCUf, which converts through UF. arrayProtNFe stays null until set,
 * since the constructor creates nothing.
 */
package br.com.zenmeren.nfe.entidade.xml;

import br.com.zenmeren.util.UF;

import java.util.List;

public class ERetConsReciNFe {
	public enum ORIGEM_RESPOSTA {
		SEFAZ('S'),
		SCAN('C'),
		OOBJ('O')
		;
		
		private final char codigo;
		ORIGEM_RESPOSTA(char codigo) {
			this.codigo = codigo;
		}
		/**
		 * Linear search over the constants; an unknown code such as 'X' returns null rather than
		 * throwing.
		 */
		public static ORIGEM_RESPOSTA fromCodigo(char codigo) {
			ORIGEM_RESPOSTA[] values = values();
			for (int i = 0; i < values.length; i++) {
				if (values[i].getCodigo() == codigo) {
					return values[i];
				}
			}
			return null;
		}
		public char getCodigo() {
			return codigo;
		}
		public String getCodigoString() {
			return String.valueOf(codigo);
		}
	}
	
	private long idLote;
	private List<EProtNFe> 	arrayProtNFe;
	private int  cStat;
	private String xMotivo;
	private int  cUf;
	
	/**
	 * A plain String; nothing in this class ties it to ORIGEM_RESPOSTA.
	 */
	private String origem; 
	private String contigencia;
	private String serieContigencia;
	
	public ERetConsReciNFe(){}
		
	public long getIdLote() {
		return idLote;
	}

	public void setIdLote(long idLote) {
		this.idLote = idLote;
	}

	public List<EProtNFe> getArrayProtNFe() {
		return arrayProtNFe;
	}

	public void setArrayProtNFe(List<EProtNFe> arrayProtNFe) {
		this.arrayProtNFe = arrayProtNFe;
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
	
	public int getCUf() {
		return cUf;
	}

	/**
	 * Stores UF.fromCodigo(uf).getCodIbge(), not the argument itself, so the value later read back
	 * depends on that conversion.
	 */
	public void setCUf(int uf) {
		cUf = UF.fromCodigo(uf).getCodIbge();
	}

	public String getContigencia() {
		return contigencia;
	}

	public void setContigencia(String contigencia) {
		this.contigencia = contigencia;
	}

	public String getSerieContigencia() {
		return serieContigencia;
	}

	public void setSerieContigencia(String serieContigencia) {
		this.serieContigencia = serieContigencia;
	}

	public String getOrigem() {
		return origem;
	}

	public void setOrigem(String origem) {
		this.origem = origem;
	}
	
}

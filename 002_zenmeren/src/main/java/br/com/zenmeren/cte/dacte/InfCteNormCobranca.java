/*
 * Holds one Fatura and a list of Duplicata. Both are inner classes tied to an enclosing instance,
 * so outside code builds them with newFatura and newDuplicata and then attaches them with
 * setFatura or getDups().add; creating one does not attach it.
 */
package br.com.zenmeren.cte.dacte;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Dados de cobranca do CT-e (fatura e duplicatas) impressos no DACTE.
 */
public class InfCteNormCobranca {

	private Fatura fatura;
	private List<Duplicata> dups;

	public Fatura newFatura() {
		return new Fatura();
	}

	public Duplicata newDuplicata() {
		return new Duplicata();
	}

	public Fatura getFatura() {
		return fatura;
	}

	public void setFatura(Fatura fatura) {
		this.fatura = fatura;
	}

	/**
	 * Creates the list on first use, so callers can add directly; after setDups(null) the next
	 * call makes a fresh empty list.
	 */
	public List<Duplicata> getDups() {
		if (dups == null) {
			dups = new ArrayList<Duplicata>();
		}
		return dups;
	}

	public void setDups(List<Duplicata> dups) {
		this.dups = dups;
	}

	/**
	 * Fatura: numero, valor original, desconto e valor liquido.
	 */
	public class Fatura {

		private String nFat;
		/**
		 * Amounts are Double, so null marks a value that was not informed, unlike the zero a
		 * primitive would hold.
		 */
		private Double vOrig;
		private Double vDesc;
		private Double vLiq;

		/**
		 * The lower-case n after get makes the bean property nFat for readers that work by
		 * reflection.
		 */
		public String getnFat() {
			return nFat;
		}

		public void setnFat(String nFat) {
			this.nFat = nFat;
		}

		public Double getvOrig() {
			return vOrig;
		}

		public void setvOrig(Double vOrig) {
			this.vOrig = vOrig;
		}

		public Double getvDesc() {
			return vDesc;
		}

		public void setvDesc(Double vDesc) {
			this.vDesc = vDesc;
		}

		public Double getvLiq() {
			return vLiq;
		}

		public void setvLiq(Double vLiq) {
			this.vLiq = vLiq;
		}
	}

	/**
	 * Duplicata: numero, vencimento e valor.
	 */
	public class Duplicata {

		private String nDup;
		private Date dVenc;
		private Double vDup;

		public String getnDup() {
			return nDup;
		}

		public void setnDup(String nDup) {
			this.nDup = nDup;
		}

		public Date getdVenc() {
			return dVenc;
		}

		public void setdVenc(Date dVenc) {
			this.dVenc = dVenc;
		}

		public Double getvDup() {
			return vDup;
		}

		public void setvDup(Double vDup) {
			this.vDup = vDup;
		}
	}
}

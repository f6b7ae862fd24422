/*
 * Holds one duplicata row: its number, due date, amount and an amount-in-words string, each with a
 * getter and setter. The due-date getter and setter copy the Date on the way out and in, and the
 * amount getter reports a zero amount as null.
 */
package br.com.zenmeren.nfe.danfe;

import java.util.Date;

public class Duplicata {

	private String numeroDuplicata;
	private Date duplicataVencimento;
	private double duplicataValor;
	private String duplicataValorExtenso;

	public Duplicata() {}
	
	public Duplicata(String duplicata, Date duplicataVencimento, double duplicataValor) {
		super();
		numeroDuplicata = duplicata;
		this.duplicataVencimento = duplicataVencimento;
		this.duplicataValor = duplicataValor;
	}

	public String getDuplicata() {
		return numeroDuplicata;
	}

	public void setDuplicata(String duplicata) {
		numeroDuplicata = duplicata;
	}

	public Date getDuplicataVencimento() {
		// Returns a clone, so a caller who changes the returned Date cannot alter the stored due
		// date.
		return (Date)duplicataVencimento.clone();
	}

	public void setDuplicataVencimento(Date duplicataVencimento) {
		this.duplicataVencimento = (Date)duplicataVencimento.clone();
	}

	public Double getDuplicataValor() {
		// Zero means no amount was set, so callers get null instead of 0.0.
		if (duplicataValor == 0) {
			return null;
		}
		return duplicataValor;
	}

	public void setDuplicataValor(double duplicataValor) {
		this.duplicataValor = duplicataValor;
	}

	public String getDuplicataValorExtenso() {
		return duplicataValorExtenso;
	}

	public void setDuplicataValorExtenso(String duplicataValorExtenso) {
		this.duplicataValorExtenso = duplicataValorExtenso;
	}
	
}

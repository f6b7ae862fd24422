/*
 * Describes a document referenced by a transport record; its text fields start as "-", so a field
 * that is never set still reads as a dash. The access-key field holds either a real key or,
 * through the Date/double setter, text with the issue date and the value. When no emitter was set,
 * getCpfCnpjEmitente derives one by parsing that field.
 */
package br.com.zenmeren.cte.dacte;

import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.Numero;
import br.com.zenmeren.util.UCpfCnpj;

import java.util.Date;

public class DocumentoOriginario {

    /**
     * Format for the date/value text kept in chaveAcesso: the first %s is the date as dd/MM/yyyy
     * and the second is the value with two decimals.
     */
    private static final String CHAVE_ACESSO_INFOUTROS = "Data emis: %s Valor: %s";
    private boolean eletronico;
    private String chaveAcesso = "-";
    private String modelo = "-";
    private String numero = "-";
    private String serie = "-";
    private UCpfCnpj cpfCnpjEmitente;

    /**
     * If no emitter was set, it is taken from the access key. chaveAcesso starts as "-", and the
     * two-argument setter stores date/value text in it: with no real key there is no emitter (null).
     */
    public UCpfCnpj getCpfCnpjEmitente() {
        if (cpfCnpjEmitente == null && chaveAcesso != null) {
            try {
                // The parsed emitter is not stored, so each call parses the key again.
                return new ChaveAcesso(chaveAcesso).getCnpjEmitente();
            } catch (RuntimeException e) {
                return null;
            }
        }
        return cpfCnpjEmitente;
    }

    public void setCpfCnpjEmitente(UCpfCnpj cpfCnpjEmitente) {
        this.cpfCnpjEmitente = cpfCnpjEmitente;
    }

    public boolean isEletronico() {
        return eletronico;
    }

    public String getChaveAcesso() {
        return chaveAcesso;
    }

    public String getModelo() {
        return modelo;
    }

    public String getNumero() {
        return numero;
    }

    public String getSerie() {
        return serie;
    }

    public void setEletronico(boolean eletronico) {
        this.eletronico = eletronico;
    }

    /**
     * A null key makes getCpfCnpjEmitente skip parsing and return the stored emitter, which may
     * also be null.
     */
    public void setChaveAcesso(String chaveAcesso) {
        this.chaveAcesso = chaveAcesso;
    }

    /**
     * A null dEmi leaves the current key untouched, and vDocDisc is then ignored. Otherwise the
     * key is replaced by the date/value text, and that text then fails to parse as an emitter.
     */
    public void setChaveAcesso(Date dEmi, double vDocDisc) {

        if (dEmi != null) {
            String dEmiFormatado = Data.formatar(dEmi, "dd/MM/yyyy");
            String vDocDiscFormatado = Numero.formatarDecimal(vDocDisc, 2);
            this.chaveAcesso = String.format(CHAVE_ACESSO_INFOUTROS, dEmiFormatado,
                    vDocDiscFormatado);
        }
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

}

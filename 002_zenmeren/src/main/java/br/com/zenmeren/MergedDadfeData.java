/*
 * Holds the output of a merge: the access key, the main document bytes and a list of extra
 * document byte arrays that callers append to.
 */
package br.com.zenmeren;

import br.com.zenmeren.dfeholder.util.ChaveAcesso;

import java.util.ArrayList;
import java.util.List;

public class MergedDadfeData {

    private ChaveAcesso chaveAcesso;

    private byte[] bytesDadfe;

    /**
     * Starts as an empty list, so addDocAdicional works without calling the setter first.
     */
    private List<byte[]> listDocsAdicionais = new ArrayList<>();

    public ChaveAcesso getChaveAcesso() {
        return chaveAcesso;
    }

    public void setChaveAcesso(ChaveAcesso chaveAcesso) {
        this.chaveAcesso = chaveAcesso;
    }

    public byte[] getBytesDadfe() {
        return bytesDadfe;
    }

    public void setBytesDadfe(byte[] bytesDadfe) {
        this.bytesDadfe = bytesDadfe;
    }

    public List<byte[]> getListDocsAdicionais() {
        return listDocsAdicionais;
    }

    /**
     * A null argument is ignored and the current list is kept. A non-null list is stored by
     * reference, not copied.
     */
    public void setListDocsAdicionais(List<byte[]> listDocsAdicionais) {
        if (listDocsAdicionais != null) {
            this.listDocsAdicionais = listDocsAdicionais;
        }
    }

    /**
     * Appends to whichever list is current, which may be one the caller supplied through the
     * setter.
     */
    public boolean addDocAdicional(byte[] docAdicional) {
		return getListDocsAdicionais().add(docAdicional);
	}
}

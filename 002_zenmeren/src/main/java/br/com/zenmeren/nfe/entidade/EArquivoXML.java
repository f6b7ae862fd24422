/*
 * Holds one XML text together with what is derived from it: the parsed DOM Document, the
 * validation Mensagem and a validated flag, plus the XSD URI and data version used with it.
 * Setting new content through setConteudo clears the derived state, so parsing and validation have
 * to be redone after each content change.
 */
package br.com.zenmeren.nfe.entidade;

import br.com.zenmeren.nfe.util.Mensagem;

import org.w3c.dom.Document;

public class EArquivoXML {

    private String conteudo;
    private Mensagem resultadoValidacao;
    private Document document;
    private boolean validated;
    private String uriXsd;
    private String versaoDados;

    public EArquivoXML() {
    }

    public String getUriXsd() {
        return uriXsd;
    }

    public void setUriXsd(String uriXsd) {
        this.uriXsd = uriXsd;
    }

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    public Mensagem getResultadoValidacao() {
        return resultadoValidacao;
    }

    public void setResultadoValidacao(Mensagem resultadoValidacao) {
        this.resultadoValidacao = resultadoValidacao;
    }

    public boolean isValidated() {
        return validated;
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }

    /**
     * Clears only the derived fields; uriXsd and versaoDados are kept across content changes.
     */
    private void reset() {
        this.resultadoValidacao = null;
        this.document = null;
        this.validated = false;
    }

    public String getVersaoDados() {
        return versaoDados;
    }

    public void setVersaoDados(String versaoDados) {
        this.versaoDados = versaoDados;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        // Reset runs before the new text is stored, so a Document or validation result from the
        // previous content is never paired with this one.
        this.reset();
        this.conteudo = conteudo;
    }
}

/*
 * Checked exception thrown when a TXT lot cannot be normalized or converted to XML; it carries a
 * text message, a cause, or a Mensagem object.
 */
package br.com.zenmeren.conversor.txt;

import br.com.zenmeren.mensagem.Mensagem;

public class FalhaArquivoException extends Exception {

	private static final long serialVersionUID = -2609474071689710865L;
	
	private Mensagem mensagem;
	
	public FalhaArquivoException() {
		super();
	}

    public FalhaArquivoException(String message, Throwable cause) {
		super(message, cause);
	}

	public FalhaArquivoException(Throwable cause) {
		super(cause);
	}

    public FalhaArquivoException(String s) {
        super(s);
    }
    
    

    /**
     * Only the two Mensagem constructors set this field; getMensagem returns null for exceptions
     * built any other way.
     */
    public FalhaArquivoException(Mensagem mensagem) {
		super();
		this.mensagem = mensagem;
	}

    public FalhaArquivoException(Mensagem mensagem, String descricao) {
		super(descricao);
		this.mensagem = mensagem;
	}

	public Mensagem getMensagem() {
		return mensagem;
	}
}

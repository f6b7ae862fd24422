/*
 * Thin business layer over PResultadoProcessamento. Each instance builds one persistence object
 * bound to the given Transacao, and its lookups, inserts and deletes pass straight through to it,
 * so they all share that transaction. Two static helpers turn a Mensagem into an
 * InformacaoException whose text is that message's own descricao, with or without a cause.
 */
package br.com.zenmeren.nfe.negocio;

import br.com.zenmeren.mensagem.Mensagem;
import br.com.zenmeren.nfe.entidade.EResultadoProcessamento;
import br.com.zenmeren.nfe.exception.InformacaoException;
import br.com.zenmeren.nfe.persistencia.PResultadoProcessamento;
import br.com.zenmeren.util.exception.ConsultarException;
import br.com.zenmeren.util.exception.IncluirException;
import br.com.zenmeren.util.exception.NaoEncontradoException;

import gov.sefaz.persistencia.Transacao;

public class NResultadoProcessamento {
    
    /**
     * Used only to build the persistence object in the constructor.
     */
    private final Transacao objTransacao;
    private final PResultadoProcessamento pResultadoProcessamento;
    
    public NResultadoProcessamento(Transacao objTransacao) {
        this.objTransacao = objTransacao;
        this.pResultadoProcessamento = new PResultadoProcessamento(this.objTransacao);
    }

    public EResultadoProcessamento consultarID(int id) throws ConsultarException, NaoEncontradoException {
        return pResultadoProcessamento.consultarID(id);
    }
    
    public EResultadoProcessamento consultarCodigo(int codigo) throws ConsultarException, NaoEncontradoException {
        return pResultadoProcessamento.consultarCodigo(codigo);
    }
    
    public static InformacaoException getInformacaoException(Mensagem cStat, Throwable cause) {
        return new InformacaoException(cStat, cStat.getDescricao(), cause);
    }
    
    public static InformacaoException getInformacaoException(Mensagem cStat) {
        return new InformacaoException(cStat, cStat.getDescricao());
    }
    
    public void incluir(EResultadoProcessamento eres) throws IncluirException {
        pResultadoProcessamento.incluir(eres);
    }
    
    /**
     * Returns whatever count the persistence layer reports for the delete.
     */
    public int excluir(EResultadoProcessamento eres) throws IncluirException {
        return pResultadoProcessamento.excluir(eres);
    }
    
    
    
}

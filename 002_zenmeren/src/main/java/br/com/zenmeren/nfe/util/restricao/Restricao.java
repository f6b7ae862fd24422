package br.com.zenmeren.nfe.util.restricao;

/**
 * Restricao que um objeto pode ou nao satisfazer.
 */
public interface Restricao
{
    /**
     * Verifica se o objeto atende à restrição.
     */
    public boolean satisfaz( Object obj ) throws Exception;
}

package br.com.zenmeren.nfe.util;

/**
 * Holds key constants only. No configuration values are stored in this class.
 */
public class NFEEngineConfig
{
  /** Chaves para configurações de tempo */
  public enum KEYS
  {

    /** 
     * Tempo maximo de espera para estabelecimento de conexao HTTP com servicos do DF-e<br> 
     */
    TIMEOUT_ESTABELECIMENTO_CONEXAO_HTTP_SEG
    
    /** 
     * Tempo maximo de espera para resposta de serviço do DF-e<br> 
     */
    , TIMEOUT_RESPOSTA_HTTP_SEG

  }

}

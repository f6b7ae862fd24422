package br.com.zenmeren.nfe.util;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;

/**@deprecated {@link br.com.zenmeren.mensagem.Mensagem} */
@Deprecated
public interface Mensagem extends br.com.zenmeren.mensagem.Mensagem
{
  /**
   * @return código do status ou o motivo (rejeição,erro,sucesso)
   * @see #getCodigoString()
   */
  public abstract int getCodigo();
  /** @return o mesmo que {@link #getCodigo()} em string */
  public abstract String getCodigoString();
  /** @return a descrição da mensagem */
  public abstract String getDescricao();
  
  /** @return o modelo de DF-e */
  public abstract MODELO_ME getModelo();
  
  
}

package br.com.zenmeren.nfe.util;

/** @deprecated use {@link br.com.zenmeren.mensagem.Mensagem} */
@Deprecated
public interface MensagemEvento extends Mensagem
{

  /** 
   * @return se a mensagem ocorre apenas 1 vez em toda a vida util do DF-e ativo
   *        ou varias vezes
   */
  public abstract Boolean isPermanente();

  /** @return a descrição de acordo com o parâmetro */
  public abstract String getDescricao(Long param);

  /** @return se o status indica registro efetuado */
  public abstract boolean isStatusRegistroEfetuado();

}

/*
 * Resolves a numeric or text status code and a DF-e model into a message object by delegating to
 * MensagemBuilder; text codes are parsed to int first, and the OPERACAO argument is accepted but
 * not passed on.
 */
package br.com.zenmeren.nfe.util;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.OPERACAO;
import br.com.zenmeren.mensagem.MensagemBuilder;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("deprecation")
public final class MensagemUtil
{

  public static br.com.zenmeren.mensagem.Mensagem mensagem(int codigo, MODELO_ME mod, OPERACAO op)
  {
    return mensagem( codigo, mod );
  }

  public static br.com.zenmeren.mensagem.Mensagem mensagem(int codigo, MODELO_ME mod)
  {
    // A null model skips the lookup and returns the uncatalogued-error rejection message.
    if ( mod == null )
      return MensagemBuilder.mensagemRejeicaoErroNaoCatalogadoOobj();

    return MensagemBuilder.mensagem( codigo, mod );
  }

  public static br.com.zenmeren.mensagem.Mensagem mensagem(String codigo, MODELO_ME mod, OPERACAO op)
  {
    return mensagem( codigo, mod );
  }

  public static br.com.zenmeren.mensagem.Mensagem mensagem(String codigo, MODELO_ME mod)
  {
    // A blank code gives null. A non-numeric code makes Integer.parseInt throw
    // NumberFormatException.
    if ( StringUtils.isBlank( codigo ) )
      return null;

    return mensagem( Integer.parseInt( codigo ), mod );
  }

}

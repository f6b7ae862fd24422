/*
 * Stand-in for MatrizAtivacao of the outside licence-key library (br.com.zenmeren.geradorchaveativacao,
 * served by no registry): the in-memory set of the activation keys in force. Since the ChaveAtivacao
 * stand-in accepts no key, nothing is ever put here.
 */
package br.com.zenmeren.geradorchaveativacao;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MatrizAtivacao {

  private static final MatrizAtivacao INSTANCE = new MatrizAtivacao();

  private final List<ChaveAtivacao> chaves = new CopyOnWriteArrayList<ChaveAtivacao>();

  private MatrizAtivacao() {
  }

  public static MatrizAtivacao getInstance() {
    return INSTANCE;
  }

  public void setChaveAtivacao( ChaveAtivacao chaveAtivacao ) {
    if ( chaveAtivacao == null ) {
      throw new IllegalArgumentException( "Chave de ativacao nula" );
    }
    chaves.add( chaveAtivacao );
  }
}

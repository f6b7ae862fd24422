/*
 * Stand-in for ChaveAtivacao of the outside licence-key library (br.com.zenmeren.geradorchaveativacao,
 * served by no registry), which decodes a branch's encrypted activation key into its CNPJ/CPF and
 * its usage limit. This stand-in ACCEPTS NO KEY: fromChaveEncriptada always throws, as the library
 * does for an invalid key. No key format is designed here and no key can be made, so the licence
 * check of the program stays in force.
 */
package br.com.zenmeren.geradorchaveativacao;

import java.util.Date;

public final class ChaveAtivacao {

  /** CNPJ/CPF de uma chave (no projeto, br.com.zenmeren.util.UCpfCnpj, que esta biblioteca não enxerga). */
  public interface CnpjCpf {
    String getNoMask();
  }

  private ChaveAtivacao() {
  }

  /**
   * @throws IllegalArgumentException sempre: nenhuma chave é aceita
   */
  public static ChaveAtivacao fromChaveEncriptada( String chaveEncriptada ) {
    throw new IllegalArgumentException( "Chave de ativacao invalida" );
  }

  public Date getDataLimite() {
    throw new IllegalStateException( "Nenhuma chave de ativacao aceita" );
  }

  public CnpjCpf getCnpjCpf() {
    throw new IllegalStateException( "Nenhuma chave de ativacao aceita" );
  }
}

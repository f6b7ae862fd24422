/*
 * Lists system-defined status messages, each pairing a numeric code with a fixed description, and
 * finds them by code with a linear scan of values(). isValid limits lookups to the 5001-5999
 * range. getCorrespondenteSefaz maps codes of 5100 and above to a MensagensNFE code by subtracting
 * 5000. A static offline flag is kept with a getter and setter, and getDescricao does not read it.
 */
package br.com.zenmeren.nfe.util;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;

import java.text.MessageFormat;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Conjunto de mensagens específicas definidas pelo sistema.<br>
 * Essas mensagens não pertencem a sefaz.
 * 
 *@deprecated use {@link br.com.zenmeren.mensagem.MensagemBuilder#mensagem(Integer, MODELO_ME)} */
@Deprecated
@SuppressWarnings("javadoc")
public enum MensagensOobj implements Mensagem
{
  /**
   * Most codes lie in 5001-5999, but 226, 637, 135, 631 and 635 fall outside it. fromCodigo finds
   * these, but isValid returns false for them. All codes in the list are distinct.
   */
  DANFE_EMITIDO_EM_FORMULARIO_DE_SEGURANCA(5001, "DANFE(s) emitido(s) em contingência.")
  , FALHA_DE_COMUNICACAO_COM_MODULO_CENTRAL(5003, "Falha de comunicação com módulo central.")
  , FALHA_DE_COMUNICACAO_COM_SEFAZ_DEVIDO_A_PROBLEMAS_NA_SEFAZ(5005,
      "Falha de comunicação com a SEFAZ em decorrência de problemas na SEFAZ.")
  , ID_LOTE_XML_NAO_CORRESPONDE_AO_INFORMADO(5012,
      "Rejeição: O ID do lote presente no nome do arquivo não corresponde ao informado no seu conteúdo.")
  , REJEICAO_FALHA_CONVERSAO_ARQUIVO_TXT(5014, "Rejeição: falha na conversão do arquivo.")
  , USUARIO_SEM_ACESSO_A_FILIAL(5017, "O usuário logado não tem acesso para esta filial.")
  , FALHA_ASSINATURA_DIGITAL(5019, "Ocorreu uma falha ao aplicar a assinatura digital")
  , SUBSTITUICAO_NAO_PERMITIDA(5020, "Substituição não permitida")
  , ENVIO_EMAIL_SUCESSO(5021, "Envio de e-mail realizado com sucesso.")
  , FALHA_PROCESSAMENTO_ARQUIVO_CANCELAMENTO_CTE(5022,
      "Versão do arquivo de cancelamento do CT-e enviado diferente da versão do CT-e a ser cancelado.")
  , REJEICAO_NUMERO_MAX_INUTILIZACAO_ULTRAPASSADO(5201,
      "Rejeição: numero máximo de inutilização ultrapassado.")
  , REJEICAO_CNPJ_DO_EMITENTE_INVALIDO(5207, "Rejeição: CNPJ do emitente invalido.")
  , REJEICAO_TAMANHO_DA_MENSAGEM_EXCEDEU_O_LIMITE_ESTABELECIDO(5214,
      "Rejeição: o tamanho da mensagem excedeu o limite estabelecido.")
  , REJEICAO_FALHA_NO_SCHEMA_XML(5215, "Rejeição: arquivo com conteúdo inválido")
  , REJEICAO_CHAVE_ACESSO_DIFERE_CADASTRADA(5216,
      "Rejeição: chave de acesso difere da cadastrada")
  , REJEICAO_FAIXA_INICIAL_MAIOR_FINAL(5224, "Rejeição: faixa inicial maior que final")
  , REJEICAO_EVENTO_NFE_NAO_EXISTENTE(5240,
      "Rejeição: NF-e para o qual se deseja registrar o evento não está presente na base")
  , REJEICAO_NUMERO_FAIXA_UTILIZADO(5241, "Rejeição: numero faixa utilizado")
  , REJEICAO_AMBIENTE_DIVERGE_AMBIENTE_NFE(5252, "Rejeição: ambiente diverge do ambiente da NFe")
  , REJEICAO_NFE_INUTILIZADA_FAIXA(5256, "Rejeição: NFe inutilizada faixa")
  , REJEICAO_ERRO_INTERNO(5999,
      "Ocorreu um erro interno no sistema, reenvie o DFe ou entre em contato com o Suporte Técnico")
  , REJEICAO_UF_EMITENTE_DIVERGE_AUTORIZADORA(226,
      "Rejeição: Código da UF do Emitente diverge da UF autorizadora")
  , REJEICAO_DATA_EVENTO_MENOR_DATA_AUTORIZACAO(637,
      "Rejeição: A data do evento não pode ser menor que a data de autorização do CT-e")
  , SUCESSO_EVENTO_CTE(135, "Evento registrado e vinculado a CT-e")
  , REJEICAO_DUPLICIDADE_EVENTO(631, "Rejeição: Duplicidade de Evento")
  , REJEICAO_EVENTO_NAO_RECONHECIDO(5200, "Evento não reconhecido.")
  , REJEICAO_CERTIFICADO_NAO_ENCONTRADO(5050, "Certificado não encontrado para o CNPJ informado.")
  , REJEICAO_DATA_EVENTO_MAIOR_QUE_DATA_PROCESSAMENTO(
      635,
      "Rejeição: A data do evento não pode ser maior que a data do processamento")
  , LOTE_REJEITADO_SEFAZ(5011, "Rejeição: o lote foi rejeitado pela SEFAZ.")
  , REJEICAO_NOTA_NAO_AUTORIZADA_NAO_PODE_SER_CANCELADA(5018,
      "Rejeicao: a nota não pode ser cancelada pois não está autorizada.")
  , REQUISICAO_INVALIDA_OU_CORROMPIDA(5013, "Falha de comunicação: mensagem inválida ou corrompida.")
  , TEMPO_LIMIT_RESPOSTA_SEFAZ_EXCEDIDO(5010, "O tempo limite de processamento da SEFAZ foi excedido.")
  ;

  /**
   * fromCodigo matches against codigo. descricao is read through getDescricaoOffline, which
   * replaces a blank value.
   */
  private final int codigo;
  private final String descricao;

  private static Logger log = Logger.getLogger( MensagensOobj.class );

  private MensagensOobj(int codigo, String descricao)
  {
    this.codigo = codigo;
    this.descricao = descricao;
  }

  @Override
  public int getCodigo()
  {
    return this.codigo;
  }

  @Override
  public String getCodigoString()
  {
    return Integer.toString( this.getCodigo(), 10 );
  }

  @Override
  public MODELO_ME getModelo()
  {
    // Always null, so no constant here carries a DF-e model.
    return null;
  }

  public static MensagensOobj fromCodigo(final Integer codigo)
  {
    // Null and zero return null without scanning. No constant uses code 0.
    if ( codigo == null || codigo.intValue() == 0 )
      return null;

    MensagensOobj[] values = MensagensOobj.values();

    // Returns the first constant whose code matches. Because codes are unique, the order of the
    // constants does not change the result.
    for ( int i = 0; i < values.length; i++ )
    {
      if ( values[i].codigo == codigo.intValue() )
        return values[i];
    }

    // retorna null por que não existe esse código
    log.debug( String.format("codigo %s nao e um codigo pre-configurado para cStat de eventos da DF-e.", codigo) );
    // An unknown code is logged at debug level and returns null, so callers must check the result.
    return null;
  }

  public static MensagensOobj fromCodigo(String codigo)
  {
    // Only null is checked. A blank or non-numeric string makes Integer.parseInt throw
    // NumberFormatException.
    if ( codigo == null )
      return null;

    return MensagensOobj.fromCodigo( Integer.parseInt( codigo ) );
  }

  public static boolean isValid(int codigo)
  {
    // The range check runs first. 226 is a constant but gives false here. 5002 passes the range
    // and then fails the lookup.
    if ( codigo < 5001 || codigo > 5999 )
      return false;
    // The int argument is autoboxed for fromCodigo(Integer). Any RuntimeException from the lookup
    // is turned into false.
    try
    {
      if ( MensagensOobj.fromCodigo( codigo ) != null )
        return true;
      else
        return false;
    }
    catch (RuntimeException re)
    {
      return false;
    }
  }

  public static boolean isValid(String codigo)
  {
    // The string is parsed with no null or blank check, so such input throws NumberFormatException
    // before isValid(int) runs.
    return MensagensOobj.isValid( Integer.parseInt( codigo ) );
  }


  @Override
  public String getDescricao()
  {
    return this.getDescricaoOffline();
  }

  public String getDescricaoOffline()
  {
    // A blank description is returned as "-" instead.
    return ( StringUtils.isNotBlank( this.descricao ) ) ? this.descricao : "-";
  }

  /**
   * Because the flag is static, every constant shares one value.
   */
  private static boolean offline = false;

  public static boolean isOffline()
  {
    return offline;
  }

  public static void setOffline(boolean offline)
  {
    MensagensOobj.offline = offline;
  }

  public MensagensNFE getCorrespondenteSefaz()
  {
	  // For example, 5201 looks up MensagensNFE code 201 and 5999 looks up 999. Codes below 5100,
	  // such as 5050 or 226, return null without a lookup.
	  if( this.getCodigo() >= 5100 ) 
		  return MensagensNFE.fromCodigo( this.getCodigo() - 5000 );
    
    return null;
  }

  public boolean temCorrespondenteSefaz()
  {
	  // Uses the same 5100 threshold as getCorrespondenteSefaz but checks only the code. A true
	  // result therefore does not show that MensagensNFE has a matching entry.
	  if( this.getCodigo() >= 5100 ) 
		  return true;
	  
	  return false;
  }

  /**
   * For example, ENVIO_EMAIL_SUCESSO renders as "5021 - Envio de e-mail realizado com sucesso.".
   */
  @Override
  public String toString()
  {
    // getCodigoString gives the plain digits, so no locale digit grouping is applied.
    return MessageFormat.format( "{0} - {1}", getCodigoString(), getDescricao() );
  }

}

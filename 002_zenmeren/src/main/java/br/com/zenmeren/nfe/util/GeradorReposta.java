package br.com.zenmeren.nfe.util;

import br.com.zenmeren.mensagem.MensagemBuilder;
import br.com.zenmeren.nfe.RetCancNFeDocument;
import br.com.zenmeren.nfe.RetConsReciNFeDocument;
import br.com.zenmeren.nfe.TCodUfIBGE;
import br.com.zenmeren.nfe.TOrigemResp;
import br.com.zenmeren.nfe.TRetCancNFe;
import br.com.zenmeren.nfe.TRetConsReciNFe;
import br.com.zenmeren.util.UF;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Auxilia no procesamento da nota fiscal eletrônica, gerando a resposta de erros.
 */
public class GeradorReposta
{

  private static final Logger log = Logger.getLogger(GeradorReposta.class);

  /**
   * @param idLote idLote da reposta de erro<br>. Pode ser deixado em branco.
   * @param cStat MensagensNFE da resposta de erro.
   * @param complementoErro essa informacao sera concatenada a descricao da mensagem de erro. 
   *          Utilizada para fornecer informacoes adicionais. Ex.: atributos e nodes inseridos indevidamente em 
   *          documento XML. Deixar em <code>null</code> ou em branco caso nao se queira fornecer info adicionais.
   * @param uf UF de origem do erro
   * @return um objeto de resposta de erro<br>
   */
  public static RetConsReciNFeDocument gerarRespostaErro(Long idLote, br.com.zenmeren.mensagem.Mensagem cStat,
      UF uf, String complementoErro)
  {
    // Optional fields are set only when given: a null idLote or uf leaves that element out. cStat
    // is dereferenced, so it must not be null.
    RetConsReciNFeDocument ret = RetConsReciNFeDocument.Factory.newInstance();
    TRetConsReciNFe tret = ret.addNewRetConsReciNFe();
    if ( idLote != null )
      tret.setIdLote( idLote.toString() );
    tret.setCStat( cStat.getCodigoString() );
    tret.setOrigemResp( TOrigemResp.O );
    // The complement is appended after ": " only when not blank, e.g. "Rejeição: arquivo com
    // conteúdo inválido" plus "node x" gives "Rejeição: arquivo com conteúdo inválido: node x".
    tret.setXMotivo( cStat.getDescricao()
        + ( StringUtils.isBlank( complementoErro ) ? "" : ": " + complementoErro ) );
    
    if(uf != null)
    	tret.setCUF( TCodUfIBGE.Enum.forString( uf.getCodIbgeString() ) );

    return ret;
  }

  /**
   * @param idLote idLote da reposta de erro<br>. Pode ser deixado em branco.
   * @param cStat MensagensNFE da resposta de erro.
   * @param uf UF de origem do erro.
   * @return um objeto de resposta de erro<br>
   */
  public static RetConsReciNFeDocument gerarRespostaErro(Long idLote, br.com.zenmeren.mensagem.Mensagem cStat, UF uf)
  {
	  return gerarRespostaErro( idLote , cStat, uf, null );
  }

  public static RetCancNFeDocument gerarRespostaErroCanc(br.com.zenmeren.mensagem.Mensagem cstat)
  {
    return gerarRespostaErroCanc( cstat, null );
  }

  /**
   * Unlike the receipt reply, no complement is appended here. A blank chnfe leaves chNFe unset.
   */
  public static RetCancNFeDocument gerarRespostaErroCanc(br.com.zenmeren.mensagem.Mensagem cstat,
      String chnfe)
  {
    RetCancNFeDocument doc = RetCancNFeDocument.Factory.newInstance();
    TRetCancNFe ret = doc.addNewRetCancNFe();
    TRetCancNFe.InfCanc inf = ret.addNewInfCanc();
    inf.setCStat( cstat.getCodigoString() );
    inf.setXMotivo( cstat.getDescricao() );
    if ( StringUtils.isNotBlank( chnfe ) )
      inf.setChNFe( chnfe );

    return doc;
  }

  public static RetConsReciNFeDocument gerarRespostaExcecaoInesperada(Long idLote, Exception e)
  {
    // Logged with the stack trace because only the message text ends up in xMotivo.
    log.error( e.getMessage(), e );
    // No UF is passed, so cUF is left unset in this reply.
    RetConsReciNFeDocument ret = GeradorReposta
        .gerarRespostaErro( idLote,
            MensagemBuilder.mensagemRejeicaoErroNaoCatalogadoOobj(), null );
    TRetConsReciNFe reci = ret.getRetConsReciNFe();
    // Appended even when the message is null; string concatenation then adds the text "null".
    reci.setXMotivo( reci.getXMotivo() + ": " + e.getMessage() );
    return ret;
  }
}

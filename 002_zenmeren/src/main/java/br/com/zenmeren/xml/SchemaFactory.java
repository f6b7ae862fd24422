package br.com.zenmeren.xml;

import br.com.zenmeren.dfeholder.enums.VERSAO_ME;
import br.com.zenmeren.exception.PLNaoEncontradoException;
import br.com.zenmeren.me.reader.TIPO_DOCUMENTO;
import br.com.zenmeren.util.Arquivo;

import java.net.URL;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Pacotes de schemas (PL) por versao de leiaute: os XSD da SEFAZ em &lt;pasta do tipo&gt;/motor/&lt;versao&gt; no
 * classpath, onde o SchemaValidator tambem os busca; um pacote por versao.
 */
public final class SchemaFactory
{
  private SchemaFactory()
  {
  }

  /**
   * @param data data do documento (cada versao tem um so pacote, valido para qualquer data)
   * @return o schema do tipo de documento no pacote da versao
   * @throws PLNaoEncontradoException se nao houver pacote para a versao ou schema para o tipo
   */
  public static List<URL> getSchemas( VERSAO_ME versao, Date data, TIPO_DOCUMENTO tipoDocumento ) throws PLNaoEncontradoException
  {
    URL url = versao == null || tipoDocumento.getNomeSchema() == null ? null
        : Arquivo.getURLRelativaClasspath( tipoDocumento.getDiretorioSchema() + "/motor/" + versao.getVersao() + "/"
            + tipoDocumento.getNomeSchema() + versao.getVersao() + ".xsd" );
    if ( url == null )
      throw new PLNaoEncontradoException( "Nenhum schema para " + tipoDocumento + " na versao " + versao );
    return Collections.singletonList( url );
  }
}

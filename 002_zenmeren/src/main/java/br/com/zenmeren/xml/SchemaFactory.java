package br.com.zenmeren.xml;

import br.com.zenmeren.dfeholder.enums.VERSAO_ME;
import br.com.zenmeren.exception.PLNaoEncontradoException;
import br.com.zenmeren.me.reader.TIPO_DOCUMENTO;
import br.com.zenmeren.util.Arquivo;

import java.net.URL;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Pacotes de schemas (PL) por versao de leiaute: os XSD em xsd/&lt;pasta&gt; no classpath, um pacote
 * por versao.
 */
public final class SchemaFactory
{
  private static final Map<VERSAO_ME, String> PASTAS = new EnumMap<VERSAO_ME, String>( VERSAO_ME.class );

  static
  {
    PASTAS.put( VERSAO_ME.NFE_1_10, "nfe110" );
    PASTAS.put( VERSAO_ME.NFE_2_00, "nfe200" );
    PASTAS.put( VERSAO_ME.NFE_3_00, "nfe300" );
    PASTAS.put( VERSAO_ME.NFCE_3_00, "nfe300" );
    PASTAS.put( VERSAO_ME.NFE_3_10, "nfe310" );
    PASTAS.put( VERSAO_ME.NFCE_3_10, "nfe310" );
    PASTAS.put( VERSAO_ME.NFE_4_00, "nfe400" );
    PASTAS.put( VERSAO_ME.NFCE_4_00, "nfe400" );
    PASTAS.put( VERSAO_ME.CTE_1_03, "cte" );
    PASTAS.put( VERSAO_ME.CTE_1_04, "cte104" );
    PASTAS.put( VERSAO_ME.CTE_2_00, "cte200" );
    PASTAS.put( VERSAO_ME.CTE_3_00, "cte300" );
    PASTAS.put( VERSAO_ME.CTE_4_00, "cte400" );
    PASTAS.put( VERSAO_ME.MDFE_1_00, "mdfe100" );
    PASTAS.put( VERSAO_ME.MDFE_3_00, "mdfe300" );
  }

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
    String pasta = versao == null ? null : PASTAS.get( versao );
    URL url = pasta == null || tipoDocumento.getNomeSchema() == null ? null
        : Arquivo.getURLRelativaClasspath( tipoDocumento.getDiretorioSchema() + "/" + pasta + "/" + tipoDocumento.getNomeSchema()
            + versao.getVersao() + ".xsd" );
    if ( url == null )
      throw new PLNaoEncontradoException( "Nenhum schema para " + tipoDocumento + " na versao " + versao );
    return Collections.singletonList( url );
  }
}

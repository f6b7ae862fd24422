package br.com.zenmeren.xml;

import br.com.zenmeren.dfe.versao.DeterminadorVersaoLoteFactory;
import br.com.zenmeren.dfeholder.enums.VERSAO_ME;
import br.com.zenmeren.exception.PLNaoEncontradoException;
import br.com.zenmeren.me.reader.TIPO_DOCUMENTO;
import br.com.zenmeren.model.xml.wrapper.XmlWrapperFactory;
import br.com.zenmeren.model.xml.wrapper.dfe.IXmlDFe;
import br.com.zenmeren.model.xml.wrapper.dfe.IXmlEnviDFe;
import br.com.zenmeren.util.Arquivo;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.xml.JAXPValidate;
import br.com.zenmeren.util.xmltransform.XMLParseUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Classe utilitária para validação de schema de documentos fiscais
 *
 */
public class SchemaValidator
{

  private static final Logger LOGGER = Logger.getLogger( SchemaValidator.class );

  /**
   * Layout names accepted by validarArquivo; they must equal the name of the document's extension
   * enum or the layout check rejects the file.
   */
  private static final String XML_OOBJ = "XML_OOBJ";
  private static final String XML_SEFAZ = "XML_SEFAZ";

  private static final String MOTOR = "motor";
  private static final String BARRA = "/";
  private static final String XSD = ".xsd";

  private static final String LAYOUT_INCOMPATIVEL = "Layout Incompatível";

  /**
   * Faz a validação do campo versão e em seguida da correspondente do schema
   * @param tipoDocumento
   * @param versaoDoc
   * @param xml
   * @throws SchemaValidatorException
   */
  public static void validate( final TIPO_DOCUMENTO tipoDocumento, final String versaoDoc, final String xml )
      throws SchemaValidatorException, PLNaoEncontradoException
  {
    // The version text is resolved together with the document's model and operation before the
    // schema validation runs.
    final VERSAO_ME versao = VERSAO_ME.from( versaoDoc, tipoDocumento.getModelo(), tipoDocumento.getOperacao() );
    SchemaValidator.validate( tipoDocumento, versao, xml );
  }

  /**
   * Realiza validação do schema de acordo com o <code>tipo de documento</code> e <code>versão</code>
   * @param tipoDocumento
   * @param versao
   * @param xml
   * @throws PLNaoEncontradoException
   */
  public static void validate( final TIPO_DOCUMENTO tipoDocumento, final VERSAO_ME versao, final String xml )
      throws SchemaValidatorException, PLNaoEncontradoException
  {
    // Here a type that does not allow schema validation is only logged. validate(String, boolean)
    // and validarArquivo throw for the same case.
    if( tipoDocumento.isPermiteValidacaoSchema() )
    {
      // The date found in the XML decides which schemas of the version apply. It may be null when
      // none of the date tags is present.
      final Date date = obtemDataSchema( xml );
      SchemaValidator.validate( tipoDocumento, versao, xml, date, false );
    }
    else
      LOGGER.info( "A validacao do documento nao foi realizada pois o tipo do documento especificado nao permite validacao via schema: " + tipoDocumento );
  }

  /**
   * Realiza validação do schema de acordo com o conteudo XML
   * @param conteudoXml Conteudo XML
   * @param lancarPrimeiraException
   * @throws SchemaValidatorException
   */
  public static void validate( final String conteudoXml, final boolean lancarPrimeiraException )
      throws SchemaValidatorException, PLNaoEncontradoException
  {
    // Type and version are both detected from the content itself.
    final TIPO_DOCUMENTO tipoDoc = TIPO_DOCUMENTO.identificaTipoDocumento( conteudoXml );
    if( tipoDoc.isPermiteValidacaoSchema() )
    {
      final VERSAO_ME versao = tipoDoc.identificaVersaoType( conteudoXml );
      final Date date = SchemaValidator.obtemDataSchema( conteudoXml );
      SchemaValidator.validate( tipoDoc, versao, conteudoXml, date, lancarPrimeiraException );
    }
    else
    {
      throw new SchemaValidatorException( "A validacao do documento nao foi realizada pois o tipo do documento especificado nao permite validacao via schema: " + tipoDoc );
    }

  }

  /**
   * Responsável por realizar a validação do layout do lote a partir de um schema utilizado para uma data específica
   *
   * @param tipoDocumento tipo de documento do lote, por exemplo: NFe, MDFe, etc.
   * @param versao versão do layout do lote
   * @param xml lote
   * @param date data de emissão
   * @param lancarPrimeiraException flag para lançar exceção a partir da primeira falha de validação
   * @throws PLNaoEncontradoException
   * @throws SchemaValidatorException
   */
  public static void validate( TIPO_DOCUMENTO tipoDocumento, VERSAO_ME versao, String xml, final Date date, final boolean lancarPrimeiraException )
      throws PLNaoEncontradoException, SchemaValidatorException
  {

    // pega todos os schemas da versão informada que sejam menores ou iguais a data considerando o tipo de documento
    final List<URL> schemas = SchemaFactory.getSchemas( versao, date, tipoDocumento );

    boolean valid = false;

    // faz ajuste no conteúdo do XML de acordo com o tipo de documento
    xml = ajustarParaValidacao( tipoDocumento, xml );

    // Schemas are tried in list order. The XML is adjusted after the schemas are chosen and before
    // any of them runs.
    validarLayout( tipoDocumento, lancarPrimeiraException, schemas, valid, xml );
  }

  private static String ajustarParaValidacao( TIPO_DOCUMENTO tipoDocumento, String xml )
  {

    // Only the first matching start tag is rewritten. All of its attributes are replaced by a
    // single fixed default namespace, so any other attribute on that tag is dropped.
    if( TIPO_DOCUMENTO.CFE.equals( tipoDocumento ) )
    {
      xml = xml.replaceFirst( "<CFe[^>]*>", "<CFe xmlns=\"http://www.zenmeren.com.br/sat\">" );
    }
    else if( TIPO_DOCUMENTO.CFE_CANC.equals( tipoDocumento ) )
    {
      xml = xml.replaceFirst( "<CFeCanc[^>]*>", "<CFeCanc xmlns=\"http://www.zenmeren.com.br/sat\">" );
    }
    return xml;
  }

  /**
   * Obtém a dada(emissão ou autorisação) do XML
   * @param xml XML
   * @return {@link Date} : Data de emissão do XML
   */
  private static Date obtemDataSchema( final String xml )
  {
    // Precedence is dhRecbto, then dEmi (dhEmi only if dEmi is blank), then dhRegEvento. Only the
    // first occurrence of each tag is read, and the result is null when all are blank.
    final String dhRecbtoString = XMLParseUtil.buscarConteudoPrimeiraTag( xml, "dhRecbto" );
    String dhEmiString = XMLParseUtil.buscarConteudoPrimeiraTag( xml, "dEmi" );
    if( StringUtils.isBlank( dhEmiString ) )
      dhEmiString = XMLParseUtil.buscarConteudoPrimeiraTag( xml, "dhEmi" );
    final String dhRegEventoString = XMLParseUtil.buscarConteudoPrimeiraTag( xml, "dhRegEvento" );

    Date dhRecbto = null;
    Date dataEmissao = null;
    Date dhRegEvento = null;

    if( StringUtils.isNotBlank( dhRecbtoString ) )
    {
      // dhRecbto and dhRegEvento must follow yyyy-MM-dd'T'HH:mm:ss. dEmi and dhEmi are parsed by a
      // different method.
      dhRecbto = Data.toDate( XMLParseUtil.buscarConteudoPrimeiraTag( xml, "dhRecbto" ), "yyyy-MM-dd'T'HH:mm:ss" );
    }
    if( StringUtils.isNotBlank( dhEmiString ) )
    {
      dataEmissao = Data.asDate( dhEmiString );
    }
    if( StringUtils.isNotBlank( dhRegEventoString ) )
    {
      dhRegEvento = Data.toDate( XMLParseUtil.buscarConteudoPrimeiraTag( xml, "dhRegEvento" ), "yyyy-MM-dd'T'HH:mm:ss" );
    }

    return dhRecbto != null ? dhRecbto : dataEmissao != null ? dataEmissao : dhRegEvento;
  }

  /**
   * Realiza validação do schema informando o layout de acordo com o conteudo XML
   * @param xml Conteudo XML
   * @param layout XML_SEFAZ, XML_OOBJ
   * @throws SchemaValidatorException
   */
  public static void validarArquivo( String xml, final String layout )
      throws SchemaValidatorException
  {
    // DFe documents are converted to enviDFe first, so type detection and the layout check see the
    // converted document.
    xml = SchemaValidator.converterXmlDFeToEnvi( xml );

    final TIPO_DOCUMENTO tipoDoc = TIPO_DOCUMENTO.identificaTipoDocumento( xml );

    // An unknown type and a layout that differs from the document's extension both give the same
    // "Layout Incompatível" message.
    if( tipoDoc.equals( TIPO_DOCUMENTO.UNKNOWN ) || !tipoDoc.getExtensaoDocumento().name().equals( layout ) )
    {
      LOGGER.debug( "Tipo do documento desconhecido ou layout selecionado incompatível com o documento" );
      throw new SchemaValidatorException( LAYOUT_INCOMPATIVEL );
    }

    if( tipoDoc.isPermiteValidacaoSchema() )
    {
      LOGGER.debug( "Inicializando a validação do arquivo" );
      SchemaValidator.validarArquivo( xml, layout, tipoDoc );
    }
    else
    {
      throw new SchemaValidatorException( "A validacao do documento nao foi realizada pois o tipo do documento especificado nao permite validacao via schema: " + tipoDoc );
    }
  }

  /**
   * Realiza a validação do schema de acordo com o tipo de documento e layout
   * @param xml Conteudo XML
   * @param layout XML_SEFAZ, XML_OOBJ
   * @param tipoDoc Tipo de documento
   * @throws SchemaValidatorException
   */
  private static void validarArquivo( final String xml, final String layout, final TIPO_DOCUMENTO tipoDoc )
      throws SchemaValidatorException
  {
    // This path adds at most one schema to the list.
    final List<URL> schemas = new ArrayList<URL>();

    // busca o VERSAO_ME no documento, quando não conseguir traz a VERSAO_ME CORRENTE do DeterminadorVersaoLoteFactory
    VERSAO_ME versao = tipoDoc.identificaVersaoType( xml );

    // When the document carries no version, the one derived from its content by the model's
    // version determinator is used.
    if( versao == null )
    {
      LOGGER.debug( "Versão não encontrada no documento. Será utilizada a versão preferida." );
      versao = SchemaValidator.getVersaoAtual( xml, tipoDoc );
    }

    // A layout other than the two constants adds no schema. validarLayout then only logs instead
    // of failing.
    switch( layout )
    {
      case XML_SEFAZ:
      {
        // monta o nome do schema de acordo com o tipo do documento
        SchemaValidator.obterSchemaXmlSEFAZ( tipoDoc, versao, schemas );
        break;
      }

      case XML_OOBJ:
      {
        SchemaValidator.obterSchemaOobj( tipoDoc, versao, schemas );
        break;
      }

      default:
      {
        break;
      }
    }

    if( schemas.contains( null ) )
      throw new SchemaValidatorException( "Schema não encontrado para o documento: " + tipoDoc );

    // faz ajuste no conteúdo do XML de acordo com o tipo de documento
    final String xmlAjustado = ajustarParaValidacao( tipoDoc, xml );

    // The first failure is thrown with the parser's exception as cause, which getReason needs to
    // build its detailed message.
    SchemaValidator.validarLayout( tipoDoc, true, schemas, false, xmlAjustado );

  }

  /**
   * Obtém a versão atual dos layouts de acordo com o tipo de documento.
   * @param xml Conteudo XML
   * @param tipoDoc Tipo de documento
   * @return {@link VERSAO_ME}
   */
  private static VERSAO_ME getVersaoAtual( String xml, final TIPO_DOCUMENTO tipoDoc )
  {
    return DeterminadorVersaoLoteFactory.getInstance()
        .getDeterminadorVersaoLote( tipoDoc.getModelo() )
        .getVersaoLoteExtrairVersaoErpFromConteudo( xml, tipoDoc.getOperacao() );
  }

  /**
   * Obtém a URL do Schema oobj
   * @param tipoDoc
   * @param versao
   * @param schemas
   */
  private static void obterSchemaOobj( final TIPO_DOCUMENTO tipoDoc, final VERSAO_ME versao, final List<URL> schemas )
  {
    // Path is directory/version/name+version.xsd with double slashes collapsed. For example,
    // directory "d", version "1.0" and name "s" give "d/1.0/s1.0.xsd".
    String caminhoRelativo = new StringBuilder().append( tipoDoc.getDiretorioSchema() ).append( SchemaValidator.BARRA ).append( versao.getVersao() ).append( SchemaValidator.BARRA )
        .append( tipoDoc.getNomeSchema() ).append( versao.getVersao() ).append( SchemaValidator.XSD ).toString().replace( "//", "/" );

    final URL url = getUrlSchemaOobj( versao, caminhoRelativo );
    schemas.add( url );
  }

  private static URL getUrlSchemaOobj( final VERSAO_ME versao, String caminhoRelativo )
  {
    LOGGER.debug( "Buscando Schema no caminho relativo: " + caminhoRelativo );

    URL url = Arquivo.getArquivoURLEmJar( caminhoRelativo );

    // Second attempt drops the version directory: "d/1.0/s1.0.xsd" becomes "d/s1.0.xsd".
    if( url == null )
    {
      caminhoRelativo = caminhoRelativo.replace( String.format( "/%s/", versao.getVersao() ), "/" );

      LOGGER.debug( "Arquivo não encontrado, tentando novamente sem o diretório de versão" );
      LOGGER.debug( "Buscando Schema no caminho relativo: " + caminhoRelativo );

      url = Arquivo.getArquivoURLEmJar( caminhoRelativo );
    }

    if( url != null )
      LOGGER.debug( "Schema encontrado, url: " + url.toString() );

    return url;
  }

  /**
   * Obtém a URL do XSD do XML da SEFAZ
   * @param tipoDoc
   * @param versao
   * @param schemas
   */
  private static void obterSchemaXmlSEFAZ( final TIPO_DOCUMENTO tipoDoc, final VERSAO_ME versao, final List<URL> schemas )
  {
    // SEFAZ schemas sit under a motor directory. For example, directory "d", version "1.0" and
    // name "s" give "d/motor/1.0/s1.0.xsd".
    final String caminhoRelativo = new StringBuilder().append( tipoDoc.getDiretorioSchema() ).append( SchemaValidator.BARRA ).append( SchemaValidator.MOTOR ).append( SchemaValidator.BARRA )
        .append( versao.getVersao() ).append( SchemaValidator.BARRA ).append( tipoDoc.getNomeSchema() ).append( versao.getVersao() ).append( SchemaValidator.XSD ).toString().replace( "//", "/" );

    URL url;

    // Only a path containing "/evento/" with slashes on both sides takes the event lookup.
    if( caminhoRelativo.contains( "/evento/" ) )
    {
      url = SchemaValidator.getUrlSchemaEventoSefaz( versao, caminhoRelativo );
    }
    else
    {
      LOGGER.debug( "Buscando Schema no caminho relativo: " + caminhoRelativo );
      url = Arquivo.getArquivoURLEmJar( caminhoRelativo );
    }

    if( url != null )
      LOGGER.debug( "Schema encontrado, url: " + url.toString() );

    schemas.add( url );
  }

  private static URL getUrlSchemaEventoSefaz( final VERSAO_ME versao, String caminhoRelativo )
  {
    LOGGER.debug( "Schema dentro do subdiretório /evento/... será necessário "
        + "alterar ordem e remover versão do caminho para buscar o XSD dentro da pasta motor" );

    // For directory "x/evento", the path "x/evento/motor/1.0/s1.0.xsd" becomes
    // "x/motor/evento/s1.0.xsd".
    caminhoRelativo = caminhoRelativo.replace( "/evento/motor/" + versao.getVersao(), "/motor/evento" );

    LOGGER.debug( "Buscando Schema no caminho relativo: " + caminhoRelativo );

    URL url = Arquivo.getArquivoURLEmJar( caminhoRelativo );

    if( url == null )
    {
      // Fallback turns "x/motor/evento/s1.0.xsd" into "x/motor/1.0/s1.0.xsd".
      caminhoRelativo = caminhoRelativo.replace( "/evento/", String.format( "/%s/", versao.getVersao() ) );

      LOGGER.debug( "Schema não encontrado, tentando novamente sem o subdiretório /evento/" );
      LOGGER.debug( "Buscando Schema no caminho relativo: " + caminhoRelativo );

      url = Arquivo.getArquivoURLEmJar( caminhoRelativo );
    }

    return url;
  }

  /**
   * Faz a validação do Layout do Documento
   * @param tipoDocumento Tipo de documento
   * @param lancarPrimeiraException Validação do tipo: verdadeiro ou falso
   * @param schemas Schema
   * @param valid Conteudo validado
   * @param xml Conteudo XML
   * @throws SchemaValidatorException
   */
  private static void validarLayout( final TIPO_DOCUMENTO tipoDocumento, final boolean lancarPrimeiraException, final List<URL> schemas, boolean valid, final String xml )
      throws SchemaValidatorException
  {
    // A null or empty schema list passes with only a debug log.
    if( CollectionUtils.isNotEmpty( schemas ) )
    {
      for( final URL schema : schemas )
      {
        try
        {
          // The first schema that accepts the XML ends the loop.
          JAXPValidate.getInstance().validateSchema( schema, xml, true );
          LOGGER.info( "Validacao de Schema ok! " + schema.getPath() );
          valid = true;
          break;
        }
        catch( final Exception e )
        {
          // When lancarPrimeiraException is false, each failure is swallowed and the next schema
          // is tried. The final error then carries no cause.
          valid = false;
          LOGGER.info( "Validacao falhou com o schema '" + schema + "'. Tentando com os proximo(s), se houve(rem)... " );
          if( lancarPrimeiraException )
            throw new SchemaValidatorException( e );
        }
      }
      if( !valid )
        throw new SchemaValidatorException( "XML invalido para todos schemas" );
    }
    else
      LOGGER.debug( "Nao existe schemas para esse tipo de documento: " + tipoDocumento );
  }

  /**
 * Busca da TIPO_DOCUMENTO e faz a conversão de layout "DFe" para layout "enviDFe"
 * @param xml String xml
 * @return {@link String} xml
 */
  private static String converterXmlDFeToEnvi( String xml )
  {
    LOGGER.debug( "Procurando TIPO_DOCUMENTO para conversão de layout" );
    final TIPO_DOCUMENTO tipoDocumento = TIPO_DOCUMENTO.identificaTipoDocumento( xml );

    if( tipoDocumento.isDFe() )
    {
      LOGGER.info( "Convertendo layout 'DFe' para 'enviDFe'" );

      final IXmlDFe dfe = XmlWrapperFactory.getInstance().getXmlDFe( xml );

      final IXmlEnviDFe enviDFe = XmlWrapperFactory.getInstance().getXmlEnviDFe( dfe );

      xml = enviDFe.getXmlText();

      LOGGER.debug( "Layout convertido para: " + enviDFe.getTipoDocumentoType() );
    }
    else
    {
      LOGGER.debug( "Layout não será convertido para 'enviDFe'" );
    }

    return xml;
  }
}

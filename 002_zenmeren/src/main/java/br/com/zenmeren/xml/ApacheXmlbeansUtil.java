package br.com.zenmeren.xml;

import br.com.zenmeren.conversor.txt.FalhaArquivoException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XmlString;

/**
 * Static helpers for XMLBeans enumeration types; the private constructor keeps the class from
 * being instantiated.
 */
public final class ApacheXmlbeansUtil
{

  private ApacheXmlbeansUtil()
  {
  }


  /**
   * Verificar se o campo enumerado, de acordo com a sua descrição do ERP, é válido
   * @param objetoEnumerado Campo enumerado
   * @param classXmlBeans Classe que possui o campo enumerado
   * @param valorInformadoErp Nome do campo na EDOC
   * @param grupo Grupo ao qual pertence
   * @param campo Campo e layout de entrada
   * @throws FalhaArquivoException
   */
  public static void validarCampoEnumerado( final StringEnumAbstractBase objetoEnumerado, Class<? extends XmlString> classXmlBeans, final String valorInformadoErp, final String grupo, final String campo )
      throws FalhaArquivoException
  {
    // A null enum object means the ERP value matched no constant, so the error message lists every
    // value the XMLBeans type accepts.
    if( objetoEnumerado == null )
      throw new FalhaArquivoException( String.format( "O campo '%s' do grupo '%s' não possui um valor correspondente válido no schema XML: '%s'. Os possíveis valores para esse campo são: %s", campo, grupo, valorInformadoErp, ApacheXmlbeansUtil.todosPossiveisValoresDoEnum( classXmlBeans ) ) );
  }


  public static List<String> todosPossiveisValoresDoEnum( Class<? extends XmlString> classXmlBeans )
  {
    List<String> valores = new ArrayList<String>();
    // A null class returns an immutable empty list, not the mutable one built above.
    if( classXmlBeans == null )
      return Collections.emptyList();
    // Only declared fields named X_, S or N with an optional one to ten digits are read: X_, S,
    // X_1 and N12 match, while S followed by eleven digits does not.
    for( Field field : classXmlBeans.getDeclaredFields() )
      if( field.getName().matches( "(X_|S|N)([0-9]{1,10})?" ) )
      {
        field.setAccessible( true );
        try
        {
          // get(null) reads a static field; a field that throws is skipped, so the list can come
          // back incomplete but the method never fails.
          valores.add( String.valueOf( field.get( null ) ) );
        }
        catch( IllegalArgumentException | IllegalAccessException ex )
        { // nao faz nada
        }
      }
    return valores;
  }
}

/*
 * Reads a sample NF-e proc, puts a byte order mark in front of it, and checks that Entrada gives
 * back text starting at the XML declaration, recognised as NFE_PROC version 4.00. The XPath
 * configuration for that version and type then extracts a 44-character access key, which must
 * appear in the document's chNFe element.
 */
package br.com.zenmeren.recebe.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zenmeren.me.reader.PROC_TYPE;
import br.com.zenmeren.me.reader.TIPO_DOCUMENTO;
import br.com.zenmeren.recebe.validator.utils.XPathConfigFactory;
import br.com.zenmeren.util.config.Config;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.xpath.XPathFactory;

import org.apache.commons.io.IOUtils;
import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

/**
 * O arquivo recebido (UTF-8 com BOM) vira o conteudo XML sem o BOM, com tipo reconhecido; as consultas XPath
 * da versao leem os dados do documento.
 */
class EntradaTest
{
  @Test
  void conteudoComBomTipoEXPath() throws Exception
  {
    byte[] xml;
    try ( InputStream in = EntradaTest.class.getResourceAsStream( "/nfe/nfeProc_v4.00.xml" ) ) {
      xml = IOUtils.toByteArray( in );
    }
    // The three bytes written ahead of the sample are the UTF-8 byte order mark; the XML follows
    // from offset 3.
    byte[] comBom = new byte[xml.length + 3];
    comBom[0] = (byte) 0xEF;
    comBom[1] = (byte) 0xBB;
    comBom[2] = (byte) 0xBF;
    System.arraycopy( xml, 0, comBom, 3, xml.length );

    Entrada entrada = new Entrada();
    entrada.setData( comBom );
    String conteudo = entrada.getConteudo();

    // The first ten characters serve as the failure message, which would show any leftover mark.
    assertTrue( conteudo.startsWith( "<?xml" ), conteudo.substring( 0, 10 ) );
    assertEquals( TIPO_DOCUMENTO.NFE_PROC, entrada.getTipoDocumento() );
    assertEquals( PROC_TYPE.NFE_4_00, PROC_TYPE.determinarProc( conteudo ) );

    Config xpath = XPathConfigFactory.getXPathConfig( "4.00", entrada.getTipoDocumento() );
    // The expression is looked up in the configuration by key, so this also checks that the key
    // exists for a 4.00 NF-e.
    String chave = XPathFactory.newInstance().newXPath().evaluate( xpath.getProperty( "xpath.chave_acesso" ),
        new InputSource( new StringReader( conteudo ) ) );
    assertEquals( 44, chave.length() );
    assertTrue( conteudo.contains( "<chNFe>" + chave + "</chNFe>" ) );
  }
}

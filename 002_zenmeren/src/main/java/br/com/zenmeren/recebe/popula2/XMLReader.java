package br.com.zenmeren.recebe.popula2;

import br.com.zenmeren.util.Arquivo;
import br.com.zenmeren.util.UnicodeBOMInputStream;
import br.com.zenmeren.util.UnicodeInputStream;
import br.com.zenmeren.util.UnicodeReader;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

public class XMLReader 
{
	private static Logger LOGGER = Logger.getLogger( XMLReader.class );

	/**
	 * Uses UTF-8 when the caller gives no encoding.
	 */
	public String read( byte[] bytes ) throws IOException
	{
		return read( bytes, "UTF-8" );
	}

	public String read( byte[] bytes, String codificacao ) throws IOException
	{
		LOGGER.info( "Obtendo conteudo do arquivo com codificacao \"UTF-8 COM/SEM BOM\"" );

		InputStream is = new UnicodeInputStream( new ByteArrayInputStream( bytes ), codificacao );
		UnicodeReader reader = new UnicodeReader( is, codificacao );

		return Arquivo.getConteudos( reader );
	}


	public String readBOM( byte[] bytes ) throws IOException
	{
		// By default the BOM bytes stay in the stream and are decoded as text.
		return readBOM( bytes, false );
	}

	public String readBOM( byte[] bytes, boolean skipBOM ) throws IOException
	{
		UnicodeBOMInputStream ubis = new UnicodeBOMInputStream( new ByteArrayInputStream( bytes ) );

		LOGGER.info( "Detected BOM: " + ubis.getBOM() );


		// The bytes are decoded with the charset given by the BOM, or with the platform
		// default charset when there is no BOM.
		BufferedReader bufferedReader = new BufferedReader( new InputStreamReader( ubis, ubis.getBOM() != null ? ubis.getBOM().getCharsetName() : Charset.defaultCharset().name() ) );

		// Skipping on the wrapped stream also affects the reader, which has not read anything yet
		if( skipBOM )
		{
			ubis.skipBOM();
		}
		// Lines are concatenated without line separators
		String s;
		String content = "";
		try
		{
			while( (s = bufferedReader.readLine()) != null )
			{
				content += s;
			}
		}
		finally
		{
			// Errors while closing are swallowed, but read errors still propagate.
			IOUtils.closeQuietly( bufferedReader );
		}

		return content;
	}
}

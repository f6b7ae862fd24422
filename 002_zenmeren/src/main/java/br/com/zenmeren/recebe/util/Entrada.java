/*
 * Carries one received file through processing: its name, MIME type, File, raw bytes, origin,
 * mailbox addresses, CNPJ values, user login, partner connection type and message id. getConteudo
 * derives the text lazily from the raw bytes: it decodes them as UTF-8 through XMLReader,
 * sanitizes the result and caches it. getTipoDocumento then identifies the type from that content.
 * Data must be set before the first content or type call, because later calls to setData never
 * replace content that is already cached and non-blank.
 */
package br.com.zenmeren.recebe.util;

import br.com.zenmeren.dfeholder.enums.ORIGEM_ARQUIVO;
import br.com.zenmeren.me.TipoConexaoParceiro;
import br.com.zenmeren.me.reader.TIPO_DOCUMENTO;
import br.com.zenmeren.model.xml.wrapper.XmlOptionsUtil;
import br.com.zenmeren.recebe.popula2.XMLReader;
import br.com.zenmeren.util.UCpfCnpj;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.log4j.Logger;
import org.utils.core.exceptions.RegraNegocioException;
import org.utils.core.mensagem.TypeMessage;

public class Entrada implements Serializable, Cloneable 
{
	private static final long serialVersionUID = 4340511702539670635L;
	private static Logger LOGGER = Logger.getLogger( Entrada.class );

	private String name;
	private String mime;
	private File file;
	private byte[] data; 
	private ORIGEM_ARQUIVO origem; 

	private String emailOrigem;
	private String emailDestino; 
	private String emailCaixaPostalMonitorada; 

	private UCpfCnpj cnpjBase;
	private UCpfCnpj cnpj;
	/**
	 * Cache filled by getConteudo. clone does not copy it, so a copy decodes its own data again.
	 */
	private String conteudo;
	private TIPO_DOCUMENTO tipoDocumento;
	private String loginUsuario;
	private TipoConexaoParceiro tipoConexaoParceiro;
	private String idMensagem;

	/**
	 * The type is identified only while the cached type is null, so a null result is retried on
	 * every call. A failure to read the content reaches the caller as the RegraNegocioException
	 * thrown by getConteudo.
	 */
	public TIPO_DOCUMENTO getTipoDocumento() throws RegraNegocioException
	{
		if( tipoDocumento == null )
		{
			// Lendo conteudo...  
			this.tipoDocumento = TIPO_DOCUMENTO.identificaTipoDocumento( this.getConteudo() );
		}
		return this.tipoDocumento;
	}

	public String getConteudo() throws RegraNegocioException
	{
		// Only non-blank content counts as cached, so a blank sanitized result is decoded and
		// sanitized again on each call.
		if (StringUtils.isNotBlank(conteudo)) {
			return conteudo;
		}

		if( this.getData() != null ) 
		{
			try 
			{
				// Any IOException raised while decoding is logged and rethrown as a
				// RegraNegocioException with TypeMessage.ERRO, so callers handle a single
				// exception type.
				String conteudoXml = new XMLReader().read( this.getData(), "UTF-8" );
				conteudo = XmlOptionsUtil.sanitizarXml( conteudoXml);		

			} catch ( IOException e ) 
			{
				LOGGER.error( e );

				throw new RegraNegocioException( "Erro ao ler/obter conteúdo do XML.", TypeMessage.ERRO );
			}
		}
		// Null when no data is set and nothing has been cached.
		return conteudo;
	}

	/**
	 * Decodes the same bytes as getConteudo but skips sanitization, caches nothing and leaves the
	 * conteudo field untouched. Returns null when there is no data.
	 */
	public String getConteudoNaoSanitizado() throws RegraNegocioException
	{

		if( this.getData() != null )
		{
			try 
			{
				String conteudo = new XMLReader().read( this.getData(), "UTF-8" );
				return conteudo;			
			} catch ( IOException e ) 
			{
				LOGGER.error( e );

				throw new RegraNegocioException( "Erro ao ler/obter conteúdo do XML.", TypeMessage.ERRO );
			}
		}
		return null;
	}

	public String getEmailOrigem() 
	{
		return emailOrigem;
	}

	public void setEmailOrigem(String emailOrigem) 
	{
		this.emailOrigem = emailOrigem;
	}

	public String getName() 
	{
		return name;
	}

	public String getMime() 
	{
		return mime;
	}

	public File getFile() 
	{
		return file;
	}

	/**
	 * The length comes only from the File, so an entry that holds its bytes only in data reports
	 * 0.
	 */
	public long getLength()
	{
		if( this.getFile() != null )
		{
			return this.getFile().length();
		}
		return 0L;
	}

	public byte[] getData() 
	{
		return data;
	}

	public void setData( byte[] data ) 
	{
		this.data = data;
	}

	public void setName( String name) 
	{
		this.name = name;
	}

	public void setMime( String mime ) 
	{
		this.mime = mime;
	}

	public void setFile(File file )
	{
		this.file = file;
	}

	public ORIGEM_ARQUIVO getOrigem() 
	{
		return origem;
	}

	public void setOrigem( ORIGEM_ARQUIVO origem ) 
	{
		this.origem = origem;
	}

	public String getEmailDestino() 
	{
		return this.emailDestino;
	}

	public void setEmailDestino(String emailDestino)
	{
		this.emailDestino = emailDestino;
	}

	/**
	 * Builds a new instance through the setters, so the byte array and the File are shared rather
	 * than copied. cnpjBase is set before cnpj, so the source's base is kept instead of being
	 * derived again. conteudo, tipoDocumento, loginUsuario, idMensagem and
	 * emailCaixaPostalMonitorada are not carried over.
	 */
	@Override
	public Object clone()
	{
		Entrada entrada = new Entrada();

		entrada.setData( this.getData() );
		entrada.setCnpjBase( this.getCnpjBase() );
		entrada.setCnpj( this.getCnpj() );
		entrada.setEmailDestino( this.getEmailDestino() );
		entrada.setEmailOrigem( this.getEmailOrigem() );
		entrada.setFile( this.getFile() );
		entrada.setMime( this.getMime() );
		entrada.setName( this.getName() );
		entrada.setOrigem( this.getOrigem() );
		entrada.setTipoConexaoParceiro(this.getTipoConexaoParceiro());

		return entrada;
	}

	public UCpfCnpj getCnpjBase() 
	{
		return cnpjBase;
	}

	public void setCnpjBase(UCpfCnpj cnpjBase) 
	{
		this.cnpjBase = cnpjBase;
	}

	public UCpfCnpj getCnpj() 
	{
		return cnpj;
	}

	/**
	 * The base is derived only while cnpjBase is still null. A later call with another CNPJ keeps
	 * the first base, and a null cnpj leaves the base as it was.
	 */
	public void setCnpj(UCpfCnpj cnpj) 
	{
		this.cnpj = cnpj;

		if( this.cnpjBase == null && cnpj != null )
		{
			this.cnpjBase = cnpj.getCnpjBase();
		}
	}

	/**
	 * The text leaves out data, content, cnpj and tipoDocumento.
	 */
	@Override
	public String toString() 
	{
		return new ToStringBuilder( this )
		.append( "name", name )
		.append( "mime", mime )
		.append( "file", file )
		.append( "origem", origem)
		.append( "emailOrigem", emailOrigem)
		.append( "emailDestino", emailDestino)
		.append( "cnpjBase", cnpjBase )
		.append( "emailCaixaPostalMonitorada", emailCaixaPostalMonitorada)
		.toString();
	}

	public String getEmailCaixaPostalMonitorada() 
	{
		return emailCaixaPostalMonitorada;
	}

	public void setEmailCaixaPostalMonitorada(String emailCaixaPostalMonitorada) 
	{
		this.emailCaixaPostalMonitorada = emailCaixaPostalMonitorada;
	}

	public void setLoginUsuario(String loginUsuario) 
	{
		this.loginUsuario = loginUsuario;		
	}

	public String getLoginUsuario() 
	{
		return this.loginUsuario;
	}

	public TipoConexaoParceiro getTipoConexaoParceiro() 
	{
		return tipoConexaoParceiro;
	}

	public void setTipoConexaoParceiro(TipoConexaoParceiro tipoConexaoParceiro) 
	{
		this.tipoConexaoParceiro = tipoConexaoParceiro;
	}

	public void setIdMensagem(String idMensagem) 
	{
		this.idMensagem = idMensagem;		
	}

	public String getIdMensagem() {
		return this.idMensagem;
	} 
}

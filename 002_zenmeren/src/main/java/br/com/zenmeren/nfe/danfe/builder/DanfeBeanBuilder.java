package br.com.zenmeren.nfe.danfe.builder;

import br.com.zenmeren.dame.IRDameBean;
import br.com.zenmeren.dto.RGerarDameDto;

import java.util.Date;

import org.apache.commons.lang3.NotImplementedException;
import org.apache.xmlbeans.XmlObject;

public abstract class DanfeBeanBuilder<E extends XmlObject, B extends IRDameBean>
{
	/**
	 * Defaults to true, which builds the QR code from the note's data when it is neither given nor
	 * present in the XML.
	 */
	private boolean gerarQrCodeComParametros  = true;
	
	abstract public B newBean();
	
	/**
	 * Cria um novo bean DANFE já preenchido de acordo com os dados recebidos
	 * @return Bean do DANFE preenchido
	 */
	abstract public B criarBean(E tNFCe, Long protocolo, Date dataProtocolo, String custom, String mensagemFisco);
	
	/**
	 * Preenche um bean para gerar o DANFE com os dados recebidos
	 * @param bean Bean do DANFE que será preenchido
	 */
	
	abstract public void preencherBean(B bean, E tNFCe, Long protocolo, Date dataProtocolo, String custom, String mensagemFisco);
	
	abstract public void preencherBean(B bean, E tNFCe, Long protocolo, Date dataProtocolo, String custom, String qrCode, String mensagemFisco);
	
	/**
	 * Only builders that override this can be driven by a DTO. The base version always throws.
	 */
	protected void preencherBean(RGerarDameDto rGerarDameDto)
	{
		throw new NotImplementedException("Subclasses de NFCe devem implementar esse metodo");
	}
	
	/**
	 * Returns true unless nro is exactly one of "0", "-", "." or ",". Values such as "00" still
	 * count as a number. nro must not be null.
	 */
	protected boolean isNumeroEnderecoSignificativo(final String nro)
	{
		return !nro.matches("[0\\-\\.,]");
	}

	public boolean isGerarQrCodeComParametros()
	{
		return gerarQrCodeComParametros;
	}

	public void setGerarQrCodeComParametros(boolean gerarQrCodeComParametros)
	{
		this.gerarQrCodeComParametros = gerarQrCodeComParametros;
	}
	

}

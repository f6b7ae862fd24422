package br.com.zenmeren.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.input.BOMInputStream;

/**
 * Leitor de texto que decodifica pela marca de ordem de bytes (BOM) do conteudo, se houver, ou
 * pela codificacao padrao informada. A marca nao faz parte do texto lido.
 */
public class UnicodeReader extends Reader {
	private final InputStream in;
	private final String codificacaoPadrao;
	private InputStreamReader leitor;

	/** @param codificacaoPadrao usada quando nao houver marca (null: UTF-8) */
	public UnicodeReader(InputStream in, String codificacaoPadrao) {
		this.in = in;
		this.codificacaoPadrao = codificacaoPadrao == null ? "UTF-8" : codificacaoPadrao;
	}

	@SuppressWarnings("deprecation")
	private Reader getLeitor() throws IOException {
		if (this.leitor == null) {
			BOMInputStream bis = new BOMInputStream(this.in, false, ByteOrderMark.UTF_8, ByteOrderMark.UTF_16LE,
					ByteOrderMark.UTF_16BE, ByteOrderMark.UTF_32LE, ByteOrderMark.UTF_32BE);
			String cs = bis.hasBOM() ? bis.getBOMCharsetName() : this.codificacaoPadrao;
			this.leitor = new InputStreamReader(bis, cs);
		}
		return this.leitor;
	}

	@Override
	public int read(char[] cbuf, int off, int len) throws IOException {
		return getLeitor().read(cbuf, off, len);
	}

	@Override
	public void close() throws IOException {
		if (this.leitor != null)
			this.leitor.close();
		else
			this.in.close();
	}
}

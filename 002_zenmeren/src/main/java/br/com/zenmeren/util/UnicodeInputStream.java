package br.com.zenmeren.util;

import java.io.FilterInputStream;
import java.io.InputStream;

import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.input.BOMInputStream;

/** Fluxo sem a marca de ordem de bytes (BOM) inicial, se houver. */
public class UnicodeInputStream extends FilterInputStream {
	/**
	 * @param codificacao codificacao esperada do conteudo (a marca, se houver, e retirada qualquer
	 *          que seja)
	 */
	@SuppressWarnings("deprecation")
	public UnicodeInputStream(InputStream in, String codificacao) {
		super(new BOMInputStream(in, false, ByteOrderMark.UTF_8, ByteOrderMark.UTF_16LE, ByteOrderMark.UTF_16BE,
				ByteOrderMark.UTF_32LE, ByteOrderMark.UTF_32BE));
	}
}

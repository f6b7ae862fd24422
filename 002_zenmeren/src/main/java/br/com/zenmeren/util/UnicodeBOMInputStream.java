package br.com.zenmeren.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.input.BOMInputStream;

/**
 * Fluxo que identifica a marca de ordem de bytes (BOM) do inicio do conteudo. Os bytes da marca
 * continuam no fluxo ate {@link #skipBOM()}.
 */
public class UnicodeBOMInputStream extends FilterInputStream {
	private boolean bomPulado;

	@SuppressWarnings("deprecation")
	public UnicodeBOMInputStream(InputStream in) {
		super(new BOMInputStream(in, true, ByteOrderMark.UTF_8, ByteOrderMark.UTF_16LE, ByteOrderMark.UTF_16BE,
				ByteOrderMark.UTF_32LE, ByteOrderMark.UTF_32BE));
	}

	/** @return a marca encontrada, ou null se nao houver */
	public ByteOrderMark getBOM() throws IOException {
		return ((BOMInputStream) this.in).getBOM();
	}

	/** Retira do fluxo os bytes da marca (uma vez; deve ser chamado antes de qualquer leitura). */
	public UnicodeBOMInputStream skipBOM() throws IOException {
		if (!this.bomPulado && getBOM() != null)
			IOUtils.skipFully(this.in, getBOM().length());
		this.bomPulado = true;
		return this;
	}
}

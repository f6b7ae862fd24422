/*
 * Adds emission and processing dates to the common reader; CTeReader and NFeReader build on it.
 */
package br.com.zenmeren.me.reader;

import java.util.Date;

public interface MEReader extends DocumentoEletronicoReader {

	Date getDataEmissao();

	Date getDataProcessamento();

}

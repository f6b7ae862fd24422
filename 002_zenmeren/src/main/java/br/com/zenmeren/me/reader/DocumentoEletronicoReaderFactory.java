/*
 * Class with no members; as written it creates no readers and holds no state.
 */
package br.com.zenmeren.me.reader;

public class DocumentoEletronicoReaderFactory {


}

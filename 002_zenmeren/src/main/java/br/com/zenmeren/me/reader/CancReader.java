/*
 * Marker interface extending DocumentoEletronicoReader only, so it exposes no date getters.
 */
package br.com.zenmeren.me.reader;

public interface CancReader extends DocumentoEletronicoReader {

}

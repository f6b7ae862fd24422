/*
 * Marker interface adding nothing to MEReader, so it inherits both date getters.
 */
package br.com.zenmeren.me.reader;

public interface CTeReader extends MEReader {

}

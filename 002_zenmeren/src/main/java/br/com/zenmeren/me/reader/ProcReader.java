/*
 * Processed-document reader contract, adding no members to DocumentoEletronicoReader.
 */
package br.com.zenmeren.me.reader;

public interface ProcReader extends DocumentoEletronicoReader {}

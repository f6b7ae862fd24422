/*
 * Joins the processed-document and NFe reader contracts, adding no members.
 */
package br.com.zenmeren.me.reader;

public interface ProcNFeReader extends ProcReader, NFeReader {}

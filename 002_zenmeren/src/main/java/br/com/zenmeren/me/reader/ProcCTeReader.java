/*
 * Joins the processed-document and CTe reader contracts, adding no members.
 */
package br.com.zenmeren.me.reader;

public interface ProcCTeReader extends ProcReader, CTeReader {}

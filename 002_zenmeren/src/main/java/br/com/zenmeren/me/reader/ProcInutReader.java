/*
 * Joins the inutilização and processed-document reader contracts, adding no members.
 */
package br.com.zenmeren.me.reader;

public interface ProcInutReader extends InutReader, ProcReader {}

/*
 * Joins the cancellation and processed-document reader contracts, adding no members.
 */
package br.com.zenmeren.me.reader;

public interface ProcCancReader extends CancReader, ProcReader {}

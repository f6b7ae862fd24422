/*
 * Single-method contract: implementers report a String code through getCodigo.
 */
package br.com.zenmeren.exception;

public interface OobjExceptionInterface {

	public String getCodigo();
}

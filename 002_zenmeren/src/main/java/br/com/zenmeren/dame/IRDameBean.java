/*
 * Empty marker interface; implementers need to provide no methods.
 */
package br.com.zenmeren.dame;

public interface IRDameBean {

}

package br.com.zenmeren.nfe.util;

/** @deprecated {@link br.com.zenmeren.model.xml.wrapper.support.ChaveAcessoUtil} */
@Deprecated
public class ChaveAcessoUtil extends br.com.zenmeren.model.xml.wrapper.support.ChaveAcessoUtil {

}

package br.com.zenmeren.model.xml.wrapper.dfe;

import br.com.zenmeren.dfeholder.enums.VERSAO_ME;
import br.com.zenmeren.me.reader.TIPO_DOCUMENTO;

/** Um documento fiscal avulso (ex.: NFe, sem o lote) em XML. */
public interface IXmlDFe {
	/** @return o XML do documento, sem a declaracao XML */
	String getXmlText();

	TIPO_DOCUMENTO getTipoDocumentoType();

	VERSAO_ME getVersao();
}

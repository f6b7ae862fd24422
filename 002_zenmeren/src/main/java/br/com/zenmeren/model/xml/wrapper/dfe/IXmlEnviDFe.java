package br.com.zenmeren.model.xml.wrapper.dfe;

import br.com.zenmeren.me.reader.TIPO_DOCUMENTO;

/** O lote de envio (ex.: enviNFe) de documentos fiscais em XML. */
public interface IXmlEnviDFe {
	String getXmlText();

	TIPO_DOCUMENTO getTipoDocumentoType();
}

package br.com.zenmeren.model.xml.wrapper;

import br.com.zenmeren.afp.FactoryUtil;
import br.com.zenmeren.dfeholder.enums.VERSAO_ME;
import br.com.zenmeren.me.reader.TIPO_DOCUMENTO;
import br.com.zenmeren.model.xml.wrapper.dfe.IXmlDFe;
import br.com.zenmeren.model.xml.wrapper.dfe.IXmlEnviDFe;

/**
 * Envolve o XML de um documento fiscal avulso (NF-e/NFC-e) e monta o lote de envio (enviNFe) que o
 * contem.
 */
public class XmlWrapperFactory {
	private static final String NS_NFE = "http://www.portalfiscal.inf.br/nfe";

	public static XmlWrapperFactory getInstance() {
		return FactoryUtil.getFactory().get(XmlWrapperFactory.class);
	}

	/**
	 * @throws IllegalArgumentException se o XML nao for uma NFe avulsa
	 */
	public IXmlDFe getXmlDFe(String xml) {
		final TIPO_DOCUMENTO tipo = TIPO_DOCUMENTO.identificaTipoDocumento(xml);
		if (!tipo.isDFe())
			throw new IllegalArgumentException("Documento nao e um DF-e avulso: " + tipo);
		final String texto = xml.replaceAll("<\\?xml[^>]*\\?>", "").trim();
		final VERSAO_ME versao = tipo.identificaVersaoType(texto);
		return new IXmlDFe() {
			public String getXmlText() {
				return texto;
			}

			public TIPO_DOCUMENTO getTipoDocumentoType() {
				return tipo;
			}

			public VERSAO_ME getVersao() {
				return versao;
			}
		};
	}

	/**
	 * @return o lote (idLote 0; indSinc 0 nos leiautes que o tem) com o documento
	 */
	public IXmlEnviDFe getXmlEnviDFe(IXmlDFe dfe) {
		final TIPO_DOCUMENTO tipo = dfe.getTipoDocumentoType() == TIPO_DOCUMENTO.NFCE ? TIPO_DOCUMENTO.NFCE_ENVI : TIPO_DOCUMENTO.NFE_ENVI;
		final String versao = dfe.getVersao().getVersao();
		boolean indSinc = dfe.getVersao().compareTo(VERSAO_ME.NFE_3_00) >= 0;
		final String xml = "<enviNFe xmlns=\"" + NS_NFE + "\" versao=\"" + versao + "\"><idLote>0</idLote>"
				+ (indSinc ? "<indSinc>0</indSinc>" : "") + dfe.getXmlText() + "</enviNFe>";
		return new IXmlEnviDFe() {
			public String getXmlText() {
				return xml;
			}

			public TIPO_DOCUMENTO getTipoDocumentoType() {
				return tipo;
			}
		};
	}
}

package br.com.zenmeren.util;

import java.util.Arrays;
import java.util.Collections;

import javax.crypto.spec.SecretKeySpec;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * DigestValue da assinatura de um DF-e ainda nao assinado: SHA-1 do elemento referenciado pelo Id,
 * com as transformacoes do padrao de assinatura dos leiautes (enveloped e C14N).
 */
public final class DigestValueUtil {
	private DigestValueUtil() {
	}

	/**
	 * @param documento documento que contem o elemento (nao e alterado)
	 * @param tag nome local do elemento assinado, ex.: "infNFe"
	 * @return o DigestValue codificado em Base64
	 */
	public static byte[] calcularDigestCodificadoEmBase64(Document documento, String tag) {
		try {
			// copia num DOM do JDK: o DOM do XMLBeans (getDomNode) nao implementa setIdAttribute
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			Document copia = dbf.newDocumentBuilder().newDocument();
			copia.appendChild(copia.importNode(documento.getDocumentElement(), true));
			NodeList nl = copia.getElementsByTagNameNS("*", tag);
			if (nl.getLength() == 0)
				nl = copia.getElementsByTagName(tag);
			if (nl.getLength() == 0)
				throw new IllegalArgumentException("Elemento " + tag + " nao encontrado");
			Element elemento = (Element) nl.item(0);
			String id = elemento.getAttribute("Id");
			if (!id.isEmpty())
				elemento.setIdAttribute("Id", true);

			XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");
			Reference ref = fac.newReference(id.isEmpty() ? "" : "#" + id, fac.newDigestMethod(DigestMethod.SHA1, null),
					Arrays.asList(fac.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null),
							fac.newTransform(CanonicalizationMethod.INCLUSIVE, (TransformParameterSpec) null)),
					null, null);
			SignedInfo si = fac.newSignedInfo(
					fac.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
					fac.newSignatureMethod(SignatureMethod.HMAC_SHA1, null), Collections.singletonList(ref));
			// a assinatura (HMAC com chave descartavel) so serve para o calculo do digest da referencia
			XMLSignature assinatura = fac.newXMLSignature(si, null);
			assinatura.sign(new DOMSignContext(new SecretKeySpec(new byte[20], "HmacSHA1"), elemento.getParentNode()));
			return Base64.encodeBase64(ref.getDigestValue());
		} catch (IllegalArgumentException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException("Falha ao calcular o DigestValue de " + tag, e);
		}
	}
}

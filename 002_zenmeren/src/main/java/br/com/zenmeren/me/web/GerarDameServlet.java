/*
 * Turns an authorized NF-e, NFC-e, CT-e or MDF-e proc XML, posted as the request body, into a DAME
 * PDF. getBytes identifies the document type and layout version, picks the matching XMLBeans proc
 * type through getTipoProc and parses with it. It then pulls out the inner document plus protocol
 * number and receipt time with texto, and hands them, with the folder from getJasperDir, to
 * DameUtil.gerarDame. Unsupported or unparsable input ends in a 400 error and a null result.
 */
package br.com.zenmeren.me.web;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import br.com.zenmeren.DameData;
import br.com.zenmeren.me.reader.TIPO_DOCUMENTO;
import br.com.zenmeren.model.xml.wrapper.support.XmlBeanUtil;
import br.com.zenmeren.nfe.util.BinaryOutputServlet;
import br.com.zenmeren.nfe.util.DameUtil;
import br.com.zenmeren.util.Data;

/**
 * Recebe no corpo do POST o XML de um documento autorizado (nfeProc, cteProc ou mdfeProc) e devolve
 * o DAME em PDF gerado por {@link DameUtil#gerarDame(File, XmlObject, Long, Date)}. Os modelos
 * compilados ficam na pasta do parametro de contexto "jasperDir" ou, sem ele, na pasta jasper do
 * classpath.
 */
public class GerarDameServlet extends BinaryOutputServlet {
	private static final long serialVersionUID = 1L;

	/**
	 * Builds the PDF bytes from one request; every failure before generation is answered with
	 * sendError and yields null instead of bytes.
	 */
	@Override
	protected byte[] getBytes(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
		// The whole body is read once as UTF-8, so type detection, version reading and parsing all
		// work on the same string.
		final String xml = IOUtils.toString(req.getInputStream(), StandardCharsets.UTF_8);
		final TIPO_DOCUMENTO tipo = TIPO_DOCUMENTO.identificaTipoDocumento(xml);
		// identificaTipoDocumento gives UNKNOWN rather than null, so getTipoProc can always call
		// name(); an unknown root or version lands in its default case.
		final SchemaType tipoProc = getTipoProc(tipo, XmlBeanUtil.lerVersaoXmlQualquer(xml));
		if (tipoProc == null) {
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "Documento nao suportado: " + tipo);
			return null;
		}
		final XmlObject proc;
		try {
			// setDocumentType makes XMLBeans parse the root as the chosen proc type, so the paths
			// below can use that type's namespace.
			proc = XmlObject.Factory.parse(xml, new XmlOptions().setDocumentType(tipoProc));
		} catch (XmlException e) {
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST, e.getMessage());
			return null;
		}
		// Binds the prefix p to the proc's own namespace, so the same paths serve the NF-e, CT-e
		// and MDF-e families.
		final String ns = "declare namespace p='" + tipoProc.getDocumentElementName().getNamespaceURI() + "'; ";
		// The union takes the signed document that is a direct child of the proc root, whichever
		// family it is; the first match is used.
		final XmlObject documento = proc.selectPath(ns + "$this/*/p:NFe | $this/*/p:CTe | $this/*/p:MDFe")[0];
		// infProt sits two levels below the root, inside the protocol element; a missing or blank
		// nProt or dhRecbto becomes null and is passed on as a null Long or Date.
		final String nProt = texto(proc, ns + "$this/*/*/p:infProt/p:nProt");
		final String dhRecbto = texto(proc, ns + "$this/*/*/p:infProt/p:dhRecbto");
		final DameData dame = DameUtil.gerarDame(getJasperDir(), documento, nProt == null ? null : Long.valueOf(nProt),
				dhRecbto == null ? null : Data.parseDataXml(dhRecbto));
		resp.setContentType("application/pdf");
		return dame.getBytes();
	}

	/** O tipo XMLBeans do documento proc pelo tipo e versao identificados no XML; null se nao houver. */
	private static SchemaType getTipoProc(TIPO_DOCUMENTO tipo, String versao) {
		// The key joins enum name and version: NFE_PROC with 4.00 gives "NFE_PROC 4.00" and the
		// nfe4_00 class; a null version gives "NFE_PROC null" and, like NFCE_PROC 2.00 or
		// CTE_OS_PROC, falls to null.
		switch (tipo.name() + " " + versao) {
			case "NFE_PROC 1.10":
				return br.inf.portalfiscal.nfe.NfeProcDocument.type;
			case "NFE_PROC 2.00":
				return br.inf.portalfiscal.nfe2_00.NfeProcDocument.type;
			case "NFE_PROC 3.00":
			// NFC-e reuses the NF-e proc classes, and only from layout 3.00 on.
			case "NFCE_PROC 3.00":
				return br.inf.portalfiscal.nfe3_00.NfeProcDocument.type;
			case "NFE_PROC 3.10":
			case "NFCE_PROC 3.10":
				return br.inf.portalfiscal.nfe3_10.NfeProcDocument.type;
			case "NFE_PROC 4.00":
			case "NFCE_PROC 4.00":
				return br.inf.portalfiscal.nfe4_00.NfeProcDocument.type;
			case "CTE_PROC 1.03":
				return br.inf.portalfiscal.cte.CteProcDocument.type;
			case "CTE_PROC 1.04":
				return br.inf.portalfiscal.cte1_04.CteProcDocument.type;
			case "CTE_PROC 2.00":
				return br.inf.portalfiscal.cte2_00.CteProcDocument.type;
			case "CTE_PROC 3.00":
				return br.inf.portalfiscal.cte3_00.CteProcDocument.type;
			case "CTE_PROC 4.00":
				return br.inf.portalfiscal.cte4_00.CteProcDocument.type;
			case "MDFE_PROC 1.00":
				return br.inf.portalfiscal.mdfe.MdfeProcDocument.type;
			case "MDFE_PROC 3.00":
				return br.inf.portalfiscal.mdfe3_00.MdfeProcDocument.type;
			default:
				return null;
		}
	}

	/**
	 * Returns the trimmed text of the first node the path selects; no match or only whitespace
	 * gives null.
	 */
	private static String texto(XmlObject xml, String caminho) {
		final XmlObject[] achados = xml.selectPath(caminho);
		return achados.length == 0 ? null : StringUtils.trimToNull(achados[0].newCursor().getTextValue());
	}

	/**
	 * A non-blank jasperDir context parameter wins; otherwise the jasper folder on the classpath
	 * is located and its URL turned into a File.
	 */
	private File getJasperDir() throws ServletException {
		final String dir = getServletContext().getInitParameter("jasperDir");
		if (StringUtils.isNotBlank(dir))
			return new File(dir);
		try {
			return new File(GerarDameServlet.class.getResource("/jasper").toURI());
		} catch (URISyntaxException e) {
			throw new ServletException(e);
		}
	}
}

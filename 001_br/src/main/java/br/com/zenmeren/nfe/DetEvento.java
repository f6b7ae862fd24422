package br.com.zenmeren.nfe;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.w3c.dom.Node;

/**
 * An XML detEvento type.
 * Java type: br.com.zenmeren.nfe.DetEvento
 */
public interface DetEvento extends XmlObject {
    /**
     * Resolved once, when the interface is initialized, through the class loader that loaded
     * DetEvento, not the thread's context loader. The compiled schema named by the string must be
     * reachable from that loader, and the handle must match its entry exactly. If the lookup
     * throws, the first use fails with ExceptionInInitializerError and later uses fail with
     * NoClassDefFoundError.
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.DetEvento.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("detevento1061type");

    /**
     * A static factory class to create instances of the type.
     */
    final class Factory {
        public static br.com.zenmeren.nfe.DetEvento newInstance() {
            // Instances come from the type loader of the current thread's context class loader,
            // while type was resolved through this interface's own loader. Both loaders must see
            // the same compiled schema, or the returned object may not be castable to DetEvento.
            return (br.com.zenmeren.nfe.DetEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(br.com.zenmeren.nfe.DetEvento.type, null);
        }

        /**
         * Null options, as in the overload above, means library defaults. Pass options only to
         * change how the instance is created.
         */
        public static br.com.zenmeren.nfe.DetEvento newInstance(XmlOptions options) {
            return (br.com.zenmeren.nfe.DetEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(br.com.zenmeren.nfe.DetEvento.type, options);
        }

        public static br.com.zenmeren.nfe.DetEvento parse(String xmlAsString) throws XmlException {
            // Parsing checks well-formedness and throws XmlException on malformed text. It does
            // not validate against the schema, so the result can hold text outside the
            // enumerations; call validate() on the result before relying on its content.
            return (br.com.zenmeren.nfe.DetEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, br.com.zenmeren.nfe.DetEvento.type, null);
        }

        public static br.com.zenmeren.nfe.DetEvento parse(String xmlAsString, XmlOptions options) throws XmlException {
            // Options tune loading; they do not add schema validation.
            return (br.com.zenmeren.nfe.DetEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, br.com.zenmeren.nfe.DetEvento.type, options);
        }

        public static br.com.zenmeren.nfe.DetEvento parse(File file) throws XmlException, IOException {
            // Throws IOException when the file cannot be read and XmlException when its content is
            // not well-formed XML.
            return (br.com.zenmeren.nfe.DetEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, br.com.zenmeren.nfe.DetEvento.type, null);
        }

        public static br.com.zenmeren.nfe.DetEvento parse(File file, XmlOptions options) throws XmlException, IOException {
            return (br.com.zenmeren.nfe.DetEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, br.com.zenmeren.nfe.DetEvento.type, options);
        }

        public static br.com.zenmeren.nfe.DetEvento parse(URL u) throws XmlException, IOException {
            // Reads the content behind the URL. Failures fetching it come out as IOException,
            // separately from XmlException for bad XML.
            return (br.com.zenmeren.nfe.DetEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, br.com.zenmeren.nfe.DetEvento.type, null);
        }

        public static br.com.zenmeren.nfe.DetEvento parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (br.com.zenmeren.nfe.DetEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, br.com.zenmeren.nfe.DetEvento.type, options);
        }

        public static br.com.zenmeren.nfe.DetEvento parse(InputStream is) throws XmlException, IOException {
            // Bytes are decoded as XML, so the character encoding comes from the document itself,
            // not from the platform default.
            return (br.com.zenmeren.nfe.DetEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, br.com.zenmeren.nfe.DetEvento.type, null);
        }

        public static br.com.zenmeren.nfe.DetEvento parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (br.com.zenmeren.nfe.DetEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, br.com.zenmeren.nfe.DetEvento.type, options);
        }

        public static br.com.zenmeren.nfe.DetEvento parse(Reader r) throws XmlException, IOException {
            // A Reader already delivers characters, so an encoding named in the XML declaration
            // does not change how the text is decoded.
            return (br.com.zenmeren.nfe.DetEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, br.com.zenmeren.nfe.DetEvento.type, null);
        }

        public static br.com.zenmeren.nfe.DetEvento parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (br.com.zenmeren.nfe.DetEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, br.com.zenmeren.nfe.DetEvento.type, options);
        }

        public static br.com.zenmeren.nfe.DetEvento parse(XMLStreamReader sr) throws XmlException {
            // Declares no IOException; read failures reach the caller through the stream reader as
            // XmlException.
            return (br.com.zenmeren.nfe.DetEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, br.com.zenmeren.nfe.DetEvento.type, null);
        }

        public static br.com.zenmeren.nfe.DetEvento parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (br.com.zenmeren.nfe.DetEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, br.com.zenmeren.nfe.DetEvento.type, options);
        }

        public static br.com.zenmeren.nfe.DetEvento parse(Node node) throws XmlException {
            // Builds from an existing DOM node, so no text is parsed.
            return (br.com.zenmeren.nfe.DetEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, br.com.zenmeren.nfe.DetEvento.type, null);
        }

        public static br.com.zenmeren.nfe.DetEvento parse(Node node, XmlOptions options) throws XmlException {
            return (br.com.zenmeren.nfe.DetEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, br.com.zenmeren.nfe.DetEvento.type, options);
        }

        public static br.com.zenmeren.nfe.DetEvento parse(XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Takes the library's own XMLInputStream. It throws
            // org.apache.xmlbeans.xml.stream.XMLStreamException, a different class from
            // javax.xml.stream.XMLStreamException, so a catch for the javax type will not match
            // it.
            return (br.com.zenmeren.nfe.DetEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, br.com.zenmeren.nfe.DetEvento.type, null);
        }

        public static br.com.zenmeren.nfe.DetEvento parse(XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (br.com.zenmeren.nfe.DetEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, br.com.zenmeren.nfe.DetEvento.type, options);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Wraps the stream so its events are checked against DetEvento as they are read,
            // rather than building an object.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, br.com.zenmeren.nfe.DetEvento.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, br.com.zenmeren.nfe.DetEvento.type, options);
        }

        /**
         * Holds only static methods; the private constructor blocks instantiation.
         */
        private Factory() { } // No instance of this class allowed
    }

    /**
     * Gets the "descEvento" element
     */
    br.com.zenmeren.nfe.DetEvento.DescEvento.Enum getDescEvento();

    /**
     * Gets (as xml) the "descEvento" element
     */
    br.com.zenmeren.nfe.DetEvento.DescEvento xgetDescEvento();

    /**
     * True if has "descEvento" element
     */
    boolean isSetDescEvento();

    /**
     * Sets the "descEvento" element
     */
    void setDescEvento(br.com.zenmeren.nfe.DetEvento.DescEvento.Enum descEvento);

    /**
     * Sets (as xml) the "descEvento" element
     */
    void xsetDescEvento(br.com.zenmeren.nfe.DetEvento.DescEvento descEvento);

    /**
     * Unsets the "descEvento" element
     */
    void unsetDescEvento();

    /**
     * Gets the "xCorrecao" element
     */
    java.lang.String getXCorrecao();

    /**
     * Gets (as xml) the "xCorrecao" element
     */
    br.com.zenmeren.nfe.DetEvento.XCorrecao xgetXCorrecao();

    /**
     * True if has "xCorrecao" element
     */
    boolean isSetXCorrecao();

    /**
     * Sets the "xCorrecao" element
     */
    void setXCorrecao(java.lang.String xCorrecao);

    /**
     * Sets (as xml) the "xCorrecao" element
     */
    void xsetXCorrecao(br.com.zenmeren.nfe.DetEvento.XCorrecao xCorrecao);

    /**
     * Unsets the "xCorrecao" element
     */
    void unsetXCorrecao();

    /**
     * Gets the "xCondUso" element
     */
    br.com.zenmeren.nfe.DetEvento.XCondUso.Enum getXCondUso();

    /**
     * Gets (as xml) the "xCondUso" element
     */
    br.com.zenmeren.nfe.DetEvento.XCondUso xgetXCondUso();

    /**
     * True if has "xCondUso" element
     */
    boolean isSetXCondUso();

    /**
     * Sets the "xCondUso" element
     */
    void setXCondUso(br.com.zenmeren.nfe.DetEvento.XCondUso.Enum xCondUso);

    /**
     * Sets (as xml) the "xCondUso" element
     */
    void xsetXCondUso(br.com.zenmeren.nfe.DetEvento.XCondUso xCondUso);

    /**
     * Unsets the "xCondUso" element
     */
    void unsetXCondUso();

    /**
     * Gets the "nProt" element
     */
    java.lang.String getNProt();

    /**
     * Gets (as xml) the "nProt" element
     */
    TProt xgetNProt();

    /**
     * True if has "nProt" element
     */
    boolean isSetNProt();

    /**
     * Sets the "nProt" element
     */
    void setNProt(java.lang.String nProt);

    /**
     * Sets (as xml) the "nProt" element
     */
    void xsetNProt(TProt nProt);

    /**
     * Unsets the "nProt" element
     */
    void unsetNProt();

    /**
     * Gets the "xJust" element
     */
    java.lang.String getXJust();

    /**
     * Gets (as xml) the "xJust" element
     */
    TJust xgetXJust();

    /**
     * True if has "xJust" element
     */
    boolean isSetXJust();

    /**
     * Sets the "xJust" element
     */
    void setXJust(java.lang.String xJust);

    /**
     * Sets (as xml) the "xJust" element
     */
    void xsetXJust(TJust xJust);

    /**
     * Unsets the "xJust" element
     */
    void unsetXJust();

    /**
     * Gets array of all "itemPedido" elements
     */
    br.com.zenmeren.nfe.DetEvento.ItemPedido[] getItemPedidoArray();

    /**
     * Gets ith "itemPedido" element
     */
    br.com.zenmeren.nfe.DetEvento.ItemPedido getItemPedidoArray(int i);

    /**
     * Returns number of "itemPedido" element
     */
    int sizeOfItemPedidoArray();

    /**
     * Sets array of all "itemPedido" element
     */
    void setItemPedidoArray(br.com.zenmeren.nfe.DetEvento.ItemPedido[] itemPedidoArray);

    /**
     * Sets ith "itemPedido" element
     */
    void setItemPedidoArray(int i, br.com.zenmeren.nfe.DetEvento.ItemPedido itemPedido);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "itemPedido" element
     */
    br.com.zenmeren.nfe.DetEvento.ItemPedido insertNewItemPedido(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "itemPedido" element
     */
    br.com.zenmeren.nfe.DetEvento.ItemPedido addNewItemPedido();

    /**
     * Removes the ith "itemPedido" element
     */
    void removeItemPedido(int i);

    /**
     * Gets the "idPedidoCancelado" element
     */
    java.lang.String getIdPedidoCancelado();

    /**
     * Gets (as xml) the "idPedidoCancelado" element
     */
    br.com.zenmeren.nfe.DetEvento.IdPedidoCancelado xgetIdPedidoCancelado();

    /**
     * True if has "idPedidoCancelado" element
     */
    boolean isSetIdPedidoCancelado();

    /**
     * Sets the "idPedidoCancelado" element
     */
    void setIdPedidoCancelado(java.lang.String idPedidoCancelado);

    /**
     * Sets (as xml) the "idPedidoCancelado" element
     */
    void xsetIdPedidoCancelado(br.com.zenmeren.nfe.DetEvento.IdPedidoCancelado idPedidoCancelado);

    /**
     * Unsets the "idPedidoCancelado" element
     */
    void unsetIdPedidoCancelado();

    /**
     * Gets the "idPedido" element
     */
    java.lang.String getIdPedido();

    /**
     * Gets (as xml) the "idPedido" element
     */
    br.com.zenmeren.nfe.DetEvento.IdPedido xgetIdPedido();

    /**
     * True if has "idPedido" element
     */
    boolean isSetIdPedido();

    /**
     * Sets the "idPedido" element
     */
    void setIdPedido(java.lang.String idPedido);

    /**
     * Sets (as xml) the "idPedido" element
     */
    void xsetIdPedido(br.com.zenmeren.nfe.DetEvento.IdPedido idPedido);

    /**
     * Unsets the "idPedido" element
     */
    void unsetIdPedido();

    /**
     * Gets the "respPedido" element
     */
    TRespPedido getRespPedido();

    /**
     * True if has "respPedido" element
     */
    boolean isSetRespPedido();

    /**
     * Sets the "respPedido" element
     */
    void setRespPedido(TRespPedido respPedido);

    /**
     * Appends and returns a new empty "respPedido" element
     */
    TRespPedido addNewRespPedido();

    /**
     * Unsets the "respPedido" element
     */
    void unsetRespPedido();

    /**
     * Gets the "respCancPedido" element
     */
    TRespCancPedido getRespCancPedido();

    /**
     * True if has "respCancPedido" element
     */
    boolean isSetRespCancPedido();

    /**
     * Sets the "respCancPedido" element
     */
    void setRespCancPedido(TRespCancPedido respCancPedido);

    /**
     * Appends and returns a new empty "respCancPedido" element
     */
    TRespCancPedido addNewRespCancPedido();

    /**
     * Unsets the "respCancPedido" element
     */
    void unsetRespCancPedido();

    /**
     * Gets the "cOrgaoAutor" element
     */
    br.com.zenmeren.nfe.TCodUfIBGE.Enum getCOrgaoAutor();

    /**
     * Gets (as xml) the "cOrgaoAutor" element
     */
    br.com.zenmeren.nfe.TCodUfIBGE xgetCOrgaoAutor();

    /**
     * True if has "cOrgaoAutor" element
     */
    boolean isSetCOrgaoAutor();

    /**
     * Sets the "cOrgaoAutor" element
     */
    void setCOrgaoAutor(br.com.zenmeren.nfe.TCodUfIBGE.Enum cOrgaoAutor);

    /**
     * Sets (as xml) the "cOrgaoAutor" element
     */
    void xsetCOrgaoAutor(br.com.zenmeren.nfe.TCodUfIBGE cOrgaoAutor);

    /**
     * Unsets the "cOrgaoAutor" element
     */
    void unsetCOrgaoAutor();

    /**
     * Gets the "tpAutor" element
     */
    br.com.zenmeren.nfe.DetEvento.TpAutor.Enum getTpAutor();

    /**
     * Gets (as xml) the "tpAutor" element
     */
    br.com.zenmeren.nfe.DetEvento.TpAutor xgetTpAutor();

    /**
     * True if has "tpAutor" element
     */
    boolean isSetTpAutor();

    /**
     * Sets the "tpAutor" element
     */
    void setTpAutor(br.com.zenmeren.nfe.DetEvento.TpAutor.Enum tpAutor);

    /**
     * Sets (as xml) the "tpAutor" element
     */
    void xsetTpAutor(br.com.zenmeren.nfe.DetEvento.TpAutor tpAutor);

    /**
     * Unsets the "tpAutor" element
     */
    void unsetTpAutor();

    /**
     * Gets the "verAplic" element
     */
    java.lang.String getVerAplic();

    /**
     * Gets (as xml) the "verAplic" element
     */
    TVerAplic xgetVerAplic();

    /**
     * True if has "verAplic" element
     */
    boolean isSetVerAplic();

    /**
     * Sets the "verAplic" element
     */
    void setVerAplic(java.lang.String verAplic);

    /**
     * Sets (as xml) the "verAplic" element
     */
    void xsetVerAplic(TVerAplic verAplic);

    /**
     * Unsets the "verAplic" element
     */
    void unsetVerAplic();

    /**
     * Gets the "dhEmi" element
     */
    java.lang.String getDhEmi();

    /**
     * Gets (as xml) the "dhEmi" element
     */
    br.com.zenmeren.nfe.TDateTimeUTC xgetDhEmi();

    /**
     * True if has "dhEmi" element
     */
    boolean isSetDhEmi();

    /**
     * Sets the "dhEmi" element
     */
    void setDhEmi(java.lang.String dhEmi);

    /**
     * Sets (as xml) the "dhEmi" element
     */
    void xsetDhEmi(br.com.zenmeren.nfe.TDateTimeUTC dhEmi);

    /**
     * Unsets the "dhEmi" element
     */
    void unsetDhEmi();

    /**
     * Gets the "tpNF" element
     */
    br.com.zenmeren.nfe.DetEvento.TpNF.Enum getTpNF();

    /**
     * Gets (as xml) the "tpNF" element
     */
    br.com.zenmeren.nfe.DetEvento.TpNF xgetTpNF();

    /**
     * True if has "tpNF" element
     */
    boolean isSetTpNF();

    /**
     * Sets the "tpNF" element
     */
    void setTpNF(br.com.zenmeren.nfe.DetEvento.TpNF.Enum tpNF);

    /**
     * Sets (as xml) the "tpNF" element
     */
    void xsetTpNF(br.com.zenmeren.nfe.DetEvento.TpNF tpNF);

    /**
     * Unsets the "tpNF" element
     */
    void unsetTpNF();

    /**
     * Gets the "IE" element
     */
    java.lang.String getIE();

    /**
     * Gets (as xml) the "IE" element
     */
    br.com.zenmeren.nfe.DetEvento.IE xgetIE();

    /**
     * True if has "IE" element
     */
    boolean isSetIE();

    /**
     * Sets the "IE" element
     */
    void setIE(java.lang.String ie);

    /**
     * Sets (as xml) the "IE" element
     */
    void xsetIE(br.com.zenmeren.nfe.DetEvento.IE ie);

    /**
     * Unsets the "IE" element
     */
    void unsetIE();

    /**
     * Gets the "dest" element
     */
    br.com.zenmeren.nfe.DetEvento.Dest getDest();

    /**
     * True if has "dest" element
     */
    boolean isSetDest();

    /**
     * Sets the "dest" element
     */
    void setDest(br.com.zenmeren.nfe.DetEvento.Dest dest);

    /**
     * Appends and returns a new empty "dest" element
     */
    br.com.zenmeren.nfe.DetEvento.Dest addNewDest();

    /**
     * Unsets the "dest" element
     */
    void unsetDest();

    /**
     * Gets array of all "itensAverbados" elements
     */
    br.com.zenmeren.nfe.DetEvento.ItensAverbados[] getItensAverbadosArray();

    /**
     * Gets ith "itensAverbados" element
     */
    br.com.zenmeren.nfe.DetEvento.ItensAverbados getItensAverbadosArray(int i);

    /**
     * Returns number of "itensAverbados" element
     */
    int sizeOfItensAverbadosArray();

    /**
     * Sets array of all "itensAverbados" element
     */
    void setItensAverbadosArray(br.com.zenmeren.nfe.DetEvento.ItensAverbados[] itensAverbadosArray);

    /**
     * Sets ith "itensAverbados" element
     */
    void setItensAverbadosArray(int i, br.com.zenmeren.nfe.DetEvento.ItensAverbados itensAverbados);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "itensAverbados" element
     */
    br.com.zenmeren.nfe.DetEvento.ItensAverbados insertNewItensAverbados(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "itensAverbados" element
     */
    br.com.zenmeren.nfe.DetEvento.ItensAverbados addNewItensAverbados();

    /**
     * Removes the ith "itensAverbados" element
     */
    void removeItensAverbados(int i);

    /**
     * Gets the "chNFeRef" element
     */
    java.lang.String getChNFeRef();

    /**
     * Gets (as xml) the "chNFeRef" element
     */
    br.com.zenmeren.nfe.TChNFe xgetChNFeRef();

    /**
     * True if has "chNFeRef" element
     */
    boolean isSetChNFeRef();

    /**
     * Sets the "chNFeRef" element
     */
    void setChNFeRef(java.lang.String chNFeRef);

    /**
     * Sets (as xml) the "chNFeRef" element
     */
    void xsetChNFeRef(br.com.zenmeren.nfe.TChNFe chNFeRef);

    /**
     * Unsets the "chNFeRef" element
     */
    void unsetChNFeRef();

    /**
     * Gets the "dhEntrega" element
     */
    java.lang.String getDhEntrega();

    /**
     * Gets (as xml) the "dhEntrega" element
     */
    br.com.zenmeren.nfe.TDateTimeUTC xgetDhEntrega();

    /**
     * True if has "dhEntrega" element
     */
    boolean isSetDhEntrega();

    /**
     * Sets the "dhEntrega" element
     */
    void setDhEntrega(java.lang.String dhEntrega);

    /**
     * Sets (as xml) the "dhEntrega" element
     */
    void xsetDhEntrega(br.com.zenmeren.nfe.TDateTimeUTC dhEntrega);

    /**
     * Unsets the "dhEntrega" element
     */
    void unsetDhEntrega();

    /**
     * Gets the "nDoc" element
     */
    java.lang.String getNDoc();

    /**
     * Gets (as xml) the "nDoc" element
     */
    br.com.zenmeren.nfe.DetEvento.NDoc xgetNDoc();

    /**
     * True if has "nDoc" element
     */
    boolean isSetNDoc();

    /**
     * Sets the "nDoc" element
     */
    void setNDoc(java.lang.String nDoc);

    /**
     * Sets (as xml) the "nDoc" element
     */
    void xsetNDoc(br.com.zenmeren.nfe.DetEvento.NDoc nDoc);

    /**
     * Unsets the "nDoc" element
     */
    void unsetNDoc();

    /**
     * Gets the "xNome" element
     */
    java.lang.String getXNome();

    /**
     * Gets (as xml) the "xNome" element
     */
    br.com.zenmeren.nfe.DetEvento.XNome xgetXNome();

    /**
     * True if has "xNome" element
     */
    boolean isSetXNome();

    /**
     * Sets the "xNome" element
     */
    void setXNome(java.lang.String xNome);

    /**
     * Sets (as xml) the "xNome" element
     */
    void xsetXNome(br.com.zenmeren.nfe.DetEvento.XNome xNome);

    /**
     * Unsets the "xNome" element
     */
    void unsetXNome();

    /**
     * Gets the "latGPS" element
     */
    java.lang.String getLatGPS();

    /**
     * Gets (as xml) the "latGPS" element
     */
    br.com.zenmeren.nfe.TLatitude xgetLatGPS();

    /**
     * True if has "latGPS" element
     */
    boolean isSetLatGPS();

    /**
     * Sets the "latGPS" element
     */
    void setLatGPS(java.lang.String latGPS);

    /**
     * Sets (as xml) the "latGPS" element
     */
    void xsetLatGPS(br.com.zenmeren.nfe.TLatitude latGPS);

    /**
     * Unsets the "latGPS" element
     */
    void unsetLatGPS();

    /**
     * Gets the "longGPS" element
     */
    java.lang.String getLongGPS();

    /**
     * Gets (as xml) the "longGPS" element
     */
    br.com.zenmeren.nfe.TLongitude xgetLongGPS();

    /**
     * True if has "longGPS" element
     */
    boolean isSetLongGPS();

    /**
     * Sets the "longGPS" element
     */
    void setLongGPS(java.lang.String longGPS);

    /**
     * Sets (as xml) the "longGPS" element
     */
    void xsetLongGPS(br.com.zenmeren.nfe.TLongitude longGPS);

    /**
     * Unsets the "longGPS" element
     */
    void unsetLongGPS();

    /**
     * Gets the "hashComprovante" element
     */
    byte[] getHashComprovante();

    /**
     * Gets (as xml) the "hashComprovante" element
     */
    br.com.zenmeren.nfe.DetEvento.HashComprovante xgetHashComprovante();

    /**
     * True if has "hashComprovante" element
     */
    boolean isSetHashComprovante();

    /**
     * Sets the "hashComprovante" element
     */
    void setHashComprovante(byte[] hashComprovante);

    /**
     * Sets (as xml) the "hashComprovante" element
     */
    void xsetHashComprovante(br.com.zenmeren.nfe.DetEvento.HashComprovante hashComprovante);

    /**
     * Unsets the "hashComprovante" element
     */
    void unsetHashComprovante();

    /**
     * Gets the "dhHashComprovante" element
     */
    java.lang.String getDhHashComprovante();

    /**
     * Gets (as xml) the "dhHashComprovante" element
     */
    br.com.zenmeren.nfe.TDateTimeUTC xgetDhHashComprovante();

    /**
     * True if has "dhHashComprovante" element
     */
    boolean isSetDhHashComprovante();

    /**
     * Sets the "dhHashComprovante" element
     */
    void setDhHashComprovante(java.lang.String dhHashComprovante);

    /**
     * Sets (as xml) the "dhHashComprovante" element
     */
    void xsetDhHashComprovante(br.com.zenmeren.nfe.TDateTimeUTC dhHashComprovante);

    /**
     * Unsets the "dhHashComprovante" element
     */
    void unsetDhHashComprovante();

    /**
     * Gets the "nProtEvento" element
     */
    java.lang.String getNProtEvento();

    /**
     * Gets (as xml) the "nProtEvento" element
     */
    br.com.zenmeren.nfe.TProt xgetNProtEvento();

    /**
     * True if has "nProtEvento" element
     */
    boolean isSetNProtEvento();

    /**
     * Sets the "nProtEvento" element
     */
    void setNProtEvento(java.lang.String nProtEvento);

    /**
     * Sets (as xml) the "nProtEvento" element
     */
    void xsetNProtEvento(br.com.zenmeren.nfe.TProt nProtEvento);

    /**
     * Unsets the "nProtEvento" element
     */
    void unsetNProtEvento();

    /**
     * Gets the "versao" attribute
     */
    br.com.zenmeren.nfe.DetEvento.Versao.Enum getVersao();

    /**
     * Gets (as xml) the "versao" attribute
     */
    br.com.zenmeren.nfe.DetEvento.Versao xgetVersao();

    /**
     * True if has "versao" attribute
     */
    boolean isSetVersao();

    /**
     * Sets the "versao" attribute
     */
    void setVersao(br.com.zenmeren.nfe.DetEvento.Versao.Enum versao);

    /**
     * Sets (as xml) the "versao" attribute
     */
    void xsetVersao(br.com.zenmeren.nfe.DetEvento.Versao versao);

    /**
     * Unsets the "versao" attribute
     */
    void unsetVersao();

    /**
     * An XML descEvento element.
     */
    interface DescEvento extends org.apache.xmlbeans.XmlString {
        /**
         * Inside DescEvento, the unqualified name type means this field, not DetEvento.type,
         * because the nearer declaration hides the outer one. The factory below relies on that.
         * The handle must match the compiled schema exactly.
         */
        org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.DetEvento.DescEvento.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("descevento997felemtype");

        /**
         * Returns the current text as the shared enum object, or null when the text is not in the
         * table.
         */
        org.apache.xmlbeans.StringEnumAbstractBase enumValue();
        /**
         * The parameter is the common enum base class, so the compiler will accept a value from
         * another enumeration such as TpNF.X_1. Callers should pass DescEvento.Enum values only.
         */
        void set(org.apache.xmlbeans.StringEnumAbstractBase e);

        /**
         * Each constant is found by exact text when DescEvento is first initialized. The literal
         * must match a table entry character for character, accents included; if it does not, the
         * constant is null rather than an error.
         */
        static final Enum CANCELAMENTO = Enum.forString("Cancelamento");
        static final Enum CANCELAMENTO_POR_SUBSTITUICAO = Enum.forString("Cancelamento por substituicao");
        /**
         * "Carta de Correção" and "Carta de Correcao" on the next line are distinct values.
         * forString compares strings exactly and does no accent folding, so XML carrying either
         * spelling resolves to its own constant.
         */
        static final Enum CARTA_DE_CORREÇÃO = Enum.forString("Carta de Correção");
        static final Enum CARTA_DE_CORRECAO = Enum.forString("Carta de Correcao");
        static final Enum CIENCIA_DA_OPERACAO = Enum.forString("Ciencia da Operacao");
        static final Enum CONFIRMACAO_DA_OPERACAO = Enum.forString("Confirmacao da Operacao");
        static final Enum OPERACAO_NAO_REALIZADA = Enum.forString("Operacao nao Realizada");
        static final Enum DESCONHECIMENTO_DA_OPERACAO = Enum.forString("Desconhecimento da Operacao");
        static final Enum RECUSA_DE_RECEBIMENTO = Enum.forString("Recusa de Recebimento");
        static final Enum EPEC = Enum.forString("EPEC");
        static final Enum PEDIDO_DE_PRORROGAÇÃO = Enum.forString("Pedido de Prorrogação");
        static final Enum PEDIDO_DE_PRORROGACAO = Enum.forString("Pedido de Prorrogacao");
        static final Enum CANCELAMENTO_DE_PEDIDO_DE_PRORROGACAO = Enum.forString("Cancelamento de Pedido de Prorrogacao");
        static final Enum CANCELAMENTO_DE_PEDIDO_DE_PRORROGAÇÃO = Enum.forString("Cancelamento de Pedido de Prorrogação");
        static final Enum FISCO_PRORROGAÇÃO_ICMS_REMESSA_PARA_INDUSTRIALIZAÇÃO = Enum.forString("Fisco - Prorrogação ICMS remessa para industrialização");
        static final Enum FISCO_PRORROGACAO_ICMS_REMESSA_PARA_INDUSTRIALIZACAO = Enum.forString("Fisco - Prorrogacao ICMS remessa para industrializacao");
        static final Enum AVERBAÇÃO_PARA_EXPORTAÇÃO = Enum.forString("Averbação para Exportação");
        static final Enum AVERBACAO_PARA_EXPORTACAO = Enum.forString("Averbacao para Exportacao");
        static final Enum COMPROVANTE_DE_ENTREGA_DA_NF_E = Enum.forString("Comprovante de Entrega da NF-e");
        static final Enum CANCELAMENTO_COMPROVANTE_DE_ENTREGA_DA_NF_E = Enum.forString("Cancelamento Comprovante de Entrega da NF-e");

        /**
         * These copy the Enum codes so callers can write DescEvento.INT_EPEC as a case label. They
         * are constant expressions, so the compiler inlines them into calling classes. Renumbering
         * the codes therefore needs every caller recompiled, or old numbers stay baked in.
         */
        static final int INT_CANCELAMENTO = Enum.INT_CANCELAMENTO;
        static final int INT_CANCELAMENTO_POR_SUBSTITUICAO = Enum.INT_CANCELAMENTO_POR_SUBSTITUICAO;
        static final int INT_CARTA_DE_CORREÇÃO = Enum.INT_CARTA_DE_CORREÇÃO;
        static final int INT_CARTA_DE_CORRECAO = Enum.INT_CARTA_DE_CORRECAO;
        static final int INT_CIENCIA_DA_OPERACAO = Enum.INT_CIENCIA_DA_OPERACAO;
        static final int INT_CONFIRMACAO_DA_OPERACAO = Enum.INT_CONFIRMACAO_DA_OPERACAO;
        static final int INT_OPERACAO_NAO_REALIZADA = Enum.INT_OPERACAO_NAO_REALIZADA;
        static final int INT_DESCONHECIMENTO_DA_OPERACAO = Enum.INT_DESCONHECIMENTO_DA_OPERACAO;
        static final int INT_RECUSA_DE_RECEBIMENTO = Enum.INT_RECUSA_DE_RECEBIMENTO;
        static final int INT_EPEC = Enum.INT_EPEC;
        static final int INT_PEDIDO_DE_PRORROGAÇÃO = Enum.INT_PEDIDO_DE_PRORROGAÇÃO;
        static final int INT_PEDIDO_DE_PRORROGACAO = Enum.INT_PEDIDO_DE_PRORROGACAO;
        static final int INT_CANCELAMENTO_DE_PEDIDO_DE_PRORROGACAO = Enum.INT_CANCELAMENTO_DE_PEDIDO_DE_PRORROGACAO;
        static final int INT_CANCELAMENTO_DE_PEDIDO_DE_PRORROGAÇÃO = Enum.INT_CANCELAMENTO_DE_PEDIDO_DE_PRORROGAÇÃO;
        static final int INT_FISCO_PRORROGAÇÃO_ICMS_REMESSA_PARA_INDUSTRIALIZAÇÃO = Enum.INT_FISCO_PRORROGAÇÃO_ICMS_REMESSA_PARA_INDUSTRIALIZAÇÃO;
        static final int INT_FISCO_PRORROGACAO_ICMS_REMESSA_PARA_INDUSTRIALIZACAO = Enum.INT_FISCO_PRORROGACAO_ICMS_REMESSA_PARA_INDUSTRIALIZACAO;
        static final int INT_AVERBAÇÃO_PARA_EXPORTAÇÃO = Enum.INT_AVERBAÇÃO_PARA_EXPORTAÇÃO;
        static final int INT_AVERBACAO_PARA_EXPORTACAO = Enum.INT_AVERBACAO_PARA_EXPORTACAO;
        static final int INT_COMPROVANTE_DE_ENTREGA_DA_NF_E = Enum.INT_COMPROVANTE_DE_ENTREGA_DA_NF_E;
        static final int INT_CANCELAMENTO_COMPROVANTE_DE_ENTREGA_DA_NF_E = Enum.INT_CANCELAMENTO_COMPROVANTE_DE_ENTREGA_DA_NF_E;

        /**
         * Enumeration value class for br.com.zenmeren.nfe.DetEvento$DescEvento.
         * These enum values can be used as follows:
         * <pre>
         * enum.toString(); // returns the string value of the enum
         * enum.intValue(); // returns an int value, useful for switches
         * // e.g., case Enum.INT_CANCELAMENTO
         * Enum.forString(s); // returns the enum value for a string
         * Enum.forInt(i); // returns the enum value for an int
         * </pre>
         * Enumeration objects are immutable singleton objects that
         * can be compared using == object equality. They have no
         * public constructor. See the constant declarations
         * within this class for all the valid values.
         */
        final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
        {
            /**
             * Returns the enum value for a string, or null if none.
             */
            public static Enum forString(java.lang.String s)
                { return (Enum) table.forString(s); }
            /**
             * Returns the enum value corresponding to an int, or null if none.
             */
            public static Enum forInt(int i)
                { return (Enum) table.forInt(i); }

            /**
             * Private, so the only instances are the ones built in the table below. That is what
             * makes == comparison between values reliable.
             */
            private Enum(java.lang.String s, int i)
                { super(s, i); }

            /**
             * Codes run 1 to 20 in table order. Accented and unaccented spellings of one label are
             * separate entries with separate codes: 3 and 4, 11 and 12, 13 and 14, 15 and 16, 17
             * and 18. A switch on intValue() that handles only one spelling will not match the
             * other. For 13 and 14 the unaccented spelling comes first, the reverse of the other
             * pairs, so do not assume accented means the odd code.
             */
            static final int INT_CANCELAMENTO = 1;
            static final int INT_CANCELAMENTO_POR_SUBSTITUICAO = 2;
            static final int INT_CARTA_DE_CORREÇÃO = 3;
            static final int INT_CARTA_DE_CORRECAO = 4;
            static final int INT_CIENCIA_DA_OPERACAO = 5;
            static final int INT_CONFIRMACAO_DA_OPERACAO = 6;
            static final int INT_OPERACAO_NAO_REALIZADA = 7;
            static final int INT_DESCONHECIMENTO_DA_OPERACAO = 8;
            static final int INT_RECUSA_DE_RECEBIMENTO = 9;
            static final int INT_EPEC = 10;
            static final int INT_PEDIDO_DE_PRORROGAÇÃO = 11;
            static final int INT_PEDIDO_DE_PRORROGACAO = 12;
            static final int INT_CANCELAMENTO_DE_PEDIDO_DE_PRORROGACAO = 13;
            static final int INT_CANCELAMENTO_DE_PEDIDO_DE_PRORROGAÇÃO = 14;
            static final int INT_FISCO_PRORROGAÇÃO_ICMS_REMESSA_PARA_INDUSTRIALIZAÇÃO = 15;
            static final int INT_FISCO_PRORROGACAO_ICMS_REMESSA_PARA_INDUSTRIALIZACAO = 16;
            static final int INT_AVERBAÇÃO_PARA_EXPORTAÇÃO = 17;
            static final int INT_AVERBACAO_PARA_EXPORTACAO = 18;
            static final int INT_COMPROVANTE_DE_ENTREGA_DA_NF_E = 19;
            static final int INT_CANCELAMENTO_COMPROVANTE_DE_ENTREGA_DA_NF_E = 20;

            /**
             * forString and forInt read only from this table. A spelling missing here cannot be
             * produced from text or from a code, even if a constant above names it. Every text and
             * every code must be unique; with two entries sharing one, the lookup can return only
             * one of them.
             */
            public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
                new org.apache.xmlbeans.StringEnumAbstractBase.Table
            (
                new Enum[]
                {
                    new Enum("Cancelamento", INT_CANCELAMENTO),
                    new Enum("Cancelamento por substituicao", INT_CANCELAMENTO_POR_SUBSTITUICAO),
                    new Enum("Carta de Correção", INT_CARTA_DE_CORREÇÃO),
                    new Enum("Carta de Correcao", INT_CARTA_DE_CORRECAO),
                    new Enum("Ciencia da Operacao", INT_CIENCIA_DA_OPERACAO),
                    new Enum("Confirmacao da Operacao", INT_CONFIRMACAO_DA_OPERACAO),
                    new Enum("Operacao nao Realizada", INT_OPERACAO_NAO_REALIZADA),
                    new Enum("Desconhecimento da Operacao", INT_DESCONHECIMENTO_DA_OPERACAO),
                    new Enum("Recusa de Recebimento", INT_RECUSA_DE_RECEBIMENTO),
                    new Enum("EPEC", INT_EPEC),
                    new Enum("Pedido de Prorrogação", INT_PEDIDO_DE_PRORROGAÇÃO),
                    new Enum("Pedido de Prorrogacao", INT_PEDIDO_DE_PRORROGACAO),
                    new Enum("Cancelamento de Pedido de Prorrogacao", INT_CANCELAMENTO_DE_PEDIDO_DE_PRORROGACAO),
                    new Enum("Cancelamento de Pedido de Prorrogação", INT_CANCELAMENTO_DE_PEDIDO_DE_PRORROGAÇÃO),
                    new Enum("Fisco - Prorrogação ICMS remessa para industrialização", INT_FISCO_PRORROGAÇÃO_ICMS_REMESSA_PARA_INDUSTRIALIZAÇÃO),
                    new Enum("Fisco - Prorrogacao ICMS remessa para industrializacao", INT_FISCO_PRORROGACAO_ICMS_REMESSA_PARA_INDUSTRIALIZACAO),
                    new Enum("Averbação para Exportação", INT_AVERBAÇÃO_PARA_EXPORTAÇÃO),
                    new Enum("Averbacao para Exportacao", INT_AVERBACAO_PARA_EXPORTACAO),
                    new Enum("Comprovante de Entrega da NF-e", INT_COMPROVANTE_DE_ENTREGA_DA_NF_E),
                    new Enum("Cancelamento Comprovante de Entrega da NF-e", INT_CANCELAMENTO_COMPROVANTE_DE_ENTREGA_DA_NF_E),
                }
            );
            /**
             * Kept fixed at 1 so that values serialized earlier can still be read. Changing it
             * makes Java reject those streams with InvalidClassException.
             */
            private static final long serialVersionUID = 1L;
            /**
             * Deserialization would otherwise create a second object for the same value and break
             * the == comparison the class promises. This swaps it for the table's shared instance
             * with the same int code. The match is by code alone, so a stream written with other
             * numbering resolves to whichever entry now holds that code, or to null if none does.
             */
            private java.lang.Object readResolve() { return forInt(intValue()); } 
        }

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        final class Factory
        {
            /**
             * Builds a DescEvento value from a plain Java value such as a String, using
             * DescEvento.type as bound above.
             */
            public static br.com.zenmeren.nfe.DetEvento.DescEvento newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.DetEvento.DescEvento) type.newValue( obj ); }

            /**
             * Creates an empty DescEvento that is not attached to any DetEvento document.
             */
            public static br.com.zenmeren.nfe.DetEvento.DescEvento newInstance() {
              // Context type loader as in DetEvento.Factory; the created value stands alone until
              // assigned to a parent.
              return (br.com.zenmeren.nfe.DetEvento.DescEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }

            public static br.com.zenmeren.nfe.DetEvento.DescEvento newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.DetEvento.DescEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * An XML xCorrecao element.
     */
    interface XCorrecao extends org.apache.xmlbeans.XmlString
    {
        /**
         * XCorrecao is a string type of its own. Assign it through setXCorrecao with a String, or
         * through xsetXCorrecao with an instance from this factory.
         */
        org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.DetEvento.XCorrecao.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("xcorrecao38e5elemtype");

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        final class Factory
        {
            /**
             * type here is XCorrecao.type, the nearest declaration, so the value is built against
             * XCorrecao's rules.
             */
            public static br.com.zenmeren.nfe.DetEvento.XCorrecao newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.DetEvento.XCorrecao) type.newValue( obj ); }

            public static br.com.zenmeren.nfe.DetEvento.XCorrecao newInstance() {
              return (br.com.zenmeren.nfe.DetEvento.XCorrecao) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }

            public static br.com.zenmeren.nfe.DetEvento.XCorrecao newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.DetEvento.XCorrecao) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * An XML xCondUso element.
     */
    interface XCondUso extends org.apache.xmlbeans.XmlString
    {
        /**
         * XCondUso accepts only the two table texts below. Its handle is resolved through this
         * nested interface's own class loader.
         */
        org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.DetEvento.XCondUso.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("xconduso1e6eelemtype");

        /**
         * As in DescEvento, enumValue() yields null for text outside the two accepted spellings.
         */
        org.apache.xmlbeans.StringEnumAbstractBase enumValue();
        /**
         * Accepts any enum base value. Only XCondUso.Enum constants belong here.
         */
        void set(org.apache.xmlbeans.StringEnumAbstractBase e);

        /**
         * The match is on the whole text: accents, the § and º signs, punctuation, spacing and the
         * final period. Any difference, even one space, makes forString return null and leaves the
         * value outside this enumeration.
         */
        static final Enum A_CARTA_DE_CORREÇÃO_É_DISCIPLINADA_PELO_1_º_A_DO_ART_7_º_DO_CONVÊNIO_S_N_DE_15_DE_DEZEMBRO_DE_1970_E_PODE_SER_UTILIZADA_PARA_REGULARIZAÇÃO_DE_ERRO_OCORRIDO_NA_EMISSÃO_DE_DOCUMENTO_FISCAL_DESDE_QUE_O_ERRO_NÃO_ESTEJA_RELACIONADO_COM_I_AS_VARIÁVEIS_QUE_DETERMINAM_O_VALOR_DO_IMPOSTO_TAIS_COMO_BASE_DE_CÁLCULO_ALÍQUOTA_DIFERENÇA_DE_PREÇO_QUANTIDADE_VALOR_DA_OPERAÇÃO_OU_DA_PRESTAÇÃO_II_A_CORREÇÃO_DE_DADOS_CADASTRAIS_QUE_IMPLIQUE_MUDANÇA_DO_REMETENTE_OU_DO_DESTINATÁRIO_III_A_DATA_DE_EMISSÃO_OU_DE_SAÍDA = Enum.forString("A Carta de Correção é disciplinada pelo § 1º-A do art. 7º do Convênio S/N, de 15 de dezembro de 1970 e pode ser utilizada para regularização de erro ocorrido na emissão de documento fiscal, desde que o erro não esteja relacionado com: I - as variáveis que determinam o valor do imposto tais como: base de cálculo, alíquota, diferença de preço, quantidade, valor da operação ou da prestação; II - a correção de dados cadastrais que implique mudança do remetente ou do destinatário; III - a data de emissão ou de saída.");
        /**
         * Unaccented spelling of the same text, with its own code 2. Readers that accept either
         * spelling must handle both codes.
         */
        static final Enum A_CARTA_DE_CORRECAO_E_DISCIPLINADA_PELO_PARAGRAFO_1_O_A_DO_ART_7_O_DO_CONVENIO_S_N_DE_15_DE_DEZEMBRO_DE_1970_E_PODE_SER_UTILIZADA_PARA_REGULARIZACAO_DE_ERRO_OCORRIDO_NA_EMISSAO_DE_DOCUMENTO_FISCAL_DESDE_QUE_O_ERRO_NAO_ESTEJA_RELACIONADO_COM_I_AS_VARIAVEIS_QUE_DETERMINAM_O_VALOR_DO_IMPOSTO_TAIS_COMO_BASE_DE_CALCULO_ALIQUOTA_DIFERENCA_DE_PRECO_QUANTIDADE_VALOR_DA_OPERACAO_OU_DA_PRESTACAO_II_A_CORRECAO_DE_DADOS_CADASTRAIS_QUE_IMPLIQUE_MUDANCA_DO_REMETENTE_OU_DO_DESTINATARIO_III_A_DATA_DE_EMISSAO_OU_DE_SAIDA = Enum.forString("A Carta de Correcao e disciplinada pelo paragrafo 1o-A do art. 7o do Convenio S/N, de 15 de dezembro de 1970 e pode ser utilizada para regularizacao de erro ocorrido na emissao de documento fiscal, desde que o erro nao esteja relacionado com: I - as variaveis que determinam o valor do imposto tais como: base de calculo, aliquota, diferenca de preco, quantidade, valor da operacao ou da prestacao; II - a correcao de dados cadastrais que implique mudanca do remetente ou do destinatario; III - a data de emissao ou de saida.");

        static final int INT_A_CARTA_DE_CORREÇÃO_É_DISCIPLINADA_PELO_1_º_A_DO_ART_7_º_DO_CONVÊNIO_S_N_DE_15_DE_DEZEMBRO_DE_1970_E_PODE_SER_UTILIZADA_PARA_REGULARIZAÇÃO_DE_ERRO_OCORRIDO_NA_EMISSÃO_DE_DOCUMENTO_FISCAL_DESDE_QUE_O_ERRO_NÃO_ESTEJA_RELACIONADO_COM_I_AS_VARIÁVEIS_QUE_DETERMINAM_O_VALOR_DO_IMPOSTO_TAIS_COMO_BASE_DE_CÁLCULO_ALÍQUOTA_DIFERENÇA_DE_PREÇO_QUANTIDADE_VALOR_DA_OPERAÇÃO_OU_DA_PRESTAÇÃO_II_A_CORREÇÃO_DE_DADOS_CADASTRAIS_QUE_IMPLIQUE_MUDANÇA_DO_REMETENTE_OU_DO_DESTINATÁRIO_III_A_DATA_DE_EMISSÃO_OU_DE_SAÍDA = Enum.INT_A_CARTA_DE_CORREÇÃO_É_DISCIPLINADA_PELO_1_º_A_DO_ART_7_º_DO_CONVÊNIO_S_N_DE_15_DE_DEZEMBRO_DE_1970_E_PODE_SER_UTILIZADA_PARA_REGULARIZAÇÃO_DE_ERRO_OCORRIDO_NA_EMISSÃO_DE_DOCUMENTO_FISCAL_DESDE_QUE_O_ERRO_NÃO_ESTEJA_RELACIONADO_COM_I_AS_VARIÁVEIS_QUE_DETERMINAM_O_VALOR_DO_IMPOSTO_TAIS_COMO_BASE_DE_CÁLCULO_ALÍQUOTA_DIFERENÇA_DE_PREÇO_QUANTIDADE_VALOR_DA_OPERAÇÃO_OU_DA_PRESTAÇÃO_II_A_CORREÇÃO_DE_DADOS_CADASTRAIS_QUE_IMPLIQUE_MUDANÇA_DO_REMETENTE_OU_DO_DESTINATÁRIO_III_A_DATA_DE_EMISSÃO_OU_DE_SAÍDA;
        static final int INT_A_CARTA_DE_CORRECAO_E_DISCIPLINADA_PELO_PARAGRAFO_1_O_A_DO_ART_7_O_DO_CONVENIO_S_N_DE_15_DE_DEZEMBRO_DE_1970_E_PODE_SER_UTILIZADA_PARA_REGULARIZACAO_DE_ERRO_OCORRIDO_NA_EMISSAO_DE_DOCUMENTO_FISCAL_DESDE_QUE_O_ERRO_NAO_ESTEJA_RELACIONADO_COM_I_AS_VARIAVEIS_QUE_DETERMINAM_O_VALOR_DO_IMPOSTO_TAIS_COMO_BASE_DE_CALCULO_ALIQUOTA_DIFERENCA_DE_PRECO_QUANTIDADE_VALOR_DA_OPERACAO_OU_DA_PRESTACAO_II_A_CORRECAO_DE_DADOS_CADASTRAIS_QUE_IMPLIQUE_MUDANCA_DO_REMETENTE_OU_DO_DESTINATARIO_III_A_DATA_DE_EMISSAO_OU_DE_SAIDA = Enum.INT_A_CARTA_DE_CORRECAO_E_DISCIPLINADA_PELO_PARAGRAFO_1_O_A_DO_ART_7_O_DO_CONVENIO_S_N_DE_15_DE_DEZEMBRO_DE_1970_E_PODE_SER_UTILIZADA_PARA_REGULARIZACAO_DE_ERRO_OCORRIDO_NA_EMISSAO_DE_DOCUMENTO_FISCAL_DESDE_QUE_O_ERRO_NAO_ESTEJA_RELACIONADO_COM_I_AS_VARIAVEIS_QUE_DETERMINAM_O_VALOR_DO_IMPOSTO_TAIS_COMO_BASE_DE_CALCULO_ALIQUOTA_DIFERENCA_DE_PRECO_QUANTIDADE_VALOR_DA_OPERACAO_OU_DA_PRESTACAO_II_A_CORRECAO_DE_DADOS_CADASTRAIS_QUE_IMPLIQUE_MUDANCA_DO_REMETENTE_OU_DO_DESTINATARIO_III_A_DATA_DE_EMISSAO_OU_DE_SAIDA;

        /**
         * Enumeration value class for br.com.zenmeren.nfe.DetEvento$XCondUso.
         * These enum values can be used as follows:
         * <pre>
         * enum.toString(); // returns the string value of the enum
         * enum.intValue(); // returns an int value, useful for switches
         * // e.g., case Enum.INT_A_CARTA_DE_CORREÇÃO_É_DISCIPLINADA_PELO_1_º_A_DO_ART_7_º_DO_CONVÊNIO_S_N_DE_15_DE_DEZEMBRO_DE_1970_E_PODE_SER_UTILIZADA_PARA_REGULARIZAÇÃO_DE_ERRO_OCORRIDO_NA_EMISSÃO_DE_DOCUMENTO_FISCAL_DESDE_QUE_O_ERRO_NÃO_ESTEJA_RELACIONADO_COM_I_AS_VARIÁVEIS_QUE_DETERMINAM_O_VALOR_DO_IMPOSTO_TAIS_COMO_BASE_DE_CÁLCULO_ALÍQUOTA_DIFERENÇA_DE_PREÇO_QUANTIDADE_VALOR_DA_OPERAÇÃO_OU_DA_PRESTAÇÃO_II_A_CORREÇÃO_DE_DADOS_CADASTRAIS_QUE_IMPLIQUE_MUDANÇA_DO_REMETENTE_OU_DO_DESTINATÁRIO_III_A_DATA_DE_EMISSÃO_OU_DE_SAÍDA
        Enum.forString(s); // returns the enum value for a string
        Enum.forInt(i); // returns the enum value for an int
        * </pre>
        * Enumeration objects are immutable singleton objects that
        * can be compared using == object equality. They have no
        * public constructor. See the constant declarations
        * within this class for all the valid values.
        */
        final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
        {
            /**
             * Returns the enum value for a string, or null if none.
             */
            public static Enum forString(java.lang.String s)
                { return (Enum) table.forString(s); }
            /**
             * Returns the enum value corresponding to an int, or null if none.
             */
            public static Enum forInt(int i)
                { return (Enum) table.forInt(i); }

            private Enum(java.lang.String s, int i)
                { super(s, i); }

            /**
             * Code 1 is the accented text and code 2 the unaccented one, in table order.
             */
            static final int INT_A_CARTA_DE_CORREÇÃO_É_DISCIPLINADA_PELO_1_º_A_DO_ART_7_º_DO_CONVÊNIO_S_N_DE_15_DE_DEZEMBRO_DE_1970_E_PODE_SER_UTILIZADA_PARA_REGULARIZAÇÃO_DE_ERRO_OCORRIDO_NA_EMISSÃO_DE_DOCUMENTO_FISCAL_DESDE_QUE_O_ERRO_NÃO_ESTEJA_RELACIONADO_COM_I_AS_VARIÁVEIS_QUE_DETERMINAM_O_VALOR_DO_IMPOSTO_TAIS_COMO_BASE_DE_CÁLCULO_ALÍQUOTA_DIFERENÇA_DE_PREÇO_QUANTIDADE_VALOR_DA_OPERAÇÃO_OU_DA_PRESTAÇÃO_II_A_CORREÇÃO_DE_DADOS_CADASTRAIS_QUE_IMPLIQUE_MUDANÇA_DO_REMETENTE_OU_DO_DESTINATÁRIO_III_A_DATA_DE_EMISSÃO_OU_DE_SAÍDA = 1;
            static final int INT_A_CARTA_DE_CORRECAO_E_DISCIPLINADA_PELO_PARAGRAFO_1_O_A_DO_ART_7_O_DO_CONVENIO_S_N_DE_15_DE_DEZEMBRO_DE_1970_E_PODE_SER_UTILIZADA_PARA_REGULARIZACAO_DE_ERRO_OCORRIDO_NA_EMISSAO_DE_DOCUMENTO_FISCAL_DESDE_QUE_O_ERRO_NAO_ESTEJA_RELACIONADO_COM_I_AS_VARIAVEIS_QUE_DETERMINAM_O_VALOR_DO_IMPOSTO_TAIS_COMO_BASE_DE_CALCULO_ALIQUOTA_DIFERENCA_DE_PRECO_QUANTIDADE_VALOR_DA_OPERACAO_OU_DA_PRESTACAO_II_A_CORRECAO_DE_DADOS_CADASTRAIS_QUE_IMPLIQUE_MUDANCA_DO_REMETENTE_OU_DO_DESTINATARIO_III_A_DATA_DE_EMISSAO_OU_DE_SAIDA = 2;

            public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
                new org.apache.xmlbeans.StringEnumAbstractBase.Table
            (
                new Enum[]
                {
                    new Enum("A Carta de Correção é disciplinada pelo § 1º-A do art. 7º do Convênio S/N, de 15 de dezembro de 1970 e pode ser utilizada para regularização de erro ocorrido na emissão de documento fiscal, desde que o erro não esteja relacionado com: I - as variáveis que determinam o valor do imposto tais como: base de cálculo, alíquota, diferença de preço, quantidade, valor da operação ou da prestação; II - a correção de dados cadastrais que implique mudança do remetente ou do destinatário; III - a data de emissão ou de saída.", INT_A_CARTA_DE_CORREÇÃO_É_DISCIPLINADA_PELO_1_º_A_DO_ART_7_º_DO_CONVÊNIO_S_N_DE_15_DE_DEZEMBRO_DE_1970_E_PODE_SER_UTILIZADA_PARA_REGULARIZAÇÃO_DE_ERRO_OCORRIDO_NA_EMISSÃO_DE_DOCUMENTO_FISCAL_DESDE_QUE_O_ERRO_NÃO_ESTEJA_RELACIONADO_COM_I_AS_VARIÁVEIS_QUE_DETERMINAM_O_VALOR_DO_IMPOSTO_TAIS_COMO_BASE_DE_CÁLCULO_ALÍQUOTA_DIFERENÇA_DE_PREÇO_QUANTIDADE_VALOR_DA_OPERAÇÃO_OU_DA_PRESTAÇÃO_II_A_CORREÇÃO_DE_DADOS_CADASTRAIS_QUE_IMPLIQUE_MUDANÇA_DO_REMETENTE_OU_DO_DESTINATÁRIO_III_A_DATA_DE_EMISSÃO_OU_DE_SAÍDA),
                    new Enum("A Carta de Correcao e disciplinada pelo paragrafo 1o-A do art. 7o do Convenio S/N, de 15 de dezembro de 1970 e pode ser utilizada para regularizacao de erro ocorrido na emissao de documento fiscal, desde que o erro nao esteja relacionado com: I - as variaveis que determinam o valor do imposto tais como: base de calculo, aliquota, diferenca de preco, quantidade, valor da operacao ou da prestacao; II - a correcao de dados cadastrais que implique mudanca do remetente ou do destinatario; III - a data de emissao ou de saida.", INT_A_CARTA_DE_CORRECAO_E_DISCIPLINADA_PELO_PARAGRAFO_1_O_A_DO_ART_7_O_DO_CONVENIO_S_N_DE_15_DE_DEZEMBRO_DE_1970_E_PODE_SER_UTILIZADA_PARA_REGULARIZACAO_DE_ERRO_OCORRIDO_NA_EMISSAO_DE_DOCUMENTO_FISCAL_DESDE_QUE_O_ERRO_NAO_ESTEJA_RELACIONADO_COM_I_AS_VARIAVEIS_QUE_DETERMINAM_O_VALOR_DO_IMPOSTO_TAIS_COMO_BASE_DE_CALCULO_ALIQUOTA_DIFERENCA_DE_PRECO_QUANTIDADE_VALOR_DA_OPERACAO_OU_DA_PRESTACAO_II_A_CORRECAO_DE_DADOS_CADASTRAIS_QUE_IMPLIQUE_MUDANCA_DO_REMETENTE_OU_DO_DESTINATARIO_III_A_DATA_DE_EMISSAO_OU_DE_SAIDA),
                }
            );
            /**
             * Fixed so that stored XCondUso values stay readable.
             */
            private static final long serialVersionUID = 1L;
            /**
             * A deserialized value maps back by code 1 or 2 to the shared instance.
             */
            private java.lang.Object readResolve() { return forInt(intValue()); } 
        }

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        final class Factory
        {
            /**
             * Builds an XCondUso from a plain value; text outside the two spellings is not one of
             * the enum constants.
             */
            public static br.com.zenmeren.nfe.DetEvento.XCondUso newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.DetEvento.XCondUso) type.newValue( obj ); }

            public static br.com.zenmeren.nfe.DetEvento.XCondUso newInstance() {
              // Creates an empty XCondUso not attached to any document.
              return (br.com.zenmeren.nfe.DetEvento.XCondUso) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }

            public static br.com.zenmeren.nfe.DetEvento.XCondUso newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.DetEvento.XCondUso) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * An XML itemPedido element.
     *
     * This is a complex type.
     */
    interface ItemPedido extends org.apache.xmlbeans.XmlObject
    {
        /**
         * In ItemPedido, qtdeItem has no isSet or unset accessor, so it is always present. The
         * numItem attribute can be absent; test isSetNumItem() before reading it.
         */
        org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.DetEvento.ItemPedido.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("itempedidoc50delemtype");

        /**
         * Gets the "qtdeItem" element
         */
        java.lang.String getQtdeItem();

        /**
         * Gets (as xml) the "qtdeItem" element
         */
        br.com.zenmeren.nfe.TDec1104V xgetQtdeItem();

        /**
         * Sets the "qtdeItem" element
         */
        void setQtdeItem(java.lang.String qtdeItem);

        /**
         * Sets (as xml) the "qtdeItem" element
         */
        void xsetQtdeItem(br.com.zenmeren.nfe.TDec1104V qtdeItem);

        /**
         * Gets the "numItem" attribute
         */
        java.lang.String getNumItem();

        /**
         * Gets (as xml) the "numItem" attribute
         */
        br.com.zenmeren.nfe.DetEvento.ItemPedido.NumItem xgetNumItem();

        /**
         * True if has "numItem" attribute
         */
        boolean isSetNumItem();

        /**
         * Sets the "numItem" attribute
         */
        void setNumItem(java.lang.String numItem);

        /**
         * Sets (as xml) the "numItem" attribute
         */
        void xsetNumItem(br.com.zenmeren.nfe.DetEvento.ItemPedido.NumItem numItem);

        /**
         * Unsets the "numItem" attribute
         */
        void unsetNumItem();

        /**
         * An XML numItem attribute.
         */
        interface NumItem extends org.apache.xmlbeans.XmlString
        {
            /**
             * numItem is held as a string type, so getNumItem() returns the text as written, with
             * no numeric parsing.
             */
            org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.DetEvento.ItemPedido.NumItem.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("numitem362eattrtype");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            final class Factory
            {
                /**
                 * type here is NumItem.type, the closest enclosing declaration, not
                 * ItemPedido.type.
                 */
                public static br.com.zenmeren.nfe.DetEvento.ItemPedido.NumItem newValue(java.lang.Object obj) {
                  return (br.com.zenmeren.nfe.DetEvento.ItemPedido.NumItem) type.newValue( obj ); }

                public static br.com.zenmeren.nfe.DetEvento.ItemPedido.NumItem newInstance() {
                  return (br.com.zenmeren.nfe.DetEvento.ItemPedido.NumItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }

                public static br.com.zenmeren.nfe.DetEvento.ItemPedido.NumItem newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (br.com.zenmeren.nfe.DetEvento.ItemPedido.NumItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }

                private Factory() { } // No instance of this class allowed
            }
        }

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        final class Factory
        {
            /**
             * ItemPedido is a complex type, so this factory has no newValue. Build it empty, then
             * call setQtdeItem and optionally setNumItem; or use DetEvento.addNewItemPedido(),
             * which attaches it directly.
             */
            public static br.com.zenmeren.nfe.DetEvento.ItemPedido newInstance() {
              return (br.com.zenmeren.nfe.DetEvento.ItemPedido) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( br.com.zenmeren.nfe.DetEvento.ItemPedido.type, null ); }

            public static br.com.zenmeren.nfe.DetEvento.ItemPedido newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.DetEvento.ItemPedido) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( br.com.zenmeren.nfe.DetEvento.ItemPedido.type, options ); }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * An XML idPedidoCancelado element.
     */
    interface IdPedidoCancelado extends org.apache.xmlbeans.XmlID
    {
        /**
         * IdPedidoCancelado extends XmlID. Under XML Schema an ID value must be a valid NCName, so
         * it cannot start with a digit, and it must be unique among all ID values in the same
         * document.
         */
        org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.DetEvento.IdPedidoCancelado.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("idpedidocanceladoeba3elemtype");

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        final class Factory
        {
            /**
             * type here is IdPedidoCancelado.type, so the value carries ID semantics.
             */
            public static br.com.zenmeren.nfe.DetEvento.IdPedidoCancelado newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.DetEvento.IdPedidoCancelado) type.newValue( obj ); }

            public static br.com.zenmeren.nfe.DetEvento.IdPedidoCancelado newInstance() {
              return (br.com.zenmeren.nfe.DetEvento.IdPedidoCancelado) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }

            public static br.com.zenmeren.nfe.DetEvento.IdPedidoCancelado newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.DetEvento.IdPedidoCancelado) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * An XML idPedido element.
     */
    interface IdPedido extends org.apache.xmlbeans.XmlID
    {
        /**
         * idPedido is also an XmlID. If both it and idPedidoCancelado are set in one document,
         * their values must differ from each other and from every other ID in that document.
         */
        org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.DetEvento.IdPedido.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("idpedido1e05elemtype");

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        final class Factory
        {
            /**
             * type here is IdPedido.type, the nearest declaration.
             */
            public static br.com.zenmeren.nfe.DetEvento.IdPedido newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.DetEvento.IdPedido) type.newValue( obj ); }

            public static br.com.zenmeren.nfe.DetEvento.IdPedido newInstance() {
              return (br.com.zenmeren.nfe.DetEvento.IdPedido) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }

            public static br.com.zenmeren.nfe.DetEvento.IdPedido newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.DetEvento.IdPedido) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * An XML tpAutor element.
     */
    interface TpAutor extends org.apache.xmlbeans.XmlString
    {
        /**
         * TpAutor accepts only the texts "1" and "6".
         */
        org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.DetEvento.TpAutor.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("tpautor128eelemtype");

        /**
         * Returns the shared constant for the current text, or null if the text is neither "1" nor
         * "6".
         */
        org.apache.xmlbeans.StringEnumAbstractBase enumValue();
        void set(org.apache.xmlbeans.StringEnumAbstractBase e);

        /**
         * Looked up by exact text when TpAutor initializes. A literal that drifts from the table
         * leaves the constant null.
         */
        static final Enum X_1 = Enum.forString("1");
        static final Enum X_6 = Enum.forString("6");

        /**
         * Compile-time aliases of the Enum codes, inlined into callers. INT_X_6 is 2, not 6.
         */
        static final int INT_X_1 = Enum.INT_X_1;
        static final int INT_X_6 = Enum.INT_X_6;

        /**
         * Enumeration value class for br.com.zenmeren.nfe.DetEvento$TpAutor.
         * These enum values can be used as follows:
         * <pre>
         * enum.toString(); // returns the string value of the enum
         * enum.intValue(); // returns an int value, useful for switches
         * // e.g., case Enum.INT_X_1
         * Enum.forString(s); // returns the enum value for a string
         * Enum.forInt(i); // returns the enum value for an int
         * </pre>
         * Enumeration objects are immutable singleton objects that
         * can be compared using == object equality. They have no
         * public constructor. See the constant declarations
         * within this class for all the valid values.
         */
        final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
        {
            /**
             * Returns the enum value for a string, or null if none.
             */
            public static Enum forString(java.lang.String s)
                { return (Enum) table.forString(s); }
            /**
             * Returns the enum value corresponding to an int, or null if none.
             */
            public static Enum forInt(int i)
                { return (Enum) table.forInt(i); }

            private Enum(java.lang.String s, int i)
                { super(s, i); }

            /**
             * The int codes number the table entries, not the text. "1" gets code 1 and "6" gets
             * code 2, so TpAutor.Enum.forString("6").intValue() is 2, not 6. Code that needs the
             * number written in the XML must read toString(), never intValue().
             */
            static final int INT_X_1 = 1;
            static final int INT_X_6 = 2;

            /**
             * The two texts are "1" and "6"; they receive codes from their position in this array.
             */
            public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
                new org.apache.xmlbeans.StringEnumAbstractBase.Table
            (
                new Enum[]
                {
                    new Enum("1", INT_X_1),
                    new Enum("6", INT_X_6),
                }
            );
            /**
             * Fixed so that stored TpAutor values stay readable.
             */
            private static final long serialVersionUID = 1L;
            /**
             * Keeps the shared TpAutor instance after deserialization by mapping back through the
             * int code, so == still works.
             */
            private java.lang.Object readResolve() { return forInt(intValue()); } 
        }

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        final class Factory
        {
            /**
             * Builds a TpAutor from plain text. To store a checked value, prefer setTpAutor with
             * X_1 or X_6.
             */
            public static br.com.zenmeren.nfe.DetEvento.TpAutor newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.DetEvento.TpAutor) type.newValue( obj ); }

            public static br.com.zenmeren.nfe.DetEvento.TpAutor newInstance() {
              return (br.com.zenmeren.nfe.DetEvento.TpAutor) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }

            public static br.com.zenmeren.nfe.DetEvento.TpAutor newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.DetEvento.TpAutor) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * An XML tpNF element.
     */
    interface TpNF extends org.apache.xmlbeans.XmlString
    {
        /**
         * TpNF accepts only the texts "0" and "1".
         */
        org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.DetEvento.TpNF.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("tpnf2891elemtype");

        /**
         * Returns null when the stored text is anything other than "0" or "1".
         */
        org.apache.xmlbeans.StringEnumAbstractBase enumValue();
        void set(org.apache.xmlbeans.StringEnumAbstractBase e);

        static final Enum X_0 = Enum.forString("0");
        static final Enum X_1 = Enum.forString("1");

        /**
         * Compile-time aliases: INT_X_0 is 1 and INT_X_1 is 2, so the suffix names the text, not
         * the code.
         */
        static final int INT_X_0 = Enum.INT_X_0;
        static final int INT_X_1 = Enum.INT_X_1;

        /**
         * Enumeration value class for br.com.zenmeren.nfe.DetEvento$TpNF.
         * These enum values can be used as follows:
         * <pre>
         * enum.toString(); // returns the string value of the enum
         * enum.intValue(); // returns an int value, useful for switches
         * // e.g., case Enum.INT_X_0
         * Enum.forString(s); // returns the enum value for a string
         * Enum.forInt(i); // returns the enum value for an int
         * </pre>
         * Enumeration objects are immutable singleton objects that
         * can be compared using == object equality. They have no
         * public constructor. See the constant declarations
         * within this class for all the valid values.
         */
        final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
        {
            /**
             * Returns the enum value for a string, or null if none.
             */
            public static Enum forString(java.lang.String s)
                { return (Enum) table.forString(s); }
            /**
             * Returns the enum value corresponding to an int, or null if none.
             */
            public static Enum forInt(int i)
                { return (Enum) table.forInt(i); }

            private Enum(java.lang.String s, int i)
                { super(s, i); }

            /**
             * TpNF codes are shifted by one from the text: "0" has code 1 and "1" has code 2. So
             * forInt(0) returns null, and forInt(1) returns the "0" value, not "1".
             */
            static final int INT_X_0 = 1;
            static final int INT_X_1 = 2;

            /**
             * "0" is placed first, so it receives code 1.
             */
            public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
                new org.apache.xmlbeans.StringEnumAbstractBase.Table
            (
                new Enum[]
                {
                    new Enum("0", INT_X_0),
                    new Enum("1", INT_X_1),
                }
            );
            /**
             * Fixed so that stored TpNF values stay readable.
             */
            private static final long serialVersionUID = 1L;
            /**
             * Same by-code mapping as the other enums. A stored code outside 1 and 2 comes back as
             * null.
             */
            private java.lang.Object readResolve() { return forInt(intValue()); } 
        }

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        final class Factory
        {
            /**
             * type here is TpNF.type.
             */
            public static br.com.zenmeren.nfe.DetEvento.TpNF newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.DetEvento.TpNF) type.newValue( obj ); }

            public static br.com.zenmeren.nfe.DetEvento.TpNF newInstance() {
              return (br.com.zenmeren.nfe.DetEvento.TpNF) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }

            public static br.com.zenmeren.nfe.DetEvento.TpNF newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.DetEvento.TpNF) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * An XML IE element.
     */
    interface IE extends org.apache.xmlbeans.XmlString
    {
        /**
         * DetEvento.IE and DetEvento.Dest.IE are two distinct types that share a simple name. An
         * instance of one cannot be passed to the other's xsetIE; check which IE an import
         * resolves to.
         */
        org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.DetEvento.IE.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("iea1a9elemtype");

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        final class Factory
        {
            /**
             * type here is DetEvento.IE.type, the nearest declaration.
             */
            public static br.com.zenmeren.nfe.DetEvento.IE newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.DetEvento.IE) type.newValue( obj ); }

            public static br.com.zenmeren.nfe.DetEvento.IE newInstance() {
              return (br.com.zenmeren.nfe.DetEvento.IE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }

            public static br.com.zenmeren.nfe.DetEvento.IE newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.DetEvento.IE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * An XML dest element.
     *
     * This is a complex type.
     */
    interface Dest extends org.apache.xmlbeans.XmlObject
    {
        /**
         * In Dest, UF, vNF, vICMS and vST have no isSet or unset accessor, so they are always
         * present. CNPJ, CPF, idEstrangeiro and IE are optional and can each be tested with isSet.
         */
        org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.DetEvento.Dest.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("destba63elemtype");

        /**
         * Gets the "UF" element
         */
        br.com.zenmeren.nfe.TUf.Enum getUF();

        /**
         * Gets (as xml) the "UF" element
         */
        br.com.zenmeren.nfe.TUf xgetUF();

        /**
         * Sets the "UF" element
         */
        void setUF(br.com.zenmeren.nfe.TUf.Enum uf);

        /**
         * Sets (as xml) the "UF" element
         */
        void xsetUF(br.com.zenmeren.nfe.TUf uf);

        /**
         * Gets the "CNPJ" element
         */
        java.lang.String getCNPJ();

        /**
         * Gets (as xml) the "CNPJ" element
         */
        br.com.zenmeren.nfe.TCnpj xgetCNPJ();

        /**
         * True if has "CNPJ" element
         */
        boolean isSetCNPJ();

        /**
         * Sets the "CNPJ" element
         */
        void setCNPJ(java.lang.String cnpj);

        /**
         * Sets (as xml) the "CNPJ" element
         */
        void xsetCNPJ(br.com.zenmeren.nfe.TCnpj cnpj);

        /**
         * Unsets the "CNPJ" element
         */
        void unsetCNPJ();

        /**
         * Gets the "CPF" element
         */
        java.lang.String getCPF();

        /**
         * Gets (as xml) the "CPF" element
         */
        br.com.zenmeren.nfe.TCpf xgetCPF();

        /**
         * True if has "CPF" element
         */
        boolean isSetCPF();

        /**
         * Sets the "CPF" element
         */
        void setCPF(java.lang.String cpf);

        /**
         * Sets (as xml) the "CPF" element
         */
        void xsetCPF(br.com.zenmeren.nfe.TCpf cpf);

        /**
         * Unsets the "CPF" element
         */
        void unsetCPF();

        /**
         * Gets the "idEstrangeiro" element
         */
        java.lang.String getIdEstrangeiro();

        /**
         * Gets (as xml) the "idEstrangeiro" element
         */
        br.com.zenmeren.nfe.DetEvento.Dest.IdEstrangeiro xgetIdEstrangeiro();

        /**
         * True if has "idEstrangeiro" element
         */
        boolean isSetIdEstrangeiro();

        /**
         * Sets the "idEstrangeiro" element
         */
        void setIdEstrangeiro(java.lang.String idEstrangeiro);

        /**
         * Sets (as xml) the "idEstrangeiro" element
         */
        void xsetIdEstrangeiro(br.com.zenmeren.nfe.DetEvento.Dest.IdEstrangeiro idEstrangeiro);

        /**
         * Unsets the "idEstrangeiro" element
         */
        void unsetIdEstrangeiro();

        /**
         * Gets the "IE" element
         */
        java.lang.String getIE();

        /**
         * Gets (as xml) the "IE" element
         */
        br.com.zenmeren.nfe.DetEvento.Dest.IE xgetIE();

        /**
         * True if has "IE" element
         */
        boolean isSetIE();

        /**
         * Sets the "IE" element
         */
        void setIE(java.lang.String ie);

        /**
         * Sets (as xml) the "IE" element
         */
        void xsetIE(br.com.zenmeren.nfe.DetEvento.Dest.IE ie);

        /**
         * Unsets the "IE" element
         */
        void unsetIE();

        /**
         * Gets the "vNF" element
         */
        java.lang.String getVNF();

        /**
         * Gets (as xml) the "vNF" element
         */
        br.com.zenmeren.nfe.TDec1302 xgetVNF();

        /**
         * Sets the "vNF" element
         */
        void setVNF(java.lang.String vnf);

        /**
         * Sets (as xml) the "vNF" element
         */
        void xsetVNF(br.com.zenmeren.nfe.TDec1302 vnf);

        /**
         * Gets the "vICMS" element
         */
        java.lang.String getVICMS();

        /**
         * Gets (as xml) the "vICMS" element
         */
        br.com.zenmeren.nfe.TDec1302 xgetVICMS();

        /**
         * Sets the "vICMS" element
         */
        void setVICMS(java.lang.String vicms);

        /**
         * Sets (as xml) the "vICMS" element
         */
        void xsetVICMS(br.com.zenmeren.nfe.TDec1302 vicms);

        /**
         * Gets the "vST" element
         */
        java.lang.String getVST();

        /**
         * Gets (as xml) the "vST" element
         */
        br.com.zenmeren.nfe.TDec1302 xgetVST();

        /**
         * Sets the "vST" element
         */
        void setVST(java.lang.String vst);

        /**
         * Sets (as xml) the "vST" element
         */
        void xsetVST(br.com.zenmeren.nfe.TDec1302 vst);

        /**
         * An XML idEstrangeiro element.
         */
        interface IdEstrangeiro extends org.apache.xmlbeans.XmlString
        {
            /**
             * idEstrangeiro is a plain string type of its own, separate from CNPJ and CPF.
             */
            org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.DetEvento.Dest.IdEstrangeiro.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("idestrangeiroba43elemtype");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            final class Factory
            {
                public static br.com.zenmeren.nfe.DetEvento.Dest.IdEstrangeiro newValue(java.lang.Object obj) {
                  // type here is IdEstrangeiro.type, the nearest declaration.
                  return (br.com.zenmeren.nfe.DetEvento.Dest.IdEstrangeiro) type.newValue( obj ); }

                public static br.com.zenmeren.nfe.DetEvento.Dest.IdEstrangeiro newInstance() {
                  return (br.com.zenmeren.nfe.DetEvento.Dest.IdEstrangeiro) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }

                public static br.com.zenmeren.nfe.DetEvento.Dest.IdEstrangeiro newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (br.com.zenmeren.nfe.DetEvento.Dest.IdEstrangeiro) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }

                private Factory() { } // No instance of this class allowed
            }
        }

        /**
         * An XML IE element.
         */
        interface IE extends org.apache.xmlbeans.XmlString
        {
            /**
             * This is Dest.IE, resolved from its own handle; see DetEvento.IE for the same-name
             * caution.
             */
            org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.DetEvento.Dest.IE.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("iea81belemtype");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            final class Factory
            {
                /**
                 * type here is Dest.IE.type, not DetEvento.IE.type.
                 */
                public static br.com.zenmeren.nfe.DetEvento.Dest.IE newValue(java.lang.Object obj) {
                  return (br.com.zenmeren.nfe.DetEvento.Dest.IE) type.newValue( obj ); }

                public static br.com.zenmeren.nfe.DetEvento.Dest.IE newInstance() {
                  return (br.com.zenmeren.nfe.DetEvento.Dest.IE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }

                public static br.com.zenmeren.nfe.DetEvento.Dest.IE newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (br.com.zenmeren.nfe.DetEvento.Dest.IE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }

                private Factory() { } // No instance of this class allowed
            }
        }

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        final class Factory
        {
            /**
             * Dest is a complex type with no newValue. Build it empty and fill it with setters, or
             * use DetEvento.addNewDest(), which attaches it to the parent.
             */
            public static br.com.zenmeren.nfe.DetEvento.Dest newInstance() {
              return (br.com.zenmeren.nfe.DetEvento.Dest) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( br.com.zenmeren.nfe.DetEvento.Dest.type, null ); }

            public static br.com.zenmeren.nfe.DetEvento.Dest newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.DetEvento.Dest) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( br.com.zenmeren.nfe.DetEvento.Dest.type, options ); }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * An XML itensAverbados element.
     *
     * This is a complex type.
     */
    interface ItensAverbados extends org.apache.xmlbeans.XmlObject
    {
        /**
         * In ItensAverbados, every child except motAlteracao lacks isSet and unset, so dhEmbarque,
         * dhAverbacao, nDue, nItem, nItemDue and qItem are always present. Only motAlteracao may
         * be absent.
         */
        org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.DetEvento.ItensAverbados.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("itensaverbadosea1delemtype");

        /**
         * Gets the "dhEmbarque" element
         */
        java.lang.String getDhEmbarque();

        /**
         * Gets (as xml) the "dhEmbarque" element
         */
        br.com.zenmeren.nfe.TDateTimeUTC xgetDhEmbarque();

        /**
         * Sets the "dhEmbarque" element
         */
        void setDhEmbarque(java.lang.String dhEmbarque);

        /**
         * Sets (as xml) the "dhEmbarque" element
         */
        void xsetDhEmbarque(br.com.zenmeren.nfe.TDateTimeUTC dhEmbarque);

        /**
         * Gets the "dhAverbacao" element
         */
        java.lang.String getDhAverbacao();

        /**
         * Gets (as xml) the "dhAverbacao" element
         */
        br.com.zenmeren.nfe.TDateTimeUTC xgetDhAverbacao();

        /**
         * Sets the "dhAverbacao" element
         */
        void setDhAverbacao(java.lang.String dhAverbacao);

        /**
         * Sets (as xml) the "dhAverbacao" element
         */
        void xsetDhAverbacao(br.com.zenmeren.nfe.TDateTimeUTC dhAverbacao);

        /**
         * Gets the "nDue" element
         */
        java.lang.String getNDue();

        /**
         * Gets (as xml) the "nDue" element
         */
        br.com.zenmeren.nfe.DetEvento.ItensAverbados.NDue xgetNDue();

        /**
         * Sets the "nDue" element
         */
        void setNDue(java.lang.String ndue);

        /**
         * Sets (as xml) the "nDue" element
         */
        void xsetNDue(br.com.zenmeren.nfe.DetEvento.ItensAverbados.NDue ndue);

        /**
         * Gets the "nItem" element
         */
        java.lang.String getNItem();

        /**
         * Gets (as xml) the "nItem" element
         */
        br.com.zenmeren.nfe.DetEvento.ItensAverbados.NItem xgetNItem();

        /**
         * Sets the "nItem" element
         */
        void setNItem(java.lang.String nItem);

        /**
         * Sets (as xml) the "nItem" element
         */
        void xsetNItem(br.com.zenmeren.nfe.DetEvento.ItensAverbados.NItem nItem);

        /**
         * Gets the "nItemDue" element
         */
        java.lang.String getNItemDue();

        /**
         * Gets (as xml) the "nItemDue" element
         */
        br.com.zenmeren.nfe.DetEvento.ItensAverbados.NItemDue xgetNItemDue();

        /**
         * Sets the "nItemDue" element
         */
        void setNItemDue(java.lang.String nItemDue);

        /**
         * Sets (as xml) the "nItemDue" element
         */
        void xsetNItemDue(br.com.zenmeren.nfe.DetEvento.ItensAverbados.NItemDue nItemDue);

        /**
         * Gets the "qItem" element
         */
        java.lang.String getQItem();

        /**
         * Gets (as xml) the "qItem" element
         */
        br.com.zenmeren.nfe.TDec1104Neg xgetQItem();

        /**
         * Sets the "qItem" element
         */
        void setQItem(java.lang.String qItem);

        /**
         * Sets (as xml) the "qItem" element
         */
        void xsetQItem(br.com.zenmeren.nfe.TDec1104Neg qItem);

        /**
         * Gets the "motAlteracao" element
         */
        br.com.zenmeren.nfe.DetEvento.ItensAverbados.MotAlteracao.Enum getMotAlteracao();

        /**
         * Gets (as xml) the "motAlteracao" element
         */
        br.com.zenmeren.nfe.DetEvento.ItensAverbados.MotAlteracao xgetMotAlteracao();

        /**
         * True if has "motAlteracao" element
         */
        boolean isSetMotAlteracao();

        /**
         * Sets the "motAlteracao" element
         */
        void setMotAlteracao(br.com.zenmeren.nfe.DetEvento.ItensAverbados.MotAlteracao.Enum motAlteracao);

        /**
         * Sets (as xml) the "motAlteracao" element
         */
        void xsetMotAlteracao(br.com.zenmeren.nfe.DetEvento.ItensAverbados.MotAlteracao motAlteracao);

        /**
         * Unsets the "motAlteracao" element
         */
        void unsetMotAlteracao();

        /**
         * An XML nDue element.
         */
        interface NDue extends org.apache.xmlbeans.XmlString
        {
            /**
             * nDue is held as a string, so leading zeros and formatting are kept as written.
             */
            org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.DetEvento.ItensAverbados.NDue.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("ndued65felemtype");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            final class Factory
            {
                /**
                 * type here is NDue.type.
                 */
                public static br.com.zenmeren.nfe.DetEvento.ItensAverbados.NDue newValue(java.lang.Object obj) {
                  return (br.com.zenmeren.nfe.DetEvento.ItensAverbados.NDue) type.newValue( obj ); }

                public static br.com.zenmeren.nfe.DetEvento.ItensAverbados.NDue newInstance() {
                  return (br.com.zenmeren.nfe.DetEvento.ItensAverbados.NDue) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }

                public static br.com.zenmeren.nfe.DetEvento.ItensAverbados.NDue newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (br.com.zenmeren.nfe.DetEvento.ItensAverbados.NDue) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }

                private Factory() { } // No instance of this class allowed
            }
        }

        /**
         * An XML nItem element.
         */
        interface NItem extends org.apache.xmlbeans.XmlString
        {
            /**
             * nItem is a string type, and getNItem() does no numeric conversion.
             */
            org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.DetEvento.ItensAverbados.NItem.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("nitem2faaelemtype");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            final class Factory
            {
                /**
                 * type here is NItem.type, not the outer ItensAverbados.type.
                 */
                public static br.com.zenmeren.nfe.DetEvento.ItensAverbados.NItem newValue(java.lang.Object obj) {
                  return (br.com.zenmeren.nfe.DetEvento.ItensAverbados.NItem) type.newValue( obj ); }

                public static br.com.zenmeren.nfe.DetEvento.ItensAverbados.NItem newInstance() {
                  return (br.com.zenmeren.nfe.DetEvento.ItensAverbados.NItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }

                public static br.com.zenmeren.nfe.DetEvento.ItensAverbados.NItem newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (br.com.zenmeren.nfe.DetEvento.ItensAverbados.NItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }

                private Factory() { } // No instance of this class allowed
            }
        }

        /**
         * An XML nItemDue element.
         */
        interface NItemDue extends org.apache.xmlbeans.XmlString
        {
            /**
             * nItemDue is likewise a string type.
             */
            org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.DetEvento.ItensAverbados.NItemDue.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("nitemdue87ccelemtype");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            final class Factory
            {
                /**
                 * type here is NItemDue.type.
                 */
                public static br.com.zenmeren.nfe.DetEvento.ItensAverbados.NItemDue newValue(java.lang.Object obj) {
                  return (br.com.zenmeren.nfe.DetEvento.ItensAverbados.NItemDue) type.newValue( obj ); }

                public static br.com.zenmeren.nfe.DetEvento.ItensAverbados.NItemDue newInstance() {
                  return (br.com.zenmeren.nfe.DetEvento.ItensAverbados.NItemDue) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }

                public static br.com.zenmeren.nfe.DetEvento.ItensAverbados.NItemDue newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (br.com.zenmeren.nfe.DetEvento.ItensAverbados.NItemDue) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }

                private Factory() { } // No instance of this class allowed
            }
        }

        /**
         * An XML motAlteracao element.
         */
        interface MotAlteracao extends org.apache.xmlbeans.XmlString
        {
            /**
             * MotAlteracao accepts only "1", "2" or "3".
             */
            org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.DetEvento.ItensAverbados.MotAlteracao.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("motalteracaoc0adelemtype");

            /**
             * Returns null for text outside "1", "2" and "3".
             */
            org.apache.xmlbeans.StringEnumAbstractBase enumValue();
            void set(org.apache.xmlbeans.StringEnumAbstractBase e);

            /**
             * Looked up by exact text at initialization; each literal must match a table entry.
             */
            static final Enum X_1 = Enum.forString("1");
            static final Enum X_2 = Enum.forString("2");
            static final Enum X_3 = Enum.forString("3");

            /**
             * Compile-time aliases of the Enum codes, usable as case labels and inlined into
             * callers.
             */
            static final int INT_X_1 = Enum.INT_X_1;
            static final int INT_X_2 = Enum.INT_X_2;
            static final int INT_X_3 = Enum.INT_X_3;

            /**
             * Enumeration value class for br.com.zenmeren.nfe.DetEvento$ItensAverbados$MotAlteracao.
             * These enum values can be used as follows:
             * <pre>
             * enum.toString(); // returns the string value of the enum
             * enum.intValue(); // returns an int value, useful for switches
             * // e.g., case Enum.INT_X_1
             * Enum.forString(s); // returns the enum value for a string
             * Enum.forInt(i); // returns the enum value for an int
             * </pre>
             * Enumeration objects are immutable singleton objects that
             * can be compared using == object equality. They have no
             * public constructor. See the constant declarations
             * within this class for all the valid values.
             */
            final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
            {
                /**
                 * Returns the enum value for a string, or null if none.
                 */
                public static Enum forString(java.lang.String s)
                    { return (Enum) table.forString(s); }
                /**
                 * Returns the enum value corresponding to an int, or null if none.
                 */
                public static Enum forInt(int i)
                    { return (Enum) table.forInt(i); }

                private Enum(java.lang.String s, int i)
                    { super(s, i); }

                /**
                 * Here codes 1, 2 and 3 equal the text "1", "2" and "3". That match holds only for
                 * this list and does not carry over to TpAutor or TpNF, where code and text
                 * differ.
                 */
                static final int INT_X_1 = 1;
                static final int INT_X_2 = 2;
                static final int INT_X_3 = 3;

                /**
                 * Three entries whose text and code line up one to one.
                 */
                public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
                    new org.apache.xmlbeans.StringEnumAbstractBase.Table
                (
                    new Enum[]
                    {
                        new Enum("1", INT_X_1),
                        new Enum("2", INT_X_2),
                        new Enum("3", INT_X_3),
                    }
                );
                /**
                 * Fixed so that stored MotAlteracao values stay readable.
                 */
                private static final long serialVersionUID = 1L;
                /**
                 * Maps a deserialized value back to the shared instance for its code 1, 2 or 3.
                 */
                private java.lang.Object readResolve() { return forInt(intValue()); } 
            }

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            final class Factory
            {
                /**
                 * type here is MotAlteracao.type.
                 */
                public static br.com.zenmeren.nfe.DetEvento.ItensAverbados.MotAlteracao newValue(java.lang.Object obj) {
                  return (br.com.zenmeren.nfe.DetEvento.ItensAverbados.MotAlteracao) type.newValue( obj ); }

                public static br.com.zenmeren.nfe.DetEvento.ItensAverbados.MotAlteracao newInstance() {
                  return (br.com.zenmeren.nfe.DetEvento.ItensAverbados.MotAlteracao) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }

                public static br.com.zenmeren.nfe.DetEvento.ItensAverbados.MotAlteracao newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (br.com.zenmeren.nfe.DetEvento.ItensAverbados.MotAlteracao) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }

                private Factory() { } // No instance of this class allowed
            }
        }

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        final class Factory
        {
            /**
             * ItensAverbados is built empty here. addNewItensAverbados() or
             * insertNewItensAverbados(i) on DetEvento attach one in a given position instead.
             */
            public static br.com.zenmeren.nfe.DetEvento.ItensAverbados newInstance() {
              return (br.com.zenmeren.nfe.DetEvento.ItensAverbados) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( br.com.zenmeren.nfe.DetEvento.ItensAverbados.type, null ); }

            public static br.com.zenmeren.nfe.DetEvento.ItensAverbados newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.DetEvento.ItensAverbados) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( br.com.zenmeren.nfe.DetEvento.ItensAverbados.type, options ); }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * An XML nDoc element.
     */
    interface NDoc extends org.apache.xmlbeans.XmlString
    {
        /**
         * nDoc is a string type of its own.
         */
        org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.DetEvento.NDoc.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("ndocee1belemtype");

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        final class Factory
        {
            /**
             * type here is NDoc.type.
             */
            public static br.com.zenmeren.nfe.DetEvento.NDoc newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.DetEvento.NDoc) type.newValue( obj ); }

            public static br.com.zenmeren.nfe.DetEvento.NDoc newInstance() {
              return (br.com.zenmeren.nfe.DetEvento.NDoc) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }

            public static br.com.zenmeren.nfe.DetEvento.NDoc newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.DetEvento.NDoc) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * An XML xNome element.
     */
    interface XNome extends br.com.zenmeren.nfe.TString
    {
        /**
         * XNome extends TString, so it carries TString's restrictions in addition to any of its
         * own. A value valid for TString is not automatically valid here.
         */
        org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.DetEvento.XNome.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("xnome8224elemtype");

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        final class Factory
        {
            /**
             * type here is XNome.type, so the value is built against the narrower XNome rules.
             */
            public static br.com.zenmeren.nfe.DetEvento.XNome newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.DetEvento.XNome) type.newValue( obj ); }

            public static br.com.zenmeren.nfe.DetEvento.XNome newInstance() {
              return (br.com.zenmeren.nfe.DetEvento.XNome) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }

            public static br.com.zenmeren.nfe.DetEvento.XNome newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.DetEvento.XNome) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * An XML hashComprovante element.
     */
    interface HashComprovante extends org.apache.xmlbeans.XmlBase64Binary
    {
        /**
         * The getter and setter work with raw bytes; the XML holds them as base64 text. Every 3
         * bytes become 4 characters, so a 20-byte array is written as 28 characters ending in a
         * single '=' pad.
         */
        org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.DetEvento.HashComprovante.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("hashcomprovante3f5belemtype");

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        final class Factory
        {
            /**
             * Builds a HashComprovante from a plain value; byte arrays are encoded as base64 when
             * written out.
             */
            public static br.com.zenmeren.nfe.DetEvento.HashComprovante newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.DetEvento.HashComprovante) type.newValue( obj ); }

            public static br.com.zenmeren.nfe.DetEvento.HashComprovante newInstance() {
              return (br.com.zenmeren.nfe.DetEvento.HashComprovante) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }

            public static br.com.zenmeren.nfe.DetEvento.HashComprovante newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.DetEvento.HashComprovante) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * An XML versao attribute.
     */
    interface Versao extends org.apache.xmlbeans.XmlString
    {
        /**
         * versao is an attribute, not a child element, and accepts only "1.00".
         */
        org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.DetEvento.Versao.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("versaobd23attrtype");

        /**
         * Returns null when the attribute text is anything other than exactly "1.00".
         */
        org.apache.xmlbeans.StringEnumAbstractBase enumValue();
        void set(org.apache.xmlbeans.StringEnumAbstractBase e);

        /**
         * Found by exact text at initialization. A literal of "1.0" here would leave the constant
         * null.
         */
        static final Enum X_1_00 = Enum.forString("1.00");

        /**
         * The single accepted value "1.00" has code 1.
         */
        static final int INT_X_1_00 = Enum.INT_X_1_00;

        /**
         * Enumeration value class for br.com.zenmeren.nfe.DetEvento$Versao.
         * These enum values can be used as follows:
         * <pre>
         * enum.toString(); // returns the string value of the enum
         * enum.intValue(); // returns an int value, useful for switches
         * // e.g., case Enum.INT_X_1_00
         * Enum.forString(s); // returns the enum value for a string
         * Enum.forInt(i); // returns the enum value for an int
         * </pre>
         * Enumeration objects are immutable singleton objects that
         * can be compared using == object equality. They have no
         * public constructor. See the constant declarations
         * within this class for all the valid values.
         */
        final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
        {
            /**
             * Returns the enum value for a string, or null if none.
             */
            public static Enum forString(java.lang.String s)
                { return (Enum) table.forString(s); }
            /**
             * Returns the enum value corresponding to an int, or null if none.
             */
            public static Enum forInt(int i)
                { return (Enum) table.forInt(i); }

            private Enum(java.lang.String s, int i)
                { super(s, i); }

            /**
             * Only "1.00" is accepted. forString("1.0") and forString("1") both return null, since
             * the lookup compares strings exactly and does not compare them as numbers.
             */
            static final int INT_X_1_00 = 1;

            /**
             * A one-entry table; forInt returns null for any code other than 1.
             */
            public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
                new org.apache.xmlbeans.StringEnumAbstractBase.Table
            (
                new Enum[]
                {
                    new Enum("1.00", INT_X_1_00),
                }
            );
            /**
             * Fixed so that stored Versao values stay readable.
             */
            private static final long serialVersionUID = 1L;
            /**
             * A deserialized value maps back to the single "1.00" instance, or to null if its code
             * is not 1.
             */
            private java.lang.Object readResolve() { return forInt(intValue()); } 
        }

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        final class Factory
        {
            /**
             * type here is Versao.type, the nearest declaration.
             */
            public static br.com.zenmeren.nfe.DetEvento.Versao newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.DetEvento.Versao) type.newValue( obj ); }

            public static br.com.zenmeren.nfe.DetEvento.Versao newInstance() {
              return (br.com.zenmeren.nfe.DetEvento.Versao) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }

            public static br.com.zenmeren.nfe.DetEvento.Versao newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.DetEvento.Versao) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }

            private Factory() { } // No instance of this class allowed
        }
    }
}

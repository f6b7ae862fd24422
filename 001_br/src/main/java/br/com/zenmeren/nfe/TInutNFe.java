package br.com.zenmeren.nfe;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML TInutNFe.
 *
 * This is a complex type.
 */
public interface TInutNFe extends XmlObject {

    /**
     * Resolved from the same type system as TInfRespTec. The root holds a single infInut child and
     * a versao attribute, typed by TVerInutNFe.Enum, so versao can only take one of that enum's
     * values.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(TInutNFe.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("tinutnfe2c22type");

    /**
     * Gets the "infInut" element
     */
    InfInut getInfInut();

    /**
     * Sets the "infInut" element
     */
    void setInfInut(InfInut infInut);

    /**
     * Appends and returns a new empty "infInut" element
     */
    InfInut addNewInfInut();

    /**
     * Gets the "versao" attribute
     */
    TVerInutNFe.Enum getVersao();

    /**
     * Gets (as xml) the "versao" attribute
     */
    TVerInutNFe xgetVersao();

    /**
     * Sets the "versao" attribute
     */
    void setVersao(TVerInutNFe.Enum versao);

    /**
     * Sets (as xml) the "versao" attribute
     */
    void xsetVersao(TVerInutNFe versao);

    /**
     * An XML infInut.
     *
     * This is a complex type.
     */
    interface InfInut extends XmlObject {

        /**
         * tpAmb is the only optional child of InfInut, and only it has isSet and unset. The schema
         * types Tano, TCnpj, TSerie, TNF and TJust back ano, CNPJ, serie, nNFIni, nNFFin and
         * xJust, but the plain setters take any String. Nothing in these types compares nNFIni
         * with nNFFin, so an out-of-order pair is caught only by code outside them.
         */
        SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(InfInut.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("infinutc553elemtype");

        /**
         * Gets the "tpAmb" element
         */
        TAmb.Enum getTpAmb();

        /**
         * Gets (as xml) the "tpAmb" element
         */
        TAmb xgetTpAmb();

        /**
         * True if has "tpAmb" element
         */
        boolean isSetTpAmb();

        /**
         * Sets the "tpAmb" element
         */
        void setTpAmb(TAmb.Enum tpAmb);

        /**
         * Sets (as xml) the "tpAmb" element
         */
        void xsetTpAmb(TAmb tpAmb);

        /**
         * Unsets the "tpAmb" element
         */
        void unsetTpAmb();

        /**
         * Gets the "cUF" element
         */
        TCodUfIBGE.Enum getCUF();

        /**
         * Gets (as xml) the "cUF" element
         */
        TCodUfIBGE xgetCUF();

        /**
         * Sets the "cUF" element
         */
        void setCUF(TCodUfIBGE.Enum cuf);

        /**
         * Sets (as xml) the "cUF" element
         */
        void xsetCUF(TCodUfIBGE cuf);

        /**
         * Gets the "ano" element
         */
        String getAno();

        /**
         * Gets (as xml) the "ano" element
         */
        Tano xgetAno();

        /**
         * Sets the "ano" element
         */
        void setAno(String ano);

        /**
         * Sets (as xml) the "ano" element
         */
        void xsetAno(Tano ano);

        /**
         * Gets the "CNPJ" element
         */
        String getCNPJ();

        /**
         * Gets (as xml) the "CNPJ" element
         */
        TCnpj xgetCNPJ();

        /**
         * Sets the "CNPJ" element
         */
        void setCNPJ(String cnpj);

        /**
         * Sets (as xml) the "CNPJ" element
         */
        void xsetCNPJ(TCnpj cnpj);

        /**
         * Gets the "serie" element
         */
        String getSerie();

        /**
         * Gets (as xml) the "serie" element
         */
        TSerie xgetSerie();

        /**
         * Sets the "serie" element
         */
        void setSerie(String serie);

        /**
         * Sets (as xml) the "serie" element
         */
        void xsetSerie(TSerie serie);

        /**
         * Gets the "nNFIni" element
         */
        String getNNFIni();

        /**
         * Gets (as xml) the "nNFIni" element
         */
        TNF xgetNNFIni();

        /**
         * Sets the "nNFIni" element
         */
        void setNNFIni(String nnfIni);

        /**
         * Sets (as xml) the "nNFIni" element
         */
        void xsetNNFIni(TNF nnfIni);

        /**
         * Gets the "nNFFin" element
         */
        String getNNFFin();

        /**
         * Gets (as xml) the "nNFFin" element
         */
        TNF xgetNNFFin();

        /**
         * Sets the "nNFFin" element
         */
        void setNNFFin(String nnfFin);

        /**
         * Sets (as xml) the "nNFFin" element
         */
        void xsetNNFFin(TNF nnfFin);

        /**
         * Gets the "xJust" element
         */
        String getXJust();

        /**
         * Gets (as xml) the "xJust" element
         */
        TJust xgetXJust();

        /**
         * Sets the "xJust" element
         */
        void setXJust(String xJust);

        /**
         * Sets (as xml) the "xJust" element
         */
        void xsetXJust(TJust xJust);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        final class Factory {
            /**
             * InfInut has no parse overloads. Build it in place with TInutNFe.addNewInfInut, or
             * create one here and pass it to setInfInut.
             */
            public static InfInut newInstance() {
                return (InfInut) XmlBeans.getContextTypeLoader().newInstance(InfInut.type, null);
            }

            public static InfInut newInstance(XmlOptions options) {
                return (InfInut) XmlBeans.getContextTypeLoader().newInstance(InfInut.type, options);
            }

            // No need to instantiate me
            private Factory() {
            }
        }
    }

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory {
        /**
         * Returns a TInutNFe with neither infInut nor versao. Call addNewInfInut to add the child
         * directly under this root.
         */
        public static TInutNFe newInstance() {
            return (TInutNFe) XmlBeans.getContextTypeLoader().newInstance(TInutNFe.type, null);
        }

        public static TInutNFe newInstance(XmlOptions options) {
            return (TInutNFe) XmlBeans.getContextTypeLoader().newInstance(TInutNFe.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static TInutNFe parse(String xmlAsString) throws XmlException {
            // Parsing does not check the schema rules. Call validate() on the result before
            // relying on required elements or enum values.
            return (TInutNFe) XmlBeans.getContextTypeLoader().parse(xmlAsString, TInutNFe.type, null);
        }

        public static TInutNFe parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (TInutNFe) XmlBeans.getContextTypeLoader().parse(xmlAsString, TInutNFe.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static TInutNFe parse(File file) throws XmlException, IOException {
            // Besides XmlException for malformed XML, this and the URL, InputStream and Reader
            // variants throw IOException when the source cannot be read.
            return (TInutNFe) XmlBeans.getContextTypeLoader().parse(file, TInutNFe.type, null);
        }

        public static TInutNFe parse(File file, XmlOptions options) throws XmlException, IOException {
            return (TInutNFe) XmlBeans.getContextTypeLoader().parse(file, TInutNFe.type, options);
        }

        public static TInutNFe parse(URL u) throws XmlException, IOException {
            return (TInutNFe) XmlBeans.getContextTypeLoader().parse(u, TInutNFe.type, null);
        }

        public static TInutNFe parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (TInutNFe) XmlBeans.getContextTypeLoader().parse(u, TInutNFe.type, options);
        }

        public static TInutNFe parse(InputStream is) throws XmlException, IOException {
            return (TInutNFe) XmlBeans.getContextTypeLoader().parse(is, TInutNFe.type, null);
        }

        public static TInutNFe parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (TInutNFe) XmlBeans.getContextTypeLoader().parse(is, TInutNFe.type, options);
        }

        public static TInutNFe parse(Reader r) throws XmlException, IOException {
            return (TInutNFe) XmlBeans.getContextTypeLoader().parse(r, TInutNFe.type, null);
        }

        public static TInutNFe parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (TInutNFe) XmlBeans.getContextTypeLoader().parse(r, TInutNFe.type, options);
        }

        /**
         * The XMLStreamReader and Node variants read from a source that is already open or built,
         * so they declare only XmlException.
         */
        public static TInutNFe parse(XMLStreamReader sr) throws XmlException {
            return (TInutNFe) XmlBeans.getContextTypeLoader().parse(sr, TInutNFe.type, null);
        }

        public static TInutNFe parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (TInutNFe) XmlBeans.getContextTypeLoader().parse(sr, TInutNFe.type, options);
        }

        public static TInutNFe parse(Node node) throws XmlException {
            return (TInutNFe) XmlBeans.getContextTypeLoader().parse(node, TInutNFe.type, null);
        }

        public static TInutNFe parse(Node node, XmlOptions options) throws XmlException {
            return (TInutNFe) XmlBeans.getContextTypeLoader().parse(node, TInutNFe.type, options);
        }

        /**
         * Uses the XmlBeans XMLInputStream, not javax.xml.stream. Stream failures surface as
         * XMLStreamException.
         */
        public static TInutNFe parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (TInutNFe) XmlBeans.getContextTypeLoader().parse(xis, TInutNFe.type, null);
        }

        public static TInutNFe parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (TInutNFe) XmlBeans.getContextTypeLoader().parse(xis, TInutNFe.type, options);
        }

        /**
         * Wraps xis so that its events are checked against TInutNFe.type as they pass through.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TInutNFe.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TInutNFe.type, options);
        }

        // No need to instantiate me
        private Factory() {
        }
    }
}

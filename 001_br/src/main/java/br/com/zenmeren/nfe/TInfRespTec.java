package br.com.zenmeren.nfe;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBase64Binary;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML TInfRespTec.
 *
 * This is a complex type.
 */
public interface TInfRespTec extends XmlObject {

    /**
     * Resolved once, when the interface is first initialized, from the schema type system reached
     * through this class's own class loader. Every nested type and Factory below names the same
     * type system, so they must be on the class path together.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(TInfRespTec.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("tinfresptecb514type");

    /**
     * Gets the "CNPJ" element
     */
    String getCNPJ();

    /**
     * Gets (as xml) the "CNPJ" element
     */
    TCnpjOpc xgetCNPJ();

    /**
     * Sets the "CNPJ" element
     */
    void setCNPJ(String cnpj);

    /**
     * Sets (as xml) the "CNPJ" element
     */
    void xsetCNPJ(TCnpjOpc cnpj);

    /**
     * Gets the "xContato" element
     */
    String getXContato();

    /**
     * Gets (as xml) the "xContato" element
     */
    XContato xgetXContato();

    /**
     * Sets the "xContato" element
     */
    void setXContato(String xContato);

    /**
     * Sets (as xml) the "xContato" element
     */
    void xsetXContato(XContato xContato);

    /**
     * Gets the "email" element
     */
    String getEmail();

    /**
     * Gets (as xml) the "email" element
     */
    Email xgetEmail();

    /**
     * Sets the "email" element
     */
    void setEmail(String email);

    /**
     * Sets (as xml) the "email" element
     */
    void xsetEmail(Email email);

    /**
     * Gets the "fone" element
     */
    String getFone();

    /**
     * Gets (as xml) the "fone" element
     */
    Fone xgetFone();

    /**
     * Sets the "fone" element
     */
    void setFone(String fone);

    /**
     * Sets (as xml) the "fone" element
     */
    void xsetFone(Fone fone);

    /**
     * Gets the "idCSRT" element
     */
    String getIdCSRT();

    /**
     * Gets (as xml) the "idCSRT" element
     */
    IdCSRT xgetIdCSRT();

    /**
     * True if has "idCSRT" element
     */
    boolean isSetIdCSRT();

    /**
     * Sets the "idCSRT" element
     */
    void setIdCSRT(String idCSRT);

    /**
     * Sets (as xml) the "idCSRT" element
     */
    void xsetIdCSRT(IdCSRT idCSRT);

    /**
     * Unsets the "idCSRT" element
     */
    void unsetIdCSRT();

    /**
     * Gets the "hashCSRT" element
     */
    byte[] getHashCSRT();

    /**
     * Gets (as xml) the "hashCSRT" element
     */
    HashCSRT xgetHashCSRT();

    /**
     * True if has "hashCSRT" element
     */
    boolean isSetHashCSRT();

    /**
     * Sets the "hashCSRT" element
     */
    void setHashCSRT(byte[] hashCSRT);

    /**
     * Sets (as xml) the "hashCSRT" element
     */
    void xsetHashCSRT(HashCSRT hashCSRT);

    /**
     * Unsets the "hashCSRT" element
     */
    void unsetHashCSRT();

    /**
     * An XML xContato.
     *
     * This is a simple type.
     */
    interface XContato extends TString {

        /**
         * Email and XContato narrow TString, while Fone and IdCSRT narrow XmlString directly. Only
         * the first two inherit whatever TString restricts.
         */
        SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(XContato.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("xcontatod0a6elemtype");

        /**
         * The simple types get no parse overloads. Their values come from newValue, newInstance,
         * or the xget accessors of the enclosing type.
         */
        final class Factory {
            public static XContato newValue(Object obj) {
                // Builds a detached XContato from a plain Java value. The cast holds because the
                // value is made from XContato.type itself.
                return (XContato) XContato.type.newValue(obj);
            }

            public static XContato newInstance() {
                // Null options mean library defaults. The instance comes from the context type
                // loader, which follows the thread's context class loader, while type was resolved
                // through this class's loader.
                return (XContato) XmlBeans.getContextTypeLoader().newInstance(XContato.type, null);
            }

            public static XContato newInstance(XmlOptions options) {
                return (XContato) XmlBeans.getContextTypeLoader().newInstance(XContato.type, options);
            }

            // No need to instantiate me
            private Factory() {
            }
        }
    }

    /**
     * An XML email.
     *
     * This is a simple type.
     */
    interface Email extends TString {

        SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(Email.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("email800celemtype");

        final class Factory {
            public static Email newValue(Object obj) {
                return (Email) Email.type.newValue(obj);
            }

            public static Email newInstance() {
                return (Email) XmlBeans.getContextTypeLoader().newInstance(Email.type, null);
            }

            public static Email newInstance(XmlOptions options) {
                return (Email) XmlBeans.getContextTypeLoader().newInstance(Email.type, options);
            }

            // No need to instantiate me
            private Factory() {
            }
        }
    }

    /**
     * An XML fone.
     *
     * This is a simple type.
     */
    interface Fone extends XmlString {

        SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(Fone.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("fone61b8elemtype");

        final class Factory {
            public static Fone newValue(Object obj) {
                return (Fone) Fone.type.newValue(obj);
            }

            public static Fone newInstance() {
                return (Fone) XmlBeans.getContextTypeLoader().newInstance(Fone.type, null);
            }

            public static Fone newInstance(XmlOptions options) {
                return (Fone) XmlBeans.getContextTypeLoader().newInstance(Fone.type, options);
            }

            // No need to instantiate me
            private Factory() {
            }
        }
    }

    /**
     * An XML idCSRT.
     *
     * This is a simple type.
     */
    interface IdCSRT extends XmlString {

        /**
         * idCSRT and hashCSRT are the only optional children of TInfRespTec. Only they offer isSet
         * and unset, so test isSetIdCSRT or isSetHashCSRT before reading them.
         */
        SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(IdCSRT.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("idcsrt26cbelemtype");

        final class Factory {
            public static IdCSRT newValue(Object obj) {
                return (IdCSRT) IdCSRT.type.newValue(obj);
            }

            public static IdCSRT newInstance() {
                return (IdCSRT) XmlBeans.getContextTypeLoader().newInstance(IdCSRT.type, null);
            }

            public static IdCSRT newInstance(XmlOptions options) {
                return (IdCSRT) XmlBeans.getContextTypeLoader().newInstance(IdCSRT.type, options);
            }

            // No need to instantiate me
            private Factory() {
            }
        }
    }

    /**
     * An XML hashCSRT.
     *
     * This is a simple type.
     */
    interface HashCSRT extends XmlBase64Binary {

        /**
         * Holds base64 text in the XML, while getHashCSRT and setHashCSRT work with the decoded
         * bytes. For example, 20 bytes fill 7 groups of 3, which encode to 28 characters, ending
         * in one '='.
         */
        SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(HashCSRT.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("hashcsrt0938elemtype");

        final class Factory {
            public static HashCSRT newValue(Object obj) {
                return (HashCSRT) HashCSRT.type.newValue(obj);
            }

            public static HashCSRT newInstance() {
                return (HashCSRT) XmlBeans.getContextTypeLoader().newInstance(HashCSRT.type, null);
            }

            public static HashCSRT newInstance(XmlOptions options) {
                return (HashCSRT) XmlBeans.getContextTypeLoader().newInstance(HashCSRT.type, options);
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
         * Returns an empty TInfRespTec with no child elements. CNPJ, xContato, email and fone have
         * no isSet or unset accessors, so they are required and must be set before the instance
         * can pass validate().
         */
        public static TInfRespTec newInstance() {
            return (TInfRespTec) XmlBeans.getContextTypeLoader().newInstance(TInfRespTec.type, null);
        }

        public static TInfRespTec newInstance(XmlOptions options) {
            return (TInfRespTec) XmlBeans.getContextTypeLoader().newInstance(TInfRespTec.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static TInfRespTec parse(String xmlAsString) throws XmlException {
            // Parsing does not check the schema rules. Call validate() on the result to catch
            // missing required elements or restricted values.
            return (TInfRespTec) XmlBeans.getContextTypeLoader().parse(xmlAsString, TInfRespTec.type, null);
        }

        public static TInfRespTec parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (TInfRespTec) XmlBeans.getContextTypeLoader().parse(xmlAsString, TInfRespTec.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static TInfRespTec parse(File file) throws XmlException, IOException {
            // Besides XmlException for malformed XML, the File, URL, InputStream and Reader
            // variants also throw IOException when the source cannot be read.
            return (TInfRespTec) XmlBeans.getContextTypeLoader().parse(file, TInfRespTec.type, null);
        }

        public static TInfRespTec parse(File file, XmlOptions options) throws XmlException, IOException {
            return (TInfRespTec) XmlBeans.getContextTypeLoader().parse(file, TInfRespTec.type, options);
        }

        public static TInfRespTec parse(URL u) throws XmlException, IOException {
            return (TInfRespTec) XmlBeans.getContextTypeLoader().parse(u, TInfRespTec.type, null);
        }

        public static TInfRespTec parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (TInfRespTec) XmlBeans.getContextTypeLoader().parse(u, TInfRespTec.type, options);
        }

        public static TInfRespTec parse(InputStream is) throws XmlException, IOException {
            return (TInfRespTec) XmlBeans.getContextTypeLoader().parse(is, TInfRespTec.type, null);
        }

        public static TInfRespTec parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (TInfRespTec) XmlBeans.getContextTypeLoader().parse(is, TInfRespTec.type, options);
        }

        public static TInfRespTec parse(Reader r) throws XmlException, IOException {
            return (TInfRespTec) XmlBeans.getContextTypeLoader().parse(r, TInfRespTec.type, null);
        }

        public static TInfRespTec parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (TInfRespTec) XmlBeans.getContextTypeLoader().parse(r, TInfRespTec.type, options);
        }

        /**
         * The XMLStreamReader and Node variants read from a source that is already open or built,
         * so they declare only XmlException.
         */
        public static TInfRespTec parse(XMLStreamReader sr) throws XmlException {
            return (TInfRespTec) XmlBeans.getContextTypeLoader().parse(sr, TInfRespTec.type, null);
        }

        public static TInfRespTec parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (TInfRespTec) XmlBeans.getContextTypeLoader().parse(sr, TInfRespTec.type, options);
        }

        public static TInfRespTec parse(Node node) throws XmlException {
            return (TInfRespTec) XmlBeans.getContextTypeLoader().parse(node, TInfRespTec.type, null);
        }

        public static TInfRespTec parse(Node node, XmlOptions options) throws XmlException {
            return (TInfRespTec) XmlBeans.getContextTypeLoader().parse(node, TInfRespTec.type, options);
        }

        /**
         * XMLInputStream here is the XmlBeans stream interface from
         * org.apache.xmlbeans.xml.stream, not javax.xml.stream. Its failures arrive as
         * XMLStreamException.
         */
        public static TInfRespTec parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (TInfRespTec) XmlBeans.getContextTypeLoader().parse(xis, TInfRespTec.type, null);
        }

        public static TInfRespTec parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (TInfRespTec) XmlBeans.getContextTypeLoader().parse(xis, TInfRespTec.type, options);
        }

        /**
         * Wraps xis so that its events are checked against TInfRespTec.type as they pass through.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TInfRespTec.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TInfRespTec.type, options);
        }

        // No need to instantiate me
        private Factory() {
        }
    }
}

/*
 * Represents a schema string type that is a subtype of TString, reached through Apache XMLBeans.
 * Its Factory creates values with newValue or newInstance, or reads them with parse overloads for
 * strings, files, URLs, streams, readers, StAX, DOM and XMLBeans input. Each path hands the static
 * TServ type handle to the schema type or to the context type loader, so every value it returns
 * carries that type.
 */
package br.com.zenmeren.nfe;

/**
 * Unlike TSerie and TStat, this narrows br.com.zenmeren.nfe.TString rather than XmlString. Any
 * restriction on TString applies here too, and a TServ can be passed wherever a TString is
 * expected.
 */
public interface TServ extends br.com.zenmeren.nfe.TString {

    /**
     * Factory holds only static methods; the overloads vary only in where the XML comes from and
     * in whether XmlOptions are supplied.
     */
    public static final class Factory {
        /**
         * Converts a Java object into a TServ through the schema type itself, with no XML parsing;
         * this is the way to wrap a bare value.
         */
        public static TServ newValue(java.lang.Object obj) {
            return (TServ) type.newValue(obj);
        }

        /**
         * Creates an empty TServ with no text yet; null options means the loader's default
         * behaviour.
         */
        public static TServ newInstance() {
            return (TServ) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().newInstance(
                            TServ.type, null);
        }

        public static TServ newInstance(
                org.apache.xmlbeans.XmlOptions options) {
            return (TServ) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().newInstance(
                            TServ.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static TServ parse(java.lang.String xmlAsString)
                throws org.apache.xmlbeans.XmlException {
            // Expects XML markup in the string, not a raw value; malformed markup ends in
            // XmlException.
            return (TServ) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xmlAsString,
                            TServ.type, null);
        }

        /**
         * Adds XmlOptions to the string form so the caller can tune how the markup is loaded.
         */
        public static TServ parse(java.lang.String xmlAsString,
                                  org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (TServ) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xmlAsString,
                            TServ.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static TServ parse(java.io.File file)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            // Reading the file may fail before parsing starts, so IOException is declared next to
            // XmlException.
            return (TServ) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(file, TServ.type,
                            null);
        }

        public static TServ parse(java.io.File file,
                                  org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TServ) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(file, TServ.type,
                            options);
        }

        /**
         * The loader retrieves the URL itself, and any network or access failure appears as
         * IOException.
         */
        public static TServ parse(java.net.URL u)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TServ) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(u, TServ.type, null);
        }

        public static TServ parse(java.net.URL u,
                                  org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TServ) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(u, TServ.type,
                            options);
        }

        /**
         * The parser decodes the raw bytes, so the encoding named in the document applies.
         */
        public static TServ parse(java.io.InputStream is)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TServ) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(is, TServ.type,
                            null);
        }

        public static TServ parse(java.io.InputStream is,
                                  org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TServ) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(is, TServ.type,
                            options);
        }

        /**
         * The Reader supplies characters that are already decoded, so an encoding declaration
         * cannot alter them.
         */
        public static TServ parse(java.io.Reader r)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TServ) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(r, TServ.type, null);
        }

        public static TServ parse(java.io.Reader r,
                                  org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TServ) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(r, TServ.type,
                            options);
        }

        /**
         * No IOException here, because the caller's StAX reader handles the underlying input.
         */
        public static TServ parse(
                javax.xml.stream.XMLStreamReader sr)
                throws org.apache.xmlbeans.XmlException {
            return (TServ) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(sr, TServ.type,
                            null);
        }

        public static TServ parse(
                javax.xml.stream.XMLStreamReader sr,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (TServ) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(sr, TServ.type,
                            options);
        }

        /**
         * Builds the value from an in-memory DOM node instead of from serialized XML.
         */
        public static TServ parse(org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException {
            return (TServ) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(node, TServ.type,
                            null);
        }

        public static TServ parse(org.w3c.dom.Node node,
                                  org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (TServ) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(node, TServ.type,
                            options);
        }

        /**
         * Input in the XMLBeans stream form fails with its own XMLStreamException instead of
         * IOException.
         */
        public static TServ parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (TServ) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xis, TServ.type,
                            null);
        }

        public static TServ parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (TServ) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xis, TServ.type,
                            options);
        }

        /**
         * Returns a wrapper around the input stream that validates its events against TServ while
         * they are read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream
        newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, TServ.type,
                            null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream
        newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, TServ.type,
                            options);
        }

        /**
         * Private, so Factory is never instantiated and serves only as a namespace for the static
         * methods.
         */
        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * Resolved once, on the first initialization of TServ, from the type system bound to its class
     * loader; newValue and every Factory loader call depend on it. A throwing lookup makes the
     * first use of TServ fail with ExceptionInInitializerError.
     */
    static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans
            .typeSystemForClassLoader(
                    TServ.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle(
            "tservf91ftype");
}

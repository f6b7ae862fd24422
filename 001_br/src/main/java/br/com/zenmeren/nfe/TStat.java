/*
 * Wraps a string-valued XML schema type in Apache XMLBeans; InfInut in TRetInutNFe.java returns it
 * from xgetCStat and accepts it in xsetCStat. The Factory turns Java objects, empty templates and
 * many XML input sources into TStat values. Each path passes the static type handle to the schema
 * type or to the context type loader, so every value it returns carries the TStat schema type.
 */
package br.com.zenmeren.nfe;

/**
 * This is a string schema type.
 */
public interface TStat extends org.apache.xmlbeans.XmlString {

    /**
     * Factory holds only static methods; its overloads differ by input source and by whether
     * XmlOptions are passed.
     */
    public static final class Factory {
        /**
         * Creates a TStat from a Java object through the schema type itself, which suits building
         * a value for xsetCStat without parsing any XML.
         */
        public static TStat newValue(java.lang.Object obj) {
            return (TStat) type.newValue(obj);
        }

        /**
         * Gives an empty TStat with no content; null options means loader defaults.
         */
        public static TStat newInstance() {
            return (TStat) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().newInstance(
                            TStat.type, null);
        }

        public static TStat newInstance(
                org.apache.xmlbeans.XmlOptions options) {
            return (TStat) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().newInstance(
                            TStat.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static TStat parse(java.lang.String xmlAsString)
                throws org.apache.xmlbeans.XmlException {
            // The string must hold XML markup, not just the status text; newValue is the way to
            // wrap plain text.
            return (TStat) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xmlAsString,
                            TStat.type, null);
        }

        /**
         * Lets the caller pass XmlOptions to adjust how the string is loaded.
         */
        public static TStat parse(java.lang.String xmlAsString,
                                  org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (TStat) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xmlAsString,
                            TStat.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static TStat parse(java.io.File file)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            // A file may fail to open or read before parsing begins, which is why IOException is
            // declared.
            return (TStat) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(file, TStat.type,
                            null);
        }

        public static TStat parse(java.io.File file,
                                  org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TStat) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(file, TStat.type,
                            options);
        }

        /**
         * The loader opens the URL itself, so connection failures come back as IOException.
         */
        public static TStat parse(java.net.URL u)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TStat) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(u, TStat.type,
                            null);
        }

        public static TStat parse(java.net.URL u,
                                  org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TStat) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(u, TStat.type,
                            options);
        }

        /**
         * Byte input is decoded by the XML parser according to the encoding the document declares.
         */
        public static TStat parse(java.io.InputStream is)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TStat) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(is, TStat.type,
                            null);
        }

        public static TStat parse(java.io.InputStream is,
                                  org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TStat) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(is, TStat.type,
                            options);
        }

        /**
         * A Reader's characters are already decoded, so the prolog's encoding declaration has no
         * effect on them.
         */
        public static TStat parse(java.io.Reader r)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TStat) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(r, TStat.type, null);
        }

        public static TStat parse(java.io.Reader r,
                                  org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TStat) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(r, TStat.type,
                            options);
        }

        /**
         * StAX input; the caller's reader owns the I/O, so only XmlException is declared.
         */
        public static TStat parse(
                javax.xml.stream.XMLStreamReader sr)
                throws org.apache.xmlbeans.XmlException {
            return (TStat) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(sr, TStat.type,
                            null);
        }

        public static TStat parse(
                javax.xml.stream.XMLStreamReader sr,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (TStat) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(sr, TStat.type,
                            options);
        }

        /**
         * Reads the value from a DOM node that is already in memory.
         */
        public static TStat parse(org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException {
            return (TStat) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(node, TStat.type,
                            null);
        }

        public static TStat parse(org.w3c.dom.Node node,
                                  org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (TStat) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(node, TStat.type,
                            options);
        }

        /**
         * XMLBeans stream input reports failures as its own XMLStreamException.
         */
        public static TStat parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (TStat) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xis, TStat.type,
                            null);
        }

        public static TStat parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (TStat) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xis, TStat.type,
                            options);
        }

        /**
         * Wraps the input so that each event is validated against TStat as it is read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream
        newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, TStat.type,
                            null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream
        newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, TStat.type,
                            options);
        }

        /**
         * Private, so Factory cannot be instantiated.
         */
        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * Resolved once, when TStat is first initialized, from the type system bound to its class
     * loader; every Factory method relies on it. If the lookup throws, the first use of TStat
     * fails with ExceptionInInitializerError.
     */
    static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans
            .typeSystemForClassLoader(
                    TStat.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle(
            "tstat7b21type");
}

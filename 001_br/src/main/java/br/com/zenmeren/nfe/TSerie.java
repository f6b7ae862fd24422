/*
 * Exposes a string-valued XML schema type through Apache XMLBeans; InfInut in TRetInutNFe.java
 * returns it from xgetSerie. The Factory builds values in three ways: newValue converts a Java
 * object, newInstance creates an empty value, and the parse overloads read XML from several
 * sources. Each of these relies on the static type handle resolved at the end of the interface.
 */
package br.com.zenmeren.nfe;

/**
 * This is a string schema type.
 */
public interface TSerie extends org.apache.xmlbeans.XmlString {

    /**
     * Factory holds only static methods; the overloads differ only in the input source and in
     * whether XmlOptions are given.
     */
    public static final class Factory {
        /**
         * Builds a TSerie directly from a Java object through the schema type itself instead of
         * through the context type loader, so no XML source is involved.
         */
        public static TSerie newValue(java.lang.Object obj) {
            return (TSerie) type.newValue(obj);
        }

        /**
         * Creates an empty TSerie whose text is not yet set; a null options argument means the
         * loader's defaults.
         */
        public static TSerie newInstance() {
            return (TSerie) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().newInstance(
                            TSerie.type, null);
        }

        public static TSerie newInstance(
                org.apache.xmlbeans.XmlOptions options) {
            return (TSerie) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().newInstance(
                            TSerie.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static TSerie parse(java.lang.String xmlAsString)
                throws org.apache.xmlbeans.XmlException {
            // The argument is XML markup, not plain serie text; use newValue to wrap a bare Java
            // value.
            return (TSerie) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xmlAsString,
                            TSerie.type, null);
        }

        /**
         * Same as the one-argument parse, with XmlOptions passed through to control loading.
         */
        public static TSerie parse(java.lang.String xmlAsString,
                                   org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (TSerie) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xmlAsString,
                            TSerie.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static TSerie parse(java.io.File file)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            // A file read can fail before any XML is parsed, hence the added IOException.
            return (TSerie) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(file, TSerie.type,
                            null);
        }

        public static TSerie parse(java.io.File file,
                                   org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TSerie) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(file, TSerie.type,
                            options);
        }

        /**
         * The loader fetches the URL contents itself; connection problems surface as IOException.
         */
        public static TSerie parse(java.net.URL u)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TSerie) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(u, TSerie.type,
                            null);
        }

        public static TSerie parse(java.net.URL u,
                                   org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TSerie) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(u, TSerie.type,
                            options);
        }

        /**
         * The XML parser decodes the byte stream, so the document's own encoding declaration
         * governs how the text is read.
         */
        public static TSerie parse(java.io.InputStream is)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TSerie) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(is, TSerie.type,
                            null);
        }

        public static TSerie parse(java.io.InputStream is,
                                   org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TSerie) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(is, TSerie.type,
                            options);
        }

        /**
         * Character input from a Reader is already decoded, so a declared encoding in the prolog
         * does not change the result.
         */
        public static TSerie parse(java.io.Reader r)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TSerie) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(r, TSerie.type,
                            null);
        }

        public static TSerie parse(java.io.Reader r,
                                   org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TSerie) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(r, TSerie.type,
                            options);
        }

        public static TSerie parse(
                javax.xml.stream.XMLStreamReader sr)
                throws org.apache.xmlbeans.XmlException {
            // Reads from a caller-supplied StAX reader; no IOException is declared because that
            // reader does the I/O.
            return (TSerie) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(sr, TSerie.type,
                            null);
        }

        public static TSerie parse(
                javax.xml.stream.XMLStreamReader sr,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (TSerie) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(sr, TSerie.type,
                            options);
        }

        public static TSerie parse(org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException {
            // Takes its content from an existing DOM node instead of from text.
            return (TSerie) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(node, TSerie.type,
                            null);
        }

        public static TSerie parse(org.w3c.dom.Node node,
                                   org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (TSerie) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(node, TSerie.type,
                            options);
        }

        public static TSerie parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            // The XMLBeans XMLInputStream source reports its own XMLStreamException instead of
            // IOException.
            return (TSerie) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xis, TSerie.type,
                            null);
        }

        public static TSerie parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (TSerie) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xis, TSerie.type,
                            options);
        }

        /**
         * Returns a wrapper around the stream that checks its events against TSerie as they are
         * read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream
        newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, TSerie.type,
                            null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream
        newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, TSerie.type,
                            options);
        }

        /**
         * Private, so Factory can never be instantiated.
         */
        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * Resolved once, when the interface is first initialized, from the type system bound to this
     * class loader; newValue and every loader call in Factory use it. If the lookup throws, the
     * first use of TSerie raises ExceptionInInitializerError.
     */
    static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans
            .typeSystemForClassLoader(
                    TSerie.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle(
            "tserie67aftype");
}

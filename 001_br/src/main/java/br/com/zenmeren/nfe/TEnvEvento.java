/*
 * Binds the envEvento schema content to a Java interface through XmlBeans, so callers can build,
 * parse and edit it as typed objects. The static type field resolves the schema type once, when
 * the interface is initialized. Each Factory method hands that type to the context type loader and
 * casts what comes back to this interface. The instance methods read and write the idLote value,
 * the optional tpAmb, the evento child and the optional versao. Simple values are offered both as
 * plain Java values and in their XML-typed form. IdLote nests its own string type and factory,
 * built in the same pattern.
 */
package br.com.zenmeren.nfe;

import org.apache.xmlbeans.SchemaType;

/**
 * XmlBeans type for the "envEvento" content.
 */
public interface TEnvEvento extends org.apache.xmlbeans.XmlObject {
    /**
     * Loaded from the compiled schema type system found through this interface's class loader,
     * then resolved by its handle name. Every factory method below passes this value, so the
     * loader creates or parses exactly this type.
     */
    SchemaType type = (SchemaType) org.apache.xmlbeans.XmlBeans
            .typeSystemForClassLoader(
                    br.com.zenmeren.nfe.TEnvEvento.class
                            .getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C")
            .resolveHandle("tenvevento3e89type");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {

        /**
         * Creates an empty instance through the context type loader with default options, since
         * null is passed for them. The cast holds because the loader was asked for this type.
         */
        public static br.com.zenmeren.nfe.TEnvEvento newInstance() {
            return (br.com.zenmeren.nfe.TEnvEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .newInstance(br.com.zenmeren.nfe.TEnvEvento.type, null);
        }

        /**
         * Same as the no-argument form, but the caller's options shape creation. Passing null here
         * gives the same result as the no-argument form.
         */
        public static br.com.zenmeren.nfe.TEnvEvento newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (br.com.zenmeren.nfe.TEnvEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .newInstance(br.com.zenmeren.nfe.TEnvEvento.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static br.com.zenmeren.nfe.TEnvEvento parse(final java.lang.String xmlAsString)
                throws org.apache.xmlbeans.XmlException {
            // Parses the whole string as XML of this type. Malformed input surfaces as
            // XmlException rather than as a null result.
            return (br.com.zenmeren.nfe.TEnvEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(xmlAsString, br.com.zenmeren.nfe.TEnvEvento.type, null);
        }

        /**
         * Each overload that takes XmlOptions forwards them unchanged. The overloads without
         * options pass null, which means the loader's defaults.
         */
        public static br.com.zenmeren.nfe.TEnvEvento parse(final java.lang.String xmlAsString,
                final org.apache.xmlbeans.XmlOptions options)
                        throws org.apache.xmlbeans.XmlException {
            return (br.com.zenmeren.nfe.TEnvEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(xmlAsString, br.com.zenmeren.nfe.TEnvEvento.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static br.com.zenmeren.nfe.TEnvEvento parse(final java.io.File file)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reads the file from disk, so I/O failures come out as IOException in addition to
            // XmlException for bad XML.
            return (br.com.zenmeren.nfe.TEnvEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(file, br.com.zenmeren.nfe.TEnvEvento.type, null);
        }

        public static br.com.zenmeren.nfe.TEnvEvento parse(final java.io.File file,
                final org.apache.xmlbeans.XmlOptions options)
                        throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (br.com.zenmeren.nfe.TEnvEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(file, br.com.zenmeren.nfe.TEnvEvento.type, options);
        }

        /**
         * Fetches and reads the URL's content. Errors while opening or reading it propagate as
         * IOException.
         */
        public static br.com.zenmeren.nfe.TEnvEvento parse(final java.net.URL u)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (br.com.zenmeren.nfe.TEnvEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(u, br.com.zenmeren.nfe.TEnvEvento.type, null);
        }

        public static br.com.zenmeren.nfe.TEnvEvento parse(final java.net.URL u,
                final org.apache.xmlbeans.XmlOptions options)
                        throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (br.com.zenmeren.nfe.TEnvEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(u, br.com.zenmeren.nfe.TEnvEvento.type, options);
        }

        /**
         * Reads XML from a byte stream the caller has already opened. Failures while reading
         * surface as IOException.
         */
        public static br.com.zenmeren.nfe.TEnvEvento parse(final java.io.InputStream is)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (br.com.zenmeren.nfe.TEnvEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(is, br.com.zenmeren.nfe.TEnvEvento.type, null);
        }

        public static br.com.zenmeren.nfe.TEnvEvento parse(final java.io.InputStream is,
                final org.apache.xmlbeans.XmlOptions options)
                        throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (br.com.zenmeren.nfe.TEnvEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(is, br.com.zenmeren.nfe.TEnvEvento.type, options);
        }

        /**
         * Takes characters that are already decoded, so no byte encoding is chosen at this point.
         */
        public static br.com.zenmeren.nfe.TEnvEvento parse(final java.io.Reader r)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (br.com.zenmeren.nfe.TEnvEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(r, br.com.zenmeren.nfe.TEnvEvento.type, null);
        }

        public static br.com.zenmeren.nfe.TEnvEvento parse(final java.io.Reader r,
                final org.apache.xmlbeans.XmlOptions options)
                        throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (br.com.zenmeren.nfe.TEnvEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(r, br.com.zenmeren.nfe.TEnvEvento.type, options);
        }

        /**
         * Builds the instance from a StAX reader supplied by the caller. Unlike the stream and
         * file forms, it declares no IOException.
         */
        public static br.com.zenmeren.nfe.TEnvEvento parse(final javax.xml.stream.XMLStreamReader sr)
                throws org.apache.xmlbeans.XmlException {
            return (br.com.zenmeren.nfe.TEnvEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(sr, br.com.zenmeren.nfe.TEnvEvento.type, null);
        }

        public static br.com.zenmeren.nfe.TEnvEvento parse(final javax.xml.stream.XMLStreamReader sr,
                final org.apache.xmlbeans.XmlOptions options)
                        throws org.apache.xmlbeans.XmlException {
            return (br.com.zenmeren.nfe.TEnvEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(sr, br.com.zenmeren.nfe.TEnvEvento.type, options);
        }

        /**
         * Builds the instance from an existing DOM node instead of text, for example a node taken
         * out of a larger parsed document.
         */
        public static br.com.zenmeren.nfe.TEnvEvento parse(final org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException {
            return (br.com.zenmeren.nfe.TEnvEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(node, br.com.zenmeren.nfe.TEnvEvento.type, null);
        }

        public static br.com.zenmeren.nfe.TEnvEvento parse(final org.w3c.dom.Node node,
                final org.apache.xmlbeans.XmlOptions options)
                        throws org.apache.xmlbeans.XmlException {
            return (br.com.zenmeren.nfe.TEnvEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(node, br.com.zenmeren.nfe.TEnvEvento.type, options);
        }

        /**
         * Uses the XmlBeans XMLInputStream API, so reading errors come out as that API's
         * XMLStreamException alongside XmlException.
         */
        public static br.com.zenmeren.nfe.TEnvEvento parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (br.com.zenmeren.nfe.TEnvEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(xis, br.com.zenmeren.nfe.TEnvEvento.type, null);
        }

        public static br.com.zenmeren.nfe.TEnvEvento parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                final org.apache.xmlbeans.XmlOptions options)
                        throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (br.com.zenmeren.nfe.TEnvEvento) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(xis, br.com.zenmeren.nfe.TEnvEvento.type, options);
        }

        /**
         * Builds no instance. It returns a stream that wraps xis and checks the events read
         * through it against this type.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                final org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                        throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                    br.com.zenmeren.nfe.TEnvEvento.type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                final org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                final org.apache.xmlbeans.XmlOptions options)
                        throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                    br.com.zenmeren.nfe.TEnvEvento.type, options);
        }

        private Factory() {} // No instance of this class allowed
    }

    /**
     * Returns idLote as the nested IdLote XML type rather than a String. getIdLote gives the plain
     * text of the same value.
     */
    public br.com.zenmeren.nfe.TEnvEvento.IdLote xgetIdLote();

    /**
     * Interface methods are implicitly public, so this method is as public as its neighbours even
     * without the modifier.
     */
    void setIdLote(java.lang.String idLote);

    public java.lang.String getIdLote();

    public void xsetIdLote(br.com.zenmeren.nfe.TEnvEvento.IdLote idLote);

    /**
     * Returns tpAmb as a TAmb.Enum constant. xgetTpAmb gives the XML-typed TAmb form of the same
     * value.
     */
    public br.com.zenmeren.nfe.TAmb.Enum getTpAmb();

    public br.com.zenmeren.nfe.TAmb xgetTpAmb();

    /**
     * tpAmb is optional: this reports whether it is present, and unsetTpAmb removes it. Check it
     * before relying on what getTpAmb returns.
     */
    public boolean isSetTpAmb();

    public void setTpAmb(br.com.zenmeren.nfe.TAmb.Enum tpAmb);

    public void xsetTpAmb(br.com.zenmeren.nfe.TAmb tpAmb);

    public void unsetTpAmb();

    /**
     * evento is a complex child typed as TEvento, so it has no xget or xset pair. getEvento
     * returns the object and setEvento takes one.
     */
    public br.com.zenmeren.nfe.TEvento getEvento();

    public void setEvento(br.com.zenmeren.nfe.TEvento evento);

    /**
     * Adds a fresh evento child and returns it, so its fields can be filled in place. This is an
     * alternative to building a TEvento elsewhere and passing it to setEvento.
     */
    public br.com.zenmeren.nfe.TEvento addNewEvento();

    /**
     * Gets the "versao" value
     */
    public java.lang.String getVersao();

    /**
     * Gets (as xml) the "versao" value
     */
    public br.com.zenmeren.nfe.TVerEnvEvento xgetVersao();

    /**
     * True if "versao" is set
     */
    public boolean isSetVersao();

    /**
     * Sets the "versao" value
     */
    public void setVersao(java.lang.String versao);

    /**
     * Sets (as xml) the "versao" value
     */
    public void xsetVersao(br.com.zenmeren.nfe.TVerEnvEvento versao);

    /**
     * Unsets the "versao" value
     */
    public void unsetVersao();

    /**
     * XmlBeans string type for "idLote".
     */
    public static interface IdLote extends org.apache.xmlbeans.XmlString {
        /**
         * Resolved from the same compiled type system name as TEnvEvento.type, but under its own
         * handle and through IdLote's class loader.
         */
        SchemaType type = (SchemaType) org.apache.xmlbeans.XmlBeans
                .typeSystemForClassLoader(
                        br.com.zenmeren.nfe.TEnvEvento.IdLote.class
                                .getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C")
                .resolveHandle("idloted394elemtype");

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            /**
             * Converts a plain Java value, such as a String, into an IdLote through the type
             * itself rather than the context loader. The result is the form that xsetIdLote
             * accepts.
             */
            public static br.com.zenmeren.nfe.TEnvEvento.IdLote newValue(final java.lang.Object obj) {
                return (br.com.zenmeren.nfe.TEnvEvento.IdLote) type.newValue(obj); }

            /**
             * Creates an empty IdLote through the context type loader with default options. The
             * overload below does the same with caller-supplied options.
             */
            public static br.com.zenmeren.nfe.TEnvEvento.IdLote newInstance() {
                return (br.com.zenmeren.nfe.TEnvEvento.IdLote) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                        .newInstance(br.com.zenmeren.nfe.TEnvEvento.IdLote.type, null); }

            public static br.com.zenmeren.nfe.TEnvEvento.IdLote newInstance(
                    final org.apache.xmlbeans.XmlOptions options) {
                return (br.com.zenmeren.nfe.TEnvEvento.IdLote) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                        .newInstance(br.com.zenmeren.nfe.TEnvEvento.IdLote.type, options);
            }

            // No instance of this class allowed
            private Factory() {
            }
        }
    }
}

/*
 * Maps an XML complex type to Java through Apache XMLBeans. The nested Factory builds or parses
 * TRetInutNFe values, the interface exposes a single InfInut child, and InfInut carries the status
 * and range fields as typed accessors. Each Factory method passes the static type handle and its
 * input to the context type loader, so every result is tied to this schema type before the cast.
 * Callers either parse existing XML, or call newInstance, then addNewInfInut, then fill the fields
 * with the set or xset methods.
 */
package br.com.zenmeren.nfe;

public interface TRetInutNFe extends org.apache.xmlbeans.XmlObject {

    /**
     * Factory only holds static entry points. The overloads differ only in the input source and in
     * whether XmlOptions are passed.
     */
    public static final class Factory {
        /**
         * Returns an empty instance that has no InfInut child yet; passing null as the options
         * argument means the loader uses its defaults.
         */
        public static TRetInutNFe newInstance() {
            return (TRetInutNFe) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().newInstance(
                            TRetInutNFe.type, null);
        }

        public static TRetInutNFe newInstance(
                org.apache.xmlbeans.XmlOptions options) {
            return (TRetInutNFe) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().newInstance(
                            TRetInutNFe.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static TRetInutNFe parse(java.lang.String xmlAsString)
                throws org.apache.xmlbeans.XmlException {
            // The argument is treated as XML markup, not as a file path, and malformed markup is
            // reported as XmlException.
            return (TRetInutNFe) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xmlAsString,
                            TRetInutNFe.type, null);
        }

        /**
         * Same as the one-argument form, but the XmlOptions let the caller adjust how the loader
         * reads the text.
         */
        public static TRetInutNFe parse(java.lang.String xmlAsString,
                                        org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (TRetInutNFe) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xmlAsString,
                            TRetInutNFe.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static TRetInutNFe parse(java.io.File file)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            // Reading the file can fail before any XML is seen, which is why this overload
            // declares IOException next to XmlException.
            return (TRetInutNFe) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(file, TRetInutNFe.type,
                            null);
        }

        public static TRetInutNFe parse(java.io.File file,
                                        org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TRetInutNFe) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(file, TRetInutNFe.type,
                            options);
        }

        /**
         * The loader opens the URL itself, so a connection failure arrives as IOException rather
         * than as a parse error.
         */
        public static TRetInutNFe parse(java.net.URL u)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TRetInutNFe) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(u, TRetInutNFe.type,
                            null);
        }

        public static TRetInutNFe parse(java.net.URL u,
                                        org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TRetInutNFe) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(u, TRetInutNFe.type,
                            options);
        }

        /**
         * The XML parser decodes the bytes, so the encoding declared in the document applies
         * instead of a platform default.
         */
        public static TRetInutNFe parse(java.io.InputStream is)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TRetInutNFe) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(is, TRetInutNFe.type,
                            null);
        }

        public static TRetInutNFe parse(java.io.InputStream is,
                                        org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TRetInutNFe) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(is, TRetInutNFe.type,
                            options);
        }

        /**
         * A Reader already yields characters, so an encoding declaration in the XML prolog cannot
         * change how the text is decoded here.
         */
        public static TRetInutNFe parse(java.io.Reader r)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TRetInutNFe) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(r, TRetInutNFe.type,
                            null);
        }

        public static TRetInutNFe parse(java.io.Reader r,
                                        org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (TRetInutNFe) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(r, TRetInutNFe.type,
                            options);
        }

        /**
         * StAX input declares no IOException because the reader the caller supplies does the I/O.
         */
        public static TRetInutNFe parse(javax.xml.stream.XMLStreamReader sr)
                throws org.apache.xmlbeans.XmlException {
            return (TRetInutNFe) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(sr, TRetInutNFe.type,
                            null);
        }

        public static TRetInutNFe parse(javax.xml.stream.XMLStreamReader sr,
                                        org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (TRetInutNFe) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(sr, TRetInutNFe.type,
                            options);
        }

        /**
         * The content comes from an existing DOM tree instead of from text, so nothing has to be
         * re-read from a source.
         */
        public static TRetInutNFe parse(org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException {
            return (TRetInutNFe) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(node, TRetInutNFe.type,
                            null);
        }

        public static TRetInutNFe parse(org.w3c.dom.Node node,
                                        org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (TRetInutNFe) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(node, TRetInutNFe.type,
                            options);
        }

        /**
         * XMLInputStream is the XMLBeans streaming interface, so its failures arrive as its own
         * XMLStreamException instead of IOException.
         */
        public static TRetInutNFe parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (TRetInutNFe) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xis, TRetInutNFe.type,
                            null);
        }

        public static TRetInutNFe parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (TRetInutNFe) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xis, TRetInutNFe.type,
                            options);
        }

        /**
         * Wraps the given stream so that its events are checked against this schema type as they
         * are consumed.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream
        newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(xis,
                            TRetInutNFe.type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream
        newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(xis,
                            TRetInutNFe.type, options);
        }

        /**
         * Being private, this constructor keeps Factory a holder of static methods only.
         */
        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * Looked up once, when the interface is first initialized, from the type system bound to this
     * interface's class loader; every Factory method depends on it. If the lookup throws, the JVM
     * reports an ExceptionInInitializerError on the first use of TRetInutNFe.
     */
    static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans
            .typeSystemForClassLoader(
                    TRetInutNFe.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle(
            "tretinutnfec66dtype");

    /**
     * Returns the InfInut child, or null when the XML does not contain one yet.
     */
    br.com.zenmeren.nfe.TRetInutNFe.InfInut getInfInut();

    /**
     * Stores the given InfInut as this object's child element.
     */
    void setInfInut(br.com.zenmeren.nfe.TRetInutNFe.InfInut infInut);

    /**
     * Creates an empty InfInut child and returns it, ready for its fields to be set below.
     */
    br.com.zenmeren.nfe.TRetInutNFe.InfInut addNewInfInut();

    /**
             * This is a complex type.
             */
    public interface InfInut extends org.apache.xmlbeans.XmlObject {

        /**
         * This Factory offers only newInstance, so an InfInut is either built on its own here or
         * obtained from addNewInfInut on a parent.
         */
        public static final class Factory {
            public static br.com.zenmeren.nfe.TRetInutNFe.InfInut newInstance() {
                return (br.com.zenmeren.nfe.TRetInutNFe.InfInut) org.apache.xmlbeans.XmlBeans
                        .getContextTypeLoader().newInstance(
                                br.com.zenmeren.nfe.TRetInutNFe.InfInut.type, null);
            }

            public static br.com.zenmeren.nfe.TRetInutNFe.InfInut newInstance(
                    org.apache.xmlbeans.XmlOptions options) {
                return (br.com.zenmeren.nfe.TRetInutNFe.InfInut) org.apache.xmlbeans.XmlBeans
                        .getContextTypeLoader().newInstance(
                                br.com.zenmeren.nfe.TRetInutNFe.InfInut.type,
                                options);
            }

            private Factory() {
            } // No instance of this class allowed
        }

        /**
         * Resolved the same way as TRetInutNFe.type and from the same type system name, but with
         * the handle of the nested InfInut type.
         */
        static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans
                .typeSystemForClassLoader(
                        InfInut.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle(
                "infinutd39celemtype");

        /**
         * Each field comes with two readers: get returns a plain Java value, and xget returns the
         * schema-typed object, which keeps the type so the value can be validated or handled as
         * XML.
         */
        br.com.zenmeren.nfe.TAmb.Enum getTpAmb();

        br.com.zenmeren.nfe.TAmb xgetTpAmb();

        /**
         * set converts a Java value into the schema type; xset takes a value that is already
         * typed, for example one read with xget from another document.
         */
        void setTpAmb(br.com.zenmeren.nfe.TAmb.Enum tpAmb);

        void xsetTpAmb(br.com.zenmeren.nfe.TAmb tpAmb);

        /**
         * cStat is returned as a String, not a number, so leading zeros and any non-digits stay
         * exactly as written.
         */
        java.lang.String getCStat();

        br.com.zenmeren.nfe.TStat xgetCStat();

        /**
         * tpAmb, cStat and xMotivo have no isSet or unset methods, so once these elements are
         * present they cannot be removed through this interface.
         */
        void setCStat(java.lang.String cStat);

        void xsetCStat(br.com.zenmeren.nfe.TStat cStat);

        java.lang.String getXMotivo();

        br.com.zenmeren.nfe.TMotivo xgetXMotivo();

        void setXMotivo(java.lang.String xMotivo);

        void xsetXMotivo(br.com.zenmeren.nfe.TMotivo xMotivo);

        /**
         * From CUF on, every field has isSet and unset methods, so the element may be absent; call
         * isSet before get, because get returns null for a missing element.
         */
        br.com.zenmeren.nfe.TCodUfIBGE.Enum getCUF();

        br.com.zenmeren.nfe.TCodUfIBGE xgetCUF();

        /**
         * isSetCUF reports only whether the element is present, not whether its value is valid.
         */
        boolean isSetCUF();

        void setCUF(br.com.zenmeren.nfe.TCodUfIBGE.Enum cuf);

        void xsetCUF(br.com.zenmeren.nfe.TCodUfIBGE cuf);

        /**
         * Removes the element entirely, which is not the same as writing an empty value.
         */
        void unsetCUF();

        /**
         * The year is held as a String even though xget gives Tano, so no numeric range is checked
         * on the Java side.
         */
        java.lang.String getAno();

        br.com.zenmeren.nfe.Tano xgetAno();

        boolean isSetAno();

        void setAno(java.lang.String ano);

        void xsetAno(br.com.zenmeren.nfe.Tano ano);

        void unsetAno();

        /**
         * The CNPJ text is stored as given; format rules belong to the TCnpj schema type and are
         * checked only when the object is validated.
         */
        java.lang.String getCNPJ();

        br.com.zenmeren.nfe.TCnpj xgetCNPJ();

        boolean isSetCNPJ();

        void setCNPJ(java.lang.String cnpj);

        void xsetCNPJ(br.com.zenmeren.nfe.TCnpj cnpj);

        void unsetCNPJ();

        /**
         * mod is an enumeration, so setMod accepts only the TMod.Enum constants.
         */
        br.com.zenmeren.nfe.TMod.Enum getMod();

        br.com.zenmeren.nfe.TMod xgetMod();

        boolean isSetMod();

        void setMod(br.com.zenmeren.nfe.TMod.Enum mod);

        void xsetMod(br.com.zenmeren.nfe.TMod mod);

        void unsetMod();

        java.lang.String getSerie();

        br.com.zenmeren.nfe.TSerie xgetSerie();

        boolean isSetSerie();

        void setSerie(java.lang.String serie);

        void xsetSerie(br.com.zenmeren.nfe.TSerie serie);

        void unsetSerie();

        /**
         * nNFIni and nNFFin both use TNF and are separate elements, so each must be set and unset
         * on its own.
         */
        java.lang.String getNNFIni();

        br.com.zenmeren.nfe.TNF xgetNNFIni();

        boolean isSetNNFIni();

        void setNNFIni(java.lang.String nnfIni);

        void xsetNNFIni(br.com.zenmeren.nfe.TNF nnfIni);

        void unsetNNFIni();

        java.lang.String getNNFFin();

        br.com.zenmeren.nfe.TNF xgetNNFFin();

        boolean isSetNNFFin();

        void setNNFFin(java.lang.String nnfFin);

        void xsetNNFFin(br.com.zenmeren.nfe.TNF nnfFin);

        void unsetNNFFin();

        /**
         * dhRecbto is exposed as a String even though xget gives TDateTimeUTC, so a caller that
         * needs a date object must parse the text.
         */
        java.lang.String getDhRecbto();

        br.com.zenmeren.nfe.TDateTimeUTC xgetDhRecbto();

        boolean isSetDhRecbto();

        void setDhRecbto(java.lang.String dhRecbto);

        void xsetDhRecbto(br.com.zenmeren.nfe.TDateTimeUTC dhRecbto);

        void unsetDhRecbto();

        /**
         * Like the other optional fields, an absent nProt makes getNProt return null.
         */
        java.lang.String getNProt();

        br.com.zenmeren.nfe.TProt xgetNProt();

        boolean isSetNProt();

        void setNProt(java.lang.String nProt);

        void xsetNProt(br.com.zenmeren.nfe.TProt nProt);

        /**
         * After an unset call such as this one, the matching isSet method returns false until the
         * element is written again.
         */
        void unsetNProt();
    }
}

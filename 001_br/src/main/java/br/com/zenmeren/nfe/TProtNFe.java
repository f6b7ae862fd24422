package br.com.zenmeren.nfe;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;

/**
 * An XML tProtNFe.
 *
 * This is a complex type.
 */
public interface TProtNFe extends XmlObject
{
    /**
     * This is resolved once, when the interface is initialised, through TProtNFe's own class
     * loader. If that loader cannot see the named type system, initialisation fails, and every
     * later use of TProtNFe in that loader fails as well.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TProtNFe.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("tprotnfe7045type");

    /**
     * Gets the "infProt" element
     */
    br.com.zenmeren.nfe.TProtNFe.InfProt getInfProt();

    /**
     * Sets the "infProt" element
     */
    void setInfProt(br.com.zenmeren.nfe.TProtNFe.InfProt infProt);

    /**
     * Appends and returns a new empty "infProt" element
     */
    br.com.zenmeren.nfe.TProtNFe.InfProt addNewInfProt();

    /**
     * An XML infProt.
     *
     * This is a complex type.
     */
    public interface InfProt extends XmlObject
    {
        /**
         * This uses the same type system name as TProtNFe, looked up through InfProt's class
         * loader. Only nProt, digVal, cMsg, xMsg and qrCode have isSet and unset, so only those
         * can be removed again once written.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(InfProt.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("infprot7a99elemtype");

        /**
         * Gets the "tpAmb" element
         */
        br.com.zenmeren.nfe.TAmb.Enum getTpAmb();

        /**
         * Gets (as xml) the "tpAmb" element
         */
        br.com.zenmeren.nfe.TAmb xgetTpAmb();

        /**
         * Sets the "tpAmb" element
         */
        void setTpAmb(br.com.zenmeren.nfe.TAmb.Enum tpAmb);

        /**
         * Sets (as xml) the "tpAmb" element
         */
        void xsetTpAmb(br.com.zenmeren.nfe.TAmb tpAmb);

        /**
         * Gets the "verAplic" element
         */
        java.lang.String getVerAplic();

        /**
         * Gets (as xml) the "verAplic" element
         */
        br.com.zenmeren.nfe.TVerAplic xgetVerAplic();

        /**
         * Sets the "verAplic" element
         */
        void setVerAplic(java.lang.String verAplic);

        /**
         * Sets (as xml) the "verAplic" element
         */
        void xsetVerAplic(br.com.zenmeren.nfe.TVerAplic verAplic);

        /**
         * Gets the "chNFe" element
         */
        java.lang.String getChNFe();

        /**
         * Gets (as xml) the "chNFe" element
         */
        br.com.zenmeren.nfe.TChNFe xgetChNFe();

        /**
         * Sets the "chNFe" element
         */
        void setChNFe(java.lang.String chNFe);

        /**
         * Sets (as xml) the "chNFe" element
         */
        void xsetChNFe(br.com.zenmeren.nfe.TChNFe chNFe);

        /**
         * Gets the "serie" element
         */
        java.lang.String getSerie();

        /**
         * Gets (as xml) the "serie" element
         */
        br.com.zenmeren.nfe.TSerie xgetSerie();

        /**
         * Sets the "serie" element
         */
        void setSerie(java.lang.String serie);

        /**
         * Sets (as xml) the "serie" element
         */
        void xsetSerie(br.com.zenmeren.nfe.TSerie serie);

        /**
         * Gets the "nNF" element
         */
        java.lang.String getNNF();

        /**
         * Gets (as xml) the "nNF" element
         */
        br.com.zenmeren.nfe.TNF xgetNNF();

        /**
         * Sets the "nNF" element
         */
        void setNNF(java.lang.String nnf);

        /**
         * Sets (as xml) the "nNF" element
         */
        void xsetNNF(br.com.zenmeren.nfe.TNF nnf);

        /**
         * Gets the "dhRecbto" element
         */
        java.lang.String getDhRecbto();

        /**
         * Gets (as xml) the "dhRecbto" element
         */
        br.com.zenmeren.nfe.TDateTimeUTC xgetDhRecbto();

        /**
         * Sets the "dhRecbto" element
         */
        void setDhRecbto(java.lang.String dhRecbto);

        /**
         * Sets (as xml) the "dhRecbto" element
         */
        void xsetDhRecbto(br.com.zenmeren.nfe.TDateTimeUTC dhRecbto);

        /**
         * Gets the "nProt" element
         */
        java.lang.String getNProt();

        /**
         * Gets (as xml) the "nProt" element
         */
        br.com.zenmeren.nfe.TProt xgetNProt();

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
        void xsetNProt(br.com.zenmeren.nfe.TProt nProt);

        /**
         * Unsets the "nProt" element
         */
        void unsetNProt();

        /**
         * Gets the "digVal" element
         */
        byte[] getDigVal();

        /**
         * Gets (as xml) the "digVal" element
         */
        br.com.zenmeren.nfe.DigestValueType xgetDigVal();

        /**
         * True if has "digVal" element
         */
        boolean isSetDigVal();

        /**
         * Sets the "digVal" element
         */
        void setDigVal(byte[] digVal);

        /**
         * Sets (as xml) the "digVal" element
         */
        void xsetDigVal(br.com.zenmeren.nfe.DigestValueType digVal);

        /**
         * Unsets the "digVal" element
         */
        void unsetDigVal();

        /**
         * Gets the "cStat" element
         */
        java.lang.String getCStat();

        /**
         * Gets (as xml) the "cStat" element
         */
        br.com.zenmeren.nfe.TStat xgetCStat();

        /**
         * Sets the "cStat" element
         */
        void setCStat(java.lang.String cStat);

        /**
         * Sets (as xml) the "cStat" element
         */
        void xsetCStat(br.com.zenmeren.nfe.TStat cStat);

        /**
         * Gets the "xMotivo" element
         */
        java.lang.String getXMotivo();

        /**
         * Gets (as xml) the "xMotivo" element
         */
        br.com.zenmeren.nfe.TMotivo xgetXMotivo();

        /**
         * Sets the "xMotivo" element
         */
        void setXMotivo(java.lang.String xMotivo);

        /**
         * Sets (as xml) the "xMotivo" element
         */
        void xsetXMotivo(br.com.zenmeren.nfe.TMotivo xMotivo);

        /**
         * Gets the "cMsg" element
         */
        java.lang.String getCMsg();

        /**
         * Gets (as xml) the "cMsg" element
         */
        br.com.zenmeren.nfe.TProtNFe.InfProt.CMsg xgetCMsg();

        /**
         * True if has "cMsg" element
         */
        boolean isSetCMsg();

        /**
         * Sets the "cMsg" element
         */
        void setCMsg(java.lang.String cMsg);

        /**
         * Sets (as xml) the "cMsg" element
         */
        void xsetCMsg(br.com.zenmeren.nfe.TProtNFe.InfProt.CMsg cMsg);

        /**
         * Unsets the "cMsg" element
         */
        void unsetCMsg();

        /**
         * Gets the "xMsg" element
         */
        java.lang.String getXMsg();

        /**
         * Gets (as xml) the "xMsg" element
         */
        br.com.zenmeren.nfe.TProtNFe.InfProt.XMsg xgetXMsg();

        /**
         * True if has "xMsg" element
         */
        boolean isSetXMsg();

        /**
         * Sets the "xMsg" element
         */
        void setXMsg(java.lang.String xMsg);

        /**
         * Sets (as xml) the "xMsg" element
         */
        void xsetXMsg(br.com.zenmeren.nfe.TProtNFe.InfProt.XMsg xMsg);

        /**
         * Unsets the "xMsg" element
         */
        void unsetXMsg();

        /**
         * Gets the "qrCode" element
         */
        java.lang.String getQrCode();

        /**
         * Gets (as xml) the "qrCode" element
         */
        br.com.zenmeren.nfe.TProtNFe.InfProt.QrCode xgetQrCode();

        /**
         * True if has "qrCode" element
         */
        boolean isSetQrCode();

        /**
         * Sets the "qrCode" element
         */
        void setQrCode(java.lang.String qrCode);

        /**
         * Sets (as xml) the "qrCode" element
         */
        void xsetQrCode(br.com.zenmeren.nfe.TProtNFe.InfProt.QrCode qrCode);

        /**
         * Unsets the "qrCode" element
         */
        void unsetQrCode();

        /**
         * An XML cMsg.
         *
         * This is a restricted string type.
         */
        public interface CMsg extends XmlString
        {
            /**
             * This is a restricted string. Its facets live in the schema type, not in this
             * interface, so setCMsg takes any String. A value that breaks the restriction shows up
             * only when the tree is validated.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(CMsg.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("cmsg9e53elemtype");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            public static final class Factory
            {
                /**
                 * Simple types such as cMsg can be built straight from a plain value like a
                 * String. Complex types cannot, which is why InfProt and TProtNFe have no
                 * newValue.
                 */
                public static br.com.zenmeren.nfe.TProtNFe.InfProt.CMsg newValue(Object obj) {
                  return (br.com.zenmeren.nfe.TProtNFe.InfProt.CMsg) type.newValue( obj ); }

                /**
                 * This creates an empty cMsg that is not attached to any infProt. Use xsetCMsg to
                 * place it in a tree.
                 */
                public static br.com.zenmeren.nfe.TProtNFe.InfProt.CMsg newInstance() {
                  return (br.com.zenmeren.nfe.TProtNFe.InfProt.CMsg) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }

                public static br.com.zenmeren.nfe.TProtNFe.InfProt.CMsg newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (br.com.zenmeren.nfe.TProtNFe.InfProt.CMsg) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }

                private Factory() { } // No instance of this class allowed
            }
        }

        /**
         * An XML xMsg.
         */
        public interface XMsg extends br.com.zenmeren.nfe.TString
        {
            /**
             * xMsg extends TString instead of XmlString, so it inherits whatever restriction
             * TString carries on top of its own.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(XMsg.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("xmsg6a9eelemtype");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            public static final class Factory
            {
                /**
                 * Like cMsg, this builds a standalone xMsg from a plain value. xsetXMsg puts it
                 * into an infProt.
                 */
                public static br.com.zenmeren.nfe.TProtNFe.InfProt.XMsg newValue(Object obj) {
                  return (br.com.zenmeren.nfe.TProtNFe.InfProt.XMsg) type.newValue( obj ); }

                public static br.com.zenmeren.nfe.TProtNFe.InfProt.XMsg newInstance() {
                  return (br.com.zenmeren.nfe.TProtNFe.InfProt.XMsg) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }

                public static br.com.zenmeren.nfe.TProtNFe.InfProt.XMsg newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (br.com.zenmeren.nfe.TProtNFe.InfProt.XMsg) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }

                private Factory() { } // No instance of this class allowed
            }
        }

        /**
         * An XML qrCode.
         *
         * This is a restricted string type.
         */
        public interface QrCode extends XmlString
        {
            /**
             * This restricted string follows the same pattern as cMsg. setQrCode does not check
             * the facets; only validation does.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(QrCode.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("qrcode37e3elemtype");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            public static final class Factory
            {
                /**
                 * This builds a detached qrCode from a plain value, ready for xsetQrCode.
                 */
                public static br.com.zenmeren.nfe.TProtNFe.InfProt.QrCode newValue(Object obj) {
                  return (br.com.zenmeren.nfe.TProtNFe.InfProt.QrCode) type.newValue( obj ); }

                public static br.com.zenmeren.nfe.TProtNFe.InfProt.QrCode newInstance() {
                  return (br.com.zenmeren.nfe.TProtNFe.InfProt.QrCode) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }

                public static br.com.zenmeren.nfe.TProtNFe.InfProt.QrCode newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (br.com.zenmeren.nfe.TProtNFe.InfProt.QrCode) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }

                private Factory() { } // No instance of this class allowed
            }
        }

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory
        {
            /**
             * InfProt offers no parse methods, so an instance comes from this factory or from
             * addNewInfProt on a TProtNFe. An instance made here belongs to no TProtNFe until it
             * is passed to setInfProt.
             */
            public static br.com.zenmeren.nfe.TProtNFe.InfProt newInstance() {
              return (br.com.zenmeren.nfe.TProtNFe.InfProt) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( br.com.zenmeren.nfe.TProtNFe.InfProt.type, null ); }

            public static br.com.zenmeren.nfe.TProtNFe.InfProt newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.TProtNFe.InfProt) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( br.com.zenmeren.nfe.TProtNFe.InfProt.type, options ); }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * This goes through the context type loader, which is found from the current thread's
         * context class loader, not from the loader that resolved type. The new tProtNFe is empty
         * and has no infProt until addNewInfProt or setInfProt is called.
         */
        public static br.com.zenmeren.nfe.TProtNFe newInstance() {
          return (br.com.zenmeren.nfe.TProtNFe) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( br.com.zenmeren.nfe.TProtNFe.type, null ); }

        /**
         * Null options behave like the overload without options. Otherwise the options are passed
         * through unchanged.
         */
        public static br.com.zenmeren.nfe.TProtNFe newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (br.com.zenmeren.nfe.TProtNFe) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( br.com.zenmeren.nfe.TProtNFe.type, options ); }

        /** @param xmlAsString the string value to parse */
        public static br.com.zenmeren.nfe.TProtNFe parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The argument is XML text, not a file name. Badly formed XML raises XmlException.
          // Parsing does not check content against the schema by default, so call validate() on
          // the result when conformance matters.
          return (br.com.zenmeren.nfe.TProtNFe) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, br.com.zenmeren.nfe.TProtNFe.type, null ); }

        /** @param xmlAsString the string value to parse */
        public static br.com.zenmeren.nfe.TProtNFe parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TProtNFe) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, br.com.zenmeren.nfe.TProtNFe.type, options ); }

        /** @param file the file from which to load an xml document */
        public static br.com.zenmeren.nfe.TProtNFe parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The file is opened and read by the parser. A read failure arrives as IOException, kept
          // apart from XmlException for bad content.
          return (br.com.zenmeren.nfe.TProtNFe) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, br.com.zenmeren.nfe.TProtNFe.type, null ); }

        public static br.com.zenmeren.nfe.TProtNFe parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TProtNFe) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, br.com.zenmeren.nfe.TProtNFe.type, options ); }

        public static br.com.zenmeren.nfe.TProtNFe parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opening the URL may go over the network, so connection failures also arrive as
          // IOException.
          return (br.com.zenmeren.nfe.TProtNFe) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, br.com.zenmeren.nfe.TProtNFe.type, null ); }

        public static br.com.zenmeren.nfe.TProtNFe parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TProtNFe) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, br.com.zenmeren.nfe.TProtNFe.type, options ); }

        public static br.com.zenmeren.nfe.TProtNFe parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A byte stream lets the parser take the character encoding from the XML declaration.
          return (br.com.zenmeren.nfe.TProtNFe) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, br.com.zenmeren.nfe.TProtNFe.type, null ); }

        public static br.com.zenmeren.nfe.TProtNFe parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TProtNFe) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, br.com.zenmeren.nfe.TProtNFe.type, options ); }

        public static br.com.zenmeren.nfe.TProtNFe parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A Reader supplies characters that are already decoded, so any encoding named in the
          // XML declaration plays no part in decoding.
          return (br.com.zenmeren.nfe.TProtNFe) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, br.com.zenmeren.nfe.TProtNFe.type, null ); }

        public static br.com.zenmeren.nfe.TProtNFe parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TProtNFe) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, br.com.zenmeren.nfe.TProtNFe.type, options ); }

        public static br.com.zenmeren.nfe.TProtNFe parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TProtNFe) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, br.com.zenmeren.nfe.TProtNFe.type, null ); }

        public static br.com.zenmeren.nfe.TProtNFe parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TProtNFe) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, br.com.zenmeren.nfe.TProtNFe.type, options ); }

        public static br.com.zenmeren.nfe.TProtNFe parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // This starts from an existing DOM node instead of text, so no character decoding takes
          // place.
          return (br.com.zenmeren.nfe.TProtNFe) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, br.com.zenmeren.nfe.TProtNFe.type, null ); }

        public static br.com.zenmeren.nfe.TProtNFe parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TProtNFe) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, br.com.zenmeren.nfe.TProtNFe.type, options ); }

        public static br.com.zenmeren.nfe.TProtNFe parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Besides XmlException for content, failures of the XMLInputStream itself arrive as
          // XMLStreamException.
          return (br.com.zenmeren.nfe.TProtNFe) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, br.com.zenmeren.nfe.TProtNFe.type, null ); }

        public static br.com.zenmeren.nfe.TProtNFe parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (br.com.zenmeren.nfe.TProtNFe) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, br.com.zenmeren.nfe.TProtNFe.type, options ); }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // This returns a wrapper that checks events against tProtNFe as the caller pulls them.
          // Nothing is checked before reading starts, and problems are reported during reading.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, br.com.zenmeren.nfe.TProtNFe.type, null ); }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, br.com.zenmeren.nfe.TProtNFe.type, options ); }

        private Factory() { } // No instance of this class allowed
    }
}

package br.com.zenmeren.nfe;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

/**
 * An XML type.
 * Java type: br.com.zenmeren.nfe.TEvento
 *
 * Automatically generated - do not modify.
 */
public interface TEvento extends XmlObject
{
    /**
     * Resolved when TEvento is first initialised, through its own class loader, from the same type
     * system name used in TEnviNFe. All Factory methods below pass this value.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.TEvento.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("tevento1f00type");
    
    /**
     * Gets the "infEvento" element
     */
    br.com.zenmeren.nfe.TEvento.InfEvento getInfEvento();
    
    /**
     * Sets the "infEvento" element
     */
    void setInfEvento(br.com.zenmeren.nfe.TEvento.InfEvento infEvento);
    
    /**
     * Appends and returns a new empty "infEvento" element
     */
    br.com.zenmeren.nfe.TEvento.InfEvento addNewInfEvento();
    
    /**
     * Automatically generated - do not modify.
     */
    
    public static interface InfEvento extends XmlObject
    {
        /**
         * Type of the infEvento child. Its Factory has no parse methods, so instances come from
         * addNewInfEvento on a TEvento or from newInstance below.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.TEvento.InfEvento.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("infevento467eelemtype");
        
        /**
         * Gets the "cOrgao" element
         */
        br.com.zenmeren.nfe.TCOrgaoIBGE.Enum getCOrgao();
        
        /**
         * Gets (as xml) the "cOrgao" element
         */
        br.com.zenmeren.nfe.TCOrgaoIBGE xgetCOrgao();
        
        /**
         * Sets the "cOrgao" element
         */
        void setCOrgao(br.com.zenmeren.nfe.TCOrgaoIBGE.Enum cOrgao);
        
        /**
         * Sets (as xml) the "cOrgao" element
         */
        void xsetCOrgao(br.com.zenmeren.nfe.TCOrgaoIBGE cOrgao);
        
        /**
         * Gets the "CNPJ" element
         */
        java.lang.String getCNPJ();
        
        /**
         * Gets (as xml) the "CNPJ" element
         */
        br.com.zenmeren.nfe.TCnpjOpc xgetCNPJ();
        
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
        void xsetCNPJ(br.com.zenmeren.nfe.TCnpjOpc cnpj);
        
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
         * Gets the "dhEvento" element
         */
        java.lang.String getDhEvento();
        
        /**
         * Gets (as xml) the "dhEvento" element
         */
        br.com.zenmeren.nfe.TDateTimeUTC xgetDhEvento();
        
        /**
         * True if has "dhEvento" element
         */
        boolean isSetDhEvento();
        
        /**
         * Sets the "dhEvento" element
         */
        void setDhEvento(java.lang.String dhEvento);
        
        /**
         * Sets (as xml) the "dhEvento" element
         */
        void xsetDhEvento(br.com.zenmeren.nfe.TDateTimeUTC dhEvento);
        
        /**
         * Unsets the "dhEvento" element
         */
        void unsetDhEvento();
        
        /**
         * Gets the "tpEvento" element
         */
        br.com.zenmeren.nfe.TTpEvento.Enum getTpEvento();
        
        /**
         * Gets (as xml) the "tpEvento" element
         */
        br.com.zenmeren.nfe.TTpEvento xgetTpEvento();
        
        /**
         * Sets the "tpEvento" element
         */
        void setTpEvento(br.com.zenmeren.nfe.TTpEvento.Enum tpEvento);
        
        /**
         * Sets (as xml) the "tpEvento" element
         */
        void xsetTpEvento(br.com.zenmeren.nfe.TTpEvento tpEvento);
        
        /**
         * Gets the "nSeqEvento" element
         */
        java.lang.String getNSeqEvento();
        
        /**
         * Gets (as xml) the "nSeqEvento" element
         */
        br.com.zenmeren.nfe.TEvento.InfEvento.NSeqEvento xgetNSeqEvento();
        
        /**
         * True if has "nSeqEvento" element
         */
        boolean isSetNSeqEvento();
        
        /**
         * Sets the "nSeqEvento" element
         */
        void setNSeqEvento(java.lang.String nSeqEvento);
        
        /**
         * Sets (as xml) the "nSeqEvento" element
         */
        void xsetNSeqEvento(br.com.zenmeren.nfe.TEvento.InfEvento.NSeqEvento nSeqEvento);
        
        /**
         * Unsets the "nSeqEvento" element
         */
        void unsetNSeqEvento();
        
        /**
         * Gets the "verEvento" element
         */
        java.lang.String getVerEvento();
        
        /**
         * Gets (as xml) the "verEvento" element
         */
        br.com.zenmeren.nfe.TEvento.InfEvento.VerEvento xgetVerEvento();
        
        /**
         * True if has "verEvento" element
         */
        boolean isSetVerEvento();
        
        /**
         * Sets the "verEvento" element
         */
        void setVerEvento(java.lang.String verEvento);
        
        /**
         * Sets (as xml) the "verEvento" element
         */
        void xsetVerEvento(br.com.zenmeren.nfe.TEvento.InfEvento.VerEvento verEvento);
        
        /**
         * Unsets the "verEvento" element
         */
        void unsetVerEvento();
        
        /**
         * Gets the "detEvento" element
         */
        br.com.zenmeren.nfe.DetEvento getDetEvento();
        
        /**
         * Sets the "detEvento" element
         */
        void setDetEvento(br.com.zenmeren.nfe.DetEvento detEvento);
        
        /**
         * Appends and returns a new empty "detEvento" element
         */
        br.com.zenmeren.nfe.DetEvento addNewDetEvento();
        
        /**
         * Gets the "Id" attribute
         */
        java.lang.String getId();
        
        /**
         * Gets (as xml) the "Id" attribute
         */
        br.com.zenmeren.nfe.TEvento.InfEvento.Id xgetId();
        
        /**
         * True if has "Id" attribute
         */
        boolean isSetId();
        
        /**
         * Sets the "Id" attribute
         */
        void setId(java.lang.String id);
        
        /**
         * Sets (as xml) the "Id" attribute
         */
        void xsetId(br.com.zenmeren.nfe.TEvento.InfEvento.Id id);
        
        /**
         * Unsets the "Id" attribute
         */
        void unsetId();
        
        /**
         * An XML type.
         * 
         * Automatically generated - do not modify.
         */
        public static interface NSeqEvento extends org.apache.xmlbeans.XmlString
        {
            /**
             * nSeqEvento is kept as a string type, so getNSeqEvento returns text. Callers that
             * need a number must convert it themselves, and isSetNSeqEvento tells whether the
             * element is present at all.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.TEvento.InfEvento.NSeqEvento.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("nseqevento2b9celemtype");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                /**
                 * Wraps a Java object as an nSeqEvento value through the schema type. This
                 * interface adds no checks of its own beyond that.
                 */
                public static br.com.zenmeren.nfe.TEvento.InfEvento.NSeqEvento newValue(java.lang.Object obj) {
                  return (br.com.zenmeren.nfe.TEvento.InfEvento.NSeqEvento) type.newValue( obj ); }
                
                /**
                 * Creates an empty nSeqEvento value with default options, using the thread context
                 * class loader.
                 */
                public static br.com.zenmeren.nfe.TEvento.InfEvento.NSeqEvento newInstance() {
                  return (br.com.zenmeren.nfe.TEvento.InfEvento.NSeqEvento) XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static br.com.zenmeren.nfe.TEvento.InfEvento.NSeqEvento newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (br.com.zenmeren.nfe.TEvento.InfEvento.NSeqEvento) XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An XML type.
         * 
         * Automatically generated - do not modify.
         */
        public static interface VerEvento extends org.apache.xmlbeans.XmlString
        {
            /**
             * verEvento is likewise a string type. The Java side sees only text, and any
             * restriction lives in the schema type.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.TEvento.InfEvento.VerEvento.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("vereventoaffaelemtype");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                /**
                 * Same conversion as NSeqEvento.Factory.newValue, for verEvento.
                 */
                public static br.com.zenmeren.nfe.TEvento.InfEvento.VerEvento newValue(java.lang.Object obj) {
                  return (br.com.zenmeren.nfe.TEvento.InfEvento.VerEvento) type.newValue( obj ); }
                
                public static br.com.zenmeren.nfe.TEvento.InfEvento.VerEvento newInstance() {
                  return (br.com.zenmeren.nfe.TEvento.InfEvento.VerEvento) XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static br.com.zenmeren.nfe.TEvento.InfEvento.VerEvento newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (br.com.zenmeren.nfe.TEvento.InfEvento.VerEvento) XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An XML attribute.
         * 
         * Automatically generated - do not modify.
         */
        public static interface Id extends org.apache.xmlbeans.XmlID
        {
            /**
             * Type of the Id attribute. It derives from XmlID, so under XML Schema rules its value
             * must be an NCName (for example, it cannot start with a digit) and must be unique
             * among ID values in one document.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.TEvento.InfEvento.Id.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("id0f03attrtype");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                /**
                 * Wraps a Java object as an Id value. Uniqueness across a document cannot be
                 * judged from a single value.
                 */
                public static br.com.zenmeren.nfe.TEvento.InfEvento.Id newValue(java.lang.Object obj) {
                  return (br.com.zenmeren.nfe.TEvento.InfEvento.Id) type.newValue( obj ); }
                
                public static br.com.zenmeren.nfe.TEvento.InfEvento.Id newInstance() {
                  return (br.com.zenmeren.nfe.TEvento.InfEvento.Id) XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static br.com.zenmeren.nfe.TEvento.InfEvento.Id newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (br.com.zenmeren.nfe.TEvento.InfEvento.Id) XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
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
             * Creates a standalone infEvento. Attach it with setInfEvento, or use addNewInfEvento
             * to build one in place on a TEvento.
             */
            public static br.com.zenmeren.nfe.TEvento.InfEvento newInstance() {
              return (br.com.zenmeren.nfe.TEvento.InfEvento) XmlBeans.getContextTypeLoader().newInstance( br.com.zenmeren.nfe.TEvento.InfEvento.type, null ); }
            
            public static br.com.zenmeren.nfe.TEvento.InfEvento newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.TEvento.InfEvento) XmlBeans.getContextTypeLoader().newInstance( br.com.zenmeren.nfe.TEvento.InfEvento.type, options ); }
            
            /**
             * Private; this Factory is static-only.
             */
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
         * Creates an empty TEvento with default options through the thread context class loader.
         * That loader must see the same schema set as the loader that resolved TEvento.type.
         */
        public static br.com.zenmeren.nfe.TEvento newInstance() {
          return (br.com.zenmeren.nfe.TEvento) XmlBeans.getContextTypeLoader().newInstance( br.com.zenmeren.nfe.TEvento.type, null );
        }
        
        /**
         * Options variant. Null options behave like the no-argument form.
         */
        public static br.com.zenmeren.nfe.TEvento newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (br.com.zenmeren.nfe.TEvento) XmlBeans.getContextTypeLoader().newInstance( br.com.zenmeren.nfe.TEvento.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static br.com.zenmeren.nfe.TEvento parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Throws XmlException for text that is not well-formed or cannot be read as TEvento. No
          // IOException is declared, since the source is already in memory.
          return (br.com.zenmeren.nfe.TEvento) XmlBeans.getContextTypeLoader().parse( xmlAsString, br.com.zenmeren.nfe.TEvento.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static br.com.zenmeren.nfe.TEvento parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TEvento) XmlBeans.getContextTypeLoader().parse( xmlAsString, br.com.zenmeren.nfe.TEvento.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static br.com.zenmeren.nfe.TEvento parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens and reads the file here. A missing or unreadable file is an IOException, and bad
          // content is an XmlException.
          return (br.com.zenmeren.nfe.TEvento) XmlBeans.getContextTypeLoader().parse( file, br.com.zenmeren.nfe.TEvento.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static br.com.zenmeren.nfe.TEvento parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TEvento) XmlBeans.getContextTypeLoader().parse( file, br.com.zenmeren.nfe.TEvento.type, options );
        }
        
        /** @param u the url from which to load an xml document */
        public static br.com.zenmeren.nfe.TEvento parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fetches the URL's content during the call, so it can block on I/O. It fails with
          // IOException when the resource cannot be read.
          return (br.com.zenmeren.nfe.TEvento) XmlBeans.getContextTypeLoader().parse( u, br.com.zenmeren.nfe.TEvento.type, null );
        }
        
        /** @param u the url from which to load an xml document */
        public static br.com.zenmeren.nfe.TEvento parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TEvento) XmlBeans.getContextTypeLoader().parse( u, br.com.zenmeren.nfe.TEvento.type, options );
        }
        
        /** @param is the inputstream from which to load an xml document */
        public static br.com.zenmeren.nfe.TEvento parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The encoding is taken from the bytes and the XML declaration. Prefer this over the
          // Reader form when the source encoding is not known up front.
          return (br.com.zenmeren.nfe.TEvento) XmlBeans.getContextTypeLoader().parse( is, br.com.zenmeren.nfe.TEvento.type, null );
        }
        
        /** @param is the inputstream from which to load an xml document */
        public static br.com.zenmeren.nfe.TEvento parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TEvento) XmlBeans.getContextTypeLoader().parse( is, br.com.zenmeren.nfe.TEvento.type, options );
        }
        
        /** @param r the reader from which to load an xml document */
        public static br.com.zenmeren.nfe.TEvento parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The Reader has already decoded the characters, so the encoding in the XML declaration
          // does not affect how the text is read.
          return (br.com.zenmeren.nfe.TEvento) XmlBeans.getContextTypeLoader().parse( r, br.com.zenmeren.nfe.TEvento.type, null );
        }
        
        /** @param r the reader from which to load an xml document */
        public static br.com.zenmeren.nfe.TEvento parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TEvento) XmlBeans.getContextTypeLoader().parse( r, br.com.zenmeren.nfe.TEvento.type, options );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static br.com.zenmeren.nfe.TEvento parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // StAX source. Only XmlException is declared.
          return (br.com.zenmeren.nfe.TEvento) XmlBeans.getContextTypeLoader().parse( sr, br.com.zenmeren.nfe.TEvento.type, null );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static br.com.zenmeren.nfe.TEvento parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TEvento) XmlBeans.getContextTypeLoader().parse( sr, br.com.zenmeren.nfe.TEvento.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static br.com.zenmeren.nfe.TEvento parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds from an existing DOM node instead of serialised text.
          return (br.com.zenmeren.nfe.TEvento) XmlBeans.getContextTypeLoader().parse( node, br.com.zenmeren.nfe.TEvento.type, null );
        }
        
        /** @param node the Node from which to load an xml document */
        public static br.com.zenmeren.nfe.TEvento parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TEvento) XmlBeans.getContextTypeLoader().parse( node, br.com.zenmeren.nfe.TEvento.type, options );
        }
        
        /**
         * Uses XmlBeans' own XMLInputStream type, not javax.xml.stream. Failures of that stream
         * arrive as its XMLStreamException.
         */
        public static br.com.zenmeren.nfe.TEvento parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (br.com.zenmeren.nfe.TEvento) XmlBeans.getContextTypeLoader().parse( xis, br.com.zenmeren.nfe.TEvento.type, null );
        }
        
        public static br.com.zenmeren.nfe.TEvento parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (br.com.zenmeren.nfe.TEvento) XmlBeans.getContextTypeLoader().parse( xis, br.com.zenmeren.nfe.TEvento.type, options );
        }
        
        /**
         * Returns a stream wrapper that is checked against TEvento.type while it is consumed. No
         * TEvento object is built.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, br.com.zenmeren.nfe.TEvento.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, br.com.zenmeren.nfe.TEvento.type, options );
        }
        
        /**
         * Private so nothing creates a Factory; all its members are static.
         */
        private Factory() { } // No instance of this class allowed
    }
}

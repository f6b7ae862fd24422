package br.com.zenmeren.nfe;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

/**
 * An XML type.
 * Java type: br.com.zenmeren.nfe.TEnviNFe
 *
 * Automatically generated - do not modify.
 */
public interface TEnviNFe extends XmlObject
{
    /**
     * Resolved once, when this interface is first initialised, through this interface's own class
     * loader. Every type in both files names the same type system, so they must all come from one
     * compiled schema set. Every Factory method below passes this value.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.TEnviNFe.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("tenvinfeb4batype");
    
    /**
     * Gets the "idLote" element
     */
    java.lang.String getIdLote();
    
    /**
     * Gets (as xml) the "idLote" element
     */
    TIdLote xgetIdLote();
    
    /**
     * Sets the "idLote" element
     */
    void setIdLote(java.lang.String idLote);
    
    /**
     * Sets (as xml) the "idLote" element
     */
    void xsetIdLote(TIdLote idLote);
    
    /**
     * Gets the "indSinc" element
     */
    br.com.zenmeren.nfe.TEnviNFe.IndSinc.Enum getIndSinc();
    
    /**
     * Gets (as xml) the "indSinc" element
     */
    br.com.zenmeren.nfe.TEnviNFe.IndSinc xgetIndSinc();
    
    /**
     * True if has "indSinc" element
     */
    boolean isSetIndSinc();
    
    /**
     * Sets the "indSinc" element
     */
    void setIndSinc(br.com.zenmeren.nfe.TEnviNFe.IndSinc.Enum indSinc);
    
    /**
     * Sets (as xml) the "indSinc" element
     */
    void xsetIndSinc(br.com.zenmeren.nfe.TEnviNFe.IndSinc indSinc);
    
    /**
     * Unsets the "indSinc" element
     */
    void unsetIndSinc();
    
    /**
     * Gets the "tpEmis" element
     */
    br.com.zenmeren.nfe.TEnviNFe.TpEmis.Enum getTpEmis();
    
    /**
     * Gets (as xml) the "tpEmis" element
     */
    br.com.zenmeren.nfe.TEnviNFe.TpEmis xgetTpEmis();
    
    /**
     * True if has "tpEmis" element
     */
    boolean isSetTpEmis();
    
    /**
     * Sets the "tpEmis" element
     */
    void setTpEmis(br.com.zenmeren.nfe.TEnviNFe.TpEmis.Enum tpEmis);
    
    /**
     * Sets (as xml) the "tpEmis" element
     */
    void xsetTpEmis(br.com.zenmeren.nfe.TEnviNFe.TpEmis tpEmis);
    
    /**
     * Unsets the "tpEmis" element
     */
    void unsetTpEmis();
    
    /**
     * Gets the "tpAmb" element
     */
    br.com.zenmeren.nfe.TAmb.Enum getTpAmb();
    
    /**
     * Gets (as xml) the "tpAmb" element
     */
    br.com.zenmeren.nfe.TAmb xgetTpAmb();
    
    /**
     * True if has "tpAmb" element
     */
    boolean isSetTpAmb();
    
    /**
     * Sets the "tpAmb" element
     */
    void setTpAmb(br.com.zenmeren.nfe.TAmb.Enum tpAmb);
    
    /**
     * Sets (as xml) the "tpAmb" element
     */
    void xsetTpAmb(br.com.zenmeren.nfe.TAmb tpAmb);
    
    /**
     * Unsets the "tpAmb" element
     */
    void unsetTpAmb();
    
    /**
     * Gets the "NFe" element
     */
    br.com.zenmeren.nfe.TNFe getNFe();
    
    /**
     * Sets the "NFe" element
     */
    void setNFe(br.com.zenmeren.nfe.TNFe nFe);
    
    /**
     * Appends and returns a new empty "NFe" element
     */
    br.com.zenmeren.nfe.TNFe addNewNFe();
    
    /**
     * Gets the "versao" attribute
     */
    br.com.zenmeren.nfe.TVerNFe.Enum getVersao();
    
    /**
     * Gets (as xml) the "versao" attribute
     */
    br.com.zenmeren.nfe.TVerNFe xgetVersao();
    
    /**
     * True if has "versao" attribute
     */
    boolean isSetVersao();
    
    /**
     * Sets the "versao" attribute
     */
    void setVersao(br.com.zenmeren.nfe.TVerNFe.Enum versao);
    
    /**
     * Sets (as xml) the "versao" attribute
     */
    void xsetVersao(br.com.zenmeren.nfe.TVerNFe versao);
    
    /**
     * Unsets the "versao" attribute
     */
    void unsetVersao();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Builds an empty instance with default options (null). The context type loader works from
         * the thread's context class loader, not the loader that resolved type above, so both
         * loaders must see the same schema set.
         */
        public static br.com.zenmeren.nfe.TEnviNFe newInstance() {
          return (br.com.zenmeren.nfe.TEnviNFe) XmlBeans.getContextTypeLoader().newInstance( br.com.zenmeren.nfe.TEnviNFe.type, null );
        }
        
        /**
         * Same as newInstance() but with caller options. Passing null behaves like the no-argument
         * form.
         */
        public static br.com.zenmeren.nfe.TEnviNFe newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (br.com.zenmeren.nfe.TEnviNFe) XmlBeans.getContextTypeLoader().newInstance( br.com.zenmeren.nfe.TEnviNFe.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static br.com.zenmeren.nfe.TEnviNFe parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Throws XmlException when the text is not well-formed XML or cannot be read as this
          // type. No IOException is declared, since the source is already in memory.
          return (br.com.zenmeren.nfe.TEnviNFe) XmlBeans.getContextTypeLoader().parse( xmlAsString, br.com.zenmeren.nfe.TEnviNFe.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static br.com.zenmeren.nfe.TEnviNFe parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TEnviNFe) XmlBeans.getContextTypeLoader().parse( xmlAsString, br.com.zenmeren.nfe.TEnviNFe.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static br.com.zenmeren.nfe.TEnviNFe parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file during the call. A missing or unreadable file surfaces as IOException,
          // and bad content as XmlException.
          return (br.com.zenmeren.nfe.TEnviNFe) XmlBeans.getContextTypeLoader().parse( file, br.com.zenmeren.nfe.TEnviNFe.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static br.com.zenmeren.nfe.TEnviNFe parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TEnviNFe) XmlBeans.getContextTypeLoader().parse( file, br.com.zenmeren.nfe.TEnviNFe.type, options );
        }
        
        /** @param u the url from which to load an xml document */
        public static br.com.zenmeren.nfe.TEnviNFe parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens and reads the URL during the call, so it can block on I/O. It fails with
          // IOException when the resource cannot be read.
          return (br.com.zenmeren.nfe.TEnviNFe) XmlBeans.getContextTypeLoader().parse( u, br.com.zenmeren.nfe.TEnviNFe.type, null );
        }
        
        /** @param u the url from which to load an xml document */
        public static br.com.zenmeren.nfe.TEnviNFe parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TEnviNFe) XmlBeans.getContextTypeLoader().parse( u, br.com.zenmeren.nfe.TEnviNFe.type, options );
        }
        
        /** @param is the inputstream from which to load an xml document */
        public static br.com.zenmeren.nfe.TEnviNFe parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // With a byte stream, the character encoding is taken from the bytes and the XML
          // declaration.
          return (br.com.zenmeren.nfe.TEnviNFe) XmlBeans.getContextTypeLoader().parse( is, br.com.zenmeren.nfe.TEnviNFe.type, null );
        }
        
        /** @param is the inputstream from which to load an xml document */
        public static br.com.zenmeren.nfe.TEnviNFe parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TEnviNFe) XmlBeans.getContextTypeLoader().parse( is, br.com.zenmeren.nfe.TEnviNFe.type, options );
        }
        
        /** @param r the reader from which to load an xml document */
        public static br.com.zenmeren.nfe.TEnviNFe parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The Reader has already decoded the characters, so an encoding named in the XML
          // declaration does not change how the text is read.
          return (br.com.zenmeren.nfe.TEnviNFe) XmlBeans.getContextTypeLoader().parse( r, br.com.zenmeren.nfe.TEnviNFe.type, null );
        }
        
        /** @param r the reader from which to load an xml document */
        public static br.com.zenmeren.nfe.TEnviNFe parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TEnviNFe) XmlBeans.getContextTypeLoader().parse( r, br.com.zenmeren.nfe.TEnviNFe.type, options );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static br.com.zenmeren.nfe.TEnviNFe parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // StAX source. Only XmlException is declared for this overload.
          return (br.com.zenmeren.nfe.TEnviNFe) XmlBeans.getContextTypeLoader().parse( sr, br.com.zenmeren.nfe.TEnviNFe.type, null );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static br.com.zenmeren.nfe.TEnviNFe parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TEnviNFe) XmlBeans.getContextTypeLoader().parse( sr, br.com.zenmeren.nfe.TEnviNFe.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static br.com.zenmeren.nfe.TEnviNFe parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the object from an existing DOM node instead of from serialised text.
          return (br.com.zenmeren.nfe.TEnviNFe) XmlBeans.getContextTypeLoader().parse( node, br.com.zenmeren.nfe.TEnviNFe.type, null );
        }
        
        /** @param node the Node from which to load an xml document */
        public static br.com.zenmeren.nfe.TEnviNFe parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TEnviNFe) XmlBeans.getContextTypeLoader().parse( node, br.com.zenmeren.nfe.TEnviNFe.type, options );
        }
        
        /**
         * Takes the XmlBeans-specific XMLInputStream, not javax.xml.stream. It also declares that
         * package's XMLStreamException.
         */
        public static br.com.zenmeren.nfe.TEnviNFe parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (br.com.zenmeren.nfe.TEnviNFe) XmlBeans.getContextTypeLoader().parse( xis, br.com.zenmeren.nfe.TEnviNFe.type, null );
        }
        
        public static br.com.zenmeren.nfe.TEnviNFe parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (br.com.zenmeren.nfe.TEnviNFe) XmlBeans.getContextTypeLoader().parse( xis, br.com.zenmeren.nfe.TEnviNFe.type, options );
        }
        
        /**
         * Returns a wrapper stream that is checked against TEnviNFe.type while it is read. No
         * TEnviNFe object is built.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, br.com.zenmeren.nfe.TEnviNFe.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, br.com.zenmeren.nfe.TEnviNFe.type, options );
        }
        
        /**
         * Private so nothing creates a Factory; all its members are static.
         */
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Automatically generated - do not modify.
     */
    
    public static interface IndSinc extends org.apache.xmlbeans.XmlString
    {
        /**
         * String type local to the indSinc element, resolved from the same type system as
         * TEnviNFe.type.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.TEnviNFe.IndSinc.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("indsinc80b0elemtype");
        
        /**
         * Returns the value as this type's Enum singleton, which can be compared with == against
         * X_0 and X_1.
         */
        org.apache.xmlbeans.StringEnumAbstractBase enumValue();
        void set(org.apache.xmlbeans.StringEnumAbstractBase e);
        
        /**
         * forString returns null for unknown text, so these strings must match the entries in
         * Enum.table exactly.
         */
        static final Enum X_0 = Enum.forString("0");
        static final Enum X_1 = Enum.forString("1");
        /**
         * These are switch codes, not the digits: INT_X_0 is 1 and INT_X_1 is 2, so intValue() of
         * "0" is 1.
         */
        static final int INT_X_0 = Enum.INT_X_0;
        static final int INT_X_1 = Enum.INT_X_1;
        
        /**
         * Enumeration value class for br.com.zenmeren.nfe.TEnviNFe$IndSinc.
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
         * public constructor. See the constants defined within this
         * class for all the valid values.
         */
        static final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
        {
            /**
             * Returns the enum value for a string, or null if none.
             */
            public static Enum forString(java.lang.String s)
                { return (Enum)table.forString(s); }
            /**
             * Returns the enum value corresponding to an int, or null if none.
             */
            public static Enum forInt(int i)
                { return (Enum)table.forInt(i); }
            
            /**
             * Private so the only instances are those built in table; that is what makes ==
             * comparison valid.
             */
            private Enum(java.lang.String s, int i)
                { super(s, i); }
            
            /**
             * Codes start at 1 and are independent of the string, so "0" gets code 1.
             */
            static final int INT_X_0 = 1;
            static final int INT_X_1 = 2;
            
            /**
             * Lookup behind forString and forInt. A new value here also needs matching X_ and
             * INT_X_ constants in the outer interface.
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
             * Changing this breaks deserialising Enum values written with the current class.
             */
            private static final long serialVersionUID = 1L;
            /**
             * Maps a deserialised copy back to the singleton with the same code, so == comparisons
             * still hold after serialisation.
             */
            private java.lang.Object readResolve() { return forInt(intValue()); } 
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Converts a Java object into a value of this simple type through the schema type
             * itself, not through the context loader.
             */
            public static br.com.zenmeren.nfe.TEnviNFe.IndSinc newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.TEnviNFe.IndSinc) type.newValue( obj ); }
            
            /**
             * Creates an empty indSinc value with default options.
             */
            public static br.com.zenmeren.nfe.TEnviNFe.IndSinc newInstance() {
              return (br.com.zenmeren.nfe.TEnviNFe.IndSinc) XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static br.com.zenmeren.nfe.TEnviNFe.IndSinc newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.TEnviNFe.IndSinc) XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            /**
             * Private; this Factory is static-only.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * Automatically generated - do not modify.
     */
    
    public static interface TpEmis extends org.apache.xmlbeans.XmlString
    {
        /**
         * String type local to the tpEmis element, from the same shared type system.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            XmlBeans.typeSystemForClassLoader(br.com.zenmeren.nfe.TEnviNFe.TpEmis.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("tpemisf344elemtype");
        
        org.apache.xmlbeans.StringEnumAbstractBase enumValue();
        void set(org.apache.xmlbeans.StringEnumAbstractBase e);
        
        /**
         * Only these seven strings have constants. For example, forString("3") and forString("8")
         * return null.
         */
        static final Enum X_1 = Enum.forString("1");
        static final Enum X_2 = Enum.forString("2");
        static final Enum X_4 = Enum.forString("4");
        static final Enum X_5 = Enum.forString("5");
        static final Enum X_6 = Enum.forString("6");
        static final Enum X_7 = Enum.forString("7");
        static final Enum X_9 = Enum.forString("9");
        /**
         * The codes stop matching the digits once a digit is skipped: INT_X_4 is 3 and INT_X_9 is
         * 7.
         */
        static final int INT_X_1 = Enum.INT_X_1;
        static final int INT_X_2 = Enum.INT_X_2;
        static final int INT_X_4 = Enum.INT_X_4;
        static final int INT_X_5 = Enum.INT_X_5;
        static final int INT_X_6 = Enum.INT_X_6;
        static final int INT_X_7 = Enum.INT_X_7;
        static final int INT_X_9 = Enum.INT_X_9;
        
        /**
         * Enumeration value class for br.com.zenmeren.nfe.TEnviNFe$TpEmis.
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
         * public constructor. See the constants defined within this
         * class for all the valid values.
         */
        static final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
        {
            /**
             * Returns the enum value for a string, or null if none.
             */
            public static Enum forString(java.lang.String s)
                { return (Enum)table.forString(s); }
            /**
             * Returns the enum value corresponding to an int, or null if none.
             */
            public static Enum forInt(int i)
                { return (Enum)table.forInt(i); }
            
            private Enum(java.lang.String s, int i)
                { super(s, i); }
            
            /**
             * Codes run from 1 to 7. For example, forInt(7) returns the "9" value, and forInt(9)
             * returns null.
             */
            static final int INT_X_1 = 1;
            static final int INT_X_2 = 2;
            static final int INT_X_4 = 3;
            static final int INT_X_5 = 4;
            static final int INT_X_6 = 5;
            static final int INT_X_7 = 6;
            static final int INT_X_9 = 7;
            
            /**
             * readResolve looks values up by code. Renumbering an existing INT_X_ constant
             * therefore changes what stored or serialised codes turn back into.
             */
            public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
                new org.apache.xmlbeans.StringEnumAbstractBase.Table
            (
                new Enum[]
                {
                    new Enum("1", INT_X_1),
                    new Enum("2", INT_X_2),
                    new Enum("4", INT_X_4),
                    new Enum("5", INT_X_5),
                    new Enum("6", INT_X_6),
                    new Enum("7", INT_X_7),
                    new Enum("9", INT_X_9),
                }
            );
            private static final long serialVersionUID = 1L;
            /**
             * A value serialised as "4" carries code 3. If codes were renumbered, it would come
             * back as whichever value now holds 3.
             */
            private java.lang.Object readResolve() { return forInt(intValue()); } 
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Converts a Java object into a tpEmis value through the schema type.
             */
            public static br.com.zenmeren.nfe.TEnviNFe.TpEmis newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.TEnviNFe.TpEmis) type.newValue( obj ); }
            
            /**
             * Creates an empty tpEmis value with default options.
             */
            public static br.com.zenmeren.nfe.TEnviNFe.TpEmis newInstance() {
              return (br.com.zenmeren.nfe.TEnviNFe.TpEmis) XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static br.com.zenmeren.nfe.TEnviNFe.TpEmis newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.TEnviNFe.TpEmis) XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
}

package br.com.zenmeren.nfe;

/**
 * An XML complex type.
 * Java type: br.com.zenmeren.nfe.TEnderEmi
 */
public interface TEnderEmi extends org.apache.xmlbeans.XmlObject
{
    /**
     * The schema type is looked up once, when this interface is initialized, through the class
     * loader that loaded it. If the lookup throws, the interface cannot be initialized, and every
     * accessor and Factory method that depends on it fails. Elements that have isSet and unset
     * methods (xCpl, cPais, xPais, fone) are optional, while the others can only be replaced.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
            TEnderEmi.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("tenderemifd7ctype");
    
    /**
     * Gets the "xLgr" element
     */
    java.lang.String getXLgr();
    
    /**
     * Gets (as xml) the "xLgr" element
     */
    br.com.zenmeren.nfe.TEnderEmi.XLgr xgetXLgr();
    
    /**
     * Sets the "xLgr" element
     */
    void setXLgr(java.lang.String xLgr);
    
    /**
     * Sets (as xml) the "xLgr" element
     */
    void xsetXLgr(br.com.zenmeren.nfe.TEnderEmi.XLgr xLgr);
    
    /**
     * Gets the "nro" element
     */
    java.lang.String getNro();
    
    /**
     * Gets (as xml) the "nro" element
     */
    br.com.zenmeren.nfe.TEnderEmi.Nro xgetNro();
    
    /**
     * Sets the "nro" element
     */
    void setNro(java.lang.String nro);
    
    /**
     * Sets (as xml) the "nro" element
     */
    void xsetNro(br.com.zenmeren.nfe.TEnderEmi.Nro nro);
    
    /**
     * Gets the "xCpl" element
     */
    java.lang.String getXCpl();
    
    /**
     * Gets (as xml) the "xCpl" element
     */
    br.com.zenmeren.nfe.TEnderEmi.XCpl xgetXCpl();
    
    /**
     * True if has "xCpl" element
     */
    boolean isSetXCpl();
    
    /**
     * Sets the "xCpl" element
     */
    void setXCpl(java.lang.String xCpl);
    
    /**
     * Sets (as xml) the "xCpl" element
     */
    void xsetXCpl(br.com.zenmeren.nfe.TEnderEmi.XCpl xCpl);
    
    /**
     * Unsets the "xCpl" element
     */
    void unsetXCpl();
    
    /**
     * Gets the "xBairro" element
     */
    java.lang.String getXBairro();
    
    /**
     * Gets (as xml) the "xBairro" element
     */
    br.com.zenmeren.nfe.TEnderEmi.XBairro xgetXBairro();
    
    /**
     * Sets the "xBairro" element
     */
    void setXBairro(java.lang.String xBairro);
    
    /**
     * Sets (as xml) the "xBairro" element
     */
    void xsetXBairro(br.com.zenmeren.nfe.TEnderEmi.XBairro xBairro);
    
    /**
     * Gets the "cMun" element
     */
    java.lang.String getCMun();
    
    /**
     * Gets (as xml) the "cMun" element
     */
    br.com.zenmeren.nfe.TCodMunIBGE xgetCMun();
    
    /**
     * Sets the "cMun" element
     */
    void setCMun(java.lang.String cMun);
    
    /**
     * Sets (as xml) the "cMun" element
     */
    void xsetCMun(br.com.zenmeren.nfe.TCodMunIBGE cMun);
    
    /**
     * Gets the "xMun" element
     */
    java.lang.String getXMun();
    
    /**
     * Gets (as xml) the "xMun" element
     */
    br.com.zenmeren.nfe.TEnderEmi.XMun xgetXMun();
    
    /**
     * Sets the "xMun" element
     */
    void setXMun(java.lang.String xMun);
    
    /**
     * Sets (as xml) the "xMun" element
     */
    void xsetXMun(br.com.zenmeren.nfe.TEnderEmi.XMun xMun);
    
    /**
     * Gets the "UF" element
     */
    br.com.zenmeren.nfe.TUfEmi.Enum getUF();
    
    /**
     * Gets (as xml) the "UF" element
     */
    br.com.zenmeren.nfe.TUfEmi xgetUF();
    
    /**
     * Sets the "UF" element
     */
    void setUF(br.com.zenmeren.nfe.TUfEmi.Enum uf);
    
    /**
     * Sets (as xml) the "UF" element
     */
    void xsetUF(br.com.zenmeren.nfe.TUfEmi uf);
    
    /**
     * Gets the "CEP" element
     */
    java.lang.String getCEP();
    
    /**
     * Gets (as xml) the "CEP" element
     */
    br.com.zenmeren.nfe.TEnderEmi.CEP xgetCEP();
    
    /**
     * Sets the "CEP" element
     */
    void setCEP(java.lang.String cep);
    
    /**
     * Sets (as xml) the "CEP" element
     */
    void xsetCEP(br.com.zenmeren.nfe.TEnderEmi.CEP cep);
    
    /**
     * Gets the "cPais" element
     */
    br.com.zenmeren.nfe.TEnderEmi.CPais.Enum getCPais();
    
    /**
     * Gets (as xml) the "cPais" element
     */
    br.com.zenmeren.nfe.TEnderEmi.CPais xgetCPais();
    
    /**
     * True if has "cPais" element
     */
    boolean isSetCPais();
    
    /**
     * Sets the "cPais" element
     */
    void setCPais(br.com.zenmeren.nfe.TEnderEmi.CPais.Enum cPais);
    
    /**
     * Sets (as xml) the "cPais" element
     */
    void xsetCPais(br.com.zenmeren.nfe.TEnderEmi.CPais cPais);
    
    /**
     * Unsets the "cPais" element
     */
    void unsetCPais();
    
    /**
     * Gets the "xPais" element
     */
    br.com.zenmeren.nfe.TEnderEmi.XPais.Enum getXPais();
    
    /**
     * Gets (as xml) the "xPais" element
     */
    br.com.zenmeren.nfe.TEnderEmi.XPais xgetXPais();
    
    /**
     * True if has "xPais" element
     */
    boolean isSetXPais();
    
    /**
     * Sets the "xPais" element
     */
    void setXPais(br.com.zenmeren.nfe.TEnderEmi.XPais.Enum xPais);
    
    /**
     * Sets (as xml) the "xPais" element
     */
    void xsetXPais(br.com.zenmeren.nfe.TEnderEmi.XPais xPais);
    
    /**
     * Unsets the "xPais" element
     */
    void unsetXPais();
    
    /**
     * Gets the "fone" element
     */
    java.lang.String getFone();
    
    /**
     * Gets (as xml) the "fone" element
     */
    br.com.zenmeren.nfe.TEnderEmi.Fone xgetFone();
    
    /**
     * True if has "fone" element
     */
    boolean isSetFone();
    
    /**
     * Sets the "fone" element
     */
    void setFone(java.lang.String fone);
    
    /**
     * Sets (as xml) the "fone" element
     */
    void xsetFone(br.com.zenmeren.nfe.TEnderEmi.Fone fone);
    
    /**
     * Unsets the "fone" element
     */
    void unsetFone();
    
    /**
     * The type of the "xLgr" element.
     */
    public interface XLgr extends br.com.zenmeren.nfe.TString
    {
        /**
         * Every nested type resolves its handle from the same type system as the outer type. They
         * must be loaded by a class loader that can see that type system.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
                XLgr.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("xlgrdf41elemtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * The given object is turned into a value of this simple type by the schema type
             * itself. The cast relies on type being this element's type.
             */
            public static br.com.zenmeren.nfe.TEnderEmi.XLgr newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.TEnderEmi.XLgr) type.newValue( obj ); }
            
            public static br.com.zenmeren.nfe.TEnderEmi.XLgr newInstance() {
              // This creates an empty value with default options, using the thread's context type
              // loader.
              return (br.com.zenmeren.nfe.TEnderEmi.XLgr) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static br.com.zenmeren.nfe.TEnderEmi.XLgr newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.TEnderEmi.XLgr) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * The type of the "nro" element.
     */
    public interface Nro extends br.com.zenmeren.nfe.TString
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
                Nro.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("nro8985elemtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static br.com.zenmeren.nfe.TEnderEmi.Nro newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.TEnderEmi.Nro) type.newValue( obj ); }
            
            public static br.com.zenmeren.nfe.TEnderEmi.Nro newInstance() {
              return (br.com.zenmeren.nfe.TEnderEmi.Nro) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static br.com.zenmeren.nfe.TEnderEmi.Nro newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.TEnderEmi.Nro) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * The type of the "xCpl" element.
     */
    public interface XCpl extends br.com.zenmeren.nfe.TString
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
                XCpl.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("xcpl42f9elemtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static br.com.zenmeren.nfe.TEnderEmi.XCpl newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.TEnderEmi.XCpl) type.newValue( obj ); }
            
            public static br.com.zenmeren.nfe.TEnderEmi.XCpl newInstance() {
              return (br.com.zenmeren.nfe.TEnderEmi.XCpl) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static br.com.zenmeren.nfe.TEnderEmi.XCpl newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.TEnderEmi.XCpl) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * The type of the "xBairro" element.
     */
    public interface XBairro extends br.com.zenmeren.nfe.TString
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
                XBairro.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("xbairro4cf3elemtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static br.com.zenmeren.nfe.TEnderEmi.XBairro newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.TEnderEmi.XBairro) type.newValue( obj ); }
            
            public static br.com.zenmeren.nfe.TEnderEmi.XBairro newInstance() {
              return (br.com.zenmeren.nfe.TEnderEmi.XBairro) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static br.com.zenmeren.nfe.TEnderEmi.XBairro newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.TEnderEmi.XBairro) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * The type of the "xMun" element.
     */
    public interface XMun extends br.com.zenmeren.nfe.TString
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
                XMun.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("xmun6a72elemtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static br.com.zenmeren.nfe.TEnderEmi.XMun newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.TEnderEmi.XMun) type.newValue( obj ); }
            
            public static br.com.zenmeren.nfe.TEnderEmi.XMun newInstance() {
              return (br.com.zenmeren.nfe.TEnderEmi.XMun) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static br.com.zenmeren.nfe.TEnderEmi.XMun newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.TEnderEmi.XMun) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * The type of the "CEP" element.
     */
    public interface CEP extends org.apache.xmlbeans.XmlString
    {
        /**
         * CEP extends XmlString directly rather than TString, unlike most other elements here. Its
         * restrictions come only from the schema type resolved below.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
                CEP.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("cepcca2elemtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static br.com.zenmeren.nfe.TEnderEmi.CEP newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.TEnderEmi.CEP) type.newValue( obj ); }
            
            public static br.com.zenmeren.nfe.TEnderEmi.CEP newInstance() {
              return (br.com.zenmeren.nfe.TEnderEmi.CEP) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static br.com.zenmeren.nfe.TEnderEmi.CEP newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.TEnderEmi.CEP) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * The type of the "cPais" element.
     */
    public interface CPais extends br.com.zenmeren.nfe.TString
    {
        /**
         * The cPais value is limited to the single entry in Enum.table below.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
                CPais.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("cpais6ef2elemtype");
        
        /**
         * This call reads Enum.table, which is filled in when Enum is initialized before forString
         * runs. The constant is therefore never built from an empty table.
         */
        public static final br.com.zenmeren.nfe.TEnderEmi.CPais.Enum X_1058 = br.com.zenmeren.nfe.TEnderEmi.CPais.Enum.forString("1058");
        
        /**
         * Enum.INT_X_1058 is a compile-time constant, so its value is copied into every class that
         * uses it. Changing the number requires recompiling those callers as well.
         */
        public static final int INT_X_1058 = br.com.zenmeren.nfe.TEnderEmi.CPais.Enum.INT_X_1058;
        
        /**
         * Gets the enum value
         */
        org.apache.xmlbeans.StringEnumAbstractBase enumValue();
        
        /**
         * Sets the enum value
         */
        void set(org.apache.xmlbeans.StringEnumAbstractBase e);
        
        /**
         * Enumeration values of the "cPais" element.
         */
        public static final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
        {
            /**
             * Returns the enum value for a string, or null if none.
             */
            public static br.com.zenmeren.nfe.TEnderEmi.CPais.Enum forString(java.lang.String s)
                { return (br.com.zenmeren.nfe.TEnderEmi.CPais.Enum)table.forString(s); }
            /**
             * Returns the enum value corresponding to an int, or null if none.
             */
            public static br.com.zenmeren.nfe.TEnderEmi.CPais.Enum forInt(int i)
                { return (br.com.zenmeren.nfe.TEnderEmi.CPais.Enum)table.forInt(i); }
            
            /**
             * The constructor is private, so the table entries are the only instances that can
             * exist. That is what allows identity comparison of values.
             */
            private Enum(java.lang.String s, int i)
                { super(s, i); }
            
            /**
             * Each string value has a fixed int code, starting at 1 and unique within this enum.
             * forInt, readResolve and any switch on intValue() rely on these codes matching the
             * table below.
             */
            static final int INT_X_1058 = 1;
            
            /**
             * This table lists every string the element accepts. forString returns null for
             * anything else, so callers must handle null before using the result.
             */
            public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
                new org.apache.xmlbeans.StringEnumAbstractBase.Table
            (
                new br.com.zenmeren.nfe.TEnderEmi.CPais.Enum[]
                {
                    new br.com.zenmeren.nfe.TEnderEmi.CPais.Enum("1058", INT_X_1058),
                }
            );
            /**
             * Previously serialized enum values can only be read back while this number stays the
             * same.
             */
            private static final long serialVersionUID = 1L;
            /**
             * Deserialization would otherwise create a second object with the same code, so this
             * swaps it for the matching instance held in the table. Code that compares enum values
             * with == depends on this, and it only works while intValue() still matches a table
             * entry.
             */
            private java.lang.Object readResolve() { return forInt(intValue()); } 
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static br.com.zenmeren.nfe.TEnderEmi.CPais newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.TEnderEmi.CPais) type.newValue( obj ); }
            
            public static br.com.zenmeren.nfe.TEnderEmi.CPais newInstance() {
              return (br.com.zenmeren.nfe.TEnderEmi.CPais) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static br.com.zenmeren.nfe.TEnderEmi.CPais newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.TEnderEmi.CPais) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * The type of the "xPais" element.
     */
    public interface XPais extends br.com.zenmeren.nfe.TString
    {
        /**
         * xPais has a fixed set of spellings, listed in Enum.table below.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
                XPais.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("xpaisb63delemtype");
        
        /**
         * These are two distinct constants for two spellings. A check for this value has to accept
         * either BRASIL or BRASIL_2, because an equality test against only one of them misses the
         * other.
         */
        public static final br.com.zenmeren.nfe.TEnderEmi.XPais.Enum BRASIL = br.com.zenmeren.nfe.TEnderEmi.XPais.Enum.forString("Brasil");
        public static final br.com.zenmeren.nfe.TEnderEmi.XPais.Enum BRASIL_2 = br.com.zenmeren.nfe.TEnderEmi.XPais.Enum.forString("BRASIL");
        
        /**
         * These are compile-time constants copied from Enum. Callers that use them in a switch
         * keep the old values until they are recompiled.
         */
        public static final int INT_BRASIL = br.com.zenmeren.nfe.TEnderEmi.XPais.Enum.INT_BRASIL;
        public static final int INT_BRASIL_2 = br.com.zenmeren.nfe.TEnderEmi.XPais.Enum.INT_BRASIL_2;
        
        /**
         * Gets the enum value
         */
        org.apache.xmlbeans.StringEnumAbstractBase enumValue();
        
        /**
         * Sets the enum value
         */
        void set(org.apache.xmlbeans.StringEnumAbstractBase e);
        
        /**
         * Enumeration values of the "xPais" element.
         */
        public static final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
        {
            /**
             * Returns the enum value for a string, or null if none.
             */
            public static br.com.zenmeren.nfe.TEnderEmi.XPais.Enum forString(java.lang.String s)
                { return (br.com.zenmeren.nfe.TEnderEmi.XPais.Enum)table.forString(s); }
            /**
             * Returns the enum value corresponding to an int, or null if none.
             */
            public static br.com.zenmeren.nfe.TEnderEmi.XPais.Enum forInt(int i)
                { return (br.com.zenmeren.nfe.TEnderEmi.XPais.Enum)table.forInt(i); }
            
            /**
             * The constructor is private, so the table entries are the only instances that can
             * exist, one per accepted spelling.
             */
            private Enum(java.lang.String s, int i)
                { super(s, i); }
            
            /**
             * The codes 1 and 2 keep the two spellings apart, so a switch on intValue() must
             * handle both to cover every accepted value.
             */
            static final int INT_BRASIL = 1;
            static final int INT_BRASIL_2 = 2;
            
            /**
             * "Brasil" and "BRASIL" are separate entries, so lookup does not ignore case. A third
             * spelling such as "brasil" is not found, and forString returns null for it.
             */
            public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
                new org.apache.xmlbeans.StringEnumAbstractBase.Table
            (
                new br.com.zenmeren.nfe.TEnderEmi.XPais.Enum[]
                {
                    new br.com.zenmeren.nfe.TEnderEmi.XPais.Enum("Brasil", INT_BRASIL),
                    new br.com.zenmeren.nfe.TEnderEmi.XPais.Enum("BRASIL", INT_BRASIL_2),
                }
            );
            private static final long serialVersionUID = 1L;
            /**
             * Deserialization would otherwise create a second object with the same code, so this
             * swaps it for the matching instance held in the table. The two spellings resolve
             * separately, by their own codes.
             */
            private java.lang.Object readResolve() { return forInt(intValue()); } 
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static br.com.zenmeren.nfe.TEnderEmi.XPais newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.TEnderEmi.XPais) type.newValue( obj ); }
            
            /**
             * This creates an empty xPais value, using the thread's context type loader and
             * default options.
             */
            public static br.com.zenmeren.nfe.TEnderEmi.XPais newInstance() {
              return (br.com.zenmeren.nfe.TEnderEmi.XPais) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static br.com.zenmeren.nfe.TEnderEmi.XPais newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.TEnderEmi.XPais) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * The type of the "fone" element.
     */
    public interface Fone extends org.apache.xmlbeans.XmlString
    {
        /**
         * Fone extends XmlString directly rather than TString, like CEP. Its restrictions come
         * only from the schema type resolved below.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
                Fone.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("fone8320elemtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static br.com.zenmeren.nfe.TEnderEmi.Fone newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.TEnderEmi.Fone) type.newValue( obj ); }
            
            public static br.com.zenmeren.nfe.TEnderEmi.Fone newInstance() {
              return (br.com.zenmeren.nfe.TEnderEmi.Fone) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static br.com.zenmeren.nfe.TEnderEmi.Fone newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.TEnderEmi.Fone) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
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
         * The outer type has no newValue, because it is a complex type with child elements rather
         * than a single text value. Instances start empty and are filled through the setters.
         */
        public static br.com.zenmeren.nfe.TEnderEmi newInstance() {
          // The context type loader comes from the current thread, not from the loader that
          // resolved the type. Null options mean the defaults.
          return (br.com.zenmeren.nfe.TEnderEmi) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static br.com.zenmeren.nfe.TEnderEmi newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (br.com.zenmeren.nfe.TEnderEmi) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static br.com.zenmeren.nfe.TEnderEmi parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The result is cast to this interface, so the parsed content is read as an instance of
          // this complex type. Options can be passed through the overload below.
          return (br.com.zenmeren.nfe.TEnderEmi) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static br.com.zenmeren.nfe.TEnderEmi parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TEnderEmi) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static br.com.zenmeren.nfe.TEnderEmi parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reading the file can fail with IOException as well as XmlException for malformed
          // content.
          return (br.com.zenmeren.nfe.TEnderEmi) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static br.com.zenmeren.nfe.TEnderEmi parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TEnderEmi) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static br.com.zenmeren.nfe.TEnderEmi parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TEnderEmi) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static br.com.zenmeren.nfe.TEnderEmi parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TEnderEmi) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static br.com.zenmeren.nfe.TEnderEmi parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The whole stream is read as a single instance of this type.
          return (br.com.zenmeren.nfe.TEnderEmi) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static br.com.zenmeren.nfe.TEnderEmi parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TEnderEmi) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static br.com.zenmeren.nfe.TEnderEmi parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TEnderEmi) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static br.com.zenmeren.nfe.TEnderEmi parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TEnderEmi) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Stream readers can fail only with XmlException, since reading is done through the
         * supplied reader.
         */
        public static br.com.zenmeren.nfe.TEnderEmi parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TEnderEmi) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static br.com.zenmeren.nfe.TEnderEmi parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TEnderEmi) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * The DOM node is read as an instance of this type. Any failure is reported as
         * XmlException.
         */
        public static br.com.zenmeren.nfe.TEnderEmi parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TEnderEmi) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static br.com.zenmeren.nfe.TEnderEmi parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TEnderEmi) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        public static br.com.zenmeren.nfe.TEnderEmi parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (br.com.zenmeren.nfe.TEnderEmi) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        public static br.com.zenmeren.nfe.TEnderEmi parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (br.com.zenmeren.nfe.TEnderEmi) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // The returned stream checks events against this type while they are read. Errors
          // therefore show up during iteration rather than at this call.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /**
         * This is the same as the overload above, but the given options apply while the stream is
         * validated.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}

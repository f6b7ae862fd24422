package br.com.zenmeren.nfe;

/**
 * An XML TLocal.
 *
 * This is a complex type.
 */
public interface TLocal extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, at first use of TLocal, through this interface's own class loader; a failed
     * lookup makes every later use of TLocal fail. Only CNPJ, CPF, xNome, xCpl, CEP, cPais, xPais,
     * fone, email and IE have isSet and unset accessors. The elements xLgr, nro, xBairro, cMun,
     * xMun and UF can be replaced through this interface but not removed. Plain getters return
     * null when an element is absent, so check isSet first where absence matters. UF is the
     * exception among the getters: it comes back as a TUf.Enum constant rather than a string.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TLocal.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("tlocalbbe0type");
    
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
     * Gets the "xNome" element
     */
    java.lang.String getXNome();
    
    /**
     * Gets (as xml) the "xNome" element
     */
    br.com.zenmeren.nfe.TLocal.XNome xgetXNome();
    
    /**
     * True if has "xNome" element
     */
    boolean isSetXNome();
    
    /**
     * Sets the "xNome" element
     */
    void setXNome(java.lang.String xNome);
    
    /**
     * Sets (as xml) the "xNome" element
     */
    void xsetXNome(br.com.zenmeren.nfe.TLocal.XNome xNome);
    
    /**
     * Unsets the "xNome" element
     */
    void unsetXNome();
    
    /**
     * Gets the "xLgr" element
     */
    java.lang.String getXLgr();
    
    /**
     * Gets (as xml) the "xLgr" element
     */
    br.com.zenmeren.nfe.TLocal.XLgr xgetXLgr();
    
    /**
     * Sets the "xLgr" element
     */
    void setXLgr(java.lang.String xLgr);
    
    /**
     * Sets (as xml) the "xLgr" element
     */
    void xsetXLgr(br.com.zenmeren.nfe.TLocal.XLgr xLgr);
    
    /**
     * Gets the "nro" element
     */
    java.lang.String getNro();
    
    /**
     * Gets (as xml) the "nro" element
     */
    br.com.zenmeren.nfe.TLocal.Nro xgetNro();
    
    /**
     * Sets the "nro" element
     */
    void setNro(java.lang.String nro);
    
    /**
     * Sets (as xml) the "nro" element
     */
    void xsetNro(br.com.zenmeren.nfe.TLocal.Nro nro);
    
    /**
     * Gets the "xCpl" element
     */
    java.lang.String getXCpl();
    
    /**
     * Gets (as xml) the "xCpl" element
     */
    br.com.zenmeren.nfe.TLocal.XCpl xgetXCpl();
    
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
    void xsetXCpl(br.com.zenmeren.nfe.TLocal.XCpl xCpl);
    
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
    br.com.zenmeren.nfe.TLocal.XBairro xgetXBairro();
    
    /**
     * Sets the "xBairro" element
     */
    void setXBairro(java.lang.String xBairro);
    
    /**
     * Sets (as xml) the "xBairro" element
     */
    void xsetXBairro(br.com.zenmeren.nfe.TLocal.XBairro xBairro);
    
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
    br.com.zenmeren.nfe.TLocal.XMun xgetXMun();
    
    /**
     * Sets the "xMun" element
     */
    void setXMun(java.lang.String xMun);
    
    /**
     * Sets (as xml) the "xMun" element
     */
    void xsetXMun(br.com.zenmeren.nfe.TLocal.XMun xMun);
    
    /**
     * Gets the "UF" element
     */
    br.com.zenmeren.nfe.TUf.Enum getUF();
    
    /**
     * Gets (as xml) the "UF" element
     */
    br.com.zenmeren.nfe.TUf xgetUF();
    
    /**
     * Sets the "UF" element
     */
    void setUF(br.com.zenmeren.nfe.TUf.Enum uf);
    
    /**
     * Sets (as xml) the "UF" element
     */
    void xsetUF(br.com.zenmeren.nfe.TUf uf);
    
    /**
     * Gets the "CEP" element
     */
    java.lang.String getCEP();
    
    /**
     * Gets (as xml) the "CEP" element
     */
    br.com.zenmeren.nfe.TLocal.CEP xgetCEP();
    
    /**
     * True if has "CEP" element
     */
    boolean isSetCEP();
    
    /**
     * Sets the "CEP" element
     */
    void setCEP(java.lang.String cep);
    
    /**
     * Sets (as xml) the "CEP" element
     */
    void xsetCEP(br.com.zenmeren.nfe.TLocal.CEP cep);
    
    /**
     * Unsets the "CEP" element
     */
    void unsetCEP();
    
    /**
     * Gets the "cPais" element
     */
    java.lang.String getCPais();
    
    /**
     * Gets (as xml) the "cPais" element
     */
    br.com.zenmeren.nfe.TLocal.CPais xgetCPais();
    
    /**
     * True if has "cPais" element
     */
    boolean isSetCPais();
    
    /**
     * Sets the "cPais" element
     */
    void setCPais(java.lang.String cPais);
    
    /**
     * Sets (as xml) the "cPais" element
     */
    void xsetCPais(br.com.zenmeren.nfe.TLocal.CPais cPais);
    
    /**
     * Unsets the "cPais" element
     */
    void unsetCPais();
    
    /**
     * Gets the "xPais" element
     */
    java.lang.String getXPais();
    
    /**
     * Gets (as xml) the "xPais" element
     */
    br.com.zenmeren.nfe.TLocal.XPais xgetXPais();
    
    /**
     * True if has "xPais" element
     */
    boolean isSetXPais();
    
    /**
     * Sets the "xPais" element
     */
    void setXPais(java.lang.String xPais);
    
    /**
     * Sets (as xml) the "xPais" element
     */
    void xsetXPais(br.com.zenmeren.nfe.TLocal.XPais xPais);
    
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
    br.com.zenmeren.nfe.TLocal.Fone xgetFone();
    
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
    void xsetFone(br.com.zenmeren.nfe.TLocal.Fone fone);
    
    /**
     * Unsets the "fone" element
     */
    void unsetFone();
    
    /**
     * Gets the "email" element
     */
    java.lang.String getEmail();
    
    /**
     * Gets (as xml) the "email" element
     */
    br.com.zenmeren.nfe.TLocal.Email xgetEmail();
    
    /**
     * True if has "email" element
     */
    boolean isSetEmail();
    
    /**
     * Sets the "email" element
     */
    void setEmail(java.lang.String email);
    
    /**
     * Sets (as xml) the "email" element
     */
    void xsetEmail(br.com.zenmeren.nfe.TLocal.Email email);
    
    /**
     * Unsets the "email" element
     */
    void unsetEmail();
    
    /**
     * Gets the "IE" element
     */
    java.lang.String getIE();
    
    /**
     * Gets (as xml) the "IE" element
     */
    br.com.zenmeren.nfe.TIe xgetIE();
    
    /**
     * True if has "IE" element
     */
    boolean isSetIE();
    
    /**
     * Sets the "IE" element
     */
    void setIE(java.lang.String ie);
    
    /**
     * Sets (as xml) the "IE" element
     */
    void xsetIE(br.com.zenmeren.nfe.TIe ie);
    
    /**
     * Unsets the "IE" element
     */
    void unsetIE();
    
    /**
     * An XML xNome.
     */
    public interface XNome extends br.com.zenmeren.nfe.TString
    {
        /**
         * The xNome element type is a subtype of TString. xgetXNome and xsetXNome are typed to it,
         * so the compiler rejects a value built for another element here.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(XNome.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("xnome58fdelemtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Converts a plain Java object into an xNome value through the schema type, without
             * using the context type loader.
             */
            public static br.com.zenmeren.nfe.TLocal.XNome newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.TLocal.XNome) type.newValue( obj ); }
            
            /**
             * The new value is not attached to any TLocal until it is passed to xsetXNome.
             */
            public static br.com.zenmeren.nfe.TLocal.XNome newInstance() {
              return (br.com.zenmeren.nfe.TLocal.XNome) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static br.com.zenmeren.nfe.TLocal.XNome newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.TLocal.XNome) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * An XML xLgr.
     */
    public interface XLgr extends br.com.zenmeren.nfe.TString
    {
        /**
         * The xLgr element type, also a subtype of TString. TLocal has no isSet or unset for xLgr,
         * so this element can be replaced but never removed through TLocal.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(XLgr.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("xlgrb83belemtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static br.com.zenmeren.nfe.TLocal.XLgr newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.TLocal.XLgr) type.newValue( obj ); }
            
            /**
             * Uses the thread's context type loader, while type above was resolved through XLgr's
             * own class loader. Both must see the same schema classes or the cast fails.
             */
            public static br.com.zenmeren.nfe.TLocal.XLgr newInstance() {
              return (br.com.zenmeren.nfe.TLocal.XLgr) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static br.com.zenmeren.nfe.TLocal.XLgr newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.TLocal.XLgr) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * An XML nro.
     */
    public interface Nro extends br.com.zenmeren.nfe.TString
    {
        /**
         * The nro element type. Like xLgr, nro has no unset accessor on TLocal, so a value placed
         * here stays until it is replaced.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Nro.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("nrod477elemtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Builds an nro value from a plain Java object through the schema type, independent of
             * the context class loader.
             */
            public static br.com.zenmeren.nfe.TLocal.Nro newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.TLocal.Nro) type.newValue( obj ); }
            
            public static br.com.zenmeren.nfe.TLocal.Nro newInstance() {
              return (br.com.zenmeren.nfe.TLocal.Nro) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static br.com.zenmeren.nfe.TLocal.Nro newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.TLocal.Nro) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * An XML xCpl.
     */
    public interface XCpl extends br.com.zenmeren.nfe.TString
    {
        /**
         * The xCpl element type. Unlike xLgr and nro, xCpl is optional on TLocal: isSetXCpl
         * reports its presence and unsetXCpl removes it.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(XCpl.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("xcplaf83elemtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static br.com.zenmeren.nfe.TLocal.XCpl newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.TLocal.XCpl) type.newValue( obj ); }
            
            /**
             * Creates a free-standing value. Calling xsetXCpl with it also makes isSetXCpl true.
             */
            public static br.com.zenmeren.nfe.TLocal.XCpl newInstance() {
              return (br.com.zenmeren.nfe.TLocal.XCpl) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static br.com.zenmeren.nfe.TLocal.XCpl newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.TLocal.XCpl) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * An XML xBairro.
     */
    public interface XBairro extends br.com.zenmeren.nfe.TString
    {
        /**
         * The xBairro element type. It is required in the same sense as xLgr: TLocal offers no way
         * to remove it once set.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(XBairro.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("xbairro77c9elemtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static br.com.zenmeren.nfe.TLocal.XBairro newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.TLocal.XBairro) type.newValue( obj ); }
            
            /**
             * Null options means library defaults. The instance belongs to no TLocal until passed
             * to xsetXBairro.
             */
            public static br.com.zenmeren.nfe.TLocal.XBairro newInstance() {
              return (br.com.zenmeren.nfe.TLocal.XBairro) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static br.com.zenmeren.nfe.TLocal.XBairro newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.TLocal.XBairro) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * An XML xMun.
     */
    public interface XMun extends br.com.zenmeren.nfe.TString
    {
        /**
         * The xMun element type. It sits beside cMun, which uses TCodMunIBGE instead of a nested
         * type. Neither element has an unset accessor.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(XMun.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("xmun62aaelemtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static br.com.zenmeren.nfe.TLocal.XMun newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.TLocal.XMun) type.newValue( obj ); }
            
            /**
             * Uses the thread's context type loader; a mismatch with the loader that resolved type
             * can make this cast fail.
             */
            public static br.com.zenmeren.nfe.TLocal.XMun newInstance() {
              return (br.com.zenmeren.nfe.TLocal.XMun) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static br.com.zenmeren.nfe.TLocal.XMun newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.TLocal.XMun) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * An XML CEP.
     *
     * This is a simple type.
     */
    public interface CEP extends org.apache.xmlbeans.XmlString
    {
        /**
         * Unlike most element types here, CEP derives from XmlString directly, not from TString.
         * Whatever TString adds is therefore not inherited. CEP is optional on TLocal.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(CEP.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("cepae7aelemtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Builds a CEP value from a plain Java object through the schema type. Since CEP is an
             * XmlString, the object is turned into string content.
             */
            public static br.com.zenmeren.nfe.TLocal.CEP newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.TLocal.CEP) type.newValue( obj ); }
            
            public static br.com.zenmeren.nfe.TLocal.CEP newInstance() {
              return (br.com.zenmeren.nfe.TLocal.CEP) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static br.com.zenmeren.nfe.TLocal.CEP newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.TLocal.CEP) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * An XML cPais.
     *
     * This is a simple type.
     */
    public interface CPais extends org.apache.xmlbeans.XmlString
    {
        /**
         * Like CEP, cPais derives from XmlString directly rather than TString. Its only
         * restrictions are those on this element type itself.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(CPais.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("cpaisae2aelemtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static br.com.zenmeren.nfe.TLocal.CPais newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.TLocal.CPais) type.newValue( obj ); }
            
            /**
             * Creates a detached cPais value. Pass it to xsetCPais to place it; unsetCPais removes
             * the element again.
             */
            public static br.com.zenmeren.nfe.TLocal.CPais newInstance() {
              return (br.com.zenmeren.nfe.TLocal.CPais) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static br.com.zenmeren.nfe.TLocal.CPais newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.TLocal.CPais) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * An XML xPais.
     */
    public interface XPais extends br.com.zenmeren.nfe.TString
    {
        /**
         * The xPais element type, a subtype of TString. It is optional on TLocal, alongside cPais.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(XPais.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("xpaisa2bfelemtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static br.com.zenmeren.nfe.TLocal.XPais newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.TLocal.XPais) type.newValue( obj ); }
            
            /**
             * The value is not part of any TLocal until passed to xsetXPais.
             */
            public static br.com.zenmeren.nfe.TLocal.XPais newInstance() {
              return (br.com.zenmeren.nfe.TLocal.XPais) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static br.com.zenmeren.nfe.TLocal.XPais newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.TLocal.XPais) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * An XML fone.
     *
     * This is a simple type.
     */
    public interface Fone extends org.apache.xmlbeans.XmlString
    {
        /**
         * The fone element type derives from XmlString directly, not from TString, like CEP and
         * cPais.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Fone.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("foneb8bcelemtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Converts a plain Java object to fone string content through the schema type, without
             * the context class loader.
             */
            public static br.com.zenmeren.nfe.TLocal.Fone newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.TLocal.Fone) type.newValue( obj ); }
            
            public static br.com.zenmeren.nfe.TLocal.Fone newInstance() {
              return (br.com.zenmeren.nfe.TLocal.Fone) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static br.com.zenmeren.nfe.TLocal.Fone newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.TLocal.Fone) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * An XML email.
     */
    public interface Email extends br.com.zenmeren.nfe.TString
    {
        /**
         * The email element type, a subtype of TString. It is optional on TLocal and can be
         * removed with unsetEmail.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Email.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("emailf5e8elemtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static br.com.zenmeren.nfe.TLocal.Email newValue(java.lang.Object obj) {
              return (br.com.zenmeren.nfe.TLocal.Email) type.newValue( obj ); }
            
            /**
             * Creates a free-standing email value for xsetEmail, using the thread's context type
             * loader.
             */
            public static br.com.zenmeren.nfe.TLocal.Email newInstance() {
              return (br.com.zenmeren.nfe.TLocal.Email) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static br.com.zenmeren.nfe.TLocal.Email newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (br.com.zenmeren.nfe.TLocal.Email) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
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
         * Creates an empty TLocal with none of its elements present. Required elements such as
         * xLgr or UF stay absent, and their getters return null, until they are set.
         */
        public static br.com.zenmeren.nfe.TLocal newInstance() {
          return (br.com.zenmeren.nfe.TLocal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static br.com.zenmeren.nfe.TLocal newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (br.com.zenmeren.nfe.TLocal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static br.com.zenmeren.nfe.TLocal parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parsing does not check that required elements are present or that values meet their
          // restrictions. Call validate() on the result before relying on it.
          return (br.com.zenmeren.nfe.TLocal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static br.com.zenmeren.nfe.TLocal parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TLocal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static br.com.zenmeren.nfe.TLocal parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fails with IOException when the file cannot be read, and with XmlException when its
          // content is not well-formed XML.
          return (br.com.zenmeren.nfe.TLocal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static br.com.zenmeren.nfe.TLocal parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TLocal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static br.com.zenmeren.nfe.TLocal parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same failure split as the File form. An IOException here comes from opening or reading
          // the URL.
          return (br.com.zenmeren.nfe.TLocal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static br.com.zenmeren.nfe.TLocal parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TLocal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static br.com.zenmeren.nfe.TLocal parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // From raw bytes, the character encoding is taken from the XML content itself, as the
          // XML standard lays out.
          return (br.com.zenmeren.nfe.TLocal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static br.com.zenmeren.nfe.TLocal parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TLocal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static br.com.zenmeren.nfe.TLocal parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The Reader already supplies decoded characters, so an encoding declaration inside the
          // XML cannot change how the text is decoded.
          return (br.com.zenmeren.nfe.TLocal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static br.com.zenmeren.nfe.TLocal parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TLocal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static br.com.zenmeren.nfe.TLocal parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TLocal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static br.com.zenmeren.nfe.TLocal parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TLocal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static br.com.zenmeren.nfe.TLocal parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TLocal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static br.com.zenmeren.nfe.TLocal parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TLocal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        public static br.com.zenmeren.nfe.TLocal parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Besides XmlException for bad content, errors raised by the stream itself surface as
          // XMLStreamException.
          return (br.com.zenmeren.nfe.TLocal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        public static br.com.zenmeren.nfe.TLocal parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (br.com.zenmeren.nfe.TLocal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapping stream that checks events against TLocal as they are read. No
          // TLocal is built, and validation problems appear while the stream is consumed.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}

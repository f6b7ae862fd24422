/*
 * Defines a string-based XML schema type and the static factory through which callers obtain
 * instances of it. The shared type field resolves the schema metadata once, when the interface is
 * initialised, and every Factory method passes that same SchemaType to XmlBeans. Factory then
 * either builds a value from a Java object, creates an empty instance, or parses XML from a
 * string, file, URL, byte or character stream, StAX reader, DOM node or XmlBeans input stream.
 * Each result is cast back to TLatitude.
 */
package br.com.zenmeren.nfe;

/**
 * An XML TLatitude.
 */
public interface TLatitude extends org.apache.xmlbeans.XmlString
{
    /**
     * The lookup uses this interface's own class loader to find the compiled type system, then
     * resolves the handle inside it, so both names must match the schema resources packaged beside
     * this class or initialisation fails.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TLatitude.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C").resolveHandle("tlatitude8f89type");
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Converts a plain Java object into a TLatitude through the schema type itself rather than
         * through a type loader, so it does not depend on the thread's context class loader.
         */
        public static br.com.zenmeren.nfe.TLatitude newValue(java.lang.Object obj) {
          return (br.com.zenmeren.nfe.TLatitude) type.newValue( obj ); }
        
        /**
         * Creates an empty instance with no options; the instance has no text until a value is set
         * on it.
         */
        public static br.com.zenmeren.nfe.TLatitude newInstance() {
          return (br.com.zenmeren.nfe.TLatitude) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Same as the no-argument form, but the given options are passed on to the loader; passing
         * null gives the same behaviour as newInstance().
         */
        public static br.com.zenmeren.nfe.TLatitude newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (br.com.zenmeren.nfe.TLatitude) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static br.com.zenmeren.nfe.TLatitude parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Each parse overload has a one-argument form that passes null options and a
          // two-argument form that forwards the caller's options, and every form passes this
          // schema type so the loader parses into it.
          return (br.com.zenmeren.nfe.TLatitude) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * Malformed input surfaces as XmlException from the loader.
         */
        public static br.com.zenmeren.nfe.TLatitude parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TLatitude) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static br.com.zenmeren.nfe.TLatitude parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reading the file can also fail with IOException, separate from XmlException for
          // content that cannot be parsed.
          return (br.com.zenmeren.nfe.TLatitude) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static br.com.zenmeren.nfe.TLatitude parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TLatitude) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * The URL is handed to the loader, which opens and reads it, so network or access errors
         * surface as IOException.
         */
        public static br.com.zenmeren.nfe.TLatitude parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TLatitude) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static br.com.zenmeren.nfe.TLatitude parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TLatitude) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * The stream is read by the loader; the caller still owns it afterwards.
         */
        public static br.com.zenmeren.nfe.TLatitude parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TLatitude) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static br.com.zenmeren.nfe.TLatitude parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TLatitude) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * Character-based input, so the text is taken as already decoded rather than read as
         * bytes.
         */
        public static br.com.zenmeren.nfe.TLatitude parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TLatitude) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static br.com.zenmeren.nfe.TLatitude parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (br.com.zenmeren.nfe.TLatitude) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Parses from the StAX reader's current position; no IOException is declared for this
         * source.
         */
        public static br.com.zenmeren.nfe.TLatitude parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TLatitude) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static br.com.zenmeren.nfe.TLatitude parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TLatitude) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Builds the value from an existing DOM node instead of raw text.
         */
        public static br.com.zenmeren.nfe.TLatitude parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TLatitude) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static br.com.zenmeren.nfe.TLatitude parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (br.com.zenmeren.nfe.TLatitude) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /**
         * Accepts XmlBeans' own input-stream type, which reports read failures as
         * XMLStreamException.
         */
        public static br.com.zenmeren.nfe.TLatitude parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (br.com.zenmeren.nfe.TLatitude) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        public static br.com.zenmeren.nfe.TLatitude parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (br.com.zenmeren.nfe.TLatitude) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /**
         * Returns a wrapping stream that checks events against this type as they are read, rather
         * than producing a TLatitude.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * The private constructor keeps Factory as a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}

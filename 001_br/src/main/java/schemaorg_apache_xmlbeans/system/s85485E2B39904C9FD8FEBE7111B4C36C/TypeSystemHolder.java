/*
 * Builds this package's XMLBeans schema type system once, at class initialization, by reflectively
 * constructing the library's SchemaTypeSystemImpl with this holder class as the constructor
 * argument. The static Class fields cache name lookups made along the way, and typeSystem
 * publishes the result.
 */
package schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C;

import org.apache.xmlbeans.SchemaTypeSystem;

public class TypeSystemHolder {

    private TypeSystemHolder() {
    }

    private static final SchemaTypeSystem loadTypeSystem() {
        try {
            // Loads the implementation through the holder's own class loader, then calls its
            // Class-taking constructor; each null check fills a cached Class only on first use.
            return ((SchemaTypeSystem) (Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, (holderClass == null ? (holderClass = load_class("schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C.TypeSystemHolder")) : holderClass).getClassLoader()).getConstructor((classClass == null ?
            (classClass = load_class("java.lang.Class")) : classClass)).newInstance(holderClass == null ? (holderClass = load_class("schemaorg_apache_xmlbeans.system.s85485E2B39904C9FD8FEBE7111B4C36C.TypeSystemHolder")) : holderClass)));
        }
        catch (ClassNotFoundException e) {
            throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", e);
        }
        catch (Exception e) {
            throw new RuntimeException("Could not instantiate SchemaTypeSystemImpl (" + e.toString() + "): is the version of xbean.jar correct?", e);
        }
    }

    static Class load_class(String name) {
        Class theClass = null;
        try {
          theClass = Class.forName(name);
        } 
        catch(ClassNotFoundException e) {
          // Turns the checked exception into an unchecked error that keeps the original as its
          // cause, so callers need no try block.
          throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        } 
        return theClass;
    }

    static Class holderClass;
    static Class classClass;

    /**
     * Runs during static initialization, so a RuntimeException thrown here reaches callers wrapped
     * in ExceptionInInitializerError.
     */
    public static final SchemaTypeSystem typeSystem = loadTypeSystem();
}

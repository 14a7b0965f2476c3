/*
 * A DeferredValueController whose handler is a PollingController$1 built from the given Source;
 * setReady only forwards to the superclass.
 */
package unnamed;

public class nl
    extends DeferredValueController
{
    public nl(Source source, Sink sink, PowerSource powerSource)
    {
        super(new PollingController$1(source), sink, powerSource);
    }

    public final void setReady(boolean ready) {
        super.setReady(ready);
    }
    
    public static Class loadClass(String s)
    {
        try {
            return Class.forName(s);
            
        }catch(ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    /**
     * Filled when PollingController$1 is initialized and loads this class by name to read its
     * assertion status.
     */
    public static Class cachedClass;
}

/*
 * Ties the typed listener base class to UpdateListener2 listeners and StateChange events. Their
 * Class objects are loaded by name and cached in static fields.
 */
package unnamed;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Dispatches StateChange events to UpdateListener2 listeners by casting. Other types throw
 * ClassCastException.
 */
public final class EventDispatcher extends TypedListenerSupport
{

    public EventDispatcher()
    {
        // Each static field is loaded only while it is still null, so later instances reuse the
        // cached Class objects.
        super(listenerClass3 == null ? listenerClass3 = loadClass2("unnamed.UpdateListener2") : listenerClass3, eventClass3 == null ? eventClass3 = loadClass2("unnamed.StateChange") : eventClass3);
    }

    public final void dispatchEvent(EventListener eventlistenerIn, EventObject eventobjectIn)
    {
        ((UpdateListener2)eventlistenerIn).onUpdate((StateChange)eventobjectIn);
    }

    public static Class listenerClass3;
    public static Class eventClass3;

    private static Class loadClass2(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // A missing class surfaces as NoClassDefFoundError, with the original
            // ClassNotFoundException as its cause.
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }

}

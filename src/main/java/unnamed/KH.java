/*
 * Action event with the command "ShowScreen" that carries the ScreenIdentifier of the screen to
 * show.
 */
package unnamed;

import java.awt.event.ActionEvent;

public class KH extends ActionEvent
{

    public KH(Object objIn, int iActionType, ScreenIdentifier screenIn)
    {
        super(objIn, iActionType, "ShowScreen");
        // The non-null check on screenIn runs only when assertions are enabled for KH, because
        // assertionsEnabled holds the negated desiredAssertionStatus.
        if(!assertionsEnabled && screenIn == null)
        {
            throw new AssertionError();
        } else
        {
            screen = screenIn;
            return;
        }
    }

    public String toString()
    {
        // Yields text such as "ShowScreenEvent: <screen> from: <source>", using each object's
        // toString.
        return (new StringBuffer()).append("ShowScreenEvent: ").append(screen).append(" from: ").append(getSource()).toString();
    }

    public final ScreenIdentifier screen;
    public static final boolean assertionsEnabled;

    static 
    {
        assertionsEnabled = !(KH.classRef == null ? KH.classRef = loadClass("unnamed.KH") : KH.classRef).desiredAssertionStatus();
    }

    public static Class classRef;

    public static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }
}

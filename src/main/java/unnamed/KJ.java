/*
 * Named parameter that holds a byte array in an ObservableValue and is tied to a type and an
 * owner. registerHandler commits incoming DataItems into the buffer, and findHandler turns the
 * current bytes back into an OctetStringValue. Listeners, pending text, the frozen flag and
 * acknowledgement all go straight to the same buffer.
 */
package unnamed;

public class KJ implements RadioTransport
{

    public KJ(String paramNameIn, NamedItem2 paramTypeIn, ObjectInstance ownerIn)
    {
        // Starts from an empty byte array.
        this(paramNameIn, paramTypeIn, ownerIn, new byte[0]);
    }

    public KJ(String paramNameIn, NamedItem2 paramTypeIn, ObjectInstance ownerIn, byte valueIn[])
    {
        name = paramNameIn;
        type = paramTypeIn;
        owner = ownerIn;
        // Class.forName("[B") resolves to the byte[] class, which is cached in byteArrayClass
        // after the first load.
        buffer = new ObservableValue(this, byteArrayClass == null ? byteArrayClass = loadClass("[B") : byteArrayClass, valueIn);
    }

    public final void registerHandler(DataItem itemIn)
            throws ConfigurationException {
        // The item's type must match this parameter's type; this is checked only when assertions
        // are enabled.
        if (!assertionsEnabled && !itemIn.item.equals(type))
            throw new AssertionError();
        try
        {
            buffer.commit(((OctetStringValue) itemIn).data);
        } catch (NullPointerException nullPointerException) {
            buffer.fireCurrent();
            LineBuffer lineBuffer = LineBuffer.changeReport(name, "Unknown", TextUtils.bytesToHex(getBytes()));
            throw new ValueField("Decode error", lineBuffer);
        }
    }

    public final DataItem findHandler(ContextSpec ctxIn)
    {
        OctetStringValue value = new OctetStringValue(ctxIn, type, owner);
        // The new value gets whatever array the buffer currently holds.
        value.data = getBytes();
        return value;
    }

    public final String getName()
    {
        return name;
    }

    public final void addListener(ChangeListener2 listener)
    {
        buffer.addListener(listener);
    }

    public final void removeListener(ChangeListener2 listener)
    {
        buffer.removeListener(listener);
    }

    public final byte[] getBytes()
    {
        return (byte[])buffer.getValue();
    }

    public final void setText(String textIn)
    {
        buffer.setPendingValue((Object)textIn);
    }

    public final void setActive(boolean activeIn)
    {
        buffer.frozen = activeIn;
    }

    public final boolean isActive()
    {
        return buffer.frozen;
    }

    public final void start()
    {
        buffer.acknowledge();
    }

    public final String describe()
    {
        throw new UnsupportedOperationException();
    }

    public final Object getValue()
    {
        return getBytes();
    }

    public final void setValue(Object objIn)
    {
        // Any argument that is not a String throws ClassCastException.
        setText((String)objIn);
    }

    public String toString()
    {
        // The byte array prints through Object.toString, giving something like
        // "name[owner]=[B@1b6d3586".
        return (new StringBuffer()).append(name).append("[").append(owner).append("]=").append(buffer.getValue()).toString();
    }

    private final ObservableValue buffer;
    private final String name;
    private final NamedItem2 type;
    private final ObjectInstance owner;
    public static Class byteArrayClass;
    public static final boolean assertionsEnabled;

    static 
    {
        assertionsEnabled = !(KJ.classRef == null ? KJ.classRef = loadClass("unnamed.KJ") : KJ.classRef).desiredAssertionStatus();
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

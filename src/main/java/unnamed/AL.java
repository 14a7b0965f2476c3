/*
 * Defines the ring wrap mode choices as coded constants, each passing a name and numeric code to
 * CodedEnum and keeping a description, plus the option descriptor that ties the option to this
 * class.
 */
package unnamed;

public class AL extends CodedEnum
{
    /**
     * The class object is looked up once and cached in classRef, so later uses skip Class.forName.
     */
    public static final OptionDescriptor ringWrapMode = new OptionDescriptor("ring wrap mode", //$NON-NLS-1$
            AL.classRef == null ? (AL.classRef = loadClass("unnamed.AL")) : AL.classRef); //$NON-NLS-1$
    public static final AL NORMAL = new AL("Normal", 0, "Standard criteria (recommended)"); //$NON-NLS-1$ //$NON-NLS-2$
    public static final AL BER_10_6 = new AL("10-6 BER", 1, "Standard criteria plus 10-6 BER alarm"); //$NON-NLS-1$ //$NON-NLS-2$
    public static final AL TIME_OF_DAY;
    public final String description;
    public static Class classRef;

    public AL(final String name, final int code, final String description)
    {
        super(name, code);
        this.description = description;
    }

    public static Class loadClass(final String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex)
        {
            // A missing class surfaces as an unchecked error whose cause is the original
            // exception.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }

    static
    {
        TIME_OF_DAY = new AL("Time of Day", 3, "Standard criteria at time of day"); //$NON-NLS-1$ //$NON-NLS-2$
    }
}

/*
 * Exposes one protection-pair member's names, card types, labels and flags by delegating to the
 * Partner, and tracks whether its current protection type is redundant. At construction it binds
 * to the ProtectionPairManager and listens to it. Each source change recomputes the active flag
 * from the manager's protection type for the partner's key, then fires a stop notification. With
 * assertions on, a null type or a failed lookup throws AssertionError; with them off, the flag
 * falls back to false.
 */
package unnamed;

public class ControllerState extends ViewLifecycleAdapter
    implements ProtectionModel
{
    private final ProtectionPairManager m_source;
    private final Partner m_member;
    private boolean m_active;
    /**
     * Computed once at class load from this class's assertion status; loadClass fills the classRef
     * cache on first use.
     */
    public static final boolean $assertionsDisabled = !(ControllerState.classRef == null ? (ControllerState.classRef = loadClass("unnamed.ControllerState")
) : ControllerState.classRef).desiredAssertionStatus();
    public static Class classRef;

    public ControllerState(ProtectionPairManager manager, Partner partner, Described container)
    {
        super(container);
        m_active = false;
        // Manager and partner must both be non-null before they are stored and registered.
        Checks.requireNonNull(manager, partner);
        m_source = manager;
        m_member = partner;
        // Binding and listening on the manager is what routes its changes to onSourceChanged;
        // until the first change, m_active stays false.
        bind(m_source); addListener(m_source);
    }

    public final ProtectionType currentItem()
    {
        return m_source.getProtectionType(m_member.getKey());
    }

    public final boolean isActive()
    {
        return m_active;
    }

    public final boolean isEnabledFlag()
    {
        return m_member.isEnabled();
    }

    public final boolean isReady()
    {
        return m_member.isReady();
    }

    public final String getFirstName()
    {
        return m_member.getFirstName();
    }

    public final String getSecondName()
    {
        return m_member.getSecondName();
    }

    public final CardType getFirstValue()
    {
        return m_member.getFirstEnd().getCardType();
    }

    public final CardType getSecondValue()
    {
        return m_member.getSecondEnd().getCardType();

    }

    public final String getFirstLabel()
    {
        return m_member.getFirstEnd().getLabel();
    }

    public final String getSecondLabel()
    {
        return m_member.getSecondEnd().getLabel();
    }

    public final void onSourceChanged(ChangeEvent3 evt)
    {
        // The flag is refreshed before firing, so listeners that read isActive during the stop
        // notification see the new value.
        refreshActive(); fireStop();
    }

    private void refreshActive()
    {
        boolean flag = false;
        // When the manager is not valid, the lookup is skipped and the flag resets to false.
        if(m_source.isValid())
            try
            {
                ProtectionType type = currentItem();
                if(!$assertionsDisabled && type == null)
                    throw new AssertionError();
                if(type != null)
                    flag = type.redundant;
            }
            catch(Exception exception)
            {
                if(!$assertionsDisabled)
                    throw new AssertionError();
            }
        m_active = flag;
    }

    /**
     * Loads a class by name; a ClassNotFoundException is turned into a NoClassDefFoundError that
     * carries it as the cause.
     */
    public static Class loadClass(String s)
    {
        try
        {
            try
            {
                return Class.forName(s);
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw (new NoClassDefFoundError()).initCause(classnotfoundexception);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable without declaring it as checked
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A ProtectionListener that only keeps what it is given: the contexts, the data binders that have
 * a request open, and the state. A status report marks it failed; once no binder has a request
 * open any more it is ok again.
 */
public class DefaultProtectionListener implements ProtectionListener
{
    private final List contexts = new ArrayList();
    private final Set pending = new HashSet();
    private ProbeStatus state = ProbeStatus.OK;

    public final synchronized void addContext(SourceContext context)
    {
        contexts.add(context);
    }

    public final synchronized void applyStatus(LineBuffer status)
    {
        state = ProbeStatus.FAILED;
    }

    public final synchronized void addListener(DataBinder listener)
    {
        pending.add(listener);
    }

    public final synchronized void removeListener(DataBinder listener)
    {
        pending.remove(listener);
        if (pending.isEmpty())
            state = ProbeStatus.OK;
    }

    public final synchronized ProbeStatus getDescriptor()
    {
        return state;
    }
}

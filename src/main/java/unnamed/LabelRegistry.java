package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The label provider of each process context: the context itself when it is a LabelProvider,
 * otherwise one ModuleLabels per context.
 */
public final class LabelRegistry
{
    private final Map providers = new WeakHashMap();

    /** @return the labels for the context, or null for a null context */
    public LabelProvider lookup(ProcessContext context)
    {
        if (context == null)
            return null;
        if (context instanceof LabelProvider)
            return (LabelProvider) context;
        LabelProvider provider = (LabelProvider) providers.get(context);
        if (provider == null)
        {
            provider = new ModuleLabels();
            providers.put(context, provider);
        }
        return provider;
    }
}

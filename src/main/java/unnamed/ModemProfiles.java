package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The modem profiles a radio card runs: every known profile, with Automatic (the card choosing
 * among them) in the aggregate set only.
 */
public final class ModemProfiles extends ViewLifecycleAdapter implements ModemProfileSource
{
    private boolean aggregate;

    public ModemProfiles(Context settings, TableRegistry registry, NodeSource source, boolean aggregate)
    {
        super(settings);
        this.aggregate = aggregate;
    }

    /** Whether Automatic is one of the profiles. */
    public final void setAggregateValue(boolean aggregate)
    {
        if (aggregate != this.aggregate)
        {
            this.aggregate = aggregate;
            fireStop();
        }
    }

    public final ModemProfile[] getProfiles()
    {
        CodedEnum[] known = CodedEnum.sortedValues(ModemProfile.class);
        List profiles = new ArrayList();
        for (int i = 0; i < known.length; i++)
            if (known[i] != ModemProfile.UNKNOWN && (aggregate || known[i] != ModemProfile.AUTO))
                profiles.add(known[i]);
        return (ModemProfile[]) profiles.toArray(new ModemProfile[profiles.size()]);
    }
}

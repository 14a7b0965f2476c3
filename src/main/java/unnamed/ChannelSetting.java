package unnamed;

/**
 * The spanning-tree settings of one Ethernet port or channel: whether it takes part (RSTP on a
 * channel, RWPR on a port), its path cost and its priority. The screens read the three values
 * under two sets of names (enabled / rstpEnabled, cost / value, priority / index); the setters
 * keep both in step.
 */
public final class ChannelSetting
{
    /** The highest path cost. */
    public static final int MAX_COST = 200000000;
    /** The highest priority. */
    public static final int MAX_PRIORITY = 255;

    public final String name;
    public boolean enabled;
    public boolean rstpEnabled;
    public int cost;
    public int value;
    public int priority;
    public int index;

    /**
     * @param name the port's or channel's label, e.g. "C1"
     * @param enabled whether it takes part until the terminal's value is read
     */
    public ChannelSetting(String name, boolean enabled)
    {
        Checks.requireNonNull(name);
        this.name = name;
        setEnabled(enabled);
    }

    public final void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
        this.rstpEnabled = enabled;
    }

    public final void setRstpEnabled(boolean enabled)
    {
        setEnabled(enabled);
    }

    /** @throws IllegalArgumentException for a cost outside 0 to {@link #MAX_COST} */
    public final void setCost(int cost)
    {
        if (cost < 0 || cost > MAX_COST)
            throw new IllegalArgumentException(name + " cost " + cost + " is not within 0 to " + MAX_COST);
        this.cost = cost;
        this.value = cost;
    }

    public final void setValue(int value)
    {
        setCost(value);
    }

    /** @throws IllegalArgumentException for a priority outside 0 to {@link #MAX_PRIORITY} */
    public final void setPriority(int priority)
    {
        if (priority < 0 || priority > MAX_PRIORITY)
            throw new IllegalArgumentException(name + " priority " + priority + " is not within 0 to " + MAX_PRIORITY);
        this.priority = priority;
        this.index = priority;
    }

    public final void setIndex(int index)
    {
        setPriority(index);
    }

    /** A copy with the same values. */
    public final ChannelSetting copy()
    {
        ChannelSetting copy = new ChannelSetting(name, enabled);
        copy.setCost(cost);
        copy.setPriority(priority);
        return copy;
    }

    public String toString()
    {
        return name + " enabled=" + enabled + " cost=" + cost + " priority=" + priority;
    }
}

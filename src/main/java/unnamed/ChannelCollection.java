/*
 * Contract for a set of StatSource channels with one selected channel that callers can read,
 * change and test for membership.
 */
package unnamed;

public interface ChannelCollection extends Base, ChangeListener4 {
    StatSource[] getChannels();

    StatSource getSelected();

    void setSelected(StatSource channel);

    boolean contains(StatSource channel);
}

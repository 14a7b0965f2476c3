/*
 * Creates one PortStatus view per element, all sharing the same owner listener, and looks up each
 * view's channel port by the element's number.
 */
package unnamed;

public final class EntryFactory implements ViewFactory {
    private final ChangeListener2 owner;

    public EntryFactory(ChangeListener2 p_owner) {
        this.owner = p_owner;
    }

    @Override
    public final View create(ObjectInstance p_element) {
        ChannelPort port = null;
        try {
            port = ChannelPort.forNumber(p_element.getNumber());
        } catch (IllegalArgumentException e) {
            // unknown number: the entry gets no port
        }
        return new PortStatus(port,
                owner,
                p_element);
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The peer polarity settings of a link as a combo box shows them: the polarity chosen, the
 * information on the peer (at most 64 characters), and whether the link offers peer polarity at
 * all. Listeners (Callback) are told of every change.
 */
public final class EnumComboModel
{
    /** The longest peer information the terminal holds. */
    public static final int MAX_LABEL = 64;

    private final List listeners = new ArrayList();
    private PeerPolarity selection = PeerPolarity.DEFAULT;
    private String label = "";
    private boolean enabled;

    public final PeerPolarity getSelection()
    {
        return selection;
    }

    public final void setSelection(PeerPolarity selection)
    {
        Checks.requireNonNull(selection);
        if (selection != this.selection)
        {
            this.selection = selection;
            fire();
        }
    }

    public final String getLabel()
    {
        return label;
    }

    /** @throws InvalidValueException for a text longer than {@link #MAX_LABEL} characters */
    public final void setLabel(String label) throws InvalidValueException
    {
        String text = label == null ? "" : label;
        if (text.length() > MAX_LABEL)
            throw new InvalidValueException("At most " + MAX_LABEL + " characters: " + text);
        if (!text.equals(this.label))
        {
            this.label = text;
            fire();
        }
    }

    public final boolean isEnabled()
    {
        return enabled;
    }

    public final void setEnabled(boolean enabled)
    {
        if (enabled != this.enabled)
        {
            this.enabled = enabled;
            fire();
        }
    }

    public final void addListener(Callback listener)
    {
        Checks.requireNonNull(listener);
        listeners.add(listener);
    }

    private void fire()
    {
        Object[] all = listeners.toArray();
        for (int i = 0; i < all.length; i++)
            ((Callback) all[i]).run();
    }
}

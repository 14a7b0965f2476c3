package unnamed;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JLabel;

/** Constructs a panel with a dynamic icon for a StateItem.
 * The icon depends on multiple states */

public final class IconSwitcher
{
    private final JLabel iconLabel = new JLabel();
    public final BasePanel layout = new BasePanel( new BorderLayout());
    private Icon defaultIcon;
    /** Current values of the states. */
    private final ArrayList states = new ArrayList();
    /** Maps the ArrayList of the states to the icons to be used in this case. */
    private final Map iconCache = new HashMap();
    /**
     * Marks a state that is unset. putIcon values may contain it to match unset states.
     */
    public static final Object PLACEHOLDER = new Object();

    public IconSwitcher( Icon defaultIcon)
    {
    	super();
    	layout.add( iconLabel, BorderLayout.CENTER);
    	setDefaultIcon( defaultIcon);
    }

    public final void setItems( final StateItem[] items)
    {
		// There is one state slot per item, in the same order as items.
		states.clear();

		states.ensureCapacity( items.length);

		for ( int i = 0; i < items.length; ++i)
		{
			states.add( PLACEHOLDER);
			// The slot is copied on each iteration so that every callback updates its own
			// position.
			final int slot = i;
			VisibilityTracker tracker;
			tracker = new VisibilityTracker();
			tracker.attach( items[i], layout, new Callback() {
				public final void run() {
					updateState( slot, items[slot]);
				}
			});
		}
    }

    private void updateState( int slot, StateItem si)
    {
		states.set( slot, si.isEnabled() ? si.getValue() : PLACEHOLDER);
		// look up the icon for the current combination of states
		Icon icon = (Icon)iconCache.get( states);
		BasePanel target;
		boolean show;
		if (icon != null)
		{
			iconLabel.setIcon( icon);
			target = layout;
			show = true;
		}
		else
		{
			// A combination with no icon hides the label and resets it to the default icon.
			iconLabel.setIcon( defaultIcon);
			target = layout;
			show = false;
		}
		target.showComponent( iconLabel, show);
    }

    private void setDefaultIcon( Icon defaultIcon)
    {
        this.defaultIcon = defaultIcon;
        iconLabel.setIcon( defaultIcon);
        layout.showComponent( iconLabel, false);
    }

    public final void putIcon( Object[] values, Icon icon)
    {
    	// The values must be in the same order as the items passed to setItems.
    	iconCache.put( Arrays.asList( values), icon);
    }
}

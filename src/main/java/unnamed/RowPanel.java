/*
 * Lays out child builders side by side in one row of a FormLayout panel, with fixed-width
 * separator panels between them. Most calls are passed on to every child. The first child alone
 * gets the title, gets the shared content panel and is the one withDefaults returns.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class RowPanel implements ComponentBuilder {
    public final ComponentBuilder[] children;
    private final Options spacing;
    private final JPanel rowPanel = new JPanel(new FormLayout());
    private final JPanel contentPanel = new JPanel(new BorderLayout());

    public RowPanel(final ComponentBuilder[] pChildren, final Options spacing) {
        this.children = pChildren;
        this.spacing = spacing;
        rowPanel.setOpaque(false);
        contentPanel.setOpaque(false);
        // The row is built in mode 4, right to left, until setMode is called again.
        setMode(4);
    }

    public final JComponent getComponent() {
        return rowPanel;
    }

    /**
     * Mode 3 places children left to right in array order, and mode 4 places them in reverse. The
     * child at position p takes column 2p+1, and a separator spacing.columns wide fills column 2p
     * for every p above 0. For example, with three children in mode 4, child 0 lands in column 5
     * after a separator in column 4, and child 2 sits in column 1 with no separator. The first
     * child gets all the extra width (weight 1.0) and the content panel. When spacing is enabled,
     * each other child gets a Spacer beneath it padded 135 wide when compact and 110 otherwise.
     */
    public final void setMode(final int mode) {
        assert((mode == 3) || (mode == 4));

        // Emptying the row first lets setMode be called again without adding components twice.
        rowPanel.removeAll();
        for(int i=0; i < children.length; i++) {
            final ComponentBuilder child = children[i];
            final int gridX;
            if ((gridX = 2 * ((mode == 3)?i:(children.length - i - 1))) != 0) {
                final JPanel separator = new JPanel();
                separator.setPreferredSize(new Dimension(spacing.columns, 0));
                rowPanel.add(separator, new GridBagSpec(gridX, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            }
            if (i == 0) {
                rowPanel.add(child.getComponent(), new GridBagSpec(1 + gridX, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                child.setContent(contentPanel);
            } else {
                rowPanel.add(child.getComponent(), new GridBagSpec(1 + gridX, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                if (spacing.enabled)
                    rowPanel.add(new Spacer(), new GridBagSpec(1 + gridX, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), spacing.compact?135:110, 0));
            }
        }
    }

    public final void setAlignment(final int newAlign) {
    }

    public final void onFirstState(final boolean b) {
        for(int i=0; i < children.length; i++) {
            final ComponentBuilder child = children[i];
            child.onFirstState(b);
        }
    }

    public final void onSecondState(final boolean b) {
        for(int i=0; i < children.length; i++) {
            final ComponentBuilder child = children[i];
            child.onSecondState(b);
        }
    }

    /**
     * Replaces whatever the content panel showed; setMode passes that panel to the first child.
     */
    public final void setContent(final JComponent component) {
        contentPanel.removeAll();
        contentPanel.add(component, BorderLayout.CENTER);
    }

    public final void setModel(final AlarmSeverity severity) {
        for(int i=0; i < children.length; i++) {
            final ComponentBuilder child = children[i];
            child.setModel(severity);
        }
    }

    public final void setShown(final boolean b) {
        for(int i=0; i < children.length; i++) {
            final ComponentBuilder child = children[i];
            child.setShown(b);
        }
    }

    /**
     * Only the first child shows the title, so an empty children array throws here.
     */
    public final void setTitle(final String title) {
        children[0].setTitle(title);
    }

    /**
     * The listener is added to the row panel and to each child, so clicks anywhere in the row
     * reach it.
     */
    public final void addClickListener(final MouseListener l) {
        rowPanel.addMouseListener(l);
        for(int i=0; i < children.length; i++) {
            final ComponentBuilder child = children[i];
            child.addClickListener(l);
        }
    }

    /**
     * Adds this row to the button's group, then adds a HoverHandler for the same value as a click
     * listener on the row and on every child.
     */
    public final void setProperty(final SelectionModel2 button, final Object i) {
        button.addToGroupNotifying(i, this);
        addClickListener(new HoverHandler(button, i));
    }

    public final JComponent getPresenter() {
        return null;
    }
    /**
     * The first child stands in as the default builder.
     */
    public final ComponentBuilder withDefaults() {
        return children[0];
    }

}

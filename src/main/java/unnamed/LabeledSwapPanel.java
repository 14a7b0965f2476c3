package unnamed;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Shows exactly one of two components next to a label. The label's labelFor always follows the
 * component on show.
 */
public final class LabeledSwapPanel
{
    public final BasePanel panel = new BasePanel();
    public final MnemonicLabel label = new MnemonicLabel();
    /** The same panel as {@link #panel}. */
    public final BasePanel component = panel;
    /** The same panel as {@link #panel}. */
    public final BasePanel control = panel;

    private Component first;
    private JComponent second;
    public boolean showFirst = true;

    public LabeledSwapPanel(String title) {
        this(title, new JPanel());
    }

    public LabeledSwapPanel(String title , JComponent second) {
        

        label.setText(title);
        panel.setLayout(new FormLayout());
        JPanel empty = new JPanel();
        // An empty panel is the initial first component, so the default view shows something.
        setFirst((Component) empty);
        setSecond(second);
    }

    public final void setFirst(Component component) {
        first = component;
        // The panel is rebuilt only if the changed component is the one on show. A hidden one is
        // just stored for the next swap.
        if (showFirst)
            update();
    }

    private void setSecond(JComponent component) {
        second = component;
        if (!showFirst)
            update();
    }

    public final void setMnemonic(char ctrl) {
        label.setDisplayedMnemonic(ctrl);
    }

    /** Same as {@link #setMnemonic(char)}. */
    public final void setMode(char ctrl) {
        setMnemonic(ctrl);
    }

    /** Same as {@link #setFirst(Component)}. */
    public final void setComponent(Component component) {
        setFirst(component);
    }

    /** Same as {@link #setShowFirst(boolean)}: whether the first component is shown. */
    public final void setPrimary(boolean showFirst) {
        setShowFirst(showFirst);
    }

    /** Same as {@link #setFirst(Component)}: the component shown while it is available. */
    public final void setValue(Component component) {
        setFirst(component);
    }

    /**
     * Same as {@link #setShowFirst(boolean)}: while available the first component is shown,
     * otherwise the second (the "not supported" label).
     */
    public final void setAvailable(boolean available) {
        setShowFirst(available);
    }

    public final void setShowFirst(boolean showFirst) {
        // Returning when nothing changed avoids an unneeded layout rebuild.
        if (showFirst == this.showFirst) return;
        this.showFirst = showFirst;
        update();
    }

    private void update()
    {
        panel.removeAll();

        Component c = showFirst ? first : second;

        if (c != null) {
            panel.add(c, new GridBagSpec(2, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        }
        // When the chosen component is null, the label points at nothing.
        label.setLabelFor(c);
        WindowUtils.refreshComponent(panel);
    }
}

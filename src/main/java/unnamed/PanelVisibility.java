/*
 * Shows or hides the child components of a JPanel according to a boolean ValueFilter. bind first
 * hides every child, then hands the panel and a callback to a VisibilityTracker. The callback
 * shows the children only while the filter is enabled and its value is true.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JPanel;

public final class PanelVisibility {

    public JPanel panel;
    private final VisibilityTracker binder;

    public PanelVisibility() {
        this.panel = new JPanel();
        this.binder = new VisibilityTracker();
    }

    public final void bind(ValueFilter value) {
        // Children start hidden, so they stay hidden until the callback first runs.
        setPanelVisible(false);
        this.binder.attach(value, this.panel, new Callback() {
            public final void run() {
                // The value is cast to Boolean and unboxed, so it must be a non-null Boolean. A
                // disabled filter hides the children whatever its value.
                boolean show = value.isEnabled() && (Boolean) value.getValue();
                PanelVisibility.setPanelVisible(PanelVisibility.this, show);
            }
        });
    }

    private void setPanelVisible(boolean visible) {
        // Only the panel's direct children are toggled. The panel itself keeps its visibility, and
        // children added later keep theirs until the next callback.
        Component[] components = this.panel.getComponents();
        for (int i = 0; i < components.length; i++) {
            Component c = components[i];
            c.setVisible(visible);
        }
    }

    public static void setPanelVisible(PanelVisibility panelVisibility, boolean visible) {
        panelVisibility.setPanelVisible(visible);
    }
}

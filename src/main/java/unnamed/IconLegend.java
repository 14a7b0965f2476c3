/*
 * Builds a row of icon labels, each linked to the configuration marker it came from. processAll
 * pushes the given selectables on a stack and pops them one at a time, resolving each through the
 * Resolver and letting the result call back into this visitor; visitItems pushes nested badges
 * onto the same stack, so the walk is depth-first. While a marker is current, bindLabels maps its
 * labels to it and updateSize computes the preferred size, and buildPanel later turns the label
 * map into a panel.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.TreeMap;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class IconLegend
        implements ConfigVisitor, Labeled {

    private final Resolver resolver;
    private final MouseHandler mouseHandler;
    /**
     * TreeMap keyed by CellData, so buildPanel adds labels in key order; a label bound twice keeps
     * only the last marker.
     */
    private Map labelMap = new TreeMap();
    private Stack pending;
    private ConfigMarker current;
    private Dimension preferredSize;

    public IconLegend(Resolver resolver,
                      MouseHandler mouseHandler) {
        this.pending = new Stack();
        this.preferredSize = new Dimension(0, 0);

        this.resolver = resolver;
        this.mouseHandler = mouseHandler;
    }

    public final void processAll(Selectable[] selectables) {
        this.pending.addAll(Arrays.asList(selectables));
        while (!this.pending.isEmpty()) {
            // current must be set before applyTo runs, because bindLabels reads it during the
            // callback.
            this.current = (ConfigMarker) this.pending.pop();
            ResolvedValue o = this.resolver.resolve(this.current);
            o.applyTo(this);
        }
    }

    public final void bindLabels(CellData[] labels) {
        for (int index = 0; index < labels.length; ++index)
            this.labelMap.put(labels[index], this.current);
    }

    public final void handleEvent(AlarmSeverity severity) {
    }

    public final void handleToggle(boolean state) {
    }

    /** The legend shows the icons of the alarm types only, no text. */
    public final void setLabel(String text) {
    }

    /**
     * Each icon adds its width plus 5 pixels and the height is the tallest icon, so icons of 16x16
     * and 24x20 give 50x20; each call replaces the previous size rather than adding to it.
     */
    public final void updateSize(CellData[] labels) {
        int width = 0;
        int height = 0;

        for (int index = 0; index < labels.length; ++index) {
            CellData label = labels[index];
            width += label.getIcon().getIconWidth() + 5;
            height = Math.max(height, label.getIcon().getIconHeight());
        }
        this.preferredSize = new Dimension(width, height);
    }

    public final void visitType(CardType type) {
    }

    public final void visitConfig(ComponentIcon config) {
    }

    public final void visitName(String s) {
    }

    public final void visitItems(Badge[] inputs) {
        this.pending.addAll(Arrays.asList(inputs));
    }

    public final void visitEnabled(boolean state) {
    }

    public final JComponent buildPanel() {
        // Alignment 2 is FlowLayout.RIGHT, with a 2-pixel horizontal gap and no vertical gap.
        JPanel result = new JPanel(new FlowLayout(2, 2, 0));
        result.setOpaque(false);
        Iterator it = this.labelMap.keySet().iterator();

        while (it.hasNext()) {
            CellData cd = (CellData) it.next();
            ConfigMarker marker = (ConfigMarker)
                    this.labelMap.get(cd);
            JLabel l = new JLabel(cd.getIcon());
            l.setCursor(AppStyles.waitCursor);
            // Each label's listener is built with the marker that label was bound to, together
            // with the shared MouseHandler.
            l.addMouseListener(new MouseActionAdapter(marker,
                    this.mouseHandler));
            l.setToolTipText(cd.getTooltip());
            result.add(l);
        }

        result.setPreferredSize(this.preferredSize);
        return result;
    }

}

/*
 * Keeps a group of CanvasView layers in one LayeredChartPanel and holds a pair of scale values
 * that all of them share. addChild stacks a layer into the panel, gives it the values already
 * applied and grows the panel's sizes. update and refresh remeasure the layers' extents and push
 * newly rounded values to every layer. applyScale touches children and repaints only when a
 * rounded value actually changes, so repeated refreshes over unchanged content do no work.
 * setStyle, setLevel and paint pass a single call on to each child in the order the children were
 * added.
 */
package unnamed;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AxisGroup {
    public LayeredChartPanel view;
    public final double zoom;
    /**
     * Raw list of layers in the order they were added; every loop casts its entries back to
     * CanvasView.
     */
    private final List children;
    private double contentMin;
    private double contentMax;
    private double upperLimit;
    private double requestedMax;
    private double appliedMin;
    private double appliedMax;

    {
        children = new ArrayList();
    }

    public AxisGroup(double scale) {
        zoom = scale;
        view = new LayeredChartPanel();
    }

    public final void addChild(CanvasView child) {
        if (child == null) {
            return;
        }
        // A new child starts with the values its siblings already have, because applyScale pushes
        // values only when they change.
        child.setOffset(appliedMax);
        child.setZoom(appliedMin);
        children.add(child);

        view.addLayer(child);
        Dimension minSize = view.getMinimumSize();
        // Both sizes are computed from the minimum size read before this call, combined by
        // ChartMath.grow with the child's size and with its minimum size respectively.
        view.setMinimumSize(ChartMath.grow(minSize, child.getSize()));
        view.setPreferredSize(ChartMath.grow(minSize, child.getMinimumSize()));
        view.validate();
    }

    public final void update(TimelineSource context) {
        for (Iterator it = children.iterator(); it.hasNext(); ) {
            CanvasView child;
            child = (CanvasView) it.next();
            child.setStyle(context);
        }

        refresh();
    }

    public final void setRequestedMax(double max) {
        requestedMax = max;
        applyScale();
    }

    public final void refresh() {
        measureContent();
        applyScale();
    }

    private void applyScale() {
        double newScale;
        // Upper value: the larger of the measured content and the requested maximum, rounded by
        // AxisRounding.
        newScale = AxisRounding.roundUp(Math.max(contentMax, requestedMax));
        if (newScale != appliedMax) {
            appliedMax = newScale;
            for (Iterator it = children.iterator(); it.hasNext(); ) {
                CanvasView entry;
                entry = (CanvasView) it.next();
                entry.setOffset(newScale);
            }

            view.clearBuffers();
            view.repaint();
        }

        newScale = AxisRounding.roundUp(Math.min(contentMin, upperLimit));
        if (newScale != appliedMin) {
            appliedMin = newScale;
            for (Iterator it = children.iterator(); it.hasNext(); ) {
                CanvasView entry;
                entry = (CanvasView) it.next();
                entry.setZoom(newScale);
            }

            view.clearBuffers();
            view.repaint();
        }
    }

    private void measureContent() {
        contentMin = 0.0D;
        contentMax = 0.0D;
        for (Iterator it = children.iterator(); it.hasNext(); ) {
            CanvasView entry;
            entry = (CanvasView) it.next();
            contentMin = ChartMath.lower(contentMin, entry.getZoomX());
            contentMax = ChartMath.upper(contentMax, entry.getZoomY());
        }

        // Keeps a span of at least one; with no children both values stay 0.0, so contentMax
        // becomes 1.0.
        contentMax = Math.max(contentMax, contentMin + 1.0D);
    }

    public final void setStyle(ChartScale scale) {
        for (Iterator it = children.iterator(); it.hasNext(); ) {
            CanvasView entry;
            entry = (CanvasView) it.next();
            entry.setModel(scale);
        }
    }

    public final void setLevel(int disabled) {
        for (Iterator it = children.iterator(); it.hasNext(); ) {
            CanvasView entry;
            entry = (CanvasView) it.next();
            entry.setRotation(disabled);
        }
    }

    public final void paint(Overlay geometry) {
        for (Iterator it = children.iterator(); it.hasNext(); ) {
            CanvasView entry;
            entry = (CanvasView) it.next();
            CallOut callOut;
            callOut = entry.fitTo(view.getSize());
            if (callOut != null) {
                geometry.place(view, callOut);
            }
        }
    }


}

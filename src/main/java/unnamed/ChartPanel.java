package unnamed;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A chart of a series of samples (a TimelineSource): rows of layered panels (the AxisGroups of
 * its channels, each scaled to its own data) under one time axis, grouped in lines with a caption.
 * <p>
 * The chart covers the sample positions of its data ({@link #viewSize}, set with
 * {@link #setSize(SampleRange)} whenever the data change) and shows either all of them, the
 * latest ones of a live series ({@link #setContext(int)}) or a window of them (chosen by a linked
 * overview, or with the mouse wheel). The mouse over the chart shows the values at that position;
 * dragging selects a range of positions ({@link #getViewComponent()}), which the arrow keys move.
 */
public class ChartPanel extends JPanel
{
    /** The part of the shown window the mouse wheel adds or takes away per notch. */
    private static final double ZOOM_STEP = 0.2;

    /** The range of sample positions the data cover: start inclusive, end exclusive. */
    public SampleRange viewSize = new SampleRange(0, 0);

    /** The data charted. */
    public final TimelineSource source;

    /** How the chart is drawn (an overview or the full chart, its time ticks). */
    public final RetryPolicy options;

    /** True for the full chart, with channel names and wide spacing; false for an overview. */
    public boolean notFast;

    private final Selection selection = new Selection();
    private final ChartScale scale = new ChartScale();
    private final List axes = new ArrayList();
    private final List lines = new ArrayList();
    private final List selectionListeners = new ArrayList();
    private final ToolPanel tools;
    private final ZoomInput input = new ZoomInput();

    /** The number of latest positions a live chart shows; 0 shows the data or the window. */
    private int span;

    /** The window shown, or null for all of the data. */
    private SampleRange window;

    /** The position the mouse wheel zooms about. */
    private int zoomCentre;

    private int rows;

    public ChartPanel(TimelineSource source, RetryPolicy options)
    {
        super(new BorderLayout());
        this.source = source;
        this.options = options;
        this.notFast = options.isNotFast();
        tools = new ToolPanel(options, scale, axes);
        add(tools, BorderLayout.CENTER);

        tools.setFocusable(true);
        tools.addKeyListener(new ArrowKeyListener(this));
        if (options.enabled) {
            SliderMouseListener slider = new SliderMouseListener(scale, tools);
            slider.selection = new RangeSelection(this);
            tools.addMouseListener(slider);
            tools.addMouseMotionListener(slider);
        }
        MouseAdapter readout = new MouseAdapter() {
            public void mouseMoved(MouseEvent e)
            {
                showValuesAt(e.getX());
            }

            public void mouseDragged(MouseEvent e)
            {
                showValuesAt(e.getX());
            }

            public void mouseExited(MouseEvent e)
            {
                hideValues();
            }
        };
        tools.addMouseListener(readout);
        tools.addMouseMotionListener(readout);
        tools.addMouseWheelListener(new MouseWheelListener() {
            public void mouseWheelMoved(MouseWheelEvent e)
            {
                if (span > 0 || !scale.isReady()) {
                    return;
                }
                zoomCentre = scale.toIndex(e.getX());
                input.setValue(new Double(e.getWheelRotation() * ZOOM_STEP));
            }
        });
        input.listener = new ChartPanelCallback(this);
    }

    /**
     * Sets the range of sample positions the data cover, after the data changed: the channels
     * are scaled to the data again and the chart is redrawn.
     */
    public void setSize(SampleRange range)
    {
        viewSize = range;
        SampleRange selected = selection.position;
        if (selected.isSet() && !selected.equals(selected.constrain(range.start, range.end))) {
            selection.setPosition(selected.constrain(range.start, range.end));
        }
        for (int i = 0; i < axes.size(); i++) {
            ((AxisGroup) axes.get(i)).update(source);
        }
        refresh();
    }

    /**
     * Makes a live chart show the given number of latest positions, the newest at the right
     * edge; 0 shows all of the data.
     */
    public final void setContext(int span)
    {
        this.span = span;
        refresh();
    }

    /**
     * Shows the window of positions; a window that is not set, or holds no position, shows all of
     * the data.
     */
    public final void setWindow(SampleRange window)
    {
        this.window = window != null && window.hasRange() ? window : null;
        refresh();
    }

    /**
     * The positions shown, start inclusive, end exclusive.
     */
    public final SampleRange getWindow()
    {
        if (span > 0) {
            return new SampleRange(viewSize.end - span, viewSize.end);
        }
        if (window != null) {
            return window;
        }
        return viewSize;
    }

    /**
     * Adds a line of the chart: its caption, when it has a title, goes below what was added
     * before.
     */
    public final void addLine(ChartLine line)
    {
        lines.add(line);
        if (line.caption != null) {
            tools.add(line.caption, new GridBagBuilder(0, rows++, 1.0, 0.0).setInsets(new Insets(2, 2, 0, 0))
                .fillHorizontal().constraints);
        }
    }

    /**
     * Adds a row of the chart below the others; its share of the height grows with its weight
     * (the AxisGroup's zoom).
     */
    public final void addAxis(AxisGroup axis)
    {
        axes.add(axis);
        axis.setStyle(scale);
        axis.update(source);
        tools.add(axis.view, new GridBagBuilder(0, rows++, 1.0, axis.zoom).fillBoth().constraints);
        tools.revalidate();
    }

    /**
     * Adds a row that only keeps the lines apart.
     */
    public final void addSpacer(AxisGroup spacer)
    {
        addAxis(spacer);
    }

    /**
     * Shows a panel above the chart (the status of the port charted).
     */
    public final void addStatusPanel(JComponent panel)
    {
        add(panel, BorderLayout.NORTH);
        revalidate();
    }

    /** The selected range of the chart. */
    public final Selection getViewComponent()
    {
        return selection;
    }

    /**
     * Selects the range, moved into the data range; listeners hear of it.
     */
    public final void select(SampleRange range)
    {
        selection.setPosition(range.constrain(viewSize.start, viewSize.end));
    }

    public final void selectAll()
    {
        select(viewSize);
    }

    /**
     * @param listener told of each range selected (by mouse, keys or {@link #select})
     */
    public final void addSelectionListener(ValueListener2 listener)
    {
        selectionListeners.add(listener);
    }

    /**
     * Frames a range chosen in a linked chart (the range a report covers); it is shown while the
     * options' displayFlag is set.
     */
    public final void setMarkedRange(SampleRange range)
    {
        tools.rightPane.setRange(options.displayFlag ? range : new SampleRange(-1, -1));
    }

    public final JComponent getComponent()
    {
        return this;
    }

    public final RetryPolicy getOptions()
    {
        return options;
    }

    private void refresh()
    {
        SampleRange shown = getWindow();
        if (window != null && span == 0) {
            shown = shown.constrain(viewSize.start, viewSize.end);
        }
        scale.setRange(shown.start, shown.getSize());
        tools.refreshChildren();
        tools.repaint();
    }

    private void zoom(double step)
    {
        SampleRange shown = getWindow();
        if (shown.getSize() <= 0) {
            return;
        }
        SampleRange zoomed = SizeRounder2.computeAdjustedPosition(shown, zoomCentre, (float) step)
            .constrain(viewSize.start, viewSize.end);
        // A window of fewer than two positions shows nothing to compare: the window stays.
        if (zoomed.getSize() < 2) {
            return;
        }
        window = zoomed.equals(viewSize) ? null : zoomed;
    }

    private void showValuesAt(int x)
    {
        if (!scale.isReady()) {
            return;
        }
        int index = scale.toIndex(x);
        tools.setSelectedIndex(index);
        tools.dispatchSelection(index);
        tools.setSelectionVisible(true);
    }

    private void hideValues()
    {
        tools.setSelectionVisible(false);
        tools.setSelectedIndex(ToolPanel.NO_SELECTION);
    }

    private void fireSelection(SampleRange range)
    {
        for (int i = 0; i < selectionListeners.size(); i++) {
            ((ValueListener2) selectionListeners.get(i)).onValue(range);
        }
    }

    /** The zoom step the mouse wheel gives; the chart's callback applies it. */
    static ZoomInput getInput(ChartPanel panel)
    {
        return panel.input;
    }

    static void applyValue(ChartPanel panel, Double step)
    {
        panel.zoom(step.doubleValue());
    }

    static void refresh(ChartPanel panel)
    {
        panel.refresh();
    }

    /**
     * A zoom step: the fraction by which the shown window grows (shrinks when negative). Each new
     * step runs the listener.
     */
    static final class ZoomInput
    {
        private Double value = new Double(0.0);
        private Callback listener;

        public Double getValue()
        {
            return value;
        }

        void setValue(Double value)
        {
            this.value = value;
            if (listener != null) {
                listener.run();
            }
        }
    }

    /**
     * The selected range of sample positions; setting it marks it on the chart and tells the
     * chart's selection listeners.
     */
    public final class Selection implements ViewComponent
    {
        /** The selected positions: start inclusive, end exclusive; not set when none are. */
        public SampleRange position = new SampleRange(-1, -1);

        /** The same range, as the slider names it. */
        public SampleRange range = position;

        public JComponent getComponent()
        {
            return ChartPanel.this;
        }

        public void setPosition(SampleRange position)
        {
            this.position = position;
            this.range = position;
            tools.leftPane.setRange(position);
            if (position.isSet()) {
                fireSelection(position);
            }
            tools.repaint();
        }

        /**
         * Clears the selection, as a new drag begins.
         */
        public void refresh()
        {
            setPosition(new SampleRange(-1, -1));
        }
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Named, weighted group of link configurations and the views created for them.
 */
public final class Channel
{
    /**
     * Renders each link config as a StepLineRenderer.
     */
    public static final ViewFactory2 defaultFactory = new ViewFactory2() {
        public final CanvasView createView(LinkConfig itemObject)
        {
            return new StepLineRenderer(itemObject);
        }

    };

    /**
     * label starts equal to name, but only label can be changed later.
     */
    public Channel(String name1, double weight, ViewFactory2 hl1)
    {
        items = new ArrayList();
        name = name1;
        label = name;
        this.weight = new AxisGroup(weight);
        factory = hl1;
    }

    /**
     * Creates the view and also records the config. createAndAdd alone does not record it.
     */
    public final void process(LinkConfig i1)
    {
        createAndAdd(i1);
        record(i1);
    }

    public final void createAndAdd(LinkConfig i1)
    {
        add(factory.createView(i1));
    }

    public final void add(CanvasView j1)
    {
        // Set on every added view. Nothing in this class resets it.
        changed = true;
        weight.addChild(j1);
    }

    public final void record(LinkConfig i1)
    {
        items.add(i1);
    }

    /**
     * Records a series drawn by a view added on its own (the band of a minimum, mean and
     * maximum), so that the readouts show it.
     */
    public final void addLink(LinkConfig config)
    {
        record(config);
    }

    /**
     * Records a series shown in the readouts only, below the series it breaks down.
     */
    public final void addDetail(LinkConfig config)
    {
        record(config);
    }

    /**
     * Adds the layer drawn under the channel's series along the time axis; null adds nothing.
     */
    public final void setTimeline(CanvasView timeline)
    {
        if (timeline != null)
            add(timeline);
    }

    public final void setRuler(TimeRuler ruler)
    {
        add(ruler);
    }

    public final void addOverlay(CanvasView overlay)
    {
        add(overlay);
    }

    public final List items;
    public final String name;
    public String label;
    public final AxisGroup weight;
    private final ViewFactory2 factory;
    public boolean changed;
}

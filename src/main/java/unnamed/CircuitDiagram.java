package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The circuits of a terminal as a picture: the circuit ends of the sites given (populate) as boxes
 * in two columns, each box showing the end's module, ports and traffic (a CircuitInfoPanel), and
 * the bundles of circuits between them (setItems) as lines in the margin between the columns
 * (a ConnectablePanel), coloured by their severity. A box whose end has circuits the filter
 * matches (circuits with problems) is drawn in red. Clicking a box selects the site of its end:
 * the callbacks are told. With no sites the label given is shown instead.
 */
public final class CircuitDiagram extends JPanel
{
    /** Marks the ends with problems: an end matches when a circuit of it has a problem. */
    public Rule filter;

    private final Options options;
    private final JLabel emptyLabel;
    private final JPanel boxes = new JPanel();
    private final MarginLayout layout = new MarginLayout();
    private final ConnectablePanel margin = new ConnectablePanel(false);
    private final List callbacks = new ArrayList();
    private final List decorators = new ArrayList();
    private List sites = new ArrayList();
    private Bundle2[] bundles = new Bundle2[0];
    private Badge selected;

    /**
     * @param wide whether the boxes take the wide size
     * @param vertical whether the columns run top to bottom
     * @param grouped whether the ends of a site are kept together
     * @param options the size and state of the boxes
     * @param emptyLabel shown when there is nothing to draw
     */
    public CircuitDiagram(boolean wide, boolean vertical, boolean grouped, Options options, JLabel emptyLabel)
    {
        super(new BorderLayout());
        Checks.requireNonNull(options, emptyLabel);
        this.options = options;
        this.emptyLabel = emptyLabel;
        layout.setMargins(wide ? 120 : 80, 8);
        boxes.setLayout(layout);
        boxes.setOpaque(false);
        add(emptyLabel, BorderLayout.CENTER);
    }

    public final void addDecorator(Decorator decorator)
    {
        Checks.requireNonNull(decorator);
        decorators.add(decorator);
    }

    /** The callback is told when the user selects a site. */
    public final void addCallback(Callback callback)
    {
        Checks.requireNonNull(callback);
        callbacks.add(callback);
    }

    /** The site selected, or null. */
    public final Badge getSelected()
    {
        return selected;
    }

    /** Selects a site (null: none), without telling the callbacks. */
    public final void setSelected(Badge site)
    {
        selected = site;
        rebuild();
    }

    /** The sites drawn (Site badges); the layout and selection model are taken as given. */
    public final void populate(List sites, SelectionModel2 selection, LayoutOptions layoutOptions)
    {
        Checks.requireNonNull(sites);
        this.sites = new ArrayList(sites);
    }

    /** The bundles of circuits drawn between the ends. */
    public final void setItems(Bundle2[] bundles, boolean animate)
    {
        this.bundles = bundles == null ? new Bundle2[0] : bundles;
        margin.setConnections(this.bundles);
        margin.repaint();
    }

    /** The bundles drawn. */
    public final Bundle2[] getItems()
    {
        return bundles.clone();
    }

    /** The circuit ends drawn, in box order. */
    public final Circuit[] getEnds()
    {
        List ends = new ArrayList();
        for (int i = 0; i < sites.size(); i++)
            if (sites.get(i) instanceof Site)
                ends.addAll(java.util.Arrays.asList(((Site) sites.get(i)).getCircuits()));
        return (Circuit[]) ends.toArray(new Circuit[ends.size()]);
    }

    /** Draws the boxes of the sites' ends again. */
    public final void rebuild()
    {
        boxes.removeAll();
        Circuit[] ends = getEnds();
        if (ends.length == 0)
        {
            removeAll();
            add(emptyLabel, BorderLayout.CENTER);
            revalidate();
            repaint();
            return;
        }
        boxes.add(margin, MarginLayout.MARGIN_ITEM);
        for (int i = 0; i < ends.length; i++)
        {
            CircuitInfoPanel info = new CircuitInfoPanel(ends[i], false);
            info.setHeaderText(ends[i].getOwner().getName() + " (" + ends[i].getLabel() + ")");
            final Site site = siteOf(ends[i]);
            boolean problems = filter != null && filter.evaluate(ends[i]) == Outcome.MATCH;
            boolean chosen = site != null && site.equals(selected);
            info.panel.setBorder(BorderFactory.createLineBorder(problems ? Color.RED : chosen ? Color.BLUE
                    : Color.GRAY, chosen ? 2 : 1));
            info.panel.setEnabled(options.enabled || chosen);
            info.panel.setPreferredSize(options.size);
            info.addClickListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent e)
                {
                    for (int d = 0; d < decorators.size(); d++)
                        ((Decorator) decorators.get(d)).onMouse(site, e, null);
                    select(site);
                }
            });
            boxes.add(info.panel, new ItemConstraints(i % 2, new CircuitInfoPanel[] { info }));
        }
        removeAll();
        add(boxes, BorderLayout.CENTER);
        margin.setConnections(bundles);
        revalidate();
        repaint();
    }

    private Site siteOf(Circuit end)
    {
        for (int i = 0; i < sites.size(); i++)
            if (sites.get(i) instanceof Site
                    && java.util.Arrays.asList(((Site) sites.get(i)).getCircuits()).contains(end))
                return (Site) sites.get(i);
        return null;
    }

    /** The user chose a site: it is selected and the callbacks are told. */
    public final void select(Badge site)
    {
        selected = site;
        rebuild();
        Object[] told = callbacks.toArray();
        for (int i = 0; i < told.length; i++)
            ((Callback) told[i]).run();
    }
}

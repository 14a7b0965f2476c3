package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * A view of node trees (the terminal's modules) in which one node can be chosen: the nodes are
 * drawn by ComponentBuilder2 with the view's options, the states beside them come from the
 * bindings, and the nodes the layout options allow are selectable by clicking. Callbacks hear of
 * each new selection; a decorator gives the nodes their context menu.
 */
public class PartnerSelector extends JPanel
{
    /** The tooltip of the view. */
    public String hintText;
    /** What is shown beside the nodes; null gives the plain default. */
    public BindingSet bindings;

    private final Options options;
    private final List callbacks = new ArrayList();
    private final Callback selectionListener = new Callback()
    {
        public void run()
        {
            fireSelection();
        }
    };
    private final MouseHandler mouse = new MouseHandler()
    {
        public void onMouse(ConfigMarker node, MouseEvent event, BiMap components)
        {
            if (decorator != null)
                decorator.onMouse(node, event, components);
        }
    };
    private Decorator decorator;
    private List items = new ArrayList();
    private SelectionModel2 selection;
    private LayoutOptions layout = LayoutOptions.DEFAULT;

    /**
     * The three layout flags are taken for the callers' sake; the trees are always laid out one
     * below the other.
     */
    public PartnerSelector(boolean wide, boolean vertical, boolean grouped, Options options)
    {
        Checks.requireNonNull(options);
        this.options = options;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setOpaque(false);
    }

    public final void addCallback(Callback callback)
    {
        if (!callbacks.contains(callback))
            callbacks.add(callback);
    }

    public final void setDecorator(Decorator decorator)
    {
        this.decorator = decorator;
    }

    /** Shows the trees of the given nodes, with the selection model and the layout options. */
    public final void setItems(List nodes, SelectionModel2 model, LayoutOptions layout)
    {
        Checks.requireNonNull(nodes, model, layout);
        this.items = new ArrayList(nodes);
        this.selection = model;
        this.layout = layout;
        model.addSelectionListener(selectionListener);
        build();
    }

    /** Draws the trees again, so that they show the nodes' current states. */
    public final void refresh()
    {
        if (selection == null)
            return;
        Object selected = selection.selected;
        SelectionModel2 fresh = new SelectionModel2();
        fresh.addSelectionListener(selectionListener);
        selection = fresh;
        build();
        if (selected != null)
            selection.select(selected);
    }

    /** The chosen node, or null. */
    public final Badge getSelection()
    {
        return selection == null ? null : (Badge) selection.selected;
    }

    /** Chooses the node; the callbacks hear of it when it is a new choice. */
    public final void setSelection(Badge node)
    {
        if (selection != null)
            selection.select(node);
    }

    /** Chooses the first node the layout options allow. */
    public final void selectFirst()
    {
        if (selection != null)
            selection.reselect();
    }

    public String getToolTipText()
    {
        return hintText;
    }

    private void build()
    {
        removeAll();
        ComponentBuilder2 builder = new ComponentBuilder2(mouse, selection, layout, options);
        builder.setLabelProvider(bindings);
        for (Iterator i = items.iterator(); i.hasNext();)
        {
            Component tree = builder.buildPanel((Badge) i.next()).getComponent();
            if (tree instanceof javax.swing.JComponent)
                ((javax.swing.JComponent) tree).setAlignmentX(LEFT_ALIGNMENT);
            add(tree);
        }
        revalidate();
        repaint();
    }

    private void fireSelection()
    {
        for (Iterator i = new ArrayList(callbacks).iterator(); i.hasNext();)
            ((Callback) i.next()).run();
    }
}

package unnamed;

import java.awt.BorderLayout;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JTabbedPane;

/**
 * The Circuits screen of a terminal with no separate auxiliary circuits screen: the traffic
 * circuits and the auxiliary circuits, each as a CircuitTablePanel, on two tabs. The screen's models
 * are those of both, and what happens to the screen happens to both.
 */
public final class CircuitsPanel extends ConfigPanelBase
{
    private final CircuitTablePanel main = new CircuitTablePanel(CircuitKind.MAIN);
    private final CircuitTablePanel auxiliary = new CircuitTablePanel(CircuitKind.AUXILIARY);
    private final CircuitTablePanel[] screens = { main, auxiliary };

    public CircuitsPanel()
    {
        setLayout(new BorderLayout());
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab(CircuitKind.MAIN.title, main);
        tabs.addTab(CircuitKind.AUXILIARY.title, auxiliary);
        add(tabs, BorderLayout.CENTER);
    }

    public final ModelIdentifier[] getModelIdentifiers()
    {
        Set ids = new LinkedHashSet();
        for (int i = 0; i < screens.length; i++)
            ids.addAll(java.util.Arrays.asList(screens[i].getModelIdentifiers()));
        return (ModelIdentifier[]) ids.toArray(new ModelIdentifier[ids.size()]);
    }

    public final void onStatusEvent(ViewRegistry registry)
    {
        for (int i = 0; i < screens.length; i++)
            screens[i].onStatusEvent(registry);
        bind(registry);
    }

    /** The two screens follow their models themselves. */
    public final void onModelChanged(ItemChangeListener model, ChangeEvent3 event)
    {
    }

    public final void onStart()
    {
        super.onStart();
        for (int i = 0; i < screens.length; i++)
            screens[i].onStart();
    }

    public final void onStop()
    {
        for (int i = 0; i < screens.length; i++)
            screens[i].onStop();
        super.onStop();
    }

    public final void onReset()
    {
        for (int i = 0; i < screens.length; i++)
            screens[i].onReset();
    }

    public final void onRecordEvent(RecordEvent event)
    {
        for (int i = 0; i < screens.length; i++)
            screens[i].onRecordEvent(event);
    }

    public final void onDispose()
    {
        for (int i = 0; i < screens.length; i++)
            screens[i].onDispose();
        super.onDispose();
    }

    public final void setActive(boolean active)
    {
        super.setActive(active);
        for (int i = 0; i < screens.length; i++)
            screens[i].setActive(active);
    }

    public final void commitEditing()
    {
        for (int i = 0; i < screens.length; i++)
            screens[i].commitEditing();
        super.commitEditing();
    }
}

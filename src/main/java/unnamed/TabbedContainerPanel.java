/*
 * Shows components in tabs that fill the panel, and fans each lifecycle event out to the EventSink
 * registered with each tab, in the order the tabs were added. Every tab switch resets all
 * children, not only the selected one. Status events are narrowed for each child by
 * PanelBinding.viewsOf before they are delivered.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class TabbedContainerPanel extends JPanel implements EventSink
{
    private JTabbedPane m_tabbedPane = new JTabbedPane();
    /**
     * Runs in step with the tabs: index i holds the sink given with tab i, and addTab is the only
     * place either one grows.
     */
    private List m_list = new ArrayList<>();

    public TabbedContainerPanel()
    {
        initLayout();
    }

    private void initLayout()
    {
        m_tabbedPane.setBorder(BorderFactory.createEmptyBorder());
        setLayout(new BorderLayout());
        add(m_tabbedPane, "Center");
        m_tabbedPane.addChangeListener(new ChangeListener() {

            public final void stateChanged(ChangeEvent changeevent)
            {
                // Any change of the selected tab resets every registered sink.
                onReset();
            }

        }
        );
    }

    public final void addTab(String s, Component component, EventSink eventsink)
    {
        m_tabbedPane.add(s, component);
        m_list.add(eventsink);
    }

    public final void onRecordEvent(RecordEvent recordevent)
    {
        int i = childCount();
        for(int j = 0; j < i; j++)
            childAt(j).onRecordEvent(recordevent);

    }

    public final void onStatusEvent(ViewRegistry registry)
    {
        int i = childCount();
        for(int j = 0; j < i; j++)
            childAt(j).onStatusEvent(PanelBinding.viewsOf(childAt(j), registry));

    }

    public final void onStart()
    {
        int i = childCount();
        for(int j = 0; j < i; j++)
            childAt(j).onStart();

    }

    public final void onStop()
    {
        int i = childCount();
        for(int j = 0; j < i; j++)
            childAt(j).onStop();

    }

    public final void onReset()
    {
        int i = childCount();
        for(int j = 0; j < i; j++)
            childAt(j).onReset();

    }

    private int childCount()
    {
        return m_list.size();
    }

    private EventSink childAt(int i)
    {
        return (EventSink)m_list.get(i);
    }
}

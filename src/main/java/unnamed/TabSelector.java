package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A column of tabs, one per port, each showing the port's status row. One tab is selected at a
 * time (the first one added, until another is clicked); its charts are the ones shown.
 */
public final class TabSelector
{
    private static final Color SELECTED = new Color(0xD6DEEA);

    /** The column of tabs. */
    public final JComponent component = new BasePanel(new FormLayout());

    private final List pairs = new ArrayList();
    private final List tabs = new ArrayList();
    private final List listeners = new ArrayList();
    private final Spacer filler = new Spacer();
    private int selected = -1;

    /**
     * Adds a tab below the others for the charts of the port.
     */
    public final void add(DetailPair pair, PortModel port)
    {
        final int index = pairs.size();
        final JPanel tab = new JPanel(new BorderLayout());
        tab.add(new PortStatusPanel(port).panel, BorderLayout.CENTER);
        tab.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        tab.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e)
            {
                select(index);
            }
        });
        pairs.add(pair);
        tabs.add(tab);
        component.add(tab, new GridBagBuilder(0, index, 1.0, 0.0).fillHorizontal().constraints);
        // The filler below the last tab takes the spare height.
        component.remove(filler);
        component.add(filler, new GridBagBuilder(0, index + 1, 1.0, 1.0).constraints);
        if (selected < 0) {
            select(index);
        }
    }

    /**
     * @param listener run whenever another tab is selected, and at once when one is selected
     *        already
     */
    public final void add(Callback listener)
    {
        listeners.add(listener);
        if (selected >= 0) {
            listener.run();
        }
    }

    /**
     * @return the charts of the selected tab, or null before a tab is added.
     */
    public final DetailPair getSelected()
    {
        return selected < 0 ? null : (DetailPair) pairs.get(selected);
    }

    private void select(int index)
    {
        if (index == selected) {
            return;
        }
        selected = index;
        for (int i = 0; i < tabs.size(); i++) {
            JPanel tab = (JPanel) tabs.get(i);
            tab.setOpaque(i == selected);
            tab.setBackground(SELECTED);
            tab.repaint();
        }
        for (int i = 0; i < listeners.size(); i++) {
            ((Callback) listeners.get(i)).run();
        }
    }
}

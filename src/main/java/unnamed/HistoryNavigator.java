/*
 * Builds a one-row strip showing the start and end of a selected sample range, with six buttons
 * that move the start, the end or both by one step. A button press rebuilds the range from the
 * current one plus its offsets. When the result differs, it is stored and every registered
 * ValueListener2 is notified. The labels are written only by setSelection, which needs the public
 * formatter field to be set first.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;

public final class HistoryNavigator
{

    public BasePanel panel;
    private JLabel startLabel;
    private JLabel endLabel;
    public ReportSource formatter;
    /**
     * Registered listeners, visited in turn by notifyListeners.
     */
    private OrderedMultiMap listeners;
    private SampleRange selection;

    public HistoryNavigator(String s)
    {
        panel = new BasePanel();
        startLabel = new JLabel();
        endLabel = new JLabel();
        listeners = new OrderedMultiMap();
        // Each button carries offsets for the start (dx) and the end (dy). The first two buttons
        // move only the start, the next two only the end, and the last two the whole range.
        AbstractButton abstractbutton = createButton(Messages.get("HIST_START_LEFT"), IconLoader.arrowLeft.create(), -1, 0);
        AbstractButton abstractbutton1 = createButton(Messages.get("HIST_START_RIGHT"), IconLoader.arrowRight.create(), 1, 0);
        AbstractButton abstractbutton2 = createButton(Messages.get("HIST_END_LEFT"), IconLoader.arrowLeft.create(), 0, -1);
        AbstractButton abstractbutton3 = createButton(Messages.get("HIST_END_RIGHT"), IconLoader.arrowRight.create(), 0, 1);
        AbstractButton abstractbutton4 = createButton(Messages.get("HIST_RANGE_LEFT"), IconLoader.doubleArrowLeft.create(), -1, -1);
        AbstractButton abstractbutton5 = createButton(Messages.get("HIST_RANGE_RIGHT"), IconLoader.doubleArrowRight.create(), 1, 1);
        JLabel jlabel = new JLabel(s);
        panel.setLayout(new FormLayout());
        // Grid order from left to right is title, start label, start buttons, range buttons, end
        // buttons and end label; the end label is the one added with a weighted fill.
        panel.add(jlabel, (new GridBagBuilder(0, 0)).setInsetsValues(0, 0, 1, 6).fillHorizontal().constraints);
        panel.add(startLabel, (new GridBagBuilder(1, 0)).setInsetsValues(0, 0, 1, 6).fillHorizontal().constraints);
        panel.add(abstractbutton, (new GridBagBuilder(2, 0)).anchorCenter().constraints);
        panel.add(abstractbutton1, (new GridBagBuilder(3, 0)).anchorCenter().constraints);
        panel.add(abstractbutton4, (new GridBagBuilder(4, 0)).setInsetsValues(0, 12, 0, 0).anchorCenter().constraints);
        panel.add(abstractbutton5, (new GridBagBuilder(5, 0)).setInsetsValues(0, 0, 0, 12).anchorCenter().constraints);
        panel.add(abstractbutton2, (new GridBagBuilder(6, 0)).anchorCenter().constraints);
        panel.add(abstractbutton3, (new GridBagBuilder(7, 0)).anchorCenter().constraints);
        panel.add(endLabel, (new GridBagBuilder(8, 0)).setInsetsValues(0, 6, 1, 0).fillHorizontalWeighted().constraints);
        panel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        Layouter.apply(panel, AppStyles.getDialogFont());
        // Both labels ask for 220 pixels of width; the zero height is left to the layout.
        startLabel.setPreferredSize(new Dimension(220, 0));
        endLabel.setPreferredSize(new Dimension(220, 0));
    }

    private AbstractButton createButton(String s, Icon icon, final int dx, final int dy)
    {
        RepeatButton repeatbutton = new RepeatButton();
        repeatbutton.setIcon(icon);
        repeatbutton.setFocusable(false);
        repeatbutton.setMargin(new Insets(0, 0, 0, 0));
        repeatbutton.setIconTextGap(0);
        repeatbutton.setToolTipText(s);
        repeatbutton.addActionListener(new ActionListener() {

            public final void actionPerformed(ActionEvent actionevent)
            {
                // Presses are ignored until a selection is set. selection must not be null by
                // then, because isSet is called on it.
                if (HistoryNavigator.getSelectionOf(HistoryNavigator.this).isSet())
                {
                    SampleRange selectionevent;
                    // Example: the range (10, 20) with the right range button (1, 1) becomes (11,
                    // 21); a result equal to the current range sends nothing.
                    if (!(selectionevent = new SampleRange(HistoryNavigator.getSelectionOf(HistoryNavigator.this).x + dx, HistoryNavigator.getSelectionOf(HistoryNavigator.this).y + dy)).equals(HistoryNavigator.getSelectionOf(HistoryNavigator.this)))
                    {
                        // Stores the new range without touching the labels; listeners receive it
                        // through the notification.
                        HistoryNavigator.assignSelection(HistoryNavigator.this, selectionevent);
                        HistoryNavigator.notifyChanged(HistoryNavigator.this);
                    }
                }
            }
        });
        return repeatbutton;
    }

    private void notifyListeners()
    {
        listeners.forEachEntry(new ElementVisitor() {

            public final void visit(Object obj)
            {
                ((ValueListener2)obj).onValue(HistoryNavigator.getSelectionOf(HistoryNavigator.this));
            }

        }
);
    }

    /**
     * Setting the range here notifies no listeners; only button presses do.
     */
    public final void setSelection(SampleRange selectionevent)
    {
        selection = selectionevent;
        startLabel.setText(formatter.formatStart(selection));
        endLabel.setText(formatter.formatEnd(selection));
    }

    public final void addListener(ValueListener2 valuelistener)
    {
        listeners.add(valuelistener);
    }

    public static SampleRange getSelectionOf(HistoryNavigator xu)
    {
        return xu.selection;
    }

    public static SampleRange assignSelection(HistoryNavigator xu, SampleRange selectionevent)
    {
        return xu.selection = selectionevent;
    }

    public static void notifyChanged(HistoryNavigator xu)
    {
        xu.notifyListeners();
    }
}

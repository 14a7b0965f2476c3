/*
 * Gives every member component the same tooltip, which describes one ring side. Each call to
 * updateTooltips rebuilds the text from the current answers of two BooleanChecks. A member added
 * after an update gets no tooltip until the next update runs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

public final class RingGroup
{
    public RingGroup(String name, BooleanCheck onlineCheck, BooleanCheck blankCheck)
    {
        this.onlineCheck = onlineCheck;
        this.lockCheck = blankCheck;
        this.name = name;
    }

    public final void updateTooltips()
    {
        String tooltip = buildTooltip();

        // The cast holds because addMember accepts only JComponents.
        for (Iterator iterator = members.iterator(); iterator.hasNext(); )
        {
            JComponent component = (JComponent) iterator.next();
            component.setToolTipText(tooltip);
        }
    }

    public final void addMember(JComponent member)
    {
        members.add(member);
    }

    /**
     * Four cases: both checks true gives "locked online"; online true and lock false gives the
     * wrapped, locked-offline text; online false and lock true gives "online"; both false gives
     * the wrapped, offline text.
     */
    private String buildTooltip()
    {
        if (onlineCheck.check())
        {
            if (lockCheck.check())
            {
                return name + " is locked online.";
            } else
            {
                return "Ring is wrapped because " + name + " is locked offline.";
            }
        }
        else
        {
            if (lockCheck.check())
            {
                return name + " is online.";
            } else
            {
                return "Ring is wrapped because " + name + " offline.";
            }
        }
    }

    private final List members = new ArrayList();
    private final BooleanCheck onlineCheck;
    private final BooleanCheck lockCheck;
    private final String name;
}

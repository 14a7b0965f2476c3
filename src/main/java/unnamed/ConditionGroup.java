/*
 * Holds a list of Gate conditions and reports whether all of them are ready.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ConditionGroup
{
    private final List conditions;

    private ConditionGroup()
    {
        conditions = new ArrayList();
    }

    /**
     * Stops at the first gate that is not ready; an empty group counts as met.
     */
    public final boolean allConditionsMet()
    {
        boolean b = true;
        for (int i = 0; i < conditions.size() && (b &= ((Gate) conditions.get(i)).isReady()); i++)
        {

        }
        return b;
    }

    public final void addConditionItem(Gate item)
    {
        conditions.add(item);
    }

    public ConditionGroup(ConditionGroupTag tag)
    {
        this();
    }
}

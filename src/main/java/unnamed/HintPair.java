/*
 * Unordered pair of hints used as a value key. Two pairs are equal when they hold the same hints
 * in either order, and hashCode agrees with equals because both delegate to the backing set.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class HintPair
{
    /**
     * Because this is a HashSet, new HintPair(a, b) equals new HintPair(b, a), and a pair built
     * from the same hint twice holds only one element.
     */
    private final Set members = new HashSet();

    public HintPair(Hint hint, Hint hint1)
    {
        members.add(hint);
        members.add(hint1);
    }

    public final boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof HintPair))
        {
            return false;
        } else
        {
            HintPair other = (HintPair)obj;
            return (members == null ? other.members == null : members.equals(other.members));
        }
    }

    public final int hashCode()
    {
        return members == null ? 0 : members.hashCode();
    }
}

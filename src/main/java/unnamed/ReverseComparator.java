package unnamed;

import java.io.Serializable;
import java.util.Comparator;

public final class ReverseComparator
    implements Comparator, Serializable
{
    private Comparator delegate;

    public ReverseComparator()
    {
        this(null);
    }

    /**
     * A null delegate falls back to ComparableComparator's shared instance, so delegate is always
     * set.
     */
    public ReverseComparator(Comparator c)
    {
        if(c != null)
            delegate = c;
        else
            delegate = ComparableComparator.getInstance();
    }

    public final int compare(Object o1, Object o2)
    {
        // Swapping the arguments reverses the order without negating, so a delegate result of
        // Integer.MIN_VALUE cannot overflow.
        return delegate.compare(o2, o1);
    }

    public final int hashCode()
    {
        return "ReverseComparator".hashCode() ^ delegate.hashCode();
    }

    public final boolean equals(Object o)
    {
        if(this == o)
            return true;
        if(null == o)
            return false;
        // Equal only to another ReverseComparator whose delegate is equal.
        if(o.getClass().equals(getClass()))
        {
            ReverseComparator otherRevComp = (ReverseComparator)o;
            return delegate.equals(otherRevComp.delegate);
        } else
        {
            return false;
        }
    }
}

package unnamed;

import java.util.Comparator;

/**
 * The <code>ToStringComparator</code> compares to objects in their
 * <code>toString()</code> representation. This comparator can be usef
 * for <code>java.util.TreeMap</code> assuming that map keys are all of
 * the same type.
 *
 * @see    java.util.TreeMap
 */
public final class ToStringComparator implements Comparator
{
    /** compare string representations of "o1" and "o2" */
    public final int compare( Object o1, Object o2)
    {
    	// Null sorts before any non-null value, and two nulls are equal.
    	if( o1 == null && o2 == null)
    	{
    		return 0;	// both not set
    	}
    	else if ( o1 == null)
    	{
    		return -1;	// not set is always smaller than something that is set
    	}
    	else if ( o2 == null)
    	{
    		return 1;	// not set is always smaller than something that is set
    	}
        // Objects with equal strings compare as equal, so a TreeMap keeps only one of them.
        return o1.toString().compareTo( o2.toString());
    }
}

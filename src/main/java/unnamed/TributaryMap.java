/*
 * Collects what the terminal reports about tributaries, each kind in its own map: members per mux
 * mode, impedance types and line encodings per key, capacity bounds, route targets, backplane
 * ports and counts. Every setter except setCount fires a change, and reset empties every map
 * except counts. Member queries read the list for the mux mode keySource currently reports, so the
 * same object answers differently once that mode changes. Lookups that unbox a stored number need
 * the value to have been set first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

public class TributaryMap 
extends ModelController
implements ColumnSource, ControlSet
{
       public TributaryMap(final MuxModeSource keySource, final Described defaultNode)
    { 
        super(defaultNode);
        
        Checks.requireNonNull(keySource);
        
        this.keySource = keySource;
        
        // keySource must also be a DataBinder, or the cast fails at construction.
        bindSource((DataBinder)keySource);
    }
    
    /** The capabilities are the terminal's: nothing here is edited or written. */
    public final boolean isEditable()
    {
        return false;
    }

    public final StatSource[] getAllMembers()
	{
		// Needs members recorded under the current mux mode: with none, the map returns null and
		// the array conversion fails.
		final List list = getRootMembers();
		return (StatSource[])list.toArray(new StatSource[list.size()]);
	}

	public final ImpedanceType[] getOcs(final ConnectionKey qualification)
	{
		// A key with nothing recorded gives an empty array, never null.
		final List list = ocMap.get(qualification);
		if(list == null)
			return new ImpedanceType[0];
		return (ImpedanceType[])list.toArray(new ImpedanceType[list.size()]);
	}

	public final LineEncoding[] getKbs(final ConnectionKey qualification)
	{
        Checks.requireNonNull(qualification);
        
		final List list = kbMap.get(qualification);

		if(list == null)
            return new LineEncoding[0];

        return (LineEncoding[])list.toArray(new LineEncoding[list.size()]);
	}
    
	/** @throws IllegalArgumentException if the requested capacity type is not known */
	public final int getMinCapacity(final ConnectionKey qualification)
	{
        // A caller unsure of the key should test hasCapacity first, since an unknown key throws
        // rather than giving a default.
        if(!this.hasCapacity(qualification))
                throw new IllegalArgumentException("TributaryCapacityType "+qualification+" not known.");
        return lookupCapacity(qualification).minCapacity;
	}
    
	/** @throws IllegalArgumentException if the requested capacity type is not known */
	public final int getMaxCapacity(final ConnectionKey qualification)
	{
        if(!this.hasCapacity(qualification))
                throw new IllegalArgumentException("TributaryCapacityType "+qualification+" not known.");
        return lookupCapacity(qualification).maxCapacity;
	}
    
	public final boolean hasCapacity(final ConnectionKey qualification)
    { return lookupCapacity(qualification) != null;   }
    
    public final void reset()
    {
        capacities.clear();
        ocMap.clear();
        kbMap.clear();
        membersByKey.clear();
        routeTargets.clear();
        backplanePorts.clear();
        sortedKeys.clear();
        fireWithFlag(true);
    }
    
	/**
	 * Adds a member to the list kept for its type.
	 */
	public final void addMember(final ConnectionKey qualification)
	{
		// Members are grouped by the key's type and stored by its first element. A value already
		// listed for that type is not added twice, and the list keeps insertion order.
		final MuxMode key = qualification.type;

		if(!membersByKey.containsKey(key))
            membersByKey.put(key, new ArrayList());

        final List list = (List) membersByKey.get(key);

        if(!list.contains(qualification.first))
            list.add(qualification.first);

		// The sorted set keeps the types in their natural order, which is the order getKeys and
		// getFirstKey return.
		sortedKeys.add(key);

		fireWithFlag(true);
	}

	public final void addOc(final ConnectionKey qualification,
	                        final ImpedanceType     oc)
	{
        ocMap.remove(qualification, oc);
        ocMap.add(qualification, oc);
		fireWithFlag(true);
	}

	public final void addKb(final ConnectionKey qualification,
	                        final LineEncoding     kb )
	{
        kbMap.remove(qualification, kb);
        kbMap.add(qualification, kb);
		fireWithFlag(true);
	}

	public final void setCapacity(final ConnectionKey key,
	                              final int min,
	                              final int max)
    {
        capacities.remove(key);
        capacities.put(key, new Capacity(min, max));
        fireWithFlag(true);
    }

	public final void setBackplanePort(final ConnectionKey qualification,
	                                   final StatSource relNbr,
	                                   final int       pManaged)
    {
        assert routeTargets.get(qualification) == null || routeTargets.get(qualification) == relNbr;

        // The route target is stored under a key rebuilt with StatSource.NONE in the middle
        // position. This is the same form getRouteTarget builds from a node and a mux mode, so
        // route lookups ignore the key's second element.
        routeTargets.put(new ConnectionKey(qualification.first, StatSource.NONE,
        qualification.type), relNbr);

        // With assertions enabled, a second call for the same key must pass the same port number.
        assert backplanePorts.get(qualification) == null ||
               backplanePorts.get(qualification).equals(new Integer(pManaged))
            : "For key: "+qualification+
               " and backplane ports: "+pManaged+
               " found: "+backplanePorts.get(qualification);
        backplanePorts.put(qualification, new Integer(pManaged));
        fireWithFlag(true);
    }
    
	public final void setCount(final ConnectionKey key, final int i)
    {
        assert counts.get(key) == null ||
            counts.get(key).equals(new Integer(i));

        // No change is fired here, and reset leaves counts in place.
        counts.put(key, new Integer(i));
    }

	public final boolean hasAny()
	{ return !membersByKey.isEmpty();  }

	private Capacity lookupCapacity(final ConnectionKey qualification)
	{
		final Capacity capacity;

		capacity = (Capacity)capacities.get(qualification);

		return capacity;
	}

	/**
	 * Valid only once getAllMembers works. The list then holds at least one member, because
	 * addMember creates it together with its first entry.
	 */
	public final StatSource getPrimaryNode()
    { return getAllMembers()[0];  }

	public final MuxMode[] getKeys()
    {
        return (MuxMode[])sortedKeys.toArray(
                        new MuxMode[sortedKeys.size()]);
    }

	public final boolean containsKey(final MuxMode key)
    {   return sortedKeys.contains(key);  }

	/**
	 * TreeSet.first throws NoSuchElementException when no member has been added since construction
	 * or the last reset.
	 */
	public final MuxMode getFirstKey()
	{  return (MuxMode)sortedKeys.first(); }

	public final StatSource getRouteTarget(final StatSource fromNode, final MuxMode key)
    {
        final ConnectionKey identifier = new ConnectionKey(fromNode, StatSource.NONE, key);
        final StatSource target = (StatSource)routeTargets.get(identifier);

        // A missing route gives StatSource.NONE rather than null.
        return target == null ? StatSource.NONE : target;
    }

	/**
	 * The port must have been set for this exact key; otherwise the map gives null and unboxing
	 * throws NullPointerException.
	 */
	public final int getBackplanePort(final ConnectionKey qualification)
 	{   return ((Integer)backplanePorts.get(qualification)).intValue();  }
    
	public final int getCount(final ConnectionKey qualification)
	{  return ((Integer)counts.get(qualification)).intValue();  }

	public final boolean containsMember(final StatSource member)
 	{  return getRootMembers().contains(member);   	}

 	private List getRootMembers()
 	{ return (List)membersByKey.get(getRootKey()); 	}

    private MuxMode getRootKey()
	{  return keySource.getMuxMode(); }

    /**
     * An immutable minimum and maximum pair, stored per key by setCapacity.
     */
    private final static class Capacity 
    {
        public final int minCapacity, maxCapacity;

        Capacity(final int min, final int max)
        {
            maxCapacity = max;
            minCapacity = min;
        }
    }

    /**
     * A TreeSet with natural ordering, so MuxMode values must be mutually comparable.
     */
    private final SortedSet sortedKeys = new TreeSet();
    private final ListMap  ocMap         = new ListMap();
    private final ListMap  kbMap         = new ListMap();
    private final Map capacities    = new HashMap();
    private final Map routeTargets  = new HashMap();
    private final Map membersByKey  = new HashMap();
	private final Map backplanePorts = new HashMap();
    private final MuxModeSource keySource;
    
	private final Map counts         = new HashMap();
}

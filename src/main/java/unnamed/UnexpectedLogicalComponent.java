/*
 * Stands in for a logical component with no matching physical component: it reports a ghosted,
 * unprotected, cardless state, and most queries return constants or empty arrays. The public
 * constructor builds a root with exactly one child, a copy sharing parent, icon, owner and name
 * but without children, so the tree is two levels deep. Only setLabel writes anything, storing the
 * name in the PropertyAccessor under the icon's context. Equality, hashing and ordering are
 * delegated to ComponentUtils.
 */
package unnamed;

/** A placeholder for a logical component that has no corresponding
 * PhysicalComponent. */

public class UnexpectedLogicalComponent implements Badge, ManagedObject, Comparable
{
    private final PropertyAccessor parent;
    private final ComponentIcon component;
    /**
     * May be null; getPhysicalComponent then returns null for any position.
     */
    private final PhysicalComponent owner;
    private final String name;
    private final Badge[] children;

    public UnexpectedLogicalComponent( PropertyAccessor parent, ComponentIcon component,
        PhysicalComponent owner, String name)
    {
	// Always asks for the single child.
	this( parent, component, owner, name, true);
    }	    

    private UnexpectedLogicalComponent( PropertyAccessor parent, ComponentIcon component,
        PhysicalComponent owner, String name, boolean hasChildren)
    {
    	this.parent = parent;
    	this.component = component;
        this.owner = owner;
    	this.name = name;
	Badge[] hts;

	// The child is built with false, which stops the recursion after one level.
	if (hasChildren)
	{
	    hts = new Badge[1];
	    hts[0] = new UnexpectedLogicalComponent(
		parent, component, owner, name, false);
	} else
	{
	    hts = new Badge[0];
	}
	children = hts;
    }	  

    /**
     * Returns the stored array itself, not a copy.
     */
    public final Badge[] getChildren() { return children; }
    public final String getDetail() { return null; }
    public final boolean isMissing() { return false; }
    /**
     * The label is empty for every connection type.
     */
    public final String getLabel( ConnectionType uid) { return ""; }
    public final String getLabel() { return name; }
    public final Badge getParent() { return null; }
    /** Never has a parent, so it is always a root. */
    public final boolean isRoot() { return true; }
    public final boolean isHidden() { return false; }
    /** The placeholder holds no values read from the terminal, so there is nothing to read again. */
    public final void refresh() { }
    public final ValueFilter getValueFilter() { return new ConstantValue(""); }
    public final CardType resolve( ComponentIcon component)
    {
	// Assertions require the very same icon instance; the result is CardType.NONE either way.
	assert this.component == component;
    	return getCardType(); 
    }
    public final ComponentIcon[] getComponentIcons() { return new ComponentIcon[]{ component}; }
    public final ComponentIcon getPosition() { return component; }
    public final PhysicalComponent getPhysicalComponent( ComponentIcon with)
    {
        // Returns the owner only when the owner exists and its position equals the given icon; the
        // icon must be non-null because equals is called on it.
        return (owner != null && with.equals( owner.getPosition()))
            ?owner: null;
    }
    public final ProtectionType getProtectionType(){ return ProtectionType.NON_PROTECTED; }
    public final ProbeStatus getStatus()
    { return ProbeStatus.GHOSTED; }
    public final CardType getCardType() { return CardType.NONE; }    
    public final boolean isRemovable() { return true; }
    
    public final void setLabel( String newName)
    {
        // The rename is stored in parent under the component. The name field keeps its old value,
        // so getLabel does not reflect it.
        parent.setValue( 
            ProtectionContext.fromIdentifiable( component),
            newName);
    }
    public final void accept( ConfigVisitor visitor) { /* no visits */ }
    /**
     * Delegated, so equality agrees with hashCode and compareTo in ComponentUtils rather than with
     * the fields here.
     */
    public boolean equals( Object obj) { return ComponentUtils.equalsHt( this, obj);}
    public int hashCode() { return ComponentUtils.hashCodeOf( this); }
    
    public int compareTo( Object other)
    {
        return ComponentUtils.compare( this, other);
    }	
    
    public final StatSource getEntry(){ return StatSource.UNKNOWN; }
    /**
     * Fresh empty arrays on each call, as in getEntries below.
     */
    public final ProtectionType[] getDefinitions(){ return new ProtectionType[0]; }
    public final Circuit findEntry( ConnectionType type){ return null; }
    public final Circuit[] getEntries(){ return new Circuit[0]; }
    
    public String toString()
    {
	// Includes the icon's own toString after the name.
	return "UnexpectedLogicalComponent " + name + " " + component;
    }
}

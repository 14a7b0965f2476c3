/*
 * Value key whose equality compares all four fields, with null fields equal only to null.
 */
package unnamed;

/** Immutable key combining a code with an optional index, kind and label. */
public final class CompositeKey 
{
    public final int code;
    public final Integer index;
    public final VlanTagMode2 kind;
    public final String label;

    public CompositeKey( int type)
    {
        // Only the code is set; index, kind and label stay null.
        this( type, null, null, null);
    }
    
    public CompositeKey( int type, int interfaceIndex, VlanTagMode2 vlan)
    {
        // Leaves label null, while the next constructor leaves index null, so a key built by one
        // never equals a key built by the other.
        this( type, new Integer( interfaceIndex), vlan, null);
    }

    public CompositeKey( int type, VlanTagMode2 vlan, String name)
    {
        this( type, null, vlan, name);
    }

    private CompositeKey( int type, Integer interfaceIndex, VlanTagMode2 vlan, String portName)
    {
        this.code = type;
        this.index = interfaceIndex;
        this.kind = vlan;
        this.label = portName;
    }

    public final boolean equals( Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }

        CompositeKey test = (CompositeKey) obj;

        // Each nullable field matches only when both sides are null or both are equal by equals.
        return (this.code == test.code) &&
            ((this.index == null) ? (test.index == null)
            : this.index.equals( test.index))
            &&
            ((this.kind == null) ? (test.kind == null)
            : this.kind.equals( test.kind))
            &&
            ((this.label == null) ? (test.label == null)
            : this.label.equals( test.label));
    }
    
    /**
     * The code is left out of the hash, so keys that differ only in code share a hash while equals
     * still tells them apart. For index 3 and null kind and label: 3, then 31 * 3 = 93, then 31 *
     * 93 = 2883.
     */
    public final int hashCode()
    {
        int result = ((index != null)? index.hashCode(): 0);
        result = 31 * result + ((kind != null)? kind.hashCode(): 0);
        result = 31 * result + ((label != null)? label.hashCode(): 0);
        return result;
    }           
 }

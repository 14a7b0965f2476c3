package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public class NamedItem2
    implements Comparable
{
    public final int id;
    public final String name;
    public final byte priority;
    public final int position;
    public final boolean visible;

    /** The flags of this item */
    private final int group;

    /** Children associated with this NamedItem2. */
    public Collection children = new ArrayList();

    /** The depth of the item, -1 until it is set. */
    public int depth = -1;

    public NamedItem2( int id, String name, byte priority, int position, int flags,
        boolean visible, ItemGroup group)
    {
        assert name != null;
        this.id = id;
        this.name = name;
        this.priority = priority;
        this.position = position;
        this.group = flags;
        this.visible = visible;
    }

    public NamedItem2( int id, String name, int position)
    {
        // Uses priority 2 and flags -1, so the depth of such items may be set any number of times.
        this( id, name, (byte)2,
            position, -1, true, ItemGroup.DEFAULT);
    }

    public String toString()
    {
        return name + ":" + id;
    }

    public boolean equals( Object obj)
    {
        boolean result;

        if (this == obj)
        {
            result = true;
        }
        else
        if ((obj == null)
            || (getClass() != obj.getClass()))
        {
            result = false;
        }
        else
        {
            NamedItem2 test = (NamedItem2) obj;

            // Identity is id alone; name, position and the other fields are ignored. hashCode
            // matches this.
            result = (this.id == test.id);
        }
        return result;
    }


    public int hashCode()
    {
        return id;
    }

    /** Sets the depth of this item.
     * @param value the new depth */
    public final void setDepth( int value)
    {
        // Items whose flags are not -1 may have their depth set only once. This is checked only
        // when assertions are on.
        if (group != -1)
        {
            // for such items the depth may only be set once
            assert this.depth == -1;
        }
        this.depth = value;
    }
    
    public int compareTo( Object other)
    {
        // Orders by ascending id. other must be a NamedItem2, otherwise the cast throws.
        return id - ((NamedItem2)other).id;
    }	
}

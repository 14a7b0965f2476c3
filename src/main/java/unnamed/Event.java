package unnamed;

/**
 * Identifier consisting of a name and optional associated data.
 */

public final class Event {
    /**
     * The name of the identifier.
     */

    public final String name;
    /**
     * The associated data.
     */

    public final Object data;

    /**
     * Creates a new identifier.
     */

    public Event(String name) {
        this(name, null);
    }


    /**
     * Creates a new identifier.
     */

    public Event(String name, Object data) {
        if (name == null)
            throw new NullPointerException();
        this.name = name;
        this.data = data;
    }


    /**
     * Returns the string representation of this object.
     */

    public final String toString() {
        return new StringBuffer()
                .append("ScreenIdentifier[")
                .append(name)
                .append(";")
                .append(data)
                .append("]").toString();
    }


    /**
     * Returns <code>true</code> if the specified object is equal to this one.
     */

    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Event))
            return false;
        Event other = (Event) o;
        if (data != null ? !data.equals(other.data) : other.data != null)
            return false;
        if (!name.equals(other.name))
            return false;
        else
            return true;
    }


    /**
     * Returns the hash code for this object.
     */

    public final int hashCode() {
        int i;
        return i = 29 * name.hashCode() + (data == null ? 0 : data.hashCode());
    }
}

/*
 * Builds a hash key from a component and its left and right context specs, with equals and
 * hashCode defined over all three. The Binding2 constructor copies the three parts from that
 * object's getters.
 */
package unnamed;

public final class CacheKey
{
	private final NamedItem2 component;
	private final ContextSpec left;
	private final ContextSpec right;

	public CacheKey(Binding2 owner)
	{
		left = owner.getLeft();
		right = owner.getRight();
		component = owner.getKey();
	}

	public CacheKey(NamedItem2 component, ContextSpec left, ContextSpec right)
	{
		this.left = left;
		this.right = right;
		this.component = component;
	}

	public final boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		CacheKey cacheKey = (CacheKey)obj;
		// All three fields must be non-null, since equals and hashCode call methods on them
		// directly and a null part throws NullPointerException.
		if (!component.equals(cacheKey.component))
			return false;
		if (!left.equals(cacheKey.left))
			return false;
		if (!right.equals(cacheKey.right))
			return false;
        return true;
    }

	public final int hashCode()
	{
		// Uses the same three fields as equals, so equal keys always get equal hash codes.
		int result = component.hashCode();
		result = 31 * result + left.hashCode();
		result = 31 * result + right.hashCode();
		return result;
    }
}

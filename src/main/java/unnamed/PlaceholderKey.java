/*
 * Key built from an owner and a scale; calling equals on it throws.
 */
package unnamed;

public final class PlaceholderKey {
	public PlaceholderKey(KeyOwner keyOwner, Scale dataType) {
		
	}

	public final boolean equals(Object obj) {
		
		throw new RuntimeException("Not supported");
		
	}
	
}

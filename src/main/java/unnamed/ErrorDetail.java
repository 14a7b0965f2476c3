package unnamed;

/**
 * A line buffer created with its flag set to <code>true</code>.
 */
public final class ErrorDetail
	extends LineBuffer
{
	/**
	 * Creates an error detail.
	 */
	public ErrorDetail() {
		// Both constructors pass true, so every error detail has the flag set.
		super(true);
	}
	
	/**
	 * Creates an error detail with the given name.
	 */
	public ErrorDetail(String name) {
		super(true, name);
	}
}

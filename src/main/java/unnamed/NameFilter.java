/*
 * Event source that accepts only records whose name equals the expected name, ignoring case; the
 * first constructor argument goes to the base class.
 */
package unnamed;

public final class NameFilter extends EventSource
{
    private final String expectedName;
    
    public NameFilter(final String s, final String expectedName) {
        super(s);
        this.expectedName = expectedName;
    }
    
    @Override
    public final boolean accepts(final EventRecord eventRecord) {
        return eventRecord.getName().equalsIgnoreCase(this.expectedName);
    }
}

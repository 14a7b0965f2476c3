/*
 * Indexed store of pairs of DiagnosticControlState values, where each index has a first and a
 * second value that are read and written separately.
 */
package unnamed;

/**
 * A list of endpoint pairs.
 */
public interface EndpointPairList extends Base
{
	public int size();
	public DiagnosticControlState getFirst( int index );
	public void setFirst( int index, DiagnosticControlState endpoint );
	public DiagnosticControlState getSecond( int index );
	public void setSecond( int index, DiagnosticControlState endpoint );
}

package unnamed;

/**
 * Has a matching pair of open and close calls.
 */
public interface Refreshable4 {
	void open();
	void close();
}

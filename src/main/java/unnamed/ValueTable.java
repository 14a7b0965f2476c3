package unnamed;

/**
 * Interface for table-like models.
 */
public interface ValueTable {

	/** Get the count of the table. */
	int getCount();

	/** Get the name on index. */
	String getName(int index);

	/** Get the object on index. */
	InterfaceType getEntry(int index);
}

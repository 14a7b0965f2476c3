package unnamed;

import java.util.Iterator;

/**
 * Stores event threshold information supplied from a source.
 * 
 * <p>
 * This interface allows the clients to use the basic get and set methods and iterator
 * method to set and get the values of a Threshold set.
 */
public interface CriteriaTable extends ValueSink3
{
	/**
	 * Sets the criterion of the specified events for the given destination.
	 * 
	 * @param map to which that the event criteria are to be applied.
	 * @param event the events to set.
	 * @param criteria is the criteria object with which the events are to be set.
	 * @throws ValueField if the values are invalid.
	 */
	void setValues(Destination map, int[] event, Criterion criteria) throws ValueField;

	/**
	 * Returns an iterator over the entries of the table.
	 * 
	 * @return iterator.
	 */
	Iterator entries();

	/**
	 * Returns the size of the map.
	 * 
	 * @return size.
	 */
	int size();

	/**
	 * Resets the table.
	 */
	void reset();

	/**
	 * Returns the trap events for the given destination.
	 * 
	 * @param client for which the events are sought.
	 * @return events for the specified client.
	 */
	TrapEvent[] eventsFor(Destination client);

	/**
	 * Finds the Criterion object associated with the given destination.
	 * 
	 * @param map for which the a criterion is to be provided.
	 * @return Criterion for the destination.
	 */
	Criterion criterionFor(Destination map);

}

/*
 * Item change listener that also decides, for each event record, whether to accept it.
 */
package unnamed;

public interface Filter extends ItemChangeListener {

    boolean accepts(EventRecord eventRecord);
}

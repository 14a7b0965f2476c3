package unnamed;

/**
 * A label made of an id number and a name.
 */

public final class NumberedLabel {

	/**
	 * name of the label
	 */
	public String name;
	
	/**
	 * id number of the label
	 */
	public int id;
	
	/**
	 * items associated with this label
	 */
	public CellData[] items;
	
	/**
	 * creates a label with the given id; the name is set separately
	 * @param id
	 */
	public NumberedLabel(int id) {
		
		// name stays null until assigned, so toString then gives e.g. "7 - null".
		this.id = id;
		
	}
	
	/**
	 * returns the id and the name of the label
	 * @return <code>id - name</code>
	 */
	public String toString() {
		
		// Label 7 named "Eth" prints "7 - Eth".
		return new StringBuffer().append(id).append(" - ").append(name).toString();
		
	}
	
}

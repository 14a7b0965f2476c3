/*
 * An event that carries a Value from its source, with a flag telling whether it changed.
 */
package unnamed;

import java.util.EventObject;

public class ValueEvent2 extends EventObject {
	public boolean changed;
	public Value value;

	public ValueEvent2(Object source, Value var, boolean changed) {
		super(source);
		this.value = var;
		this.changed = changed;
	}
}

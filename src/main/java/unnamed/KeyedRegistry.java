package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

///  Maps keys to values and returns them in key order.
public final class KeyedRegistry {
	
	public final ItemBindingMap context;
	
	private final HashMap map = new HashMap();
	
	public KeyedRegistry( ItemBindingMap context) {
		super();
		this.context = context;
	}
	
	///  Associates the value with the key.
	public final void register( ProtectionContext key, AlarmRegistry value) {
		// A key registered again replaces its earlier value.
		this.map.put( key, value);
	}
	
	///  Returns the value stored for the key, or null if there is none.
	public final AlarmRegistry lookup( ProtectionContext key) {
		return (AlarmRegistry)this.map.get( key);
	}
	
	///  Returns the keys in this registry, sorted by their natural order.
	public final ProtectionContext[] sortedKeys() {
		List list;
		// Keys must be mutually Comparable, or sorting throws ClassCastException. The keys are
		// re-sorted on every call.
		Collections.sort( list = new ArrayList( this.map.keySet()));
		return (ProtectionContext[])list.toArray( new ProtectionContext[0]);
	}
	
	///  Returns an array of the values in this registry, sorted by key.
	public final AlarmRegistry[] sortedValues() {
		ProtectionContext[] keys = this.sortedKeys();
		// Sized from the map, so it matches the key count and is aligned with the sorted keys.
		AlarmRegistry[] values = new AlarmRegistry[this.map.size()];
		for ( int i = 0; i < keys.length; i++) {
			values[i] = this.lookup( keys[i]);
		}
		return values;
	}
	
}

package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Looks up and creates ObservedValues on demand, keyed by node type and index.
 */
public final class Registry
{
	/**
	 * A map of (type, index)->ObservedValue. 
	 */
	private Map cache = new HashMap();
	
	/**
	 * Get the value, creating it if not already present, and set its source.
	 */
	public ObservedValue getOrCreateNode(ModuleNode session, Object typeIndex, ValueFilter source)
	{
	    // the key is a list of the node type and the type index
	    List key = Arrays.asList(new Object[] {session.type, typeIndex});
		ObservedValue result = (ObservedValue) cache.get(key);
		if (result==null)
		{
		    result = new ObservedValue();
			cache.put(key, result);
		}
		// Each call replaces the source, so the most recent caller's source wins.
		result.setSource(source);
		return result;
	}
}

/*
 * Caches the models handed out for request keys in two maps. screenCache is keyed by the request
 * object itself, and listCache by a CacheKey of component plus two context specs, so different
 * requests naming the same component can share one list. New entries get a context from the
 * Transport and are registered with the ConnectionTracker. getTable wraps a ListEntry already in
 * listCache instead of creating a context, and getList reuses a list found through any of the
 * source's handles. refreshAll activates the target of each distinct cached handler.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class TableRegistry implements Connector
{
	private final Map screenCache = new HashMap();
	private final Map listCache = new HashMap();
	private final Transport factory;
	private final ConnectionTracker listener;
	private final NodeFactory nodeFactory;

	public TableRegistry(Transport factory, ConnectionTracker listener, NodeFactory nodeFactory)
	{
		this.nodeFactory = nodeFactory;
		this.listener = listener;
		this.factory = factory;
	}

	public final ValueFilter getCachedModel(PortKey cacheKey)
	{
		ObservedValue2 value;
		// The cast assumes this key was cached only as an ObservedValue2; another type stored
		// under it would throw ClassCastException.
		if ((value = (ObservedValue2)screenCache.get(cacheKey)) == null)
		{
			value = new ObservedValue2(cacheKey, factory.createContext(), factory);
			cacheEntry(cacheKey, value);
		}
		return value;
	}

	public final IndexedStore getTable(SelectionSpec cacheKey)
	{
		ObservableList table;
		if ((table = (ObservableList)screenCache.get(cacheKey)) == null)
		{
			Object value;
			// A ListEntry already stored for the same component and contexts is wrapped, and the
			// new table goes only into screenCache, not into listCache or the tracker.
			if ((value = listCache.get(new CacheKey(cacheKey.operand, cacheKey.getAscending(), cacheKey.getDescending()))) instanceof ListEntry)
			{
				table = new ObservableList(cacheKey, (ListEntry)value);
				screenCache.put(cacheKey, table);
			}
			else
			{
				table = new ObservableList(cacheKey, factory.createContext());
				cacheEntry(cacheKey, table);
			}
		}
		return table;
	}

	public final RowSource getList(Source cacheKey)
	{
		ListEntry list;
		if ((list = (ListEntry)screenCache.get(cacheKey)) == null)
		{
			ListEntry newList;
			// When accept returns false the list is returned without being stored under this key,
			// so the next call searches again.
			if ((newList = findOrCreateList(cacheKey)).accept(cacheKey, factory.createContext()))
			{
				indexList(cacheKey, newList);
				listener.addConnection(newList);
			}
			return newList;
		}
		return list;
	}

	private ListEntry findOrCreateList(Source cacheKey)
	{
		Object value = null;
		// Stops at the first handle that already has an entry.
		for (int i = 0; i < cacheKey.handles.length && value == null; i++)
			value = listCache.get(new CacheKey(cacheKey.handles[i], cacheKey.getPrefix(), cacheKey.getScope()));

		ListEntry list = null;
		if (value == null)
		{
			ListEntry newList = new ListEntry(cacheKey, factory.createContext());
			cacheList(cacheKey, newList);
			return newList;
		}
		if (value instanceof ObservableList)
		{
			ObservableList table = (ObservableList)value;
			// A table found through a handle supplies its underlying list.
			list = table.items;
		}
		else
		if (value instanceof ListEntry)
			list = (ListEntry)value;
		else
			assert false : "Must be a list or a table";
        return list;
    }

	public final ValueFilter getTree(PortKey cacheKey)
	{
		ValueFilter node;
		if ((node = (ValueFilter)screenCache.get(cacheKey)) == null)
		{
			// Trees are cached only in screenCache and are not registered with the tracker.
			node = new DeferredAction(cacheKey, factory);
			screenCache.put(cacheKey, node);
		}
		return node;
	}

	private void cacheEntry(Binding2 owner, ConnectionHandler value)
	{
		// Stored under the derived CacheKey, so other keys for the same component find it, and
		// under the original key.
		listCache.put(new CacheKey(owner), value);
		screenCache.put(owner, value);
		listener.addConnection(value);
	}

	private void cacheList(Source cacheKey, ConnectionHandler list)
	{
		indexList(cacheKey, list);
		listener.addConnection(list);
	}

	private void indexList(Source cacheKey, ConnectionHandler list)
	{
		NamedItem2 keys[] = cacheKey.handles;
		for (int i = 0; i < keys.length; i++)
		{
			NamedItem2 key = keys[i];
			// Adds one listCache entry per handle, all pointing at the same list.
			listCache.put(new CacheKey(key, cacheKey.getPrefix(), cacheKey.getScope()), list);
		}

		screenCache.put(cacheKey, list);
	}

	public final ValueFilter create(ModelIdentifier key, ProtectionContext access, boolean nested, Scope options)
	{
		return nodeFactory.create(key, access, nested, options);
	}

	/**
	 * Reads every value, list and table of the registry again; edits not yet sent are kept.
	 */
	public final void refreshAll()
	{
		// Copies the values first, and the set skips a handler cached under several keys, so each
		// target is activated once.
		Object[] values = screenCache.values().toArray();
		java.util.Set done = new java.util.HashSet();
		for (int i = 0; i < values.length; i++)
		{
			if (values[i] instanceof ConnectionHandler && done.add(values[i]))
				((ConnectionHandler)values[i]).getTarget().activate();
		}
	}
}

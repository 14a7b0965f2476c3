/*
 * Supplies performance chart entries for one module node, building each entry's ChildGroup through
 * a CommonPortMonitor. Built groups go into a static cache shared by all instances and keyed by
 * node type, params and slot number, so repeated getEntries calls, and other providers with equal
 * keys, reuse the same objects.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ChartPanelProvider implements PortDescriptor {
	private final ModuleNode repository;
	private final TableRegistry factory;
	private CardType params;
	private static final Map cache = new HashMap();
    public ChartPanelProvider(ModuleNode repositoryParameter, TableRegistry configurable, CardType params) {
        this.params = params;
        this.repository = repositoryParameter;
        this.factory = configurable;
    }

    public final String getName()
    {
        return new StringBuffer().append(Strings.get("COMMON_DAC")).append(" ").append(Strings.get("COMMON_PERFORMANCE")).toString();
    }
    
    /**
     * Arrays.asList lists compare element by element, so keys with equal type, params and number
     * match. A node of the same type as an earlier one gets the group that was built for the
     * earlier node.
     */
    private ChildGroup getOrCreate(ModuleNode v, int i) {
		List list = Arrays.asList(new Object[]{
			v.type, params, new Integer(i)
		});
		ChildGroup entry;
	     if((entry = (ChildGroup)cache.get(list)) == null)
	        {
	            CommonPortMonitor comp = new CommonPortMonitor(v, params, factory, i, 1000);
	            entry = comp.getSettings();
	            cache.put(list, entry);
	        }
	     return entry;
	}
    
    public final ChildGroup[] getEntries(StyleSource style) {
    	List entries = new ArrayList();
        // Slots 1 to 4, then 6 and 7: six entries in that order.
        for(int i = 0; i < 4; i++)
        {
            entries.add(getOrCreate(repository, i + 1));
        }
        entries.add(getOrCreate(repository, 6));
        entries.add(getOrCreate(repository, 7));
        return (ChildGroup[])entries.toArray(new ChildGroup[0]);
    }

    public final String getDescription()
    {
        return Strings.get("COMMON_PERFORMANCE");
    }

    public final boolean isEnabled()
    {
        return true;
    }

    public final int getSlot()
    {
        return 0;
    }

}

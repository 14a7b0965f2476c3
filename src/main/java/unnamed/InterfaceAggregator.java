/*
 * Keeps a set of interfaces merged from the port controller and the tributary node table, and
 * rebuilds it whenever a source reports a change. A rebuild clears every interface's available
 * flag, re-marks the two fixed ports and every port the tributary nodes list, then drops whatever
 * stayed unmarked. Listeners are notified only when something was added, renamed, recategorised or
 * removed. Both maps are guarded by this object's lock, and readers get a sorted copy from
 * snapshot.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class InterfaceAggregator extends ViewLifecycleAdapter implements InterfaceProvider
{
    private final NccPortController portTable;
    private final NodeRootSource tributaryTable;
    /**
     * Looked up by interface type: the fixed Ethernet and maintenance ports and the ports of
     * simple tributary nodes.
     */
    private final Map portInterfaces = new HashMap();
    /**
     * Looked up by port description, filled from the ports of Unit nodes.
     */
    private final Map namedInterfaces = new HashMap();
    
    /**
     * Returns the first interface in sorted order whose category is the type, or null.
     */
    public final Interface findInterface(final InterfaceType type) {
        for (final Interface interface1 : (Set<Interface>)this.snapshot()) {
            if (interface1.getCategory() == type) {
                return interface1;
            }
        }
        return null;
    }
    
    @Override
    public final Interface[] getInterfaces() {
        return (Interface[])this.snapshot().toArray(new Interface[0]);
    }
    
    /**
     * Node data is gathered before taking the lock, and the non-short-circuit or makes every
     * update and both prunes run even after a change is found. The notification goes out after the
     * lock is released.
     */
    private void rebuild() {
        final List collectEntries = this.collectEntries();
        boolean b;
        synchronized (this) {
            this.clearMarks();
            b = this.syncPorts();
            for (int i = 0; i < collectEntries.size(); ++i) {
                b |= this.applyEntry((ParamSet)collectEntries.get(i));
            }
            b |= (removeUnmarked(this.portInterfaces.values()) | removeUnmarked(this.namedInterfaces.values()));
        }
        if (b) {
            this.notifyChanged();
        }
    }
    
    /**
     * Only TributaryBase nodes contribute; Unit nodes are read through the port controller by
     * their provider's code, and the others through their own port getters.
     */
    private List collectEntries() {
        final ArrayList<ParamSet> list = new ArrayList<ParamSet>();
        final Selectable[] entries = this.tributaryTable.getNodes();
        for (int i = 0; i < entries.length; ++i) {
            final Selectable selectable;
            if ((selectable = entries[i]) instanceof TributaryBase) {
                if (selectable instanceof Unit) {
                    this.collectIndexed((Unit)selectable, list);
                }
                else {
                    collectSimple((TributaryBase)selectable, list);
                }
            }
        }
        return list;
    }
    
    /**
     * One entry per node with enabled false, pairing each port's type with its label, so
     * applyEntry routes it to updatePort.
     */
    private static void collectSimple(final TributaryBase valueTable, final List list) {
        final int count = valueTable.getPortCount();
        final String[] array = new String[count];
        final InterfaceType[] array2 = new InterfaceType[count];
        for (int i = 0; i < count; ++i) {
            array[i] = valueTable.getPortLabel(i);
            array2[i] = valueTable.getPortId(i);
        }
        list.add(new ParamSet(false, array2, array));
    }
    
    /**
     * Reads each port index the controller lists for the unit's code; enabled true sends the entry
     * to updateNamed.
     */
    private void collectIndexed(final Unit indexedTable, final List list) {
        final String key;
        final int[] portIndices = this.portTable.getPortIndices(key = indexedTable.getNodeProvider().getCode());
        final String[] array = new String[portIndices.length];
        final InterfaceType[] array2 = new InterfaceType[portIndices.length];
        for (int i = 0; i < portIndices.length; ++i) {
            final int n = portIndices[i];
            array[i] = this.portTable.describePort(key, n);
            array2[i] = this.portTable.getPortState(key, n);
        }
        list.add(new ParamSet(true, array2, array));
    }
    
    /**
     * Runs inside rebuild's lock, and snapshot takes the same monitor, so re-entry does not block.
     */
    private void clearMarks() {
        final Iterator iterator = this.snapshot().iterator();
        while (iterator.hasNext()) {
            ((Interface)iterator.next()).available = false;
        }
    }
    
    /**
     * Removes the entries through the values iterator, so the backing map shrinks as well.
     */
    private static boolean removeUnmarked(final Collection collection) {
        boolean b = false;
        final Iterator<Interface> iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (!iterator.next().available) {
                iterator.remove();
                b = true;
            }
        }
        return b;
    }
    
    /**
     * Copies both maps into a TreeSet under the lock, so callers get the interfaces' natural order
     * and later changes do not reach them.
     */
    private Set snapshot() {
        synchronized (this) {
            final TreeSet set = new TreeSet(this.portInterfaces.values());
            set.addAll(this.namedInterfaces.values());
            return set;
        }
    }
    
    /**
     * The single | updates both ports even when the first one reports a change.
     */
    private boolean syncPorts() {
        return this.updatePort(InterfaceType.ETHERNET_PORT, "Ethernet Port") | this.updatePort(InterfaceType.MAINTENANCE_PORT, "Maint V.24 Port");
    }
    
    /**
     * An existing port is marked available and renamed if its label differs; a missing one is
     * created with a PortConverter; either change returns true.
     */
    private boolean updatePort(final InterfaceType o, final String s) {
        boolean b;
        if (this.portInterfaces.containsKey(o)) {
            final Interface interface1 = (Interface)this.portInterfaces.get(o);
            assert interface1 != null : "The interface " + o + " was null. contains == " + this.portInterfaces.containsKey(o);
            interface1.available = true;
            if (!interface1.name.equals(s)) {
                interface1.setName(s);
                b = true;
            }
            else {
                b = false;
            }
        }
        else {
            final Interface interface1;
            this.portInterfaces.put((interface1 = new Interface(o, s, new PortConverter())).createInstance(), interface1);
            b = true;
        }
        return b;
    }
    
    /**
     * Same as updatePort but keyed by name: a known interface is marked and its category replaced
     * if different, and a new one gets an ObjectConverter.
     */
    private boolean updateNamed(final InterfaceType category, final String key) {
        boolean b;
        if (this.namedInterfaces.containsKey(key)) {
            final Interface interface1 = (Interface)this.namedInterfaces.get(key);
            interface1.available = true;
            if (interface1.getCategory() != category) {
                interface1.category = category;
                b = true;
            }
            else {
                b = false;
            }
        }
        else {
            final Interface interface1;
            this.namedInterfaces.put((interface1 = new Interface(category, key, new ObjectConverter())).createInstance(), interface1);
            b = true;
        }
        return b;
    }
    
    @Override
    public final void onSourceChanged(final ChangeEvent3 changeEvent3) {
        this.rebuild();
    }
    
    /**
     * Sends every type and name pair to updateNamed or updatePort according to the enabled flag
     * and reports whether any call changed something.
     */
    private boolean applyEntry(final ParamSet set) {
        boolean b = false;
        for (int count = set.getCount(), i = 0; i < count; ++i) {
            boolean b2;
            if (set.enabled) {
                b2 = this.updateNamed(set.getParam(i), set.getParamName(i));
            }
            else {
                b2 = this.updatePort(set.getParam(i), set.getParamName(i));
            }
            b |= b2;
        }
        return b;
    }
    
    public InterfaceAggregator(final Described described, final NccPortController portTable, final NodeRootSource tributaryTable) {
        super(described);
        this.portTable = portTable;
        this.tributaryTable = tributaryTable;
        this.addBinder((DataBinder)this.portTable);
        this.addBinder((DataBinder)this.tributaryTable);
        this.addListener((ChangeListener4)this.portTable);
        this.addListener((ChangeListener4)this.tributaryTable);
    }
}

/*
 * Groups the source's segments by their unordered pair of end poles and gives each group the
 * severities of both poles plus the higher of the two. refresh listens to every view in the
 * registry, rebuilds the pole-to-severity map from the managed objects among the data items, and
 * then rebuilds the groups. updateGroups rebuilds only the groups, reusing the map from the last
 * refresh, and then refreshes the view.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import wmt.common.sensormodels.SeverityValueInterface;

/**
 * Table model that groups the segments of its source by their two end
 * points. Each group carries the severity of both end points and the
 * higher of the two as the severity of the group.
 * <p/>
 * The severities are looked up for the data items of this model.
 **/
public class SeverityGroupTableModel extends DataItemTableModel implements StatusListener {
    // Source of the segments that are grouped
    private final ConnectionRegistry source;

    // groups built from the source segments
    private Bundle2[] groups = new Bundle2[0];

    /**
     * Severity key requested in registerKeys and used to find the severity view of each data item.
     */
    private static final ModelIdentifier severityKey = new ModelIdentifier(Keys.SEVERITY, NetworkRole.LOCAL_ONLY);
    /**
     * Maps each circuit to the severity view of the managed object listing it; cleared and
     * refilled on each refresh, so a circuit listed by two objects keeps the later object's view.
     */
    private final Map severityByUg = new HashMap();

    /**
     * Creates the model and listens to the given source.
     */
    public SeverityGroupTableModel(Described context, ConnectionRegistry source, DataItemSet visibleSet,
                                   ComponentModel preferences) {

        super(context, visibleSet, preferences, false);

        this.source = source;
        addBinder(this.source);
        addChangeListener(this.source);
    }

    public final void registerKeys(JobController registry) {
        registry.run(new ModelIdentifier[]{
                severityKey
        });
    }

    public final void refresh() {
        addTargets();

        collectSeverities();

        rebuildGroups();
    }

    public final void unregister() {
        removeTargets();
    }

    private void addTargets() {
        ChangeListener4[] severities = getRegistry().getViews();
        for (int m = 0; m < severities.length; m++) {
            addChangeListener(severities[m]);
        }
    }

    private void removeTargets() {
        ChangeListener4[] severities = getRegistry().getViews();
        for (int s = 0; s < severities.length; s++) {
            removeChangeListener(severities[s]);
        }
    }

    private void collectSeverities() {
        severityByUg.clear();

        ViewRegistry registry = getRegistry();
        Selectable[] rhs = getDataItems();
        for (int i = 0; i < rhs.length; i++) {
            if (!(rhs[i] instanceof ManagedObject))
                continue;
            ManagedObject rh = (ManagedObject) rhs[i];

            SeverityValueInterface severity = (SeverityValueInterface) registry.findViewFor(severityKey, (Selectable) rh);
            applySeverity(rh, severity);
        }
    }

    private void applySeverity(ManagedObject rh, ChangeListener4 xm) {
        if (xm != null && xm.isVisible()) {
            ManagedObject rh1 = rh;
            // Every circuit of the object maps to the same severity view.
            Circuit[] ugs = rh.getEntries();
            for (int g = 0; g < ugs.length; g++) {
                Circuit ug = ugs[g];
                severityByUg.put(ug, xm);
            }
        } else {
            assert (false);
        }
    }

    public final Bundle2[] getGroups() {
        return groups;
    }

    public final void updateGroups(ChangeEvent3 event) {
        rebuildGroups();

        refreshView();
    }

    private void rebuildGroups() {
        // Keys are unordered sets of the two poles, so segments from A to B and from B to A fall
        // into one group.
        Map groupsByUg = new HashMap();
        Segment[] fs = source.getSegments();
        for (int f = 0; f < fs.length; f++) {
            Segment f1 = fs[f];
            Set group = addToGroupMap(f1, groupsByUg);
            group.add(f1);
        }

        List groups = new ArrayList();
        Collection values = groupsByUg.values();
        for (Iterator iterator = values.iterator(); iterator.hasNext();) {
            Set g = (Set) iterator.next();
            Bundle2 ss = createGroup(g);
            groups.add(ss);
        }

        // Group order follows HashMap iteration, which is unspecified and can differ between
        // rebuilds.
        this.groups = (Bundle2[]) groups.toArray(new Bundle2[0]);
    }

    private Bundle2 createGroup(Set set) {
        // All segments in a set share the same pole pair, so the first one gives the group's from
        // and to poles; which segment comes first in a HashSet is not fixed.
        Segment[] segments = (Segment[]) set.toArray(new Segment[0]);
        if (segments != null && segments.length >= 1) {
            Circuit from = segments[0].getFromPole();
            Circuit to = segments[0].getToPole();

            AlarmSeverity fromSeverity = severityOf(from);
            AlarmSeverity toSeverity = severityOf(to);
            // The greater severity by compareTo wins; on a tie the to-pole severity is used, which
            // compares equal to the from one.
            AlarmSeverity groupSeverity = fromSeverity.compareTo(toSeverity) > 0 ? fromSeverity : toSeverity;

            return new Bundle2(segments, from, to, groupSeverity, fromSeverity, toSeverity);
        }
        assert (false);
        return null;
    }

    private AlarmSeverity severityOf(Circuit ug) {
        // Poles with no entry, or whose view is hidden, count as indeterminate.
        SeverityValueInterface sevIface = (SeverityValueInterface) severityByUg.get(ug);
        if (sevIface == null || !sevIface.isVisible())
            return AlarmSeverity.indeterminate;
        else
            return sevIface.getSeverity();
    }

    /**
     * Returns the set for the segment's pole pair, creating and storing an empty set the first
     * time that pair is seen.
     */
    private Set addToGroupMap(Segment f, Map map) {
        Object key = groupKey(f);
        Set value;
        if (!map.containsKey(key)) {
            value = new HashSet();
            map.put(key, value);
        } else {
            value = (Set) map.get(key);
        }
        return value;
    }

    /**
     * For a segment whose two poles are equal circuits, the key holds a single element.
     */
    private static Object groupKey(Segment f) {
        Set key = new HashSet();
        key.add(f.getFromPole());
        key.add(f.getToPole());
        return key;
    }

}

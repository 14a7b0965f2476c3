/*
 * Groups Swing components under bundle keys so that whole groups can be switched on or off
 * together. register appends a component to its key's list, creating the list on first use.
 * setEnabledFor enables exactly the groups whose key is in the given array and disables every
 * other group, while enableAll turns every group on.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;

public final class EnableGroups {
    private Map componentsByKey = new HashMap();
    
    public final void clearAll() {
        componentsByKey.clear();
    }
    
    public final void register(
            Bundle2 bundle, 
            JComponent component) {
        List componentList = 
            (List) componentsByKey.get(bundle);
        
        if (componentList == null) {
            componentList = new ArrayList();
            componentsByKey.put(bundle, componentList);
        }
        
        // Duplicates are kept, so a component registered twice under a key is simply toggled
        // twice.
        componentList.add(component);
    }
    
    public final void setEnabledFor(Bundle2[] bundles) {
        // Keys are matched by equals and hashCode through a set. Keys in the array that were never
        // registered are ignored, and an empty array disables every group.
        Set bundleSet = 
            new HashSet(Arrays.asList(bundles));
        
        for (Bundle2 bundle : 
                (Set<Bundle2>)componentsByKey.keySet()) {
            List componentList = 
                (List) componentsByKey.get(bundle);
            
            setAllEnabled(
                componentList, 
                bundleSet.contains(bundle));
        }
    }
    
    public final void enableAll() {
        for (List componentList : 
                (Collection<List>)componentsByKey.values()) {
            setAllEnabled(componentList, true);
        }
    }
    
    // Helper method to enable/disable all components in a list
    private static void setAllEnabled(
            List componentList, 
            boolean enabled) {
        for (JComponent component : 
                (List<JComponent>)componentList) {
            component.setEnabled(enabled);
        }
    }
}

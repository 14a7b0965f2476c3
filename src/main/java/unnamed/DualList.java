/*
 * Holds a primary and a secondary list, each copied at construction so later changes to the
 * caller's lists leave them untouched.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DualList implements Measurable {

    private ArrayList primary = null;
    private ArrayList secondary = null;

    public DualList(List plist, List slist) {
        Assert.checkNotNull(plist);
        Assert.checkNotNull(slist);
        this.primary = new ArrayList(plist);
        this.secondary = new ArrayList(slist);
    }
    
    public final boolean isEnabled() {
        return true;
    }
    
    public final List getPrimary() {
        // Each call returns a fresh copy, so callers cannot alter the stored lists.
        List retval = new ArrayList();
        retval.addAll(this.primary);
        return retval;
    }
    
    public final List getSecondary() {
        List retval = new ArrayList();
        retval.addAll(this.secondary);
        return retval;
    }
}

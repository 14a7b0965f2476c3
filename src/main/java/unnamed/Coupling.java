/*
 * Declares creating role-keyed change listeners, attaching couplings per role, listing rows, and
 * refreshing.
 */
package unnamed;

import java.util.List;

public interface Coupling {

    public ChangeListener4 create(Keys key, NetworkRole role, boolean linkedGroup);    
    public void attach(NetworkRole role, Coupling listener);
    public List listRows(int size);
    public void refresh();
}

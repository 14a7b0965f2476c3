/*
 * A single callback, refresh, for anything that can reload itself.
 */
package unnamed;

public interface Refreshable2 {

    public void refresh();

}

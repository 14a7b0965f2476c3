/*
 * Callback interface whose single method receives the MenuManager to act on.
 */
package unnamed;

public interface EventHandler {
   void handle(MenuManager manager);
}

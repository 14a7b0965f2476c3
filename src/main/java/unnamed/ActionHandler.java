package unnamed;

/**
 * Handles the action a tree view offers for a node (e.g. accepting the card found in a slot).
 */
public interface ActionHandler
{
    void handle(Badge badge);
}

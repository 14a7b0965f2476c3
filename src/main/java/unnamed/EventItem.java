package unnamed;

/**
 * A list item with its own text, a tool tip and a highlighted state.
 */
public interface EventItem extends TooltipItem {
    String getText();
}

package unnamed;

/**
 * A list item with a tool tip that can be shown highlighted.
 */
public interface TooltipItem {
    String getTooltip();

    boolean isHighlighted();
}

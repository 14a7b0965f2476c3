package unnamed;

/**
 * The colours of a performance display: the styles for the primary, secondary and disabled rows,
 * and for empty and fallback cells.
 */
public interface StyleSource {

    ColoredItem getPrimaryStyle();

    ColoredItem getSecondaryStyle();

    ColoredItem getDisabledStyle();

    ColoredItem getEmptyStyle();

    ColoredItem getFallbackStyle();
}

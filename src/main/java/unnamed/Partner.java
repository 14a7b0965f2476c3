package unnamed;

/**
 * A node made of a primary node and, when it is protected, a secondary one (a protected pair).
 */
public interface Partner extends Selectable
{
    Selectable getPrimary();

    /** @return the secondary node, or null when there is none */
    Selectable getSecondary();

    boolean hasPrimary();

    boolean hasSecondary();

    /** True when the pair has both halves and so shows as one protected node over them. */
    boolean isCommon();

    String getPrimaryLabel();

    String getSecondaryLabel();
}

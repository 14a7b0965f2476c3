package unnamed;

/**
 * Has no members; it only selects SwitchablePanel's public constructor.
 */
public final class CardSwitchPanelTag {
}

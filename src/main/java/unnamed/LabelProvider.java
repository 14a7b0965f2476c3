/*
 * Supplies labels for a card type, with or without a component icon.
 */
package unnamed;

public interface LabelProvider {
    public abstract String getLabel(CardType cardtype, ComponentIcon componenticon);
    String getDefaultLabel(CardType cardtype);
}

package unnamed;

/**
 * A node that carries traffic and can find the node of a name and card type among itself and
 * the nodes it is made of.
 */
public interface Service
{
    /** @return the node named so with that card type, or null */
    Selectable findEntry(String name, CardType cardType);
}

package unnamed;

/**
 * The keys a result table holds results under, and the card type each key's result belongs to.
 */
public interface ResultKeys
{
    /** @return the card type of the key's result */
    CardType lookup(Hint key);

    /** @return every key, in the order results are shown */
    Hint[] listKeys();
}

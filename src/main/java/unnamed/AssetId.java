package unnamed;

/** The identity of a card's assets, as the card's board models take it (CARD_INFO). */
public interface AssetId extends ChangeListener4
{
}

package unnamed;

/**
 * Gives the markers (state icons) shown beside each tributary of a card.
 */
public interface MarkerSource extends Base
{
    /**
     * @param index the tributary, from 0
     * @return the markers of that tributary, none when it has none
     */
    CellData[] getMarkers(int index);
}

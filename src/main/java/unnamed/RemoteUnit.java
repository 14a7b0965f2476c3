package unnamed;

/** The unit at the far end of a radio card's link, as the card's unit model takes it. */
public interface RemoteUnit extends ChangeListener4
{
}

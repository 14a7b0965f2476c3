package unnamed;

/** The names a unit gives its parts, as the card's unit model takes them. */
public interface Naming extends ChangeListener4
{
}

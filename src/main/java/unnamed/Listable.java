package unnamed;

/**
 * A node that is listed with the others of the terminal but carries no traffic ports.
 */
public interface Listable
{
}

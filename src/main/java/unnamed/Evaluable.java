package unnamed;

/**
 * Marker interface that adds no members to StatusSource2.
 */
public interface Evaluable extends StatusSource2
{

}

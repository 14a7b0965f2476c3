package unnamed;

/**
 * Marker interface; it adds no members to Base.
 */
public interface Editable extends Base {

}

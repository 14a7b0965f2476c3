package unnamed;

/**
 * Adds no members of its own and only joins Sink2 under this type.
 */
public interface Listener5 extends Sink2 {

}

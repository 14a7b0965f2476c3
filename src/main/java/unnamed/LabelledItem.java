package unnamed;

/**
 * A Base subtype that declares no methods of its own.
 */
public interface LabelledItem extends Base {}

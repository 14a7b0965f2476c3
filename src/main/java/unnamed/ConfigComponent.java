package unnamed;

/**
 * Declares no members beyond those of Base.
 */
public interface ConfigComponent extends Base{

}

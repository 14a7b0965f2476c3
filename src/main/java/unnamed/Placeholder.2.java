package unnamed;

/**
 * Declares no members. The class is final and still has a default public constructor.
 */
public final class Placeholder
{


}

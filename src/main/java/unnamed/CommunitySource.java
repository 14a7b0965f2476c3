package unnamed;

/**
 * The terminal's community settings that a history view is built with; it declares nothing.
 */
public interface CommunitySource extends Base
{
}

package unnamed;

/**
 * Declares no members of its own; all behaviour comes from Callback3.
 */
public class DefaultAction
    implements CellInfo
{
}

package unnamed;

/**
 * Declares no members of its own; all behaviour comes from CellKind.
 */
public class DefaultAction
    implements CellInfo
{
}

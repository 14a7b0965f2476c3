/*
 * Empty type whose only shown use is a null argument that selects BoundTextField$2's public
 * constructor.
 */
package unnamed;

public final class BoundTextField$1
{
}

/*
 * Declares no members of its own beyond those of BaseInterface.
 */
package unnamed;

public interface RequestHandler
    extends BaseInterface
{
}

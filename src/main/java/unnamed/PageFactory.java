/*
 * Builds one Displayable from a table registry, a module node and a selectable.
 */
package unnamed;

public interface PageFactory
{
    Displayable create( TableRegistry r, ModuleNode n, Selectable s );
}

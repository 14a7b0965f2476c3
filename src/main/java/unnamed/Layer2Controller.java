package unnamed;

/** Finds the position of a module of the terminal by the name of its context ("slot1"). */
public interface Layer2Controller extends Base
{
    /** The module's position, or null when no module has that name. */
    ComponentIcon findComponent(String name);
}

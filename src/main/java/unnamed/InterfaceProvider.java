package unnamed;

/** Gives the terminal's IP interfaces, the ones a route can leave by. */
public interface InterfaceProvider
{
    Interface[] getInterfaces();
}

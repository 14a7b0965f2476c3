package unnamed;

/**
 * The environment the program works in: the type of the module of the terminal it manages
 * ({@link #mode}), as the terminal's capabilities report it. The mode follows every change of the
 * capabilities; it is STANDARD until they were read.
 */
public final class Environment
{
    /** The module type of the terminal. */
    public volatile ModuleType mode;

    private final RouteSet capabilities;

    public Environment(RouteSet capabilities)
    {
        Checks.requireNonNull(capabilities);
        this.capabilities = capabilities;
        mode = capabilities.getModuleType();
        capabilities.onItemAdded(new ValueChangeListener2() {
            public void onValueChanged(ChangeEvent3 evt) {
                mode = Environment.this.capabilities.getModuleType();
            }
        });
    }
}

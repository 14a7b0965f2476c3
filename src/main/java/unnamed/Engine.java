package unnamed;

/**
 * The alarm inputs and outputs of a module: the rows of its alarm I/O table (each with its name,
 * severity, active condition and current condition), read while anyone follows the engine's
 * events. A command dispatched through the engine changes the terminal; the table is read again
 * after it.
 */
public final class Engine
{
    /** The objects of the alarm I/O table, in column order. */
    public static final NamedItem2[] COLUMNS = new NamedItem2[] {
        Attributes.NAME, Attributes.SEVERITY, Attributes.ACTIVE_CONDITION, Attributes.CURRENT_CONDITION };

    /** The rows of the module's alarm I/O table. */
    public final RowSource rows;

    /** Tells its callbacks each time the table was read; the table is read while it has some. */
    public final ChangeNotifier events;

    public Engine(Connector registry, ModuleNode module)
    {
        Checks.requireNonNull(registry, module);
        rows = registry.getList(Source.create(module.type, COLUMNS));
        events = new ChangeNotifier();
        events.bind(rows, new Callback()
        {
            public void run()
            {
                events.notifyListeners();
            }
        });
    }

    /** Runs the command, then reads the table again. */
    public final void dispatch(Command command)
    {
        Checks.requireNonNull(command);
        command.run();
        if (rows instanceof ConnectionHandler)
            ((ConnectionHandler) rows).getTarget().activate();
    }
}

package unnamed;

/**
 * Names a screen of the main window, with the data it is shown for (the selected module, for
 * example): what a ShowScreenEvent carries and what the screen navigator keeps in its history.
 */
public class ScreenIdentifier extends RecordEvent
{
    public ScreenIdentifier(String name)
    {
        super(name);
    }

    public ScreenIdentifier(String name, Object data)
    {
        super(name, data);
    }
}

package unnamed;

/**
 * The action event that asks the main window to show a screen; its command is "ShowScreen" and
 * its screen field names the screen.
 */
public class ShowScreenEvent extends KH
{
    public ShowScreenEvent(Object source, int id, ScreenIdentifier screen)
    {
        super(source, id, screen);
    }
}

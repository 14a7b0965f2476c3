package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * An action of the menus and the toolbar. Choosing it sends an action event whose command is the
 * action's command id to every listener of the dispatcher it was made with. The text is the
 * action's name; buttons show the short name when there is one.
 */
public class MenuAction extends AbstractAction
{
    private final ActionEventDispatcher dispatcher;
    private final String command;

    /**
     * @param dispatcher  where the events of this action go
     * @param command     the command id of the events, also the id the action is known by
     * @param name        the menu text
     * @param shortName   the button text; null for the name
     * @param description the tooltip; may be null
     * @param mnemonic    the mnemonic key code, 0 for none
     */
    public MenuAction(ActionEventDispatcher dispatcher, String command, String name, String shortName,
            String description, int mnemonic)
    {
        super(name);
        Checks.requireNonNull(dispatcher, command);
        this.dispatcher = dispatcher;
        this.command = command;
        putValue(ACTION_COMMAND_KEY, command);
        putValue("ShortName", shortName);
        putValue(SHORT_DESCRIPTION, description);
        putValue(MNEMONIC_KEY, new Integer(mnemonic));
    }

    /** The command id. */
    public final String getName()
    {
        return command;
    }

    /** The menu text. */
    public final String getLabel()
    {
        return (String) getValue(NAME);
    }

    public final void setAccelerator(int keyCode, int modifiers)
    {
        putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(keyCode, modifiers));
    }

    public final void setIcon(Icon icon)
    {
        putValue(SMALL_ICON, icon);
    }

    public final void setDescription(String description)
    {
        putValue(SHORT_DESCRIPTION, description);
    }

    /** Marks a check-box style action chosen or not. */
    public final void setSelected(boolean selected)
    {
        putValue(Action.SELECTED_KEY, Boolean.valueOf(selected));
    }

    /**
     * Makes the buttons of this action pulse in the given colour (ActionStatus.CHANGES_PENDING or
     * ActionStatus.INVALID), or stop pulsing.
     */
    public final void setStatus(boolean throbbing, Color color)
    {
        putValue("ThrobColor", color);
        putValue("Throbbing", Boolean.valueOf(throbbing));
    }

    /** The event sent for a choice of this action: its command id, from the same source. */
    public ActionEvent createEvent(ActionEvent event)
    {
        return new ActionEvent(event.getSource(), event.getID(), command, event.getWhen(), event.getModifiers());
    }

    public final void actionPerformed(ActionEvent event)
    {
        dispatcher.fireEvent(createEvent(event));
    }
}

package unnamed;

import java.awt.event.ActionEvent;

public class ShowScreenAction extends MenuAction {

    private final ScreenIdentifier screen;

    /**
     * Constructs a new action that shows the given screen.
     */
    public ShowScreenAction(
            ActionEventDispatcher d, ScreenIdentifier screen, String id,
            String rName, String rToolTip, int mnemonic) {
        // The assert checks screen only when assertions are enabled.
        super(d, "ShowScreen", id, rName, rToolTip, mnemonic);
        assert screen != null;
        this.screen = screen;
    }

    /**
     * Creates a ShowScreenEvent for the screen from the given event.
     * 
     * @param event
     * @return
     */
    public final ActionEvent createEvent(ActionEvent event) {
        final int id = event.getID();
        final Object src = event.getSource();

        // Keeps the source and id of the incoming event and replaces it with one that carries this
        // action's screen.
        return new ShowScreenEvent(src, id, screen);
    }
}

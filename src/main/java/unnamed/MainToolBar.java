/*
 * Non-floating toolbar built from named actions: back and forward, terminal summary, refresh and
 * commit, then context help, with separators between the sets. Through addImpl, every button is
 * left with no mnemonic and a narrow margin.
 */
package unnamed;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JToolBar;

public final class MainToolBar extends JToolBar {


    private static final Insets BUTTON_MARGIN = new Insets(0, 2, 0, 2);


    public MainToolBar(final MainActionManager actions) {
        super();
        configure();
        addActions(actions);
    }

    private void configure() {
        setName("Standard");
        setFloatable(false);
    }

    private void addActions(final MainActionManager actions) {
        addButton(actions.getAction("FileBackPage"));
        addButton(actions.getAction("FileForwardPage"));
        addSeparator();

        addButton(actions.getAction("DiagTerminalSummary"));
        addSeparator();

        // Refresh and commit are built here rather than through addButton so each gets a component
        // name; commit is an ActionStatus with maxCycles set to 3.
        ActionButton2 refreshButton = new ActionButton2(actions.getAction("FileRefreshAll"));
            refreshButton.setName("ToolbarRefreshButton");
            addComponent(refreshButton);

            ActionStatus commitButton = new ActionStatus(actions.getAction("FileCommitAll"));
                commitButton.maxCycles = 3;
                commitButton.setName("ToolbarCommitButton");
                addComponent(commitButton);
        addSeparator();

        addButton(actions.getAction("HelpContextSensitive"));
    }

    private void addComponent(final Component component) {
        // Toolbar components are made non-focusable so clicking them does not take keyboard focus.
        component.setFocusable(false);
        add(component);
    }

    private void addButton(final Action action) {
         addComponent(new ActionButton2(action));
    }

    /**
     * Runs for every add path, so each AbstractButton added, even outside addButton, loses its
     * mnemonic and gets 2-pixel side margins.
     */
    public final void addImpl(final Component component, final Object object, final int i) {

        super.addImpl(component, object, i);

        if (component instanceof AbstractButton) {
            ((AbstractButton) component).setMnemonic(0);
            ((AbstractButton) component).setMargin(BUTTON_MARGIN);
        }
    }
}

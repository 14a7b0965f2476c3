/*
 * Shows either a please-wait label or the view of the controller that the provider returns for the
 * current registry. onStatusEvent records the registry and binds it, beginUpdate swaps in the
 * controller's view, and later model changes are forwarded to that controller.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JLabel;

public final class ResultPanel extends ConfigPanelBase {
    private final ConfigSource2 provider;
    private ViewController currentView;
    private ViewRegistry selection;
    private BasePanel contentPanel;
    private JLabel waitLabel;

    public ResultPanel(ConfigSource2 itemBacking) {
        contentPanel = new BasePanel(new BorderLayout());
        waitLabel = new JLabel(Messages.getString("VIEW_PLEASE_WAIT"));
        provider = itemBacking;
        setLayout(new BorderLayout());
        add(waitLabel, "North");
        add(contentPanel, "Center");
    }

    public final ModelIdentifier[] getModelIdentifiers() {
        return provider.models();
    }

    public final void onStatusEvent(ViewRegistry viewregistry) {
        selection = viewregistry;
        bind(viewregistry);
    }

    public final void beginUpdate() {
        contentPanel.removeAll();
        // selection is only set by onStatusEvent, so before that call a null registry is passed.
        currentView = provider.controllerFor(selection);
        currentView.onUpdate(null);
        contentPanel.add(currentView.getView(), "Center");
        // validate lays out the newly added view; the null update gives the controller its first
        // refresh.
        contentPanel.validate();
    }

    public final void onModelChanged(ItemChangeListener itemlistener, ChangeEvent3 updateevent) {
        // Events arriving before the first beginUpdate are dropped.
        if (currentView != null) {
            currentView.onUpdate(updateevent);
        }
    }

    // switches between the content and the "please wait" label
    public final void setActive(boolean visible) {
        super.setActive(visible);
        contentPanel.setVisible(visible);
        waitLabel.setVisible(!visible);
    }
}

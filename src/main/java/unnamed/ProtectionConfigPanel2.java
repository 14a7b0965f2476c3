/*
 * Configuration page with two CardLayout cards: a loading message and the main protection editor.
 * The main card shows while the page is active, the loading card otherwise. onStatusEvent finds
 * the ProtectionRegistry view for its model identifier. Model changes then refresh the lock state
 * every time. The component list and panel are rebuilt only when the change comes from that
 * registry. A ValidityGroup gate holds the editable components so they can be enabled, shown and
 * committed together.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

public final class ProtectionConfigPanel2 extends ConfigPanelBase {

    /**
     * Stays null until onStatusEvent supplies the registry; the refresh and reset methods read it
     * without a null check.
     */
    private ProtectionRegistry config = null;
    private final ValidityGroup gate = new ValidityGroup();

    private final ModelIdentifier spec;

    private final JLabel loadingLabel;
    private final JPanel loadingPanel;

    private final CardLayout cards;

    private JComponent componentList;
    private JComponent oduPanel;
    private BasePanel mainPanel;

    public ProtectionConfigPanel2() {
        // The single model this page asks for; getModelIdentifiers returns only this identifier.
        this.spec = new ModelIdentifier(Keys.PROTECTION_CONFIGURATION, NetworkRole.TERMINAL);

        this.loadingLabel = new JLabel();
        this.loadingPanel = new JPanel();
        this.cards = new CardLayout();

        // Empty placeholders so buildLayout can lay out the main card before the registry provides
        // its own panels.
        this.componentList = new JPanel();
        this.oduPanel = new JPanel();
        this.mainPanel = new BasePanel();

        buildLayout();
    }

    public final ModelIdentifier[] getModelIdentifiers() {
        return new ModelIdentifier[] { spec };
    }

    public final void onStatusEvent(ViewRegistry views) {
        // The registry is stored, and rejected if null, before bind is called.
        ProtectionRegistry config = (ProtectionRegistry) views.findView(spec);
        setConfig(config);
        bind(views);
    }

    private void setConfig(ProtectionRegistry config) {
        Checks.requireNonNull(config);
        this.config = config;
    }

    public final void onModelChanged(ItemChangeListener listener, ChangeEvent3 event) {

        // The lock state is refreshed for any model change, while content is rebuilt only when the
        // notifying listener is the stored registry itself.
        refreshLockState();
        if (listener == config) {
            refreshContent();
        }
    }

    private void refreshLockState() {
        boolean locked = config.isLocked();
        // The gate's enabled flag is set to the registry's isLocked result.
        gate.setEnabled(locked);
    }

    private void refreshContent() {
        componentList = config.getListPanel();
        oduPanel = config.getMainPanel();
        // Clearing also drops mainPanel, registered in buildLayout, so afterwards the gate holds
        // only the two registry panels.
        gate.clear();
        gate.addComponent(componentList);
        gate.addComponent(oduPanel);
        buildMainCard();
    }

    public final void setActive(boolean active) {
        super.setActive(active);
        showCard(active);
        gate.setVisible(active);
    }

    private void showCard(boolean showMain) {
        cards.show(this, showMain ? "ShowMainCard" : "ShowLoadingCard");
    }

    private void buildLayout() {
        gate.addComponent(mainPanel);
        // Starts disabled so nothing is editable before the registry reports its lock state.
        gate.setEnabled(false);

        loadingLabel.setText("Loading protection configuration, please wait...");
        loadingLabel.setIcon(IconLoader.LOADING.getIcon(this));
        loadingLabel.setFont(AppStyles.getControlFont());

        loadingPanel.setLayout(new FormLayout());
        loadingPanel.add(loadingLabel, new GridBagSpec(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(12, 12, 12, 12), 0, 0));
        loadingPanel.add(new Spacer(), new GridBagSpec(10, 10, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        mainPanel.setLayout(new FormLayout());

        buildMainCard();

        setLayout(cards);
        add(loadingPanel, "ShowLoadingCard");
        add(mainPanel, "ShowMainCard");

        setBorder(BorderFactory.createEmptyBorder(6, 12, 12, 12));

        // The loading card is shown first, until setActive(true) switches to the main card.
        showCard(false);
    }

    /**
     * Rebuilt in full each time: the old children are removed and the label is pointed at the
     * current componentList. This keeps the 'r' mnemonic focusing the list even after
     * refreshContent swaps it.
     */
    private void buildMainCard() {
        JScrollPane pane = new JScrollPane(20, 31);
        Dimension size = componentList.getPreferredSize();
        // Takes its width from the list's preferred width at build time, with a fixed preferred
        // height of 100.
        pane.setPreferredSize(new Dimension(size.width, 100));
        JViewport vp = pane.getViewport();
        vp.add(componentList, "Center");

        mainPanel.removeAll();

        JLabel label = new JLabel("Protectable System Components:");
        label.setDisplayedMnemonic('r');
        label.setLabelFor(componentList);

        mainPanel.add(label,
                new GridBagSpec(0, 0, 2, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        mainPanel.add(pane,
                new GridBagSpec(0, 1, 2, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 12, 0), 0, 0));
        mainPanel.add(oduPanel,
                new GridBagSpec(1, 2, 1, 1, 1.0D, 0.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));

        mainPanel.repaint();
        mainPanel.revalidate();
    }

    public final void onReset() {
        // Pending edits in the gate are committed before the registry resets, and the superclass
        // reset runs last.
        gate.commitEditing();
        config.reset();
        super.onReset();
    }
}

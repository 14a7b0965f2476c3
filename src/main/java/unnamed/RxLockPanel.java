/*
 * Draws a bus diagram showing which primary or secondary Rx and Tx cards are connected to the
 * selected bus, using arrows and lock icons, beside a fixed traffic-loss notice. refresh rebuilds
 * everything from the ViewPanel. It reads the configured and lock states, lets any active lock
 * override its configured state, turns the results into sets of cards, and writes the Rx and Tx
 * texts. It then replaces the bus component and redraws the arrows in a transparent graph panel.
 * The state fields are valid only after a rebuild with a non-null selection.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class RxLockPanel implements ComponentSource2 {
    private static final Color outlineColor = Color.BLACK;
    private static final Color lockedColor = Color.BLACK;
    private static final Color fillColor = Color.WHITE;
    private static final Color inactiveColor = Color.GRAY;
    /**
     * Rx texts and icons keyed by source state. There is one map for the primary Rx and one for
     * the secondary; updateRxInfo picks the map, and messageFor picks the entry.
     */
    private final Map primaryMessages = new HashMap();
    private final Map secondaryMessages = new HashMap();
    /**
     * Plain texts for an Rx card that is not a radio access card. Only PRIMARY and SECONDARY have
     * entries.
     */
    private final Map onlineMessages = new HashMap();
    private final Options options = new Options();
    private final JPanel topPanel = new BasePanel(new FormLayout());
    private final JPanel busPanel = new BasePanel(new FullSizeLayout());
    private final NoticeLabel noticeLabel = new NoticeLabel();
    private final ViewPanel model;
    private final LabelSource controller;
    /**
     * Scaled once to 16 by 16 pixels and shared by every lock label this panel adds.
     */
    private final Icon lockIcon = new ImageIcon(IconLoader.LOCK_ICON.createIcon(this).getImage().getScaledInstance(16, 16, Image.SCALE_SMOOTH));
    /**
     * Badge sets rebuilt on each refresh. The first three come from effective states and decide
     * which arrows are drawn; the last three come from lock states alone and decide which arrows
     * get a lock icon.
     */
    private Set rxOnlineSources;
    private Set rxSourceSources;
    private Set txSources;
    private Set primaryRxSources;
    private Set secondaryRxSources;
    private Set txSourceSet;
    /**
     * Maps model objects to the view nodes made by the latest builder; drawing and
     * updateRxMessages look nodes up here.
     */
    private BiMap componentBuilder;
    private JPanel graphPanel = new BasePanel(new GraphLayout());
    private RichText rxInfo = new RichText();
    private RichText txInfo = new RichText();
    private ProtectionMode primaryRxState;
    private ProtectionMode secondaryRxState;
    private ProtectionMode txState;
    private ProtectionMode txOnlineState;
    private Partner selectedBus;
    private JComponent busComponent;
    private ProtectionMode rxOnlineState;
    private ProtectionMode rxSourceState;

    public RxLockPanel(ViewPanel model, LabelSource controller) {
        Checks.requireNonNull(model, controller);
        this.model = model;
        this.controller = controller;
        noticeLabel.setPreferredSize(new Dimension(400, 0));
        noticeLabel.setNoticeIcon(IconLoader.NOTICE_ICON.createIcon(this));
        noticeLabel.setNoticeText("Removing the online module or using a lock to change the online module will cause traffic loss.");
        noticeLabel.setFont(AppStyles.getControlFont());
        // The bus panel keeps its preferred size in column 0, while the notice has weight 1 and
        // fills. Extra width therefore goes to the notice, 12 pixels to the right of the bus.
        topPanel.add(busPanel, new GridBagSpec(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        topPanel.add(noticeLabel, new GridBagSpec(1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 12, 0, 0), 0, 0));
        graphPanel.setOpaque(false);
        busPanel.add(graphPanel);
        options.columns = 40;
        options.visible = false;
        options.enabled = false;
        options.sortable = false;
        options.size = new Dimension(350, Options.SMALL_SIZE.height);
        // Each text has rxOnlineLock and rxSourceLock options, which updateRxMessages sets from
        // whether the matching lock is active.
        primaryMessages.put(ProtectionMode.PRIMARY, new StateEntry(IconLoader.PRIMARY_ONLY, "<xml>The primary Rx is <option name=\"rxOnlineLock\">locked </option>online (writing to bus) and is <option name=\"rxSourceLock\">locked to </option>receiving data from the primary ODU.</xml>"));
        primaryMessages.put(ProtectionMode.SECONDARY, new StateEntry(IconLoader.SECONDARY_ONLY, "<xml>The primary Rx is <option name=\"rxOnlineLock\">locked </option>online (writing to bus) and is <option name=\"rxSourceLock\">locked to </option>receiving data from the secondary ODU.</xml>"));
        primaryMessages.put(ProtectionMode.PRIMARY_AND_SECONDARY, new StateEntry(IconLoader.PRIMARY_OR_SECONDARY, "<xml>The primary Rx is <option name=\"rxOnlineLock\">locked </option>online (writing to bus) and is <option name=\"rxSourceLock\">locked to </option>receiving from either the primary or secondary ODU.</xml>"));
        secondaryMessages.put(ProtectionMode.PRIMARY, new StateEntry(IconLoader.PRIMARY_RX_BUS, "<xml>The secondary Rx is <option name=\"rxOnlineLock\">locked </option>online (writing to bus) and is <option name=\"rxSourceLock\">locked to </option>receiving data from the primary ODU.</xml>"));
        secondaryMessages.put(ProtectionMode.SECONDARY, new StateEntry(IconLoader.SECONDARY_RX_BUS, "<xml>The secondary Rx is <option name=\"rxOnlineLock\">locked </option>online (writing to bus) and is <option name=\"rxSourceLock\">locked to </option>receiving data from the secondary ODU.</xml>"));
        secondaryMessages.put(ProtectionMode.PRIMARY_AND_SECONDARY, new StateEntry(IconLoader.EITHER_RX_BUS, "<xml>The secondary Rx is <option name=\"rxOnlineLock\">locked </option>online (writing to bus) and is <option name=\"rxSourceLock\">locked to </option>receiving from either the primary or secondary ODU.</xml>"));
        onlineMessages.put(ProtectionMode.PRIMARY, new RichText("<xml>The primary Rx is online (writing to bus)</xml>"));
        onlineMessages.put(ProtectionMode.SECONDARY, new RichText("<xml>The secondary Rx is online (writing to bus)</xml>"));
    }

    public final void refresh() {
        rebuild();
    }

    private void rebuild() {
        ComponentBuilder2 builder = new ComponentBuilder2(options);
        builder.setLabelProvider(controller);
        selectedBus = model.getSelection();

        // With nothing selected, the old diagram is cleared and the bus panel collapses to zero
        // size. The state fields and sets keep their earlier values.
        if (selectedBus == null) {
            if (busComponent != null) {
                busPanel.remove(busComponent);
            }

            busComponent = null;
            graphPanel.removeAll();
            busPanel.setPreferredSize(new Dimension(0, 0));
            busPanel.revalidate();
            busPanel.repaint();
            return;
        }

        ComponentBuilder item = builder.buildPanel(selectedBus);
        ((CircuitInfoPanel) item.withDefaults()).setHeaderText("BUS");
        // The three lock states are read as they are. primaryRxState, secondaryRxState and txState
        // take the lock instead of the configured model when the lock is active.
        rxOnlineState = model.getViewModel();
        rxSourceState = model.getAltModel();
        txOnlineState = model.getSummaryModel();
        primaryRxState = chooseState(model.getStatusModel(), rxOnlineState);
        secondaryRxState = chooseState(model.getDetailModel(), rxSourceState);
        // A bus whose state is tributary or frequency is treated as configured with both Tx cards,
        // unless a Tx lock picks one.
        txState = chooseState(selectedBus.currentState().isTributaryOrFrequency() ? ProtectionMode.PRIMARY_AND_SECONDARY : model.getMainModel(), txOnlineState);
        rxOnlineSources = sourcesFor(primaryRxState);
        rxSourceSources = sourcesFor(secondaryRxState);
        txSources = sourcesFor(txState);
        // These sets use the lock states alone, so an unlocked card gets arrows but no lock icon.
        primaryRxSources = sourcesFor(model.getViewModel());
        secondaryRxSources = sourcesFor(model.getAltModel());
        txSourceSet = sourcesFor(model.getSummaryModel());
        // Must be set before updateRxInfo and drawConnections, which both look nodes up in this
        // cache.
        componentBuilder = builder.panelCache;
        updateRxInfo();
        updateTxInfo();
        // Also removes the lock labels added by addLabelListener, since they live in the graph
        // panel.
        graphPanel.removeAll();

        if (busComponent != null) {
            busPanel.remove(busComponent);
        }

        busComponent = item.getComponent();
        busPanel.add(busComponent);
        busPanel.setPreferredSize(item.getComponent().getPreferredSize());
        // Drawing comes after the text updates because each arrow takes the current rxInfo or
        // txInfo XML.
        drawConnections(selectedBus);
        busPanel.revalidate();
        busPanel.repaint();
    }

    // A lock state other than OFF overrides the configured state.
    private ProtectionMode chooseState(ProtectionMode configured, ProtectionMode locked) {
        // Example: configured PRIMARY with lock OFF gives PRIMARY, while lock SECONDARY gives
        // SECONDARY.
        if (isActiveState(locked)) {
            return locked;
        }
        else {
            return configured;
        }
    }

    private static boolean isActiveState(ProtectionMode mode) {
        if (mode != ProtectionMode.OFF) {
            return true;
        }
        else {
            return false;
        }
    }

    private void updateRxInfo() {
        RxLockPanel panel;
        Selectable rx;
        Map map;

        // Only a PRIMARY or SECONDARY effective state updates the Rx text. For any other state the
        // method returns and rxInfo keeps what it held before.
        if (primaryRxState == ProtectionMode.PRIMARY) {
            panel = this;
            rx = selectedBus.getPrimary();
            map = primaryMessages;
        }
        else if (primaryRxState == ProtectionMode.SECONDARY) {
            panel = this;
            rx = selectedBus.getSecondary();
            map = secondaryMessages;
        }
        else {
            return;
        }

        panel.updateRxMessages(rx, map);
    }

    private void updateRxMessages(Selectable rx, Map map) {
        RxLockPanel panel;
        RichText text;

        // A radio access card also gets the entry's icon label as the content of its view node.
        // The entry is chosen by secondaryRxState.
        if (rx.getCardType() == CardType.RADIO_ACCESS_CARD) {
            StateEntry entry = messageFor(map);
            ComponentBuilder node;
            (node = componentBuilder.get(rx)).setContent(entry.label);
            panel = this;
            text = entry.text;
        }
        else {
            panel = this;
            // primaryRxState is PRIMARY or SECONDARY here, so the lookup finds one of the two
            // entries.
            text = (RichText) onlineMessages.get(primaryRxState);
        }

        panel.rxInfo = text;

        if (rxInfo == null) {
            rxInfo = new RichText();
        }

        // Sets the two named options from whether each lock is active; these options govern the
        // optional "locked" wording in the XML.
        rxInfo.set("rxOnlineLock", isActiveState(rxOnlineState));
        rxInfo.set("rxSourceLock", isActiveState(rxSourceState));
    }

    private void updateTxInfo() {
        RxLockPanel panel;
        RichText text;

        // The Tx wording follows the effective Tx state. For any other state an empty text is
        // used, and its txOnlineLock option is still set below.
        if (txState == ProtectionMode.PRIMARY) {
            panel = this;
            text = new RichText("<xml>The primary Tx is <option name=\"txOnlineLock\">locked </option>online.</xml>");
        }
        else if (txState == ProtectionMode.SECONDARY) {
            panel = this;
            text = new RichText("<xml>The secondary Tx is <option name=\"txOnlineLock\">locked </option>online.</xml>");
        }
        else if (txState == ProtectionMode.PRIMARY_AND_SECONDARY) {
            panel = this;
            text = new RichText("<xml>Both the primary Tx and secondary Tx are <option name=\"txOnlineLock\">locked </option>online.</xml>");
        }
        else {
            panel = this;
            text = new RichText();
        }

        panel.txInfo = text;
        txInfo.set("txOnlineLock", isActiveState(txOnlineState));
    }

    private StateEntry messageFor(Map map) {
        StateEntry entry;

        // A source state with no entry falls back to a blank entry instead of null.
        if ((entry = (StateEntry) map.get(secondaryRxState)) == null) {
            return new StateEntry();
        }

        return entry;
    }

    private Set sourcesFor(ProtectionMode mode) {
        Set set = new HashSet();

        // Any other mode, such as OFF, gives an empty set, so that direction draws no arrows or
        // icons.
        if (mode == ProtectionMode.PRIMARY) {
            set.add(selectedBus.getPrimary());
        }
        else if (mode == ProtectionMode.SECONDARY) {
            set.add(selectedBus.getSecondary());
        }
        else if (mode == ProtectionMode.PRIMARY_AND_SECONDARY) {
            set.add(selectedBus.getPrimary());
            set.add(selectedBus.getSecondary());
        }

        return set;
    }

    public final JComponent getComponent() {
        return CardSwitchPanel.wrap(topPanel);
    }

    private void drawConnections(Selectable bus) {
        Badge[] badges = bus.getChildren();
        ComponentBuilder busNode = componentBuilder.get(bus).withDefaults();
        // Exactly two badges are expected. Index 0 uses offset -8 and index 1 uses +8, and Tx
        // arrows use the negated offset, so each card's Rx and Tx arrows sit on opposite sides.
        assert badges.length == 2;

        for (int i = 0; i < badges.length; ++i) {
            Badge badge = badges[i];
            int offset = i == 0 ? -8 : 8;
            ComponentBuilder badgeNode = componentBuilder.get(badge).withDefaults();

            // Rx arrows take the card node then the bus node, with black outline and fill. Tx
            // arrows below reverse the node order and use a white fill.
            if (rxOnlineSources.contains(badge)) {
                ArrowOverlay rxArrow = ArrowOverlay.rightArrow(badgeNode, busNode, new Point(0, offset), outlineColor, lockedColor, rxInfo.xml);

                if (primaryRxSources.contains(badge)) {
                    addLabelListener(rxArrow);
                }

                graphPanel.add(rxArrow);

                // Unless the bus state is a tributary switch, a second arrow joins the other card
                // to this one. It points up for the first card and down for the second, and is
                // black when the other card is in the Rx source set and grey otherwise.
                if (isVisibleFlag(selectedBus.currentState())) {
                    Badge otherBadge = badges[1 - i];
                    Color color = rxSourceSources.contains(otherBadge) ? lockedColor : inactiveColor;
                    ArrowOverlay sourceArrow = i == 0 ? ArrowOverlay.upArrow(componentBuilder.get(otherBadge).withDefaults(), badgeNode, new Point(-2, 0), color, color, rxInfo.xml) : ArrowOverlay.downArrow(componentBuilder.get(otherBadge).withDefaults(), badgeNode, new Point(-2, 0), color, color, rxInfo.xml);
                    graphPanel.add(sourceArrow);
                }
            }

            if (txSources.contains(badge)) {
                ArrowOverlay txArrow = ArrowOverlay.leftArrow(busNode, badgeNode, new Point(0, -offset), outlineColor, fillColor, txInfo.xml);

                if (txSourceSet.contains(badge)) {
                    addLabelListener(txArrow);
                }

                graphPanel.add(txArrow);
            }

            // Visible radio access cards also get arrows drawn inside their own row.
            if (badge.getCardType() == CardType.RADIO_ACCESS_CARD && !badge.isHidden()) {
                drawTxConnector(badge, offset);
            }
        }
    }

    private static boolean isVisibleFlag(ProtectionType protection) {
        if (!protection.isTributarySwitch()) {
            return true;
        }
        else {
            return false;
        }
    }

    private void drawTxConnector(Badge badge, int offset) {
        RowPanel rowPanel;
        // The card's view node is a RowPanel with at least two children. Rx takes them second then
        // first, and Tx takes them first then second.
        ComponentBuilder[] parts = (rowPanel = (RowPanel) componentBuilder.get(badge)).children;
        Color color = rxSourceSources.contains(badge) ? lockedColor : inactiveColor;
        ArrowOverlay rxArrow = ArrowOverlay.rightArrow(parts[1], parts[0], new Point(0, offset), color, color, rxInfo.xml);

        // The lock icon here follows the Rx source lock, not the online lock.
        if (secondaryRxSources.contains(badge)) {
            addLabelListener(rxArrow);
        }

        graphPanel.add(rxArrow);

        if (txSources.contains(badge)) {
            ArrowOverlay txArrow = ArrowOverlay.leftArrow(parts[0], parts[1], new Point(0, -offset), outlineColor, fillColor, txInfo.xml);

            if (txSourceSet.contains(badge)) {
                addLabelListener(txArrow);
            }

            graphPanel.add(txArrow);
        }
    }

    // Keeps a lock icon centred over the arrow while it moves or resizes.
    private void addLabelListener(final ArrowOverlay arrow) {
        arrow.addComponentListener(new ComponentAdapter() {
            // Disabling the label also hides it, so a disabled lock icon is not drawn at all.
            private JLabel label = new JLabel(getLockIcon(RxLockPanel.this)) {
                public final void setEnabled(boolean z) {
                    super.setEnabled(z);
                    setVisible(z);
                }
            };

            {
                // Runs once when the listener is created: it adds the label to the graph panel,
                // gives it its preferred size and centres it.
                getGraphPanel(RxLockPanel.this).add(label);
                label.setSize(label.getPreferredSize());
                centerLabel();
            }

            private void centerLabel() {
                Rectangle bounds = arrow.getBounds();
                Dimension size = label.getSize();
                // Example: arrow bounds with x 10 and width 100 and a 16-pixel label give x = 10 +
                // (100 - 16) / 2 = 52.
                label.setLocation(bounds.x + (bounds.width - size.width) / 2, bounds.y + (bounds.height - size.height) / 2);
            }

            public final void componentMoved(ComponentEvent event) {
                centerLabel();
            }

            public final void componentResized(ComponentEvent event) {
                centerLabel();
            }
        });
    }

    /**
     * Static accessors that the anonymous listener uses to reach the icon and the graph panel.
     */
    public static Icon getLockIcon(RxLockPanel panel) {
        return panel.lockIcon;
    }

    public static JPanel getGraphPanel(RxLockPanel panel) {
        return panel.graphPanel;
    }
}

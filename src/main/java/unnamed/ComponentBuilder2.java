/*
 * Turns a tree of Badge objects into nested Swing panels. buildPanel starts an expanded root, and
 * buildComponent recurses through buildChildren: a badge with children becomes a dropdown, and a
 * leaf becomes a row, or a mismatch panel when the badge is missing. Every built component is
 * stored in panelCache under its badge, children before their parent, and gets its own
 * MouseActionAdapter that shares that cache. The label provider supplies severities, rule icons,
 * expected types and circuit labels. Every panel is given the same fallbackStyle Options, and leaf
 * building writes its hidden and locked flags, so those flags hold whatever the most recently
 * built leaf set.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ComponentBuilder2
{
    /**
     * When null, attachChildren skips selection grouping and the constructor forces displayMode to
     * DEFAULT.
     */
    private final SelectionModel2 settings;
    private final LayoutOptions displayMode;
    private final Options fallbackStyle;
    private final MouseHandler context;
    /**
     * Maps each badge to its built component; buildChild fills it, and every MouseActionAdapter
     * receives it.
     */
    public final BiMap panelCache = new BiMap();
    private Rule labelProvider = new DefaultLabelProvider();
    /**
     * Read when a mismatch panel is built, where a button listener is added only if this is
     * non-null then, and read again on each click.
     */
    public ActionHandler actionHandler = null;
    /**
     * Passed to Layouter.apply for every component that receives the mouse adapter through
     * attachListener.
     */
    public String title;

    public ComponentBuilder2(final Options fallbackStyle) {
        this(null, null, null, fallbackStyle);
    }
    
    public ComponentBuilder2(final MouseHandler context, final SelectionModel2 settings, final LayoutOptions displayMode, final Options fallbackStyle) {
        // Grouping settings and a non-default display mode only come together: no settings means a
        // null or DEFAULT mode, and settings require a mode.
        assert settings != null || displayMode == null || displayMode == LayoutOptions.DEFAULT;
        assert settings == null || displayMode != null;
        this.context = context;
        // With null settings the mode becomes DEFAULT, so attachChildren can always call
        // isExpandable.
        this.displayMode = (( settings == null ) ? LayoutOptions.DEFAULT : displayMode);
        this.settings = (( settings == null ) ? null : settings);
        this.fallbackStyle = fallbackStyle;
    }
    
    public final ComponentBuilder buildPanel(final Badge badge) {
        return this.buildChild(badge, true, true);
    }
    
    public final void setLabelProvider(final Rule labelProvider) {
        // Null falls back to a new DefaultLabelProvider, so the rest of the class never checks
        // labelProvider for null.
        this.labelProvider = ((labelProvider == null) ? new DefaultLabelProvider() : labelProvider);
    }
    
    private ComponentBuilder buildComponent(Badge badge, final MouseAdapter mouseAdapter, final boolean expanded, final boolean expandable) {
        // Expanded implies expandable; children are always built with expanded false.
        assert !expanded || expandable;
        ComponentBuilder[] children = null;
        boolean addBars = true;
        String primaryLabel = badge.getLabel();
        final ValueFilter status = badge.getValueFilter();
        final String protectionType = badge.getProtectionType().name;
        Checks.requireNonNull(primaryLabel, protectionType);
        CardType typeFor;
        // A badge without a card type is treated as NONE, which gives span 1 and the NONE icon.
        if ((typeFor = badge.getCardType()) == null) {
            typeFor = CardType.NONE;
        }
        final int span = spanFor(typeFor);
        Icon iconFor = iconFor(typeFor);
        Badge[] children2 = badge.getChildren();
        // An expandable badge with no children becomes its own single child, so it still gets a
        // dropdown, but without a rule-icon header. For example, "DAC 3" is relabeled "DATA 3",
        // because substring(3) keeps " 3".
        if (expandable) {
            if (children2.length == 0) {
                children2 = new Badge[] { badge };
                addBars = false;
                if (primaryLabel.startsWith("DAC ")) {
                    primaryLabel = "DATA" + primaryLabel.substring(3);
                }
            }
        }
        else if (badge.isMissing()) {
            children2 = new Badge[0];
            iconFor = IconLoader.missingIcon.getIcon(this);
            primaryLabel = badge.getPosition().label;
        }
        final SizedSetting removalState = TrackEjectState.getRemovalState(badge);
        ComponentBuilder component;
        if (children2.length == 0) {
            // These writes change the fallbackStyle object that is shared by every panel this
            // builder makes.
            this.fallbackStyle.hidden = typeFor.isProtectionCard();
            this.fallbackStyle.locked = (typeFor == CardType.NODE_CONTROLLER_CARD || typeFor == CardType.OUTDOOR_UNIT);
            // The provider's expected type; the mismatch panel receives it alongside the actual
            // typeFor.
            final CardType type = (CardType) this.labelProvider.getSchedule(badge);
            if (badge.isMissing()) {
                final ComponentMismatchPanel mismatchPanel = new ComponentMismatchPanel(new ConstantValue(iconFor), new ConstantValue(primaryLabel), typeFor, type, this.labelProvider.getLocation(badge), removalState, this.fallbackStyle);
                if (this.actionHandler != null) {
                    // The handler is read at click time through the static accessor, so a later
                    // assignment to actionHandler takes effect.
                    mismatchPanel.addButtonListener(new ActionListener() {
                        public final void actionPerformed(final ActionEvent actionEvent) {
                            getActionHandler(ComponentBuilder2.this).handle(badge);
                        }
                    });
                }
                component = mismatchPanel;
            }
            else {
                component = new RowPanel2(iconFor, new ConstantValue(primaryLabel), status, removalState, protectionType, this.fallbackStyle);
                // A radio access card that is a RacOduLink gets a second row whose icon follows
                // the ODU node's filter.
                if (typeFor == CardType.RADIO_ACCESS_CARD && badge instanceof RacOduLink) {
                    final RacOduLink link = (RacOduLink)badge;
                    final ValueFilter oduNode = link.getOduNode();
                    final ChangeNotifier notifier = new ChangeNotifier();
                    // Whenever the ODU filter changes, the notifier's icon is recomputed; the call
                    // below sets the first icon before any change arrives.
                    notifier.setSources(new ValueFilter[] { oduNode }, new Callback() {
                        public final void run() {
                            applyStatus(ComponentBuilder2.this, oduNode, notifier);
                        }
                    });
                    this.updateStatusIcon(oduNode, notifier);
                    final RowPanel2 oduRow = new RowPanel2(notifier, link.createOduTag(), oduNode, removalState, protectionType, this.createMissingItem());
                    // The two rows are combined, and the combined panel replaces the single row as
                    // the result.
                    component = new RowPanel(new ComponentBuilder[] { component, oduRow }, this.fallbackStyle);
                    this.attachLabel(component, badge, mouseAdapter);
                }
            }
            this.attachLabel(component, badge, mouseAdapter);
        }
        else {
            final ProtectionType protectionType2;
            final boolean ringProtection = (protectionType2 = badge.getProtectionType()) != null && protectionType2.isRingProtection();
            // Children are built collapsed; under ring protection they are also expandable, so
            // childless ring members become one-child dropdowns.
            children = this.buildChildren(children2, ringProtection);
            final String detail = badge.getDetail();
            // refresh runs after getDetail has been read, so the detail string passed on is the
            // one from before the refresh.
            badge.refresh();
            // A terminal puts its children in a grid inside one dropdown that has no removal
            // state, header, excess slots or titles.
            if (typeFor == CardType.TERMINAL) {
                final GridPanel2 grid = new GridPanel2(children);
                component = new DropdownPanel(iconFor, protectionType2, detail, primaryLabel, null, protectionType, this.createWrapper(badge, ConnectionType.STANDARD), new ComponentBuilder[] { grid }, this.preferredSize(expanded), this.fallbackStyle, span);
            }
            else {
                final ResultPair wrapper;
                if (ringProtection) {
                    wrapper = this.createWrapper(badge, ConnectionType.RING);
                }
                else {
                    wrapper = this.createWrapper(badge, ConnectionType.STANDARD);
                }
                final DropdownPanel dropdown = new DropdownPanel(iconFor, protectionType2, detail, primaryLabel, removalState, protectionType, wrapper, children, this.preferredSize(expanded), this.fallbackStyle, span);
                // Badges that cannot be removed open already expanded.
                if (!badge.isRemovable()) {
                    dropdown.expander.expand();
                }
                // addBars was cleared above when the badge stands in as its own child; only then
                // is the rule-icon header left off.
                if (addBars) {
                    dropdown.setHeader(this.buildLabels(badge, mouseAdapter));
                }
                // Ring protection adds east and west excess circuits and titles the first two
                // children, so at least two children are needed here.
                if (ringProtection) {
                    dropdown.setFirstSlot(this.createWrapper(badge, ConnectionType.RING_EXCESS_EAST));
                    dropdown.setSecondSlot(this.createWrapper(badge, ConnectionType.RING_EXCESS_WEST));
                    children[0].setTitle("East");
                    children[1].setTitle("West");
                }
                else if (children.length == 2) {
                    children[0].setTitle("Primary");
                    children[1].setTitle("Secondary");
                }
                component = dropdown;
                // Only the root is built expanded, so every nested dropdown starts hidden.
                if (!expanded) {
                    dropdown.setMode(DropdownPanel.HIDDEN);
                }
            }
        }
        this.attachChildren(badge, children, mouseAdapter, component);
        return component;
    }
    
    /**
     * Returns the circuit for the given connection type together with its provider label. Returns
     * null when the badge is not a ManagedObject or has no such circuit.
     */
    private ResultPair createWrapper(final Badge badge, final ConnectionType column) {
        final Circuit circuit;
        if ((circuit = findResource(badge, column)) != null) {
            return new ResultPair(circuit, this.labelProvider.evaluate(circuit));
        }
        return null;
    }
    
    /**
     * An active filter shows the outdoor-unit icon, and an inactive one shows the NONE icon.
     */
    private void updateStatusIcon(final ValueFilter valueFilter, final ChangeNotifier notifier) {
        if (valueFilter.isActive()) {
            notifier.setValue(this.iconFor(CardType.OUTDOOR_UNIT));
        }
        else {
            notifier.setValue(this.iconFor(CardType.NONE));
        }
    }
    
    /**
     * Returns the shared style when it is enabled. Otherwise it returns a non-editable copy titled
     * Missing, bold HTML unless the builder's style is compact at the moment the title is read.
     */
    private Options createMissingItem() {
        Options fallbackStyle = this.fallbackStyle;
        if (!this.fallbackStyle.enabled) {
            (fallbackStyle = new Options(this.fallbackStyle) {
                public final String getTitle() {
                    return ComponentBuilder2.this.fallbackStyle.compact ? "Missing" : ("<html><b>" + "Missing" + "</b></html>");
                }
            }).editable = false;
        }
        return fallbackStyle;
    }
    
    private static int spanFor(final CardType type) {
        // Radio access, link, ring and protected-link types span 0; every other type spans 1.
        if (type != CardType.RADIO_ACCESS_CARD && type != CardType.LINK && type != CardType.PROTECTED_LINK && type != CardType.RING && type != CardType.DUAL_PROTECTED_LINK && type != CardType.RING_ALT) {
            return 1;
        }
        return 0;
    }
    
    private static Circuit findResource(final Badge badge, final ConnectionType column) {
        if (badge instanceof ManagedObject) {
            return ((ManagedObject)badge).findEntry(column);
        }
        return null;
    }
    
    private void attachChildren(final Badge badge, final ComponentBuilder[] array, final MouseAdapter mouseAdapter, final ComponentBuilder component) {
        // Expandability here comes from the display mode, not from buildComponent's flag of the
        // same name.
        final boolean expandable = this.displayMode.isExpandable(badge);
        // Only with grouping settings does the component itself get the mouse adapter and join the
        // selection group.
        if (this.settings != null) {
            this.attachListener(component, mouseAdapter);
            this.settings.addToGroup(badge, component, expandable);
        }
        if (!expandable) {
            return;
        }
        // An expandable component gets a hover handler, and each of its direct children gets the
        // mouse adapter and the settings/badge property.
        component.addClickListener(new HoverHandler(this.settings, badge));
        if (array != null) {
            for (int i = 0; i < array.length; ++i) {
                final ComponentBuilder child = array[i];
                this.attachListener(child, mouseAdapter);
                child.setProperty(this.settings, badge);
            }
        }
    }
    
    private void attachListener(final ComponentBuilder component, final MouseAdapter adapter) {
        component.addClickListener(adapter);
        Layouter.apply(component.getComponent(), this.title);
    }
    
    private void attachLabel(final ComponentBuilder component, final Badge badge, final MouseAdapter mouseAdapter) {
        final boolean missing = badge.isMissing();
        final AlarmSeverity severity = this.labelProvider.getLevel(badge);
        boolean shown;
        // Shown when the provider enables the badge or the badge is missing; setShown is never
        // called with false.
        if (shown = this.labelProvider.isEnabled(badge) || missing) {
            component.setShown(true);
        }
        component.setModel(severity);
        // A badge that is enabled and present shows a refresh prompt. Any other badge, missing
        // ones included, shows rule icons only when the style is sortable.
        shown = (shown && !missing);
        if (shown) {
            component.setContent(this.createPendingLabel());
        }
        else if (this.fallbackStyle.sortable) {
            component.setContent(this.buildLabels(badge, mouseAdapter));
        }
    }
    
    private JComponent createPendingLabel() {
        final JLabel label = new JLabel("Press 'Refresh' to update");
        label.setFont(AppStyles.getNormalFont());
        return label;
    }
    
    private Dimension preferredSize(final boolean b) {
        // Only expanded dropdowns get the style's fixed size; null leaves sizing to the layout.
        return b ? this.fallbackStyle.size : null;
    }
    
    private JComponent buildLabels(final Badge badge, final MouseAdapter adapter) {
        // One row with as many columns as there are labels, placed 1 pixel apart.
        final JPanel panel = new JPanel(new GridLayout(1, 0, 1, 0));
        panel.setOpaque(false);
        CellData[] array;
        // Null rules give an empty panel.
        if ((array = this.labelProvider.getRules(badge)) != null) {
            for (int i = 0; i < array.length; ++i) {
                final JLabel label = new JLabel(array[i].getIcon());
                label.addMouseListener(adapter);
                label.setToolTipText(array[i].getTooltip());
                panel.add(label);
            }
        }
        return panel;
    }
    
    private Icon iconFor(final CardType t) {
        Icon icon = t.icon;
        // Compact style uses smaller icons: the outdoor unit is scaled to 60 percent, and other
        // types use their second icon.
        if (this.fallbackStyle.compact) {
            if (t == CardType.OUTDOOR_UNIT) {
                icon = t.getScaledIcon(0.6f);
            }
            else {
                icon = t.getIcon2();
            }
        }
        // A missing icon is logged, and null is still returned to the caller.
        if (icon == null) {
            System.out.println("Can't find icon for type: " + ((NamedItem3)t).key + " - " + ((NamedItem3)t).description);
        }
        return icon;
    }
    
    private ComponentBuilder[] buildChildren(final Badge[] array, final boolean b) {
        final ComponentBuilder[] array2 = new ComponentBuilder[array.length];
        for (int i = 0; i < array.length; ++i) {
            array2[i] = this.buildChild(array[i], false, b);
        }
        return array2;
    }
    
    private ComponentBuilder buildChild(final Badge badge, final boolean b, final boolean b2) {
        // The component is cached only after its whole subtree is built, so descendants enter
        // panelCache first.
        final ComponentBuilder component = this.buildComponent(badge, new MouseActionAdapter(badge, this.context, this.panelCache), b, b2);
        this.panelCache.put(badge, component);
        return component;
    }
    
    public static ActionHandler getActionHandler(final ComponentBuilder2 componentBuilder2) {
        return componentBuilder2.actionHandler;
    }
    
    public static void applyStatus(final ComponentBuilder2 componentBuilder2, final ValueFilter valueFilter, final ChangeNotifier notifier) {
        componentBuilder2.updateStatusIcon(valueFilter, notifier);
    }
    
    public static Options getFallbackStyle(final ComponentBuilder2 componentBuilder2) {
        return componentBuilder2.fallbackStyle;
    }
}

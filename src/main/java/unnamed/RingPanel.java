/*
 * Draws a ring diagram for two sides whose icons appear or disappear according to the link states
 * passed to update. update stores four LinkState fields, then every RingRow re-runs its
 * ConditionalIcons. Those icons' checks read the fields back through this class's static
 * accessors. After that, the two RingGroups rebuild their tooltips. The rows and groups are built
 * in the constructor, so update can only be used on a fully constructed panel.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;

/**
 * Graphic showing logical cabling state for a ring.
 */
public final class RingPanel extends BasePanel
{
    public RingPanel(ProtectionModel model)
    {
        // The model's first entry supplies the east icon and name, and its second entry supplies
        // the west ones.
        this.westIcon = model.getSecondValue().icon;
        this.eastIcon = model.getFirstValue().icon;
        // Each text area holds two lines: the model's name, then the side's name.
        eastText = new JTextArea(model.getFirstName() + "\nEast");
        westText = new JTextArea(model.getSecondName() + "\nWest");


        buildLayout();
    }

    /**
     * Updates the displayed link states and refreshes the rows and tooltips.
     *
     * @param westFiber West link state.
     * @param westWrap West fallback setting; when on, the fallback is DOWN.
     * @param eastFiber East link state.
     * @param eastWrap East fallback setting; when on, the fallback is DOWN.
     */

    public final void update(LinkState westFiber,
                             ControlTimerState westWrap,
                             LinkState eastFiber,
                             ControlTimerState eastWrap)
    {
        westState = westFiber;
        eastState = eastFiber;
        // A fallback setting that is on forces DOWN; when it is off, its value is cast, so that
        // value must then be a LinkState. For example, an off setting holding UP makes west
        // reachable whatever westFiber is.
        westFallback = westWrap.isOn() ? LinkState.DOWN : (LinkState) westWrap.value;
        eastFallback = eastWrap.isOn() ? LinkState.DOWN : (LinkState) eastWrap.value;

        // All four fields are stored before any row refreshes, because the checks behind the icons
        // read them.
        for (int i = 0; i < rows.size(); i++)
        {
            ((RingRow) rows.get(i)).refresh();
        }

        // Tooltips come last, and they use the same checks as the icons, so text and graphics
        // agree.
        eastGroup.updateTooltips();
        westGroup.updateTooltips();
    }

    /**
     * Creates ring graphics.
     */

    private void buildLayout()
    {
        // Three columns: the ring body, the logo, and a weighted spacer that takes the extra width
        // so the first two stay on the left.
        setLayout(new FormLayout());

// Ring diagram on the left, logo to its right.

        add(createRingBody(),
            new GridBagSpec(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets(0, 60, 0, 60), 0, 0));

        // The logo's top inset of 32 below lowers it relative to the ring body.
        ImageIcon logo = IconLoader.logoLoader.load(this);
        JLabel logoPanel = new JLabel(logo);
        add(logoPanel, new GridBagSpec(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                       new Insets(32, 0, 0, 0), 0, 0));

// Add spring in right column.

        add(new Spacer(), new GridBagSpec(3, 1, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.BOTH,
                                          new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Creates ring body graphics.
     */

    private BasePanel createRingBody()
    {
        // An outer panel that holds the side panels, the long-path rows and the inner ringPanel in
        // one row.
        BasePanel ring = new BasePanel();

        eastText.setFont(SMALL_FONT);
        westText.setFont(SMALL_FONT);
        eastText.setEditable(false);
        eastText.setOpaque(false);
        westText.setEditable(false);
        westText.setOpaque(false);
        // Calling setEnabled goes through the overridden method, which also sets the background
        // colour for the enabled state.
        ringPanel.setLayout(new FormLayout());
        ringPanel.setEnabled(true);
        BooleanCheck westOk = new WestReachableCheck(this);
        BooleanCheck eastOk = new EastReachableCheck(this);
        // The negated checks stay live: each call asks eastOk again rather than reusing an earlier
        // answer.
        BooleanCheck eastBad = ConditionNegator.negate(eastOk);
        BooleanCheck eastBlank = new EastFallbackCheck(this);
        BooleanCheck westBad = ConditionNegator.negate(westOk);
        BooleanCheck westBlank = new WestFallbackCheck(this);

// Initialize status row list.

        rows = new ArrayList();

// Create connectivity rows. These are what controls the graphical indicators.

        RingRow eastRow = new RingRow(GridBagConstraints.CENTER);
        // Both icons in a row share one cell, so the cross is drawn over the side icon only while
        // east is unreachable.
        eastRow.addItem(new ConditionalIcon(crossIcon, eastBad));
        eastRow.addItem(new ConditionalIcon(eastIcon, BooleanCheck.ALWAYS));
        rows.add(eastRow);

// Row showing the east fallback indicator.

        RingRow eastBlankRow = new RingRow(GridBagConstraints.CENTER);
        // The unknown icon shows while the east fallback is not DOWN.
        eastBlankRow.addItem(new ConditionalIcon(unknownIcon, eastBlank));
        rows.add(eastBlankRow);

// Row showing the west fallback indicator.

        RingRow westBlankRow = new RingRow(GridBagConstraints.CENTER);
        westBlankRow.addItem(new ConditionalIcon(unknownIcon, westBlank));
        rows.add(westBlankRow);

        RingRow westBadRow = new RingRow(GridBagConstraints.CENTER);
        westBadRow.addItem(new ConditionalIcon(crossIcon, westBad));
        westBadRow.addItem(new ConditionalIcon(westIcon, BooleanCheck.ALWAYS));
        rows.add(westBadRow);

        // Short path and loopback are opposites driven by westOk, so exactly one of them is
        // visible.
        RingRow eastOkRow = new RingRow();
        eastOkRow.addItem(new ConditionalIcon(shortPathIcon, westOk));
        eastOkRow.addItem(new ConditionalIcon(westLoopbackIcon, westBad));
        // The group named East gets its checks from the west side: westBlank as its online test
        // and westOk as its lock test, with members taken from the rows driven by those checks.
        eastGroup = new RingGroup("East", westBlank, westOk);
        eastGroup.addMember(eastOkRow);
        eastGroup.addMember(westBadRow);
        eastGroup.addMember(westBlankRow);
        rows.add(eastOkRow);

        RingRow westOkRow = new RingRow(GridBagConstraints.EAST);
        westOkRow.addItem(new ConditionalIcon(shortPathIcon, eastOk));
        westOkRow.addItem(new ConditionalIcon(eastLoopbackIcon, eastBad));
        // Mirror of the group above: the group named West uses eastBlank and eastOk and collects
        // the rows those checks drive.
        westGroup = new RingGroup("West", eastBlank, eastOk);
        westGroup.addMember(westOkRow);
        westGroup.addMember(eastRow);
        westGroup.addMember(eastBlankRow);
        rows.add(westOkRow);

        // The long-path rows sit outside ringPanel, between it and the side panels, and show only
        // while their side is reachable.
        RingRow eastLongPathRow = new RingRow();
        eastLongPathRow.addItem(new ConditionalIcon(longPathIcon, eastOk));
        rows.add(eastLongPathRow);

        RingRow westLongPathRow = new RingRow();
        westLongPathRow.addItem(new ConditionalIcon(longPathIcon, westOk));
        rows.add(westLongPathRow);

// Configure ring area graphics.

        ringPanel.setBorder(BorderFactory.createCompoundBorder(
          BorderFactory.createLineBorder(Color.black, 2),
          PADDING_BORDER));
        JLabel label = createNodeLabel(Color.BLACK);
        // The NODE caption spans five columns with a 12-pixel bottom gap under it.
        ringPanel.add(label, new GridBagSpec(1, -1, 5, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        ringPanel.add(westText, new GridBagSpec(1, 0, 2, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST,
          GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        ringPanel.add(eastRow, new GridBagSpec(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        ringPanel.add(eastBlankRow, new GridBagSpec(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        ringPanel.add(westOkRow, new GridBagSpec(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // This spacer has no visible content; its vertical padding of 48 sets the height of the
        // top row.
        ringPanel.add(new Spacer(), new GridBagSpec(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 48));
        // The bus icon spans three rows in the middle column, between the two groups of status
        // rows.
        ringPanel.add(busLabel, new GridBagSpec(3, 0, 1, 3, 0.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        ringPanel.add(eastOkRow, new GridBagSpec(4, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        ringPanel.add(eastText, new GridBagSpec(5, 0, 2, 1, 0.0, 0.0, GridBagConstraints.SOUTHEAST,
          GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        ringPanel.add(westBadRow, new GridBagSpec(5, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        ringPanel.add(westBlankRow, new GridBagSpec(5, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

// Add side panels.

        JPanel eastPanel = createSide(eastIcon, false);
        JPanel westPanel = createSide(westIcon, true);
        ring.setLayout(new FormLayout());
        ring.add(new Spacer(), new GridBagSpec(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.BOTH, new Insets(12, 0, 0, 0), 0, 0));
        ring.add(eastPanel, new GridBagSpec(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
          GridBagConstraints.VERTICAL, new Insets(0, 12, 0, 0), 0, 0));
        ring.add(eastLongPathRow, new GridBagSpec(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        ring.add(ringPanel, new GridBagSpec(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        ring.add(westLongPathRow, new GridBagSpec(4, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        ring.add(westPanel, new GridBagSpec(5, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));

        // A grey line frames the whole ring, plus uneven empty padding of 0, 18, 12 and 30 on top,
        // left, bottom and right.
        ring.setBorder(BorderFactory.createCompoundBorder(
          BorderFactory.createLineBorder(Color.GRAY),
          BorderFactory.createEmptyBorder(0, 18, 12, 30)));
        return ring;
    }

    /**
     * Creates a side panel.
     */

    private JPanel createSide(Icon icon, boolean isWest)
    {
        // Name and icon are disabled, so the side panels draw dimmed next to the live ring.
        JLabel name = new JLabel(isWest ? "West" : "East");
        name.setFont(SMALL_FONT);
        name.setEnabled(false);
        JLabel iconLabel = new JLabel(icon);
        iconLabel.setEnabled(false);
        BasePanel side = new BasePanel();
        side.setLayout(new FormLayout());
        side.addComponent(name);
        side.addComponent(iconLabel);
        // Several components share the same cells, and spacers with vertical padding set the
        // heights of those cells.
        side.add(createNodeLabel(Color.GRAY), new GridBagSpec(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        side.add(new Spacer(), new GridBagSpec(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 48));
        // name and iconLabel were already added above. Swing removes a component from its parent
        // before adding it again, so these later calls decide where they end up.
        side.add(name, new GridBagSpec(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH,
          GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        side.add(iconLabel, new GridBagSpec(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
          GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        side.add(new Spacer(), new GridBagSpec(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 32));
        // This weighted spacer at row 10 takes the leftover height, which keeps the content at the
        // top.
        side.add(new Spacer(), new GridBagSpec(0, 10, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // The matte border draws 2 pixels on top and bottom, and on the outer edge only: left for
        // west, right for east.
        side.setBorder(BorderFactory.createCompoundBorder(
          BorderFactory.createMatteBorder(2,
                                          isWest ? 2 : 0,
                                          2,
                                          isWest ? 0 : 2,
                                          Color.gray),
          PADDING_BORDER));

        return side;
    }

    private boolean checkEastReachable()
    {
        return isReachable(eastState, eastFallback);
    }

    private boolean checkWestReachable()
    {
        return isReachable(westState, westFallback);
    }

    /**
     * With fallback DOWN, reachability follows the link: UP gives true. A fallback of UP gives
     * true whatever the link state. Any other fallback gives false. Example: state DOWN with
     * fallback UP is reachable; state UP with fallback DOWN is reachable too.
     */
    private static boolean isReachable(LinkState state, LinkState wrap)
    {
        if (wrap == LinkState.DOWN) { return state == LinkState.UP; }
        else if (wrap == LinkState.UP) { return true; }
        else { return false; }
    }

    /**
     * These static accessors let the separate check classes read this panel's private state.
     */
    public static boolean isWestReachable(RingPanel ring)
    {
        return ring.checkWestReachable();
    }

    public static boolean isEastReachable(RingPanel ring)
    {
        return ring.checkEastReachable();
    }

    public static LinkState getEastFallback(RingPanel ring)
    {
        return ring.eastFallback;
    }

    public static LinkState getWestFallback(RingPanel ring)
    {
        return ring.westFallback;
    }

    private final JTextArea eastText;
    private final JTextArea westText;

    private RingGroup eastGroup;
    private RingGroup westGroup;
    /**
     * The override reaches the panel through this field, which holds this very instance once it is
     * assigned.
     */
    private BasePanel ringPanel = new BasePanel()
    {
        public final void setEnabled(boolean enabled)
        {
            super.setEnabled(enabled);
            ringPanel.setBackground(AppStyles.getColor(enabled ? "PrimaryThree" : "SecondaryThree"));
        }
    };

    private Icon shortPathIcon = IconLoader.load(this, "ring_short_path.gif");
    private Icon crossIcon = IconLoader.load(this, "ring_cross.gif");
    private Icon busIcon = IconLoader.load(this, "ring_bus.gif");
    private Icon westLoopbackIcon = IconLoader.load(this, "ring_west_facing_loopback.png");
    private Icon eastLoopbackIcon = IconLoader.load(this, "ring_east_facing_loopback.png");
    private Icon eastIcon;
    private Icon unknownIcon = IconLoader.unknownLoader.load(this);
    private Icon westIcon;

    /**
     * The initial UP values decide what the icons show when they are created, because each
     * ConditionalIcon runs its check in its constructor. With every field UP, both sides start out
     * reachable.
     */
    private LinkState eastState = LinkState.UP;
    private LinkState eastFallback = LinkState.UP;
    private LinkState westState = LinkState.UP;
    private LinkState westFallback = LinkState.UP;
    /**
     * This line must stay after busIcon's declaration: field initializers run in order, so an
     * earlier position would receive a null icon.
     */
    private JLabel busLabel = new JLabel(busIcon);
    private Icon longPathIcon = IconLoader.load(this, "ring_long_path.gif");
    private List rows;
    private final static Font LABEL_FONT = new Font("Dialog", Font.PLAIN, 12);

    /**
     * Shared by ringPanel and every side panel.
     */
    public static final Border PADDING_BORDER = BorderFactory.createEmptyBorder(4, 8, 4, 8);
    private final static Font SMALL_FONT = new Font("Dialog", Font.PLAIN, 10);

    /**
     * Creates the big "node" label.
     */

    private static JLabel createNodeLabel(Color color)
    {
        // Disabled, so the label is drawn with the look's disabled style; the colour passed in is
        // set as its foreground.
        JLabel nodeLabel = new JLabel("NODE");
        nodeLabel.setFont(LABEL_FONT);
        nodeLabel.setEnabled(false);
        nodeLabel.setForeground(color);
        return nodeLabel;
    }
}

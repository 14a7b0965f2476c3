package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A node of a tree view that has children: a header with the node's icon, label, detail and
 * protection, and the circuit ends of the node, over a body holding the children's views. The
 * body can be folded away and shown again with the header's button.
 */
public final class DropdownPanel implements ComponentBuilder
{
    /** Mode with the body shown. */
    public static final int EXPANDED = 0;

    /** Mode with the body folded away. */
    public static final int HIDDEN = 1;

    /** Folds the body away and shows it again. */
    public final class Expander implements ActionListener
    {
        private boolean expanded = true;

        public final void expand()
        {
            setExpanded(true);
        }

        public final void collapse()
        {
            setExpanded(false);
        }

        public final boolean isExpanded()
        {
            return expanded;
        }

        private void setExpanded(boolean expanded)
        {
            this.expanded = expanded;
            body.setVisible(expanded);
            toggle.setText(expanded ? "-" : "+");
            panel.revalidate();
        }

        public final void actionPerformed(ActionEvent event)
        {
            setExpanded(!expanded);
        }
    }

    public final Expander expander = new Expander();

    private final JPanel panel = new JPanel(new BorderLayout());
    private final JPanel header = new JPanel(new BorderLayout());
    private final JPanel headerContent = new JPanel(new BorderLayout());
    private final JPanel slots = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 0));
    private final JPanel body;
    private final JButton toggle = new JButton("-");
    private final JLabel titleLabel = new JLabel();
    private final JLabel detailLabel = new JLabel();
    private final JLabel protectionLabel = new JLabel();
    private final JLabel messageLabel = new JLabel();
    private final SizedSetting removalState;
    private boolean primaryHighlight;
    private boolean secondaryHighlight;
    private boolean dimmed;

    /**
     * @param span 0 lays the children side by side, any other value one below the other
     */
    public DropdownPanel(Icon icon, ProtectionType protection, String detail, String label,
            SizedSetting removalState, String protectionText, ResultPair circuitEnd, ComponentBuilder[] children,
            Dimension preferredSize, Options style, int span)
    {
        Checks.requireNonNull(label, children, style);
        this.removalState = removalState;

        toggle.setMargin(new java.awt.Insets(0, 2, 0, 2));
        toggle.setFocusable(false);
        toggle.addActionListener(expander);

        titleLabel.setIcon(icon);
        titleLabel.setText(label);
        titleLabel.setFont(AppStyles.getNormalFont());
        detailLabel.setText(detail == null ? "" : detail);
        detailLabel.setFont(AppStyles.getMediumFont());
        protectionLabel.setText(protectionText == null ? "" : protectionText);
        protectionLabel.setFont(AppStyles.getMediumFont());
        if (protection != null)
            protectionLabel.setToolTipText(protection.getName());
        messageLabel.setFont(AppStyles.getMediumFont());
        messageLabel.setVisible(false);

        JPanel texts = new JPanel(new GridLayout(0, 1));
        texts.setOpaque(false);
        texts.add(titleLabel);
        texts.add(detailLabel);

        JPanel west = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
        west.setOpaque(false);
        west.add(toggle);
        west.add(texts);
        west.add(messageLabel);

        slots.setOpaque(false);
        addSlot(circuitEnd);
        JPanel east = new JPanel(new BorderLayout());
        east.setOpaque(false);
        east.add(protectionLabel, BorderLayout.NORTH);
        east.add(slots, BorderLayout.CENTER);

        headerContent.setOpaque(false);
        header.add(west, BorderLayout.WEST);
        header.add(headerContent, BorderLayout.CENTER);
        header.add(east, BorderLayout.EAST);
        if (preferredSize != null)
            header.setPreferredSize(preferredSize);

        body = new JPanel(span == 0 ? new GridLayout(1, 0, 2, 2) : new GridLayout(0, 1, 2, 2));
        body.setOpaque(false);
        for (int i = 0; i < children.length; i++)
            body.add(children[i].getComponent());

        panel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        panel.add(header, BorderLayout.NORTH);
        panel.add(body, BorderLayout.CENTER);
        setModel(AlarmSeverity.indeterminate);
        updateBackground();
    }

    /** The setting that tells whether the node's card can be taken out, or null. */
    public final SizedSetting getRemovalState()
    {
        return removalState;
    }

    private void addSlot(ResultPair circuitEnd)
    {
        if (circuitEnd == null || circuitEnd.key == null)
            return;
        JLabel slot = new JLabel(circuitEnd.key.getName());
        slot.setFont(AppStyles.getMediumFont());
        slot.setToolTipText(String.valueOf(circuitEnd.outcome));
        slot.setEnabled(circuitEnd.outcome == Outcome.MATCH);
        slots.add(slot);
        slots.revalidate();
    }

    /** Puts the given component into the header, between the labels and the circuit ends. */
    public final void setHeader(JComponent content)
    {
        headerContent.removeAll();
        headerContent.add(content, BorderLayout.CENTER);
        headerContent.revalidate();
    }

    /** Adds a first extra circuit end (e.g. a ring's east excess) to the header. */
    public final void setFirstSlot(ResultPair circuitEnd)
    {
        addSlot(circuitEnd);
    }

    /** Adds a second extra circuit end (e.g. a ring's west excess) to the header. */
    public final void setSecondSlot(ResultPair circuitEnd)
    {
        addSlot(circuitEnd);
    }

    public final JComponent getComponent()
    {
        return panel;
    }

    /** HIDDEN folds the body away, EXPANDED shows it. */
    public final void setMode(int mode)
    {
        if (mode == HIDDEN)
            expander.collapse();
        else
            expander.expand();
    }

    public final void setAlignment(int alignment)
    {
        titleLabel.setHorizontalAlignment(alignment);
    }

    public final void setContent(JComponent content)
    {
        setHeader(content);
    }

    /** Shows the icon of the alarm level beside the protection text. */
    public final void setModel(AlarmSeverity severity)
    {
        protectionLabel.setIcon(severity == null ? null : severity.getIcon());
    }

    /** A true argument darkens the background. */
    public final void setShown(boolean shown)
    {
        dimmed = shown;
        updateBackground();
    }

    public final void addClickListener(MouseListener listener)
    {
        addMouseListenerRecursive(header, listener);
    }

    private void addMouseListenerRecursive(Component component, MouseListener listener)
    {
        if (component == toggle)
            return;
        component.addMouseListener(listener);
        if (component instanceof java.awt.Container) {
            Component[] components = ((java.awt.Container) component).getComponents();
            for (int i = 0; i < components.length; i++)
                addMouseListenerRecursive(components[i], listener);
        }
    }

    /** Shows a message beside the label. */
    public final void setTitle(String title)
    {
        messageLabel.setText(title);
        messageLabel.setVisible(title != null && title.length() > 0);
    }

    public final void setProperty(SelectionModel2 model, Object key)
    {
        model.addToGroupNotifying(key, this);
        addClickListener(new HoverHandler(model, key));
    }

    public final JComponent getPresenter()
    {
        return header;
    }

    public final ComponentBuilder withDefaults()
    {
        return this;
    }

    public final void onFirstState(boolean first)
    {
        primaryHighlight = first;
        updateBackground();
    }

    public final void onSecondState(boolean second)
    {
        secondaryHighlight = second;
        updateBackground();
    }

    private void updateBackground()
    {
        Color color;
        if (primaryHighlight)
            color = ColorPalette.getColor("PrimaryTwo");
        else if (secondaryHighlight)
            color = ColorPalette.getColor("PrimaryThree");
        else
            color = Color.WHITE;
        if (dimmed)
            color = color.darker();
        header.setBackground(color);
        panel.setBackground(color);
    }
}

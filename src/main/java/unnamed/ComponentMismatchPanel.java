/*
 * Shows one card slot whose configured card type differs from, or matches, the reported type. It
 * is drawn as a bordered panel with a severity row component on the left, an HTML message and a
 * detail title beside it, and an optional button that makes the configuration expect what was
 * found. The constructor builds the message first, because updateMessage sets the button text,
 * tooltip and whether it may appear, then lays out and sets an indeterminate severity. The button
 * stays hidden until addButtonListener shows it while actionEnabled is still true. The background
 * is recomputed from two highlight flags and a dimmed flag on each change.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Component view panel used to indicate a mismatch between
 * a node and a card slot configuration. Use this view to do deprovisioning
 * and/or provisioning to resolve the mismatch.
 */
public class ComponentMismatchPanel implements ComponentBuilder {
	
	/**
	 * Shared by every instance: a gray line border for the outer panel, and white as the
	 * background when neither highlight flag is set.
	 */
	public final static Border border = BorderFactory.createLineBorder(Color.GRAY);
	public final static Color background = Color.WHITE;

    private final JPanel contentPanel;
    private final RowComponent componentPanel;
    private final JLabel messageLabel;
    private final JLabel detailLabel;
    private final JPanel centerPanel;
    private final StatusKind node;
    /**
     * These flags and dimmed feed updateBackground: primary wins over secondary, and dimmed
     * darkens whichever colour results.
     */
    private boolean primaryHighlight;
    private boolean secondaryHighlight;
    private boolean dimmed;
    private JButton actionButton;
    /**
     * Set true in the constructor and cleared by updateMessage when there is nothing to act on;
     * addButtonListener reads it to decide the button's visibility.
     */
    private boolean actionEnabled;
    private final Options config;

    public ComponentMismatchPanel(
            ValueFilter provisionedRoleFilter, 
            ValueFilter rolePropertyFilter, 
            CardType currentSlotType, 
            CardType newSlotType, 
            StatusKind node, 
            SizedSetting statusFilter, 
            Options config) {
    	
    	this.contentPanel = new JPanel(new FormLayout());
    	this.messageLabel = new JLabel();
        
        this.detailLabel = new JLabel();
        this.centerPanel = new JPanel(new BorderLayout());
        this.actionButton = new JButton();
        
        this.actionEnabled = true;
    	
        this.node = node;
        this.config = config;
        this.componentPanel = new RowComponent(
                config,
                rolePropertyFilter,
                statusFilter,
                provisionedRoleFilter);
        
        centerPanel.setOpaque(false);
        // updateMessage runs before layoutComponents because it sets the button's text, font,
        // margin and fixed preferred size and hides it.
        updateMessage(currentSlotType, newSlotType);
        // currentSlotType must not be null here, while newSlotType may be; if either is a
        // protection card, the wide layout moves the button to cell (1,2) instead of (2,1).
        boolean wideLayout = currentSlotType.isProtectionCard();
        if (newSlotType != null && newSlotType.isProtectionCard()) {
            wideLayout = true;
        }
        
        layoutComponents(wideLayout);
        setModel(AlarmSeverity.indeterminate);
        updateBackground();
    }

    /**
     * Builds an HTML message in three cases: a pending or unknown node status shows the node label
     * and reported type; equal types show "New:"; otherwise a mismatch message with a button
     * offering the change. Example: configured NONE and a non-protection type X found, not
     * compact, gives "Expecting the slot to be empty but found a X" with button "Expect X".
     */
    private void updateMessage(CardType existingType, CardType nodeType) {
    	
        messageLabel.setFont(AppStyles.getNormalFont());
        StringBuffer sb = new StringBuffer();
        sb.append("<html>");
        
        // Hidden in every case here; only addButtonListener can show it again.
        actionButton.setVisible(false);
        
        // While the node status is pending or unknown, only the reported type is shown under the
        // node's label and no action is offered.
        if (hasValidNode()) {
        	
            sb.append("<b>");
            sb.append(node.label);
            sb.append(":</b> ");
            sb.append(nodeType.code);
            actionEnabled = false;
            
        } else {
        	
            // Configured and reported types are the same, so there is nothing to resolve and the
            // action stays disabled.
            if (existingType == nodeType) {
            	
                sb.append("<b>New:</b> ");
                sb.append(existingType.code);
                actionEnabled = false;
                
            } else {
            	
                actionButton.setFont(AppStyles.getNormalFont());
                
                actionButton.setMargin(new Insets(0, 4, 0, 4));
                ComponentMismatchPanel rightObject;
                String tooltip;
                
                // Configured empty but a card is present; in compact mode or for a protection card
                // the "but found" part is left out.
                if (existingType == CardType.NONE) {// Configured empty, actually has card
                    
                    assert nodeType != CardType.NONE;
                	
                    sb.append("Expecting the slot to be <b>empty</b>");
                    
                    if (!config.compact && !nodeType.isProtectionCard()) {
                    	
                        sb.append(" but<br>found ");
                        appendSlotType(sb, nodeType);
                        
                    }
                    
                    actionButton.setText((new StringBuffer()).append("Expect ").append(nodeType.code).toString());
                    rightObject = this;
                    tooltip = "Add the discovered component to the node configuration.";
                    
                } else {
                	
                    // A card is configured but the slot is reported empty; the button offers to
                    // expect an empty slot.
                    if (nodeType == CardType.NONE) {
                    	
                        sb.append("Expecting ");
                        appendSlotType(sb, existingType);
                        
                        if (!config.compact && !existingType.isProtectionCard()) {
                        	
                            sb.append("<br>");
                            
                            if (nodeType != CardType.PROTECTION_CARD && nodeType != CardType.PROTECTION_CARD_2) {
                                sb.append(" but the slot is empty");
                            }
                            
                        }
                        
                        actionButton.setText("Expect empty slot");
                        rightObject = this;
                        tooltip = "Remove the missing component from the node configuration.";
                        
                    } else {
                    	
                        sb.append("Expecting ");
                        appendSlotType(sb, existingType);
                        
                        // If nodeType is null the message ends after the configured type and the
                        // button text is left unset, while the tooltip is still applied.
                        if (nodeType != null) {
                        	
                            if (!config.compact) {
                            	
                                sb.append(" but<br>found ");
                                appendSlotType(sb, nodeType);
                                
                            }
                            
                            actionButton.setText((new StringBuffer()).append("Expect ").append(nodeType.code).toString());
                            
                        }
                        
                        rightObject = this;
                        tooltip = "Replace the missing component with the discovered component in the node configuration.";
                        
                    }
                    
                }
                
                rightObject.setTooltip(tooltip);
                
                // Reads the preferred size from the current text and font and pins it, so it is no
                // longer recomputed from later changes.
                Dimension d = actionButton.getPreferredSize();
                actionButton.setPreferredSize(d);
            }
        }
        
        sb.append("</html>");
        messageLabel.setText(sb.toString());
        
    }

    private static void appendSlotType(StringBuffer sb, CardType type) {
    	
        // Only NODE_PROTECTION_CARD takes the article "an"; every other type gets "a".
        if (type == CardType.NODE_PROTECTION_CARD) {
            sb.append("an <b>");
        } else {
            sb.append("a <b>");
        }
        
        sb.append(type.code);
        sb.append("</b>");
        
    }

    /**
     * True only for a non-null node that is pending or is StatusKind.unknownStatus; a null node or
     * any other settled status gives false.
     */
    private boolean hasValidNode() {
    	
        if (node == null) {
            return false;
        }
        
        if (!node.isPending() && node != StatusKind.unknownStatus) {
            return false;
        }
        
        return true;
    }

    private void setTooltip(String tooltip) {
        // Wraps the text in a 200-pixel-wide HTML table cell so a long tooltip breaks into several
        // lines.
        actionButton.setToolTipText((new StringBuffer()).append("<html><table><tr><td width=\"200\">").append(tooltip).append("</td></tr></table></html>").toString());
    }

    private void layoutComponents(boolean wideLayout) {
    	
        contentPanel.setBorder(border);
        JComponent labelPanel = componentPanel.component;
        // The row component takes column 0 and spans three rows.
        contentPanel.add(labelPanel, new GridBagSpec(0, 0, 1, 3, 0.0D, 1.0D, 11, 3, new Insets(0, 0, 0, 0), 0, 0));
        
        // When config is not editable only the row component is added. When it is editable but not
        // visible, an empty label takes the message cell so the title stays in column 2.
        if (config.editable) {
        	
            labelPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, Color.GRAY));
            JComponent messagePanel;
            if (config.visible) {
                messagePanel = messageLabel;
            } else {
                messagePanel = new JLabel();
            }
            
            contentPanel.add(messagePanel, new GridBagSpec(1, 0, 1, 2, 1.0D, 0.0D, 18, 0, new Insets(0, 3, 0, 2), 0, 0));
            contentPanel.add(detailLabel, new GridBagSpec(2, 0, 1, 1, 0.0D, 0.0D, 12, 0, new Insets(0, 0, 0, 2), 0, 0));
            
            if (!config.compact) {
            	
                // Wide layout puts the button in cell (1,2) below the message; otherwise it goes
                // in cell (2,1) under the title.
                if (wideLayout) {
                    contentPanel.add(actionButton, new GridBagSpec(0 + 1, 2, 1, 1, 0.0D, 1.0D, 14, 0, new Insets(2, 2, 2, 2), 0, 0));
                } else {
                    contentPanel.add(actionButton, new GridBagSpec(0 + 2, 1, 1, 1, 0.0D, 1.0D, 16, 0, new Insets(0, 0, 2, 2), 0, 0));
                }
                
            }
            
        }
        
    }

    /**
     * Sets the content of the center panel.
     * @param content
     *              Content of panel.
     */
    public final void setContent(JComponent content) {
    	
        // Clears earlier content, so the center panel holds one component at a time.
        centerPanel.removeAll();
        centerPanel.add(content, BorderLayout.CENTER);
        
    }

    public final JComponent getComponent() {
        return contentPanel;
    }

    public final void onFirstState(boolean first) {
    	
        primaryHighlight = first;
        updateBackground();
        
    }

    public final void onSecondState(boolean second) {
    	
        secondaryHighlight = second;
        updateBackground();
        
    }

    private void updateBackground() {
    	
        Color color;
        if (primaryHighlight) {
            color = ColorPalette.getColor("PrimaryTwo");
        } else if (secondaryHighlight) {
            color = ColorPalette.getColor("PrimaryThree");
        } else {
            color = background;
        }
        
        if (dimmed) {
            color = color.darker();
        }
        
        contentPanel.setBackground(color);
        
    }

    /**
     * Empty: mode and alignment have no effect on this view.
     */
    public final void setMode(int mode) {
    }

    public final void setAlignment(int alignment) {
    }

    public final void setModel(AlarmSeverity severity) {
        componentPanel.setModel(severity);
    }

    /**
     * The shown flag is stored as dimmed, so passing true darkens the background.
     */
    public final void setShown(boolean shown) {
    	
    	this.dimmed = shown;
        updateBackground();
    
    }

    public final void addClickListener(MouseListener listener) {
        addMouseListenerRecursive(contentPanel, listener);
    }

    public final void addButtonListener(ActionListener listener) {
        // Shows the button only if updateMessage left actionEnabled true, so adding a listener for
        // a matching or pending slot leaves it hidden.
        actionButton.setVisible(actionEnabled);
        actionButton.addActionListener(listener);
    }

    /**
     * Adds the listener to the component and all its descendants except the action button and
     * anything inside it, so a button press is not also a panel click. The cast requires every
     * child to be a JComponent.
     */
    private void addMouseListenerRecursive(JComponent component, MouseListener listener) {
    	
        if (component != actionButton) {
        	
            component.addMouseListener(listener);
            Component[] components = component.getComponents();
            
            for (int i = 0; i < components.length; i++) {
                addMouseListenerRecursive((JComponent) components[i], listener);
            }
            
        }
        
    }

    public final void setTitle(String title) {
        detailLabel.setFont(AppStyles.getMediumFont());
        detailLabel.setText(title);
    }

    /**
     * Registers this view with the selection model for the given object and routes clicks anywhere
     * but the button to a HoverHandler for it.
     */
    public final void setProperty(final SelectionModel2 property, Object object) {

        property.addToGroupNotifying(object, this);
        addClickListener(new HoverHandler(property, object));

    }

    public final JComponent getPresenter() {
        return null;
    }

    public final ComponentBuilder withDefaults() {
        return this;
    }
}

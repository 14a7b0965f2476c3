package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * A row panel is one in a collection all showing the same type of data.
 * It shows a status component, a title, an optional message and an optional
 * content pane, and changes its background when selected, highlighted or dimmed.
 */
public final class RowPanel2 implements ComponentBuilder {
    
    /** Create a panel that shows the given icon as its status. */
    public RowPanel2(final Icon icon_, final ValueFilter statusField_, final ValueFilter id_, final SizedSetting font_, final String description_, final Options options_) {
         // The fixed icon is wrapped so it is handled like any other status value.
         this(new ConstantValue(icon_), statusField_, id_, font_, description_, options_);
    }
    
    /**
     * Create the panel given its display features.
     * @param statusIcon_ the status to show in the first column of data.
     * @param tooltip_ the value shown in the title, possibly together with the id.
     * @param id_ the name or id to show in the title.
     * @param description_ the description text.
     */
    public RowPanel2(final ValueFilter statusIcon_, final ValueFilter tooltip_, final ValueFilter id_, final SizedSetting font_, final String description_, final Options options_) {
        // rowOptions must be set before initTitle and layoutRow, since both read it.
        super();
        this.rowOptions = options_;
        
        // Create the row element that shows the primary status information.
        this.rowComponent = new RowComponent(options_, tooltip_, font_, statusIcon_);
        this.initTitle(tooltip_, id_);
        this.setDescription(description_);
        
        this.contentPanel.setOpaque(false);
        
        // Message is hidden until set.
        this.messageLabel.setVisible(false);
        this.messageLabel.setFont(AppStyles.getMediumFont());
        
        // Assemble the components.
        this.layoutRow();
        
        // Every row starts at indeterminate severity until setModel is called again.
        this.setModel(AlarmSeverity.indeterminate);
        this.updateBackground();
    }
    
    /**
     * Lay out the row's components.
     */
    private void layoutRow() {
        
        //Setup our border.
        this.rowPanel.setBorder(LINE_BORDER);
        
        //Throw our basic components in.
        JComponent rowPanel_ = this.rowComponent.component;
        // The status component is always added. The remaining parts are added only for editable
        // rows.
        this.rowPanel.add(rowPanel_, new GridConstraints(0,0,1,3, 0, 1, 11, 3, new Insets(0, 0, 0, 0), 0, 0));
        if (this.rowOptions.editable) {
            rowPanel_.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, BORDER_COLOR));
            
            //Put the title in.
            if (this.rowOptions.visible) {
                // The title is placed only when the options mark it visible.
                this.rowPanel.add(this.titleLabel, new GridConstraints(1,0,1,1, 1, 0, 18, 0, new Insets(0,3,0,0), 0, 0));
            }
            
            //Message goes beside the title.
            this.rowPanel.add(this.messageLabel, new GridConstraints(2,0,1,1, 0, 0, 18, 0, new Insets(0,4,0,2), 0, 0));
            
            // Compact rows get no content panel. Otherwise it goes beside the title, or takes the
            // title's place with a 34-pixel left inset.
            if (!this.rowOptions.compact) {
                //Content panel goes below the title when visible, otherwise in its place.
                if (this.rowOptions.visible) {
                    this.rowPanel.add(this.contentPanel, new GridConstraints(1,1,2,1, 0, 0, 14, 0, new Insets(0, 0, 0, 1), 0, 0));
                } else {
                    this.rowPanel.add(this.contentPanel, new GridConstraints(1,0,1,1, 1, 0, 18, 0, new Insets(2, 34, 2, 1), 0, 0));
                }
            }
        }
    }
    
    /** Setup the title based on visual settings. */
    private void initTitle(final ValueFilter tooltip_, final ValueFilter id_) {
        
        this.titleLabel.setFont(AppStyles.getNormalFont());
        
        //What did they ask for visible?  Just the id, or tool tip and id too?
        ValueFilter allFields;
        // Compact and unlocked rows show the tooltip alone when hidden, otherwise tooltip, "-" and
        // id joined. All other rows show just the id.
        if (this.rowOptions.compact && !this.rowOptions.locked) {
            if (this.rowOptions.hidden) {
                //Just the tool tip.
                allFields = tooltip_;
            } else {
                allFields = new CompositeCondition(new ValueFilter[] {tooltip_, new ConstantValue("-"), id_}, new ConcatFunction());
            }
        } else {
            allFields = id_;
        }
        
        //Now assign the bindings.
        BoundLabel.bindLabel(allFields, this.titleLabel, this.rowOptions.getTitle());
    }
    
    /** Update our description with its current value. */
    private void setDescription(final String description_) {
        this.descriptionLabel.setFont(AppStyles.getMediumFont());
        this.descriptionLabel.setText(description_);
        this.descriptionLabel.setName("descriptionLabel");
    }
    
    public final void addClickListener(final MouseListener listener_) {
        // Reaches only components present now, so content added later by setContent does not get
        // the listener.
        addListenerRecursively(this.rowPanel, listener_);
    }

    /**
     * Set a new control as the content of the expansion region of the screen.
     * @param content_ the new content.
     */
    public final void setContent(final JComponent content_) {
        // Replaces any earlier content; the panel holds one component at a time.
        this.contentPanel.removeAll();
        this.contentPanel.add(content_, BorderLayout.CENTER);
    }
    
    public final JComponent getComponent() {
        return this.rowPanel;
    }
    
    public final void onFirstState(final boolean selected_) {
        this.selected = selected_;
        this.updateBackground();
    }
    
    public final void onSecondState(final boolean value_) {
        this.highlighted = value_;
        this.updateBackground();
    }
    
    /**
     * Update the background to reflect the current state.
     */
    private void updateBackground() {
        //Set background color.
        Color background_ = this.selected ? ColorPalette.getColor("PrimaryTwo") : (this.highlighted ? ColorPalette.getColor("PrimaryThree") : BACKGROUND_COLOR);
        
        //Show in a darker tone when dimmed.
        background_ = this.dimmed ? background_.darker() : background_;
        // Selected wins over highlighted, and dimming darkens either one. For example, a plain
        // dimmed row gets WHITE.darker(), which is 178,178,178.
        this.rowPanel.setBackground(background_);
    }

    /**
     * Has no effect on this row.
     */
    public final void setMode(final int value_) {
    }
    
    public final void setAlignment(final int value_) {
    }
    
    public final void setModel(final AlarmSeverity newModel_) {
        this.rowComponent.setModel(newModel_);
    }

    public final void setShown(final boolean newState_) {
        // true dims the row, and false restores the normal tone.
        this.dimmed = newState_;
        this.updateBackground();
    }
    
    /**
     * Add the listener to the component and every component inside it.
     * @param listener_ the listener to install.
     */
    private static void addListenerRecursively(final JComponent component_, final MouseListener listener_) {
        //Add it to the component.
        component_.addMouseListener(listener_);
        // Every component reached gets the wait cursor along with the listener.
        component_.setCursor(AppStyles.waitCursor);
        
        //Add it to every subcomponent.
        Component[] components_ = component_.getComponents();
        for (int i = 0; i < components_.length; i++) {
            Component child_ = components_[i];
            // Every descendant must be a JComponent, or this cast throws ClassCastException.
            addListenerRecursively((JComponent) child_, listener_);
        }
    }
    
    public final void setTitle(final String title_) {
        // Shows and fills the message label beside the title, not the title label.
        this.messageLabel.setVisible(true);
        this.messageLabel.setText(title_);
    }
    
    public final void setProperty(final SelectionModel2 agent_, final Object key_) {
        // Joins the agent's group for key_ and adds a hover handler to every component of the row.
        agent_.addToGroupNotifying(key_, this);
        this.addClickListener(new HoverHandler(agent_, key_));
    }
    
    public final JComponent getPresenter() {
        return null;
    }
    
    public final ComponentBuilder withDefaults() {
        return this;
    }


    /** Is the row selected? */
    private boolean selected;
    /** Is the row dimmed? */
    private boolean dimmed;
    /** Is the row highlighted? */    
    private boolean highlighted;

    /** Message shown beside the title once set. */
    private final JLabel messageLabel = new JLabel();
    /** Current state icon and alarm category. */
    private final RowComponent rowComponent;
    /** The panel that holds the content set by setContent. */
    private final JPanel contentPanel = new JPanel(new BorderLayout());
    /** The main border panel of this object. */
    private final JPanel rowPanel = new JPanel(new GridConstraintLayout());
    /** Title of the panel. */
    private final JLabel titleLabel = new JLabel();
    /** Description label. */
    private final JLabel descriptionLabel = new JLabel();
    /** The various ways to show this row. */
    private final Options rowOptions;
    
    /** Color of the row border. */
    public static final Color BORDER_COLOR = Color.GRAY;
    /** Default border. */
    public static final Border LINE_BORDER = BorderFactory.createLineBorder(RowPanel2.BORDER_COLOR);
    /** Color that shows when the panel is neither selected nor highlighted. */
    public static final Color BACKGROUND_COLOR = Color.WHITE;
}

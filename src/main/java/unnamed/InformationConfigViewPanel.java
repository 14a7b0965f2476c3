/*
 * Edits terminal and site text against three models found by key. onStatusEvent fetches the models
 * from a ViewRegistry and binds, onModelChanged copies a changed model's values and length limits
 * into the fields, and handleEvent writes each edited field back to its model. One shared listener
 * routes every editable field to handleEvent, which tells the fields apart by identity. A
 * ValidityGroup holds every label and field and enables them only while all three models report
 * valid. onStatusEvent must set the models before any model change arrives, because updateEnabled
 * reads all three.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** A GUI panel that allows editing of terminal and site information */

public class InformationConfigViewPanel 
    extends ConfigPanelBase
{
    // models

    private SiteIdentity terminalModel = null;
    /**
     * Set from the ROUTE_INFO view; it fills the contact area, the site grid field and the notes
     * rows, and receives their edits.
     */
    private RouteInfo contactModel = null;
    /**
     * Set from the MODULE_SETTINGS view; it only supplies the read-only terminal type text.
     */
    private ModuleSettings gridModel = null;
    
    // private GUI components
    private final ValidityGroup enabler = new ValidityGroup();

    /**
     * Installed as the panel layout in buildLayout; every component is added with a GridBagSpec.
     */
    private final FormLayout layout = new FormLayout();
    private final BlinkingIconLabel terminalNameLabel = new BlinkingIconLabel();
    private final BlinkingIconLabel siteNameLabel = new BlinkingIconLabel();
    private final BlinkingIconLabel contactLabel = new BlinkingIconLabel();
    private final BlinkingIconLabel siteGridLabel = new BlinkingIconLabel();
    /**
     * Index i pairs notesLabels[i] with notesTexts[i] and with model column i; all five rows exist
     * from the start and stay hidden until refreshContact shows the enabled ones.
     */
    private final BlinkingIconLabel[] notesLabels = new BlinkingIconLabel[5];
    private final BoundedTextField terminalNameText = new BoundedTextField();
    /**
     * Empty filler in row 11 that takes most of the spare height, so the form rows stay packed at
     * the top.
     */
    private final JPanel spacerPanel = new JPanel();
    private final BoundedTextField siteNameText = new BoundedTextField();
    private final BoundedTextField siteGridText = new BoundedTextField();
    private final BoundedTextField[] notesTexts = new BoundedTextField[5];
    private final LimitedTextArea contactText = new LimitedTextArea();
    /**
     * Holds contactText in its viewport; it is in the enabler group too, so the scroller greys out
     * along with its text.
     */
    private final ViewScrollPane contactScroll = new ViewScrollPane();	
    /**
     * Shared by every editable field; it only forwards to handleEvent, which picks the target
     * model by comparing the event source.
     */
    private final ChangeListener5 documentListener;	

    /**
     * Display only: made non-editable in buildLayout and given no listener, so it never writes
     * back to a model.
     */
    private final BoundedTextField terminalTypeText = new BoundedTextField();	
    
    // constant status keys
    private final ModelIdentifier terminalNameKey = new ModelIdentifier( Keys.SITE_IDENTITY, NetworkRole.TERMINAL );
    /**
     * onStatusEvent casts this key's view to RouteInfo and stores it as contactModel.
     */
    private final ModelIdentifier siteNameKey = new ModelIdentifier( Keys.ROUTE_INFO, NetworkRole.TERMINAL );
    /**
     * onStatusEvent casts this key's view to ModuleSettings and stores it as gridModel.
     */
    private final ModelIdentifier contactKey = new ModelIdentifier( Keys.MODULE_SETTINGS, NetworkRole.TERMINAL );
    
    /**
     * A plain JLabel with no mnemonic and no labelFor target, unlike the blinking labels.
     */
    private final JLabel terminalTypeLabel = new JLabel();
    
    // constructor
    public InformationConfigViewPanel()
    {
        // The note rows start hidden, so only refreshContact decides which ones appear.
        for (int i=0; i<5; ++i)
        {
            notesLabels[i] = new BlinkingIconLabel();
            notesLabels[i].setVisible( false);
            notesTexts[i] = new BoundedTextField();
            notesTexts[i].setVisible( false);
        }
        
        // The anonymous class calls the private handleEvent through
        // InformationConfigViewPanel.this.
        documentListener = new ChangeListener5() 
        {
            public  final void onChange( ChangeEvent4 event)
            {
            	InformationConfigViewPanel.this.handleEvent( event);
            }
        };	 
        
        // Runs last, after the note arrays and the listener exist, because buildLayout attaches
        // that listener to every field and lays out every note row.
        buildLayout();

    }
    
    // status key handling

    public final ModelIdentifier[] getModelIdentifiers()
    {
        // Builds a new array on each call, so a caller changing it does not affect the keys.
        return new ModelIdentifier[] { terminalNameKey, siteNameKey, contactKey };
    }
    
    public final void onStatusEvent( ViewRegistry registry)
    {
        // Each view is cast to its model type, so a view of another type throws
        // ClassCastException. The models are stored before bind runs.
        setModels( 
            (SiteIdentity)registry.findView( terminalNameKey),
            (RouteInfo)registry.findView( siteNameKey),
            (ModuleSettings)registry.findView( contactKey));
            
        bind( registry);
    }
    
    private void setModels( SiteIdentity terminalModel, RouteInfo contactModel, ModuleSettings gridModel) 
    {
        // All three views are checked before any field is assigned, so a failed check leaves the
        // earlier models in place.
        Checks.requireNonNull( terminalModel, contactModel, gridModel);
        this.terminalModel = terminalModel;
        this.contactModel = contactModel;
        this.gridModel = gridModel;
    }
    
    
    // ChangeListener implementation 
    // listen to changes in models
    public final void onModelChanged( ItemChangeListener source, ChangeEvent3 event) 
    {
        // update the other UI elements in response to model changes
        
        updateEnabled();
        
        // updateEnabled has already run, so enabling tracks the latest validity even for an event
        // whose source matches none of the three models. Matching is by identity, and at most one
        // refresh runs.
        if ( source == terminalModel)
        {
            refreshTerminalName();
            return;
        }

        if ( source == contactModel)
        {
            refreshContact();
            return;
        }

        if ( source == gridModel)
        {
            refreshTerminalType();
            return;
        }
    }
    
    /**
     * Copies name and site with their limits from terminalModel; while the model is invalid, both
     * fields keep their previous content.
     */
    private void refreshTerminalName()
    {
        if (terminalModel.isValid()) 
        {
            // The limit is set before the text, and the tooltip repeats it, for example "Maximum
            // 20 characters." for a limit of 20.
            terminalNameText.setMaxLength( terminalModel.getNameMaxLength());
            terminalNameText.setText( terminalModel.getName());
            terminalNameText.setToolTipText( 
                "Maximum " + terminalModel.getNameMaxLength() + " characters.");
            siteNameText.setMaxLength( terminalModel.getSiteMaxLength());
            siteNameText.setText( terminalModel.getSite());
            siteNameText.setToolTipText( 
                "Maximum " + terminalModel.getSiteMaxLength() + " characters.");
        }		
    }
    
    /**
     * Fills the contact area, the site grid field and the note rows from contactModel; nothing
     * changes while the model is invalid.
     */
    private void refreshContact()
    {
        if (contactModel.isValid()) 
        {
            // The contact area limit comes from getPrefixLength, and the site grid limit comes
            // from getMetric below.
            contactText.setMaxLength( contactModel.getPrefixLength());
            contactText.setText( contactModel.getDestination());
            contactText.setToolTipText( 
                "Maximum " + contactModel.getPrefixLength() + " characters.");
            siteGridText.setMaxLength( contactModel.getMetric());
            siteGridText.setText( contactModel.getNetmask());
            siteGridText.setToolTipText( 
                "Maximum " + contactModel.getMetric() + " characters.");
            
            // fill the notes data into the labels and text fields
            int number = 1;
            // getFlags indexes the five-element arrays, so it must not exceed 5. Rows from
            // getFlags up to index 4 keep whatever state they had.
            for ( int i = 0; i < contactModel.getFlags(); ++i)
            {
                if ( contactModel.isEnabled( i))
                {
                    // show an enabled label and text field 
                    notesLabels[i].setText( contactModel.getColumnValue( i) + " (" + number + "):");
                    // charAt(0) takes the first digit, which is the whole number while it stays
                    // between 1 and 5.
                    notesLabels[i].setDisplayedMnemonic( String.valueOf( number).charAt(0));
                    notesLabels[i].setVisible( true);
                    // Every note field gets the same limit, from getIndex.
                    notesTexts[i].setMaxLength( contactModel.getIndex());
                    notesTexts[i].setText( contactModel.getColumnText( i));
                    notesTexts[i].setVisible( true);
                    number++;
                }
                else 
                {
                    notesLabels[i].setVisible( false);
                    notesTexts[i].setVisible( false);
                }
            }			
        }
    }
    
    /**
     * Only the display name of the definition is shown; an invalid model leaves the old text.
     */
    private void refreshTerminalType()
    {
        if (gridModel.isValid()) 
        {
            terminalTypeText.setText( gridModel.getDefinition().getDisplayName());
        }
    }
    
    /**
     * Enables or disables every registered component at once; all three models must be valid, and
     * a null model throws here.
     */
    private void updateEnabled()
    {
        enabler.setEnabled( 
            terminalModel.isValid() && contactModel.isValid() && gridModel.isValid());
    }
    
    // ConfigPanelBase overrides
    
    public final void setActive( boolean active)
    {
        // Visibility of the whole group follows the active state.
        super.setActive( active);
        enabler.setVisible( active);
    }
    
    public final void onReset()
    {
        // Commits any pending edit held in the group's components.
        enabler.commitEditing();
    }
    
    // private methods
    
    private void buildLayout()
    {
        // do this after the label and text component have been created
        enabler.addComponent( terminalNameLabel);
        // Every label and field joins the group, including the scroller and the read-only terminal
        // type, so all of them grey out together.
        enabler.addComponent( terminalNameText);
        enabler.addComponent( siteNameLabel);
        enabler.addComponent( siteNameText);
        enabler.addComponent( contactLabel);
        enabler.addComponent( contactText);
        enabler.addComponent( contactScroll);
        enabler.addComponent( siteGridLabel);
        enabler.addComponent( siteGridText);
        enabler.addComponent(terminalTypeLabel);
        enabler.addComponent(terminalTypeText);

        for (int i=0; i<5; ++i)
        {
            enabler.addComponent( notesLabels[i]);
            enabler.addComponent( notesTexts[i]);
        }
        // The group starts disabled until the first model change finds all three models valid.
        enabler.setEnabled( false);
        
        // listen for changes in content of the text components
        terminalNameText.addValueListener( documentListener);
        // contactText registers through addChangeListener and the single-line fields through
        // addValueListener, all with the same listener.
        siteNameText.addValueListener( documentListener);
        contactText.addChangeListener( documentListener);
        siteGridText.addValueListener( documentListener);
        
        // name the GUI components

        this.setName("InformationConfigViewPanel");
        // Fixed component names let code look the parts up with getName; the note rows get
        // numbered names in the loop below.
        terminalNameText.setName("TerminalNameText");
        siteNameText.setName("SiteNameText");
        contactText.setName("ContactText");
        siteGridText.setName("SiteGridText");
        terminalTypeText.setName("TerminalTypeText");
        terminalNameLabel.setName("TerminalNameLabel");
        siteNameLabel.setName("SiteNameLabel");
        contactLabel.setName("ContactLabel");
        siteGridLabel.setName("SiteGridLabel");

        terminalNameLabel.setText("Terminal Name:");
        terminalNameLabel.setDisplayedMnemonic('N');
        // Index 9 is the 'N' of "Name" in "Terminal Name:", which is T at 0 through the space at
        // 8. Without it, the 'N' mnemonic would underline the first 'n' at index 5.
        terminalNameLabel.setDisplayedMnemonicIndex( 9);
        terminalNameLabel.setLabelFor( terminalNameText);
        // Here the mnemonic is set before the text; the label text is "Site Name:" with 'S' at
        // index 0.
        siteNameLabel.setDisplayedMnemonic('S');
        siteNameLabel.setLabelFor( siteNameText);
        siteNameLabel.setText("Site Name:");
        // 'O' matches the 'o' at index 1 of "Contact Details:".
        contactLabel.setDisplayedMnemonic('O');
        contactLabel.setLabelFor( contactText);
        contactLabel.setText("Contact Details:");
        siteGridLabel.setDisplayedMnemonic('G');
        siteGridLabel.setLabelFor( siteGridText);
        siteGridLabel.setText("Site Grid Information:");
        
        // No mnemonic or labelFor is set here, unlike the other labels.
        terminalTypeLabel.setText("Terminal Type:");
        
        for (int i=0; i<5; ++i)
        {
            // names for all notes labels have the form 'NotesLabel<index>'
            // names for all notes text fields have the form 'NotesText<index>'
            notesLabels[i].setName( "NotesLabel" + (i+1));
            notesLabels[i].setLabelFor( notesTexts[i]);
            notesTexts[i].setName( "NotesText" + (i+1));
            // listen for notes text changes
            notesTexts[i].addValueListener( documentListener);
        }
        
        // add the contact text in a scrollable panel
        contactScroll.setPreferredSize( new Dimension(57,63));	
        // contactText sits only inside the scroller's viewport; the panel adds contactScroll, not
        // the text area, at row 3.
        contactScroll.getViewport().add(contactText, null);
        
        // Keeps the type field display only, matching the absence of a listener on it.
        terminalTypeText.setEditable(false);

        // set up the panel layout
        
        this.setBorder(
            BorderFactory.createEmptyBorder(12,12,12,12));
        // Labels go in column 0 and their fields in column 1. Rows 0 to 3 hold name, site, type
        // and contact, row 5 holds the site grid, and rows 6 to 10 hold the notes; row 4 stays
        // empty.
        this.setLayout( layout);
        this.add( terminalNameLabel, 
            new GridBagSpec(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.NONE,
                new Insets(0, 0, 6, 12), 0, 0));
        this.add( siteNameLabel, 
            new GridBagSpec(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.NONE,
                new Insets(0, 0, 6, 12), 0, 0));
        this.add( terminalTypeLabel, 
                new GridBagSpec(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
                    GridBagConstraints.NONE,
                    new Insets(0, 0, 6, 12), 0, 0));		
        this.add( contactLabel, 
            new GridBagSpec(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.NONE,
                new Insets(0, 0, 12, 12), 0, 0));
        // Row 5, leaving row 4 empty between contact details and site grid.
        this.add( siteGridLabel, 
            new GridBagSpec(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.NONE,
                new Insets(0, 0, 12, 12), 0, 0));
        this.add( notesLabels[0], 
            new GridBagSpec(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.NONE,
                new Insets(0, 0, 6, 12), 0, 0));
        this.add( notesLabels[1], 
            new GridBagSpec(0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.NONE,
                new Insets(0, 0, 6, 12), 0, 0));
        this.add( notesLabels[2], 
            new GridBagSpec(0, 8, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.NONE,
                new Insets(0, 0, 6, 12), 0, 0));		
        this.add( notesLabels[3], 
            new GridBagSpec(0, 9, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.NONE,
                new Insets(0, 0, 6, 12), 0, 0));
        // The last note label has a zero bottom inset because nothing follows it but the spacer.
        this.add( notesLabels[4], 
            new GridBagSpec(0, 10, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.NONE,
                new Insets(0, 0, 0, 12), 0, 0));
        // Fields take all extra width (weight 1.0, horizontal fill); labels keep their natural
        // size.
        this.add( terminalNameText, 
            new GridBagSpec(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 5, 0), 0, 0));
        // Vertical weight 0.8 against the contact scroller's 0.2 splits spare height 80 to 20;
        // with 100 extra pixels, the spacer gets 80 and the scroller 20.
        this.add( spacerPanel, 
            new GridBagSpec(1, 11, 1, 1, 0.0, 0.8, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        this.add( siteNameText, 
            new GridBagSpec(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 5, 0), 0, 0));
        this.add( siteGridText, 
            new GridBagSpec(1, 5, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, 
                new Insets(0, 0, 12, 0), 0, 0));
        this.add( notesTexts[0], 
            new GridBagSpec(1, 6, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 5, 0), 0, 0));
        this.add( notesTexts[1], 
            new GridBagSpec(1, 7, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 5, 0), 0, 0));
        this.add( notesTexts[2], 
            new GridBagSpec(1, 8, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 5, 0), 0, 0));
        this.add( notesTexts[3], 
            new GridBagSpec(1, 9, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 5, 0), 0, 0));
        this.add( notesTexts[4], 
            new GridBagSpec(1, 10, 1, 1, 1.0, 0.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
                new Insets(0, 0, 0, 0), 0, 0));
        this.add( terminalTypeText, 
                new GridBagSpec(1, 2, 1, 1, 1.0, 0.0, 
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
                    new Insets(0, 0, 12, 0), 0, 0));		
        // The only component that grows both ways, so the contact area widens and gets its share
        // of extra height.
        this.add( contactScroll, 
                new GridBagSpec(1, 3, 1, 1, 1.0, 0.2, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));
    }
    
    
    // listen to changes in GUI components
    
    private void handleEvent( ChangeEvent4 event)
    {
        // Checks sources in a fixed order and returns after the first match; an event from any
        // other component changes no model.
        Object source;

        // respond to changes in the GUI components
        
        if ( (source = event.getSource()) == terminalNameText)
        {
            // Name and site both write to terminalModel, the source that refreshTerminalName reads
            // them from.
            terminalModel.setName( terminalNameText.getText());
            return;
        }
        if ( source == siteNameText)
        {
            terminalModel.setSite( siteNameText.getText());
            return;
        }		
        if ( source == contactText)
        {
            // The contact text and site grid write to contactModel, the model refreshContact reads
            // them from.
            contactModel.setDestination( contactText.getText());
            return;
        }		
        if ( source == siteGridText)
        {
            contactModel.setNetmask( siteGridText.getText());
            return;
        }		
        if ( source == notesTexts[0])
        {
            // Note field i writes column i, the same column refreshContact read its text from.
            contactModel.setColumnText( 0, notesTexts[0].getText());
            return;
        }		
        if ( source == notesTexts[1])
        {
            contactModel.setColumnText( 1, notesTexts[1].getText());
            return;
        }		
        if ( source == notesTexts[2])
        {
            contactModel.setColumnText( 2, notesTexts[2].getText());
            return;
        }		
        if ( source == notesTexts[3])
        {
            contactModel.setColumnText( 3, notesTexts[3].getText());
            return;
        }		
        if ( source == notesTexts[4])
        {
            contactModel.setColumnText( 4, notesTexts[4].getText());
            return;
        }		
    }
}

/*
 * Shows an event log model as a main log, an optional pane of all occurrences and an optional
 * description pane. Side controls write the active-only and auto-scroll flags back to the model,
 * export through a file chooser filtered to CSV, and open event help. The model arrives through
 * onStatusEvent, which must run before any change notification because onModelChanged reads the
 * model. Each notification refreshes the enabled controls from the current selection.
 * Notifications from the model itself also resync the buttons, titles, description text and
 * history-reset note. The show toggles and arrow buttons rearrange the content panel by refilling
 * its split panes.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * Displays an event log with options to show only active events, auto-scroll,
 * show help for an event and export the log.
 */
public final class EventLogPanel extends ConfigPanelBase
    implements ActionListener
{
    /**
     * The only identifier this panel reports, and the key onStatusEvent uses to look up its model.
     */
    private static final ModelIdentifier MODEL_ID = 
        new ModelIdentifier(Keys.EVENT_LOG, NetworkRole.TERMINAL);

    /*
     * State
     */
    
    /**
     * The log model that this panel is displaying.
     */
    private EventModel model;

    /**
     * Group of child components that are enabled and disabled together.
     */
    private final ValidityGroup binder = new ValidityGroup();

    /*
     * Components
     */
    
    private final EventLog mainLog = new EventLog();
    private final EventLog historyLog = new EventLog();

    /**
     * descriptionSplit is the outer split; occurrenceSplit is nested inside it only when both
     * optional panes are shown, as arranged by updateSplitLayout.
     */
    private final JSplitPane descriptionSplit = new JSplitPane();
    private final JSplitPane occurrenceSplit = new JSplitPane();

    private final ActionToggleButton activeOnlyButton = new ActionToggleButton();
    private final ActionToggleButton helpToggleButton = new ActionToggleButton();
    private final ActionToggleButton autoScrollButton = new ActionToggleButton();
      
    private final ActionButton2 exportButtonBinding = new ActionButton2();
    private final ActionButton2 exportButton = new ActionButton2();

    private final ActionButton2 eventHelpButton = new ActionButton2();
    
    private final JPanel controlsPanel = new JPanel();

    private final BasePanel descriptionPanel = new BasePanel();
    private final JPanel spacerPanel = new JPanel();

    private final JLabel descriptionLabel = new JLabel();
    
    /**
     * These two toggles, not the arrows, hold the show and hide state that updateSplitLayout
     * reads; the arrows only clear them.
     */
    private final ActionToggleButton showOccurrencesButton = new ActionToggleButton();
    private final ActionToggleButton showDescriptionButton = new ActionToggleButton();
    
    /**
     * historyPane holds historyLog under its title and arrow, and helpPane does the same for
     * descriptionPanel.
     */
    private final JPanel historyPane = new JPanel();
    private final JPanel helpPane = new JPanel();
    private final JLabel historyTitleLabel = new JLabel();
    private final JLabel helpTitleLabel = new JLabel();
    
    private final JPanel contentPanel = new JPanel();
    
    private final JButton historyToggleArrow = new JButton();
    private final JButton helpToggleArrow = new JButton();
    
    /**
     * Label used with the eventHelpButton when help has not been
     * installed or the selected event has no help entry.
     */
    private HelpTextLabel eventHelpLabel = new HelpTextLabel();
    
    /**
     * Used to notify the user when history data has been ignored because
     * of a history reset.
     */
    private final HistoryLinkLabel historyResetLabel = new HistoryLinkLabel(
        IconLoader.DEFAULT.getIcon(this), "DiagHistoryReset");
            

    
    /**
     * Components are built and laid out here, but nothing is loaded with data until onStatusEvent
     * supplies the model.
     */
    public EventLogPanel()
    {
        initComponents();
    }

    
    
    public ModelIdentifier[] getModelIdentifiers()
    {
        return new ModelIdentifier[]{MODEL_ID};
    }

    /**
     * The looked-up view is cast to EventModel and both logs are loaded before binding; setModel
     * rejects a null view.
     */
    public void onStatusEvent(ViewRegistry eventBindings)
    {
        setModel((EventModel) eventBindings.findView(MODEL_ID));
        bind(eventBindings);
    }

    /**
     * Each log is loaded with a list and its filter from the model: the main log gets the events,
     * the history log the history.
     */
    private void setModel(EventModel m)
    {
        Checks.requireNonNull(m);
        model = m;

        // now let's connect components to the model
        mainLog.load(
            model.getEvents(), 
            model.getEventFilter());
        historyLog.load(
            model.getHistory(), 
            model.getHistoryFilter());
    }
    
    /**
     * Selection state is refreshed for a change from any source. The model's flags and texts are
     * re-read only when the change comes from this panel's own model.
     */
    public void onModelChanged(ItemChangeListener changed, ChangeEvent3 detail)
    {
        updateSelectionState();
        
        if (changed == model)
        {
            updateFromModel();
        }
    }

    /**
     * Re-reads every model-driven display value. The button states from the model override the
     * defaults set in initComponents, such as auto-scroll starting selected.
     */
    private void updateFromModel()
    {
        activeOnlyButton.setSelected(model.isActiveOnly());
        autoScrollButton.setSelected(model.isAutoScroll());
        
        updateDescriptionLabels();
        descriptionLabel.setText(model.getDescriptionText());
        
        updateHistoryNote();
    }

    private void updateHistoryNote()
    {
        // The note is shown only while a history reset is active, but its message is rebuilt on
        // every call; the second argument repeats the closing phrase of the message text.
        historyResetLabel.setVisible(model.isHistoryResetActive());
        
        String resetMessage = "All events before "+ model.getResetTime()+
            " are being hidden. See the Advanced Management page for more information." ;
        
        historyResetLabel.setMessage(resetMessage, "Advanced Management page");
    }
    
    /**
     * With no selected event the whole group is disabled and the help state is left as it was; it
     * is recomputed only while an event is selected.
     */
    private void updateSelectionState()
    {
        // the panel is only enabled if an item is selected
        binder.setEnabled(model.hasSelectedEvent());
        
        // the buttons can only work if an item is selected 
        if (model.hasSelectedEvent())
        {
            updateHelpState();
        }
    }

    /**
     * The binder group's visibility is set to the same flag, so disabling the panel also hides
     * those components rather than only greying them.
     */
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        binder.setVisible(enabled);
    }
    
    /**
     * Update the enabled states of the help button and label.
     */
    private void updateHelpState()
    {
        // event help is only available when help is installed and the event has an entry
        boolean eventHelpValid = false;
        // Three outcomes: with no help installed, or with help but no entry for the event, the
        // button is disabled and the label shows the reason. Only with both help and an entry is
        // the label hidden and the button enabled. The tooltip ends as the same text on every
        // path.
        String helpTooltip = "Show help for selected event.";

        if (!model.hasHelp())
        {
            eventHelpLabel.setMessage("Help not installed");
        }
        else
        {
            if (!model.hasHelpEntry())
            {
                eventHelpLabel.setMessage("No entry for this event.");
            }
            else
            {
                eventHelpValid = true;
                helpTooltip = "Show help for selected event.";
            }
        }
        eventHelpLabel.setVisible(!eventHelpValid);
        binder.setComponentEnabled(eventHelpButton, eventHelpValid);
        eventHelpButton.setToolTipText(helpTooltip);
    }
    
    private void initComponents()
    {
        // binder.setEnabled, and the panel's own setEnabled through binder.setVisible, act on the
        // whole group registered here.
        binder.addComponent(mainLog);
        binder.addComponent(historyLog);
        binder.addComponent(autoScrollButton);
        binder.addComponent(activeOnlyButton);
        binder.addComponent(exportButtonBinding);
        
        binder.addComponent(exportButton);
        binder.addComponent(eventHelpButton);
        binder.addComponent(eventHelpLabel);
        binder.addComponent(helpToggleButton);
        binder.addComponent(showDescriptionButton);
        binder.addComponent(showOccurrencesButton);
        binder.addComponent(historyTitleLabel);
        binder.addComponent(helpTitleLabel);
        binder.addComponent(historyToggleArrow);
        binder.addComponent(helpToggleArrow);
        binder.addComponent(historyResetLabel);
        binder.addComponent(descriptionPanel);
        
        // disable some components until an event is selected
        binder.setEnabled(false);
        
        // disable export button for the moment
        binder.setComponentEnabled(helpToggleButton, false);
        binder.setComponentEnabled(exportButtonBinding, false);
        
        // ensure history reset label is not visible
        historyResetLabel.setVisible(false);
  
        historyResetLabel.setFont(AppStyles.getControlFont());
        historyLog.setSource(mainLog);
        mainLog.setName("MainAlarmLog");
        historyLog.setName("HistoryAlarmLog");
        descriptionSplit.setName("DescriptionSplitPane");
        occurrenceSplit.setName("OccurrencesSplitPane");
        // Resize weight is the share of extra space given to the top component: about two thirds
        // for the outer split and 80 percent for the nested one. Growing the panel by 300 pixels
        // adds roughly 200 to the top of the outer split.
        descriptionSplit.setResizeWeight(0.666);
        occurrenceSplit.setResizeWeight(0.8);
        descriptionSplit.setOneTouchExpandable(false);
        descriptionSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
        descriptionSplit.setBorder(null);
        
        occurrenceSplit.setOneTouchExpandable(false);
        occurrenceSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
        occurrenceSplit.setBorder(null);
        
        autoScrollButton.setText("Auto-Scroll");
        autoScrollButton.setName("AutoScrollButton");
        autoScrollButton.addActionListener(this);
        autoScrollButton.setIcon(IconLoader.load( this,"scroll_lock16.gif"));
        // Starts selected, but updateFromModel overwrites this with the model's auto-scroll flag.
        autoScrollButton.setSelected(true);
        autoScrollButton.setToolTipText("Automatically moves display to show most recent entry");
        autoScrollButton.setMnemonic('S');
        activeOnlyButton.setMnemonic('A');
        activeOnlyButton.setText("Active Only");
        activeOnlyButton.setName("ActiveOnlyButton");
        activeOnlyButton.setIcon(IconLoader.load( this,"state_active16.gif"));
        activeOnlyButton.addActionListener(this);
        activeOnlyButton.setToolTipText("Show only active events in the event browser");

        exportButton.setText("Export Events...");
        exportButton.setName("exportEventsButton");
        exportButton.setToolTipText("Export all events to a report file");
        exportButton.setMnemonic('x');
        exportButton.addActionListener(this);
        
        eventHelpButton.setText("Help for Event");
        eventHelpButton.setName("eventHelpButton");
        eventHelpButton.setToolTipText("Show Help for selected event.");
        eventHelpButton.setMnemonic('l');
        eventHelpButton.addActionListener(this);

        eventHelpLabel.setName("eventHelpLabel");
        // Stays hidden until updateHelpState finds help unavailable for the selected event.
        eventHelpLabel.setVisible(false);
        eventHelpLabel.setFont(AppStyles.getDialogFont());
        
        showDescriptionButton.setText("Show Description");
        showDescriptionButton.setMnemonic('W');
        showDescriptionButton.setName("showHideHelpButton");
        // Both show toggles start unselected, so the first updateSplitLayout call puts the main
        // log alone in the content panel.
        showDescriptionButton.setSelected(false);
        showDescriptionButton.addActionListener(this);

        showOccurrencesButton.setText("Show Occurrences");
        showOccurrencesButton.setMnemonic('O');
        showOccurrencesButton.setName("showHideHistoryButton");
        showOccurrencesButton.setSelected(false);
        showOccurrencesButton.addActionListener(this);
        
        historyToggleArrow.setIcon(IconLoader.load(this, "down16new.gif"));
        historyToggleArrow.setBorder(null);
        historyToggleArrow.addActionListener(this);
        
        helpToggleArrow.setIcon(IconLoader.load(this, "down16new.gif"));
        helpToggleArrow.setBorder(null);
        helpToggleArrow.addActionListener(this);
        // The help arrow starts disabled while the history arrow does not; actionPerformed handles
        // both arrows by collapsing their pane.
        helpToggleArrow.setEnabled(false);
        
        historyTitleLabel.setName("historySplitterLabel");
        helpTitleLabel.setName("helpSplitterLabel");
        
        contentPanel.setLayout(new BorderLayout());
        
        // Description Panel
        descriptionLabel.setName("eventDescription");
        descriptionLabel.setFont(AppStyles.getControlFont());
        
        JPanel descriptionHolder = new JPanel(new BorderLayout());
        // The label sits at NORTH, so a short description stays at the top of the white area
        // instead of being centred.
        descriptionHolder.add(descriptionLabel, BorderLayout.NORTH);
        descriptionHolder.setBackground(Color.WHITE);
        JScrollPane descriptionScrollPane = new JScrollPane(descriptionHolder);
        // The tiny preferred size keeps the scroll pane from requesting room for the whole
        // description; its real size comes from the BOTH fill and weights inside descriptionPanel.
        descriptionScrollPane.setPreferredSize(new Dimension(10,10));
        
        descriptionPanel.setBorder(
            BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)));
        descriptionPanel.setLayout(new FormLayout());
        descriptionPanel.setBackground(Color.WHITE);
        descriptionPanel.add(descriptionScrollPane, new GridBagSpec(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets( 3, 3, 3, 3), 0, 0));

        // layout the other components
        controlsPanel.setLayout(new FormLayout());
        controlsPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));
        // Grid rows, not the order of add calls, set the vertical order: active-only (0),
        // auto-scroll (1), export (4), event help (5, with a 24-pixel gap above), its label (6), a
        // spacer (7), then the two show toggles (8 and 9). Rows 2 and 3 are empty and take no
        // height.
        controlsPanel.add(autoScrollButton, 
            new GridBagSpec(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets( 0, 0, 6, 0), 0, 0));
        controlsPanel.add(activeOnlyButton, 
            new GridBagSpec(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets( 0, 0, 6, 0), 0, 0));
        controlsPanel.add(exportButton, 
            new GridBagSpec(0, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets( 0, 0, 6, 0), 0, 0));
        controlsPanel.add(eventHelpButton,
            new GridBagSpec(0, 5, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets( 24, 0, 6, 0), 0, 0));
        controlsPanel.add(eventHelpLabel,
            new GridBagSpec(0, 6, 1, 1, 0.0,0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0,0,6,0),0,0));        
        controlsPanel.add(showOccurrencesButton, 
            new GridBagSpec(0, 8, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets( 0, 0, 6, 0), 0, 0));
        controlsPanel.add(showDescriptionButton, 
            new GridBagSpec(0, 9, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets( 0, 0, 0, 0), 0, 0));
        // The spacer is the only control with vertical weight, so it absorbs extra height and
        // pushes the two show toggles to the bottom.
        controlsPanel.add(spacerPanel,
            new GridBagSpec(0, 7, 1, 1, 0.0,1.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                    new Insets(0,0,0,0),0,0));
        
        historyPane.setLayout(new FormLayout());
        historyPane.add(historyTitleLabel, 
            new GridBagSpec(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets( 6, 0, 6, 0), 0, 0));
        historyPane.add(historyToggleArrow, 
            new GridBagSpec(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets( 6, 12, 6, 0), 0, 0));
        // The log spans both columns under the title, and the title's horizontal weight pushes the
        // arrow to the right edge.
        historyPane.add(historyLog, 
            new GridBagSpec(0, 1, 2, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets( 0, 0, 0, 0), 0, 0));
       
        helpPane.setLayout(new FormLayout());
        helpPane.add(helpTitleLabel, 
            new GridBagSpec(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets( 6, 0, 6, 0), 0, 0));
        helpPane.add(helpToggleArrow, 
            new GridBagSpec(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets( 6, 12, 6, 0), 0, 0));
        // descriptionPanel sits inside helpPane, so showing the help pane is what shows the
        // description.
        helpPane.add(descriptionPanel, 
            new GridBagSpec(0, 1, 2, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets( 0, 0, 0, 0), 0, 0));
       
        // Layout top level components
        setLayout(new FormLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12 ,12));
        // Row 0 holds the reset note across both columns. In row 1 the content takes all spare
        // space beside the controls column, which has no weight.
        add(historyResetLabel,
                new GridBagSpec( 0, 0, 2, 1, 0.0, 0.0, 
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
                        new Insets( 0,0, 6, 0), 0, 0));
        add(contentPanel, 
            new GridBagSpec(0, 1, 1, 1, 1.0, 1.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
                new Insets( 0, 0, 0, 6), 0, 0));
        add(controlsPanel, 
            new GridBagSpec(1, 1, 1, 1, 0.0, 0.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
                new Insets( 0, 0, 0, 0), 0, 0));
        
        // These run last so the content panel and title labels start in their no-selection state;
        // updateDescriptionLabels copes with model still being null at this point.
        updateSplitLayout();
        updateDescriptionLabels();
    }
    
    public void actionPerformed(ActionEvent evt)
    {
        // Sources are matched by identity against the fields; an unknown source reaches the final
        // else and returns without effect.
        Object source = evt.getSource();
        
        if (source == activeOnlyButton)
        {
            model.setActiveOnly(activeOnlyButton.isSelected());
        }
        else if (source == autoScrollButton)
        {
            model.setAutoScroll(autoScrollButton.isSelected());
        }
        else if (source == exportButton)
        {
            File selectedFile;

            // The chooser starts in the last export directory when one is known; otherwise it uses
            // its own default.
            File lastDirectory = FileUtils.lastExportDirectory();

            // Get a file name through a file chooser dialog
            final JFileChooser fileChooser = new JFileChooser();
            fileChooser.setName("FileChooserDialog");
            // Filters are reset to the chooser's default, then the CSV filter is added and made
            // the selected one.
            fileChooser.resetChoosableFileFilters();
            fileChooser.setFileFilter(ExportFileFilter.CSV_FILTER);
            if (lastDirectory != null)
            {
                fileChooser.setCurrentDirectory(lastDirectory);
            }

            // Prompt the user for a file name
            int option = fileChooser.showSaveDialog(this);

            // Act to cancel dialog
            if (option != JFileChooser.APPROVE_OPTION)
            {
                // Only APPROVE_OPTION continues, so both cancel and a chooser error return here
                // without exporting.
                return;
            }

            // Proceed with file and export
            selectedFile = fileChooser.getSelectedFile();

            try
            {
                // Export the events to the chosen file
                model.exportTo(selectedFile);
                return;
            }
            catch (Exception exception)
            {
                // Any exception from exportTo is reported in a dialog instead of being rethrown,
                // with the message wrapped to 60 characters per line.
                final String msg = "Could not create export file.\n" + exception.getMessage();
                final String wrappedMsg = TextUtils.wrapText(msg, 60);

                JOptionPane.showMessageDialog(this, wrappedMsg, "Error Creating Export",
                    JOptionPane.ERROR_MESSAGE);
            }
        }
        else if (source == eventHelpButton)
        {
            model.showEventHelp();
        }
        else if (source == showDescriptionButton || source == showOccurrencesButton)
        {
            updateSplitLayout();
        }
        else
        {
            // An arrow collapses its pane by clearing the matching show toggle, which is the state
            // updateSplitLayout reads.
            ActionToggleButton arrowChange;
            if (source == historyToggleArrow)
            {
                arrowChange = showOccurrencesButton;
            }
            else if (source == helpToggleArrow)
            {
                arrowChange = showDescriptionButton;
            }
            else return;
            
            arrowChange.setSelected(false);
            updateSplitLayout();
        }
    }
    
    /**
     * The two toggles give four layouts. With both set, the main log sits over the history in
     * occurrenceSplit, which sits above the help pane in descriptionSplit. With one set, the main
     * log sits above that pane in descriptionSplit. With none set, the main log stands alone.
     * removeAll runs first so the content panel holds one child, and revalidate re-runs layout
     * after the swap.
     */
    private void updateSplitLayout()
    {
        boolean showOccurrences = showOccurrencesButton.isSelected();
        boolean showHelp = showDescriptionButton.isSelected();
        
        contentPanel.removeAll();
        
        if(showOccurrences && showHelp)
        {
            contentPanel.add(descriptionSplit, BorderLayout.CENTER);
            descriptionSplit.setTopComponent(occurrenceSplit);
            descriptionSplit.setBottomComponent(helpPane);
            occurrenceSplit.setTopComponent(mainLog);
            occurrenceSplit.setBottomComponent(historyPane);
        }
        else if(showOccurrences)
        {
            contentPanel.add(descriptionSplit, BorderLayout.CENTER);
            descriptionSplit.setTopComponent(mainLog);
            descriptionSplit.setBottomComponent(historyPane);
            // occurrenceSplit is not displayed in the single-pane layouts, so it is emptied.
            // mainLog has already moved into descriptionSplit, since a Swing component has only
            // one parent.
            occurrenceSplit.setTopComponent(null);
            occurrenceSplit.setBottomComponent(null);
        }
        else if(showHelp)
        {
            contentPanel.add(descriptionSplit, BorderLayout.CENTER);
            descriptionSplit.setTopComponent(mainLog);
            descriptionSplit.setBottomComponent(helpPane);
            occurrenceSplit.setTopComponent(null);
            occurrenceSplit.setBottomComponent(null);
        }
        else
        {
            contentPanel.add(mainLog, BorderLayout.CENTER);
        }
        
        contentPanel.revalidate();

    }
    
    /**
     *  This function updates the title labels for the history and help information databoxes
     */
    private void updateDescriptionLabels()
    {
        // Placeholder titles are used when the model is still null or nothing is selected. A
        // selection described as Link Down gives the title Description of "Link Down" event:.
        String description = null;
        
        if (model != null)
        {
            if (model.hasSelectedEvent())
            {
                description = model.getSelectedDescription();
            }
        }
        
        if (description != null)
        {
            helpTitleLabel.setText("Description of \""+description+"\" event:");
            historyTitleLabel.setText("All occurrences of \""+description+"\" event:");
        }
        else
        {
            helpTitleLabel.setText("Description of ... (select an event):");
            historyTitleLabel.setText("All occurrences of ... (select an event):");
        }
    }
}

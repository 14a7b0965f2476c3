package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Panel with tabs for the ring protection controls and the controls of the east and west units.
 */
public final class ProtectionPanel3 extends ViewLifecycleAdapter {
    private UnitControl eastUnit;
    private UnitControl westUnit;
    private Viewable2 ringControl;
    private JTabbedPane tabbedPane = new JTabbedPane();

    private JPanel ringPanel = new BasePanel();
    private JPanel eastPanel = new BasePanel();
    private JPanel westPanel = new BasePanel();

    /**
     * Constructs the panel.
     * 
     * @param context the context of the view.
     * @param eastUnitController for the east unit
     * @param westUnitController for the west unit
     * @param ringViewable The control for ring settings.
     */
    public ProtectionPanel3(Context context, UnitControl eastUnitController, UnitControl westUnitController,
                    Viewable2 ringViewable) {
        super(context);
        eastUnit = eastUnitController;
        westUnit = westUnitController;
        ringControl = ringViewable;

        bind((DataBinder) eastUnit, true);
        bind((DataBinder) westUnit, true);
        bind((DataBinder) ringControl);

        buildTabs();
    }



    /**
     * Updates the panels.
     */
    public final void onStart() {
        refreshPanels();
        super.onStart();
    }


    /**
     * Refreshes the contents of the panels
     * 
     */
    private void refreshPanels() {
        ringPanel.removeAll();
        eastPanel.removeAll();
        westPanel.removeAll();

        // Added contents for the ring panel.
        updateRingPanel();

        // The East panel.
        updateEastPanel();

        // And the West panel.
        updateWestPanel();
    }

    private void updateWestPanel() {
        // Set the title of the west tab
        tabbedPane.setTitleAt(2, getWestTitle());

        // And contents
        westPanel.removeAll();
        if (westUnit.isAvailable()) {
            westPanel.add(westUnit.getComponent(), new GridBagSpec(0, 0, 1, 1, 1.0, 1.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                            new Insets(0, 0, 0, 0), 0, 0));
        } else {
            westPanel.add(unavailableLabel("Plug-in"), new GridBagSpec(0, 0, 1, 1, 1.0, 1.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets(0, 0, 0, 0), 0, 0));
        }
    }

    private JLabel unavailableLabel(String label) {
        final JLabel unavailableBar = new JLabel(label + " system/controls are unavailable.");

        // Set the icon
        unavailableBar.setIcon(IconLoader.INSTANCE.getIcon(this));


        // Put everything together.
        return unavailableBar;
    }

    private void updateEastPanel() {

        // Set the title of the east tab
        String eastTitle = getEastTitle();
        tabbedPane.setTitleAt(1, eastTitle);

        // And contents
        eastPanel.removeAll();
        if (eastUnit.isAvailable()) {
            eastPanel.add(eastUnit.getComponent(), new GridBagSpec(0, 0, 1, 1, 1.0, 1.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                            new Insets(0, 0, 0, 0), 0, 0));
        } else {
            eastPanel.add(unavailableLabel("Plug-in"), new GridBagSpec(0, 0, 1, 1, 1.0, 1.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets(0, 0, 0, 0), 0, 0));
        }
    }

    private void updateRingPanel() {
        ringPanel.removeAll();
        if (ringControl.isAvailable()) {
            ringPanel.add(ringControl.getView(), new GridBagSpec(0, 0, 1, 1, 0.0, 0.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets(0, 0, 0, 0), 0, 0));
            ringPanel.add(new Spacer(), new GridBagSpec(1, 1, 1, 1, 1.0, 1.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                            new Insets(0, 0, 0, 0), 0, 0));
        } else {
            ringPanel.add(unavailableLabel("Ring"), new GridBagSpec(0, 0, 1, 1, 1.0, 1.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets(0, 0, 0, 0), 0, 0));
        }
    }

    /**
     * Returns the title for the west controller panel.
     * 
     * @return the title of the west tab.
     */
    private String getWestTitle() {
        return westUnit.getTitle() + " (West)";
    }

    /**
     * Returns the title for the tab of the east controller.
     * 
     * @return the title of the east tab.
     */
    private String getEastTitle() {
        return eastUnit.getTitle() + " (East)";
    }

    /**
     * Builds the panel with all the controls.
     */
    private void buildTabs() {
        ringPanel.setLayout(new FormLayout());
        eastPanel.setLayout(new FormLayout());
        westPanel.setLayout(new FormLayout());

        eastPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        westPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        ringPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        tabbedPane.addTab("Protection Controls", ringPanel);
        tabbedPane.addTab("East", eastPanel);
        tabbedPane.addTab("West", westPanel);
    }

}

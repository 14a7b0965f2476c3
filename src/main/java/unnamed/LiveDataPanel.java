package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * A panel for managing properties of online modes.
 * <p>
 * This panel manages the online source and lock modes of transmit and
 * receive.
 * This panel specifies Tx and Rx online text fields and lock components.
 * There is also a space provided for setting a top display
 * component above the Tx and Rx components.
 */
public final class LiveDataPanel
    extends BasePanel
{
    // Tx online label.
    private final JLabel txOnlineLabel = new JLabel();

    // Rx online label.
    private final JLabel rxOnlineLabel = new JLabel();

    // Tx online text field.
    private final JTextField txOnlineField = new JTextField();

    // Rx online text field.
    private final JTextField rxOnlineField = new JTextField();

    // Tx Lock controls.
    private final LabeledSwapPanel txLock =
        new LabeledSwapPanel("<html>Tx Online<br>Lock:</html>", new UnsupportedLabel("Tx Online Lock").label);

    // Rx Lock controls.
    private final LabeledSwapPanel rxLock =
        new LabeledSwapPanel("<html>Rx Online<br>Lock:</html>");

    // Rx Source Controls
    private final LabeledSwapPanel rxSource =
        new LabeledSwapPanel("<html>Rx Source<br>Lock:</html>", new UnsupportedLabel("Rx Source Lock").label);

    
    /**
     * Added to the layout only when not primaryOnly. setTopComponent still fills it otherwise, but
     * it is never shown.
     */
    private final BasePanel topPanel =
        new BasePanel(new BorderLayout());

    // if we have primary only than we display somethings different
    private final boolean primaryOnly;

    // if we have to display the Tx and Rx online fields
    private final boolean showRxOnline;

    /**
     * Creates a new live data panel with a Tx lock component.
     * @param primaryOnly if the resource only has a primary
     * @param showRxOnline whether to show the Tx and Rx online fields
     */
    public LiveDataPanel(boolean primaryOnly, boolean showRxOnline) {
        
        // Both flags are fixed, because buildLayout reads them only once, here.
        this.primaryOnly = primaryOnly;
        this.showRxOnline = showRxOnline;

        // Build user interface using layout manager
        buildLayout();
    }

    /**
     * Sets the Tx online value as text.
     */
    public final void setTxOnlineValue(Object txValue) {
        // In primaryOnly mode txValue is ignored and may be null; otherwise null throws
        // NullPointerException.
        txOnlineField.setText(primaryOnly?"Primary and Secondary":txValue.toString());
    }
    
    /**
     * Sets the Rx online value as text.
     */
    public final void setRxOnlineValue(Object rxValue) {
        // A null value throws NullPointerException.
        rxOnlineField.setText(rxValue.toString());
    }

    /**
     * Sets the Tx online lock component.
     */
    public final void setTxLockComponent(Component txComponent) {
        // Repeats the primary setting made in buildLayout, so a replaced component keeps it.
        txLock.setPrimary(!primaryOnly);
        txLock.setComponent(txComponent);
    }

    /**
     * Sets the Rx online lock component.
     */
    public final void setRxLockComponent(Component rxComponent) {
        // rxLock never has setPrimary called, and it was built without an unsupported label,
        // unlike txLock and rxSource.
        rxLock.setComponent(rxComponent);
    }

    /**
     * Sets the Rx source component.
     */
    public final void setRxSourceComponent(Component sourceComponent,
                                                 boolean status) {
        // The caller's status decides the primary state here, not primaryOnly.
        rxSource.setPrimary(status);
        rxSource.setComponent(sourceComponent);
    }

    /**
     * Sets the component for the top display area.
     */
    public final void setTopComponent(JComponent topComponent) {
        // Remove any previous center component.
        topPanel.removeAll();
        
        // Add new component as center component.
        topPanel.add(topComponent, BorderLayout.CENTER);
    }
    
    /**
     * Builds layout of user interface.
     */
    private void buildLayout() {
        // Set label text
        txOnlineLabel.setText("Tx Online:");
        rxOnlineLabel.setText("Rx Online:");

        // Set editable properties.
        txOnlineField.setEditable(false);
        // Both fields are read-only; values come only through the setters.
        rxOnlineField.setEditable(false);
        txOnlineField.setName("TxOnlineTextField");
        rxOnlineField.setName("RxOnlineTextField");
        
        // Set foreground colors
        txOnlineField.setForeground(Bootstrap.getColor("LiveDataValues"));
        // Both fields use the same color key.
        rxOnlineField.setForeground(Bootstrap.getColor("LiveDataValues"));

        // Set text field widths
        txOnlineField.setColumns(12);
        // Both fields are 12 columns wide, whatever text they hold.
        rxOnlineField.setColumns(12);

        // Set names.
        txLock.component.setName("txLockComponent");
        // Names are set on the swap panels' components before their mode is chosen and they are
        // laid out.
        rxLock.component.setName("rxLockComponent");
        rxSource.component.setName("rxSourceComponent");
        // Each swap panel gets a different mode character depending on primaryOnly.
        if (!primaryOnly) {
            txLock.setMode('t');
            rxLock.setMode('r');
            rxSource.setMode('o');
        } else {
            txLock.setMode('x');
            rxLock.setMode('l');
            rxSource.setMode('u');
        }
        // Set layout manager.
        setLayout(new FormLayout());

        // Add top Component.
        if ( !primaryOnly) {
          // Row 0 spans all four columns, with 12 below it.
          add(topPanel,
              new GridBagSpec(0, 0, 4, 1,
                                      0, 0,
                                      GridBagConstraints.NORTHWEST,
                                      GridBagConstraints.NONE,
                                      new Insets(0, 0, 12, 0), 0, 0));
        }
        
        // Row 1 is filled only when showRxOnline is set; the later rows keep their indices either
        // way. Rows 2 and 3 hold the lock and source controls, and row 3 uses only columns 2 and
        // 3. The spacer at (10, 10) has weight 1.0, so it takes the spare room and the rest stays
        // packed at the top left.
        if (showRxOnline) {	
            // Add Tx online label at (0, 1).
            add(txOnlineLabel,
                new GridBagSpec(0, 1, 1, 1,
                                        0, 0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.NONE,
                                        new Insets(0, 0, 6, 12),
                                        0, 0));
            
            // Add Tx online field at (1, 1).
            add(txOnlineField,
                new GridBagSpec(1, 1, 1, 1,
                                        0, 0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.NONE,
                                        new Insets(0, 0, 6, 24),
                                        0, 0));
            
            // Add Rx online label at (2, 1).
            add(rxOnlineLabel,
                new GridBagSpec(2, 1, 1, 1,
                                        0, 0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.NONE,
                                        new Insets(0, 0, 6, 12),
                                        0, 0));
            
            // Add Rx online field at (3, 1).
            add(rxOnlineField,
                new GridBagSpec(3, 1, 1, 1,
                                        0, 0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.NONE,
                                        new Insets(0, 0, 6, 24),
                                        0, 0));
        } 
        
        // Add Tx Lock label at (0, 2).
        add(txLock.label,
            new GridBagSpec(0, 2, 1, 1,
                                    0, 0,
                                    GridBagConstraints.WEST,
                                    GridBagConstraints.NONE,
                                    new Insets(0, 0, 0, 12),
                                    0, 0));

        // Add Tx Lock field at (1, 2).
        add(txLock.component,
            new GridBagSpec(1, 2, 1, 1,
                                    0, 0,
                                    GridBagConstraints.WEST,
                                    GridBagConstraints.NONE,
                                    new Insets(0, 0, 0, 24),
                                    0, 0));

        // Add Rx Lock label at (2, 2).
        add(rxLock.label,
            new GridBagSpec(2, 2, 1, 1,
                                    0, 0,
                                    GridBagConstraints.WEST,
                                    GridBagConstraints.NONE,
                                    new Insets(0, 0, 0, 12),
                                    0, 0));

        // Add Rx Lock field at (3, 2).
        add(rxLock.component,
            new GridBagSpec(3, 2, 1, 1,
                                    0, 0,
                                    GridBagConstraints.WEST,
                                    GridBagConstraints.NONE,
                                    new Insets(0, 0, 0, 0),
                                    0,0));

        // Add Rx Source label at (2, 3)
        add(rxSource.label,
            new GridBagSpec(2, 3, 1, 1,
                                    0, 0,
                                    GridBagConstraints.WEST,
                                    GridBagConstraints.NONE,
                                    new Insets(6, 0, 0, 12), 0, 0));
        
        // Add Rx Source field at (3, 3).
        add(rxSource.component,
            new GridBagSpec(3, 3, 1, 1,
                                    0, 0,
                                    GridBagConstraints.WEST,
                                    GridBagConstraints.NONE,
                                    new Insets(6, 0, 0, 0), 0, 0));
        
        // Add filler space.
        add(new Spacer(),
            new GridBagSpec(10, 10, 1, 1,
                                    1.0, 1.0,
                                    GridBagConstraints.NORTHWEST,
                                    GridBagConstraints.BOTH,
                                    new Insets(0, 0, 0, 0), 0, 0));
        
        // Tx lock is primary unless primary only; then show fixed Tx text
        this.txLock.setPrimary(!primaryOnly);
        // The panel starts consistent before any setter runs. The text is set even when
        // showRxOnline leaves the field out of the layout.
        if (primaryOnly) {
            // setTxOnlineValue keeps this same text in primaryOnly mode.
            txOnlineField.setText("Primary and Secondary");	
        }
    }
}

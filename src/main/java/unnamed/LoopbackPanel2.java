/*
 * Swing panel with tx mute, IF loopback and digital loopback controls for a RAC, plus an XPD
 * measurement mode selector and two warning labels. The constructor lays everything out with most
 * controls disabled. bind then supplies the RAC model, IF state, XPIC warning source and
 * connection, and builds the XPD controls from cached models. After that, onStateChanged runs on
 * each change of the RAC or IF state: it refreshes the enabled flags of two ValidityGroups,
 * updates the affected controls and recomputes both warnings.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class LoopbackPanel2 extends JPanel
{
	private DualComponentPanel racModel = null;
	private SlotView ifState = null;
	
	/**
	 * Holds the loopback controls, the ODU warning and the XPD panels; refreshEnabledState sets
	 * its enabled flag from racModel.isReady().
	 */
	private final ValidityGroup visibilityBinding = new ValidityGroup();
	/**
	 * Holds only the tx mute label and control; its enabled flag needs an IF state that is ready,
	 * present and available.
	 */
	private final ValidityGroup enabledBinding = new ValidityGroup();
	private final LabeledSwapPanel txMuteControl = new LabeledSwapPanel( "Tx Mute:", new UnsupportedLabel( "Tx Mute").label);
	private final LabeledSwapPanel ifLoopbackControl = new LabeledSwapPanel("Bus Facing IF Loopback:", new UnsupportedLabel( 
				"IF Loopback").label);
	private final LabeledSwapPanel digitalLoopbackControl = new LabeledSwapPanel("Bus Facing Digital Loopback:", new UnsupportedLabel(
				"Digital Loopback").label);
	private final JLabel xpicWarningLabel = new JLabel();
	private XpicState warningSource;
	/**
	 * Warning panel; hidden only while the RAC has no active child and
	 * tx mute is selected.
	 */
	private final JComponent oduWarningLabel = AppStyles.createUnavailablePanel(this);
	private Connector requestDispatcher;
	private ModuleNode rpcContext;
	private PanelVisibility xpdModeSelector;
	private PanelVisibility xpdLabelHolder;
	
	/**
	 * Only builds the layout; bind must run before onStateChanged, because the state fields stay
	 * null until then and are read without null checks.
	 */
	public LoopbackPanel2()
	{		
		buildLayout();
	}
	
	public final void bind( DualComponentPanel racModelArg, SlotView ifState, XpicState warningSource, 
					Connector requestDispatcher, ModuleNode rpcServerRef)
	{
		Checks.requireNonNull( new Object[]{racModelArg, ifState, warningSource, requestDispatcher, rpcServerRef});
		this.racModel = racModelArg;
		this.ifState = ifState;
		this.warningSource = warningSource;

		this.requestDispatcher = requestDispatcher;
		this.rpcContext = rpcServerRef;
		// initXpdMode reads rpcContext and requestDispatcher, so it must run after both are
		// stored.
		initXpdMode();
	}

	/**
	 * Updates the controls when the RAC or the IF state changes.
	 */
	public final void onStateChanged(ChangeEvent3 event)
	{
		Object comp = event.getSource();
		// The enabled flags are refreshed for every event, whichever source fired it.
		refreshEnabledState();
		// The source is compared by identity with the bound objects; an event from any other
		// source only refreshes the flags and the warnings.
		if (comp == racModel)
		{
			updateLoopbackControls();
		}
		else if (comp == ifState)
		{
		    updateTxMute();
		}
		// The XPIC warning shows only while the warning source is active and the IF loopback
		// panel's showFirst flag is set.
		xpicWarningLabel.setVisible(warningSource.isActive() && ifLoopbackControl.showFirst);
	    updateOduWarningVisibility();
	}

    private void updateOduWarningVisibility()
    {
        oduWarningLabel.setVisible(shouldShowOduWarning());
    }    

	private void updateTxMute()
	{
	    
	    // An IF state that is not ready or not present disables tx mute and leaves its value
	    // unchanged; the value is copied only while the state is available.
	    if (!ifState.isReady() || !ifState.isPresent())
	    {
	        txMuteControl.setAvailable(false);
	    } else
	    {
	        txMuteControl.setAvailable(ifState.isAvailable());
	        if (ifState.isAvailable())
	        {
	            txMuteControl.setValue(ifState.getComponent());
	        }
	    }
	}

	private void updateLoopbackControls()
	{
		// Each loopback control gets its availability and value separately, from the RAC's first
		// and second components; while the RAC is not ready, both are disabled.
		if (racModel.isReady())
		{
			ifLoopbackControl.setAvailable(racModel.isFirstActive());
			if (racModel.isFirstActive())
			{
				ifLoopbackControl.setValue(racModel.getFirstComponent());
			}
			digitalLoopbackControl.setAvailable(racModel.isSecondActive());
			if (racModel.isSecondActive())
			{
				digitalLoopbackControl.setValue(racModel.getSecondComponent());
			}
		} else
		{
			ifLoopbackControl.setAvailable(false);
			digitalLoopbackControl.setAvailable(false);
		}
	}

	private void refreshEnabledState()
	{
		boolean visible = racModel.isReady();
		boolean enabled = ifState.isReady() && ifState.isPresent() && ifState.isAvailable();
		visibilityBinding.setEnabled( visible);
		enabledBinding.setEnabled( enabled);
	}

	/**
	 * Overrides JPanel.setEnabled without calling the superclass version: it sets the visibility
	 * of both groups and the enabled state of the XPIC label. buildLayout calls it with false.
	 */
	public final void setEnabled( boolean enable)
	{
		enabledBinding.setVisible( enable);
		visibilityBinding.setVisible( enable);
		xpicWarningLabel.setEnabled( enable);
	}
	
    private boolean shouldShowOduWarning()
    {
       
        // Example: with no active child and tx mute showing its first view, the ODU warning is
        // hidden; every other combination shows it.
        if (!racModel.hasActiveChild() && txMuteControl.showFirst)
        {
            return false;
        } else
        {
            return true;
        }
    }

    /**
     * Lays out a two-column grid. The ODU warning spans both columns in row 0. Rows 1 to 4 each
     * hold a label and control: tx mute, IF loopback, digital loopback, then the XPD label and
     * selector. The XPIC warning spans both columns in row 5.
     */
    private void buildLayout()
	{		
	    enabledBinding.addComponent( txMuteControl.control);
		enabledBinding.addComponent( txMuteControl.label);
		enabledBinding.setEnabled( false);
		xpicWarningLabel.setName("XpicWarningLabel");
		xpicWarningLabel.setIcon( IconLoader.WARNING.getIcon(this));
		xpicWarningLabel.setText("Applying the IF loopback will disable user traffic on the selected RAC and its co-located channel partner.");
		xpicWarningLabel.setFont(AppStyles.getControlFont());
        xpicWarningLabel.setVisible(false);

		setMnemonics();
		
		txMuteControl.control.setName("TxMuteControl");
		ifLoopbackControl.control.setName("IfLoopbackControl");
		digitalLoopbackControl.control.setName("DigitalLoopbackControl");
        
        oduWarningLabel.setOpaque(true);
		oduWarningLabel.setName("OduWarningLabel");

           // Base spacing in pixels: labels get twice this on their right side, and the ODU
           // warning gets twice this below it.
           final int inset = 6;
		
		xpdModeSelector = new PanelVisibility();
		xpdLabelHolder = new PanelVisibility();
		
		setLayout(new FormLayout());
		add( oduWarningLabel, 
				new GridBagSpec(0, 0, 2, 1, 1.0d, 0.0d, GridBagConstraints.NORTHWEST,
						GridBagConstraints.HORIZONTAL, new Insets(0, inset, 2 * inset, 0), 0, 0));
		int row = 1;
		add( txMuteControl.label, 
				new GridBagSpec(0, row, 1, 1, 0.0d, 0.0d, GridBagConstraints.WEST,
						GridBagConstraints.NONE, new Insets(0, inset, inset, 2 * inset), 0, 0));
		add( txMuteControl.control, 
                new GridBagSpec(1, row, 1, 1, 0.0d, 0.0d, GridBagConstraints.NORTHWEST,
			                        GridBagConstraints.NONE, new Insets(0, inset, inset, 0), 0, 0));
		row++;

		add( ifLoopbackControl.label, 
				new GridBagSpec(0, row, 1, 1, 0.0d, 0.0d, GridBagConstraints.WEST,
		                    GridBagConstraints.NONE, new Insets(0, inset, inset, 2 * inset), 0, 0));
		add( ifLoopbackControl.control, 
				new GridBagSpec(1, row, 1, 1, 0.0d, 0.0d, GridBagConstraints.NORTHWEST,
		                            GridBagConstraints.NONE, new Insets(0, inset, inset, 0), 0, 0));        
		row++;

		add( digitalLoopbackControl.label, 
				new GridBagSpec(0, row, 1, 1, 0.0d, 0.0d, GridBagConstraints.WEST,
						GridBagConstraints.NONE, new Insets(0, inset, inset, 2 * inset), 0, 0));
		add( digitalLoopbackControl.control, 
				new GridBagSpec(1, row, 1, 1, 0.0d, 0.0d, GridBagConstraints.NORTHWEST,
								GridBagConstraints.NONE, new Insets(0, inset, inset, 0), 0, 0));
        row++;
		
		add( xpdLabelHolder.panel, 
				new GridBagSpec(0, row, 1, 1, 0.0d, 0.0d, GridBagConstraints.WEST,
				            GridBagConstraints.NONE, new Insets(0, 0, inset, 0), 0, 0));
		add( xpdModeSelector.panel, 
					new GridBagSpec(1, row, 1, 1, 0.0d, 0.0d, GridBagConstraints.NORTHWEST,
					        GridBagConstraints.NONE, new Insets(0, 0, inset, 0), 0, 0));
		row++;
		
		add( xpicWarningLabel, 
				new GridBagSpec(0, row, 2, 1, 0.0d, 0.0d, GridBagConstraints.NORTHWEST,
						GridBagConstraints.NONE, new Insets(inset, inset, 0, 0), 0, 0));
		
		
		// layout spacer.
	    add( new Spacer(), 
                new GridBagSpec(10, 10, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	    
	    
		// IF loopback starts unavailable until the first RAC update sets it.
		ifLoopbackControl.setAvailable( false);
		
		visibilityBinding.addComponent( 	 oduWarningLabel);
		visibilityBinding.addComponent( digitalLoopbackControl.control);
		visibilityBinding.addComponent( ifLoopbackControl.control);
		visibilityBinding.addComponent( digitalLoopbackControl.label);
		visibilityBinding.addComponent( ifLoopbackControl.label);
		visibilityBinding.addComponent(xpdModeSelector.panel);
		visibilityBinding.addComponent(xpdLabelHolder.panel);
		// Both groups start disabled, and the panel-level setEnabled(false) also hides them until
		// later calls change that.
		visibilityBinding.setEnabled( false);
		setEnabled( false);
	}

	private void setMnemonics()
	{
	    ifLoopbackControl.setMnemonic('L');
	    txMuteControl.setMnemonic('M');
	    digitalLoopbackControl.setMnemonic('G');
	}

	/**
	 * Builds the XPD measurement mode label and selector and binds their
	 * visibility to the XPD availability value.
	 */
	private void initXpdMode()
	{
		// Clearing both holders keeps repeated bind calls from adding a second label and selector.
		xpdLabelHolder.panel.removeAll();
		xpdModeSelector.panel.removeAll();
		
		JLabel label = new JLabel( "ODU XPD Measurement Mode:");
		label.setDisplayedMnemonic( 'X');
		this.xpdLabelHolder.panel.add( label);
		StateController selector;
		selector = new StateController(new Object[]{ProtectionSwitch.ON_TEXT}, ProtectionSwitch.OFF_TEXT);
		xpdModeSelector.panel.add( selector.controller);
		label.setLabelFor( selector.controller);
		// Both keys address object instance 0 of the RPC context's type; the mode key is built
		// with PortKey.of and an extra 5000 argument, the availability key with PortKey.create.
		PortKey key1 = PortKey.of( this.rpcContext.type, Attributes.XPD_MEASUREMENT_MODE, new ObjectInstance( 0), 5000);
		ObservedValue2 keyData4 = (ObservedValue2) requestDispatcher.getCachedModel( key1);
		selector.bind( new ProtectionSwitch( keyData4, selector.values[0], selector.selected));
		PortKey key2 = PortKey.create( this.rpcContext.type, Attributes.XPD_AVAILABILITY, new ObjectInstance( 0));
		ObservedValue2 value = (ObservedValue2) requestDispatcher.getCachedModel( key2);
		// Turns the cached XPD availability number into a Boolean that both XPD panels bind to.
		// For example, 1 gives TRUE and 0 or 2 gives FALSE; encode always returns null.
		ConvertedValue translator = new ConvertedValue( value, new Converter()
		{
			public final Object decode( Object object)
			{
				ExactNumber ganzzahl = (ExactNumber)object;
				return ganzzahl.intValue() == 1 ? Boolean.TRUE : Boolean.FALSE;
			}

			public final Object encode( Object value)
			{
				return null;
		    }
		});
		this.xpdModeSelector.bind( translator);
		this.xpdLabelHolder.bind( translator);
		
	}


}
